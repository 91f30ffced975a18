/*
 * Reports a failed session start to the UC by calling onSessionNotStarted; the message body is
 * ignored, so every such message has the same effect.
 */
package com.mivotor.fcsdk.android.uc.impl.handler;

import com.mivotor.fcsdk.android.uc.impl.UCImpl;

import org.json.JSONObject;

/**
 * Handles INITIALISATION_ERROR: the session could not be started.
 */
public class InitialisationFailureHandler extends UCServerMessageHandler {

    public InitialisationFailureHandler(final UCImpl uc) {
        super(uc);
    }

    @Override
    public void handleServerMessage(final JSONObject json) {
        getUc().onSessionNotStarted();
    }
}
