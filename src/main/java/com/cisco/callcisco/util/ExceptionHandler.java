package com.cisco.callcisco.util;

import android.app.Activity;
import android.util.Log;

/**
 * Process-wide handler for uncaught exceptions. It logs the stack trace and then hands the
 * exception on to the default handler that was in place before the first ExceptionHandler, so
 * installing it again from another activity does not chain handlers.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

	private static final String TAG = ExceptionHandler.class.getName();

	/**
	 * Only the name is kept, so the process-wide handler does not hold on to the activity.
	 */
	private final String activityName;
	private final Thread.UncaughtExceptionHandler previousHandler;

	public ExceptionHandler(Activity activity) {
		activityName = activity.getClass().getName();
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		if (current instanceof ExceptionHandler) {
			previousHandler = ((ExceptionHandler) current).previousHandler;
		} else {
			previousHandler = current;
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		Log.e(TAG, "Uncaught exception in thread " + thread.getName() + " (installed by " + activityName + ")",
				throwable);
		if (previousHandler != null) {
			previousHandler.uncaughtException(thread, throwable);
		}
	}
}
