package com.cisco.jabber.guest;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cisco.callcisco.DialerActivity;
import com.cisco.jabber.guest.JabberGuestCall.State;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The steps of a guest call as a user makes it from DialerActivity, for the tests of each kind of
 * call: they say in settle() how the call's pending work is let run.
 */
public abstract class GuestCallSteps {

	protected final List<ActivityController<? extends Activity>> mActivities = new ArrayList<>();
	protected final List<Intent> mEvents = new ArrayList<>();
	protected final BroadcastReceiver mRecorder = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			mEvents.add(intent);
		}
	};

	/** Lets the call's pending work run. */
	protected abstract void settle();

	/** The call and its receivers are static and outlive a test: leave no call or screen behind. */
	@After
	public void endCall() {
		for (ActivityController<? extends Activity> activity : mActivities) {
			activity.pause().stop().destroy();
		}
		JabberGuestCall.unregisterReceiver(mRecorder);
		JabberGuestCall.getInstance().end();
		settle();
	}

	protected <T extends Activity> T start(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		mActivities.add(controller);
		// A frame passes, which makes the options menu.
		idle(20);
		return controller.get();
	}

	/** Opens what the dialer's intent resolves to, as the device would. */
	protected Activity open(Activity dialer) {
		Intent intent = shadowOf(dialer).getNextStartedActivity();
		String name = dialer.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		try {
			return start(Class.forName(name).asSubclass(Activity.class), intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	protected Activity dial() {
		DialerActivity dialer = start(DialerActivity.class, null);
		((EditText) dialer.findViewById(R.id.addressEditText)).setText("guest@example.com");
		dialer.findViewById(R.id.previewButton).performClick();
		return open(dialer);
	}

	protected Activity connect() {
		Activity preview = dial();
		preview.findViewById(R.id.jgsdk_call_button).performClick();
		settle();
		return preview;
	}

	/** The call button connects the call and shows it. */
	protected void callFromPreview(Activity preview) {
		JabberGuestCall.registerReceiver(preview, mRecorder);
		preview.findViewById(R.id.jgsdk_call_button).performClick();
		settle();
		assertEquals(List.of(State.GuestCallStateConnecting, State.GuestCallStateConnected), recorded(JabberGuestCall.ARG_CALL_STATE_VALUE));
		assertTrue(preview.getFragmentManager().findFragmentById(R.id.preview_fragment) instanceof CallFragment);
		assertTrue(preview.findViewById(R.id.jgsdk_remote_view).isShown());
		assertTrue(preview.findViewById(R.id.jgsdk_control_bar_view).isShown());
		assertTrue(preview.getActionBar().getCustomView().findViewById(R.id.action_bar_subtitle).isShown());
	}

	/** Mutes and unmutes audio and video from the call bar, then sends 5 and # from its keypad. */
	protected void muteStopAndDial(Activity preview) {
		JabberGuestCall call = JabberGuestCall.getInstance();
		toggle(preview, R.string.jgsdk_control_bar_mute, call::isAudioMuted, R.id.jgsdk_tag_mute_audio);
		toggle(preview, R.string.jgsdk_control_bar_stop, call::isVideoMuted, R.id.jgsdk_tag_mute_video);
		barButton(preview, R.string.jgsdk_control_bar_keypad).performClick();
		idle(0);
		assertTrue(((CallBarView) preview.findViewById(R.id.jgsdk_control_bar_view)).isKeypadOpen());
		JabberGuestCall.registerReceiver(preview, mRecorder);
		preview.findViewById(R.id.jgsdk_dial5).performClick();
		preview.findViewById(R.id.jgsdk_dial_hash).performClick();
		settle();
		assertEquals("5#", ((TextView) preview.findViewById(R.id.jgsdk_digits_entered)).getText().toString());
		assertTrue(shadowOf(call.mSoundPool).wasResourcePlayed(R.raw.jgsdk_dtmf_5));
		assertTrue(shadowOf(call.mSoundPool).wasResourcePlayed(R.raw.jgsdk_dtmf_hash));
		assertEquals(List.of("5", "#"), recorded(JabberGuestCall.ARG_DTMF_SENT));
	}

	/** Clicks a call bar button on, then off: the call and its badge follow. */
	private void toggle(Activity preview, int label, BooleanSupplier muted, int badge) {
		for (boolean on : new boolean[] {true, false}) {
			barButton(preview, label).performClick();
			settle();
			assertEquals(on, muted.getAsBoolean());
			assertEquals(on ? View.VISIBLE : View.INVISIBLE, preview.findViewById(badge).getVisibility());
		}
	}

	/** The end button disconnects the call and closes its screen. */
	protected void endFromBar(Activity preview) {
		JabberGuestCall.registerReceiver(preview, mRecorder);
		barButton(preview, R.string.jgsdk_control_bar_end).performClick();
		settle();
		assertEquals(List.of(State.GuestCallStateDisconnecting, State.GuestCallStateDisconnected), recorded(JabberGuestCall.ARG_CALL_STATE_VALUE));
		assertTrue(preview.isFinishing());
	}

	/** The values of one extra in the events recorded, in order. */
	protected List<Serializable> recorded(String extra) {
		List<Serializable> values = new ArrayList<>();
		for (Intent event : mEvents) {
			if (event.hasExtra(extra)) {
				values.add(event.getSerializableExtra(extra));
			}
		}
		return values;
	}

	protected static View barButton(Activity activity, int label) {
		String text = activity.getString(label);
		return find(activity.findViewById(R.id.jgsdk_control_bar_view),
				view -> view instanceof TextView && text.equals(((TextView) view).getText().toString()));
	}

	protected static View find(View view, Predicate<View> match) {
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

	protected static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
