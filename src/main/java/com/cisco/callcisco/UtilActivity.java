/*
 * Reads a contact ID and a direct-call flag from the launch extras, then runs a background task
 * that posts the stored email and device ID as JSON to a session endpoint. On success, it starts
 * Main with the returned session ID, the contact ID and a YES or NO direct-call value. onCreate
 * stores the extras in public fields that the inner task reads later. The task's key field carries
 * the session ID from the background thread to onPostExecute. finish is called right after the
 * task is started, without waiting for it.
 */
package com.cisco.callcisco;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.cisco.callcisco.util.RestClient;

import java.util.HashMap;

import org.json.JSONObject;

/**
 Purpose of this activity is to 
 1. Get the Session ID on load of the application
 2. Start {@link Main} with that session ID, passing on the contact ID
    and direct-call flag given in the intent extras.
 */
public class UtilActivity extends BaseActivity {
	
	// LOCAL UTIL PROPERTIES.
	private static final String TAG = UtilActivity.class.getName();
	private static final String DIRECT_CALL = "directCall";
    public String directCall;
    private static final String CONTACT_ID = "contactid";
    public String contId;
    private static final String SESSION_URL = "https://mobileadvisor.example/callapp/rest/v1/session";
    private static final String SHARED_PREFERNCES = "shared_prefrences";
    
    //END OF PROPERTIES.
    
	public static final String DATA_KEY_ERROR = "_error";
	public static final String DATA_KEY_VOICE_ADDRESS = "_voice_address";
	public static final String DATA_KEY_SESSION_ID = "_session_id";
	public static final String MOBILE_ADVISOR_URL =
			"https://mobileadvisor.example/fusion-web/SDK/login";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Extras may be absent; then contId and directCall stay null and the task still runs.
		Bundle pExtra  = getIntent().getExtras();
		if(pExtra!=null){
			contId = pExtra.getString(CONTACT_ID); 
			directCall = pExtra.getString(DIRECT_CALL); 
		    // Only when extras exist does a missing contact ID end the activity before any
		    // request; a missing directCall alone is allowed.
		    if(contId==null){
	              //Handle contact ID is issue.
	              Log.w(TAG, "Contacts is empty.");
	              finish();
	              return;
	            }
		}
		
	    
	    // execute runs doInBackground off the main thread, so onCreate continues to finish at
	    // once.
	    mAuthTask = new UserLoginTask();
	    mAuthTask.execute();
	    finish();
	}

	// Session user name and password 
	protected final String getLoginFormData() {
		// Serialises the two credential entries as a JSON object string.
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("username", "1001");
		data.put("password", "YOUR_PASSWORD");
		return new JSONObject(data).toString();
	}
	
	// Session ID login task 
    private UserLoginTask mAuthTask = null;

    /**
    * Represents an asynchronous login task used to authenticate the user.
    */
    public class UserLoginTask extends AsyncTask<Void, Void, Bundle> {

    	/**
    	 * Holds the session ID from doInBackground for onPostExecute; null there means no session
    	 * was obtained.
    	 */
    	private String key = null;

    	@Override
    	protected Bundle doInBackground(Void... params) {
    		Log.v(TAG, "doInBackground");

    		Bundle data = new Bundle();
    		SharedPreferences pref = getSharedPreferences(SHARED_PREFERNCES,
					MODE_PRIVATE);
			// Missing preferences fall back to empty strings, so the request is still sent.
			String deviceId = pref.getString("deviceId", "");
			String emailId = pref.getString("emailId", "");
    		RestClient client = new RestClient(SESSION_URL);
    		client.AddHeader("Accept", "application/json");
    		client.AddHeader("Content-type", "application/json");

			JSONObject bean = new JSONObject();
			try {
				// accumulate on a fresh key simply stores the value; appToken goes out empty.
				bean.accumulate("appToken", "");
				bean.accumulate("email", emailId);
				bean.accumulate("deviceId", deviceId);
			
			
			client.setJson(bean);
			client.Execute(RestClient.RequestMethod.POST);
		
			JSONObject result = new JSONObject(client.getResponse());
			System.out.println("test" + "20000");
    		// getString throws when sessionId is absent, which skips the lines below and leaves
    		// key null.
    		String SessionID = result.getString("sessionId");

    		data.putString(DATA_KEY_SESSION_ID, SessionID);

    		if (SessionID != null) {
				Log.v(TAG, "login key acquired successfully");
				key = SessionID;
			}
			} catch (Exception e) {
					// Any failure while building, sending or parsing is only printed; the Bundle
					// is still returned, possibly empty.
					e.printStackTrace();
				}
    		return data;
    	}

    	@Override
		protected void onPostExecute(final Bundle data) {
			Log.v(TAG, "onPostExecute");
			// Without a session Main cannot start one, so the failure is reported instead.
			if (key == null) {
				Utils.logAndToast(getApplicationContext(), TAG, Log.WARN, "Session initialization has failed.");
				return;
			}
			// Only "NO" in any letter case yields NO; for example "no" gives NO, while "maybe" or
			// a missing flag gives YES.
			if (directCall != null) {
				if (directCall.equalsIgnoreCase("NO")) {
					// The later putExtra under the same key replaces the boolean, so Main receives
					// the string.
					startActivity(
							new Intent(getApplicationContext(), Main.class)
									.putExtra(Main.DATA_SESSION_KEY, key)
									.putExtra(CONTACT_ID, contId) //Contacts ID to be mapped to User.
									.putExtra(DIRECT_CALL, true)
									.putExtra(DIRECT_CALL, "NO"));
				} else {
					startActivity(
							new Intent(getApplicationContext(), Main.class)
									.putExtra(Main.DATA_SESSION_KEY, key)
									.putExtra(CONTACT_ID, contId)
									.putExtra(DIRECT_CALL, true)
									.putExtra(DIRECT_CALL, "YES"));
				}
			} else {
				startActivity(
						new Intent(getApplicationContext(), Main.class)
								.putExtra(Main.DATA_SESSION_KEY, key)
								.putExtra(CONTACT_ID, contId)
								.putExtra(DIRECT_CALL, true)
								.putExtra(DIRECT_CALL, "YES"));
			}
		}

    	@Override
    	protected void onCancelled() {
    		// Drops the activity's task reference; onPostExecute does not run after cancellation.
    		mAuthTask = null;
    	}
    }

}
