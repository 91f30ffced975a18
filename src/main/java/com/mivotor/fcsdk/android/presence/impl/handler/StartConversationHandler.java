/*
 * Reads the contact field of an incoming presence message and reports it to the shared
 * PresenceManager through onConversationStart.
 */
package com.mivotor.fcsdk.android.presence.impl.handler;

import com.mivotor.fcsdk.android.presence.impl.PresenceManager;
import com.mivotor.fcsdk.android.presence.impl.PresenceServerMessageBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class StartConversationHandler extends PresenceServerMessageHandler {

    public StartConversationHandler(final PresenceManager presenceManager) {
        super(presenceManager);
    }

    @Override
    public void handleServerMessage(final JSONObject json) throws JSONException {
        // A missing contact makes getString throw JSONException, so no conversation start is
        // reported for that message.
        String contactEndPoint = json.getString(PresenceServerMessageBuilder.MESSAGE_FIELD_CONTACT);
        getPresenceManager().onConversationStart(contactEndPoint);
    }
}
