package com.cisco.callcisco;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Plays the device and the user for the app's tests; the back end is the stand-in (stubs/standin). */
final class AppTestSupport {

	private AppTestSupport() {
	}

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	static String uniqueEmail(String name) {
		return name + "." + UUID.randomUUID().toString().substring(0, 8) + "@company.example";
	}

	/** Runs the main looper until the condition holds (background tasks post their results there). */
	static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out waiting for " + what);
	}

	/** The activity that the given one started last, as the device would bring it up. */
	static <T extends Activity> ActivityController<T> startNext(Activity from, Class<T> type) throws InterruptedException {
		Intent[] next = new Intent[1];
		waitUntil("an activity started by " + from.getClass().getSimpleName(),
				() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertNotNull(next[0].getComponent());
		assertTrue(next[0].getComponent().getClassName(), next[0].getComponent().getClassName().equals(type.getName()));
		return Robolectric.buildActivity(type, next[0]).setup();
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** First run from the launcher: the profile is saved and the device registered with the back end. */
	static void registerUser(String email) throws InterruptedException {
		Activity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
		ProfileActivity profile = startNext(launcher, ProfileActivity.class).get();
		type(profile, R.id.reg_firstname, "Ann");
		type(profile, R.id.reg_lastname, "Lee");
		type(profile, R.id.reg_emailid, email);
		profile.saveProfile(null);
		waitUntil("the device id from the back end",
				() -> context().getSharedPreferences("shared_prefrences", 0).getString("deviceId", null) != null);
	}

	static String get(String url) throws Exception {
		try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in).useDelimiter("\\A")) {
			return s.hasNext() ? s.next() : "";
		}
	}
}
