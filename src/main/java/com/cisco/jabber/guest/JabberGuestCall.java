package com.cisco.jabber.guest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.TextureView;
import android.view.WindowManager;

import com.cisco.jabber.guest.jcf.JcfJabberGuestCall;
import com.cisco.jabber.guest.mock.MockJabberGuestCall;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * Abstract base for the single call object. createInstance() keeps at most one in mInstance, and a
 * new one may replace it only while the current state is Disconnected. State and control changes
 * reach clients as local broadcasts, always sent on the main thread.
 */
public abstract class JabberGuestCall {

    /**
     * Definition for the {@link #ACTION_CALL_CONTROL_EVENT} parameter containing the settings value
     */
    public static final String ARG_CALL_CONTROL_EVENT_VALUE = "jgsdkCallControlEventValue";

    /**
     * Action that applications should watch to receive JabberGuestCall object changes.
     * Receivers of the action should use the {@link LocalBroadcastManager#registerReceiver(BroadcastReceiver, IntentFilter)} to regster an IntentFilter for this action.
     *
     * No arguments provided
     */
    public static final String ACTION_INSTANCE_AVAILABLE = "jgsdkInstanceAvailable";
    /**
     * Application will receive JabberGuestCall#ACTION_CALL_CONTROL_EVENT action when a control event is fired
     */
    public static final String ACTION_CALL_CONTROL_EVENT = "jgsdkCallControlEvent";
    /**
     * Application will receive JabberGuestCall#ACTION_CALL_STATE_CHANGED action when a call state is changed
     */
    public static final String ACTION_CALL_STATE_CHANGED = "jgsdkCallStateChanged";

    /**
     * Definition for allowed DTMF
     */
    protected static final String ALLOWED_DTMF = "1234567890#*ABCDabcd";
    /**
     * Indicates a file is in use to override the default internal JabberGuestCall object with the mockup.
     */
    protected static final String USE_MOCK_JABBER_CALL_OBJECT = "jgsdk_use_mock";
    public static final String ARG_SDP_LABEL = "sdp";
    public static final String ARG_CODE_LABEL = "code";
    public static final String ARG_DTMF_SENT = "dtmf-sent";
    public static final String ARG_CATEGORY_LABEL = "category";
    public static final String ARG_ERROR_LABEL = "error";
    public static final String ARG_USER_MESSAGE_LABEL = "userMessage";
    public static final String ARG_INTERNAL_MESSAGE_LABEL = "message";
    public static final String ARG_EVENT_LABEL = "event";
    /**
     * Definition for the {@link #ACTION_CALL_STATE_CHANGED} parameter containing the state value
     */
    public static final String ARG_CALL_STATE_VALUE = "jgsdkCallStateValue";
    /**
     * Audio stream whose volume is used when playing DTMF sounds
     */
    public static final int AUDIO_STREAM = AudioManager.STREAM_VOICE_CALL;
    public static final String TAG = "JabberGuestSDK";
    /**
     * Holds exactly the three actions that registerReceiver(Context, BroadcastReceiver,
     * IntentFilter) accepts, so the default filter always passes its check.
     */
    private static final IntentFilter DEFAULT_INTENT_FILTER = new IntentFilter();
    public static final String ARG_AUDIO_ROUTE_UPDATE_LABEL = "AudioRoute";
    /**
     * Created lazily by the first registerReceiver() call from that caller's application context.
     * While it is null, every publish method sends nothing.
     */
    private static LocalBroadcastManager mLBM;

    static {
        DEFAULT_INTENT_FILTER.addAction(ACTION_INSTANCE_AVAILABLE);
        DEFAULT_INTENT_FILTER.addAction(ACTION_CALL_CONTROL_EVENT);
        DEFAULT_INTENT_FILTER.addAction(ACTION_CALL_STATE_CHANGED);
    }

    /**
     * Replaced only by createInstance(). publishCallStateChanged() compares against it so that an
     * instance which has been replaced stays silent.
     */
    protected static JabberGuestCall mInstance;
    protected static AudioRouteManager mAudioRoutingInstance = null;
    protected static JabberGuestInvalidCertificateCallback mJGSDKInvalidCertCallback = null;
    protected Handler mHandler;
    /**
     * Definition for AudioManager
     */
    protected AudioManager mAudioManager;
    /**
     * Timestamp for the call start event - can be used to show the duration in the UI
     */
    private long mElapsedRealtimeAtStart;
    /**
     * Definition for SoundPool player
     */
    protected SoundPool mSoundPool;
    private Bundle mStateArgs;
    protected State mState = State.GuestCallStateDisconnected;
    /** Guards mState and what changes with it; mState itself is replaced, so it can't be the lock. */
    private final Object mStateLock = new Object();
    protected Uri mToUri = null;
    protected String mAddress = null;
    protected int mCurrentStreamID = 0;
    /**
     * Definition for sound pool map
     */
    protected SparseIntArray mSoundPoolMap = new SparseIntArray(ALLOWED_DTMF.length());
    private String mToDisplayName = null;
    private RotationManager mRotationManager = null;

    /**
     * Call BEFORE calling the {@link #createInstance(Context, Uri)} method in order to listen for events
     * from the JabberGuestCall object created.
     *
     * @param context  {@link Context} to use when constructing the LocalBroadcastManager or
     *                 used as a parameter to {@link Context#getApplicationContext()}
     * @param receiver The BroadcastReceiver to handle the broadcast.
     */
    public static void registerReceiver(Context context, BroadcastReceiver receiver) {
        // DEFAULT_INTENT_FILTER subscribes to all three actions.
        registerReceiver(context, receiver, DEFAULT_INTENT_FILTER);
    }

    /**
     * Call BEFORE calling the {@link #createInstance(Context, Uri)} method in order to ensure the
     * BroadcastReceiver can listen for events from the JabberGuestCall object created.
     *
     * @param context  {@link Context} to use when constructing the LocalBroadcastManager or
     *                 used as a parameter to {@link Context#getApplicationContext()}
     * @param receiver The BroadcastReceiver to handle the broadcast.
     * @param filter   Selects the Intent broadcasts to be received.
     */
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // Provided IntentFilter can only have a subset of the Intents listed...
        // otherwise, we're wasting our time
        Iterator<String> it = filter.actionsIterator();
        while (it.hasNext()) {
            String action = it.next();
            if (!action.equals(ACTION_INSTANCE_AVAILABLE) &&
                !action.equals(ACTION_CALL_STATE_CHANGED) &&
                !action.equals(ACTION_CALL_CONTROL_EVENT)) {
                // Thrown before anything is registered, so a rejected filter leaves no receiver
                // behind.
                throw new IllegalArgumentException("Provided filter must only contain supported values");
            }
        }
        Log.d(TAG, "registerReceiver " + receiver.toString());

        // Cache the application context for later use to prevent issues on Activity finish
        final Context appContext = context.getApplicationContext();

        if (mLBM == null) {
            mLBM = LocalBroadcastManager.getInstance(appContext);
        }

        // Registration happens before the replay below, so this receiver also gets every later
        // broadcast.
        mLBM.registerReceiver(receiver, filter);

        // The replay is synchronous on the caller's thread and reaches only this receiver. It lets
        // a receiver registered after createInstance() still learn that an instance exists.
        if (filter.matchAction(ACTION_INSTANCE_AVAILABLE) && mInstance != null) {
            // Fire an instance available event just for this receiver so they can know
            // create state
            receiver.onReceive(appContext, new Intent(ACTION_INSTANCE_AVAILABLE));
        }
    }

    /**
     * Call to unregister a receiver
     *
     * @param receiver The BroadcastReceiver to handle the broadcast.
     */
    public static void unregisterReceiver(BroadcastReceiver receiver) {
        Log.d(TAG, "unregisterReceiver " + receiver.toString());
        if (mLBM != null) {
            mLBM.unregisterReceiver(receiver);
        }
    }

    /**
     * Fires a newInstanceAvailable event
     * Called by {@link #createInstance(Context, Uri)} once the new instance is initialized
     * <p/>
     * This is used as a mechanism to alert the client that the JabberGuestCall instance
     * has been successfully initialized or reset and that any cached references held to the object
     * can now be safely obtained again.
     */
    private void publishNewInstanceAvailable() {
        Log.d(TAG, "JabberGuestCall newInstanceAvailable");
        if (mLBM != null) {
            final Intent i = new Intent(ACTION_INSTANCE_AVAILABLE);
            Runnable newInstanceRunnable = new Runnable() {
                @Override
                public void run() {
                    // sendBroadcastSync delivers to every matching receiver before it returns, on
                    // the thread running this runnable.
                    mLBM.sendBroadcastSync(i);
                }
            };
            fireRunnableOnMainThread(newInstanceRunnable);
        }
    }

    /**
     * Fires a callStateChanged event
     * Called whenever the call state changes
     *
     * @param state        presents current call state
     * @param newStateArgs Bundle extras to be included in new state
     */
    private void publishCallStateChanged(State state, Bundle newStateArgs) {
        Log.d(TAG, String.format("JabberGuestCall callStateChanged %s", state));
        // Broadcast only if there are listeners AND this instance is the current instance or there is no current instance
        if ((mLBM != null) && ((mInstance == this) || (mInstance == null))) {
            final Intent i = new Intent(ACTION_CALL_STATE_CHANGED);
            if (newStateArgs != null) {
                // replaceExtras drops any extras already on the Intent and uses the bundle's
                // contents instead.
                i.replaceExtras(newStateArgs);
            }
            // Added after replaceExtras, so an args key with this name is overwritten by the
            // state.
            i.putExtra(ARG_CALL_STATE_VALUE, state);
            Runnable callStateChangedRunnable = new Runnable() {
                @Override
                public void run() {
                    mLBM.sendBroadcastSync(i);
                }
            };
            fireRunnableOnMainThread(callStateChangedRunnable);
        }
    }

    /**
     * Fires a call control event
     */
    protected void publishCallControlEvent(CallControlEvent event, Bundle extras) {
        Log.d(TAG, String.format("JabberGuestCall callControlEvent %s", event));
        if (mLBM != null) {
            final Intent i = new Intent(ACTION_CALL_CONTROL_EVENT);
            if (extras != null) {
                i.replaceExtras(extras);
            }
            i.putExtra(ARG_CALL_CONTROL_EVENT_VALUE, event);
            Runnable callControlEventRunnable = new Runnable() {
                @Override
                public void run() {
                    mLBM.sendBroadcastSync(i);
                }
            };
            fireRunnableOnMainThread(callControlEventRunnable);
        }
    }

    protected void publishCallControlEvent(CallControlEvent event) {
        publishCallControlEvent(event, null);
    }

    protected void publishCallControlEvent(CallControlEvent event, String key, String value) {
        Bundle bundle = new Bundle(1);
        bundle.putString(key, value);
        publishCallControlEvent(event, bundle);
    }

    /**
     * On the main thread the broadcast completes before this method returns. From any other thread
     * it is queued and delivered later.
     */
    private void fireRunnableOnMainThread(Runnable runnable) {
        // Always fire the event on the main thread, either by running it directly
        // if we are currently on the main thread, or by running it on the main handler
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            runnable.run();
        } else {
            // mHandler is set in the constructor, so this works from the first setState() on.
            mHandler.post(runnable);
        }
    }

    /**
     * Get AudioRouteManager instance to manage audio routing
     *
     * @return {@link AudioRouteManager} the audio route manager instance
     */
    public static AudioRouteManager getAudioRouteManager() {
        return mAudioRoutingInstance;
    }

    /**
     * Default constructor
     * Sub-classes should provide their own constructors
     *
     * @param context {@link Context} an activity, service, or factory that can be used for constructing system resources (e.g. media)
     * @param toUri   {@link Uri} to be used to get the address and display name of a call recipient
     */
    protected JabberGuestCall(Context context, Uri toUri) {
        // Parse the toUri display name and address into variables in case client needs them
        if (!isValidToUri(toUri)) {
            // Both the jabberguest and jabberc schemes are accepted. The comparison is
            // case-sensitive.
            throw new IllegalArgumentException("toUri must be in the form of jabberguest://jabberguest.server.name?uri=user@example.com");
        }
        mToUri = toUri;
        mAddress = toUri.getQueryParameter("uri");
        String name = toUri.getQueryParameter("name");
        if (TextUtils.isEmpty(name)) {
            // Without a name parameter, the address is shown as the display name.
            name = mAddress;
        }
        mToDisplayName = name;

        // Bound to the main looper so fireRunnableOnMainThread() can post there from any thread.
        mHandler = new Handler(Looper.getMainLooper());
        // mState already holds Disconnected, so this broadcasts nothing. It does run finish(),
        // which is why finish() checks mRotationManager: it is not created until the next line.
        setState(State.GuestCallStateDisconnected);

        // Created here but only enabled in init(). That way onRotationChanged() is first called
        // after the subclass is fully constructed.
        mRotationManager = new RotationManager(context);
    }

    private boolean isValidToUri(Uri uri) {
        return (uri != null && uri.getScheme() != null &&
                ("jabberguest".equals(uri.getScheme()) || "jabberc".equals(uri.getScheme())));  // Both schemes are accepted
    }


    /**
     * Called by {@link #createInstance(Context, Uri)} once the instance is constructed.
     * Sets the initial orientation and starts listening for rotation changes.
     *
     * @param context {@link Context} an activity, service, or factory that can be used for constructing system resources (e.g. media)
     */
    protected void init(Context context) {
        // Reports the current display rotation to onRotationChanged() once before orientation
        // events start arriving.
        mRotationManager.setInitialOrientation(context);
        mRotationManager.enable();
    }

    /**
     * Called by {@link #createInstance(Context, Uri)} once the instance is constructed.
     * Loads the DTMF sounds into the sound pool.
     *
     * @param context {@link Context} an activity, service, or factory that can be used for constructing system resources (e.g. media)
     */
    protected void initTelephonyAudio(Context context) {
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // One stream at a time, so a new key tone takes the place of the one still playing.
        mSoundPool = new SoundPool(1, AudioManager.STREAM_VOICE_CALL, 0);

        for (TelephonyAudio dtmf : TelephonyAudio.values()) {
            // SoundPool.load is asynchronous. A tone requested before its sample finishes loading
            // may not sound.
            int id = mSoundPool.load(context, dtmf.getAudioFileID(), 1);
            // The key is the character's code, e.g. '#' maps to 35. The letters in ALLOWED_DTMF
            // get no entry.
            mSoundPoolMap.put(dtmf.getCharacter(), id);
        }
    }

    /**
     * Creates URI to be used when calling a {@link JabberGuestCall} object
     *
     * @param server      Host name of the Collaboration Edge service
     * @param address     Jabber address to call
     * @param displayName (optional) Display name of caller
     * @return {@link Uri}
     */
    public static Uri createUri(String server, String address, String displayName) {
        Uri.Builder uriBuilder =
          new Uri.Builder().scheme("jabberguest").authority(server).appendQueryParameter("uri", address);
        // With no display name, the constructor later falls back to the address.
        if (!TextUtils.isEmpty(displayName)) {
            uriBuilder.appendQueryParameter("name", displayName);
        }
        return uriBuilder.build();
    }

    /**
     * Create an instance of a JabberGuestCall object. Only a single instance of a JabberGuestCall can exist.
     *
     * @param context  {@link Context} an activity, service, or factory that can be used for constructing system resources (e.g. media)
     * @param toUri    {@link Uri} to be used to get the address and display name of a call recipient
     * @return Instance of the {@link JabberGuestCall} object constructed
     * @throws IllegalStateException Only one instance can exist at a time. If a call is currently connected it must be ended.
     */
    synchronized public static JabberGuestCall createInstance(Context context, Uri toUri) {
        if (mInstance != null) {
            // Only Disconnected lets an existing instance be replaced; every other state throws.
            switch (mInstance.getState()) {
                case GuestCallStateDisconnecting:
                case GuestCallStateConnected:
                case GuestCallStateConnecting:
                    throw new IllegalStateException("Cannot create new JabberGuestCall instance until the existing instance has been ended.");
                default:
                    break;
            }
        }

        // Cleanup any old instances because they should no longer be referenced.
        if (mInstance != null) {
            // mSoundPool is never null here, because initTelephonyAudio() ran for every instance
            // stored in mInstance. An instance that never left Disconnected still has its
            // rotation listener enabled.
            mInstance.finish();
            mInstance.mSoundPool.release();
            mInstance.mSoundPoolMap.clear();
        }

        // Load the mock object instead when the marker file is present in the app's private files directory
        File file = new File(context.getFilesDir(), USE_MOCK_JABBER_CALL_OBJECT);
        // The marker file is only checked for existence; its contents are never read.
        if (file.exists()) {
            mInstance = MockJabberGuestCall.createInstance(context, toUri);
        } else {
            mInstance = JcfJabberGuestCall.createInstance(context, toUri);
        }

        // Order matters: rotation tracking and DTMF sounds are ready before receivers are told the
        // instance is available.
        mInstance.init(context);
        mInstance.initTelephonyAudio(context);
        mInstance.publishNewInstanceAvailable();
        // Instantiate AudioRouteManager singleton instance
        if (mAudioRoutingInstance == null) {
            // Created once with the application context and kept across later instances.
            mAudioRoutingInstance = new AudioRouteManager(context.getApplicationContext());
        }
        return mInstance;
    }

    /**
     * This method <b>does not create</b> a new instance of a JabberGuestCall. It simply returns a
     * reference to an existing instance that has already been created.
     * To create an actual instance you must call {@link #createInstance(Context, Uri)}
     *
     * @return The current instance of JabberGuestCall or null if none has already been created
     */
    synchronized public static JabberGuestCall getInstance() {
        return mInstance;
    }

    /**
     * Set the TextureView to render local rendered video into
     *
     * @param textureView TextureView to render video into
     */
    public void setSelfTextureView(TextureView textureView) {
        setSelfTextureView(textureView, null);
    }

    /**
     * Set the TextureView to render remote rendered video into
     *
     * @param context     Used for accessing the getSystemService API
     * @param textureView TextureView to render video into
     */
    public void setRemoteTextureView(Context context, TextureView textureView) {
        setRemoteTextureView(context, textureView, null);
    }

    public abstract void end();

    public abstract void preview();

    public abstract void start();


    public State getState() {
        synchronized (mStateLock) {
            return mState;
        }
    }

    public Bundle getStateArgs() {
        return mStateArgs;
    }

    public Uri getToUri() {
        return mToUri;
    }

    /**
     * Allows subclasses to push the most recent statistics to JabberGuestCall just BEFORE the getStatistics() is called
     *
     * @param statistics a freshly constructed CallStatistics copied from {@link #getStatistics()}
     */
    abstract protected void setSessionStatistics(CallStatistics statistics);

    /**
     * Allows clients to get a snapshot of the current statistics of the JabberGuestCall.
     * Most information may be empty until the call is connected.
     * Duration is measured from the time the call state became connected.
     *
     * @return A CallStatistics object
     */
    public synchronized CallStatistics getStatistics() {
        // Text fields default to "" and numeric fields to -1 until a subclass fills them in.
        CallStatistics statistics = new CallStatistics();
        statistics.mElaspedRealtimeAtStart = mElapsedRealtimeAtStart;
        // mElapsedRealtimeAtStart is 0 until the first Connected state and is not reset on
        // disconnect. Example: a start at 10000 ms read at 70000 ms gives a duration of 60000 ms.
        statistics.mDuration = SystemClock.elapsedRealtime() - mElapsedRealtimeAtStart;
        if (mInstance != null) {
            // Filled by the current instance, which is not necessarily this object.
            mInstance.setSessionStatistics(statistics);
        }

        return statistics;
    }

    /**
     * Sets the new state and prevents exception from occurring caused both by the unsynchronized
     * methods of the {@link Enum} class and from the possibility of the value being updated by two
     * different threads
     */
    protected final void setState(State newState, Bundle args) {
        synchronized (mStateLock) {
            // finish() runs on every Disconnected request, even when the state is already
            // Disconnected.
            if (newState == State.GuestCallStateDisconnected) {
                // This state change implies that there should be no more events coming from this object
                finish();
            }

            // Repeating the current state sends no broadcast and leaves the args and audio mode
            // unchanged.
            if (newState != mState) {
                Log.d(TAG, String.format("JabberGuestCall %s setState() %s => %s args=%s", this, mState, newState, args));
                mState = newState;
                mStateArgs = args;
                // Restarts the duration clock on each entry into Connected.
                if (mState == State.GuestCallStateConnected) {
                    mElapsedRealtimeAtStart = SystemClock.elapsedRealtime();
                }
                publishCallStateChanged(mState, mStateArgs);

                // Null until initTelephonyAudio(), so state changes made in the constructor leave
                // the audio mode alone.
                if (mAudioManager != null) {
                    // Communication mode is set only while Connected. Any other state returns to
                    // normal mode.
                    mAudioManager.setMode(newState == State.GuestCallStateConnected ?
                      AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);
                }
            }
        }
    }

    protected final void setState(State newState) {
        setState(newState, null);
    }

    public String getToDisplayName() {
        return mToDisplayName;
    }

    /**
     * Plays the local keypad sound for a DTMF character
     *
     * @param tone character from TelephonyAudio
     */
    protected void playKeyPadSound(char tone) {
        // When audio is muted, no local tone plays.
        if (isAudioMuted()) {
            Log.d(TAG, "Audio is muted. DTMF tone will not be played.");

        } else if (mAudioManager != null && mSoundPoolMap != null) {
            // A local tone sounds only in normal ringer mode. Vibrate and silent just log.
            int ringermode = mAudioManager.getRingerMode();
            switch (ringermode) {
                case AudioManager.RINGER_MODE_NORMAL:
                    Integer audioID = mSoundPoolMap.get(tone);
                    if (audioID != null) {
                        playAudioFile(audioID, 0);
                    }
                    break;

                case AudioManager.RINGER_MODE_VIBRATE:
                    Log.d(TAG, "Ringer is on vibrate.");
                    break;

                case AudioManager.RINGER_MODE_SILENT:
                    Log.d(TAG, "Ringer is silent.");
                    break;
            }
        }
    }

    /**
     * Will play a single DTMF audio file
     *
     * @param audioID
     * @param loop
     * @return int
     */
    private int playAudioFile(int audioID, int loop) {
        int streamID = 0;
        if (mAudioManager != null && mSoundPool != null) {
            // The same volume is used for the left and right channels, as the share (0 to 1) of
            // the stream's maximum that SoundPool takes.
            float volume = (float) mAudioManager.getStreamVolume(AUDIO_STREAM)
                    / mAudioManager.getStreamMaxVolume(AUDIO_STREAM);
            streamID = mSoundPool.play(audioID, volume, volume, 1, loop, 1.0f);
        }
        // 0 when audio was never set up or SoundPool could not play.
        return streamID;
    }

    /**
     * Validates if an input is an allowed DTMF or not
     *
     * @param input
     * @return true if valid
     */
    protected static boolean isValidDTMF(char input) {
        // Accepts 20 characters: digits, '#', '*', and A to D in either case.
        return ALLOWED_DTMF.indexOf(input) >= 0;
    }

    public abstract void setDataTextureView(Context context, TextureView dataTextureView);

    /**
     * Validates if static instance exists
     *
     * @return true if valid
     */
    public static boolean instanceExists() {
        return mInstance != null;
    }

    /**
     * Adding audioRouteUpdated message to CallController
     *
     * @param type label of audio route type
     */
    public void audioRouteUpdated(AudioRouteType type) {
        // A null type is ignored and no event is sent.
        if (type != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(ARG_AUDIO_ROUTE_UPDATE_LABEL, type);
            publishCallControlEvent(CallControlEvent.audioRouteUpdated, bundle);
        }
    }

    /**
     * Used by clients to register an handler for HTTPS certificates that are untrusted
     * by the OS trust store as well as the SDK internal trust store.
     * Clients may use this hook to present details of the untrusted certificate to the user for them to
     * determin whether to accept or reject. In order to support clients calling this method multiple
     * times concurrently, the client will only receive one callback at a time and should call
     * acceptInvalidCertificate() or rejectInvalidCertificate() in order for a subsequent callback
     * to be delivered.
     *
     * @param handler callback interface.
     */
    public static void registerInvalidCertificateHandler(JabberGuestInvalidCertificateCallback handler) {
        // Static, so one handler serves every instance. A later call replaces the earlier handler.
        mJGSDKInvalidCertCallback = handler;
    }

    /**
     * Clients receiving {@link JabberGuestInvalidCertificateCallback#onInvalidCertificate(String, String, String, List, String, List, boolean)} if they determin
     * to accept the certificate the client must call this method within the same stack as the callback
     *
     * @param referenceID
     * @param subjectCertificateData
     */
    public abstract void acceptInvalidCertificate(String referenceID, String subjectCertificateData);

    /**
     * Clients receiving {@link JabberGuestInvalidCertificateCallback#onInvalidCertificate(String, String, String, List, String, List, boolean)} if they determin
     * to reject the certificate the client must call this method within the same stack as the callback
     */
    public abstract void rejectInvalidCertificate();

    public abstract void setSelfTextureView(TextureView selfTextureView, RenderCallbacks callbacks);

    public abstract void setRemoteTextureView(Context context, TextureView remoteTextureView, RenderCallbacks callbacks);

    /**
     * Determines if there is an active local video stream
     *
     * @return true if there is an active local video stream
     */
    public abstract boolean isLocalVideoActive();

    /**
     * Determines if there is an active remote video stream
     *
     * @return true if there is an active remote video stream
     */
    public abstract boolean isRemoteVideoActive();

    /**
     * Determines if the audio feed is muted
     *
     * @return true if the audio feed is muted
     */
    abstract public boolean isAudioMuted();

    /**
     * Determines if the video feed is muted
     *
     * @return true if the video feed is muted
     */
    public abstract boolean isVideoMuted();

    /**
     * Mute the audio feed
     */
    abstract public void muteAudio();

    /**
     * Mute the video feed
     */
    public abstract void muteVideo();

    /**
     * Unmute the audio feed
     */
    public abstract void unmuteAudio();

    /**
     * Unmute the video feed
     */
    public abstract void unmuteVideo();

    /**
     * Send DTMF digits through call
     *
     * @param digits DTMF digits to send
     */
    public abstract void sendDigits(String digits);

    /**
     * Check whether video camera can be switched
     *
     * @return true if video camera can be switched
     */
    public abstract boolean canSwitchCamera();

    /**
     * Check whether front video camera is active
     *
     * @return true if front video camera is active
     */
    public abstract boolean isFrontCamera();

    /**
     * Switch video camera
     */
    public abstract void switchCamera();


    /**
     * Stops orientation callbacks. It can run before mRotationManager exists, during construction.
     */
    protected void finish() {
        if (mRotationManager != null) {
            mRotationManager.disable();
        }
    }

    protected abstract void onRotationChanged(int newOrientation);

    public static enum State {
        GuestCallStateDisconnected,
        GuestCallStateConnecting,
        GuestCallStateConnected,
        GuestCallStateDisconnecting
    }

    /**
     * Used for audio route changes
     */
    public enum AudioRouteType {
        speaker(R.string.jgsdk_speaker,R.drawable.jgsdk_ic_menu_speaker_default),
        earphone(R.string.jgsdk_earphone, R.drawable.jgsdk_ic_menu_earphone_default),
        bluetooth(R.string.jgsdk_bluetooth, R.drawable.jgsdk_ic_menu_bluetooth);

        /**
         * A string resource id for the route's label.
         */
        final int label;
        /**
         * A drawable resource id for the route's icon.
         */
        final int drawable;

        AudioRouteType(int label, int drawable) {
            this.label = label;
            this.drawable = drawable;
        }
    }

    /**
     * Definition for events to be received for callControlEvent broadcast
     */
    public enum CallControlEvent {
        audioMuted, audioUnmuted, videoMuted, videoUnmuted, dtmfSent,
        streamsUpdated, audioRouteUpdated, cameraSwitched
    }

    /**
     * Definition for DTMF Audio and DTMF Characters
     */
    protected enum TelephonyAudio {
        /**
         * These twelve entries match the twelve keypad buttons. Only these characters have a local
         * tone.
         */
        DTMF_AUDIO_1(R.raw.jgsdk_dtmf_1, '1'),
        DTMF_AUDIO_2(R.raw.jgsdk_dtmf_2, '2'),
        DTMF_AUDIO_3(R.raw.jgsdk_dtmf_3, '3'),
        DTMF_AUDIO_4(R.raw.jgsdk_dtmf_4, '4'),
        DTMF_AUDIO_5(R.raw.jgsdk_dtmf_5, '5'),
        DTMF_AUDIO_6(R.raw.jgsdk_dtmf_6, '6'),
        DTMF_AUDIO_7(R.raw.jgsdk_dtmf_7, '7'),
        DTMF_AUDIO_8(R.raw.jgsdk_dtmf_8, '8'),
        DTMF_AUDIO_9(R.raw.jgsdk_dtmf_9, '9'),
        DTMF_AUDIO_0(R.raw.jgsdk_dtmf_0, '0'),
        DTMF_AUDIO_hash(R.raw.jgsdk_dtmf_hash, '#'),
        DTMF_AUDIO_star(R.raw.jgsdk_dtmf_star, '*');

        private final int mAudioFileID;
        private final char mCharacter;

        TelephonyAudio(int audio, char character) {
            mAudioFileID = audio;
            mCharacter = character;
        }

        public char getCharacter() {
            return mCharacter;
        }

        public int getAudioFileID() {
            return mAudioFileID;
        }
    }

    /**
     * Listen for untrusted certificates from JabberGuestCall
     * This interface allows clients to present a graphical UI to the user that displays these issues or errors to the user.
     * Client must <b>trust certificates</b> if desired before continuing.
     */
    public interface JabberGuestInvalidCertificateCallback {

        /**
         * If a certificate is not able to be validated from a known trusted issuer then this callback will
         * be triggered. If {@link JabberGuestCall#acceptInvalidCertificate(String, String)} is called, the call flow will be allowed to continue,
         * otherwise it will end.
         *
         * @param certFingerprint               The fingerprint of the certificate
         * @param certSubjectCN                 The common name of the certificate subject
         * @param referenceID                   The key under which an accepted certificate is remembered
         * @param invalidReasons                The names of the reasons the certificate is not trusted
         * @param subjectCertificateData        The certificate itself
         * @param intermediateCACertificateData The intermediate CA certificates of its chain
         * @param allowUserToAccept             If false, the certificate is rejected whatever the client answers
         */
        void onInvalidCertificate(String certFingerprint, String certSubjectCN, String referenceID, List<String> invalidReasons, String subjectCertificateData, List<String> intermediateCACertificateData, boolean allowUserToAccept);
    }

    /**
     * Represents statistics collected during a session
     */
    public class CallStatistics {
        public String mAudioReceiveCodecName = "";
        public int mAudioReceiveCodecPayloadType = -1;
        public String mAudioTransmitCodecName = "";
        public int mAudioTransmitCodecPayloadType = -1;
        /**
         * Time of origin for all relative time references
         */
        public long mElaspedRealtimeAtStart;
        /**
         * Call length
         */
        public long mDuration;
        public String mVideoReceiveCodecName = "";
        public int mVideoReceiveCodecPayloadType = -1;
        public float mVideoReceiveFramesPerSecond = -1;
        public int mVideoReceiveFrameHeight = -1;
        public int mVideoReceiveFrameWidth = -1;
        public String mVideoTransmitCodecName = "";
        public int mVideoTransmitCodecPayloadType = -1;
        public float mVideoTransmitFramesPerSecond = -1;
        public int mVideoTransmitFrameHeight = -1;
        public int mVideoTransmitFrameWidth = -1;

        public CallStatistics() {
        }
    }

    /**
     * Tracks the device rotation and reports changes through {@link JabberGuestCall#onRotationChanged(int)}
     */
    private class RotationManager extends OrientationEventListener {
        /**
         * Uses the same 0 to 3 steps as Display.getRotation(), where each step is 90 degrees.
         */
        private int mCurrentRotation;

        public RotationManager(Context context) {
            super(context);
        }

        /**
         * Called when the orientation of the device has changed.
         * orientation parameter is in degrees, ranging from 0 to 359.
         * orientation is 0 degrees when the device is oriented in its natural position,
         * 90 degrees when its left side is at the top, 180 degrees when it is upside down,
         * and 270 degrees when its right side is to the top.
         * {@link #enable()} and {@link #disable()} handle ON and OFF respectively.
         *
         * @param orientation The new orientation of the device.
         */
        @Override
        public void onOrientationChanged(int orientation) {
            if (orientation == ORIENTATION_UNKNOWN) {
                // There is no effective orientation so don't change anything.
                return;
            }

            // Converts the stored step back to degrees in the reading's direction, e.g. 1 becomes
            // 270 and 3 becomes 90.
            int currentOrientation = (360 - this.mCurrentRotation * 90) % 360;

            // Maps raw degrees in the opposite direction onto 0 to 3. For example, 80 gives
            // round(280/90) = 3, and 0 gives round(360/90) % 4 = 0.
            int newRotation = (Math.round((360 - orientation) / 90.0f) % 4);

            // A change only counts once the reading is more than 70 degrees from the stored step.
            // Example: stored 3 (90 degrees) with a reading of 130 differs by 40 and is ignored.
            if (Math.abs(Math.max(currentOrientation, orientation) - Math.min(currentOrientation, orientation)) > 70) {
                // The callback fires only when the rounded step actually changes.
                if (this.mCurrentRotation != newRotation) {
                    this.mCurrentRotation = newRotation;

                    onRotationChanged(mCurrentRotation);
                }
            }
        }

        /**
         * Takes the initial rotation from the default display, should be called before enable() is fired
         */
        public void setInitialOrientation(Context context) {
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            int rotation = display.getRotation();

            // Must run before enable(), so the first sensor reading is compared against the real
            // display rotation.
            this.mCurrentRotation = rotation;

            onRotationChanged(mCurrentRotation);
        }
    }
}
