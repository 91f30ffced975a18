/*
 * Tests the contact details screen, Main, under Robolectric. Clicking a saved contact in the tabs
 * goes through UtilActivity to Main, which shows the contact, starts a session, and lets the
 * contact be edited and deleted. The second test covers a built-in contact and a refused session.
 * Each test reads the same database the screens write to. Main's session status is static, so each
 * test tears its Main controller down in finally.
 */
package com.cisco.callcisco;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.cisco.callcisco.sql.Contact;
import com.cisco.callcisco.sql.DatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.cisco.callcisco.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactDetailsTest {

	@Test
	public void detailsStartTheSessionAndEditThenDeleteTheContact() throws Exception {
		// A registered user is needed, or MainActivity hands over to the profile form instead of
		// showing the tabs.
		registerUser(uniqueEmail("ann"));
		DatabaseHandler db = new DatabaseHandler(context());
		db.addContact(new Contact("Bob", "", "bob@company.example"));
		db.addContact(new Contact("Zoe", "", "zoe@company.example"));
		MainActivity tabs = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Demo and TAC come first, then the sorted contacts, so the rows are Demo, TAC, Bob, Zoe
		// and index 2 is Bob.
		rows(tabs).get(2).findViewById(R.id.contname).performClick();

		UtilActivity util = startNext(tabs, UtilActivity.class).get();
		// Opening a contact passes through UtilActivity, which then starts Main.
		ActivityController<Main> controller = startNext(util, Main.class);
		Main main = controller.get();
		try {
			assertEquals("bob@company.example", text(main, R.id.reg_emailid));
			assertTrue(main.findViewById(R.id.action_bar_button_ok).isEnabled());
			// The session is not ready at once, so the test polls the static flag.
			waitUntil("the session", Main::isUCInitialized);

			// A connectivity broadcast makes Main report the network with a toast starting
			// "Network reachable".
			main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
			waitUntil("the network toast", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Network reachable"));

			main.editContact(null);
			// Zoe's email is already taken, so this update must be refused with a dialog and
			// nothing saved.
			type(main, R.id.con_emailid, "zoe@company.example");
			main.updateContact(null);
			assertEquals("Contact already exists with this email id.",
					shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
			type(main, R.id.con_firstname, "Robert");
			type(main, R.id.con_emailid, "robert@company.example");
			main.updateContact(null);
			// The form saves to the same database that db reads, so the new first name is visible
			// here.
			assertEquals("Robert", db.getContactWithEmail("robert@company.example").getFirstName());
			// A successful update hands over to MainActivity.
			startNext(main, MainActivity.class);

			// The contact is now found only under its updated email, which is what deletion must
			// remove.
			main.deleteContact(null);
			assertNull(db.getContactWithEmail("robert@company.example"));
		} finally {
			// Main's static session state would otherwise carry into the next test.
			controller.pause().stop().destroy();
		}
	}

	@Test
	public void builtInContactIsReadOnlyAndARefusedSessionIsShown() throws Exception {
		registerUser(uniqueEmail("ann"));
		// Overwriting the stored device id with one the back end never issued makes the session
		// request fail.
		context().getSharedPreferences("shared_prefrences", 0).edit().putString("deviceId", "not-registered").commit();
		MainActivity tabs = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Row 0 is the built-in Demo contact.
		rows(tabs).get(0).findViewById(R.id.contname).performClick();
		UtilActivity util = startNext(tabs, UtilActivity.class).get();
		waitUntil("the failure toast", () -> "Session initialization has failed.".equals(ShadowToast.getTextOfLatestToast()));
		// Drains every activity UtilActivity started; a refused session must not open Main.
		for (Intent next; (next = shadowOf(util).getNextStartedActivity()) != null; ) {
			assertNotEquals("no contact screen without a session", Main.class.getName(), next.getComponent().getClassName());
		}

		// Opens Main directly for contact 1, the seeded Demo, with a session key that was never
		// issued.
		Intent intent = new Intent(context(), Main.class).putExtra(Main.DATA_SESSION_KEY, "not-issued")
				.putExtra("contactid", "1").putExtra("directCall", "NO");
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class, intent).setup();
		Main main = controller.get();
		try {
			// A built-in contact can be neither edited nor deleted.
			assertFalse(main.findViewById(R.id.action_bar_button_ok).isEnabled());
			assertFalse(main.findViewById(R.id.action_bar_button_delete).isEnabled());
			// The refusal arrives later, so the test waits for the dialog before reading it.
			waitUntil("the failure dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Session initialization has failed.", shadowOf(dialog).getMessage().toString());
			assertFalse(Main.isUCInitialized());
		} finally {
			controller.pause().stop().destroy();
		}
	}
}
