/*
 * Calls onSystemFailure on the UC for a system-failure message, ignoring every field of the JSON.
 */
package com.mivotor.fcsdk.android.uc.impl.handler;

import com.mivotor.fcsdk.android.uc.impl.UCImpl;

import org.json.JSONObject;

/**
 * Handles SYSTEM_FAILURE.
 */
public class SystemFailureHandler extends UCServerMessageHandler {

    public SystemFailureHandler(final UCImpl uc) {
        super(uc);
    }

    @Override
    public void handleServerMessage(final JSONObject json) {
        getUc().onSystemFailure();
    }
}
