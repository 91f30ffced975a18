/*
 * Reads a status, optional custom text and optional contact from an incoming presence message and
 * reports all three to PresenceManager.onStatusChange.
 */
package com.mivotor.fcsdk.android.presence.impl.handler;

import com.mivotor.fcsdk.android.presence.impl.PresenceManager;
import com.mivotor.fcsdk.android.presence.impl.PresenceServerMessageBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusHandler extends PresenceServerMessageHandler {

    public StatusHandler(final PresenceManager presenceManager) {
        super(presenceManager);
    }

    @Override
    public void handleServerMessage(final JSONObject json) throws JSONException {
        String status = json.getString(PresenceServerMessageBuilder.MESSAGE_FIELD_STATUS);
        // Only status is required; customMessage and contact fall back to null when absent, so a
        // message carrying just a status reaches onStatusChange with two null arguments.
        String customMessage = json.optString(
                PresenceServerMessageBuilder.MESSAGE_FIELD_CUSTOM_MESSAGE, null);
        String contactEndPoint = json.optString(
                PresenceServerMessageBuilder.MESSAGE_FIELD_CONTACT, null);
        getPresenceManager().onStatusChange(status, customMessage, contactEndPoint);
    }
}
