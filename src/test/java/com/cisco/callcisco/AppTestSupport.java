package com.cisco.callcisco;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cisco.callcisco.util.RestClient;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.UUID;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Plays the device and the user for the app's and the SDK's tests; the back end is the stand-in (stubs/standin). */
public final class AppTestSupport {

	private AppTestSupport() {
	}

	public static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	public static String uniqueEmail(String name) {
		return name + "." + UUID.randomUUID().toString().substring(0, 8) + "@company.example";
	}

	/** Runs the main looper until the condition holds, 10 s at most (background tasks post their results there). */
	public static void waitUntil(String what, BooleanSupplier condition) {
		for (long end = System.currentTimeMillis() + 10000; ; LockSupport.parkNanos(10_000_000)) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
		}
	}

	/** Brings up the activity the intent names or resolves to, as the device would. */
	static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
		String name = intent.resolveActivity(context().getPackageManager()).getClassName();
		return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup();
	}

	/** Opens the launcher entry as a user would. */
	static ActivityController<? extends Activity> launch(Class<? extends Activity> entry) throws ClassNotFoundException {
		return start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(context(), entry));
	}

	/** Brings up the activity that the given one started last, once the app has asked for it. */
	static ActivityController<? extends Activity> startNext(Activity from) throws ClassNotFoundException {
		Intent[] next = new Intent[1];
		waitUntil("an activity started by " + from.getClass().getSimpleName(),
				() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertNotNull(next[0].resolveActivity(context().getPackageManager()));
		return start(next[0]);
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> ActivityController<T> startNext(Activity from, Class<T> type) throws ClassNotFoundException {
		ActivityController<? extends Activity> next = startNext(from);
		assertTrue(next.get().getClass().getName(), next.get().getClass() == type);
		return (ActivityController<T>) next;
	}

	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The rows of the contact list, in its order. */
	static List<View> rows(Activity contacts) {
		ListView list = contacts.findViewById(R.id.contactlist);
		List<View> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.add(list.getAdapter().getView(i, null, list));
		}
		return rows;
	}

	static String name(View row) {
		return ((TextView) row.findViewById(R.id.contname)).getText().toString();
	}

	/** First run from the launcher: the profile is saved and the device registered with the back end; returns the profile screen. */
	static ProfileActivity registerUser(String email) throws ClassNotFoundException {
		ProfileActivity profile = startNext(launch(MainActivity.class).get(), ProfileActivity.class).get();
		type(profile, R.id.reg_firstname, "Ann");
		type(profile, R.id.reg_lastname, "Lee");
		type(profile, R.id.reg_emailid, email);
		profile.saveProfile(null);
		waitUntil("the device id from the back end",
				() -> context().getSharedPreferences("shared_prefrences", 0).getString("deviceId", null) != null);
		return profile;
	}

	/** Registers a device of the user with the back end and returns the session key it gives for them. */
	public static String sessionKey(String email) throws Exception {
		String deviceId = post("register", new JSONObject().put("email", email)
				.put("device", new JSONObject().put("uuid", email))).getString("deviceId");
		return post("session", new JSONObject().put("email", email).put("deviceId", deviceId)).getString("sessionId");
	}

	private static JSONObject post(String path, JSONObject body) throws Exception {
		RestClient client = new RestClient("https://mobileadvisor.example/callapp/rest/v1/" + path);
		client.setJson(body);
		client.Execute(RestClient.RequestMethod.POST);
		return new JSONObject(client.getResponse());
	}

	static String get(String url) throws Exception {
		try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in).useDelimiter("\\A")) {
			return s.hasNext() ? s.next() : "";
		}
	}
}
