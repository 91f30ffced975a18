/*
 * Turns a server call-configuration message into WebRTC ICE server entries and passes them, with
 * the call id, to the call manager. Each element of "iceServers" gives an optional username and
 * credential plus a "urls" array. Every url string is split on ';', and each piece becomes its own
 * IceServer that shares that element's credentials.
 */
package com.mivotor.fcsdk.android.phone.impl.handlers;

import android.util.Log;

import com.mivotor.fcsdk.android.phone.impl.PhoneImpl;

import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.PeerConnection;

public class CallConfigMessageHandler extends CallServerMessageHandler {
    private final String TAG = "CallConfigMessageHandler";
    public CallConfigMessageHandler(PhoneImpl callManager) {
        super (callManager);
    }

    @Override
    public void handleServerMessage(JSONObject serverMessage) throws JSONException {
        String callID = serverMessage.getString("callId");
        JSONArray iceServers = serverMessage.getJSONArray("iceServers");
        List<PeerConnection.IceServer> servers = new Vector<PeerConnection.IceServer>();
        for (int i = 0; i < iceServers.length(); ++i) {
            // An element that is not a JSON object makes this cast throw ClassCastException.
            JSONObject is = (JSONObject) iceServers.get(i);
            // A STUN server usually comes without a username or credential.
            String username = is.optString ("username", null);
            String credential = is.optString ("credential", null);
            JSONArray urls = is.getJSONArray ("urls");
            for (int j = 0; j < urls.length(); ++j) {
                String url = urls.getString(j);
                // This log runs before the empty-string defaulting below, so a missing username
                // prints as null here.
                Log.d(TAG, "handleServerMessage adding IceServer " + username + " " + url);
                if (url != null) {
                    if (username == null) {
                        username = "";
                    }
                    if (credential == null) {
                        credential = "";
                    }
                    // A single url entry may hold several uris separated by ';'
                    StringTokenizer st = new StringTokenizer(url, ";");
                    while (st.hasMoreTokens()) {
                        final String uri = st.nextToken();
                        Log.i(TAG, "TURN server added " + uri + " - " + username);
                        PeerConnection.IceServer server = new PeerConnection.IceServer(uri, username, credential);
                        servers.add(server);
                    }
                }
            }
        }
        Log.w(TAG, "TURN servers specified in CALL_CONFIG " + servers.size());

        // A missing callId, iceServers or urls key throws JSONException before this call, so the
        // manager never gets a partial list.
        getCallManager().handleCallConfig(callID, servers);
    }
}
