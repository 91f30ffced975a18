/*
 * Reads the message ID and contact from an incoming presence message and reports both to
 * PresenceManager.onMessageNotDeliveredConfirmation.
 */
package com.mivotor.fcsdk.android.presence.impl.handler;

import com.mivotor.fcsdk.android.presence.impl.PresenceManager;
import com.mivotor.fcsdk.android.presence.impl.PresenceServerMessageBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmMessageNotDeliveredHandler extends PresenceServerMessageHandler {

    public ConfirmMessageNotDeliveredHandler(final PresenceManager presenceManager) {
        super(presenceManager);
    }

    @Override
    public void handleServerMessage(final JSONObject json) throws JSONException {
        // Both fields are required: a missing or non-numeric messageID, or a missing contact,
        // throws JSONException and the manager is never called.
        int messageId = json.getInt(PresenceServerMessageBuilder.MESSAGE_FIELD_MESSAGE_ID);
        String contactEndpoint = json.getString(PresenceServerMessageBuilder.MESSAGE_FIELD_CONTACT);
        getPresenceManager().onMessageNotDeliveredConfirmation(messageId, contactEndpoint);
    }
}
