/*
 * Builds the outgoing presence JSON messages and holds the message type and field names shared
 * with the presence handlers. Each create method picks one type constant and passes it, followed
 * by alternating field-name and value arguments, to the inherited createMessageWithType. The field
 * names written here are therefore the same strings the handlers read back with getString and
 * getInt. The class is abstract and every member is static, so it is used without an instance.
 */
package com.mivotor.fcsdk.android.presence.impl;

import com.mivotor.fcsdk.android.impl.ServerMessageBuilder;

import org.json.JSONObject;

public abstract class PresenceServerMessageBuilder extends ServerMessageBuilder {
    /**
     * Status type and field names; StatusHandler and StatusFailedHandler read the status and
     * customMessage fields from incoming messages.
     */
    public static final String MESSAGE_TYPE_STATUS =
            "STATUS";
    public static final String MESSAGE_TYPE_STATUS_FAILED =
            "STATUS_FAILED";
    public static final String MESSAGE_FIELD_STATUS =
            "status";
    public static final String MESSAGE_FIELD_CUSTOM_MESSAGE =
            "customMessage";

    /**
     * Conversation and messaging types; CONVERSATION_NOT_CREATED, MESSAGE_NOT_DELIVERED and
     * STATUS_FAILED have no create method here and appear only as types other code can match on.
     */
    public static final String MESSAGE_TYPE_CREATE_CONVERSATION =
            "CREATE_CONVERSATION";
    public static final String MESSAGE_TYPE_CONVERSATION_CREATED =
            "CONVERSATION_CREATED";
    public static final String MESSAGE_TYPE_CONVERSATION_NOT_CREATED =
            "CONVERSATION_NOT_CREATED";
    public static final String MESSAGE_TYPE_MESSAGE =
            "MESSAGE";
    public static final String MESSAGE_TYPE_MESSAGE_DELIVERED =
            "MESSAGE_DELIVERED";
    public static final String MESSAGE_TYPE_MESSAGE_NOT_DELIVERED =
            "MESSAGE_NOT_DELIVERED";
    public static final String MESSAGE_TYPE_END_CONVERSATION =
            "END_CONVERSATION";
    public static final String MESSAGE_TYPE_CONVERSATION_ENDED =
            "CONVERSATION_ENDED";
    public static final String MESSAGE_FIELD_MESSAGE_ID =
            "messageID";
    public static final String MESSAGE_FIELD_CONTACT =
            "contact";
    public static final String MESSAGE_FIELD_MESSAGE =
            "message";

    public static JSONObject createStatusMessage(final String status,
            final String customMessage) {
        return createMessageWithType(MESSAGE_TYPE_STATUS,
                MESSAGE_FIELD_STATUS, status,
                MESSAGE_FIELD_CUSTOM_MESSAGE, customMessage);
    }

    public static JSONObject createStartConversationMessage(
            final String contactEndpoint) {
        return createMessageWithType(MESSAGE_TYPE_CREATE_CONVERSATION,
                MESSAGE_FIELD_CONTACT, contactEndpoint);
    }

    public static JSONObject createConfirmConversationStartedMessage(
            final String contactEndpoint) {
        return createMessageWithType(MESSAGE_TYPE_CONVERSATION_CREATED,
                MESSAGE_FIELD_CONTACT, contactEndpoint);
    }

    /**
     * The messageID field is the same one ConfirmMessageDeliveredHandler and
     * ConfirmMessageNotDeliveredHandler read from incoming confirmations, so a caller can match a
     * confirmation to this message by its number.
     */
    public static JSONObject createMessageMessage(final int messageId,
            final String contactEndpoint, final String message) {
        return createMessageWithType(MESSAGE_TYPE_MESSAGE,
                MESSAGE_FIELD_MESSAGE_ID, messageId,
                MESSAGE_FIELD_CONTACT, contactEndpoint,
                MESSAGE_FIELD_MESSAGE, message);
    }

    /**
     * Uses the same messageID and contact fields that MessageHandler reads from an incoming
     * MESSAGE, so an ID taken from one message can be returned in the other.
     */
    public static JSONObject createConfirmMessageDeliveredMessage(
            final int messageId, final String contactEndpoint) {
        return createMessageWithType(MESSAGE_TYPE_MESSAGE_DELIVERED,
                MESSAGE_FIELD_MESSAGE_ID, messageId,
                MESSAGE_FIELD_CONTACT, contactEndpoint);
    }

    public static JSONObject createEndConversationMessage(
            final String contactEndpoint) {
        return createMessageWithType(MESSAGE_TYPE_END_CONVERSATION,
                MESSAGE_FIELD_CONTACT, contactEndpoint);
    }

    public static JSONObject createConfirmConversationEndedMessage(
            final String contactEndpoint) {
        return createMessageWithType(MESSAGE_TYPE_CONVERSATION_ENDED,
                MESSAGE_FIELD_CONTACT, contactEndpoint);
    }
}
