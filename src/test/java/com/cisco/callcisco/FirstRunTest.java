/*
 * Tests the first run. With no register, MainActivity finishes and hands over to ProfileActivity.
 * A valid profile is stored, Demo and TAC are seeded as contacts 1 and 2, and the device id and
 * email go into the "shared_prefrences" preferences before the tabs open. Malformed emails are
 * refused on the field with nothing stored, and Exit asks before going to the home screen.
 */
package com.cisco.callcisco;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import com.cisco.callcisco.sql.Contact;
import com.cisco.callcisco.sql.DatabaseHandler;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.cisco.callcisco.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

	@Test
	public void newUserSavesProfileRegistersAndGetsTheTabs() throws Exception {
		String email = uniqueEmail("ann");
		MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
		// No user is registered yet, so the launcher closes itself.
		assertTrue(launcher.isFinishing());
		ProfileActivity profile = startNext(launcher, ProfileActivity.class).get();
		type(profile, R.id.reg_firstname, "Ann");
		type(profile, R.id.reg_emailid, email);
		profile.saveProfile(null);
		// A second save must not duplicate the register or the seeded contacts; the two-contact
		// count checks this.
		profile.saveProfile(null);

		DatabaseHandler db = new DatabaseHandler(context());
		assertEquals(email, db.getRegister(1).getEmailID());
		List<Contact> contacts = db.getAllContacts();
		assertEquals(2, contacts.size());
		assertEquals("Demo", db.getContact("1").getFirstName());
		assertEquals("TAC", db.getContact("2").getFirstName());
		SharedPreferences prefs = context().getSharedPreferences("shared_prefrences", 0);
		// The device id is stored only after the back end answers, so the test polls for it.
		waitUntil("the device id", () -> prefs.getString("deviceId", null) != null);
		assertEquals(email, prefs.getString("emailId", null));

		MainActivity tabs = startNext(profile, MainActivity.class).get();
		// Once registered, MainActivity stays open and shows the contact list.
		assertFalse(tabs.isFinishing());
		assertNotNull(tabs.findViewById(R.id.contactlist));
	}

	@Test
	public void emptyOrMalformedEmailIsRefusedOnTheField() throws Exception {
		ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
		// The three cases are empty, nothing after "@", and no "@".
		for (String bad : new String[] { "", "ann@", "ann.company.example" }) {
			type(profile, R.id.reg_emailid, bad);
			profile.saveProfile(null);
			assertNotNull(bad, ((EditText) profile.findViewById(R.id.reg_emailid)).getError());
		}
		assertNull(new DatabaseHandler(context()).getRegister(1));
		// A refused profile leaves the first-run flag unset and starts no activity.
		assertFalse(context().getSharedPreferences("hasRunBefore", 0).getBoolean("hasRun", false));
		assertNull(shadowOf(profile).getNextStartedActivity());
	}

	@Test
	public void exitAsksAndYesGoesHome() {
		ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
		profile.closeApplication(null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to exit the app?.", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The dialog's click handler posts its work, so the main looper must run before the home
		// intent exists.
		shadowOf(Looper.getMainLooper()).idle();
		Intent home = shadowOf(profile).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}
}
