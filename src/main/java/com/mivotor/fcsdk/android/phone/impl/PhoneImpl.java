/*
 * Connects the app, the gateway and WebRTC for calls: the constructor builds one local audio and
 * one video track and registers a handler, given this phone, for each incoming call message type.
 * An outgoing call starts in createCall, which sends CALL_START; the CALL_CONFIG reply leads
 * handleCallConfig to send the offer, and handleAnswer then waits for the media. An incoming offer
 * creates a call in handleIncomingCall, and processCall answers it later. Each public handle
 * method acts on one kind of incoming message, finding its call by id in mCalls; an unknown id
 * makes it do nothing, except in handleIncomingCall, which creates the call.
 */
package com.mivotor.fcsdk.android.phone.impl;

import android.content.Context;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.ToneGenerator;

import com.mivotor.fcsdk.android.impl.ServerMessageManager;
import com.mivotor.fcsdk.android.phone.Call;
import com.mivotor.fcsdk.android.phone.CallCreationException;
import com.mivotor.fcsdk.android.phone.CallListener;
import com.mivotor.fcsdk.android.phone.CallStatus;
import com.mivotor.fcsdk.android.phone.Phone;
import com.mivotor.fcsdk.android.phone.PhoneListener;
import com.mivotor.fcsdk.android.phone.PhoneVideoCaptureResolution;
import com.mivotor.fcsdk.android.phone.PhoneVideoCaptureSetting;
import com.mivotor.fcsdk.android.phone.VideoSurface;
import com.mivotor.fcsdk.android.phone.VideoSurfaceListener;
import com.mivotor.fcsdk.android.phone.impl.handlers.AnswerMessageHandler;
import com.mivotor.fcsdk.android.phone.impl.handlers.CallConfigMessageHandler;
import com.mivotor.fcsdk.android.phone.impl.handlers.CandidateMessageHandler;
import com.mivotor.fcsdk.android.phone.impl.handlers.DTMFMessageHandler;
import com.mivotor.fcsdk.android.phone.impl.handlers.DialFailedMessageHandler;
import com.mivotor.fcsdk.android.phone.impl.handlers.EndCallMessageHandler;
import com.mivotor.fcsdk.android.phone.impl.handlers.HoldMessageHandler;
import com.mivotor.fcsdk.android.phone.impl.handlers.IncomingCallMessageHandler;
import com.mivotor.fcsdk.android.phone.impl.handlers.RingingMessageHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.webrtc.AudioTrack;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;
import org.webrtc.VideoTrack;

/**
 * Implements the {@link Phone} API: phone listeners, video surfaces, capture settings, local
 * media and the calls. Call messages are built by CallServerMessageBuilder and handled by the
 * handlers registered here; each call's media goes through its PeerConnectionClient.
 */
public class PhoneImpl implements Phone {
    /**
     * Frame rate of the initial preference and of every recommended setting.
     */
    private static final int DEFAULT_FRAME_RATE = 30;

    /**
     * Read by CallImpl to tell the phone listeners of an incoming call.
     */
    final CopyOnWriteArrayList<PhoneListener> mListeners =
            new CopyOnWriteArrayList<PhoneListener>();

    private final Context mContext;
    private final ServerMessageManager mServerMessageManager;
    /**
     * Built in the constructor with one audio and one video track; setPreviewView,
     * setPreferredCaptureResolution and createLocalDescription all use track 0. Set to null by
     * destroy.
     */
    private MediaStream mLocalMediaStream = new MediaStream();
    /**
     * A call is in this list from createCall's successful setup or handleIncomingCall until it
     * ends, and whether it is still here decides in endCall if CALL_END is sent.
     */
    private final List<CallImpl> mCalls = new CopyOnWriteArrayList<CallImpl>();
    /** Plays the DTMF digits the other party sends. */
    private ToneGenerator mToneGenerator;
    private VideoSurface mPreviewView;
    private PhoneVideoCaptureResolution mPreferredCaptureResolution =
            PhoneVideoCaptureResolution.VGA;
    private int mPreferredCaptureFrameRate = DEFAULT_FRAME_RATE;
    private int mCamera;
    private int mVideoOrientation;
    private int mSwiftVersion;
    /** ICE server URIs given with the session, used for every call beside the call's own. */
    private final List<String> mIceServers;

    public PhoneImpl(final Context context, final ServerMessageManager serverMessageManager,
            final List<String> iceServers) {
        mContext = context;
        mServerMessageManager = serverMessageManager;
        mIceServers = iceServers;
        // One track of each kind, the video sized from the preferred resolution, so the starting
        // VGA gives 640 by 480.
        mLocalMediaStream.audioTracks.add(new AudioTrack());
        mLocalMediaStream.videoTracks.add(new VideoTrack(mPreferredCaptureResolution.getWidth(),
                mPreferredCaptureResolution.getHeight()));

        // HOLD and RESUME share one handler class told apart by true and false, as do BUSY and
        // NOT_FOUND, with busy true for BUSY.
        serverMessageManager.addHandler(CallServerMessageBuilder.MESSAGE_TYPE_CALL_CONFIG,
                new CallConfigMessageHandler(this));
        serverMessageManager.addHandler(CallServerMessageBuilder.MESSAGE_TYPE_CANDIDATE,
                new CandidateMessageHandler(this));
        serverMessageManager.addHandler(CallServerMessageBuilder.MESSAGE_TYPE_OFFER,
                new IncomingCallMessageHandler(this));
        serverMessageManager.addHandler(CallServerMessageBuilder.MESSAGE_TYPE_RINGING,
                new RingingMessageHandler(this));
        serverMessageManager.addHandler(CallServerMessageBuilder.MESSAGE_TYPE_ANSWER,
                new AnswerMessageHandler(this));
        serverMessageManager.addHandler(CallServerMessageBuilder.MESSAGE_TYPE_HOLD,
                new HoldMessageHandler(this, true));
        serverMessageManager.addHandler(CallServerMessageBuilder.MESSAGE_TYPE_RESUME,
                new HoldMessageHandler(this, false));
        serverMessageManager.addHandler(CallServerMessageBuilder.MESSAGE_TYPE_DTMF,
                new DTMFMessageHandler(this));
        serverMessageManager.addHandler(CallServerMessageBuilder.MESSAGE_TYPE_END,
                new EndCallMessageHandler(this));
        serverMessageManager.addHandler(CallServerMessageBuilder.MESSAGE_TYPE_BUSY,
                new DialFailedMessageHandler(this, true));
        serverMessageManager.addHandler(CallServerMessageBuilder.MESSAGE_TYPE_NOT_FOUND,
                new DialFailedMessageHandler(this, false));
    }

    @Override
    public void addListener(final PhoneListener listener) {
        // A null listener is ignored, and addIfAbsent keeps the same listener from being held
        // twice.
        if (listener != null) {
            mListeners.addIfAbsent(listener);
        }
    }

    @Override
    public void removeListener(final PhoneListener listener) {
        mListeners.remove(listener);
    }

    public void setSwiftVersion(final int version) {
        mSwiftVersion = version;
    }

    public MediaStream getLocalMediaStream() {
        return mLocalMediaStream;
    }

    /**
     * Ends the calls and releases local media. Called after the server connection has stopped, so
     * nothing is sent.
     */
    public void destroy() {
        // The calls are copied and the list cleared before they are ended, so endCall finds none
        // of them in mCalls and sends no CALL_END.
        final List<CallImpl> calls = new ArrayList<CallImpl>(mCalls);
        mCalls.clear();
        for (CallImpl call : calls) {
            call.end();
        }
        // The tone generator exists only once a received DTMF digit has been played.
        if (mToneGenerator != null) {
            mToneGenerator.release();
        }
        mLocalMediaStream = null;
        mPreviewView = null;
        mListeners.clear();
    }

    @Override
    public VideoSurface createVideoSurface(final Context context, final Point dimensions,
            final VideoSurfaceListener listener) {
        return new VideoSurface(context, dimensions, listener);
    }

    @Override
    public void setPreviewView(final VideoSurface videoSurf) {
        // After destroy there is no local stream, so the call does nothing.
        if (mLocalMediaStream == null) {
            return;
        }
        final VideoTrack camera = mLocalMediaStream.videoTracks.get(0);
        // The old surface is detached from the camera track before the new one is stored; passing
        // null only detaches.
        if (mPreviewView != null) {
            camera.removeSink(mPreviewView);
        }
        mPreviewView = videoSurf;
        if (videoSurf != null) {
            videoSurf.setEndpoint(VideoSurface.Endpoint.LOCAL);
            camera.addSink(videoSurf);
        }
    }

    @Override
    public int getCamera() {
        return mCamera;
    }

    @Override
    public void setCamera(final int camera) {
        mCamera = camera;
    }

    @Override
    public void setVideoOrientation(final int rotation) {
        mVideoOrientation = rotation;
    }

    /**
     * One setting per resolution, at the default frame rate.
     */
    @Override
    public List<PhoneVideoCaptureSetting> getRecommendedCaptureSettings() {
        final List<PhoneVideoCaptureSetting> settings = new ArrayList<PhoneVideoCaptureSetting>();
        // In enum order, so the list holds CIF, VGA and HD, each at 30 fps.
        for (PhoneVideoCaptureResolution resolution : PhoneVideoCaptureResolution.values()) {
            settings.add(new PhoneVideoCaptureSetting(resolution, DEFAULT_FRAME_RATE));
        }
        return settings;
    }

    @Override
    public PhoneVideoCaptureResolution getPreferredCaptureResolution() {
        return mPreferredCaptureResolution;
    }

    @Override
    public void setPreferredCaptureResolution(final PhoneVideoCaptureResolution resolution) {
        mPreferredCaptureResolution = resolution;
        // Resizes the existing camera track rather than making a new one; HD, for example, sets
        // 1280 by 720.
        mLocalMediaStream.videoTracks.get(0).setFrameSize(resolution.getWidth(),
                resolution.getHeight());
    }

    @Override
    public int getPreferredCaptureFrameRate() {
        return mPreferredCaptureFrameRate;
    }

    @Override
    public void setPreferredCaptureFrameRate(final int frameRate) {
        mPreferredCaptureFrameRate = frameRate;
    }

    /**
     * A new list each time, so callers may remove calls from it.
     */
    @Override
    public List<? extends Call> getCurrentCalls() {
        return new ArrayList<CallImpl>(mCalls);
    }

    @Override
    public Call createCall(final String remoteAddress, final boolean audio, final boolean video,
            final CallListener listener) throws CallCreationException {
        // An outgoing call is made with a null id, while handleIncomingCall passes the gateway's
        // id.
        final CallImpl call = newCall(null, remoteAddress);
        call.addListener(listener);
        // The call joins mCalls only if setup succeeds, so a failed call is never found by id or
        // ended through the list.
        if (!call.setup(audio, video)) {
            throw new CallCreationException("Cannot set up a call to " + remoteAddress);
        }
        // Added before CALL_START is sent so that the gateway's CALL_CONFIG, BUSY or NOT_FOUND
        // reply finds it by id.
        mCalls.add(call);
        call.setConnectedness(CallImpl.Connectedness.DIALLING);
        sendServerMessage(CallServerMessageBuilder.createStartCallMessage(call.getCallId(),
                remoteAddress));
        return call;
    }

    private CallImpl newCall(final String id, final String remoteAddress) {
        // Client and call point at each other; mCall must be set before the peer connection
        // exists, since its ICE candidate callback reads the call id.
        final PeerConnectionClient client = new PeerConnectionClient(this);
        client.mCall = new CallImpl(id, remoteAddress, this, client);
        return client.mCall;
    }

    private CallImpl findCall(final String callId) {
        for (CallImpl call : mCalls) {
            // A linear search; the first match wins, and null means the message is for no known
            // call.
            if (call.getCallId().equals(callId)) {
                return call;
            }
        }
        return null;
    }

    void sendServerMessage(final JSONObject message) {
        mServerMessageManager.sendServerMessage(message);
    }

    @Override
    public void enableLocalAudio(final boolean enabled) {
        for (MediaStreamTrack track : mLocalMediaStream.audioTracks) {
            track.setEnabled(enabled);
        }
    }

    @Override
    public void enableLocalVideo(final boolean enabled) {
        for (MediaStreamTrack track : mLocalMediaStream.videoTracks) {
            track.setEnabled(enabled);
        }
    }

    /**
     * Answers an incoming call with the media its answer() asked for.
     */
    void processCall(final CallImpl call) {
        // The client still holds the caller's offer from handleIncomingCall, so
        // createLocalDescription makes an answer rather than an offer.
        final PeerConnectionClient client = call.getPeerConnectionClient();
        final SessionDescription answer = client.createLocalDescription(mLocalMediaStream,
                call.hasLocalAudio(), call.hasLocalVideo());
        sendServerMessage(CallServerMessageBuilder.createSessionMessage(
                CallServerMessageBuilder.MESSAGE_TYPE_ANSWER, call.getCallId(), answer.description,
                call.hasLocalAudio(), call.hasLocalVideo()));
        connecting(call);
        // Setting the local description only after the answer is sent means the ICE candidates,
        // which WebRTC gathers once a local description is set, reach the caller after the answer.
        client.setLocalDescription(answer);
    }

    /**
     * An answer was given or received: the call waits (MEDIA_PENDING) until the media is up.
     */
    private void connecting(final CallImpl call) {
        call.setStreamState(CallImpl.StreamState.ANSWERED);
        call.setConnectedness(CallImpl.Connectedness.CONNECTED);
        call.updateStatusAndCallback();
    }

    /**
     * The media is up: the call is IN_CALL.
     */
    void onCallConnected(final CallImpl call, final MediaStream remoteStream) {
        call.setRemoteMediaStream(remoteStream);
        call.setStreamState(CallImpl.StreamState.OPENED);
        call.updateStatusAndCallback();
    }

    /**
     * Also called by CallImpl.end after a remote end or a failed dial, which sends nothing.
     */
    void endCall(final CallImpl call) {
        // remove returns false for a call already taken out by destroy, handleEndCall or
        // handleDialFailed, so only a call still listed sends CALL_END; the media is closed either
        // way.
        if (mCalls.remove(call)) {
            sendServerMessage(CallServerMessageBuilder.createCallMessage(
                    CallServerMessageBuilder.MESSAGE_TYPE_END, call.getCallId()));
        }
        call.getPeerConnectionClient().close();
    }

    void holdCall(final CallImpl call) {
        setHold(call, true, null);
        sendServerMessage(CallServerMessageBuilder.createCallMessage(
                CallServerMessageBuilder.MESSAGE_TYPE_HOLD, call.getCallId()));
    }

    void resumeCall(final CallImpl call) {
        setHold(call, false, null);
        sendServerMessage(CallServerMessageBuilder.createCallMessage(
                CallServerMessageBuilder.MESSAGE_TYPE_RESUME, call.getCallId()));
    }

    /**
     * Sets the local or (with local null) the remote side's hold and keeps the other side's.
     */
    private static void setHold(final CallImpl call, final Boolean local, final Boolean remote) {
        final CallImpl.HoldState state = call.getHoldState();
        // A null side keeps its current value; a remote hold arriving on LOCAL_HOLD gives
        // BOTH_HOLD, and a local resume on BOTH_HOLD gives REMOTE_HOLD.
        final boolean localHeld = local != null ? local
                : state == CallImpl.HoldState.LOCAL_HOLD || state == CallImpl.HoldState.BOTH_HOLD;
        final boolean remoteHeld = remote != null ? remote
                : state == CallImpl.HoldState.REMOTE_HOLD || state == CallImpl.HoldState.BOTH_HOLD;
        if (localHeld) {
            call.setHoldState(remoteHeld ? CallImpl.HoldState.BOTH_HOLD : CallImpl.HoldState.LOCAL_HOLD);
        } else {
            call.setHoldState(remoteHeld ? CallImpl.HoldState.REMOTE_HOLD : CallImpl.HoldState.NO_HOLD);
        }
    }

    void sendDTMFCode(final CallImpl call, final String digit) {
        sendServerMessage(CallServerMessageBuilder.createDTMFMessage(call.getCallId(), digit));
    }

    /**
     * The gateway found the callee: make the offer.
     */
    public void handleCallConfig(final String callId, final List<PeerConnection.IceServer> servers) {
        // Unknown ids, such as that of a call already ended, are ignored.
        final CallImpl call = findCall(callId);
        if (call == null) {
            return;
        }
        final PeerConnectionClient client = call.getPeerConnectionClient();
        // The session's URIs are appended, with empty username and password, to the very list the
        // gateway's message supplied.
        if (mIceServers != null) {
            for (final String uri : mIceServers) {
                servers.add(new PeerConnection.IceServer(uri, "", ""));
            }
        }
        // Must come before createLocalDescription, whose first use of the peer connection builds
        // it with these servers.
        client.setIceServers(servers);
        // Only the caller makes an offer here; for a callee this message only supplies ICE
        // servers.
        if (call.mIsCaller) {
            final SessionDescription offer = client.createLocalDescription(mLocalMediaStream,
                    call.hasLocalAudio(), call.hasLocalVideo());
            sendServerMessage(CallServerMessageBuilder.createSessionMessage(
                    CallServerMessageBuilder.MESSAGE_TYPE_OFFER, callId, offer.description,
                    call.hasLocalAudio(), call.hasLocalVideo()));
            // The offer is sent before it becomes the local description, so the candidates it
            // triggers follow the offer.
            call.setStreamState(CallImpl.StreamState.OFFERED);
            client.setLocalDescription(offer);
        }
    }

    public void handleIceCandidate(final String callId, final IceCandidate candidate) {
        final CallImpl call = findCall(callId);
        if (call != null) {
            // A candidate can arrive before the peer connection exists; addIceCandidate then
            // creates it with the servers known so far.
            call.getPeerConnectionClient().addIceCandidate(candidate);
        }
    }

    /**
     * An offer from a caller: the call rings here (ALERTING) and the caller is told it rings.
     */
    public void handleIncomingCall(final String callId, final String from, final String sdp,
            final boolean audio, final boolean video) {
        // The call takes the gateway's id and the offer's from field as its remote address.
        final CallImpl call = newCall(callId, from);
        // The offer is only stored here; it is applied when the peer connection is first made.
        call.getPeerConnectionClient().setRemoteOffer(sdp);
        call.remoteMediaChanged(audio, video);
        call.setStreamState(CallImpl.StreamState.OFFERED);
        // Added before RINGING is sent so that candidates or an end for this id are found.
        mCalls.add(call);
        sendServerMessage(CallServerMessageBuilder.createCallMessage(
                CallServerMessageBuilder.MESSAGE_TYPE_RINGING, callId));
        call.onAlerting();
    }

    public void handleRinging(final String callId) {
        final CallImpl call = findCall(callId);
        if (call != null) {
            // The callee's phone is ringing, so the caller's connectedness moves from DIALLING to
            // RINGING.
            call.setConnectedness(CallImpl.Connectedness.RINGING);
            call.updateStatusAndCallback();
        }
    }

    public void handleAnswer(final String callId, final String sdp, final boolean audio,
            final boolean video) {
        final CallImpl call = findCall(callId);
        if (call != null) {
            // The remote media flags and MEDIA_PENDING are set before the answer is applied; the
            // call then waits for ICE to connect, when onCallConnected makes it IN_CALL.
            call.remoteMediaChanged(audio, video);
            connecting(call);
            call.getPeerConnectionClient().setRemoteAnswer(sdp);
        }
    }

    public void handleHold(final String callId, final boolean held) {
        final CallImpl call = findCall(callId);
        if (call != null) {
            // A null local side keeps the local hold; only the remote side takes held.
            setHold(call, null, held);
        }
    }

    /**
     * The other party's digit, heard here as its tone.
     */
    public void handleDTMF(final String callId, final String digit) {
        // The index in this string is the tone: digits 0 to 9 give 0 to 9, * gives 10, # gives 11
        // and A to D give 12 to 15, the order of ToneGenerator's DTMF constants.
        final int tone = "0123456789*#ABCD".indexOf(digit);
        // The length check is needed because indexOf finds an empty string at 0 and "12" at 1;
        // with it only a single listed character plays.
        if (findCall(callId) != null && tone >= 0 && digit.length() == 1) {
            // Made on first use and released by destroy.
            if (mToneGenerator == null) {
                mToneGenerator = new ToneGenerator(AudioManager.STREAM_VOICE_CALL,
                        ToneGenerator.MAX_VOLUME);
            }
            mToneGenerator.startTone(tone, CallImpl.DTMF_TONE_DURATION);
        }
    }

    /**
     * The other party ended the call.
     */
    public void handleEndCall(final String callId) {
        final CallImpl call = findCall(callId);
        if (call != null) {
            // Removed before end, so endCall sends no CALL_END back; the status is then set to
            // ENDED.
            mCalls.remove(call);
            call.end();
            call.setStatus(CallStatus.ENDED);
        }
    }

    /**
     * The gateway found the callee busy, or no session at the address.
     */
    public void handleDialFailed(final String callId, final boolean busy) {
        final CallImpl call = findCall(callId);
        if (call != null) {
            // Removed before end so no CALL_END is sent; the call then reports busy or not found,
            // as the gateway said.
            mCalls.remove(call);
            call.end();
            if (busy) {
                call.onBusy();
            } else {
                call.onNotFound();
            }
        }
    }
}
