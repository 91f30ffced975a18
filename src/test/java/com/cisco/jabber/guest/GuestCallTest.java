/*
 * Robolectric tests that drive the guest call screens as a user would: the dialer's fields and
 * preview button, the preview's action-bar menu and audio-output dialog, the call button, in-call
 * touch gestures and the end button. Each test reaches its starting screen through inherited steps
 * such as dial, connect and callFromPreview. It then checks the outcome on the views and on
 * JabberGuestCall.getInstance(), which the tests read across activities. The private helpers build
 * the action-bar menu lookup, the dialog choice and the multi-pointer MotionEvents these checks
 * need.
 */
package com.cisco.jabber.guest;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ActionMenuView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cisco.callcisco.DialerActivity;
import com.cisco.callcisco.PreviewActivity;
import com.cisco.jabber.guest.mock.MockVideoSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Guest video calls as a user makes them from DialerActivity, on the guest package's mock call.
 */
@RunWith(RobolectricTestRunner.class)
public class GuestCallTest extends GuestCallSteps {

	@Before
	public void useMockCall() throws Exception {
		// Runs before each test, so the jgsdk_use_mock file exists before any activity starts;
		// createNewFile returns false and leaves the file alone when it is already there, so
		// repeating it is harmless.
		new File(RuntimeEnvironment.getApplication().getFilesDir(), "jgsdk_use_mock").createNewFile();
	}

	/** The mock's work takes a second. */
	@Override
	protected void settle() {
		// JcfGuestCallTest overrides the same hook with a polling loop; here it is a single fixed
		// idle of 1000.
		idle(1000);
	}

	@Test
	public void dialerOpensThePreviewForTheAddressTyped() {
		// Before starting anything, checks that DialerActivity is a launcher entry by matching
		// class names among the activities that resolve an ACTION_MAIN intent with
		// CATEGORY_LAUNCHER.
		PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		assertTrue(packages.queryIntentActivities(launcher, 0).stream()
				.anyMatch(entry -> entry.activityInfo.name.equals(DialerActivity.class.getName())));
		DialerActivity dialer = start(DialerActivity.class, launcher);
		EditText server = (EditText) dialer.findViewById(R.id.serverEditText);
		EditText address = (EditText) dialer.findViewById(R.id.addressEditText);
		View button = dialer.findViewById(R.id.previewButton);
		// The preview button is enabled only while both fields hold text: it is disabled with the
		// address empty and enabled once the address is typed, so the server field already had a
		// value. Clearing the server disables it again.
		assertFalse(button.isEnabled());
		address.setText("guest@example.com");
		assertTrue(button.isEnabled());
		server.setText("");
		assertFalse(button.isEnabled());
		server.setText("video.example.com");
		// The click keeps the entered values: a second DialerActivity, started with a null intent,
		// comes up with both fields filled in.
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
		// The first tap mutes local video, swaps the icon to the stop-video drawable and hides the
		// progress bar. The second tap unmutes and shows the progress bar again.
		menu.performIdentifierAction(R.id.jgsdk_item_preview_show_self_view, 0);
		assertTrue(call.isVideoMuted());
		assertEquals(R.drawable.jgsdk_ic_menu_preview_stop_video,
				shadowOf(menu.findItem(R.id.jgsdk_item_preview_show_self_view).getIcon()).getCreatedFromResId());
		assertEquals(View.GONE, preview.findViewById(R.id.jgsdk_progressbar).getVisibility());
		menu.performIdentifierAction(R.id.jgsdk_item_preview_show_self_view, 0);
		assertFalse(call.isVideoMuted());
		assertEquals(View.VISIBLE, preview.findViewById(R.id.jgsdk_progressbar).getVisibility());

		// The audio-output item's action view is an ImageView. After each choice, both the route
		// manager's active route and the drawable on that view must follow the label picked.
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
		callFromPreview(preview);
		RemoteView remote = (RemoteView) preview.findViewById(R.id.jgsdk_remote_view);
		// A connected call's remote TextureView must have a MockVideoSource as its surface texture
		// listener.
		assertTrue(remote.getTextureView().getSurfaceTextureListener() instanceof MockVideoSource);
	}

	@Test
	public void inCallMuteStopKeypadAndStatistics() {
		Activity preview = connect();
		muteStopAndDial(preview);

		// Touches go to the remote view's parent, not to the remote view itself.
		View screen = (View) preview.findViewById(R.id.jgsdk_remote_view).getParent();
		View statistics = preview.findViewById(R.id.jgsdk_stats_view);
		// One finger stays down while a second finger taps five times, with pointer index 1
		// shifted into the action's index bits; that sequence must open the statistics panel.
		touch(screen, MotionEvent.ACTION_DOWN, 1);
		for (int tap = 0; tap < 5; tap++) {
			touch(screen, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2);
			touch(screen, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2);
		}
		idle(0);
		assertEquals(View.VISIBLE, statistics.getVisibility());
		// The panel shows the receiving audio codec label, and the dismiss button hides it again.
		assertEquals("Receiving Audio Codec", ((TextView) preview.findViewById(R.id.jgsdk_audio_receive_codec_name)).getText().toString());
		preview.findViewById(R.id.jgsdk_dismiss_stats_btn).performClick();
		assertEquals(View.GONE, statistics.getVisibility());
	}

	@Test
	public void endButtonDisconnectsAndClosesTheCall() {
		endFromBar(connect());
	}

	/**
	 * Opens the output dialog and clicks the entry whose label equals name; indexOf gives -1 when
	 * no label matches, and that index goes to clickOnItem as is.
	 */
	private static void chooseAudioOutput(View output, String name) {
		output.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		List<CharSequence> items = List.of(shadowOf(dialog).getItems());
		shadowOf(dialog).clickOnItem(items.indexOf(name));
		idle(0);
	}

	/** The menu the action bar shows. */
	private static Menu actionBarMenu(Activity activity) {
		// Searches the window's decor view with the inherited find for an ActionMenuView and
		// returns its menu; the cast fails if find returns any other kind of view.
		return ((ActionMenuView) find(activity.getWindow().getDecorView(), view -> view instanceof ActionMenuView)).getMenu();
	}

	/**
	 * Builds a MotionEvent with the given number of pointers, all at 0,0 with down and event times
	 * 0, and dispatches it straight to the view; the two 1 arguments are the x and y precision.
	 */
	private static void touch(View view, int action, int pointers) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
		for (int i = 0; i < pointers; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			// Pointer i gets id i, so with two pointers the second has index 1, matching the index
			// encoded in the tap actions.
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
		}
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, pointers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}
}
