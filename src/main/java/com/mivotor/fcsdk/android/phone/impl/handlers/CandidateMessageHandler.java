/*
 * Builds a WebRTC ICE candidate from a server message's string fields and hands it to the call
 * manager under the message's callId.
 */
package com.mivotor.fcsdk.android.phone.impl.handlers;

import com.mivotor.fcsdk.android.phone.impl.PhoneImpl;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;

public class CandidateMessageHandler extends CallServerMessageHandler {

	public CandidateMessageHandler(PhoneImpl callManager) {
		super(callManager);
	}

	@Override
	public void handleServerMessage(JSONObject serverMessage) throws JSONException {
		String callID = serverMessage.getString("callId");
		String candidate = serverMessage.getString("candidate");
		String lineIndex = serverMessage.getString("sdpMLineIndex");
		String mid = serverMessage.getString("sdpMid");
		// The line index arrives as a string and is parsed here, so a non-numeric value throws
		// NumberFormatException.
		IceCandidate c = new IceCandidate(mid, Integer.valueOf(lineIndex), candidate);
		getCallManager().handleIceCandidate(callID, c);
	}
	
}
