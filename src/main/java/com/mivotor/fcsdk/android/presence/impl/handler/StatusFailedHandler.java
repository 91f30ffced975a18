/*
 * Reads the status and optional custom text from an incoming presence message and reports them to
 * PresenceManager.onStatusChangeFailed.
 */
package com.mivotor.fcsdk.android.presence.impl.handler;

import com.mivotor.fcsdk.android.presence.impl.PresenceManager;
import com.mivotor.fcsdk.android.presence.impl.PresenceServerMessageBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusFailedHandler extends PresenceServerMessageHandler {

    public StatusFailedHandler(final PresenceManager presenceManager) {
        super(presenceManager);
    }

    @Override
    public void handleServerMessage(final JSONObject json) throws JSONException {
        String status = json.getString(PresenceServerMessageBuilder.MESSAGE_FIELD_STATUS);
        // optString with a null fallback yields null when customMessage is absent, so only status
        // is required; a missing status throws JSONException before the manager call.
        String customMessage = json.optString(
                PresenceServerMessageBuilder.MESSAGE_FIELD_CUSTOM_MESSAGE, null);
        getPresenceManager().onStatusChangeFailed(status, customMessage);
    }
}
