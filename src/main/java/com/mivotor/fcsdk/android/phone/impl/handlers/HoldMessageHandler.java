package com.mivotor.fcsdk.android.phone.impl.handlers;

import com.mivotor.fcsdk.android.phone.impl.PhoneImpl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CALL_HOLD (held) or CALL_RESUME: the other party put the call on hold or took it off.
 */
public class HoldMessageHandler extends CallServerMessageHandler {
    private final boolean mHeld;

    public HoldMessageHandler(PhoneImpl callManager, boolean held) {
        super(callManager);
        mHeld = held;
    }

    @Override
    public void handleServerMessage(JSONObject serverMessage) throws JSONException {
        getCallManager().handleHold(serverMessage.getString("callId"), mHeld);
    }
}
