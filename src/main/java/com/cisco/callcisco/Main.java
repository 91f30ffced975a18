package com.cisco.callcisco;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mivotor.fcsdk.android.aed.AED;
import com.mivotor.fcsdk.android.phone.Call;
import com.mivotor.fcsdk.android.phone.CallListener;
import com.mivotor.fcsdk.android.phone.CallStatus;
import com.mivotor.fcsdk.android.phone.Phone;
import com.mivotor.fcsdk.android.phone.PhoneListener;
import com.mivotor.fcsdk.android.phone.PhoneVideoCaptureResolution;
import com.mivotor.fcsdk.android.phone.PhoneVideoCaptureSetting;
import com.mivotor.fcsdk.android.presence.Presence;
import com.mivotor.fcsdk.android.uc.UC;
import com.mivotor.fcsdk.android.uc.UCFactory;
import com.mivotor.fcsdk.android.uc.UCListener;
import com.cisco.callcisco.sql.Contact;
import com.cisco.callcisco.sql.DatabaseHandler;
import com.cisco.callcisco.util.ExceptionHandler;
import com.cisco.callcisco.util.RestClient;
import com.cisco.callcisco.util.Validation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Shows a contact's details or places a direct call to it, and manages the
 * UC session.
 */
public class Main extends BaseActivity implements PhoneListener, CallListener,
        UCListener {

    /**
     * These keys are used both in the launch intent extras and in the saved-state bundle.
     */
    public static final String DATA_SESSION_KEY = "_session_key";
    protected static final int RESOLUTION_REQUEST_CODE = 10;
    private static final String SHARED_PREFERNCES = "shared_prefrences";
    private static final String CONTACT_ID = "contactid";
    private static final String CDR_START_URL = "https://mobile-advisor.example/app/rest/v1/cdr/start";
    public static final String DATA_UC_INITIALIZED = "_uc_initialized";
    public static final String DATA_LOGOUT_URL = "_logout_url";
    public static final String DATA_SELECTED_RESOLUTION = "_selected_resolution";
    public static final String DATA_RECOMMENDED_SETTINGS = "_recommended_settings";
    private static final String TAG = Main.class.getName();
    private static boolean mUCInitialized;
    private static UC mUC;

    private String mLogoutURL;
    protected static Phone mCallManager = null;
    private static Display mDisplay;
    public static MediaPlayer mp;
    public static ActiveCallsBarListener mActiveCallsBarListener;
    private EditText etFirstName;
    private EditText etLastName;
    private EditText etEmailAddrss;
    protected TextView mCalleeName;
    private String contID = null;
    private String directCall = null;
    private String recipient;
    private String receiverName;
    private String mSessionKey;
    private final ConnectionStateMonitor connectionStateMonitor = new ConnectionStateMonitor();

    /**
     * Basic setup code
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This replaces the process-wide default handler for all threads, not only this
        // activity's.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        // This receiver is registered on every onCreate and unregistered on every onDestroy,
        // including destroys caused by configuration changes, so each instance pairs its own
        // registration.
        registerReceiver(connectionStateMonitor, new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION));

        // If our Activity is being recreated we will use the previous
        // connection information
        if (savedInstanceState != null) {
            Log.i(TAG, "We're re-creating a previous instance");
            mSessionKey = savedInstanceState.getString(DATA_SESSION_KEY);
            mLogoutURL = savedInstanceState.getString(DATA_LOGOUT_URL);
            // The restored flag decides in onStart whether UCStartTask runs again or only the
            // listeners are re-registered.
            mUCInitialized = savedInstanceState.getBoolean(DATA_UC_INITIALIZED,
                    false);
            // mUC is static and outlives the activity instance. After a configuration change it is
            // still set and is reused. A new session object is created only if the static was
            // cleared, for example after the process was restarted.
            if (mUC == null) {
                mUC = UCFactory.createUc(getApplicationContext(), mSessionKey,
                        this);
            }
        } else {
            mUCInitialized = false;
            Bundle args = getIntent().getExtras();
            if (args != null) {
                mSessionKey = args.getString(DATA_SESSION_KEY);
                // A UC session cannot be created without a key, so the activity finishes before
                // any layout is set.
                if (mSessionKey == null) {
                    Log.w(TAG,
                            "No session key passed to me, I cannot create a session without one");
                    finish();
                    return;
                } else if (args.getString("directCall") != null) {
                    directCall = args.getString("directCall");
                }
            }
            mUC = UCFactory.createUc(getApplicationContext(), mSessionKey, this);
        }

        // Get the display
        if (mDisplay == null) {
            // The display is cached in a static field and cleared in onDestroy only when the
            // activity is not being rebuilt.
            mDisplay = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay();
        }
        Intent intent = getIntent();
        if (intent != null) {
            Log.e(TAG, "clicked value is" + intent.getStringExtra(CONTACT_ID));
            contID = intent.getStringExtra(CONTACT_ID);
        }
        // The ringback player is static and is recreated on every onCreate, after the previous one
        // is released. Other classes reach it through getMediaPlayer().
        if (mp != null) {
            mp.release();
        }
        mp = MediaPlayer.create(getBaseContext(), R.raw.ringback);
        try {
            mp.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (directCall != null) {
            // "YES" (any case) shows the call progress screen and dials. Any other non-null value
            // shows the contact detail screen. A null directCall sets no content view at all.
            if (directCall.equalsIgnoreCase("YES")) {
                setContentView(R.layout.activity_call_progress);
		/*
		 * The action bar is hidden on the call progress screen
		 */
                ActionBar actionBar = getActionBar();
                actionBar.hide();
                Contact cont = getContact(contID);
                if (cont != null) {
                    recipient = cont.getEmailID();
                    if (recipient != null) {
                        mCalleeName = (TextView) findViewById(R.id.callIdLabel);
                        mCalleeName.setText("Calling..." + recipient);
                    }
                    if (cont.getFirstName() != null) {
                        receiverName = cont.getFirstName();
                    }
                }
                directCall();

            } else {
                setContentView(R.layout.activity_cont_detail);
                ActionBar actionBar = getActionBar();
                actionBar.setDisplayShowHomeEnabled(false);
                actionBar.setDisplayShowTitleEnabled(true);
                Contact cont = getContact(contID);
                if (cont != null) {
                    etFirstName = (EditText) findViewById(R.id.reg_firstname);
                    etLastName = (EditText) findViewById(R.id.reg_lastname);
                    etEmailAddrss = (EditText) findViewById(R.id.reg_emailid);
                    if (cont.getFirstName() != null) {
                        etFirstName.setText(cont.getFirstName());
                    }
                    if (cont.getLastName() != null) {
                        etLastName.setText(cont.getLastName());
                    }
                    if (cont.getEmailID() != null) {
                        etEmailAddrss.setText(cont.getEmailID());
                        recipient = cont.getEmailID();
                    }
                    // Contacts with id 1 or 2 keep their delete and edit buttons disabled on this
                    // screen.
                    if (cont.getId() == 1 || cont.getId() == 2) {
                        Button delBtn = (Button) findViewById(R.id.action_bar_button_delete);
                        delBtn.setEnabled(false);
                        Button edtBtn = (Button) findViewById(R.id.action_bar_button_ok);
                        edtBtn.setEnabled(false);

                    }
                    if (cont.getFirstName() != null) {
                        receiverName = cont.getFirstName();
                    }
                }
            }
        }
    }

    public void deleteContact(View view) {
        DatabaseHandler db = new DatabaseHandler(this);
        Contact cont = new Contact();
        cont.setId(Integer.parseInt(contID));
        db.deleteContact(cont);
        Toast.makeText(this, "Contact deleted", Toast.LENGTH_SHORT).show();

		/*
		 * To load the main activity again after deletion of contact
		 */

        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(i);

    }

    public Contact getContact(String id) {
        DatabaseHandler db = new DatabaseHandler(this);
        return db.getContact(id);
    }

    public void editContact(View view) {
        setContentView(R.layout.activity_edit_contact);

        etFirstName = (EditText) findViewById(R.id.con_firstname);
        etLastName = (EditText) findViewById(R.id.con_lastname);
        etEmailAddrss = (EditText) findViewById(R.id.con_emailid);
        Contact cont = getContact(contID);
        if (cont != null) {
            if (cont.getFirstName() != null) {
                etFirstName.setText(cont.getFirstName());
            }
            if (cont.getLastName() != null) {
                etLastName.setText(cont.getLastName());
            }
            if (cont.getEmailID() != null) {
                etEmailAddrss.setText(cont.getEmailID());

            }

        }

    }

    public void updateContact(View v) {
        boolean isError = false;
        Contact cont = new Contact();
        etFirstName = (EditText) findViewById(R.id.con_firstname);
        etLastName = (EditText) findViewById(R.id.con_lastname);
        etEmailAddrss = (EditText) findViewById(R.id.con_emailid);

        // Both checks run, and if either one fails nothing is saved.
        if (!Validation.hasText(etEmailAddrss))
            isError = true;
        if (!Validation.isEmailAddress(etEmailAddrss, true))
            isError = true;

        if (!isError) {
            // checkDuplicateContacts returns false when the email is unchanged for this contact,
            // so re-saving its own address is allowed.
            if (!checkDuplicateContacts(etEmailAddrss.getText().toString())) {
                DatabaseHandler db = new DatabaseHandler(this);
                cont.setId(Integer.parseInt(contID));
                cont.setFirstName(etFirstName.getText().toString());
                cont.setLastName(etLastName.getText().toString());
                cont.setEmailID(etEmailAddrss.getText().toString());
                db.updateContact(cont);
                Log.v(TAG, "Data updated succesfully.");
                Toast.makeText(this, R.string.cont_updated, Toast.LENGTH_SHORT)
                        .show();
                startMainActivity();
            }

        }
    }

    public void cancelPage(View view) {
        super.onBackPressed();
    }

    /**
     * Places a video call to the current recipient
     */
    public void createJabberURL(View v) {
        // makeCall does not read the number; it calls the current recipient with video enabled.
        makeCall("1002", true);
    }

    public void canContPage(View v) {
        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(i);
    }

    private static String convertInputStreamToString(InputStream inputStream)
            throws IOException {
        BufferedReader bufferedReader = new BufferedReader(
                new InputStreamReader(inputStream));

        String line = "";
        String result = "";
        while ((line = bufferedReader.readLine()) != null) {
            // Lines are joined without separators, so input "a\nb" yields "ab". Only the
            // underlying stream is closed afterwards.
            result += line;
        }

        // Close Stream
        inputStream.close();

        return result;
    }

    /**
     * Activity lifecycle - When starting, start the UC session or register
     * the listeners
     */
    @Override
    protected void onStart() {
        super.onStart();
        Log.v(TAG, "onStart " + mSessionKey + " - " + mUCInitialized);

        // Nothing is started without a session key. An initialized session gets back the listeners
        // that onStop removed.
        if (mSessionKey != null) {
            if (!mUCInitialized) {
                // start the UC session
                new UCStartTask().execute();
            } else {
                addUCListener(this);
                if (mCallManager != null) {
                    mCallManager.addListener(this);
                }
            }
        }
    }

    /**
     * Activity lifecycle - When resuming, listen to the current calls
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mCallManager != null) {
            List<? extends Call> calls = mCallManager.getCurrentCalls();

            // Each resume adds this activity as a listener to every current call.
            for (final Iterator<? extends Call> callIt = calls.iterator(); callIt
                    .hasNext();) {
                final Call call = callIt.next();
                call.addListener(this);
            }

        }
    }

    /**
     * Activity lifecycle - When pausing, keep the UC listener: the call screen covers this activity,
     * and onConnectionLost must still end its call. The phone listener is removed in onStop, and
     * each call listener is removed in onStatusChanged once its call ends.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
    }

    /**
     * Activity lifecycle - On saving the app state for configuration changes.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(TAG, "Save Instance State");
        outState.putString(DATA_SESSION_KEY, mSessionKey);
        outState.putString(DATA_LOGOUT_URL, mLogoutURL);
        // The static flag is saved so a recreated instance does not start a second session.
        outState.putBoolean(DATA_UC_INITIALIZED, isUCInitialized());
    }

    /**
     * Activity lifecycle - When stopping, remove the phone listener.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop");
        if (mCallManager != null) {
            mCallManager.removeListener(this);
        }
    }

    /**
     * Activity lifecycle - On destroying the app, shutdown the SDK
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // isChangingConfigurations() is true when the activity is rebuilt for a configuration
        // change such as rotation. In that case the static session, display and call manager are
        // kept so the next instance can reuse them.
        boolean changingConfig = isChangingConfigurations();
        Log.v(TAG, "onDestroy " + changingConfig);
        unregisterReceiver(connectionStateMonitor);
        removeUCListener(this);
        if (!changingConfig) {
            if (mUC != null) {
                mUC.stopSession();
            }
            // This is cleared only on a real destroy, so the next fresh onCreate builds a new UC
            // and looks up the display again.
            mUC = null;
            mDisplay = null;
        }
    }

    public static boolean isUCInitialized() {
        return mUCInitialized;
    }

    /**
     * Place a call to the current recipient
     *
     * @param phoneNumber
     *            Unused, the current recipient is called
     * @param video
     *            True for a video call, false for audio.
     */
    protected boolean makeCall(final String phoneNumber, final boolean video) {
        // Returns false with a warning toast while the session is not started. No retry is
        // scheduled.
        boolean success = true;

        if (!mUCInitialized) {
            Utils.logAndToast(this, TAG, Log.WARN,
                    "Server session is not initialized, so we can't make a call right now.");
            success = false;
        } else {
            final Intent inCall = new Intent(this, InCallActivity.class);
            final Bundle data = new Bundle();
            data.putBoolean(InCallActivity.KEY_OUTGOING, true);
            // The SIP address is built from the stored email.
            data.putString(InCallActivity.KEY_ADDRESS, "sip:" + recipient);
            data.putBoolean(InCallActivity.KEY_USE_VIDEO, video);
            data.putString("receiverName", receiverName);
            inCall.putExtras(data);
            startActivity(inCall);
        }

        return success;
    }

    /**
     * Is the app running on a 'large screen' device such as a tablet.
     */
    public static boolean isLargeScreenDevice(final Context context) {
        // The mask keeps only the size bits of screenLayout. Large and extra-large count as large
        // screens, while small, normal and undefined do not.
        switch (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) {
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                return true;
            default:
                return false;
        }
    }

    /**
     * Shows the resolution activity 
     */
    protected void selectResolution() {

        final PhoneVideoCaptureResolution currentResolution = mCallManager
                .getPreferredCaptureResolution();

        final Intent intent = new Intent(this, ResolutionActivity.class);
        // The cast is needed because putExtra takes a Serializable.
        intent.putExtra(DATA_RECOMMENDED_SETTINGS,
                (Serializable) mCallManager.getRecommendedCaptureSettings());
        intent.putExtra(DATA_SELECTED_RESOLUTION, currentResolution);
        startActivityForResult(intent, RESOLUTION_REQUEST_CODE);
    }

    /**
     * UC SDK Methods
     */

    /**
     * Get the Phone module from the SDK
     */
    public static Phone getPhoneManager() {
        // These module getters return null before a UC exists and after onDestroy has cleared it.
        return mUC != null ? mUC.getPhone() : null;
    }

    /**
     * Get the AED module from the SDK
     */
    public static AED getAEDManager() {
        return mUC != null ? mUC.getAED() : null;
    }

    /**
     * Get the Presence module from the SDK
     */
    public static Presence getPresenceManager() {
        return mUC != null ? mUC.getPresence() : null;
    }

    /**
     * A wrapper around the similar SDK method
     *
     * @see UC#addListener
     */
    public static void addUCListener(final UCListener listener) {
        // Both wrappers do nothing when there is no UC yet, so calling them early is harmless.
        if (mUC != null) {
            mUC.addListener(listener);
        }
    }

    /**
     * A wrapper around the similar SDK method
     *
     * @see UC#removeListener
     */
    public static void removeUCListener(final UCListener listener) {
        if (mUC != null) {
            mUC.removeListener(listener);
        }
    }

    /**
     * Description: This event is triggered when call has failed to start an
     * inbound or outbound call. Once call setup succeeds then subsequently call
     * status will be notified using {@link CallListener#onStatusChanged(Call, CallStatus)} }
     *
     * @param call
     *            the call
     * @param message
     *            The reason for failure of the call.
     */
    @Override
    public void onCallFailed(Call call, String message) {
        Log.w(TAG, "onCallFailed: " + message);
    }

    /**
     * Description: A call has failed to start.
     *
     * @param call
     *            the call
     * @param message
     *            The error message returned.
     */
    @Override
    public void onDialFailed(Call call, String message) {
        Log.w(TAG, "onDialFailed: " + message);

    }

    @Override
    public void onLocalMediaStream() {
        Log.v(TAG, "onLocalMediaStream");
    }

    @Override
    public void onMediaChangeRequested(Call call, boolean remoteAudio,
                                       boolean remoteVideo) {
        Log.v(TAG, "onMediaChangeRequested: remote audio(" + remoteAudio
                + ") remote video (" + remoteVideo + ")");

    }

    /**
     * Description: This event is triggered when remote end changes display name
     * in SIP signaling. GUI applications may require updating display name of
     * remote user in their applications.
     */
    @Override
    public void onRemoteDisplayNameChanged(Call call, String remoteDisplayName) {
        Log.i(TAG, "onRemoteDisplayNameChanged: " + remoteDisplayName);
    }

    @Override
    public void onRemoteMediaStream(Call call) {
        Log.v(TAG, "onRemoteMediaStream");
    }

    @Override
    public void onIncomingCall(Call call) {
        Log.v(TAG, "onIncomingCall");
        call.addListener(this);
    }

    /**
     * Description: This event is triggered when network connection is severed
     * to the server.
     */
    @Override
    public void onConnectionLost() {
        Utils.logAndToast(this, TAG, Log.WARN,
                "Connection to the server has been lost");
        final List<? extends Call> calls =
                mCallManager == null ? null : mCallManager
                        .getCurrentCalls();
        if (calls != null && !calls.isEmpty()) {
            // Only the first current call is ended when the connection drops.
            calls.get(0).end();
        }
    }

    /**
     * Description: This event is triggered when connection to the server fails
     * and SDk stops trying to re-establish the connection.
     */
    @Override
    public void onSessionNotStarted() {
        // Clearing the flag makes makeCall refuse calls and makes the next onStart try to start
        // the session again.
        mUCInitialized = false;
        Log.w(TAG, "Session initialization has failed.");
        new AlertDialog.Builder(this)
                .setTitle(android.R.string.dialog_alert_title)
                .setMessage("Session initialization has failed.")
                .setPositiveButton(android.R.string.ok, null).create().show();
    }

    /**
     * Description: When successfully connected to the server, this event is
     * triggered. At this point, application should be ready to make and receive
     * phone calls and presence should also work.
     */
    @Override
    public void onSessionStarted() {
        Log.i(TAG, "Session Started");
        // makeCall refuses to call while this flag is false, so the direct call can only be placed
        // from here.
        mUCInitialized = true;
        // Let the active calls bar update its visibility
        if (mActiveCallsBarListener != null) {
            // Null is passed because no call has ended. onStatusChanged passes the ended call
            // instead.
            mActiveCallsBarListener.updateActiveCallsBarVisibility(null);
        }
        // "YES" is compared case-insensitively, and any other value places no call.
        if(directCall != null) {
            if (directCall.equalsIgnoreCase("YES")) {
                makeCall("1002", true);
            }
        }
    }

    /**
     * Description: This event is received if System has become unstable or it
     * may have run out of memory.
     */
    @Override
    public void onSystemFailure() {
        Log.w(TAG, "onSystemFailure");
    }

    /**
     * Description: This event indicates SDK-wide system errors.
     *
     * @param description
     *            the error
     * @param details
     *            the reason for the error
     */
    @Override
    public void onGenericError(String description, String details) {
        final String errMsg = description + " because '" + details + "'";
        Log.w(TAG, errMsg);
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(android.R.string.dialog_alert_title)
                .setMessage(errMsg).setPositiveButton(android.R.string.ok, null)
                .create().show();
    }

    /**
     * Get the current display
     */
    public static Display getMainDisplay() {
        return mDisplay;
    }

    /**
     * This event is triggered when call status has been changed.
     *
     * @param call
     *            the call
     * @param status
     *            status of the call
     */
    @Override
    public void onStatusChanged(Call call, CallStatus status) {
        Log.v(TAG, "onStatusChanged");
        if (status == CallStatus.ENDED) {
            Log.v(TAG, "call ended");
            // The listener is removed only when the status is ENDED. Other status changes keep it
            // attached.
            call.removeListener(this);
            if (mActiveCallsBarListener != null) {
                mActiveCallsBarListener.updateActiveCallsBarVisibility(call);
            }
        }
    }

	/*
	 * Starts the MainActivity
	 */

    public void startMainActivity() {
        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(i);
    }

    /*
     * This method will be invoked if directCall is YES
     */

    public void directCall() {
        // No call-record request or session step happens without a session key.
        if (mSessionKey != null) {
            new CDRStartTask().execute();

            if (mUCInitialized) {
                new UCStartTask().execute();
            } else {
                addUCListener(this);
                if (mCallManager != null) {
                    mCallManager.addListener(this);
                }
            }
        }
    }

    /**
     * Description: Interface to interact with listeners to update the active
     * call button visibility.
     */
    public interface ActiveCallsBarListener {
        void updateActiveCallsBarVisibility(Call call);
    }

    private class UCStartTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            Log.v(TAG, "starting the UC");

            // This runs off the UI thread. Reachability is set to true before startSession, and
            // the session outcome is reported to the UCListener callbacks, which set or clear
            // mUCInitialized.
            if (mUC != null) {
                mUC.setNetworkReachable(true);
                mUC.startSession();

                // mCallManager stays null until this task runs, which is why most callers check it
                // before use.
                mCallManager = mUC.getPhone();
                mCallManager.addListener(Main.this);
                // The second listener only raises a notification for incoming calls. Main.this
                // handles call setup and status.
                mCallManager.addListener(mNotifyOnIncomingListener);
            }
            return null;
        }

        @Override
        // After executing the code in the thread
        protected void onPostExecute(Void result) {

        }
    }

    private class CDRStartTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            Log.v(TAG, "starting the CDR");
            // Getting the userdetails from the shared preferences
            SharedPreferences pref = getSharedPreferences(SHARED_PREFERNCES, Context.MODE_PRIVATE);
            String deviceId = pref.getString("deviceId", "");
            String emailId = pref.getString("emailId", "");
            RestClient client = new RestClient(CDR_START_URL);
            client.AddHeader("Accept", "application/json");
            client.AddHeader("Content-type", "application/json");
            JSONObject jsonSession = new JSONObject();
            try {
                jsonSession.accumulate("recipient", recipient);
                jsonSession.accumulate("email", emailId);
                jsonSession.accumulate("deviceId", deviceId);
                jsonSession.accumulate("sessionId", mSessionKey);
                client.setJson(jsonSession);
                client.Execute(RestClient.RequestMethod.POST);
                // Any failure, whether network, HTTP or a response that is not JSON, is caught and
                // printed. It does not stop the call.
                JSONObject result = new JSONObject(client.getResponse());

                System.out.println("test20000" + result);
            } catch (Exception e) {

                e.printStackTrace();
            }

            return null;
        }

        @Override
        // After executing the code in the thread
        protected void onPostExecute(Void result) {

        }
    }

    /**
     * Phone SDK Methods
     */
    @Override
    public void onCaptureSettingChange(final PhoneVideoCaptureSetting setting,
                                       final int buffers) {
        // Not needed in this example
    }

    private final PhoneListener mNotifyOnIncomingListener = new PhoneListener() {

        @Override
        public void onIncomingCall(final Call call) {
            NotificationHelper.showIncomingCallNotification(getApplicationContext(),
                    call.getRemoteAddress());
        }

        @Override
        public void onCaptureSettingChange(PhoneVideoCaptureSetting setting,
                                           int numberOfBuffers) {
            // Not needed in this example
        }

        @Override
        public void onLocalMediaStream() {
            // Not needed in this example
        }

    };

    /**
     * Get the result from the ResolutionActivity
     */
    @Override
    protected void onActivityResult(final int requestCode,
                                    final int resultCode, final Intent data) {
        // Results other than RESULT_OK, such as a cancelled resolution picker, are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESOLUTION_REQUEST_CODE:
                    setResolutionFromResult(data);
                    break;
                default:

            }
        }
    }

    /**
     * Set the resolution passed from the ResolutionActivity
     *
     * @param data
     *            Location of the resolution
     */
    private void setResolutionFromResult(final Intent data) {
        final Bundle extras = data.getExtras();
        final PhoneVideoCaptureResolution resolution = (PhoneVideoCaptureResolution) extras
                .get(DATA_SELECTED_RESOLUTION);
        mCallManager.setPreferredCaptureResolution(resolution);
        Utils.logAndToast(this, TAG, Log.INFO, "Resolution set to: "
                + resolution);
    }

    /**
     * Description: This event is triggered when connection to the server goes
     * away but SDK automatically tries to re-establish the connection.
     */
    @Override
    public void onConnectionRetry(final int retryAttempts,
                                  final long reconnectTimeOut) {
        Log.d(TAG, "Connection retry attempt " + retryAttempts + ", in "
                + reconnectTimeOut + "ms");
    }

    /**
     * Description: This event is triggered when an ongoing connection is
     * retried and successfully re-established.
     */
    @Override
    public void onConnectionReestablished() {
        Log.d(TAG, "Connection reestablished!");
    }

    private class ConnectionStateMonitor extends BroadcastReceiver {
        // called when the connection status changes
        @Override
        public void onReceive(final Context context, final Intent intent) {
            final ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            if (connectivityManager == null) {
                // A missing connectivity service is treated the same as having no network.
                Log.w(TAG, "Connectivity manager unavailable");
                if (mUC != null) {
                    mUC.setNetworkReachable(false);
                }
                return;
            }
            final NetworkInfo netInfo = connectivityManager
                    .getActiveNetworkInfo();
            // A null NetworkInfo means there is no active network, so the SDK is told the network
            // is unreachable.
            if (netInfo != null) {
                final boolean reachable = netInfo.isConnected();
                final String typeName = netInfo.getTypeName();
                if (reachable) {
                    Utils.logAndToast(Main.this, TAG, Log.INFO,
                            "Network reachable: " + typeName);
                } else {
                    Utils.logAndToast(Main.this, TAG, Log.INFO,
                            "Network not reachable: " + typeName);
                }

                if (mUC != null) {
                    mUC.setNetworkReachable(reachable);
                }
            } else {
                Utils.logAndToast(Main.this, TAG, Log.INFO,
                        "Network not reachable: null");

                if (mUC != null) {
                    mUC.setNetworkReachable(false);
                }
            }
        }
    }

    /**
     * Description: This event is received with inbound call quality indicator.
     *
     * @param call
     *            Call object for this event.
     * @param quality
     *            quality of inbound media.
     */
    @Override
    public void onInboundQualityChanged(final Call call,
                                        final int quality) {
        Log.d("TAG", "Main onInboundQualityChanged " + quality);
    }

    /**
     * Returns true when the database returns a contact for this email and the email is not the
     * current contact's own (compared case-insensitively). The alert is shown only when that
     * contact's email matches ignoring case, but any returned contact counts as a duplicate.
     */
    private boolean checkDuplicateContacts(String emailId) {
        boolean isDuplicate=false;
        DatabaseHandler db=new DatabaseHandler(this);
        Contact cont= db.getContact(contID);
        if(cont != null && cont.getEmailID().equalsIgnoreCase(emailId)) {
            return isDuplicate;

        }else {
            cont= db.getContactWithEmail(emailId);
            if(cont != null) {
                if(cont.getEmailID().equalsIgnoreCase(emailId)) {
                    AlertDialog.Builder alDialog= new AlertDialog.Builder(this);
                    alDialog.setMessage("Contact already exists with this email id.");
                    alDialog.setTitle("");
                    alDialog.setNegativeButton("Ok", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alDialog.create().show();
                }
                isDuplicate=true;
            }

        }

        return isDuplicate;
    }

	/*
	 * Get the mediaplayer object from the main activity. This mediaplayer
	 * object is accessible from all the classes
	 */

    public static MediaPlayer getMediaPlayer() {
        return mp;
    }

}
