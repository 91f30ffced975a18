package com.cisco.jabber.guest;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ActionMenuView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cisco.callcisco.DialerActivity;
import com.cisco.callcisco.PreviewActivity;
import com.cisco.jabber.guest.JabberGuestCall.State;
import com.cisco.jabber.guest.mock.MockVideoSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Guest video calls as a user makes them from DialerActivity, on the guest package's mock call.
 */
@RunWith(RobolectricTestRunner.class)
public class GuestCallTest {

	private final List<ActivityController<? extends Activity>> mActivities = new ArrayList<>();
	private final List<Intent> mEvents = new ArrayList<>();
	private final BroadcastReceiver mRecorder = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			mEvents.add(intent);
		}
	};

	@Before
	public void useMockCall() throws Exception {
		new File(RuntimeEnvironment.getApplication().getFilesDir(), "jgsdk_use_mock").createNewFile();
	}

	/** The call and its receivers are static and outlive a test: leave no call or screen behind. */
	@After
	public void endCall() {
		for (ActivityController<? extends Activity> activity : mActivities) {
			activity.pause().stop().destroy();
		}
		JabberGuestCall.unregisterReceiver(mRecorder);
		JabberGuestCall.getInstance().end();
		idle(1000);
	}

	@Test
	public void dialerOpensThePreviewForTheAddressTyped() {
		PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		assertTrue(packages.queryIntentActivities(launcher, 0).stream()
				.anyMatch(entry -> entry.activityInfo.name.equals(DialerActivity.class.getName())));
		DialerActivity dialer = start(DialerActivity.class, launcher);
		EditText server = (EditText) dialer.findViewById(R.id.serverEditText);
		EditText address = (EditText) dialer.findViewById(R.id.addressEditText);
		View button = dialer.findViewById(R.id.previewButton);
		assertFalse(button.isEnabled());
		address.setText("guest@example.com");
		assertTrue(button.isEnabled());
		server.setText("");
		assertFalse(button.isEnabled());
		server.setText("video.example.com");
		button.performClick();

		DialerActivity again = start(DialerActivity.class, null);
		assertEquals("video.example.com", ((EditText) again.findViewById(R.id.serverEditText)).getText().toString());
		assertEquals("guest@example.com", ((EditText) again.findViewById(R.id.addressEditText)).getText().toString());
		Activity preview = open(dialer);
		assertEquals(PreviewActivity.class, preview.getClass());
		assertEquals("guest@example.com", JabberGuestCall.getInstance().getToUri().getQueryParameter("uri"));
		assertEquals("video.example.com", JabberGuestCall.getInstance().getToUri().getAuthority());
		assertTrue(preview.getFragmentManager().findFragmentById(R.id.preview_fragment) instanceof PreviewFragment);
		assertTrue(preview.findViewById(R.id.jgsdk_call_button).isShown());
	}

	@Test
	public void previewTogglesSelfViewAndChoosesAudioOutput() {
		Activity preview = dial();
		JabberGuestCall call = JabberGuestCall.getInstance();
		Menu menu = actionBarMenu(preview);
		menu.performIdentifierAction(R.id.jgsdk_item_preview_show_self_view, 0);
		assertTrue(call.isVideoMuted());
		assertEquals(R.drawable.jgsdk_ic_menu_preview_stop_video,
				shadowOf(menu.findItem(R.id.jgsdk_item_preview_show_self_view).getIcon()).getCreatedFromResId());
		assertEquals(View.GONE, preview.findViewById(R.id.jgsdk_progressbar).getVisibility());
		menu.performIdentifierAction(R.id.jgsdk_item_preview_show_self_view, 0);
		assertFalse(call.isVideoMuted());
		assertEquals(View.VISIBLE, preview.findViewById(R.id.jgsdk_progressbar).getVisibility());

		ImageView output = (ImageView) menu.findItem(R.id.jgsdk_item_audio_output).getActionView();
		chooseAudioOutput(output, "Earphone");
		assertEquals(JabberGuestCall.AudioRouteType.earphone, JabberGuestCall.getAudioRouteManager().getActiveAudioRouteType());
		assertEquals(R.drawable.jgsdk_ic_menu_earphone_default, shadowOf(output.getDrawable()).getCreatedFromResId());
		chooseAudioOutput(output, "Speaker");
		assertEquals(JabberGuestCall.AudioRouteType.speaker, JabberGuestCall.getAudioRouteManager().getActiveAudioRouteType());
		assertEquals(R.drawable.jgsdk_ic_menu_speaker_default, shadowOf(output.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void callButtonConnectsAndShowsTheCall() {
		Activity preview = dial();
		preview.findViewById(R.id.jgsdk_call_button).performClick();
		idle(0);
		assertEquals(State.GuestCallStateConnecting, JabberGuestCall.getInstance().getState());
		idle(1000);
		assertEquals(State.GuestCallStateConnected, JabberGuestCall.getInstance().getState());
		assertTrue(preview.getFragmentManager().findFragmentById(R.id.preview_fragment) instanceof CallFragment);
		RemoteView remote = (RemoteView) preview.findViewById(R.id.jgsdk_remote_view);
		assertTrue(remote.isShown());
		assertTrue(remote.getTextureView().getSurfaceTextureListener() instanceof MockVideoSource);
		assertTrue(preview.findViewById(R.id.jgsdk_control_bar_view).isShown());
		assertTrue(preview.getActionBar().getCustomView().findViewById(R.id.action_bar_subtitle).isShown());
	}

	@Test
	public void inCallMuteStopKeypadAndStatistics() {
		Activity preview = connect();
		JabberGuestCall call = JabberGuestCall.getInstance();
		View audioBadge = preview.findViewById(R.id.jgsdk_tag_mute_audio);
		View videoBadge = preview.findViewById(R.id.jgsdk_tag_mute_video);
		barButton(preview, R.string.jgsdk_control_bar_mute).performClick();
		assertTrue(call.isAudioMuted());
		assertEquals(View.VISIBLE, audioBadge.getVisibility());
		barButton(preview, R.string.jgsdk_control_bar_mute).performClick();
		assertFalse(call.isAudioMuted());
		assertEquals(View.INVISIBLE, audioBadge.getVisibility());
		barButton(preview, R.string.jgsdk_control_bar_stop).performClick();
		assertTrue(call.isVideoMuted());
		assertEquals(View.VISIBLE, videoBadge.getVisibility());
		barButton(preview, R.string.jgsdk_control_bar_stop).performClick();
		assertFalse(call.isVideoMuted());
		assertEquals(View.INVISIBLE, videoBadge.getVisibility());

		barButton(preview, R.string.jgsdk_control_bar_keypad).performClick();
		idle(0);
		assertTrue(((CallBarView) preview.findViewById(R.id.jgsdk_control_bar_view)).isKeypadOpen());
		JabberGuestCall.registerReceiver(preview, mRecorder);
		preview.findViewById(R.id.jgsdk_dial5).performClick();
		preview.findViewById(R.id.jgsdk_dial_hash).performClick();
		assertEquals("5#", ((TextView) preview.findViewById(R.id.jgsdk_digits_entered)).getText().toString());
		assertTrue(shadowOf(call.mSoundPool).wasResourcePlayed(R.raw.jgsdk_dtmf_5));
		assertTrue(shadowOf(call.mSoundPool).wasResourcePlayed(R.raw.jgsdk_dtmf_hash));
		List<String> sent = new ArrayList<>();
		for (Intent event : mEvents) {
			if (event.getSerializableExtra(JabberGuestCall.ARG_CALL_CONTROL_EVENT_VALUE) == JabberGuestCall.CallControlEvent.dtmfSent) {
				sent.add(event.getStringExtra(JabberGuestCall.ARG_DTMF_SENT));
			}
		}
		assertEquals(List.of("5", "#"), sent);

		View screen = (View) preview.findViewById(R.id.jgsdk_remote_view).getParent();
		View statistics = preview.findViewById(R.id.jgsdk_stats_view);
		touch(screen, MotionEvent.ACTION_DOWN, 1);
		for (int tap = 0; tap < 5; tap++) {
			touch(screen, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2);
			touch(screen, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2);
		}
		idle(0);
		assertEquals(View.VISIBLE, statistics.getVisibility());
		assertEquals("Receiving Audio Codec", ((TextView) preview.findViewById(R.id.jgsdk_audio_receive_codec_name)).getText().toString());
		preview.findViewById(R.id.jgsdk_dismiss_stats_btn).performClick();
		assertEquals(View.GONE, statistics.getVisibility());
	}

	@Test
	public void endButtonDisconnectsAndClosesTheCall() {
		Activity preview = connect();
		barButton(preview, R.string.jgsdk_control_bar_end).performClick();
		assertEquals(State.GuestCallStateDisconnecting, JabberGuestCall.getInstance().getState());
		idle(1000);
		assertEquals(State.GuestCallStateDisconnected, JabberGuestCall.getInstance().getState());
		assertTrue(preview.isFinishing());
	}

	private <T extends Activity> T start(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		mActivities.add(controller);
		// A frame passes, which makes the options menu.
		idle(20);
		return controller.get();
	}

	/** Opens what the dialer's intent resolves to, as the device would. */
	private Activity open(Activity dialer) {
		Intent intent = shadowOf(dialer).getNextStartedActivity();
		String name = dialer.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		try {
			return start(Class.forName(name).asSubclass(Activity.class), intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	private Activity dial() {
		DialerActivity dialer = start(DialerActivity.class, null);
		((EditText) dialer.findViewById(R.id.addressEditText)).setText("guest@example.com");
		dialer.findViewById(R.id.previewButton).performClick();
		return open(dialer);
	}

	private Activity connect() {
		Activity preview = dial();
		preview.findViewById(R.id.jgsdk_call_button).performClick();
		idle(1000);
		return preview;
	}

	private static void chooseAudioOutput(View output, String name) {
		output.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		List<CharSequence> items = List.of(shadowOf(dialog).getItems());
		shadowOf(dialog).clickOnItem(items.indexOf(name));
		idle(0);
	}

	/** The menu the action bar shows. */
	private static Menu actionBarMenu(Activity activity) {
		return ((ActionMenuView) find(activity.getWindow().getDecorView(), view -> view instanceof ActionMenuView)).getMenu();
	}

	private static View barButton(Activity activity, int label) {
		String text = activity.getString(label);
		return find(activity.findViewById(R.id.jgsdk_control_bar_view),
				view -> view instanceof TextView && text.equals(((TextView) view).getText().toString()));
	}

	private static View find(View view, Predicate<View> match) {
		if (match.test(view)) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), match);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static void touch(View view, int action, int pointers) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
		for (int i = 0; i < pointers; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
		}
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, pointers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
