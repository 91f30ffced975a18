/*
 * Static logging helpers that write every message under one fixed Android log tag and put the
 * caller's tag and the thread id into the message text instead. Each level has String-tag forms
 * that check the level and format the message. Each level also has Object forms that turn an
 * instance or Class into its simple class name and delegate to the String-tag forms.
 */
package com.cisco.callcisco.util;

/**
 * A few static convenience methods to print debug messages.
 */
public class Log {

    /**
     * GLOBAL TAG used for logging purposes
     */
    public static final String GLOBAL_LOG_TAG = "JabberGuest";

    /**
     * The format is caller tag, then thread id in lowercase hex padded to at least two digits,
     * then message. Tag "Foo", thread 10 and "hi" give "Foo|0a|hi"; thread 300 gives "Foo|12c|hi",
     * because the width is a minimum, not a cap.
     */
    private static final String VERBOSE_FORMAT = "%s|%02x|%s";

    public static void d(String tag, String msg, Throwable t) {
        // The level check comes before String.format, so a disabled level costs no formatting.
        if (check(android.util.Log.DEBUG)) {
            android.util.Log.d(GLOBAL_LOG_TAG,
                    String.format(VERBOSE_FORMAT, tag, Thread.currentThread().getId(), msg), t);
        }
    }

    public static void d(String tag, String msg) {
        if (check(android.util.Log.DEBUG)) {
            android.util.Log.d(GLOBAL_LOG_TAG,
                    String.format(VERBOSE_FORMAT, tag, Thread.currentThread().getId(), msg));
        }
    }

    /**
     * Passing an instance or its Class gives the same tag; this inside MyActivity and
     * MyActivity.class both yield "MyActivity".
     */
    public static void d(Object obj, String msg, Throwable t) {
        d(getName(obj), msg, t);
    }

    public static void d(Object obj, String msg) {
        d(getName(obj), msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        if (check(android.util.Log.ERROR)) {
            android.util.Log.e(GLOBAL_LOG_TAG,
                    String.format(VERBOSE_FORMAT, tag, Thread.currentThread().getId(), msg), t);
        }
    }

    public static void e(String tag, String msg) {
        if (check(android.util.Log.ERROR)) {
            android.util.Log.e(GLOBAL_LOG_TAG,
                    String.format(VERBOSE_FORMAT, tag, Thread.currentThread().getId(), msg));
        }
    }

    public static void e(Object obj, String msg, Throwable t) {
        e(getName(obj), msg, t);
    }

    public static void e(Object obj, String msg) {
        e(getName(obj), msg);
    }

    public static void i(String tag, String msg, Throwable t) {
        if (check(android.util.Log.INFO)) {
            android.util.Log.i(GLOBAL_LOG_TAG,
                    String.format(VERBOSE_FORMAT, tag, Thread.currentThread().getId(), msg), t);
        }
    }

    public static void i(String tag, String msg) {
        if (check(android.util.Log.INFO)) {
            android.util.Log.i(GLOBAL_LOG_TAG,
                    String.format(VERBOSE_FORMAT, tag, Thread.currentThread().getId(), msg));
        }
    }

    public static void i(Object obj, String msg, Throwable t) {
        i(getName(obj), msg, t);
    }

    public static void i(Object obj, String msg) {
        i(getName(obj), msg);
    }

    public static void w(String tag, String msg, Throwable t) {
        if (check(android.util.Log.WARN)) {
            android.util.Log.w(GLOBAL_LOG_TAG,
                    String.format(VERBOSE_FORMAT, tag, Thread.currentThread().getId(), msg), t);
        }
    }

    public static void w(String tag, String msg) {
        if (check(android.util.Log.WARN)) {
            android.util.Log.w(GLOBAL_LOG_TAG,
                    String.format(VERBOSE_FORMAT, tag, Thread.currentThread().getId(), msg));
        }
    }

    public static void w(Object obj, String msg, Throwable t) {
        w(getName(obj), msg, t);
    }

    public static void w(Object obj, String msg) {
        w(getName(obj), msg);
    }

    public static void wtf(String tag, String msg, Throwable t) {
        // wtf is gated on ASSERT, the highest level, so it is written whenever isLoggable allows
        // ASSERT for the global tag.
        if (check(android.util.Log.ASSERT)) {
            android.util.Log.wtf(GLOBAL_LOG_TAG,
                    String.format(VERBOSE_FORMAT, tag, Thread.currentThread().getId(), msg), t);
        }
    }

    public static void wtf(String tag, String msg) {
        if (check(android.util.Log.ASSERT)) {
            android.util.Log.wtf(GLOBAL_LOG_TAG,
                    String.format(VERBOSE_FORMAT, tag, Thread.currentThread().getId(), msg));
        }
    }

    public static void wtf(Object obj, String msg, Throwable t) {
        wtf(getName(obj), msg, t);
    }

    public static void wtf(Object obj, String msg) {
        wtf(getName(obj), msg);
    }

    /**
     * VERBOSE is the lowest level, so v is written only when the global tag's level is set down to
     * VERBOSE.
     */
    public static void v(String tag, String msg, Throwable t) {
        if (check(android.util.Log.VERBOSE)) {
            android.util.Log.v(GLOBAL_LOG_TAG,
                    String.format(VERBOSE_FORMAT, tag, Thread.currentThread().getId(), msg), t);
        }
    }

    public static void v(String tag, String msg) {
        if (check(android.util.Log.VERBOSE)) {
            android.util.Log.v(GLOBAL_LOG_TAG,
                    String.format(VERBOSE_FORMAT, tag, Thread.currentThread().getId(), msg));
        }
    }

    public static void v(Object obj, String msg, Throwable t) {
        v(getName(obj), msg, t);
    }

    public static void v(Object obj, String msg) {
        v(getName(obj), msg);
    }

    /**
     * Checks GLOBAL_LOG_TAG, not the caller's tag, so one level setting governs all callers. With
     * Android's default of INFO, d and v messages are dropped unless that tag's level is lowered.
     */
    public static boolean check(int level) {
        return android.util.Log.isLoggable(GLOBAL_LOG_TAG, level);
    }

    /**
     * A null obj reaches obj.getClass() and throws NullPointerException. An anonymous class has an
     * empty simple name, which leaves the tag field empty.
     */
    private static String getName(Object obj) {
        if (obj instanceof Class<?>) {
            return ((Class<?>) obj).getSimpleName();
        } else {
            return obj.getClass().getSimpleName();
        }
    }
}
