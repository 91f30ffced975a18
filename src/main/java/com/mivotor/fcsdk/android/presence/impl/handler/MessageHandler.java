/*
 * Reads the text, message ID and contact from an incoming presence message and passes them to
 * PresenceManager.onMessageReceieved.
 */
package com.mivotor.fcsdk.android.presence.impl.handler;

import com.mivotor.fcsdk.android.presence.impl.PresenceManager;
import com.mivotor.fcsdk.android.presence.impl.PresenceServerMessageBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageHandler extends PresenceServerMessageHandler {

    public MessageHandler(final PresenceManager presenceManager) {
        super(presenceManager);
    }

    @Override
    public void handleServerMessage(final JSONObject json) throws JSONException {
        // All three fields are read before any call, so if any one is missing JSONException is
        // thrown and onMessageReceieved is never reached; the manager gets the text first, then
        // the ID, then the contact.
        String message = json.getString(PresenceServerMessageBuilder.MESSAGE_FIELD_MESSAGE);
        int messageId = json.getInt(PresenceServerMessageBuilder.MESSAGE_FIELD_MESSAGE_ID);
        String contactEndPoint = json.getString(PresenceServerMessageBuilder.MESSAGE_FIELD_CONTACT);
        getPresenceManager().onMessageReceieved(message, messageId, contactEndPoint);
    }
}
