/*
 * Drives the app end to end under Robolectric: each test registers a new user from the launcher,
 * adds a contact, and calls or is called by a second party running a bare SDK session made by
 * UCFactory. Activities started along the way are kept in controllers and destroyed newest first
 * after each test, and every party session is stopped. Helpers chain activity starts, since
 * startNext waits for the app's next intent, record listener callbacks by method name through a
 * dynamic proxy, and read private fields by reflection to check call, media and connection state.
 */
package com.cisco.callcisco;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.mivotor.fcsdk.android.impl.ServerMessageManager;
import com.mivotor.fcsdk.android.phone.Call;
import com.mivotor.fcsdk.android.phone.CallStatus;
import com.mivotor.fcsdk.android.phone.Phone;
import com.mivotor.fcsdk.android.phone.PhoneListener;
import com.mivotor.fcsdk.android.phone.PhoneVideoCaptureResolution;
import com.mivotor.fcsdk.android.phone.VideoSurface;
import com.mivotor.fcsdk.android.phone.impl.CallImpl;
import com.mivotor.fcsdk.android.phone.impl.PhoneImpl;
import com.mivotor.fcsdk.android.uc.UC;
import com.mivotor.fcsdk.android.uc.UCFactory;
import com.mivotor.fcsdk.android.uc.UCListener;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.X509TrustManager;

import org.java_websocket.client.WebSocketClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;
import org.robolectric.shadows.util.DataSource;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;

import static com.cisco.callcisco.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The call jobs, each from the app's start with a new user and the stand-ins: the other party is
 * a plain SDK session of another registered user.
 */
@RunWith(RobolectricTestRunner.class)
public class CallTest {
	/**
	 * Base-36 nanosecond time of this test instance, for example 1234567890 becomes "kf12oi"; mail
	 * appends it so the addresses differ from run to run.
	 */
	private final String run = Long.toString(System.nanoTime(), 36);
	/**
	 * Controllers of activities this test brought up; closeActivities destroys them newest first,
	 * and controllerOf looks screens up here.
	 */
	private final List<ActivityController<?>> controllers = new ArrayList<>();
	/**
	 * Party sessions started by party, stopped after each test so none outlive it.
	 */
	private final List<UC> sessions = new ArrayList<>();

	/** What the device has: a front camera, and the media info of the ringback tone. */
	@Before
	public void device() {
		// Gives Robolectric's camera list a front-facing entry for the video calls.
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		ShadowCamera.addCameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT, front);
		// Robolectric's media player needs media info for each data source it is given; this one
		// is 1000 ms long with no preparation delay, so the ringback can be prepared and played.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + context().getPackageName() + "/" + R.raw.ringback),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	@After
	public void close() {
		// Activities go first, while the party sessions are still up; then each session stops.
		closeActivities();
		for (UC uc : sessions) {
			uc.stopSession();
		}
		// Both loss values are static, so the quality test's settings are reset here or they would
		// carry into later tests, even when an assertion fails early.
		PeerConnection.packetLoss = 0;
		PeerConnection.audioPacketLoss = 0;
	}

	private void closeActivities() {
		// Walks backwards so screens go in reverse start order, and removes each entry so a later
		// call finds nothing to destroy twice.
		for (int i = controllers.size() - 1; i >= 0; i--) {
			controllers.remove(i).destroy();
		}
	}

	private String mail(String name) {
		return name + run + "@company.example";
	}

	/**
	 * Advances the main looper's clock and runs every task due in that time; the retry and quality
	 * timers need this, since idle alone runs only tasks due now.
	 */
	private static void idleFor(long seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** Keeps the started activity's controller, to destroy it after the test. */
	private Activity keep(ActivityController<? extends Activity> controller) {
		controllers.add(controller);
		// Idling lets the activity's posted start-up work run before the caller looks at it.
		shadowOf(Looper.getMainLooper()).idle();
		return controller.get();
	}

	private ActivityController<?> controllerOf(Activity activity) {
		// Throws NoSuchElementException if the activity was never kept.
		return controllers.stream().filter(controller -> controller.get() == activity).findFirst().get();
	}

	/** Starts the activity that the app asked for next, as the device would. */
	private Activity next(Activity from) throws Exception {
		return keep(startNext(from));
	}

	private Activity launch() throws Exception {
		return keep(AppTestSupport.launch(MainActivity.class));
	}

	/** A new user from the launcher: the profile screen registers it; returns the add-contact form. */
	private ContactActivity newUser(String email) throws Exception {
		// registerUser ends on the profile screen, whose next activity is the contact list; its
		// add button then opens the form.
		return addContact(next(registerUser(email)));
	}

	private ContactActivity addContact(Activity contacts) throws Exception {
		contacts.findViewById(R.id.addContact).performClick();
		return (ContactActivity) next(contacts);
	}

	private static void fill(ContactActivity form, String name, String email) {
		type(form, R.id.con_firstname, name);
		type(form, R.id.con_emailid, email);
	}

	/** Saves the contact; returns the contact list. */
	private Activity saveContact(ContactActivity form, String name, String email) throws Exception {
		fill(form, name, email);
		// saveContact is the form's click handler, called here with no view.
		form.saveContact(null);
		return next(form);
	}

	/** The contact's row in the contact list. */
	private static View row(Activity contacts, String name) {
		// Builds fresh rows from the adapter, so a name shown twice matches the first in list
		// order.
		return rows(contacts).stream().filter(row -> name(row).equals(name)).findFirst()
				.orElseThrow(() -> new AssertionError("no row for " + name));
	}

	/** The contact's details, reached by tapping its name, once the session is up. */
	private Main details(Activity contacts, String name) throws Exception {
		row(contacts, name).findViewById(R.id.contname).performClick();
		// Two activity starts lead from the list to the details; the cast fails unless the second
		// is a Main.
		Main main = (Main) next(next(contacts));
		// Main's static UC state is polled until the session reports itself initialised.
		waitUntil("the session", Main::isUCInitialized);
		return main;
	}

	/** The contact's call icon: the call progress screen, then the call screen. */
	private InCallActivity callIcon(Activity contacts, String name) throws Exception {
		row(contacts, name).findViewById(R.id.call_icon).performClick();
		// Three activity starts separate the list from the call screen; the last must be an
		// InCallActivity or the cast fails.
		return (InCallActivity) next(next(next(contacts)));
	}

	/** A registered user in a plain SDK session; its listener records the event names. */
	private Phone party(String email, List<String> events) throws Exception {
		// One proxy serves as both the UC and the phone listener, so session and call events land
		// in one list in arrival order.
		Object listener = recorder(events, UCListener.class, PhoneListener.class);
		// sessionKey registers a device for the email with the back end first, so the party is a
		// registered user.
		UC uc = UCFactory.createUc(context(), sessionKey(email), (UCListener) listener);
		sessions.add(uc);
		uc.startSession();
		Phone phone = uc.getPhone();
		phone.addListener((PhoneListener) listener);
		// party returns only after the session has reported onSessionStarted.
		waitUntil("the session of " + email, () -> events.contains("onSessionStarted"));
		return phone;
	}

	/** A listener of the given interfaces that records the names of the methods called (on the main thread). */
	private static Object recorder(List<String> events, Class<?>... types) {
		return Proxy.newProxyInstance(types[0].getClassLoader(), types, (proxy, method, args) -> {
			// Object methods are answered here and never recorded: equals and hashCode by
			// identity, toString as a fixed string, keeping the proxy usable as a set or map key.
			if (method.getDeclaringClass() == Object.class) {
				return method.getName().equals("equals") ? proxy == args[0]
						: method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "recorder";
			}
			// Any listener call records just its method name; the null result suits void methods.
			events.add(method.getName());
			return null;
		});
	}

	/** The party answers its incoming call with audio and video; both calls reach IN_CALL. */
	private Call[] answer(Phone party) throws Exception {
		// Only the party's first current call is taken, so a single call must be ringing there.
		waitUntil("the incoming call", () -> !party.getCurrentCalls().isEmpty());
		Call incoming = party.getCurrentCalls().get(0);
		incoming.answer(true, true);
		// The app user's call comes from Main's static phone manager, again at index 0.
		Call call = Main.getPhoneManager().getCurrentCalls().get(0);
		waitUntil("both sides in the call", () -> call.getCallStatus() == CallStatus.IN_CALL
				&& incoming.getCallStatus() == CallStatus.IN_CALL);
		// Index 0 holds the app user's call, index 1 the party's.
		return new Call[] { call, incoming };
	}

	/**
	 * Depth-first walk of the view tree that collects VideoSurface views in child order into found
	 * and returns it; a VideoSurface is not searched further.
	 */
	private static List<VideoSurface> surfaces(View view, List<VideoSurface> found) {
		if (view instanceof VideoSurface) {
			found.add((VideoSurface) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				surfaces(((ViewGroup) view).getChildAt(i), found);
			}
		}
		return found;
	}

	@Test
	public void saveAndCallReachesTheCalleeAndBothAreInTheCall() throws Exception {
		List<String> events = new ArrayList<>();
		Phone bob = party(mail("bob"), events);
		ContactActivity form = newUser(mail("ann"));
		fill(form, "Bob", mail("bob"));
		// saveAndCall takes the clicked view; the email field is passed as that view.
		form.saveAndCall(form.findViewById(R.id.con_emailid));
		// Two starts lead from the form to the call progress screen, which must be a Main.
		Main progress = (Main) next(next(form));
		// The label joins "Calling..." and the address with no space between them.
		assertEquals("Calling..." + mail("bob"), text(progress, R.id.callIdLabel));
		InCallActivity inCall = (InCallActivity) next(progress);
		answer(bob);
		assertTrue(events.contains("onIncomingCall"));
		// Bob sees Ann's email with a sip: prefix as the remote address.
		assertEquals("sip:" + mail("ann"), bob.getCurrentCalls().get(0).getRemoteAddress());
		// Main.mp, the static ringback player, must be null once the call is answered.
		assertNull("ringback stopped", Main.mp);
		List<VideoSurface> video = surfaces(inCall.findViewById(R.id.videoFrame), new ArrayList<>());
		assertEquals(2, video.size());
		// The depth-first walk puts the remote surface first; alpha 1 means it is visible.
		assertEquals("the remote video shows once its frame size is known", 1f, video.get(0).getAlpha(), 0f);
	}

	@Test
	public void endingOnEitherSideEndsBothAndReturnsToTheContacts() throws Exception {
		Phone bob = party(mail("bob"), new ArrayList<>());
		InCallActivity inCall = callIcon(saveContact(newUser(mail("ann")), "Bob", mail("bob")), "Bob");
		Call[] calls = answer(bob);
		// Bob ends from the SDK side; Ann's call must reach ENDED and her call screen finish with
		// no click.
		calls[1].end();
		waitUntil("the end on Ann's side", () -> calls[0].getCallStatus() == CallStatus.ENDED && inCall.isFinishing());
		assertEquals("Call ended", ShadowToast.getTextOfLatestToast());
		// A finished call screen starts MainActivity next.
		assertTrue(next(inCall) instanceof MainActivity);
		// Clearing these screens lets the second call start from the launcher, where the saved
		// profile leads straight to the contacts with Bob's row.
		closeActivities();

		InCallActivity again = callIcon(launch(), "Bob");
		Call[] second = answer(bob);
		// This time Ann ends with the button, and Bob's side must reach ENDED.
		again.findViewById(R.id.btnEndCall).performClick();
		waitUntil("the end on Bob's side", () -> second[1].getCallStatus() == CallStatus.ENDED);
		assertEquals(CallStatus.ENDED, second[0].getCallStatus());
		assertTrue(again.isFinishing());
		assertTrue(next(again) instanceof MainActivity);
	}

	@Test
	public void aCalleeWithoutSessionIsNotFoundAndOneInACallIsBusy() throws Exception {
		Phone bob = party(mail("bob"), new ArrayList<>());
		// Cid calls Bob with audio only and the call is left open, so Bob is still in a call when
		// Ann tries him.
		party(mail("cid"), new ArrayList<>()).createCall("sip:" + mail("bob"), true, false, null);
		waitUntil("Cid's call to Bob", () -> !bob.getCurrentCalls().isEmpty());
		// No party session was started for Dan, and the call screen finishes on its own.
		InCallActivity inCall = callIcon(saveContact(newUser(mail("ann")), "Dan", mail("dan")), "Dan");
		waitUntil("the call's end", inCall::isFinishing);
		assertEquals("User not found", ShadowToast.getTextOfLatestToast());
		assertTrue(next(inCall) instanceof MainActivity);
		closeActivities();

		// A second contact for the same user: addContact on the relaunched list, then Bob.
		InCallActivity busy = callIcon(saveContact(addContact(launch()), "Bob", mail("bob")), "Bob");
		waitUntil("the call's end", busy::isFinishing);
		// Bob, still in Cid's call, turns Ann's call away as busy.
		assertEquals("Callee is busy", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void inCallControlsReachTheMediaAndTheOtherSide() throws Exception {
		Phone bob = party(mail("bob"), new ArrayList<>());
		InCallActivity inCall = callIcon(saveContact(newUser(mail("ann")), "Bob", mail("bob")), "Bob");
		CallImpl bobsCall = (CallImpl) answer(bob)[1];
		// The app phone's local stream, read through PhoneImpl, shows whether each switch reached
		// the tracks.
		MediaStream media = ((PhoneImpl) Main.getPhoneManager()).getLocalMediaStream();
		AudioManager audio = (AudioManager) context().getSystemService(Context.AUDIO_SERVICE);

		// Each switch is clicked twice, to set and then restore, checking both directions.
		inCall.findViewById(R.id.switchMute).performClick();
		assertFalse(media.audioTracks.get(0).enabled());
		inCall.findViewById(R.id.switchMute).performClick();
		assertTrue(media.audioTracks.get(0).enabled());
		inCall.findViewById(R.id.switchMuteVideo).performClick();
		assertFalse(media.videoTracks.get(0).enabled());
		inCall.findViewById(R.id.switchMuteVideo).performClick();
		assertTrue(media.videoTracks.get(0).enabled());
		inCall.findViewById(R.id.switchHold).performClick();
		// Ann's hold reaches Bob's call as REMOTE_HOLD; the resume brings it back to NO_HOLD.
		waitUntil("Bob told of the hold", () -> bobsCall.getHoldState() == CallImpl.HoldState.REMOTE_HOLD);
		inCall.findViewById(R.id.switchHold).performClick();
		waitUntil("Bob told of the resume", () -> bobsCall.getHoldState() == CallImpl.HoldState.NO_HOLD);
		inCall.findViewById(R.id.switchSpeaker).performClick();
		// The speaker switch is checked on the system AudioManager, not on the call.
		assertTrue(audio.isSpeakerphoneOn());
		inCall.findViewById(R.id.switchSpeaker).performClick();
		assertFalse(audio.isSpeakerphoneOn());

		// The shadow's tone log is cleared so only the tones below are counted.
		ShadowToneGenerator.reset();
		// 22 digits are given, but the wait expects exactly 40 tones: the first 20 digits, each
		// played once here and once at Bob's.
		Main.getPhoneManager().getCurrentCalls().get(0).playDTMFCode("0123456789012345678901", true);
		waitUntil("the first 20 digits played here and at Bob's", () -> ShadowToneGenerator.getPlayedTones().size() == 40);
		inCall.findViewById(R.id.switchDTMF).performClick();
		View keypad = inCall.findViewById(R.id.dtmfKeypad);
		assertEquals(View.VISIBLE, keypad.getVisibility());
		ShadowToneGenerator.reset();
		// Keypad keys are found by tag; one press must give two TONE_DTMF_5 tones, one per side.
		keypad.findViewWithTag("5").performClick();
		waitUntil("the 5 played here and at Bob's", () -> ShadowToneGenerator.getPlayedTones().stream()
				.filter(tone -> tone.type() == ToneGenerator.TONE_DTMF_5).count() == 2);

		ProgressBar quality = inCall.findViewById(R.id.callQualityBar);
		// idleFor moves the looper clock so the periodic quality update runs; with half the
		// packets lost the bar reads 21.
		PeerConnection.packetLoss = 0.5;
		idleFor(2);
		assertEquals("half the packets lost", 21, quality.getProgress());
		PeerConnection.packetLoss = 0;
		idleFor(1);
		// With loss back at 0 the bar returns to 100, so it counts loss only since the last
		// report.
		assertEquals("no loss since the last report", 100, quality.getProgress());
		PeerConnection.audioPacketLoss = 1;
		idleFor(1);
		// All audio lost with no video loss gives the same 21 as half of all packets.
		assertEquals("all the audio lost, none of the video", 21, quality.getProgress());
		PeerConnection.audioPacketLoss = 0;

		ActivityController<?> screen = controllerOf(inCall);
		// mVideoViews is read by reflection, unchecked; index 0 is taken as the remote surface.
		VideoSurface remote = ((List<VideoSurface>) field(inCall, "mVideoViews")).get(0);
		// Pausing the screen's controller must set the remote surface's private mPaused, and
		// resuming clears it.
		screen.pause();
		assertTrue("remote video paused with the screen", (Boolean) field(remote, "mPaused"));
		screen.resume();
		assertFalse((Boolean) field(remote, "mPaused"));

		// The call screen opened again, as from the incoming-call notification, leaves the one shown.
		ActivityController<InCallActivity> again = Robolectric.buildActivity(InCallActivity.class,
				new Intent(context(), InCallActivity.class)).create();
		// A second call screen, created while one is shown, finishes at creation.
		assertTrue(again.get().isFinishing());
		// These extra controllers were never kept, so they are destroyed here rather than in
		// close.
		again.destroy();
		// A third, built with a default intent, finishes at creation too.
		ActivityController<InCallActivity> third = Robolectric.buildActivity(InCallActivity.class).create();
		assertTrue("the one shown is still the only one", third.get().isFinishing());
		third.destroy();
	}

	@Test
	public void callButtonOnTheContactDetailsCallsTheContact() throws Exception {
		Phone bob = party(mail("bob"), new ArrayList<>());
		Main main = details(saveContact(newUser(mail("ann")), "Bob", mail("bob")), "Bob");
		// The details screen shows the contact's email in its reg_emailid field.
		assertEquals(mail("bob"), text(main, R.id.reg_emailid));
		// createJabberURL is the details screen's call handler, called with no view.
		main.createJabberURL(null);
		Activity inCall = next(main);
		assertTrue(inCall instanceof InCallActivity);
		Call[] calls = answer(bob);
		assertEquals("sip:" + mail("bob"), calls[0].getRemoteAddress());
		calls[1].end();
		waitUntil("the end", inCall::isFinishing);
		// After the end, main's next start is MainActivity.
		assertTrue(next(main) instanceof MainActivity);
		ActivityController<?> ended = controllerOf(inCall);
		controllers.remove(ended);
		// The ended screen leaves controllers first, so close will not destroy it a second time.
		ended.pause().stop().destroy(); // a finished screen goes, as on a device

		main.createJabberURL(null);
		// A new InCallActivity must open, which the earlier test shows would not happen while the
		// old one was still shown.
		assertTrue("a second call from the same details", next(main) instanceof InCallActivity);
		// Main.mp must hold a playing ringback for this second call.
		assertTrue("its ringback plays", Main.mp.isPlaying());
	}

	@Test
	public void incomingCallNotificationOpensTheCallAndAnswerConnects() throws Exception {
		Phone bob = party(mail("bob"), new ArrayList<>());
		// details waits for Ann's session, so Bob's call below can reach her.
		details(saveContact(newUser(mail("ann")), "Bob", mail("bob")), "Bob");
		// Bob calls Ann with audio and video.
		Call bobsCall = bob.createCall("sip:" + mail("ann"), true, true, null);
		NotificationManager notifications = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
		waitUntil("the notification", () -> !shadowOf(notifications).getAllNotifications().isEmpty());
		Notification incoming = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("Incoming call from sip:" + mail("bob"), incoming.extras.getString(Notification.EXTRA_TEXT));
		// The notification's content intent is a PendingIntent; its saved intent is started as a
		// tap would.
		InCallActivity inCall = (InCallActivity) keep(start(shadowOf(incoming.contentIntent).getSavedIntent()));
		assertEquals(context().getString(R.string.call_status_incoming), text(inCall, R.id.labelStatus));
		View answer = inCall.findViewById(R.id.btnAnswerCall);
		assertEquals(View.VISIBLE, answer.getVisibility());
		answer.performClick();
		Call call = Main.getPhoneManager().getCurrentCalls().get(0);
		waitUntil("both sides in the call", () -> call.getCallStatus() == CallStatus.IN_CALL
				&& bobsCall.getCallStatus() == CallStatus.IN_CALL);
		// After answering, the button is gone and the notification is removed.
		assertEquals(View.GONE, answer.getVisibility());
		assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
	}

	@Test
	public void droppedConnectionIsRetriedAndWhenLostTheCallEnds() throws Exception {
		Phone bob = party(mail("bob"), new ArrayList<>());
		Main main = details(saveContact(newUser(mail("ann")), "Bob", mail("bob")), "Bob");
		List<String> events = new ArrayList<>();
		// A second recorder on the app's UC listens for connection events only.
		Main.addUCListener((UCListener) recorder(events, UCListener.class));
		main.createJabberURL(null);
		next(main);
		// Main is paused and stopped so it sits in the background, as it would under the call
		// screen.
		controllerOf(main).pause().stop(); // the call screen covers the contact details, as on a device
		Call call = answer(bob)[0];
		// The app's gateway manager is read out of the phone manager's private field by
		// reflection.
		ServerMessageManager gateway = (ServerMessageManager) field(Main.getPhoneManager(), "mServerMessageManager");

		((WebSocketClient) field(gateway, "mConnection")).getSocket().close();
		// Closing the raw socket under the WebSocket client drops the connection and must set off
		// a retry.
		waitUntil("a retry", () -> events.contains("onConnectionRetry"));
		// One second of looper time lets the first retry run.
		idleFor(1);
		waitUntil("the connection back", () -> events.contains("onConnectionReestablished"));
		// The call stays IN_CALL across a reconnect.
		assertEquals(CallStatus.IN_CALL, call.getCallStatus());

		// From here the trust manager rejects every server certificate, so each reconnect fails.
		gateway.setTrustManager(new X509TrustManager() {
			public void checkClientTrusted(X509Certificate[] chain, String type) {
			}

			public void checkServerTrusted(X509Certificate[] chain, String type) throws CertificateException {
				throw new CertificateException("the gateway is gone");
			}

			public X509Certificate[] getAcceptedIssuers() {
				return new X509Certificate[0];
			}
		});
		((WebSocketClient) field(gateway, "mConnection")).getSocket().close();
		// Retries 2 to 4 are awaited one by one; after retry n the looper advances 2^(n-2)
		// seconds, for example 1 s after retry 2 and 4 s after retry 4.
		for (int retries = 2; retries <= 4; retries++) {
			int count = retries;
			// frequency must equal the count exactly, so an extra retry would stall this wait.
			waitUntil("retry " + count, () -> Collections.frequency(events, "onConnectionRetry") == count);
			idleFor(1L << (count - 2));
		}
		// After retry 4, the app must report onConnectionLost.
		waitUntil("the loss", () -> events.contains("onConnectionLost"));
		assertEquals("Connection to the server has been lost", ShadowToast.getTextOfLatestToast());
		// Losing the connection ends the call and clears the phone's call list.
		assertEquals(CallStatus.ENDED, call.getCallStatus());
		assertTrue(Main.getPhoneManager().getCurrentCalls().isEmpty());
		// The recorder was added after the session started, so any onSessionStarted here would
		// have come from a reconnect.
		assertFalse("a reconnect is no new session", events.contains("onSessionStarted"));
	}

	private static Object field(Object owner, String name) throws Exception {
		// getDeclaredField sees only the owner's own class; an inherited field throws
		// NoSuchFieldException.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	@Test
	public void chosenResolutionIsSetOnThePhone() throws Exception {
		Main main = details(saveContact(newUser(mail("ann")), "Bob", mail("bob")), "Bob");
		// selectResolution opens the resolution list as the next activity.
		main.selectResolution();
		ResolutionActivity choice = (ResolutionActivity) next(main);
		ListView list = choice.getListView();
		// HD's ordinal is used as the list position, so the list must show the enum values in
		// declaration order.
		int hd = PhoneVideoCaptureResolution.HD.ordinal();
		list.performItemClick(list.getAdapter().getView(hd, null, list), hd, hd);
		assertTrue(choice.isFinishing());
		// Robolectric does not deliver the result itself; receiveResult hands main the choice's
		// result code and intent as the device would.
		shadowOf(main).receiveResult(choice.getIntent(), shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
		assertEquals(PhoneVideoCaptureResolution.HD, Main.getPhoneManager().getPreferredCaptureResolution());
		// The app confirms the choice in a toast naming the resolution.
		assertEquals("Resolution set to: HD", ShadowToast.getTextOfLatestToast());
	}
}
