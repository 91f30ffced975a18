package com.cisco.callcisco;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

/**
 * Small helpers shared by the activities.
 */
public class Utils {

    /**
     * Logs the message and shows it as a long toast.
     */
    public static void logAndToast(final Context context, final String tag, final int logLevel,
                                   final String msg) {
        logAndToast(context, tag, logLevel, msg, Toast.LENGTH_LONG);
    }

    /**
     * Logs the message at the given level and shows it as a toast. Callers may run on SDK
     * threads, so the toast is shown on the main thread.
     */
    public static void logAndToast(final Context context, final String tag, final int logLevel,
                                   final String msg, final int toastDuration) {
        Log.println(logLevel, tag, msg);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, toastDuration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, toastDuration).show();
                }
            });
        }
    }
}
