package com.mivotor.fcsdk.android.phone;

/**
 * The states of a {@link Call}.
 */
public enum CallStatus {
    UNINITIALIZED,
    SETUP,
    ALERTING,
    RINGING,
    MEDIA_PENDING,
    IN_CALL,
    TIMED_OUT,
    BUSY,
    NOT_FOUND,
    ERROR,
    ENDED
}
