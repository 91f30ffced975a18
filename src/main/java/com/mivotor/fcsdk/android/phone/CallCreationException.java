package com.mivotor.fcsdk.android.phone;

/**
 * Thrown by {@link Phone#createCall} when the call cannot be created.
 */
public class CallCreationException extends Exception {
    private static final long serialVersionUID = 1L;

    public CallCreationException(final String message) {
        super(message);
    }
}
