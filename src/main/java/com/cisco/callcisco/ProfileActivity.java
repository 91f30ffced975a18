/*
 * First-run registration screen. saveProfile validates the email and stores a Register row
 * locally. It then sets the "hasRun" flag that MainActivity checks, seeds two default contacts
 * once and starts UserLoginTask to post the profile to the server. Finally it records the email in
 * preferences and opens MainActivity. The exit button asks for confirmation and then sends the
 * user to the home screen.
 */
package com.cisco.callcisco;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.cisco.callcisco.sql.Contact;
import com.cisco.callcisco.sql.DatabaseHandler;
import com.cisco.callcisco.sql.Register;
import com.cisco.callcisco.util.RestClient;
import com.cisco.callcisco.util.Validation;

import org.json.JSONObject;

public class ProfileActivity extends BaseActivity {
	/**
	 * Assigned in saveProfile and read later by UserLoginTask on its background thread.
	 */
	private EditText etEmailAddrss, etLastName, etFirstName;
	/**
	 * It is reset at the end of saveProfile so that a failed attempt does not block the next one.
	 */
	private boolean isError = false;
	private static final String TAG = ProfileActivity.class.getName();
	private UserLoginTask mAuthTask;
	private static final String REGISTER_URL = "https://mobileadvisor.example/callapp/rest/v1/register";
	private static final String SHARED_PREFERNCES = "shared_prefrences";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile_view);

		ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(true);

	}

	public void saveProfile(View v) {
		etFirstName = (EditText) findViewById(R.id.reg_firstname);
		etLastName = (EditText) findViewById(R.id.reg_lastname);
		etEmailAddrss = (EditText) findViewById(R.id.reg_emailid);
		// Either check can set the flag; a blank email fails both.
		if (!Validation.hasText(etEmailAddrss))
			isError = true;
		if (!Validation.isEmailAddress(etEmailAddrss, true))
			isError = true;

		if (!isError) {
			DatabaseHandler db = new DatabaseHandler(this);
			db.addRegister(new Register(etFirstName.getText().toString(), etLastName.getText().toString(), etEmailAddrss
					.getText().toString()));
			// With "hasRun" true, MainActivity shows its tabs on later launches instead of sending
			// the user back here.
			SharedPreferences settings = getSharedPreferences("hasRunBefore", MODE_PRIVATE);
			SharedPreferences.Editor edit = settings.edit();
			edit.putBoolean("hasRun", true);
			edit.commit();
			addDefaultContacts();

			mAuthTask = new UserLoginTask();
			mAuthTask.execute();
			// The email is stored here straight away, so it is kept even if the server call fails.
			// The task writes it again on success.
			SharedPreferences pref = getSharedPreferences(SHARED_PREFERNCES, Context.MODE_PRIVATE);
			SharedPreferences.Editor edt = pref.edit();
			edt.putString("emailId", etEmailAddrss.getText().toString());
			edt.commit();
			// This activity is not finished, so it stays on the back stack under MainActivity.
			Intent i = new Intent(getApplicationContext(), MainActivity.class);
			startActivity(i);
		}
		// Runs on both paths, after a successful save as well as a rejected one.
		isError = false;
	}

	public void closeApplication(View v) {
		showExitMsg();

	}

	/**
	 * Guarded by its own "defaultAdded" flag in the shared_prefrences file, separate from
	 * "hasRun". The two contacts are inserted at most once, and the flag is written only after
	 * both inserts.
	 */
	public void addDefaultContacts() {
		// Inserting Contacts
		SharedPreferences settings = getSharedPreferences(SHARED_PREFERNCES, Context.MODE_PRIVATE);
		boolean isrunbefore = settings.getBoolean("defaultAdded", false);
		if (!isrunbefore) {
			DatabaseHandler db = new DatabaseHandler(this);
			Contact cont = new Contact();
			cont.setFirstName("Demo");
			cont.setEmailID("demo@vendor.example");
			db.addContact(cont);
			Contact cont1 = new Contact();
			cont1.setFirstName("TAC");
			cont1.setEmailID("support@vendor.example");
			db.addContact(cont1);
			SharedPreferences.Editor edit = settings.edit();
			edit.putBoolean("defaultAdded", true);
			edit.commit();
		}
	}

	/**
	 * Sends the same request as MainActivity.UpdateProfileTask. On any exception, deviceId is not
	 * stored and the failure is reported in a toast.
	 */
	public class UserLoginTask extends AsyncTask<Void, Void, Bundle> {
		private String key = null;

		@Override
		protected Bundle doInBackground(Void... args) {
			Log.v(TAG, "doInBackground");
			Bundle data = new Bundle();
			String deviceid = Settings.Secure.getString(getApplicationContext().getContentResolver(),
					Settings.Secure.ANDROID_ID);

			RestClient client = new RestClient(REGISTER_URL);
			client.AddHeader("Accept", "application/json");
			client.AddHeader("Content-type", "application/json");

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
				jsonRegister.accumulate("email", etEmailAddrss.getText().toString());
				jsonRegister.accumulate("device", jsonDevice);
				client.setJson(jsonRegister);
				client.Execute(RestClient.RequestMethod.POST);
				// Response code and body go to standard output, which Android sends to logcat.
				System.out.println("test10000" + client.getResponseCode());
				System.out.println("test10000" + client.getResponse());
				// A reply that is not a JSON object makes this constructor throw, which skips the
				// preference writes.
				JSONObject result = new JSONObject(client.getResponse());
				System.out.println("test20000" + result.getString("deviceId"));

				SharedPreferences pref = getSharedPreferences(SHARED_PREFERNCES, Context.MODE_PRIVATE);
				SharedPreferences.Editor edit = pref.edit();
				edit.putString("deviceId", result.getString("deviceId"));
				edit.putString("emailId", etEmailAddrss.getText().toString());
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
	 * "Yes" starts the home screen but does not finish this activity, so the app stays in the
	 * background. "No" only dismisses the dialog.
	 */
	public void showExitMsg() {

		AlertDialog.Builder alDialog = new AlertDialog.Builder(this);
		alDialog.setMessage("Do you want to exit the app?.");
		alDialog.setTitle("");
		alDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				startActivity(intent);

			}
		});
		alDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		AlertDialog alert = alDialog.create();
		alert.show();
	}
}
