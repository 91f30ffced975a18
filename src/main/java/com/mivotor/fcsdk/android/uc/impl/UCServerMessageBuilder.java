/*
 * Names the session-level message types and error fields and builds the INITIALISE message that
 * UCImpl.startSession sends; the other four types are the ones UCImpl registers handlers for.
 */
package com.mivotor.fcsdk.android.uc.impl;

import com.mivotor.fcsdk.android.impl.ServerMessageBuilder;

import org.json.JSONObject;

public abstract class UCServerMessageBuilder extends ServerMessageBuilder {
    public static final String MESSAGE_FIELD_ERROR = "errorType";
    public static final String MESSAGE_FIELD_REASON = "reasonPhrase";

    public static final String MESSAGE_TYPE_INITIALISE =
            "INITIALISE";

    public static final String MESSAGE_TYPE_INITIALISATION_SUCCESS =
            "INITIALISATION_SUCCESS";

    public static final String MESSAGE_TYPE_INITIALISATION_ERROR =
            "INITIALISATION_ERROR";

    public static final String MESSAGE_TYPE_SYSTEM_FAILURE =
            "SYSTEM_FAILURE";

    public static final String MESSAGE_TYPE_GENERIC_ERROR =
            "GENERIC_ERROR";

    /**
     * Passes only the type, so the message carries none of the other fields named here.
     */
    public static JSONObject createInitialisationMessage() {
        return createMessageWithType(MESSAGE_TYPE_INITIALISE);
    }
}
