/*
 * Forwards an incoming-call offer to the call manager: handleServerMessage reads callId, the
 * caller's from address, sdp and the audio and video flags, and passes all five to
 * handleIncomingCall.
 */
package com.mivotor.fcsdk.android.phone.impl.handlers;

import com.mivotor.fcsdk.android.phone.impl.PhoneImpl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CALL_OFFER: a call from the address in "from", with the caller's SDP and media.
 */
public class IncomingCallMessageHandler extends CallServerMessageHandler {
    public IncomingCallMessageHandler(PhoneImpl callManager) {
        super(callManager);
    }
    @Override
    public void handleServerMessage(JSONObject serverMessage) throws JSONException {
        // Any missing field throws JSONException, so handleIncomingCall is not reached.
        getCallManager().handleIncomingCall(serverMessage.getString("callId"),
                serverMessage.getString("from"), serverMessage.getString("sdp"),
                serverMessage.getBoolean("audio"), serverMessage.getBoolean("video"));
    }
}
