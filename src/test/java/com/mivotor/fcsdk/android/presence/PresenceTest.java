/*
 * Tests presence and chat between two sessions, ann and bob, created for each test with unique
 * e-mail addresses and stopped after it. Each User listens to its own session, presence,
 * conversations and messages, and turns every callback into a short string in its events list.
 * Tests act through the Presence API, then poll with waitUntil until the expected strings appear
 * on one or both sides. A third user made inside a test has its session stopped by that test.
 */
package com.mivotor.fcsdk.android.presence;

import com.mivotor.fcsdk.android.uc.UC;
import com.mivotor.fcsdk.android.uc.UCFactory;
import com.mivotor.fcsdk.android.uc.UCListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.cisco.callcisco.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Presence and chat between two users' sessions, got as the app gets them: registered and given a
 * session by the back end, then UCFactory.createUc and startSession; the jobs run through
 * UC.getPresence(). Needs the stand-in (stubs/standin).
 */
@RunWith(RobolectricTestRunner.class)
public class PresenceTest {
	private User a;
	private User b;

	@Before
	public void startSessions() throws Exception {
		a = new User("ann");
		b = new User("bob");
	}

	@After
	public void stopSessions() {
		// @After runs even when the test fails, so both sessions are stopped either way.
		a.uc.stopSession();
		b.uc.stopSession();
	}

	@Test
	public void setStatusReachesUserAndContact() {
		a.presence.setStatus(PresenceStatus.BUSY);
		// The change must be heard by a as its own status and by b as a contact change for a's
		// address. A null custom message prints as the word null.
		waitUntil("BUSY", () -> a.heard("own BUSY null") && b.heard("contact " + a.address + " BUSY null"));
		a.presence.setStatus(PresenceStatus.AWAY, "In a meeting");
		waitUntil("AWAY", () -> a.heard("own AWAY In a meeting") && b.heard("contact " + a.address + " AWAY In a meeting"));
		// Besides the callbacks, b's stored contact for a must hold the new status and message;
		// get() throws if b has no contact with a's address.
		Contact contact = b.presence.getContacts().stream().filter(c -> c.getAddress().equals(a.address)).findFirst().get();
		assertEquals(PresenceStatus.AWAY, contact.getStatus());
		assertEquals("In a meeting", contact.getCustomMessage());
	}

	@Test
	public void startConversationStartsOnBothSides() {
		Conversation conversation = a.startWith(b);
		assertEquals(ConversationStatus.STARTED, conversation.getStatus());
		// get(0) assumes the conversation a started is the only one b holds.
		Conversation other = b.presence.getCurrentConversations().get(0);
		assertEquals(a.address, other.getContactAddress());
		assertEquals(ConversationStatus.STARTED, other.getStatus());
	}

	@Test
	public void sentMessageIsReceivedAndDelivered() {
		// a is passed as the message's listener, so the delivered event lands in a's events.
		Message message = a.startWith(b).sendMessage("Hello", a);
		waitUntil("the message", () -> b.heard("received " + a.address + " Hello") && a.heard("delivered Hello"));
		// The sender's copy ends as SENT, while the receiver's copy ends as RECEIVED.
		assertEquals(MessageStatus.SENT, message.getStatus());
		assertEquals(MessageStatus.RECEIVED, b.presence.getCurrentConversations().get(0).getMessages().get(0).getStatus());
	}

	@Test
	public void endedConversationEndsOnBothSides() {
		Conversation conversation = a.startWith(b);
		Conversation other = b.presence.getCurrentConversations().get(0);
		// Ending from a's side must end b's copy too and leave neither side with a current
		// conversation.
		conversation.end();
		waitUntil("the end", () -> a.heard("ended " + b.address) && b.heard("ended " + a.address));
		assertEquals(ConversationStatus.ENDED, other.getStatus());
		assertTrue(a.presence.getCurrentConversations().isEmpty());
		assertTrue(b.presence.getCurrentConversations().isEmpty());
	}

	@Test
	public void conversationAndMessageToUserWithNoSessionFail() throws Exception {
		User c = new User("cid");
		Conversation conversation = a.startWith(b);
		b.uc.stopSession();
		// The start is sent again until the gateway has dropped b's session and answers it.
		waitUntil("the refusal", () -> {
			// Checks before sending again, so no further start goes out once the refusal has
			// arrived; each false return makes waitUntil poll again.
			if (c.heard("not started " + b.address)) {
				return true;
			}
			c.presence.startConversation(b.address, c);
			return false;
		});
		assertTrue(c.presence.getCurrentConversations().isEmpty());
		// The conversation a started earlier is still used after b's session stopped, and the
		// message must end as FAILED_TO_SEND.
		Message message = conversation.sendMessage("Still there?", a);
		waitUntil("the failure", () -> a.heard("not delivered Still there?"));
		assertEquals(MessageStatus.FAILED_TO_SEND, message.getStatus());
		// c is not covered by the @After step, so its session is stopped here.
		c.uc.stopSession();
	}

	/** A user with a started session, who notes what each of its listeners hears. */
	static class User implements UCListener, PresenceListener, ConversationListener, MessageListener {
		final String address;
		final UC uc;
		final Presence presence;
		/**
		 * heard only tests membership, so neither the order of events nor repeats are checked.
		 */
		final List<String> events = new ArrayList<>();

		User(String name) throws Exception {
			String email = uniqueEmail(name);
			// Events on the other side name this user by this sip: address, e.g. sip: followed by
			// the generated e-mail.
			address = "sip:" + email;
			// The user is its own UCListener, so onSessionStarted adds the session started event
			// that the constructor waits for.
			uc = UCFactory.createUc(context(), sessionKey(email), this);
			uc.startSession();
			waitUntil("the session of " + name, () -> heard("session started"));
			// The presence listener is added only after the session has started.
			presence = uc.getPresence();
			presence.addListener(this);
		}

		boolean heard(String event) {
			return events.contains(event);
		}

		Conversation startWith(User other) {
			Conversation conversation = presence.startConversation(other.address, this);
			// Waits for both sides' started events, so the returned conversation is already known
			// to the other user.
			waitUntil("the start", () -> heard("started " + other.address) && other.heard("started " + address));
			return conversation;
		}

		@Override public void onSessionStarted() { events.add("session started"); }
		@Override public void onSessionNotStarted() { events.add("session not started"); }
		@Override public void onSystemFailure() { events.add("system failure"); }
		/**
		 * Only the error type is recorded; the reason is dropped.
		 */
		@Override public void onGenericError(String errorType, String reason) { events.add("error " + errorType); }
		@Override public void onConnectionLost() { events.add("connection lost"); }
		@Override public void onConnectionRetry(int attempt, long delayMs) { events.add("retry " + attempt); }
		@Override public void onConnectionReestablished() { events.add("reestablished"); }

		@Override public void onContactStatusChanged(String address, PresenceStatus status, String customMessage) { events.add("contact " + address + " " + status + " " + customMessage); }
		@Override public void onUserStatusChanged(PresenceStatus status, String customMessage) { events.add("own " + status + " " + customMessage); }
		@Override public void onUserStatusChangeFailed(PresenceStatus status, String customMessage) { events.add("own failed " + status); }

		/** Both listeners' call; a conversation the other side started is listened to from then on, as an app would. */
		@Override public void onConversationStarted(Conversation conversation) {
			// The listener is added before the event is recorded, so a test that sees started is
			// already hearing this conversation's messages and end.
			conversation.addListener(this);
			events.add("started " + conversation.getContactAddress());
		}

		@Override public void onMessageReceived(Conversation conversation, Message message) { events.add("received " + conversation.getContactAddress() + " " + message.getText()); }
		@Override public void onConversationNotStarted(Conversation conversation) { events.add("not started " + conversation.getContactAddress()); }
		@Override public void onConversationEnded(Conversation conversation) { events.add("ended " + conversation.getContactAddress()); }
		@Override public void onMessageDelivered(Message message, Conversation conversation) { events.add("delivered " + message.getText()); }
		@Override public void onMessageNotDelivered(Message message, Conversation conversation) { events.add("not delivered " + message.getText()); }
	}
}
