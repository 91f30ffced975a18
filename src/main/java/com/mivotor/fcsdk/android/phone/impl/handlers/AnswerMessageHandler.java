/*
 * Forwards an answer message to the call manager, reading callId, sdp, audio and video from the
 * JSON and passing them to handleAnswer.
 */
package com.mivotor.fcsdk.android.phone.impl.handlers;

import com.mivotor.fcsdk.android.phone.impl.PhoneImpl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CALL_ANSWER: the callee answered, with its SDP and media.
 */
public class AnswerMessageHandler extends CallServerMessageHandler {
    public AnswerMessageHandler(PhoneImpl callManager) {
        super(callManager);
    }
    @Override
    public void handleServerMessage(JSONObject serverMessage) throws JSONException {
        // A missing or mistyped field throws JSONException before handleAnswer runs.
        getCallManager().handleAnswer(serverMessage.getString("callId"),
                serverMessage.getString("sdp"), serverMessage.getBoolean("audio"),
                serverMessage.getBoolean("video"));
    }
}
