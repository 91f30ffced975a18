package com.mivotor.fcsdk.android.impl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles one type of incoming server message. Registered with ServerMessageManager.addHandler.
 */
public interface ServerMessageHandler {
    void handleServerMessage(JSONObject json) throws JSONException;
}
