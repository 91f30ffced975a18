package com.mivotor.fcsdk.android.phone.impl;

import android.media.AudioManager;
import android.media.ToneGenerator;
import android.text.TextUtils;
import android.util.Log;

import com.mivotor.fcsdk.android.impl.ListenerTargetImpl;
import com.mivotor.fcsdk.android.phone.Call;
import com.mivotor.fcsdk.android.phone.CallListener;
import com.mivotor.fcsdk.android.phone.CallStatus;
import com.mivotor.fcsdk.android.phone.PhoneListener;
import com.mivotor.fcsdk.android.phone.VideoSurface;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ArrayBlockingQueue;

import org.webrtc.MediaStream;
import org.webrtc.StatsReport;

/**
 * Implements the {@link Call} API. Call control operations are delegated to
 * the owning {@link PhoneImpl}; the call keeps track of its status, stream,
 * connectedness and hold states and notifies its listeners of changes.
 */
public class CallImpl extends ListenerTargetImpl<CallListener> implements Call, CallStatisticsListener
{
    public enum StreamState {
        /**
         * No offer/answer transaction is in progress.
         */
        OPENED,

        /**
         * An offer has been sent or received and not yet answered.
         */
        OFFERED,

        /**
         * An answer has been given. Once connected, the call status is
         * updated to {@link CallStatus#MEDIA_PENDING} if the session is not
         * being held; otherwise the stream state is set back to
         * {@link StreamState#OPENED}.
         */
        ANSWERED
    }

    /**
     * Only RINGING and CONNECTED affect updateStatusAndCallback; UNKNOWN and DIALLING leave the
     * status as it is.
     */
    public enum Connectedness {
        UNKNOWN,

        DIALLING,

        RINGING,

        CONNECTED
    }

    /**
     * Any value other than NO_HOLD makes an answered stream return to OPENED instead of moving the
     * call to MEDIA_PENDING.
     */
    public enum HoldState {
        NO_HOLD,
        LOCAL_HOLD_OFFERED,
        LOCAL_HOLD,
        REMOTE_HOLD,
        BOTH_HOLD_LOCAL_OFFERED,
        BOTH_HOLD
    }

    protected static final String TAG = "CallImpl";

    /* Tone length duration in milliseconds */
    protected static final int DTMF_TONE_DURATION = 200;

    private final PhoneImpl mCallManager;

    private PeerConnectionClient mPeerConnClient;

    /* Used to serialise the DTMF digits for playback; each call sends its own */
    protected final ArrayBlockingQueue<String> mDTMFQueue = new ArrayBlockingQueue<String>(20);

    /**
     * The call's own, like the queue above, which holds at most 20 digits. Null means no DTMF
     * task is running, and the task sets it back to null once the queue is empty.
     */
    protected Timer mDTMFTimer = null;

    protected CallStatus mStatus = CallStatus.UNINITIALIZED;

    /**
     * Defaults until setup or answer overwrite them with the requested media.
     */
    private boolean mAudio = true;

    private boolean mVideo = false;

    private boolean mRemoteAudio = false;

    private boolean mRemoteVideo = false;

    /**
     * Set only by a setup with a non-empty address; remoteMediaChanged uses it to refuse video
     * requests.
     */
    public boolean mIsCaller = false;

    private StreamState mStreamState;

    private Connectedness mConnectednessState = Connectedness.UNKNOWN;

    private HoldState mHoldState = HoldState.NO_HOLD;

    private String mRemoteAddress;

    private String mRemoteDisplayName;

    private String mID;

    private int mLastCallQuality;

    private final CallQualityCalculator mCallQualityCalculator = new CallQualityCalculator();

    public CallImpl(final String pID, final String pRemoteAddress, PhoneImpl pCallManager, PeerConnectionClient peerConnClient)
    {
        mRemoteAddress = pRemoteAddress;

        // A null ID gets "CL-" followed by 36 characters in the 8-4-4-4-12 layout of a version 4
        // UUID.
        if (pID == null) {
            /*
             * create a random hex String
             */
            char[] s = new char[36];
            String hexDigit = "0123456789abcdef";
            for (int i = 0; i < 36; ++i) {
                s[i] = hexDigit.charAt((int)Math.floor(Math.random() * 0x10));
            }

            s[14] = '4'; // version 4 UUID
            s[19] = hexDigit.charAt((s[19] & 0x3) | 0x8); // variant digit in the range 8-b

            s[23] = '-';
            s[18] = '-';
            s[13] = '-';
            // Dashes overwrite random characters at 8, 13, 18 and 23. Positions 14 and 19 start
            // the third and fourth groups.
            s[8] = '-';

            /*
             * Random UUID-like form, e.g. {614338b9-b0dd-475d-8a76-09a982a41103}
             */
            mID = "CL-" + String.valueOf(s);
        }
        else {
            mID = pID;
        }

        mCallManager = pCallManager;

        this.setStatus(CallStatus.UNINITIALIZED);

        // Keep the peer connection client
        mPeerConnClient = peerConnClient;
    }

    //FIXME, consider to remove this method
    void setStatus(final CallStatus status)
    {
        this.mStatus = status;

        if (status == CallStatus.ENDED) {
            onEnded();
        }
    }

    public void setStreamState(StreamState pVal) {
        mStreamState = pVal;
    }

    public StreamState getStreamState() {
        return mStreamState;
    }

    public void setID(final String id)
    {
        mID = id;
    }

    public String getRemoteAddress()
    {
        return mRemoteAddress;
    }

    public void setRemoteAddress(final String address)
    {
        mRemoteAddress = address;
    }

    public void setRemoteDisplayName(final String displayName) {
        mRemoteDisplayName = displayName;
    }

    public String getRemoteDisplayName() {
        return mRemoteDisplayName;
    }

    /**
     * Set up an outgoing call.
     *
     * @param withAudio
     * @param withVideo
     *
     * @return true if the call has been set up successfully.
     */
    public boolean setup(final boolean withAudio, final boolean withVideo)
    {
        Log.d(TAG, "setup");

        boolean success = false;

        mAudio = withAudio;
        mVideo = withVideo;

        if (TextUtils.isEmpty(mRemoteAddress)) {
            Log.w(TAG, "remote address is null or empty");
        }
        else {
            mIsCaller = true;

            if (mCallManager.getLocalMediaStream() == null) {
                Log.e(TAG, "Call setup failed: media has not been authorized yet");

                for (CallListener listener : listeners()) {
                    String msg =
                            "Call setup failed: media has not been authorized yet";
                    listener.onCallFailed(this, msg);
                }
            }
            else {
                mStatus = CallStatus.SETUP;
                success = true;
            }
        }

        return success;
    }

    @Override
    public void answer(final boolean withAudio, final boolean withVideo)
    {
        Log.d(TAG, "answer");

        mAudio = withAudio;
        mVideo = withVideo;

        this.mCallManager.processCall(this);
    }

    public void end()
    {
        Log.d(TAG, "end");

        this.mCallManager.endCall(this);
        this.mStatus = CallStatus.ENDED;
    }

    public void hold()
    {
        Log.d(TAG, "hold");

        this.mCallManager.holdCall(this);
    }

    public void resume()
    {
        Log.d(TAG, "resume");

        this.mCallManager.resumeCall(this);
    }

    /**
     * Handle a media changed request.
     *
     * @param withAudio
     * @param withVideo
     *
     * @return true if handled or false if error
     */
    boolean remoteMediaChanged(boolean withAudio, boolean withVideo)
    {
        boolean success = false;

        Log.d(TAG, "mediaChanged, audio(" + withAudio + "), video("
                + withVideo + ")");

        mRemoteAudio = withAudio;
        mRemoteVideo = withVideo;

        if (!mIsCaller || mVideo || !withVideo) {
            /*
             * A caller without local video does not accept a remote request
             * for video; anything else is passed on to the listener.
             */
            for (CallListener listener : listeners()) {
                listener.onMediaChangeRequested(this, mRemoteAudio,
                        mRemoteVideo);
            }

            success = true;
        }

        return success;
    }

    public boolean isRinging()
    {
        return this.mConnectednessState == Connectedness.RINGING;
    }

    public boolean isDialling()
    {
        return this.mConnectednessState == Connectedness.DIALLING;
    }

    public boolean isConnected()
    {
        return this.mConnectednessState == Connectedness.CONNECTED;
    }

    public void setConnectedness(Connectedness connectedness)
    {
        this.mConnectednessState = connectedness;
    }

    /**
     * The listener is notified only for RINGING, when the status actually changes, and for
     * IN_CALL. MEDIA_PENDING is set silently.
     */
    public void updateStatusAndCallback()
    {
        switch (this.mConnectednessState) {
        case RINGING:
            Log.d(TAG, "updateStatusAndCallback. mConnectednessState: RINGING");
            if (this.mStatus != CallStatus.RINGING) {
                this.mStatus = CallStatus.RINGING;
                Log.i(TAG, "Ringing: " + mRemoteAddress);

                for (CallListener listener : listeners()) {
                    listener.onStatusChanged(this, CallStatus.RINGING);
                }
            }
            break;

        case CONNECTED:
            Log.d(TAG, "updateStatusAndCallback. mConnectednessState: CONNECTED");
            if (mStreamState == StreamState.OPENED
                    && this.mStatus != CallStatus.IN_CALL) {
                this.mStatus = CallStatus.IN_CALL;
                onInCall();
            }
            else if (mStreamState == StreamState.ANSWERED) {
                if (mHoldState != HoldState.NO_HOLD) {
                    // No status change here; the next CONNECTED update, with the stream now
                    // OPENED, moves the call to IN_CALL.
                    mStreamState = StreamState.OPENED;
                }
                else {
                    this.mStatus = CallStatus.MEDIA_PENDING;
                    Log.i(TAG, "Pending: " + mRemoteAddress);
                }
            }
            break;

        default:
            break;
        }
    }

    /**
     * This is executed when a call is ringing (see {@link CallStatus}), but
     * before an answer or end operation has been called.
     * <p>
     * This is only entered when a call is received.
     */
    void onAlerting()
    {
        Log.d(TAG, "Alerting: " + this.mRemoteAddress);

        this.mStatus = CallStatus.ALERTING;

        for (CallListener listener : listeners()) {
            listener.onStatusChanged(this, CallStatus.ALERTING);
        }

        // Runs after the call's own listener, so onIncomingCall follows the ALERTING status
        // change.
        if (mCallManager.mListeners != null) {
            for (PhoneListener listener : mCallManager.mListeners) {
                listener.onIncomingCall(this);
            }
        }
    }

    public void onError(String status, String msg, String reason) {
        Log.e(TAG, status + " - " + msg + " - " + reason);

        mStatus = CallStatus.ERROR;

        for (CallListener listener : listeners()) {
            listener.onStatusChanged(this, CallStatus.ERROR);
        }
    }

    private void onInCall() {
        Log.d(TAG, "In-call: " + this.mRemoteAddress);

        this.mStatus = CallStatus.IN_CALL;

        for (CallListener listener : listeners()) {
            listener.onStatusChanged(this, CallStatus.IN_CALL);
        }
    }

    private void onEnded()
    {
        Log.d(TAG, "Ended: " + this.mRemoteAddress);

        for (CallListener listener : listeners()) {
            listener.onStatusChanged(this, CallStatus.ENDED);
        }
    }

    /**
     * Like onNotFound, this sets the status and reports it through onStatusChanged.
     */
    void onBusy()
    {
        Log.d(TAG, "Busy: " + this.mRemoteAddress);

        this.mStatus = CallStatus.BUSY;
        for (CallListener listener : listeners()) {
            listener.onStatusChanged(this, CallStatus.BUSY);
        }
    }

    void onNotFound()
    {
        Log.d(TAG, "Unreachable: " + this.mRemoteAddress);

        this.mStatus = CallStatus.NOT_FOUND;
        for (CallListener listener : listeners()) {
            listener.onStatusChanged(this, CallStatus.NOT_FOUND);
        }
    }

    public void onRemoteDisplayNameChanged() {
        Log.d(TAG, "Remote display name updated: " + mRemoteDisplayName);

        for (CallListener listener : listeners()) {
            listener.onRemoteDisplayNameChanged(this, mRemoteDisplayName);
        }
    }

    /**
     * Called when the call times out; currently only logged.
     */
    void onTimeout()
    {
        Log.d(TAG, "Timeout: " + this.mRemoteAddress);
    }

    @Override
    public String getCallId()
    {
        return mID;
    }

    @Override
    public CallStatus getCallStatus()
    {
        return mStatus;
    }

    @Override
    public boolean hasLocalAudio()
    {
        return mAudio;
    }

    @Override
    public boolean hasLocalVideo()
    {
        return mVideo;
    }

    @Override
    public boolean hasRemoteAudio()
    {
        return mRemoteAudio;
    }

    @Override
    public boolean hasRemoteVideo()
    {
        return mRemoteVideo;
    }

    @Override
    public void setVideoView(VideoSurface videoSurf)
    {
        mPeerConnClient.setRemoteVideoView(videoSurf);
    }

    @Override
    public void playDTMFCode(String dtmfCode, boolean localPlayback)
    {
        if (dtmfCode != null) {
            int length = dtmfCode.length();

            for (int i = 0; i < length; ++i) {
                try {
                    // Each character becomes one queued digit; validity is checked only when it is
                    // played.
                    mDTMFQueue.add(dtmfCode.substring(i, i+1));
                }
                catch (IllegalStateException ise) {
                    /*
                     * Known issue - the queue has a limited size. If it is full,
                     * we can't add any more codes to the queue, just wait for it
                     * to empty a bit
                     */
                    Log.w(TAG,
                            "The DTMF queue is full, we can't add any more codes to the queue, so"
                                    + "wait for it to empty a bit.");
                    break;
                }
            }

            synchronized (mDTMFQueue) {
                if (mDTMFTimer == null) {
                    Log.v(TAG, "Schedule a new TimerTask to play the DTMF tone(s)");
                    mDTMFTimer = new Timer("DTMF timer");
                    mDTMFTimer.schedule(new DTMFTask(localPlayback), 0);
                }
            }
        }
        else {
            Log.e(TAG, "The DTMF code is null");
        }
    }

    /**
     * Notifies the listener that the remote media stream is available.
     */
    void setRemoteMediaStream(final MediaStream remoteStream)
    {
        for (CallListener listener : listeners()) {
            listener.onRemoteMediaStream(this);
        }
    }

    public void setHoldState(HoldState holdState) {
        mHoldState = holdState;
    }

    public HoldState getHoldState() {
        return mHoldState;
    }

    public PeerConnectionClient getPeerConnectionClient() {
        return mPeerConnClient;
    }

    @Override
    public void onCallStatisticsData(final StatsReport[] remoteAudioStats,
            final StatsReport[] remoteVideoStats) {
        // One calculator per call keeps the previous counts, so the quality reflects the change
        // since the last report.
        Log.i(TAG, "onCallStatisticsData " + remoteAudioStats + " - " + remoteVideoStats);
        mCallQualityCalculator.update(remoteAudioStats, remoteVideoStats);
        int callQuality = mCallQualityCalculator.getInboundQuality();

        // Only changes are reported, including a -1 from a failed calculation.
        if (callQuality != mLastCallQuality) {
            mLastCallQuality = callQuality;

            for (CallListener listener : listeners()) {
                listener.onInboundQualityChanged(this, callQuality);
            }
        } else {
            Log.i(TAG, "onCallStatisticsData call quality un-changed " + mLastCallQuality);
        }
    }

    /**
     * The {@code TimerTask} that plays the DTMF tones in sequence, with a short
     * period of silence inserted between each one.
     */
    private class DTMFTask extends TimerTask
    {
        private static final long DTMF_PAUSE_DURATION = 250L; // length of pause between notes in ms

        private final ToneGenerator mToneGenerator;
        private final boolean mPlayback;

        public DTMFTask(final boolean playback)
        {
            mPlayback = playback;
            mToneGenerator = new ToneGenerator(AudioManager.STREAM_DTMF, ToneGenerator.MAX_VOLUME);
        }

        @Override
        public void run()
        {
            // Digits queued while this loop runs are played by the same task.
            while (mDTMFQueue.peek() != null) {
                String dtmfCode = mDTMFQueue.remove();
                boolean played = playDTMFDigit(dtmfCode);

                if (played) {
                    // Introduce a pause before the next key, to avoid the digits running into
                    // one another
                    try {
                        Thread.sleep(DTMF_PAUSE_DURATION);
                    }
                    catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The queue is empty - stop the timer and clear the TimerTask. Digits queued since the
            // loop ended get a new task, as playDTMFCode saw this one still running.
            mToneGenerator.release();
            synchronized (mDTMFQueue) {
                mDTMFTimer.cancel();
                mDTMFTimer.purge();
                mDTMFTimer = null;
                if (mDTMFQueue.peek() != null) {
                    mDTMFTimer = new Timer("DTMF timer");
                    mDTMFTimer.schedule(new DTMFTask(mPlayback), 0);
                }
            }
        }

        /**
         * Playing one digit of a DTMF code.
         *
         * @param dtmfDigit
         *
         * @return true if the digit is played successfully, otherwise false.
         */
        private boolean playDTMFDigit(String dtmfDigit)
        {
            int toneCode = 0;
            boolean played = false;

            // Exactly one character: 0-9, uppercase A-D, * or #. Lowercase letters and anything
            // else are neither sent nor played.
            if (dtmfDigit.matches("[0-9A-D]|\\*|\\#")) {
                /* Send the digit for remote playback */
                mCallManager.sendDTMFCode(CallImpl.this, dtmfDigit);
                played = true;
                if (mPlayback) {
                    switch (dtmfDigit.charAt(0)) {
                    case '0':
                        toneCode = ToneGenerator.TONE_DTMF_0;
                        break;
                    case '1':
                        toneCode = ToneGenerator.TONE_DTMF_1;
                        break;
                    case '2':
                        toneCode = ToneGenerator.TONE_DTMF_2;
                        break;
                    case '3':
                        toneCode = ToneGenerator.TONE_DTMF_3;
                        break;
                    case '4':
                        toneCode = ToneGenerator.TONE_DTMF_4;
                        break;
                    case '5':
                        toneCode = ToneGenerator.TONE_DTMF_5;
                        break;
                    case '6':
                        toneCode = ToneGenerator.TONE_DTMF_6;
                        break;
                    case '7':
                        toneCode = ToneGenerator.TONE_DTMF_7;
                        break;
                    case '8':
                        toneCode = ToneGenerator.TONE_DTMF_8;
                        break;
                    case '9':
                        toneCode = ToneGenerator.TONE_DTMF_9;
                        break;
                    case '*':
                        toneCode = ToneGenerator.TONE_DTMF_S;
                        break;
                    case '#':
                        toneCode = ToneGenerator.TONE_DTMF_P;
                        break;
                    case 'A':
                        toneCode = ToneGenerator.TONE_DTMF_A;
                        break;
                    case 'B':
                        toneCode = ToneGenerator.TONE_DTMF_B;
                        break;
                    case 'C':
                        toneCode = ToneGenerator.TONE_DTMF_C;
                        break;
                    case 'D':
                        toneCode = ToneGenerator.TONE_DTMF_D;
                        break;
                    }
                    mToneGenerator.startTone(toneCode, DTMF_TONE_DURATION);
                }
            }

            return played;
        }
    }
}
