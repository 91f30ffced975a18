/*
 * Tests the contacts tab and the add-contact form, ContactActivity. It covers the list order and
 * how the email field completes to the company domain. It also covers names being capitalised, a
 * duplicate email being refused, and save-and-call starting a session and producing exactly one
 * call record on the back end.
 */
package com.cisco.callcisco;

import android.widget.EditText;

import com.cisco.callcisco.sql.Contact;
import com.cisco.callcisco.sql.DatabaseHandler;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.cisco.callcisco.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

	@Test
	public void contactsTabListsDemoAndTacFirstThenSortedAndAddOpensTheForm() throws Exception {
		registerUser(uniqueEmail("ann"));
		DatabaseHandler db = new DatabaseHandler(context());
		// The three contacts have a first name only, a last name only, and neither, so each sorts
		// by a different shown name.
		db.addContact(new Contact("Zoe", "", "zoe@company.example"));
		db.addContact(new Contact("", "Brown", "brown@company.example"));
		db.addContact(new Contact("", "", "amy@company.example"));

		MainActivity tabs = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The shown names fall back from first name to last name to email; after Demo and TAC this
		// gives Brown, Zoe, then the email-only contact.
		assertEquals(Arrays.asList("Demo", "TAC", "Brown", "Zoe", "amy@company.example"),
				rows(tabs).stream().map(AppTestSupport::name).collect(Collectors.toList()));

		tabs.findViewById(R.id.addContact).performClick();
		startNext(tabs, ContactActivity.class);
	}

	@Test
	public void addContactCapitalisesKeepsTheDomainAndRefusesADuplicate() throws Exception {
		// No user is registered, so the database holds only what this form saves.
		ContactActivity form = Robolectric.buildActivity(ContactActivity.class).setup().get();
		EditText email = (EditText) form.findViewById(R.id.con_emailid);
		email.setText("j");
		email.getText().insert(email.getSelectionStart(), "ohn");
		assertEquals("john@company.example", email.getText().toString());
		email.setText("john@other.example");
		// Any other domain typed is replaced by the company domain.
		assertEquals("john@company.example", email.getText().toString());
		email.setText("@");
		assertEquals("@company.example", email.getText().toString());
		email.setText("john");
		// Mixed-case names are stored with one leading capital: "jOHN" becomes "John" and "smith"
		// becomes "Smith".
		type(form, R.id.con_firstname, "jOHN");
		type(form, R.id.con_lastname, "smith");
		form.saveContact(null);

		DatabaseHandler db = new DatabaseHandler(context());
		Contact saved = db.getContactWithEmail("john@company.example");
		assertEquals("John", saved.getFirstName());
		assertEquals("Smith", saved.getLastName());
		// Saving hands over to MainActivity, while the form object stays usable for the next
		// saves.
		startNext(form, MainActivity.class);

		// The fields are unchanged, so the same email is refused and the count stays at one.
		form.saveContact(null);
		assertEquals("Contact already exists with this email id.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(1, db.getAllContacts().size());

		email.getText().clear();
		// Key by key: the domain appears after "p", and each later key goes in before the "@".
		for (char key : "paul".toCharArray()) {
			email.getText().insert(email.getSelectionStart(), String.valueOf(key));
		}
		assertEquals("paul@company.example", email.getText().toString());
		type(form, R.id.con_firstname, "paul");
		form.saveContact(null);
		assertEquals("Paul", db.getContactWithEmail("paul@company.example").getFirstName());
		// Only the two saved contacts count, since without registration no Demo or TAC is seeded.
		assertEquals(2, db.getAllContacts().size());
	}

	@Test
	public void saveAndCallStartsTheSessionAndTheCallRecord() throws Exception {
		registerUser(uniqueEmail("ann"));
		ContactActivity form = Robolectric.buildActivity(ContactActivity.class).setup().get();
		String callee = uniqueEmail("bob");
		type(form, R.id.con_emailid, callee);
		// The email field is passed as the clicked view.
		form.saveAndCall(form.findViewById(R.id.con_emailid));

		UtilActivity util = startNext(form, UtilActivity.class).get();
		// UtilActivity finishes itself once it has started Main.
		assertTrue(util.isFinishing());
		ActivityController<Main> controller = startNext(util, Main.class);
		Main main = controller.get();
		try {
			assertEquals("Calling..." + callee, text(main, R.id.callIdLabel));
			waitUntil("the session", Main::isUCInitialized);
			// With the session up, Main starts a further activity.
			assertNotNull(shadowOf(main).getNextStartedActivity());
			String key = main.getIntent().getStringExtra(Main.DATA_SESSION_KEY);
			// A one-element array lets the lambda below hand the response back, since lambdas only
			// capture effectively final locals.
			String[] records = new String[1];
			waitUntil("the call record", () -> {
				try {
					// A failing request ends the test at once instead of being retried.
					records[0] = get("https://mobile-advisor.example/app/rest/v1/cdr?sessionId=" + key);
				} catch (Exception e) {
					throw new AssertionError(e);
				}
				return records[0].contains(callee);
			});
			// Equal first and last positions mean the callee appears exactly once, so there is a
			// single call record; the whole response is the failure message.
			assertEquals(records[0], records[0].indexOf(callee), records[0].lastIndexOf(callee));
		} finally {
			controller.pause().stop().destroy();
		}
	}
}
