/*
 * Tests the profile tab and the option menus. The profile tab shows the registered email and saves
 * an edit to the local register. The new email reaches the preferences only once the back end
 * takes it. On the tabs, About shows a dialog; on the profile form and the dialer it opens
 * AboutActivity with a popup. Report a problem opens a feedback activity that starts a mail intent
 * and finishes.
 */
package com.cisco.callcisco;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TabHost;

import com.cisco.callcisco.sql.DatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.cisco.callcisco.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileAndMenuTest {

	@Test
	public void profileTabShowsTheProfileAndSavesItToTheBackEnd() throws Exception {
		String email = uniqueEmail("ann");
		registerUser(email);
		MainActivity tabs = Robolectric.buildActivity(MainActivity.class).setup().get();
		((TabHost) tabs.findViewById(android.R.id.tabhost)).setCurrentTabByTag("Profile");
		// The tab's content is filled only after the looper runs.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(email, text(tabs, R.id.pro_emailid));

		// Editing must be switched on before the email field takes new text.
		tabs.editRegister(null);
		// A fresh email makes the back-end update observable as a change in the preferences.
		String changed = uniqueEmail("annie");
		type(tabs, R.id.pro_emailid, changed);
		tabs.saveRegister(null);
		assertEquals("Profile updated.", ShadowToast.getTextOfLatestToast());
		assertEquals(changed, new DatabaseHandler(context()).getRegister(1).getEmailID());
		startNext(tabs, MainActivity.class);
		// The preference changes only after the back end answers, so it is polled.
		waitUntil("the back end to take the new profile",
				() -> changed.equals(context().getSharedPreferences("shared_prefrences", 0).getString("emailId", null)));
	}

	@Test
	public void menuShowsAboutAndReportsAProblemByEmail() throws Exception {
		registerUser(uniqueEmail("ann"));
		MainActivity tabs = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(tabs).clickMenuItem(R.id.action_about);
		Dialog about = ShadowDialog.getLatestDialog();
		assertTrue(about.isShowing());

		shadowOf(tabs).clickMenuItem(R.id.action_report);
		// The tabs use com.cisco.callcisco.PreferenceSendFeedback, while the other screens use the
		// class of the same name in the prt package.
		assertFeedbackMail(startNext(tabs, PreferenceSendFeedback.class).get());
	}

	@Test
	public void menuOnTheProfileFormAndTheDialerShowsAboutAndReportsAProblemByEmail() throws Exception {
		// With no registered user, MainActivity hands over to the profile form.
		Activity profile = startNext(launch(MainActivity.class).get(), ProfileActivity.class).get();
		Activity dialer = launch(DialerActivity.class).get();
		for (Activity screen : new Activity[] { profile, dialer }) {
			shadowOf(screen).clickMenuItem(R.id.action_about);
			Activity about = startNext(screen, AboutActivity.class).get();
			shadowOf(Looper.getMainLooper()).idle();
			PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			assertTrue(popup.isShowing());
			// The popup must belong to the about screen's window, not to the screen whose menu was
			// clicked.
			assertSame("shown in the about screen's window", about.getWindow().getDecorView().getWindowToken(),
					popup.getContentView().getApplicationWindowToken());

			shadowOf(screen).clickMenuItem(R.id.action_report);
			assertFeedbackMail(startNext(screen, com.cisco.callcisco.prt.PreferenceSendFeedback.class).get());
		}
	}

	private static void assertFeedbackMail(Activity feedback) {
		Intent mail = shadowOf(feedback).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		// The text check uses the whole mail body as its message; the body must contain ": 1.0".
		assertTrue(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0].startsWith("feedback@"));
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT), mail.getStringExtra(Intent.EXTRA_TEXT).contains(": 1.0"));
		// The feedback activity closes itself once the mail intent is started.
		assertTrue(feedback.isFinishing());
	}
}
