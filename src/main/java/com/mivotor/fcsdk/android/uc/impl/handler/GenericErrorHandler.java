/*
 * Passes a generic server error to the UC: errorType and reason come from the fields named in
 * UCServerMessageBuilder and go to onGenericError.
 */
package com.mivotor.fcsdk.android.uc.impl.handler;

import com.mivotor.fcsdk.android.uc.impl.UCImpl;
import com.mivotor.fcsdk.android.uc.impl.UCServerMessageBuilder;

import org.json.JSONObject;

/**
 * Handles GENERIC_ERROR. A missing errorType or reasonPhrase is passed on as "".
 */
public class GenericErrorHandler extends UCServerMessageHandler {

    public GenericErrorHandler(final UCImpl uc) {
        super(uc);
    }

    @Override
    public void handleServerMessage(final JSONObject json) {
        // optString keeps this method free of JSONException, unlike the call handlers.
        getUc().onGenericError(json.optString(UCServerMessageBuilder.MESSAGE_FIELD_ERROR),
                json.optString(UCServerMessageBuilder.MESSAGE_FIELD_REASON));
    }
}
