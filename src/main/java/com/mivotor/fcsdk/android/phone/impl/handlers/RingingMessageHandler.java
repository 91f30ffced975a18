/*
 * Forwards a ringing notice to the call manager by reading callId from the JSON and calling
 * handleRinging; a missing callId throws JSONException.
 */
package com.mivotor.fcsdk.android.phone.impl.handlers;

import com.mivotor.fcsdk.android.phone.impl.PhoneImpl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CALL_RINGING: the callee's phone rings.
 */
public class RingingMessageHandler extends CallServerMessageHandler {
    public RingingMessageHandler(PhoneImpl callManager) {
        super(callManager);
    }
    @Override
    public void handleServerMessage(JSONObject serverMessage) throws JSONException {
        getCallManager().handleRinging(serverMessage.getString("callId"));
    }
}
