package com.mivotor.fcsdk.android.impl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the message builders. Every message is a JSON object whose "type" field names it.
 */
public abstract class ServerMessageBuilder {
    public static final String MESSAGE_FIELD_TYPE = "type";

    /**
     * Builds {"type": type, key1: value1, ...} from the key, value pairs that follow the type. A
     * null value leaves its key out.
     */
    public static JSONObject createMessageWithType(final String type,
            final Object... keyValuePairs) {
        try {
            JSONObject json = new JSONObject().put(MESSAGE_FIELD_TYPE, type);
            for (int i = 0; i + 1 < keyValuePairs.length; i += 2) {
                json.put((String) keyValuePairs[i], keyValuePairs[i + 1]);
            }
            return json;
        } catch (final JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
