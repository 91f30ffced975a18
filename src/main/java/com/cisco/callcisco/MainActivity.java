/*
 * Entry activity for the app. On first launch, when the "hasRun" flag is unset, it hands off to
 * ProfileActivity; on later launches it shows two tabs, ContactFragment and ProfileFragment. It
 * also offers an edit-profile screen, swapped in with setContentView. saveRegister validates that
 * screen's email, updates the single local register row and starts UpdateProfileTask. That task
 * reads the same EditText fields on a background thread to post the profile to the server and
 * store the returned deviceId. The options menu opens an about dialog or the feedback screen.
 */
package com.cisco.callcisco;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.cisco.callcisco.sql.DatabaseHandler;
import com.cisco.callcisco.sql.Register;
import com.cisco.callcisco.util.ExceptionHandler;
import com.cisco.callcisco.util.RestClient;
import com.cisco.callcisco.util.Validation;
import com.dft.cisco.vaf.framework.MandatoryUpdateService;
import com.dft.cisco.vaf.framework.VAFCiscoLife;

import org.json.JSONObject;

public class MainActivity extends FragmentActivity {
	/**
	 * Shared with ProfileActivity, which writes the "hasRun" flag into the preferences file of
	 * this name.
	 */
	public static final String PREFS_NAME = "hasRunBefore";
	private FragmentTabHost mTabHost;
	private static final String TAG = MainActivity.class.getName();
	private static final String SHARED_PREFERNCES = "shared_prefrences";
	public static final String DATA_KEY_VOICE_ADDRESS = "_voice_address";
	public static final String DATA_KEY_SESSION_ID = "_session_id";
	public static final String DATA_KEY_ERROR = "_error";
	/**
	 * Kept only so the running task has a reference; nothing here cancels or checks it.
	 */
	private UpdateProfileTask mProfileTask;
	private static final String REGISTER_URL = "https://mobileadvisor.example/callapp/rest/v1/register";
	/**
	 * Set by editRegister and saveRegister, then read later by UpdateProfileTask, so they must
	 * hold the edit-profile views before the task starts.
	 */
	EditText etFirstName, etLastName, etEmailId;
	public static final String INVALID_CONTACTS = "_invalid_contacts";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate");

		// When the launch only brought an existing instance of the task forward, this copy
		// finishes at once without building any UI.
		if (((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0)) {
			finish();
		} else {

			// The file name and "hasRun" key must stay equal to the literals in
			// ProfileActivity.saveProfile, which sets the flag.
			SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			// A missing key reads as false, so a fresh install or cleared data always goes to the
			// profile screen first.
			Boolean hasRun = settings.getBoolean("hasRun", false);
			if (!hasRun) {
				Intent i = new Intent(getApplicationContext(), ProfileActivity.class);
				startActivity(i);
				// finish() is called so this activity, which has no content view yet, is not left
				// on the back stack behind the profile screen.
				finish();
			} else {
				setContentView(R.layout.activity_main);
				ActionBar actionBar = getActionBar();
				actionBar.setDisplayShowHomeEnabled(false);
				actionBar.setDisplayShowTitleEnabled(true);
				actionBar.setTitle(Html.fromHtml("<font color=\"#FFFFFF\">Call Cisco</font>"));

				mTabHost = (FragmentTabHost) this.findViewById(android.R.id.tabhost);
				// setup must run before addTab; R.id.realtabcontent is the container where the
				// selected tab's fragment view is placed.
				mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
				mTabHost.addTab(mTabHost.newTabSpec("Contacts").setIndicator("Contacts"), ContactFragment.class, null);
				mTabHost.addTab(mTabHost.newTabSpec("Profile").setIndicator("Profile"), ProfileFragment.class, null);
			}

			Bundle data = getIntent().getExtras();
			// savedInstanceState is null only on a first creation, so the invalid-contacts dialog
			// is not shown again after a configuration change recreates the activity.
			if (data != null && savedInstanceState == null) {
				boolean invalidContacts = data.getBoolean(INVALID_CONTACTS);
				if (invalidContacts)
					invalidContactsMsg();
			}
			// The completion listener is empty, so the result of the update check triggers nothing
			// further in this activity.
			MandatoryUpdateService.getInstance(this, new MandatoryUpdateService.OnMandatoryUpdateCompletedListener() {
				@Override
				public void onMandatoryUpdateCompleted() {
				}
			}).check(VAFCiscoLife.PROD);

			// Replaces the process-wide default handler for every thread, and does so again each
			// time this branch of onCreate runs.
			Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
		}

	}

	public void addContact(View v) {
		Intent i = new Intent(getApplicationContext(), ContactActivity.class);
		startActivity(i);

	}

	/**
	 * Replaces the whole content view, tab host included, with the edit form. The form is
	 * pre-filled from the stored register row when one exists, and left empty otherwise.
	 */
	public void editRegister(View view) {
		setContentView(R.layout.activity_edit_register);
		etFirstName = (EditText) findViewById(R.id.pro_firstname);
		etLastName = (EditText) findViewById(R.id.pro_lastname);
		etEmailId = (EditText) findViewById(R.id.pro_emailid);

		Register reg = getRegisterDetails();
		if (reg != null) {
			etFirstName.setText(reg.getFirstName());
			etLastName.setText(reg.getLastName());
			etEmailId.setText(reg.getEmailID());
		}
	}

	/**
	 * Reads the one row with the fixed REGISTER_ID; callers handle a null result.
	 */
	public Register getRegisterDetails() {
		DatabaseHandler db = new DatabaseHandler(getApplicationContext());
		return db.getRegister(DatabaseHandler.REGISTER_ID);
	}

	/**
	 * isError is local, so each call starts clean. Either a blank email or an invalid address
	 * blocks the save, and nothing is written or sent.
	 */
	public void saveRegister(View view) {
		boolean isError = false;
		// Looked up again from the current content view, so this only finds the fields while the
		// edit form from editRegister is showing.
		etFirstName = (EditText) findViewById(R.id.pro_firstname);
		etLastName = (EditText) findViewById(R.id.pro_lastname);
		etEmailId = (EditText) findViewById(R.id.pro_emailid);

		if (!Validation.hasText(etEmailId))
			isError = true;
		if (!Validation.isEmailAddress(etEmailId, true))
			isError = true;

		if (!isError) {
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());

			Register reg = new Register();
			reg.setFirstName(etFirstName.getText().toString());
			reg.setLastName(etLastName.getText().toString());
			reg.setEmailID(etEmailId.getText().toString());
			// Using the fixed id makes the update target the same row that getRegisterDetails
			// reads.
			reg.setId(DatabaseHandler.REGISTER_ID);
			db.updateRegister(reg);
			Toast.makeText(this, "Profile updated.", Toast.LENGTH_SHORT).show();
			// A new MainActivity is started but this instance is not finished. The task started
			// next still reads this instance's EditText fields.
			Intent i = new Intent(getApplicationContext(), MainActivity.class);
			startActivity(i);

			mProfileTask = new UpdateProfileTask();
			mProfileTask.execute();

		}
	}

	public void startMainActivity(View view) {
		Intent i = new Intent(getApplicationContext(), MainActivity.class);
		startActivity(i);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
		case R.id.action_about:
			showAboutPopup();
			result = true;
			break;
		case R.id.action_report:
			Intent i = new Intent(getApplicationContext(), PreferenceSendFeedback.class);
			startActivity(i);
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	private void showAboutPopup() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.activity_home);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		// The size is applied after show(); the values are raw pixels, so the dialog covers a
		// different share of the screen on each display density.
		dialog.getWindow().setLayout(1000, 1500);
	}

	/**
	 * Posts the profile and device data to REGISTER_URL, then stores the returned "deviceId" and
	 * the email. Any failure (network, non-JSON reply, missing key) is reported in a toast, and
	 * the preferences are left as they were. The returned Bundle is always empty.
	 */
	public class UpdateProfileTask extends AsyncTask<Void, Void, Bundle> {
		private String key = null;

		@Override
		protected Bundle doInBackground(Void... args) {
			Log.v(TAG, "doInBackground");
			Bundle data = new Bundle();
			// ANDROID_ID is sent as the device "uuid" in the request body.
			String deviceid = Settings.Secure.getString(getApplicationContext().getContentResolver(),
					Settings.Secure.ANDROID_ID);

			RestClient client = new RestClient(REGISTER_URL);
			client.AddHeader("Accept", "application/json");
			client.AddHeader("Content-type", "application/json");

			// Body shape: {"appToken":"", "firstName", "lastName", "email",
			// "device":{"name","type","os","uuid"}}. Each key is new, so accumulate behaves like
			// put here.
			JSONObject jsonRegister = new JSONObject();
			JSONObject jsonDevice = new JSONObject();
			try {
				jsonDevice.accumulate("name", Build.MODEL);
				jsonDevice.accumulate("type", "android");
				jsonDevice.accumulate("os", "android");
				jsonDevice.accumulate("uuid", deviceid);
				jsonRegister.accumulate("appToken", "");
				jsonRegister.accumulate("firstName", etFirstName.getText().toString());
				jsonRegister.accumulate("lastName", etLastName.getText().toString());
				jsonRegister.accumulate("email", etEmailId.getText().toString());
				jsonRegister.accumulate("device", jsonDevice);
				client.setJson(jsonRegister);
				client.Execute(RestClient.RequestMethod.POST);
				JSONObject result = new JSONObject(client.getResponse());

				SharedPreferences pref = getSharedPreferences(SHARED_PREFERNCES, Context.MODE_PRIVATE);
				SharedPreferences.Editor edit = pref.edit();
				// getString throws if "deviceId" is absent, so neither value below is stored in
				// that case.
				edit.putString("deviceId", result.getString("deviceId"));
				edit.putString("emailId", etEmailId.getText().toString());
				// commit() writes synchronously, which is acceptable here because this runs on the
				// background thread.
				edit.commit();
			} catch (Exception e) {
				e.printStackTrace();
				Utils.logAndToast(getApplicationContext(), TAG, Log.WARN, "The profile could not be registered with the server.");
			}

			return data;
		}

		@Override
		protected void onPostExecute(final Bundle loginData) {
			Log.v(TAG, "onPostExecute");
		}

		@Override
		protected void onCancelled() {
		}
	}

	/**
	 * Shown only when the launching intent carries INVALID_CONTACTS as true. The single button
	 * just dismisses the dialog.
	 */
	private void invalidContactsMsg() {

		AlertDialog.Builder alDialog = new AlertDialog.Builder(this);
		alDialog.setMessage("Call Failed. Please enter a valid email address and retry.");
		alDialog.setTitle("");

		alDialog.setNegativeButton("Ok", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		AlertDialog alert = alDialog.create();
		alert.show();
	}

}
