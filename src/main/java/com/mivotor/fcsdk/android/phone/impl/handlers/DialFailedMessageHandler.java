/*
 * One handler class serves both dial-failure messages; the busy flag fixed at construction tells
 * handleDialFailed which kind arrived, while callId comes from each message.
 */
package com.mivotor.fcsdk.android.phone.impl.handlers;

import com.mivotor.fcsdk.android.phone.impl.PhoneImpl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CALL_BUSY (busy) or CALL_NOT_FOUND: the call could not reach the callee.
 */
public class DialFailedMessageHandler extends CallServerMessageHandler {
    /**
     * Set per instance, so the busy and the not-found handlers are separate objects.
     */
    private final boolean mBusy;

    public DialFailedMessageHandler(PhoneImpl callManager, boolean busy) {
        super(callManager);
        mBusy = busy;
    }

    @Override
    public void handleServerMessage(JSONObject serverMessage) throws JSONException {
        getCallManager().handleDialFailed(serverMessage.getString("callId"), mBusy);
    }
}
