package com.mivotor.fcsdk.android.phone.impl;

import com.mivotor.fcsdk.android.impl.ServerMessageBuilder;

import org.json.JSONObject;
import org.webrtc.IceCandidate;

/**
 * Builds outgoing call messages as JSON. The gateway passes the ones a call's other party must see
 * on to it unchanged (adding "from" to an offer), so the call handlers read incoming messages
 * using these same type and field names.
 */
public abstract class CallServerMessageBuilder extends ServerMessageBuilder {
    /**
     * Only sent: the gateway answers with CALL_CONFIG, CALL_NOT_FOUND or CALL_BUSY.
     */
    public static final String MESSAGE_TYPE_START_CALL =
            "CALL_START";
    /**
     * Types without a builder here are only ever received.
     */
    public static final String MESSAGE_TYPE_CALL_CONFIG =
            "CALL_CONFIG";
    public static final String MESSAGE_TYPE_NOT_FOUND =
            "CALL_NOT_FOUND";
    public static final String MESSAGE_TYPE_BUSY =
            "CALL_BUSY";
    public static final String MESSAGE_TYPE_OFFER =
            "CALL_OFFER";
    public static final String MESSAGE_TYPE_RINGING =
            "CALL_RINGING";
    public static final String MESSAGE_TYPE_ANSWER =
            "CALL_ANSWER";
    public static final String MESSAGE_TYPE_CANDIDATE =
            "CALL_CANDIDATE";
    public static final String MESSAGE_TYPE_HOLD =
            "CALL_HOLD";
    public static final String MESSAGE_TYPE_RESUME =
            "CALL_RESUME";
    public static final String MESSAGE_TYPE_DTMF =
            "CALL_DTMF";
    public static final String MESSAGE_TYPE_END =
            "CALL_END";
    public static final String MESSAGE_FIELD_CALL_ID =
            "callId";
    public static final String MESSAGE_FIELD_TO =
            "to";
    public static final String MESSAGE_FIELD_FROM =
            "from";
    public static final String MESSAGE_FIELD_SDP =
            "sdp";
    public static final String MESSAGE_FIELD_AUDIO =
            "audio";
    public static final String MESSAGE_FIELD_VIDEO =
            "video";
    public static final String MESSAGE_FIELD_DIGIT =
            "digit";

    public static JSONObject createStartCallMessage(final String callId,
            final String remoteAddress) {
        return createMessageWithType(MESSAGE_TYPE_START_CALL,
                MESSAGE_FIELD_CALL_ID, callId,
                MESSAGE_FIELD_TO, remoteAddress);
    }

    /**
     * Used for the offer and the answer: the SDP with the media the sender sends.
     */
    public static JSONObject createSessionMessage(final String type, final String callId,
            final String sdp, final boolean audio, final boolean video) {
        return createMessageWithType(type,
                MESSAGE_FIELD_CALL_ID, callId,
                MESSAGE_FIELD_SDP, sdp,
                MESSAGE_FIELD_AUDIO, audio,
                MESSAGE_FIELD_VIDEO, video);
    }

    /**
     * The fields are the ones CandidateMessageHandler reads.
     */
    public static JSONObject createCandidateMessage(final String callId,
            final IceCandidate candidate) {
        return createMessageWithType(MESSAGE_TYPE_CANDIDATE,
                MESSAGE_FIELD_CALL_ID, callId,
                "candidate", candidate.sdp,
                "sdpMLineIndex", candidate.sdpMLineIndex,
                "sdpMid", candidate.sdpMid);
    }

    public static JSONObject createDTMFMessage(final String callId, final String digit) {
        return createMessageWithType(MESSAGE_TYPE_DTMF,
                MESSAGE_FIELD_CALL_ID, callId,
                MESSAGE_FIELD_DIGIT, digit);
    }

    /**
     * For the messages that carry only the call: ringing, hold, resume and end.
     */
    public static JSONObject createCallMessage(final String type, final String callId) {
        return createMessageWithType(type,
                MESSAGE_FIELD_CALL_ID, callId);
    }
}
