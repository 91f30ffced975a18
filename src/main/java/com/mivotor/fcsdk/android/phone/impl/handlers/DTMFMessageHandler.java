/*
 * Forwards a keyed DTMF digit to the call manager: handleServerMessage reads callId and digit as
 * strings and passes both to handleDTMF.
 */
package com.mivotor.fcsdk.android.phone.impl.handlers;

import com.mivotor.fcsdk.android.phone.impl.PhoneImpl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CALL_DTMF: a digit the other party keyed.
 */
public class DTMFMessageHandler extends CallServerMessageHandler {
    public DTMFMessageHandler(PhoneImpl callManager) {
        super(callManager);
    }
    @Override
    public void handleServerMessage(JSONObject serverMessage) throws JSONException {
        // Either field missing throws JSONException, and handleDTMF is not reached.
        getCallManager().handleDTMF(serverMessage.getString("callId"),
                serverMessage.getString("digit"));
    }
}
