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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cisco.callcisco.util.RestClient;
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
import java.util.function.BooleanSupplier;

import javax.net.ssl.X509TrustManager;

import org.java_websocket.client.WebSocketClient;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;
import org.robolectric.shadows.util.DataSource;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;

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
	private final Context context = RuntimeEnvironment.getApplication();
	private final String run = Long.toString(System.nanoTime(), 36);
	private final List<ActivityController<?>> controllers = new ArrayList<>();
	private final List<UC> sessions = new ArrayList<>();

	/** What the device has: a front camera, and the media info of the ringback tone. */
	@Before
	public void device() {
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		ShadowCamera.addCameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT, front);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + R.raw.ringback),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	@After
	public void close() {
		closeActivities();
		for (UC uc : sessions) {
			uc.stopSession();
		}
		PeerConnection.packetLoss = 0;
	}

	private void closeActivities() {
		for (int i = controllers.size() - 1; i >= 0; i--) {
			controllers.remove(i).destroy();
		}
	}

	private String mail(String name) {
		return name + run + "@company.example";
	}

	/** Runs the main looper until the condition holds, 10 s at most. */
	private static void until(String what, BooleanSupplier condition) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(10)) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static void idleFor(long seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private Activity start(Intent intent) throws Exception {
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
		controllers.add(controller);
		Activity activity = controller.setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Starts the activity that the app asked for next, as the device would. */
	private Activity next(Activity from) throws Exception {
		Intent[] intent = new Intent[1];
		until("an activity started after " + from.getClass().getSimpleName(),
				() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
		return start(intent[0]);
	}

	private Activity launch() throws Exception {
		return start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(context, MainActivity.class));
	}

	/** A new user from the launcher: the profile screen registers it; returns the add-contact form. */
	private ContactActivity newUser(String email) throws Exception {
		ProfileActivity profile = (ProfileActivity) next(launch());
		((EditText) profile.findViewById(R.id.reg_firstname)).setText("Ann");
		((EditText) profile.findViewById(R.id.reg_emailid)).setText(email);
		profile.saveProfile(null);
		until("registration", () -> profile.getSharedPreferences("shared_prefrences", 0).contains("deviceId"));
		return addContact(next(profile));
	}

	private ContactActivity addContact(Activity contacts) throws Exception {
		contacts.findViewById(R.id.addContact).performClick();
		return (ContactActivity) next(contacts);
	}

	private static void fill(ContactActivity form, String name, String email) {
		((EditText) form.findViewById(R.id.con_firstname)).setText(name);
		((EditText) form.findViewById(R.id.con_emailid)).setText(email);
	}

	/** Saves the contact; returns the contact list. */
	private Activity saveContact(ContactActivity form, String name, String email) throws Exception {
		fill(form, name, email);
		form.saveContact(null);
		return next(form);
	}

	/** The contact's row in the contact list. */
	private static View row(Activity contacts, String name) {
		ListView list = contacts.findViewById(R.id.contactlist);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (((TextView) row.findViewById(R.id.contname)).getText().toString().equals(name)) {
				return row;
			}
		}
		throw new AssertionError("no row for " + name);
	}

	/** The contact's details, reached by tapping its name, once the session is up. */
	private Main details(Activity contacts, String name) throws Exception {
		row(contacts, name).findViewById(R.id.contname).performClick();
		Main main = (Main) next(next(contacts));
		until("the session", Main::isUCInitialized);
		return main;
	}

	/** The contact's call icon: the call progress screen, then the call screen. */
	private InCallActivity callIcon(Activity contacts, String name) throws Exception {
		row(contacts, name).findViewById(R.id.call_icon).performClick();
		return (InCallActivity) next(next(next(contacts)));
	}

	/** A registered user in a plain SDK session; its listener records the event names. */
	private Phone party(String email, List<String> events) throws Exception {
		String deviceId = post("register", new JSONObject().put("email", email)
				.put("device", new JSONObject().put("uuid", email))).getString("deviceId");
		String key = post("session", new JSONObject().put("email", email).put("deviceId", deviceId)).getString("sessionId");
		Object listener = recorder(events, UCListener.class, PhoneListener.class);
		UC uc = UCFactory.createUc(context, key, (UCListener) listener);
		sessions.add(uc);
		uc.startSession();
		Phone phone = uc.getPhone();
		phone.addListener((PhoneListener) listener);
		until("the session of " + email, () -> events.contains("onSessionStarted"));
		return phone;
	}

	private static JSONObject post(String path, JSONObject body) throws Exception {
		RestClient client = new RestClient("https://mobileadvisor.example/callapp/rest/v1/" + path);
		client.setJson(body);
		client.Execute(RestClient.RequestMethod.POST);
		return new JSONObject(client.getResponse());
	}

	/** A listener of the given interfaces that records the names of the methods called (on the main thread). */
	private static Object recorder(List<String> events, Class<?>... types) {
		return Proxy.newProxyInstance(types[0].getClassLoader(), types, (proxy, method, args) -> {
			if (method.getDeclaringClass() == Object.class) {
				return method.getName().equals("equals") ? proxy == args[0]
						: method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "recorder";
			}
			events.add(method.getName());
			return null;
		});
	}

	/** The party answers its incoming call with audio and video; both calls reach IN_CALL. */
	private Call[] answer(Phone party) throws Exception {
		until("the incoming call", () -> !party.getCurrentCalls().isEmpty());
		Call incoming = party.getCurrentCalls().get(0);
		incoming.answer(true, true);
		Call call = Main.getPhoneManager().getCurrentCalls().get(0);
		until("both sides in the call", () -> call.getCallStatus() == CallStatus.IN_CALL
				&& incoming.getCallStatus() == CallStatus.IN_CALL);
		return new Call[] { call, incoming };
	}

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
		form.saveAndCall(form.findViewById(R.id.con_emailid));
		Main progress = (Main) next(next(form));
		assertEquals("Calling..." + mail("bob"), ((TextView) progress.findViewById(R.id.callIdLabel)).getText().toString());
		InCallActivity inCall = (InCallActivity) next(progress);
		answer(bob);
		assertTrue(events.contains("onIncomingCall"));
		assertEquals("sip:" + mail("ann"), bob.getCurrentCalls().get(0).getRemoteAddress());
		assertNull("ringback stopped", Main.mp);
		List<VideoSurface> video = surfaces(inCall.findViewById(R.id.videoFrame), new ArrayList<>());
		assertEquals(2, video.size());
		assertEquals("the remote video shows once its frame size is known", 1f, video.get(0).getAlpha(), 0f);
	}

	@Test
	public void endingOnEitherSideEndsBothAndReturnsToTheContacts() throws Exception {
		Phone bob = party(mail("bob"), new ArrayList<>());
		InCallActivity inCall = callIcon(saveContact(newUser(mail("ann")), "Bob", mail("bob")), "Bob");
		Call[] calls = answer(bob);
		calls[1].end();
		until("the end on Ann's side", () -> calls[0].getCallStatus() == CallStatus.ENDED && inCall.isFinishing());
		assertEquals("Call ended", ShadowToast.getTextOfLatestToast());
		assertTrue(next(inCall) instanceof MainActivity);
		closeActivities();

		InCallActivity again = callIcon(launch(), "Bob");
		Call[] second = answer(bob);
		again.findViewById(R.id.btnEndCall).performClick();
		until("the end on Bob's side", () -> second[1].getCallStatus() == CallStatus.ENDED);
		assertEquals(CallStatus.ENDED, second[0].getCallStatus());
		assertTrue(again.isFinishing());
		assertTrue(next(again) instanceof MainActivity);
	}

	@Test
	public void aCalleeWithoutSessionIsNotFoundAndOneInACallIsBusy() throws Exception {
		Phone bob = party(mail("bob"), new ArrayList<>());
		party(mail("cid"), new ArrayList<>()).createCall("sip:" + mail("bob"), true, false, null);
		until("Cid's call to Bob", () -> !bob.getCurrentCalls().isEmpty());
		InCallActivity inCall = callIcon(saveContact(newUser(mail("ann")), "Dan", mail("dan")), "Dan");
		until("the call's end", inCall::isFinishing);
		assertEquals("User not found", ShadowToast.getTextOfLatestToast());
		assertTrue(next(inCall) instanceof MainActivity);
		closeActivities();

		InCallActivity busy = callIcon(saveContact(addContact(launch()), "Bob", mail("bob")), "Bob");
		until("the call's end", busy::isFinishing);
		assertEquals("Callee is busy", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void inCallControlsReachTheMediaAndTheOtherSide() throws Exception {
		Phone bob = party(mail("bob"), new ArrayList<>());
		InCallActivity inCall = callIcon(saveContact(newUser(mail("ann")), "Bob", mail("bob")), "Bob");
		CallImpl bobsCall = (CallImpl) answer(bob)[1];
		MediaStream media = ((PhoneImpl) Main.getPhoneManager()).getLocalMediaStream();
		AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

		inCall.findViewById(R.id.switchMute).performClick();
		assertFalse(media.audioTracks.get(0).enabled());
		inCall.findViewById(R.id.switchMute).performClick();
		assertTrue(media.audioTracks.get(0).enabled());
		inCall.findViewById(R.id.switchMuteVideo).performClick();
		assertFalse(media.videoTracks.get(0).enabled());
		inCall.findViewById(R.id.switchMuteVideo).performClick();
		assertTrue(media.videoTracks.get(0).enabled());
		inCall.findViewById(R.id.switchHold).performClick();
		until("Bob told of the hold", () -> bobsCall.getHoldState() == CallImpl.HoldState.REMOTE_HOLD);
		inCall.findViewById(R.id.switchHold).performClick();
		until("Bob told of the resume", () -> bobsCall.getHoldState() == CallImpl.HoldState.NO_HOLD);
		inCall.findViewById(R.id.switchSpeaker).performClick();
		assertTrue(audio.isSpeakerphoneOn());
		inCall.findViewById(R.id.switchSpeaker).performClick();
		assertFalse(audio.isSpeakerphoneOn());

		inCall.findViewById(R.id.switchDTMF).performClick();
		View keypad = inCall.findViewById(R.id.dtmfKeypad);
		assertEquals(View.VISIBLE, keypad.getVisibility());
		ShadowToneGenerator.reset();
		keypad.findViewWithTag("5").performClick();
		until("the 5 played here and at Bob's", () -> ShadowToneGenerator.getPlayedTones().stream()
				.filter(tone -> tone.type() == ToneGenerator.TONE_DTMF_5).count() == 2);

		ProgressBar quality = inCall.findViewById(R.id.callQualityBar);
		PeerConnection.packetLoss = 0.5;
		idleFor(2);
		assertEquals("half the packets lost", 21, quality.getProgress());
		PeerConnection.packetLoss = 0;
		idleFor(1);
		assertEquals("no loss since the last report", 100, quality.getProgress());
	}

	@Test
	public void callButtonOnTheContactDetailsCallsTheContact() throws Exception {
		Phone bob = party(mail("bob"), new ArrayList<>());
		Main main = details(saveContact(newUser(mail("ann")), "Bob", mail("bob")), "Bob");
		assertEquals(mail("bob"), ((TextView) main.findViewById(R.id.reg_emailid)).getText().toString());
		main.createJabberURL(null);
		assertTrue(next(main) instanceof InCallActivity);
		assertEquals("sip:" + mail("bob"), answer(bob)[0].getRemoteAddress());
	}

	@Test
	public void incomingCallNotificationOpensTheCallAndAnswerConnects() throws Exception {
		Phone bob = party(mail("bob"), new ArrayList<>());
		details(saveContact(newUser(mail("ann")), "Bob", mail("bob")), "Bob");
		Call bobsCall = bob.createCall("sip:" + mail("ann"), true, true, null);
		NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		until("the notification", () -> !shadowOf(notifications).getAllNotifications().isEmpty());
		Notification incoming = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("Incoming call from sip:" + mail("bob"), incoming.extras.getString(Notification.EXTRA_TEXT));
		InCallActivity inCall = (InCallActivity) start(shadowOf(incoming.contentIntent).getSavedIntent());
		assertEquals(context.getString(R.string.call_status_incoming), ((TextView) inCall.findViewById(R.id.labelStatus)).getText().toString());
		View answer = inCall.findViewById(R.id.btnAnswerCall);
		assertEquals(View.VISIBLE, answer.getVisibility());
		answer.performClick();
		Call call = Main.getPhoneManager().getCurrentCalls().get(0);
		until("both sides in the call", () -> call.getCallStatus() == CallStatus.IN_CALL
				&& bobsCall.getCallStatus() == CallStatus.IN_CALL);
		assertEquals(View.GONE, answer.getVisibility());
		assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
	}

	@Test
	public void droppedConnectionIsRetriedAndWhenLostTheCallEnds() throws Exception {
		Phone bob = party(mail("bob"), new ArrayList<>());
		Main main = details(saveContact(newUser(mail("ann")), "Bob", mail("bob")), "Bob");
		List<String> events = new ArrayList<>();
		Main.addUCListener((UCListener) recorder(events, UCListener.class));
		main.createJabberURL(null);
		next(main);
		Call call = answer(bob)[0];
		ServerMessageManager gateway = (ServerMessageManager) field(Main.getPhoneManager(), "mServerMessageManager");

		((WebSocketClient) field(gateway, "mConnection")).getSocket().close();
		until("a retry", () -> events.contains("onConnectionRetry"));
		idleFor(1);
		until("the connection back", () -> events.contains("onConnectionReestablished"));
		assertEquals(CallStatus.IN_CALL, call.getCallStatus());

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
		for (int retries = 2; retries <= 4; retries++) {
			int count = retries;
			until("retry " + count, () -> Collections.frequency(events, "onConnectionRetry") == count);
			idleFor(1L << (count - 2));
		}
		until("the loss", () -> events.contains("onConnectionLost"));
		assertEquals("Connection to the server has been lost", ShadowToast.getTextOfLatestToast());
		assertEquals(CallStatus.ENDED, call.getCallStatus());
		assertTrue(Main.getPhoneManager().getCurrentCalls().isEmpty());
	}

	private static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	@Test
	public void chosenResolutionIsSetOnThePhone() throws Exception {
		Main main = details(saveContact(newUser(mail("ann")), "Bob", mail("bob")), "Bob");
		main.selectResolution();
		ResolutionActivity choice = (ResolutionActivity) next(main);
		ListView list = choice.getListView();
		int hd = PhoneVideoCaptureResolution.HD.ordinal();
		list.performItemClick(list.getAdapter().getView(hd, null, list), hd, hd);
		assertTrue(choice.isFinishing());
		shadowOf(main).receiveResult(choice.getIntent(), shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
		assertEquals(PhoneVideoCaptureResolution.HD, Main.getPhoneManager().getPreferredCaptureResolution());
		assertEquals("Resolution set to: HD", ShadowToast.getTextOfLatestToast());
	}
}
