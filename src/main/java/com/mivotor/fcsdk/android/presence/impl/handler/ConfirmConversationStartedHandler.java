/*
 * Reads the contact field of an incoming presence message and reports it to the shared
 * PresenceManager through onConversationStartConfirmation.
 */
package com.mivotor.fcsdk.android.presence.impl.handler;

import com.mivotor.fcsdk.android.presence.impl.PresenceManager;
import com.mivotor.fcsdk.android.presence.impl.PresenceServerMessageBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmConversationStartedHandler extends PresenceServerMessageHandler {

    public ConfirmConversationStartedHandler(final PresenceManager presenceManager) {
        super(presenceManager);
    }

    @Override
    public void handleServerMessage(final JSONObject json) throws JSONException {
        // getString throws JSONException if contact is absent, which skips the manager call
        // entirely.
        String contactEndpoint = json.getString(PresenceServerMessageBuilder.MESSAGE_FIELD_CONTACT);
        getPresenceManager().onConversationStartConfirmation(contactEndpoint);
    }
}
