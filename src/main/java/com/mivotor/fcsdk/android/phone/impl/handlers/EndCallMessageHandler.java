/*
 * Forwards a call-end message to the call manager by reading callId from the JSON and calling
 * handleEndCall; a missing callId throws JSONException instead.
 */
package com.mivotor.fcsdk.android.phone.impl.handlers;

import com.mivotor.fcsdk.android.phone.impl.PhoneImpl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CALL_END: the other party ended the call.
 */
public class EndCallMessageHandler extends CallServerMessageHandler {
    public EndCallMessageHandler(PhoneImpl callManager) {
        super(callManager);
    }
    @Override
    public void handleServerMessage(JSONObject serverMessage) throws JSONException {
        getCallManager().handleEndCall(serverMessage.getString("callId"));
    }
}
