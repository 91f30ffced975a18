/*
 * Runs the in-call screen for one or two calls of the SDK's Phone. It either places a new outgoing
 * call described by the Intent extras or attaches to calls the Phone already holds, then mirrors
 * their status, video and controls on screen. onCreate reads the extras or saved state, starts the
 * shared ringback player in Main.mp, registers with the Phone and UC listeners and builds the
 * views. onResume then adds this activity to each call and, on the first resume of an outgoing
 * request, starts CreateOutgoingCallTask. Per-call data lives in lists that share one index:
 * mCurrentCalls, the remote surfaces in mVideoViews, and the hold and quality lists, so adding or
 * removing a call must keep them aligned. Status callbacks hand view work to the UI thread, and
 * terminate drops a call, finishes when none remain and opens MainActivity.
 */
package com.cisco.callcisco;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.mivotor.fcsdk.android.uc.UCListener;
import com.cisco.callcisco.util.ExceptionHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This activity handles outgoing calls and in call logic.
 */

public final class InCallActivity extends Activity implements PhoneListener,CallListener, UCListener, VideoSurfaceListener
{
    private static final String TAG = "InCallActivity";
    /**
     * Intent extra keys read in onCreate on a fresh start. RECEIVER_NAME doubles as the key under
     * which the receiver name is kept in shared preferences, so a recreated activity can read it
     * back.
     */
    public static final String KEY_ADDRESS = "_address";
    public static final String KEY_OUTGOING = "_outgoing_call";
    public static final String KEY_USE_VIDEO = "_use_video";
    public static final String RECEIVER_NAME = "receiverName";
    /**
     * Private shared preferences file. It holds only the receiver name, written when a new call is
     * requested and read again when the activity is rebuilt for an existing call.
     */
    private static final String SHARED_PREFERNCES = "shared_prefrences";
    /**
     * Lower bound, in degrees, on the gap between the sensor angle and the display rotation that
     * makes the orientation listener re-read the display. Gaps from this value up to 270 count.
     */
    private static final int ONE_EIGHTY_ROTATION_THRESHOLD = 150;
    /**
     * Bundle keys written in onSaveInstanceState. The call index is read back in onCreate and the
     * rest in onRestoreInstanceState.
     */
    private static final String SAVED_STATE_KEY_CALL_INDEX = "_call_index";
    private static final String SAVED_STATE_KEY_AUDIO_MUTED = "_audio_muted";
    private static final String SAVED_STATE_KEY_VIDEO_MUTED = "_video_muted";
    private static final String SAVED_STATE_KEY_SPEAKER_ACTIVE = "_speaker_active";
    private static final String SAVED_STATE_KEY_KEYPAD_VISIBLE = "_keypad_visible";
    private static final String SAVED_STATE_KEY_HOLD = "_hold_state";
    private static final String SAVED_STATE_KEY_CALL_QUALITY = "_call_quality";
    /**
     * Boolean extra put on the Intent to MainActivity when terminate runs with the message
     * "Invalid contacts", which onStatusChanged sends for the ERROR status.
     */
    public static final String INVALID_CONTACTS = "_invalid_contacts";


    protected static final int MSG_ERROR = -1;
    protected static final int MSG_INCOMING = 0;

    /**
     * Static guard that allows one live instance. It is set by the instance that passes the check
     * in onCreate and cleared only by that same instance in onDestroy.
     */
    private static InCallActivity INSTANCE = null;

    /**
     * Phone from Main.getPhoneManager(). It creates calls and video surfaces, switches local audio
     * and video, takes the preview surface and the camera orientation, and reports to this
     * activity as a PhoneListener.
     */
    private Phone mCallManager;
    private OrientationEventListener mOrientationEventListener;
    /**
     * Display rotation as returned by Display.getRotation(), 0 to 3. It is multiplied by 90
     * wherever degrees are needed.
     */
    private int mDisplayRotation;


    /**
     * Shown in place of mVideoContainer for audio-only calls. showVideoContainer always makes
     * exactly one of the two visible.
     */
    private LinearLayout mDetailsContainer;

    private RelativeLayout mVideoContainer;

    private LinearLayout mCallThumbnails;

    protected TextView mCalleeView;

    protected TextView mRemoteNameView;

    private TextView mStatusView;

    /**
     * Hold flag per call index. updateCallsList pads it with false, putOnHold writes it, and the
     * whole list survives recreation through the saved state.
     */
    private List<Boolean> mCallLocallyHeldState = new ArrayList<Boolean>();

    /**
     * Quality value per call index. updateCallsList pads it with 100, onInboundQualityChanged
     * updates it, and createThumbView reads it to fill each thumbnail's progress bar.
     */
    private List<Integer> mCallQuality = new ArrayList<Integer>();

    private TextView mDTMFDigitsView;

    /**
     * Local camera preview surface. It is created once per activity and then moved between layouts
     * on rebuilds; onSurfaceRenderingStarted hands it to the Phone.
     */
    private VideoSurface mPreviewView;

    /**
     * Remote surfaces, indexed like mCurrentCalls. Audio-only calls get null placeholders so the
     * positions still match.
     */
    private List<VideoSurface> mVideoViews;

    private AudioManager mAudioManager;

    /**
     * The selected call. selectCall, endCall and terminate keep it equal to the entry at
     * mSelectedCallIndex. It stays null until an outgoing call is created.
     */
    private Call mCurrentCall;

    /**
     * Calls from Phone.getCurrentCalls(), refreshed by updateCallsList. terminate also removes
     * entries from it directly.
     */
    private List<? extends Call> mCurrentCalls;

    private boolean mIsAudioMuted;

    private boolean mIsVideoMuted;

    private boolean mIsSpeakerActive;

    private boolean mIsKeypadVisible;

    /**
     * Remote video flag. It starts equal to mLocalVideo for a new call, or comes from the existing
     * call. onMediaChangeRequested updates it, and it is the video choice passed when answering.
     */
    private boolean mRemoteVideo;

    private boolean mLocalVideo;

    /**
     * True only when a fresh start's extras ask for an outgoing call. Together with mInitial it
     * decides whether onResume creates the call.
     */
    private boolean mCallOutgoing;

    /**
     * Index into mCurrentCalls, mVideoViews and the per-call lists. It is saved across recreation
     * and reset to 0 whenever a call goes away.
     */
    private int mSelectedCallIndex;

    /**
     * Callee address from the extras or from the existing call. It is used to create the call and,
     * with its first four characters dropped, for the caller label.
     */
    private String mCalleeAddress;


    /**
     * When true, onDestroy leaves the speakerphone state as it is instead of turning it off.
     */
    protected boolean mAddCallClicked;

    /**
     * Each switch button contains an indicator ImageView whose tag, "ON" or "OFF", is the state
     * toggleButton reads and flips.
     */
    private View mAudioMuteButton;

    private View mVideoMuteButton;

    private View mHoldButton;

    private View mSpeakerButton;

    private View mDTMFKeypadButton;

    private View mAnswerCallButton;

    private TableLayout mDTMFKeypad;
    private VideoSurface mVideoView;

    /**
     * Receiver name from the extras or from shared preferences. A value equal to "Demo", ignoring
     * case, hides the self preview and the self-view image.
     */
    private String mReceiverName;

    MediaPlayer mp;

    /**
     * True from onCreate until the end of the first onResume, so only that first resume can start
     * the outgoing call.
     */
    private boolean mInitial = false;

    /** onCreate - Called when the activity is created. */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Log.d(TAG,"onCreate" + INSTANCE);
        // Installs ExceptionHandler as the default handler for uncaught exceptions on every thread
        // of the process.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));

        // Only one instance may exist. INSTANCE is set just below and cleared in its onDestroy; a
        // second creation finishes at once.
        if (INSTANCE != null) {
            Log.e(TAG, "InCallActivity already exists, we shouldn't be creating it again.");
            finish();
            return;
        }

        INSTANCE = this;

        // Created before createVideoComponents and onPause iterate it, and before onDestroy clears
        // it.
        mVideoViews = new ArrayList<VideoSurface>();

        mInitial = true;

        mIsAudioMuted = false;
        mIsVideoMuted = false;
        mIsSpeakerActive = false;
        mIsKeypadVisible = false;
        mCallOutgoing = false;
        mSelectedCallIndex = 0;

        // After recreation only the selected index is restored here. The toggles come back later
        // in onRestoreInstanceState, which the framework calls after onCreate.
        if (savedInstanceState != null) {
            Log.v(TAG,"Restoring data from previous state");
            mSelectedCallIndex = savedInstanceState.getInt(SAVED_STATE_KEY_CALL_INDEX);
        } else {
            // On a fresh start a ringback that is already playing is stopped and released. A
            // player that exists but is idle is kept and reused.
            if(Main.mp != null)
            {
                if(Main.mp.isPlaying())
                {
                    Main.mp.stop();
                    Main.mp.release();
                    Main.mp = null;
                }

            }
            // A call that connected or ended before released the player, so a new one is made.
            if (Main.mp == null) {
                Main.mp = MediaPlayer.create(getApplicationContext(), R.raw.ringback);
            }
            try {
                Main.mp.prepare();
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            // The ringback loops until a connect, end, not-found status, terminate or the end-call
            // button stops and releases Main.mp.
            Main.mp.setLooping(true);
            Main.mp.start();
        }


        // Registers for UC session callbacks. These are only logged, and onDestroy removes the
        // registration.
        Main.addUCListener(this);

        mCallManager = Main.getPhoneManager();

        mCallManager.addListener(this);

        // Get the list of current calls
        updateCallsList();


        // Fetch the current call
        if (mCurrentCalls != null && !mCurrentCalls.isEmpty()) {
            // With no saved state the index is 0, so the first call the Phone reports is selected.
            mCurrentCall = mCurrentCalls.get(mSelectedCallIndex);
        }

        // Fetch the Intent run data for the call, providing we aren't waking up from a saved state
        Bundle data = getIntent().getExtras();
        // Extras are honoured only on a fresh start. A recreated activity ignores them and takes
        // its state from the call the Phone still holds, so the request is not placed twice.
        if (data != null && savedInstanceState == null) {

            mCallOutgoing = data.getBoolean(KEY_OUTGOING);
            mCalleeAddress = data.getString(KEY_ADDRESS);
            mLocalVideo = data.getBoolean(KEY_USE_VIDEO);
            mReceiverName = data.getString(RECEIVER_NAME);

            mInitial = true;

            // Persists the receiver name because a recreated activity skips this branch and
            // reloads the name from preferences in the branch below.
            SharedPreferences pref = getSharedPreferences(SHARED_PREFERNCES,Context.MODE_PRIVATE);
            SharedPreferences.Editor edt = pref.edit();

            edt.putString(RECEIVER_NAME,mReceiverName);
            edt.commit();

            // A new call starts by assuming the remote side matches the local video choice.
            // onMediaChangeRequested corrects this later.
            mRemoteVideo = mLocalVideo;

            // Just in-case, set the current call to null
            mCurrentCall = null;

            Log.d(TAG, "outgoing:" + mCallOutgoing + ", address:" + mCalleeAddress + ", video:" + mLocalVideo);

        } else if (mCurrentCall != null) {
            // Reached after recreation or when opened for an existing call such as an incoming
            // one. The video flags and address are taken from the selected call.
            mRemoteVideo = mCurrentCall.hasRemoteVideo();
            mLocalVideo = mCurrentCall.hasLocalVideo();
            mCalleeAddress = mCurrentCall.getRemoteAddress();
            System.out.println("1212121212"+mReceiverName);
            mReceiverName = getSharedPreferences(SHARED_PREFERNCES,Context.MODE_PRIVATE).getString(RECEIVER_NAME, "");
        } else {
            Log.w(TAG, "We have neither an existing Call, or some Intent data for a new Call, so we shouldn't be in here and will leave right now");
            finish();
        }

        // Set the content view of this activity and remove the action bar/title
        setContentView(R.layout.activity_incall);
        ActionBar actionBar = getActionBar();
        actionBar.hide();

        // An incoming call that is still alerting has not been answered yet, so hide the in-call buttons.
        if (mCurrentCall != null && mCurrentCall.getCallStatus() == CallStatus.ALERTING && !mCallOutgoing) {
            // An incoming call that is still alerting shows the answer button and hides the mute
            // switches until it is answered.
            toggleViewForIncomingUnansweredCall(true);
        }

        // Get the current audio manager, set the mode to in-call and handle the input volume based on the voice call stream
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Puts audio into in-call mode and makes the volume keys adjust the voice call stream.
        mAudioManager.setMode(AudioManager.MODE_IN_CALL);
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);

        // Fetch all of the views from the layout and wire-up the listeners
        mDetailsContainer = (LinearLayout) findViewById(R.id.callDetailsLayout);

        mStatusView = (TextView) findViewById(R.id.labelStatus);
        mRemoteNameView = (TextView) findViewById(R.id.labelRemoteName);

        // Each switch's listener flips its indicator through toggleButton and passes the new
        // indicator state to the matching setter.
        mAudioMuteButton = findViewById(R.id.switchMute);
        mAudioMuteButton.setOnClickListener(mMuteButtonClickListener);

        mVideoMuteButton = findViewById(R.id.switchMuteVideo);
        mVideoMuteButton.setOnClickListener(mMuteVideoButtonClickListener);

        mHoldButton = findViewById(R.id.switchHold);
        mHoldButton.setOnClickListener(mHoldButtonClickListener);

        mSpeakerButton = findViewById(R.id.switchSpeaker);
        mSpeakerButton.setOnClickListener(mSpeakerButtonClickListener);

        mDTMFKeypadButton = findViewById(R.id.switchDTMF);
        mDTMFKeypadButton.setOnClickListener(mKeypadButtonClickListener);

        mAnswerCallButton = findViewById(R.id.btnAnswerCall);
        mAnswerCallButton.setOnClickListener(mOnAnswerCallClicked);

        mDTMFKeypad = (TableLayout) findViewById(R.id.dtmfKeypad);

        mDTMFDigitsView = (TextView) findViewById(R.id.dtmfDigits);

        View endCallButton = findViewById(R.id.btnEndCall);
        endCallButton.setOnClickListener(mOnEndCallClicked);

        // The first child of this layout is not a call thumbnail. setupCallThumbnails keeps it,
        // and onThumbnailClick subtracts one from a child's position to get the call index.
        mCallThumbnails = (LinearLayout) findViewById(R.id.callThumbnails);

        mCalleeView = (TextView) findViewById(R.id.calleeName);

        // Set calling with an email, will update once we have the activity on resume and found out that the call initialised.
        if (mCalleeAddress != null && mCurrentCall == null) {

            // Drops the first four characters of the address, as updateCallStatusText does.
            mCalleeView.setText("Calling..." + mCalleeAddress.substring(4));
        } else if (mCurrentCall != null) {
            updateCallStatusText();
        }

        // Create the video components
        createVideoComponents(mCallOutgoing);

        // Track device rotation to keep the camera orientation in step with the display
        mOrientationEventListener = new OrientationEventListener(
                getApplicationContext(), SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                // The sensor reports degrees clockwise, and 360 minus that is compared with the
                // display rotation in degrees. With rotation 0, a reading of 180 gives a gap of
                // 180, which triggers; 90 gives 270, which does not, and 0 gives 360, which does
                // not. With rotation 1, a reading of 90 gives |90 - 270| = 180, which triggers. An
                // unknown reading of -1 gives 361 and is ignored, so only a near half-turn
                // triggers.
                int flippedOrientation = 360 - orientation;
                int currentRotationDifference = Math.abs(mDisplayRotation * 90 - flippedOrientation);
                if ((currentRotationDifference >= ONE_EIGHTY_ROTATION_THRESHOLD)
                        && (currentRotationDifference < 270)) {
                    Display display = Main.getMainDisplay();
                    // Takes the rotation from the display itself rather than from the sensor
                    // angle, then reapplies the camera orientation.
                    mDisplayRotation = display.getRotation();
                    setCameraOrientation();
                }

            }
        };

        mOrientationEventListener.enable();
    }

    private void setCameraOrientation() {
        // Front camera mount angle plus the display rotation in degrees, wrapped into 0 to 359.
        // For example, a mount of 270 with rotation 1 gives (270 + 90) % 360 = 0. The front
        // camera's info is used even if another camera is capturing.
        Camera.CameraInfo camInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT, camInfo);
        int rotationInDegrees = mDisplayRotation * 90;
        mCallManager.setVideoOrientation((camInfo.orientation + rotationInDegrees) % 360);
    }

    /**
     * In landscape the video switch is GONE so the row closes up. In portrait it is INVISIBLE,
     * which keeps its space in the layout. Passing false shows the answer button's counterparts
     * again and hides the answer button.
     */
    private void toggleViewForIncomingUnansweredCall(boolean isUnanswered) {
        if (isUnanswered) {

            findViewById(R.id.btnAnswerCall).setVisibility(View.VISIBLE);
            findViewById(R.id.switchMute).setVisibility(View.GONE);

            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                findViewById(R.id.switchMuteVideo).setVisibility(View.GONE);
            } else {
                findViewById(R.id.switchMuteVideo).setVisibility(View.INVISIBLE);
            }
        } else {
            findViewById(R.id.btnAnswerCall).setVisibility(View.GONE);
            findViewById(R.id.switchMute).setVisibility(View.VISIBLE);
            findViewById(R.id.switchMuteVideo).setVisibility(View.VISIBLE);

        }
    }

    /** onRestoreInstanceState - we need to restore the state after a rotate. */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Each saved true flips its indicator once with toggleButton before the setter applies the
        // state. The setters return early when the state already matches, and false for
        // shouldToast keeps them silent. The audio and video setters reach the Phone only when a
        // current call exists.
        super.onRestoreInstanceState(savedInstanceState);
        Log.d(TAG, "onRestoreInstanceState");

        boolean savedState = savedInstanceState.getBoolean(SAVED_STATE_KEY_AUDIO_MUTED);
        if (savedState) {
            toggleButton(mAudioMuteButton);
        }
        muteAudio(savedState, false);

        savedState = savedInstanceState.getBoolean(SAVED_STATE_KEY_VIDEO_MUTED);
        if (savedState) {
            toggleButton(mVideoMuteButton);
        }
        muteVideo(savedState, false);


        savedState = savedInstanceState.getBoolean(SAVED_STATE_KEY_SPEAKER_ACTIVE);
        if (savedState) {
            toggleButton(mSpeakerButton);
        }
        enableSpeaker(savedState, false);

        savedState = savedInstanceState.getBoolean(SAVED_STATE_KEY_KEYPAD_VISIBLE);
        if (savedState) {
            toggleButton(mDTMFKeypadButton);
        }
        showDTMFKeypad(savedState);

        // Replaces the lists padded in onCreate with the ones saved in onSaveInstanceState, so
        // hold and quality values keep their call positions.
        mCallLocallyHeldState = (List<Boolean>) savedInstanceState.getSerializable(SAVED_STATE_KEY_HOLD);
        mCallQuality = (List<Integer>) savedInstanceState.getSerializable(SAVED_STATE_KEY_CALL_QUALITY);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");

        // This activity listens to every current call while resumed. onDestroy removes it from
        // them again.
        if (mCurrentCalls != null && !mCurrentCalls.isEmpty()) {
            for (Call call : mCurrentCalls) {
                call.addListener(this);
            }
        }
        // Now attempt to resume the camera and video views, if the call exists and it's configured to be a video call.
        setupCallAndVideoViews(mInitial && mCallOutgoing);

        // Cleared so that later resumes, for example after returning from the background, only
        // resume views and never create a second call.
        mInitial = false;

        // Now update all of the views
        populateViews();
    }

    /**
     * For a video call the camera orientation is pushed first. Then either a new call is created
     * in the background or, for an existing video call, the preview and remote surfaces paused in
     * onPause are resumed.
     */
    private void setupCallAndVideoViews(boolean shouldCreateOutgoingCall) {
        // Is the call a video call?
        if (mLocalVideo) {
            Log.d(TAG, "Call has video, setup the video views, camera and orientation");

            // First get the orientation from this to set the camera
            setCameraOrientation();
        }

        // Are we creating an outgoing call or resuming one?
        if (shouldCreateOutgoingCall) {
            // Start a background task to create a new outgoing call
            new CreateOutgoingCallTask().execute();
        } else if (mCurrentCall != null) { // If we already have a call, then resume the views
            if (mLocalVideo) {

                Log.d(TAG + " onResume ", "call " + mCurrentCall + " videoview " + " localvideo " + mLocalVideo);

                // Resume the preview view and the remote video views
                if (mPreviewView != null) {
                    mPreviewView.onResume();
                }

                // Null placeholders from audio-only calls are skipped.
                for (VideoSurface videoView : mVideoViews) {
                    if (videoView != null) {
                        videoView.onResume();
                    }
                }
            }
        }
    }

    @Override
    protected void onPause() {
        // Pauses every surface. They resume in onResume for an existing call or in
        // CreateOutgoingCallTask.onPostExecute for a new one.
        super.onPause();

        Log.d(TAG, "onPause");

        // Make an attempt to pause any video.
        for (VideoSurface videoView : mVideoViews) {
            if (videoView != null) {
                videoView.onPause();
            }
        }
        if (mPreviewView != null) {
            mPreviewView.onPause();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Log.d(TAG,"Save Instance State");

        // The current rotation is compared with the stored one only to write a log line.
        int displayRotation = Main.getMainDisplay().getRotation();

        if (displayRotation != mDisplayRotation) {
            Log.d(TAG, "Device is rotating/rotated. current/new display orientation (" + displayRotation + ") doesn't match the previous/old rotation (" + mDisplayRotation + ")");
        }

        // Store the current call index, and the current state of the views
        outState.putInt(SAVED_STATE_KEY_CALL_INDEX, mSelectedCallIndex);
        outState.putBoolean(SAVED_STATE_KEY_AUDIO_MUTED, mIsAudioMuted);
        outState.putBoolean(SAVED_STATE_KEY_VIDEO_MUTED, mIsVideoMuted);
        outState.putBoolean(SAVED_STATE_KEY_SPEAKER_ACTIVE, mIsSpeakerActive);
        outState.putBoolean(SAVED_STATE_KEY_KEYPAD_VISIBLE, mIsKeypadVisible);
        // The casts hold as long as these fields are ArrayLists, as created in the field
        // initialisers and as saved here.
        outState.putSerializable(SAVED_STATE_KEY_HOLD, (Serializable)mCallLocallyHeldState);
        outState.putSerializable(SAVED_STATE_KEY_CALL_QUALITY, (Serializable)mCallQuality);
    }

    @Override
    protected void onDestroy()
    {
        // The framework requires super.onDestroy() in every path, including the early return
        // below.
        super.onDestroy();

        Log.d(TAG, "onDestroy");

        // A second instance that finished early in onCreate set nothing up, and the live
        // instance keeps its guard.
        if (INSTANCE != this) {
            return;
        }

        // Turn off the speaker phone
        if (!mAddCallClicked) {
            setSpeakerphoneOn(false);
        }

        // Undoes the registrations made in onCreate and detaches this activity's surfaces from the
        // Phone and from each call before the views go away.
        Main.removeUCListener(this);

        if (mCallManager != null) {
            mCallManager.removeListener(this);
            mCallManager.setPreviewView(null);
        }

        if (mCurrentCalls != null) {
            for (Call call : mCurrentCalls) {
                if (call != null) {
                    call.setVideoView(null);
                    call.removeListener(this);
                }
            }
        }

        if (mVideoViews != null) {
            mVideoViews.clear();
        }

        if (mOrientationEventListener != null) {
            mOrientationEventListener.disable();
        }

        // Clearing the guard lets the next InCallActivity start normally.
        INSTANCE = null;

    }


    /** populateView - called on resume to modify the views. */
    private void populateViews() {
        // The name label uses the call's display name, falls back to its remote address, and with
        // no call yet uses the callee address. A null status leaves the status text unchanged. The
        // thumbnails are then rebuilt from the call list.
        Log.d(TAG, "populateViews");

        //Setting given email id to the current call
        if (mCurrentCall != null) {
            String name = mCurrentCall.getRemoteDisplayName();
            if (TextUtils.isEmpty(name)) {
                mRemoteNameView.setText(mCurrentCall.getRemoteAddress());
            } else {
                mRemoteNameView.setText(name);
            }
        } else {
            mRemoteNameView.setText(mCalleeAddress);
        }

        if (mCurrentCall != null) {
            setCallStatusDisplayText(mCurrentCall.getCallStatus());
        } else {
            setCallStatusDisplayText(null);
        }

          setupCallThumbnails();

    }

    //Updating the call status
    private void updateCallStatusText()
    {
        // Precondition: mCalleeAddress has at least four characters, or substring throws. For
        // example, "abcdwxyz" shows as "Call - wxyz".
        mCalleeView.setText("Call - "+mCalleeAddress.substring(4));
    }

    /** createVideoComponents - depending on whether the call requires video, create / show the video views. */
    private void createVideoComponents(boolean outgoingCallPending) {
        // Builds the video area for the calls present, plus one if an outgoing call is pending.
        // Video calls get remote surfaces and the preview; audio-only calls get one null per call
        // in mVideoViews.
        mVideoContainer = (RelativeLayout) findViewById(R.id.videoFrame);

        // Stores the rotation used by the orientation listener and setCameraOrientation.
        mDisplayRotation = Main.getMainDisplay().getRotation();

        // Remove all of the existing children views
        ImageView imgView = (ImageView) findViewById(R.id.selfViewImg);

        for (int i = 0; i < mVideoContainer.getChildCount(); ++i) {
            mVideoContainer.removeView(mVideoContainer.getChildAt(i));
        }

        // A pending outgoing call is counted in advance. With no calls yet this gives 1, so the
        // single full-width layout is built and its surface is ready for the new call at index 0.
        int numberOfCurrentCalls = mCurrentCalls.size();

        if (outgoingCallPending) {
            numberOfCurrentCalls++;
        }

        if (mLocalVideo) {
            // Create the incoming stream video view and add it to the layout
            Log.v(TAG, "creating Video Components");

            showVideoContainer(true);

            // generateRemoteVideoViews returns either one surface or a two-pane layout, and
            // records the surfaces in mVideoViews.
            mVideoContainer.addView(generateRemoteVideoViews(numberOfCurrentCalls));

            // Create the self preview view and add it to the layout.
            // It starts with a minimal size; the actual video capture size is applied once onFrameSizeChanged is called.
            Point previewSize = new Point(1, 1);
            if (mPreviewView == null) {
                // The preview is created once per activity. On a rebuild the same surface is
                // detached from its old parent, because a view may have only one parent, and added
                // again. It uses a 10-pixel left margin and a 50-pixel top margin inside the
                // container.
                mPreviewView = mCallManager.createVideoSurface(this, previewSize, this);
                mPreviewView.setZOrderOnTop(true);
                RelativeLayout.LayoutParams localLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                localLp.setMargins(10, 50, 0, 0);
                mPreviewView.setLayoutParams(localLp);
            } else {
                ((ViewGroup)mPreviewView.getParent()).removeView(mPreviewView);
            }
            mVideoContainer.addView(mPreviewView);

            // For the "Demo" receiver the self preview and its toggle image are hidden.
            if (mReceiverName != null && mReceiverName.equalsIgnoreCase("Demo"))
            {
                showSelfPreview(false);
                imgView.setVisibility(View.INVISIBLE);
            }

            // Ensure the screen remains on during a video call
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        } else {
            Log.v(TAG, "hiding the video view, the call is audio only");
            showVideoContainer(false);
            // add placeholders
            for (int i = 0; i < numberOfCurrentCalls; ++i) {
                mVideoViews.add(null);
            }
        }

        // Repeated outside the video branch so audio-only calls hide the self-view image as well.
        if (mReceiverName != null && mReceiverName.equalsIgnoreCase("Demo"))
        {
            showSelfPreview(false);
            imgView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A count of one gives a single surface at 90% of the computed width. Any other count gives
     * two side-by-side panes of equal weight, each holding a surface at 45%. In both cases the
     * height is 0.7 of the width, which discards the height from getRemoteVideoViewSize. Existing
     * surfaces in mVideoViews are reused and new ones are appended.
     */
    private View generateRemoteVideoViews(int numberOfCalls) {
        VideoSurface videoViewLeft;
        VideoSurface videoViewRight;
        View retLayout;
        Point remoteVideoDimensions;

        if (numberOfCalls != 1) {
            LinearLayout linearLayoutVideo;
            LinearLayout leftVideoLayout;
            LinearLayout rightVideoLayout;
            LinearLayout.LayoutParams linearLayoutLp;

            Point screenDimensions = new Point();
            Display display = Main.getMainDisplay();
            screenDimensions.x = display.getWidth();
            screenDimensions.y = display.getHeight();

            PhoneVideoCaptureResolution preferredResolution = mCallManager.getPreferredCaptureResolution();
            // Worked example: preferred resolution 640x480 on a 1080x1920 portrait screen.
            // getRemoteVideoViewSize returns 1080x810. The two-pane path scales this to 486 wide
            // (1080 x 0.45, narrowed back to int by the compound assignment) and int(486 x 0.7) =
            // 340 high.
            remoteVideoDimensions = getRemoteVideoViewSize(preferredResolution.getWidth(), preferredResolution.getHeight(), screenDimensions, numberOfCalls);

            remoteVideoDimensions.x *= 0.45f;
            remoteVideoDimensions.y = (int) (remoteVideoDimensions.x * 0.7f);

            linearLayoutLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            linearLayoutLp.gravity = Gravity.CENTER;
            linearLayoutVideo = new LinearLayout(getApplicationContext());
            linearLayoutVideo.setLayoutParams(linearLayoutLp);

            LinearLayout.LayoutParams layoutLeftRightVideoLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0.5f);
            layoutLeftRightVideoLp.gravity = Gravity.CENTER;
            layoutLeftRightVideoLp.leftMargin = 5;
            layoutLeftRightVideoLp.rightMargin = 5;

            leftVideoLayout = new LinearLayout(getApplicationContext());
            leftVideoLayout.setLayoutParams(layoutLeftRightVideoLp);

            rightVideoLayout = new LinearLayout(getApplicationContext());
            rightVideoLayout.setLayoutParams(layoutLeftRightVideoLp);

            LinearLayout.LayoutParams videoViewLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            videoViewLp.gravity = Gravity.CENTER;

            // With two surfaces both are detached and reused. With one, it is resized and a right
            // surface is created. Otherwise two new surfaces are created and appended.
            if (mVideoViews.size() == 2) {
                // re-use existing views
                videoViewLeft = mVideoViews.get(0);
                removeViewFromParent(videoViewLeft);
                videoViewRight = mVideoViews.get(1);
                removeViewFromParent(videoViewRight);
            } else if (mVideoViews.size() == 1) {
                videoViewLeft = mVideoViews.get(0);
                removeViewFromParent(videoViewLeft);
                videoViewLeft.setDimensions(remoteVideoDimensions);
                videoViewRight = mCallManager.createVideoSurface(this, remoteVideoDimensions, this);
                mVideoViews.add(videoViewRight);
            } else {
                videoViewLeft = mCallManager.createVideoSurface(this, remoteVideoDimensions, this);
                // New surfaces start fully transparent. onFrameSizeChanged sets alpha to 1 once
                // they have been sized to the first frame.
                videoViewLeft.setAlpha(0);
                mVideoViews.add(videoViewLeft);
                videoViewRight = mCallManager.createVideoSurface(this, remoteVideoDimensions, this);
                videoViewRight.setAlpha(0);
                mVideoViews.add(videoViewRight);
            }

            videoViewLeft.setLayoutParams(videoViewLp);
            videoViewRight.setLayoutParams(videoViewLp);

            leftVideoLayout.addView(videoViewLeft);
            rightVideoLayout.addView(videoViewRight);

            // The pane of the selected call gets the highlight colour. selectCall moves the
            // highlight when the selection changes.
            if (mSelectedCallIndex == 0) {
                leftVideoLayout.setBackgroundResource(R.color.video_highlight);
            } else {
                rightVideoLayout.setBackgroundResource(R.color.video_highlight);
            }

            linearLayoutVideo.addView(leftVideoLayout);
            linearLayoutVideo.addView(rightVideoLayout);

            retLayout = linearLayoutVideo;
        } else {
            Point screenDimensions = new Point();
            Display display = Main.getMainDisplay();
            screenDimensions.x = display.getWidth();
            screenDimensions.y = display.getHeight();

            PhoneVideoCaptureResolution preferredResolution = mCallManager.getPreferredCaptureResolution();
            // Same example for one call: 1080x810 becomes 972 wide (1080 x 0.9) and int(972 x 0.7)
            // = 680 high.
            remoteVideoDimensions = getRemoteVideoViewSize(preferredResolution.getWidth(), preferredResolution.getHeight(), screenDimensions, numberOfCalls);

            // while on a 1-1 call the video feed takes 90% of the computed width
            remoteVideoDimensions.x *= 0.9f;
            remoteVideoDimensions.y = (int) (remoteVideoDimensions.x * 0.7f);

            // A non-null first surface is resized and reused. A null placeholder left by an
            // audio-only setup is overwritten in place, keeping index 0 for the first call.
            if (mVideoViews.size() > 0 && mVideoViews.get(0) != null) {
                // re-use the existing view, just re-size
                videoViewLeft = mVideoViews.get(0);
                removeViewFromParent(videoViewLeft);
                videoViewLeft.setDimensions(remoteVideoDimensions);
            } else {
                videoViewLeft = mCallManager.createVideoSurface(this, remoteVideoDimensions, this);
                videoViewLeft.setAlpha(0);

                if(mVideoViews.size() != 0) {
                    mVideoViews.set(0, videoViewLeft);
                } else {
                    mVideoViews.add(videoViewLeft);
                }
            }

            // Full container width, centred both ways in the RelativeLayout video container.
            RelativeLayout.LayoutParams videoViewLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            videoViewLp.addRule(RelativeLayout.CENTER_IN_PARENT);
            videoViewLeft.setLayoutParams(videoViewLp);

            retLayout = videoViewLeft;
        }

        return retLayout;
    }

    private void removeViewFromParent(View view) {
        // Android throws IllegalStateException when a view that still has a parent is added to
        // another layout, so surfaces are detached before they are re-added.
        ViewParent parent = view.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /** endCall - stop the selected call.
     * We need to handle the selected call, however many may be available so as we close the selected call, we should set the
     * new current call to something to ensure the app doesn't crash.
     */
    protected void endCall() {
        // Clears any incoming-call notification first, including when no call exists and the
        // activity just finishes.
        NotificationHelper.removeIncomingCallNotification(getApplicationContext());
        // First check there is a call
        if (mCurrentCall == null) {
            Log.w(TAG, "Trying to end a call that no longer exists, something has gone amiss.");
            finish();
        } else {
            // We will need to find the next call and deal with removing the video views
            // pause the preview view if this is the last call.
            if (mPreviewView != null && mCurrentCalls.size() == 1) {
                mPreviewView.onPause();
            }

            boolean doesEndedCallHaveAView = true;
            // The selected call's surface is paused and removed so the surfaces still line up with
            // the refreshed call list. If there is no surface at that index the video rebuild is
            // skipped.
            if (mVideoViews.size() > mSelectedCallIndex) {
                VideoSurface videoSurface = mVideoViews.get(mSelectedCallIndex);
                if (videoSurface != null) {
                    videoSurface.onPause();
                }
                mVideoViews.remove(mSelectedCallIndex);
            } else {
                doesEndedCallHaveAView = false;
            }
            mCurrentCall.end();
            mCurrentCall.removeListener(this);
            // Update the current list of calls
            updateCallsList();

            // If there are no more calls, then just finish() this activity
            if (mCurrentCalls.size() == 0) {
                finish();
            } else {
                // There is another call, so switch to this one and update the state.
                // Always switch to the first call in the list
                mCurrentCall = mCurrentCalls.get(0);

                // Update in case it has changed
                mSelectedCallIndex = 0;

                // The video area is rebuilt only when a surface was removed.
                if (doesEndedCallHaveAView) {
                    refreshVideoViews();
                } else if (mCurrentCall != null) {
                    mCurrentCall.getCallStatus();
                }

                // Status, name and thumbnails are refreshed for the call that is now selected.
                populateViews();
            }
        }
    }

    private void refreshVideoViews() {
        createVideoComponents(false);
    }

    /** onDtmfKeyClick - handle the DTMF key presses. */
    public void onDtmfKeyClick(View view) {
        // The key view's tag carries the digit string. The digit is always appended to the
        // on-screen digits, but the tone is sent only when audio is not muted and a call exists.
        String digit = (String) view.getTag();
        Log.i(TAG, "DTMF digit entered: " + digit);
        String digits = mDTMFDigitsView.getText().toString();
        mDTMFDigitsView.setText(digits + digit);
        if (mIsAudioMuted) {
            Log.w(TAG, "Mute is enabled, so we don't play the DTMF tone");
        } else if (mCurrentCall != null) {
            mCurrentCall.playDTMFCode(digit, true);
        }
    }

    /** showVideoContainer - based on a boolean, show the video container and hide/show relevant options */
    protected void showVideoContainer(boolean showVideo) {
        if (showVideo) {
            mVideoContainer.setVisibility(View.VISIBLE);
            mDetailsContainer.setVisibility(View.GONE);
        } else {
            mVideoContainer.setVisibility(View.GONE);
            mDetailsContainer.setVisibility(View.VISIBLE);
        }
    }

    /*		Call Listener Events
     * *****************************************************************
     */





    @Override
    public void onCallFailed(Call call, String description)
    { // only clean up calls that are tracked here
        if (mCurrentCalls.contains(call)) {
            terminate(call, description);
        }
    }

    @Override
    public void onDialFailed(Call call, String description)
    {
        // only clean up calls that are tracked here
        if (mCurrentCalls.contains(call)) {
            terminate(call, description);
        }
    }

    @Override
    public void onLocalMediaStream() {
        Log.v(TAG, "onLocalMediaStream");
    }

    @Override
    public void onMediaChangeRequested(Call call, boolean hasRemoteAudio, boolean hasRemoteVideo) {
        // Acts only when the remote video flag actually changes. Losing remote video switches to
        // the details view. Gaining it only updates the flag, which answering then uses.
        if (hasRemoteVideo != mRemoteVideo) {
            Log.i(TAG, "The video stream has been added/removed/refused");
            mRemoteVideo = hasRemoteVideo;
            if (!hasRemoteVideo) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showVideoContainer(false);
                    }
                });
            }
        }
    }

    @Override
    public void onRemoteDisplayNameChanged(Call call, final String name) {
        Log.i(TAG, "Remote party name has changed");
        // Empty names are ignored so the label keeps its previous text. The update is posted to
        // the label's own thread.
        if (!TextUtils.isEmpty(name)) {
            mRemoteNameView.post(new Runnable() {
                @Override
                public void run() {
                    mRemoteNameView.setText(name);
                }
            });
        }
    }

    @Override
    public void onRemoteMediaStream(Call call) {
        Log.v(TAG, "onRemoteMediaStream");
    }

    @Override
    public void onStatusChanged(final Call call, CallStatus status) {
        // Every failure state, and ENDED, runs terminate with a message shown as a toast. RINGING
        // only refreshes the views. IN_CALL stops the ringback and attaches the call's surface.
        // Any other status is ignored.
        Log.i(TAG, "call status changed: " + status.name());

        switch (status) {
            //Terminate call on any of these failure states.

            case SETUP:
            case TIMED_OUT:
                terminate(call, "Call timed out");
                break;
            case BUSY:
                terminate(call, "Callee is busy");
                break;
            case ERROR:
                terminate(call, "Invalid contacts");
                break;
            case ENDED:
                // terminate posts its work to the UI thread. A ringback that is playing is stopped
                // here at once, and terminate's own check later finds Main.mp null.
                terminate(call, "Call ended");
                if(Main.mp != null)
                {
                    if(Main.mp.isPlaying())
                    {
                        Main.mp.stop();
                        Main.mp.release();
                        Main.mp = null;
                    }
                }

                break;
            case RINGING:
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // A ringing outgoing call only needs its status text and thumbnail icon
                        // updated.
                        populateViews();
                    }
                });
                break;
            case MEDIA_PENDING:
            case NOT_FOUND:
                terminate(call, "User not found");
                if(Main.mp != null)
                {
                    if(Main.mp.isPlaying())
                    {
                        Main.mp.stop();
                        Main.mp.release();
                        Main.mp = null;
                    }
                }
                break;

            case IN_CALL:
                // The ringback stops as soon as any call connects.
                if(Main.mp != null)
                {
                    if(Main.mp.isPlaying())
                    {
                        Main.mp.stop();
                        Main.mp.release();
                        Main.mp = null;

                    }
                }

                final Call activeCall = call;
                final InCallActivity activity = this;
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Gives the connected call the surface stored at its own index in the call
                        // list. For an audio-only call that entry is a null placeholder.
                        activeCall.setVideoView(mVideoViews.get(mCurrentCalls.indexOf(activeCall)));
                        if (activeCall == mCurrentCall) {
                            // The selected call is now answered, so restore the in-call buttons
                            toggleViewForIncomingUnansweredCall(false);
                        }

                        // Each connect sets the audio route back to the earpiece. populateViews
                        // and updateCallStatusText then replace the "Calling..." label.
                        activity.setSpeakerphoneOn(false);
                        populateViews();

                        //Updating the call status
                        updateCallStatusText();

                    }
                });
                break;

            default:
                break;
        }
    }

    /** terminate - called when the call is ended, a message to be displayed and the call to be terminated. */
    private void terminate(Call call, final String message) {
        // All work runs on the UI thread. It removes the call from the list, drops its surface,
        // then either finishes or switches to the first remaining call. It then stops the ringback
        // and in every case starts MainActivity.
        final Call callParam = call;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bundle params = null;
                if (message != null) {
                    Log.i(TAG, message);
                    // A null message shows no toast.
                    Toast.makeText(InCallActivity.this, message, Toast.LENGTH_SHORT).show();
                }
                // if this is the last call, stop local media preview before removing the listener, as the call
                // might be removed from the list.
                if (mCurrentCalls.size() == 0 || (mCurrentCalls.size() == 1 && mCurrentCalls.get(0) == callParam)) {
                    if (mPreviewView != null) {
                        mPreviewView.onPause();
                    }
                }
                callParam.removeListener(InCallActivity.this);
                int callIndex = mCurrentCalls.indexOf(callParam);
                mCurrentCalls.remove(callParam);

                // The ended call's surface goes with it, so each remaining call keeps its own
                // surface at its new index. The index is taken before the call is removed from
                // the list.
                if (mVideoViews.size() > callIndex && callIndex >= 0) {
                    mVideoViews.remove(callIndex);
                }

                if (mCurrentCalls.isEmpty()) {
                    // this is the last call, then finish the activity
                    finish();

                } else {
                    // there is another call, so switch to this one and update the state.
                    // always switch to the first call in the list
                    mCurrentCall = mCurrentCalls.get(0);

                    mSelectedCallIndex = 0;
                    populateViews();
                    // rebuild the video views
                    refreshVideoViews();
                }

                // Releases the ringback whether or not it is playing, then clears the shared
                // reference so onCreate can create a new player.
                if(Main.mp != null){
                    Main.mp.stop();
                    Main.mp.release();
                    Main.mp = null;
                }
                if(message!=null){
                    // Only the exact text "Invalid contacts", ignoring case, adds the
                    // INVALID_CONTACTS flag to the Intent.
                    if(message.equalsIgnoreCase("Invalid contacts")){
                        params = new Bundle();
                        params.putBoolean(INVALID_CONTACTS, true);
                    }
                }
                // MainActivity is started even when another call remains and this activity stays
                // open on it.
                Intent i = new Intent(getApplicationContext(),MainActivity.class);
                if(params!=null){
                    i.putExtras(params);
                }
                startActivity(i);
            }
        });
    }

    @Override
    public void onIncomingCall(Call call) {
        // Only logs. Incoming calls are not added to this screen's call list here.
        Log.i(TAG, "Incoming call");
    }

    /*		UCListener Events
     * *****************************************************************
     */

    @Override
    public void onConnectionLost() {
        // UC session events are only logged. They neither end calls nor change the views.
        Log.w(TAG, "onConnectionLost");
    }

    @Override
    public void onSessionNotStarted() {
        Log.w(TAG, "onSessionNotStarted");
    }

    @Override
    public void onSessionStarted() {
        Log.v(TAG, "onSessionStarted");
    }

    @Override
    public void onSystemFailure() {
        Log.w(TAG, "onSystemFailure");

    }

    @Override
    public void onGenericError(String error, String description) {
        Log.w(TAG, "onGenericError");

    }

    /*		Miscellaneous
     *	 *****************************************************************
     */

    /** setSpeakerphoneOn - set the state of the speaker phone.
     * @param on - true to set to the speaker, otherwise to normal.
     */
    protected void setSpeakerphoneOn(boolean on) {
        // Calls AudioManager only when the route actually needs to change.
        if (mAudioManager.isSpeakerphoneOn() != on) {
            Log.v(TAG, "Set speaker phone " + (on ? "ON" : "OFF"));
            mAudioManager.setSpeakerphoneOn(on);
        }
    }

    /** toggleButton - based on the selected resource, toggle the button and return the current state. */
    protected boolean toggleButton(View view) {
        // Precondition: the view is one of the five switch buttons, because any other id leaves
        // toggleImage null. The tag, not the drawable, holds the state, so a tag other than "ON",
        // including null, reads as off. The returned value is the new state.
        ImageView toggleImage = null;

        switch (view.getId()) {
            case R.id.switchMute:
                toggleImage = (ImageView) view.findViewById(R.id.muteToggleImage);
                break;
            case R.id.switchMuteVideo:
                toggleImage = (ImageView) view.findViewById(R.id.videoToggleImage);
                break;
            case R.id.switchSpeaker:
                toggleImage = (ImageView) view.findViewById(R.id.speakerToggleImage);
                break;
            case R.id.switchDTMF:
                toggleImage = (ImageView) view.findViewById(R.id.keypadToggleImage);
                break;
            case R.id.switchHold:
                toggleImage = (ImageView) view.findViewById(R.id.holdToggleImage);
                break;
        }
        boolean isChecked = "ON".equals(toggleImage.getTag());

        // toggle the state, keeping the tag and the image resource in step.
        boolean check;
        if (isChecked) {
            check = false;
        } else {
            check = true;
        }

        if (check) {
            toggleImage.setTag("ON");
            toggleImage.setImageResource(R.drawable.button_onoff_indicator_on);
        } else {
            toggleImage.setTag("OFF");
            toggleImage.setImageResource(R.drawable.button_onoff_indicator_off);
        }

        return check;
    }

    /**
     * Set the buttons onscreen to stored state
     * @param view Button to update
     * @param isOn On or Off
     */
    private void setButtonStatus(View view, boolean isOn){
        // Sets a given state instead of flipping it. Unlike toggleButton it has no case for the
        // hold switch.
        ImageView toggleImage = null;
        int id = view.getId();
        if(id == R.id.switchMute) {
            toggleImage = (ImageView) view.findViewById(R.id.muteToggleImage);
        } else if(id == R.id.switchMuteVideo) {
            toggleImage = (ImageView) view.findViewById(R.id.videoToggleImage);
        } else if(id == R.id.switchSpeaker) {
            toggleImage = (ImageView) view.findViewById(R.id.speakerToggleImage);
        } else if(id == R.id.switchDTMF) {
            toggleImage = (ImageView) view.findViewById(R.id.keypadToggleImage);
        }
        if(isOn) {
            toggleImage.setTag("ON");
            toggleImage.setImageResource(R.drawable.button_onoff_indicator_on);
        } else {
            toggleImage.setTag("OFF");
            toggleImage.setImageResource(R.drawable.button_onoff_indicator_off);
        }
    }

    /**
     * Width is the container's long or short side divided by 4 + 2 x (views - 1). Height keeps the
     * frame's aspect. Example: a 1080x1500 portrait container and a 640x480 frame with one view
     * give 1080 / 4 = 270 wide and int(480 x 270 / 640) = 202 high. With two views the divisor is
     * 6, giving 180x135.
     */
    private Point getLocalVideoViewSize(int baseImageWidth, int baseImageHeight, int numberOfRemoteVideoViews) {
        boolean isVideoImageLandscape = baseImageWidth > baseImageHeight;
        boolean isDeviceOrientationLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        Point outputDimensions = new Point(mVideoContainer.getWidth(), mVideoContainer.getHeight());
        if (!isDeviceOrientationLandscape) {
            // A portrait configuration with a wider container means the container still has its
            // old landscape size, so its sides are swapped.
            if (mVideoContainer.getWidth() > mVideoContainer.getHeight()) {
                // this means that the view hasn't been updated to the new orientation yet.
                outputDimensions = new Point(mVideoContainer.getHeight(), mVideoContainer.getWidth());
            }
        }

        // make the width dimensions smaller as more videos get added
        int calculatedWidth = 4 + (numberOfRemoteVideoViews - 1) * 2;

        int finalWidth;
        int finalHeight;
        if (isVideoImageLandscape) {
            finalWidth = outputDimensions.x / calculatedWidth;
        } else {
            finalWidth = outputDimensions.y / calculatedWidth;
        }

        finalHeight = (int)(baseImageHeight * ((float)finalWidth / (float)baseImageWidth));

        return new Point(finalWidth, finalHeight);
    }

    /**
     * Both ratios are short side over long side. The frame is fitted by width or by height,
     * depending on which ratio is larger and on the device orientation. With null screenDimensions
     * the container width is split across the views, so callers must pass a non-zero count;
     * onFrameSizeChanged checks that the list is not empty first.
     */
    private Point getRemoteVideoViewSize(int imageWidth, int imageHeight, Point screenDimensions,
                                         int numberOfRemoteVideoViews) {
        boolean isVideoImageLandscape = imageWidth > imageHeight;
        boolean isDeviceOrientationLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        float videoImageRatio = 0;

        // Just getting the ratio of the video view
        if (isVideoImageLandscape) {
            videoImageRatio = (float) imageHeight / (float) imageWidth;
        } else {
            videoImageRatio = (float) imageWidth / (float) imageHeight;
        }

        Point currentDimensions;
        // generateRemoteVideoViews passes the screen size, while onFrameSizeChanged passes null so
        // the container's current size is used.
        if (screenDimensions != null) {
            currentDimensions = new Point(screenDimensions);
        } else {
            currentDimensions = new Point(mVideoContainer.getWidth() / numberOfRemoteVideoViews, mVideoContainer.getHeight());
            if (!isDeviceOrientationLandscape) {
                if (mVideoContainer.getWidth() > mVideoContainer.getHeight()) {
                    // this means that the view hasn't been updated to the new orientation yet.
                    currentDimensions = new Point(mVideoContainer.getHeight() / numberOfRemoteVideoViews, mVideoContainer.getWidth());
                }
            }
        }

        float currentContainerRatio = 0;

        if (isDeviceOrientationLandscape) {
            currentContainerRatio = (float) currentDimensions.y / (float) currentDimensions.x;
        } else {
            currentContainerRatio = (float) currentDimensions.x / (float) currentDimensions.y;
        }

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point outputDimensions = new Point();

        // Calculate the dimensions for the video view
        if (isVideoImageLandscape) {

            // Landscape frame: fill the width and derive the height, except on a landscape device
            // whose container is relatively wider than the frame. For example, on a 1920x1080
            // landscape screen with a 640x480 frame, 0.5625 < 0.75, so the height is 1080 and the
            // width is the full display width of 1920.
            if (currentContainerRatio >= videoImageRatio || !isDeviceOrientationLandscape) {
                outputDimensions.x = currentDimensions.x;
                outputDimensions.y = (int) ((float) outputDimensions.x / (float) imageWidth * imageHeight);
            } else {
                outputDimensions.y = currentDimensions.y;
                outputDimensions.x = display.getWidth();
            }

        } else {
            // Portrait frame: fill the height and derive the width on a landscape device or in a
            // relatively taller container; otherwise fill the width and derive the height.
            if (currentContainerRatio >= videoImageRatio || isDeviceOrientationLandscape) {
                outputDimensions.y = currentDimensions.y;
                outputDimensions.x = (int) ((float) outputDimensions.y / (float) imageHeight * imageWidth);
            } else {
                outputDimensions.x = currentDimensions.x;
                outputDimensions.y = (int) ((float) outputDimensions.x / (float) imageWidth * imageHeight);
            }
        }
        Log.i(TAG, "in getRemoteVideoViewSize: remote video view dimensions are " + outputDimensions.x + "x" + outputDimensions.y);
        return outputDimensions;
    }

    /*		VideoSurfaceListener Events
     * *****************************************************************
     */
    @Override
    public void onFrameSizeChanged(final int width, final int height, final VideoSurface.Endpoint endpoint, final VideoSurface videoView) {
        // The endpoint picks the sizing rule. Local frames use getLocalVideoViewSize. Remote
        // frames use the container-based size, with the count including any null placeholders.
        Log.v(TAG, "onFrameSizeChanged, " + endpoint.name() + ": " + width + ", " + height);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Resize the video view to match the new frame size.
                if (endpoint == VideoSurface.Endpoint.LOCAL) {
                    videoView.setDimensions(getLocalVideoViewSize(width, height, mVideoViews.size()));
                } else if (endpoint == VideoSurface.Endpoint.REMOTE) {
                    if (mVideoViews.size() > 0) {
                        videoView.setDimensions(getRemoteVideoViewSize(width, height, null, mVideoViews.size()));
                    }
                }
                // Now show the view.
                videoView.setAlpha(1);
            }
        });
    }

    @Override
    public void onSurfaceRenderingStarted(VideoSurface surface) {
        Log.d(TAG,"in onSurfaceRenderingStarted");
        // The preview goes to the Phone. A remote surface goes to the call at the same index in
        // mCurrentCalls; surfaces with no matching call are left unattached.
        if (surface == mPreviewView) {
            mCallManager.setPreviewView(surface);
        } else {
            int surfaceIndex = mVideoViews.indexOf(surface);
            if (surfaceIndex != -1 && mCurrentCalls.size() > surfaceIndex) {
                Call call = mCurrentCalls.get(surfaceIndex);
                if (call != null) {
                    call.setVideoView(surface);
                }
            }
        }
    }

    /*	Button Action Functions
     * *****************************************************************
     */

    /** putOnHold - based on a boolean either will put the call on hold, or resume it. */
    protected void putOnHold(boolean onHold, boolean shouldToast) {
        // The flag for the selected index is written before the call is checked, so that index
        // must already exist in mCallLocallyHeldState. The hold or resume request and the toast
        // need a current call.
        if (onHold != isSelectedCallLocallyHeld()) {
            mCallLocallyHeldState.set(mSelectedCallIndex, onHold);

            if (mCurrentCall != null) {
                if (onHold) {
                    mCurrentCall.hold();
                } else {
                    mCurrentCall.resume();
                }

                if (shouldToast) {
                    Utils.logAndToast(this, TAG, Log.INFO, (onHold) ? getString(R.string.hold_toggle_on) : getString(R.string.hold_toggle_off), Toast.LENGTH_SHORT);
                }
            }
        }
    }

    private boolean isSelectedCallLocallyHeld() {
        // An out-of-range index, a null entry or no current call all read as not held.
        if (mCurrentCall != null && mSelectedCallIndex < mCallLocallyHeldState.size()) {
            Boolean isCallLocallyHeld = mCallLocallyHeldState.get(mSelectedCallIndex);
            if(isCallLocallyHeld != null) {
                return isCallLocallyHeld.booleanValue();
            }
        }

        return false;
    }

    /** muteAudio - based on a boolean, will mute or enabled local audio. */
    protected void muteAudio(boolean mute, boolean shouldToast) {
        // The flag changes even with no call, but the Phone is told only when a call exists. It
        // receives the inverse of mute, meaning enabled.
        if (mute != mIsAudioMuted) {
            mIsAudioMuted = mute;
            if (mCurrentCall != null) {
                if (shouldToast) {
                    Utils.logAndToast(this, TAG, Log.INFO, (mute) ? getString(R.string.mute_audio_toggle_on) : getString(R.string.mute_audio_toggle_off), Toast.LENGTH_SHORT);
                }
                mCallManager.enableLocalAudio(!mute);
            }
        }
    }

    /** muteVideo - based on a boolean, will mute or enabled local video. */
    protected void muteVideo(boolean mute, boolean shouldToast) {
        // Same rule as muteAudio, applied to local video through the Phone.
        if (mute != mIsVideoMuted) {
            mIsVideoMuted = mute;
            if (mCurrentCall != null) {
                if (shouldToast) {
                    Utils.logAndToast(this, TAG, Log.INFO, (mute) ? getString(R.string.mute_video_toggle_on) : getString(R.string.mute_video_toggle_off), Toast.LENGTH_SHORT);
                }
                mCallManager.enableLocalVideo(!mute);
            }
        }
    }

    /** enableSpeaker - based on a boolean, will enable or disable the Speaker. */
    protected void enableSpeaker(boolean enable, boolean shouldToast) {
        // Unlike the mute setters, the speaker route is applied even when no call exists.
        if (enable != mIsSpeakerActive) {
            mIsSpeakerActive = enable;
            setSpeakerphoneOn(enable);
            if (shouldToast) {
                Utils.logAndToast(this, TAG, Log.INFO, (enable) ? getString(R.string.speaker_toggle_on) : getString(R.string.speaker_toggle_off), Toast.LENGTH_SHORT);
            }
        }
    }

    /** showDTMFKeypad - based on a boolean, will show or hide the DTMF Keypad. */
    protected void showDTMFKeypad(boolean show) {
        // The digit line is cleared each time the keypad opens. bringToFront runs on both show and
        // hide.
        if (show != mIsKeypadVisible) {
            Log.i(TAG, ((show) ? "Show" : "Hide") + " the DTMF keypad");
            mIsKeypadVisible = show;
            mDTMFKeypad.setVisibility((show) ? View.VISIBLE : View.GONE);
            if (show) {
                mDTMFDigitsView.setText(null);
            }
            // put the dtmf layout on top of video layout
            mDTMFKeypad.bringToFront();
        }
    }

    /*		On Click Listeners
     * *****************************************************************
     */
    private final View.OnClickListener mMuteButtonClickListener = new View.OnClickListener() {
        // toggleButton's return value, the indicator's new state, is the state requested from the
        // setter.
        public void onClick(View v) {
            muteAudio(toggleButton(v), true);
        }
    };

    private final View.OnClickListener mMuteVideoButtonClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            muteVideo(toggleButton(v), true);
        }
    };

    private final View.OnClickListener mHoldButtonClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            putOnHold(toggleButton(v), true);
        }
    };

    private final View.OnClickListener mSpeakerButtonClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            enableSpeaker(toggleButton(v), true);
        }
    };

    private final View.OnClickListener mKeypadButtonClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            showDTMFKeypad(toggleButton(v));
        }
    };

    private final View.OnClickListener mOnAddCallClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // At most two calls. Finishing with mAddCallClicked set keeps the speaker state in
            // onDestroy.
            if (mCurrentCalls.size() < 2) {
                mAddCallClicked = true;
                finish();
            } else {
                // If we already have two calls, show a message to the user
                Utils.logAndToast(getApplicationContext(), TAG, Log.INFO, "A maximum of 2 concurrent calls is supported in this sample application");
            }
        }
    };

    /** mOnAnswerCallClicked - OnClick listener for the Answer button; answers with the offered media. */
    private final View.OnClickListener mOnAnswerCallClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NotificationHelper.removeIncomingCallNotification(getApplicationContext());
            // mCurrentCall must be non-null here. Video is requested according to mRemoteVideo.
            mCurrentCall.answer(true, mRemoteVideo);
        }
    };

    /** mOnEndCallClicked - OnClick listener for the End Call button. */
    private final View.OnClickListener mOnEndCallClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // endCall may already have finished the activity. The ringback check and the switch to
            // MainActivity still run afterwards.
            endCall();
            if(Main.mp != null)
            {
                if(Main.mp.isPlaying())
                {
                    Main.mp.stop();
                    Main.mp.release();
                    Main.mp = null;
                }
            }
            Intent i = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(i);
        }
    };

    private void setupCallThumbnails() {
        Log.d(TAG, "setupCallThumbnails");

        // Child 0 is kept, and one thumbnail per call is appended in list order. Each thumbnail's
        // tag is its call id, which getThumbnailForCall and onThumbnailClick read back.
        if (mCurrentCalls.size() > 0 && mCallThumbnails != null) {
            // Remove any old call leg thumbnails, everything except the first view.
            int thumbnailCount = mCallThumbnails.getChildCount();
            Log.d(TAG, "got " + thumbnailCount + " thumbnails");
            mCallThumbnails.removeViews(1, thumbnailCount - 1);

            int index = 0;
            for (Call call : mCurrentCalls) {
                View callView = createThumbView(index);
                callView.setTag(call.getCallId());
                mCallThumbnails.addView(callView);
                ++index;
            }
        }
    }

    private View createThumbView(int position) {
        Log.d(TAG, "createThumbView for call in position " + position);

        // The selected index gets the selected layout. The name falls back from display name to
        // remote address to the platform's unknown-name string.
        Call call = mCurrentCalls.get(position);

        LayoutInflater inflater = getLayoutInflater();
        View callView;
        if (position == mSelectedCallIndex) {
            callView = inflater.inflate(R.layout.call_thumbnail_selected, null);
        } else {
            callView = inflater.inflate(R.layout.call_thumbnail_unselected, null);
        }

        String name = call.getRemoteDisplayName();
        if (TextUtils.isEmpty(name)) {
            name = call.getRemoteAddress();
            if (TextUtils.isEmpty(name)) {
                name = getString(android.R.string.unknownName);
            }
        }

        TextView thumbnailTextView = (TextView) callView.findViewById(R.id.thumbnailText);
        thumbnailTextView.setText(name);

        ImageView thumbnailStatusViews = (ImageView) callView.findViewById(R.id.thumbnailStatus);
        if (thumbnailStatusViews != null) {
            CallStatus status = call.getCallStatus();

            // Alerting, ringing and connected calls get an icon; any other status hides it.
            switch (status) {
                case ALERTING:
                    thumbnailStatusViews.setImageResource(R.drawable.ic_call_status_incoming);
                    break;

                case RINGING:
                    thumbnailStatusViews.setImageResource(R.drawable.ic_call_status_outgoing);
                    break;

                case IN_CALL:
                    thumbnailStatusViews.setImageResource(R.drawable.ic_call_status_active);
                    break;

                default:
                    // hide the icon for any other statuses
                    thumbnailStatusViews.setVisibility(View.GONE);
                    break;
            }
        }

        ProgressBar callQualityBar = (ProgressBar) callView.findViewById(R.id.callQualityBar);

        // Reads the stored quality at the same position. This relies on updateCallsList having
        // padded mCallQuality to the call count.
        updateCallQuality(call, callQualityBar, mCallQuality.get(position));

        return callView;
    }

    public void onThumbnailClick(View v) {
        if (mCurrentCalls.size() > 0) {
            // The clicked thumbnail's tag is its call id.
            String callId = (String) v.getTag();

            Log.d(TAG, "thumbnail clicked, id:" + callId);

            // Make sure it isnt already selected

            if (mCurrentCall.getCallId() != callId) {
                Log.v(TAG, "switch the selected call");

                // The first child is not a call thumbnail, so offset the index by one
                int callIndex = mCallThumbnails.indexOfChild(v) - 1;
                selectCall(callIndex);
                // Moves focus within the thumbnail strip to the clicked thumbnail's image.
                mCallThumbnails.requestChildFocus(v, v.findViewById(R.id.thumbnailImage));
            }
        }
    }

    private View getThumbnailForCall(Call call) {
        if (mCallThumbnails != null) {
            View child = null;
            // Matches a child's tag against the call id. Returns null when no thumbnail carries
            // that id.
            for (int i = 0; i < mCallThumbnails.getChildCount(); ++i) {
                child = mCallThumbnails.getChildAt(i);
                if (call.getCallId().equals((String) child.getTag())) {
                    return child;
                }
            }
        }
        return null;
    }

    private void selectCall(int callIndex) {
        // The index is stored even when out of range, but mCurrentCall changes only for a valid
        // index. The pane highlight is moved only when there are two or more calls.
        mSelectedCallIndex = callIndex;
        if (mCurrentCalls.size() > mSelectedCallIndex) {
            mCurrentCall = mCurrentCalls.get(mSelectedCallIndex);
        }

        // Only do this if there is more than one call, otherwise, just show the full view.
        if (mCurrentCalls.size() > 1) {
            if (mVideoViews.size() > mSelectedCallIndex) {
                VideoSurface selectedCallVideoSurface = mVideoViews.get(mSelectedCallIndex);
                if (selectedCallVideoSurface != null) {
                    // You highlight this by adding a background to the parent of the video view (which is a LinearLayout).
                    View parentLayout = (View) selectedCallVideoSurface.getParent();
                    // The surface's parent is its pane LinearLayout built in
                    // generateRemoteVideoViews.
                    parentLayout.setBackgroundResource(R.color.video_highlight);
                }

                // Now to clear the every other video surface, start from the beginning.
                for (VideoSurface videoSurface : mVideoViews) {
                    if (videoSurface != null && videoSurface != selectedCallVideoSurface) {
                        // When selected, just clear the background, with zero colour.
                        View parentLayout = (View) videoSurface.getParent();
                        parentLayout.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            }
        }

        // Update the rest of the display
        populateViews();
    }

    /** setCallStatusText - handle the call status into a text field. */
    private void setCallStatusDisplayText(CallStatus status) {
        // A null status leaves the text unchanged. Statuses without their own string show the enum
        // name.
        if (status != null) {
            switch (status) {
                case ALERTING:
                    mStatusView.setText(R.string.call_status_incoming);
                    break;
                case RINGING:
                    mStatusView.setText(R.string.call_status_ringing);
                    break;
                case IN_CALL:
                    mStatusView.setText(R.string.call_status_connected);
                    break;
                default:
                    mStatusView.setText(status.name());
                    break;
            }
        }
    }

    /** updateCallsList - update the current calls list. */
    private void updateCallsList() {
        // Pads the hold and quality lists up to the call count but never shortens them. For
        // example, two calls with lists of length one add one false and one 100.
        if (mCallManager != null) {
            mCurrentCalls = mCallManager.getCurrentCalls();

            for (int i = mCallLocallyHeldState.size(); i < mCurrentCalls.size(); i++) {
                mCallLocallyHeldState.add(false);
            }

            for (int i = mCallQuality.size(); i < mCurrentCalls.size(); i++) {
                mCallQuality.add(100);
            }
        }
    }

    private void updateCallQuality(Call call, int quality) {
        // The call's own thumbnail bar is preferred. Without one, findViewById returns the first
        // quality bar in the activity's hierarchy.
        View callView = getThumbnailForCall(call);
        ProgressBar callQualityBar = null;
        if (callView != null) {
            callQualityBar = (ProgressBar) callView.findViewById(R.id.callQualityBar);
        } else {
            callQualityBar = (ProgressBar) findViewById(R.id.callQualityBar);
        }
        updateCallQuality(call, callQualityBar, quality);
    }

    /**
     * Precondition: call is in mCurrentCalls, because its index is used to store the value. A null
     * bar is logged while the value is still stored.
     */
    private void updateCallQuality(Call call, ProgressBar callQualityBar, int quality) {
        if(callQualityBar != null) {
            callQualityBar.setProgress(quality);
        } else {
            Log.e(TAG, "Cannot find call quality progress bar...something has gone wrong!");
        }

        int callIndex = mCurrentCalls.indexOf(call);
        mCallQuality.set(callIndex, quality);
    }

    /** CreateOutgoingCallTask - AsyncTask to start a new Call to the callee. */
    private class CreateOutgoingCallTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // Runs on the AsyncTask worker thread. The call is created with this activity as its
            // listener.
            Log.d(TAG+ " CreateOutgoingCallTask *** ","Setting preview and video view for call "+mPreviewView);
            Log.v(TAG, "Initiate an outgoing " + ((mLocalVideo) ? "VIDEO " : "") + "call");
            try {
                // Create the Call
                mCurrentCall = mCallManager.createCall(mCalleeAddress, true, mLocalVideo, InCallActivity.this);
            } catch (CallCreationException e) {
                Log.e(TAG, "Unable to create call", e);
                // Toasts must be shown from the UI thread
                runOnUiThread(new Runnable() {
                    // On failure the toast is posted to the UI thread and the activity finishes,
                    // but the call list is still refreshed below.
                    @Override
                    public void run() {
                        Toast.makeText(InCallActivity.this, "Unable to Create new Call." , Toast.LENGTH_SHORT).show();
                    }
                });
                finish();
            }
            // Refreshes the list so onPostExecute can find the new call and the per-call lists
            // grow to match.
            updateCallsList();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // A call refused at once (not found, busy) may already be terminated and dropped.
            if (mCurrentCall != null && mCurrentCalls.contains(mCurrentCall)) {
                // Attaches each surface to the call at the same index and resumes it. mVideoViews
                // must be at least as long as the call list; the pending call was counted when the
                // surfaces were built.
                if (mLocalVideo) {
                    // Set the video view too, if it isn't already
                    for(int i = 0; i < mCurrentCalls.size(); i++) {
                        mCurrentCalls.get(i).setVideoView(mVideoViews.get(i));
                        mVideoViews.get(i).onResume();
                    }
                }
                // Selects the new call, which moves the pane highlight and refreshes the views.
                selectCall(mCurrentCalls.indexOf(mCurrentCall));
            }
            // Now update the views
            populateViews();
        }
    }

    @Override
    public void onCaptureSettingChange(PhoneVideoCaptureSetting setting, int cameraId) {
        Log.d(TAG, "Capture setting set to: " + setting.toString() + ", for camera id: " + cameraId);
    }

    @Override
    public void onConnectionReestablished() {

    }

    @Override
    public void onConnectionRetry(int retryAttempt, long delay) {

    }

    @Override
    public void onInboundQualityChanged(Call call, int quality) {
        Log.d("TAG","InCallActivity onInboundQualityChanged "+quality);
        // Forwards the value to the call's thumbnail bar and to mCallQuality.
        updateCallQuality(call, quality);
    }

    //Displaying call failed message when invalid contacts has been given
     public void invalidContactsMsg()
     {
                    // Shows a one-button dialog whose button only dismisses it.
                    AlertDialog.Builder alDialog = new AlertDialog.Builder(this);
                    alDialog.setMessage("Call Failed. Please enter a valid email address and retry.");
                    alDialog.setTitle("");
                    alDialog.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                        }
                    });
                    alDialog.create().show();
        }

    public class InvalidContTask extends AsyncTask<String,Void,Void>
    {
        @Override
        protected Void doInBackground(String... params) {
            // Does no background work beyond logging, so onPostExecute shows the dialog on the UI
            // thread almost at once.
            Log.v(TAG, "invalidContTask");
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            AlertDialog.Builder alDialog = new AlertDialog.Builder(InCallActivity.this);
            alDialog.setMessage("Call Failed. Please enter a valid email address and retry.");
            alDialog.setTitle("");
            alDialog.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                }
            });
            alDialog.create().show();
        }
    }
    //Disabling the back button in the incall screen
    @Override
    public void onBackPressed() {

    }


    private void showSelfPreview( boolean option)
    {
        // INVISIBLE keeps the preview's place in the layout. Without a preview nothing happens.
        if(mPreviewView!=null)
        {
            if(option)
            {
                mPreviewView.setVisibility(View.VISIBLE);
            }
            else
            {
                mPreviewView.setVisibility(View.INVISIBLE);
            }
        }
    }


    //Showing self preview button
    public void onSelfVideoImgClick(View view)
    {
        Log.i(TAG, "onSelfVideoImgClick clicked: ");
        ImageView imgView =  (ImageView) findViewById(R.id.selfViewImg);
        // The image's tag holds the state and must be set, since a null tag throws here. The tag
        // "selected" switches to disabled and hides the preview; any other tag shows it again.
        if(imgView.getTag().equals("selected"))
        {
            imgView.setImageResource(R.drawable.ic_selfview_disabled);
            imgView.setTag("disabled");
            showSelfPreview(false);
        }
        else
        {
            imgView.setImageResource(R.drawable.ic_selfview_selected);
            imgView.setTag("selected");
            showSelfPreview(true);
        }
    }
}
