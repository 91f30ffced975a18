/*
 * Posts and cancels one incoming-call notification under a fixed id, so a newer post replaces the
 * shown one and removal needs only a context. On Android O and later the high-importance channel
 * is created before every post; creating an existing channel again does not add a second one.
 */
package com.cisco.callcisco;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Shows and removes the incoming call notification. Tapping it opens InCallActivity without
 * extras, which then shows the current (incoming) call.
 */
public class NotificationHelper {

    private static final String CHANNEL_ID = "incoming_call";
    /**
     * Shared by show and remove, so cancel finds exactly the notification that notify posted.
     */
    private static final int INCOMING_CALL_NOTIFICATION_ID = 1;

    public static void showIncomingCallNotification(final Context context, final String remoteAddress) {
        final NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        final Notification.Builder builder;
        // Notification channels exist only from API 26, and older builders take no channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.incoming_title), NotificationManager.IMPORTANCE_HIGH));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }

        final Intent intent = new Intent(context, InCallActivity.class);
        // Needed because the context may not be an activity, and an activity started from outside
        // one needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with the same intent yields the same PendingIntent on every call.
        // FLAG_IMMUTABLE is required when targeting Android 12 and later.
        final PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE);

        builder.setSmallIcon(R.drawable.jgsdk_ic_stat_notify_jabber_guest)
                .setContentTitle(context.getString(R.string.incoming_title))
                .setContentText(context.getString(R.string.incoming_message, remoteAddress))
                .setContentIntent(pendingIntent);
        manager.notify(INCOMING_CALL_NOTIFICATION_ID, builder.build());
    }

    public static void removeIncomingCallNotification(final Context context) {
        final NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(INCOMING_CALL_NOTIFICATION_ID);
    }
}
