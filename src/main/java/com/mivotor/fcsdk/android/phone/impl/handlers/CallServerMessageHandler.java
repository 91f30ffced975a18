/*
 * Gives each call-message handler the PhoneImpl call manager, fixed at construction; subclasses
 * reach it through getCallManager and forward the fields they parse to it.
 */
package com.mivotor.fcsdk.android.phone.impl.handlers;

import com.mivotor.fcsdk.android.impl.ServerMessageHandler;
import com.mivotor.fcsdk.android.phone.impl.PhoneImpl;

/**
 * Base of the handlers for call messages.
 */
public abstract class CallServerMessageHandler implements ServerMessageHandler {
    private final PhoneImpl mCallManager;

    public CallServerMessageHandler(final PhoneImpl callManager) {
        mCallManager = callManager;
    }

    protected PhoneImpl getCallManager() {
        return mCallManager;
    }
}
