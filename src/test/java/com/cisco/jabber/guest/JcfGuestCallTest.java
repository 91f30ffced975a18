/*
 * Runs the guest call paths against JcfJabberGuestCall, with JcfLibrary on the library side. The
 * tests present certificates to JcfLibrary, read back its answers, and ask whether work is still
 * pending. settle polls JcfLibrary.pending() while idling the main looper, so a step that starts
 * library work is followed by settle before its results are asserted. The tests also check that
 * accelerometer readings reach the framework as rotation log lines, and how invalid certificates
 * are accepted once, remembered, or refused.
 */
package com.cisco.jabber.guest;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.cisco.jabber.guest.JabberGuestCall.State;
import com.cisco.jabber.guest.jcf.JcfJabberGuestCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.stream.Collectors;

import standin.JcfLibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Guest video calls as a user makes them from DialerActivity, through the native framework
 * bindings (JcfJabberGuestCall) on the stand-in for the native library.
 */
@RunWith(RobolectricTestRunner.class)
public class JcfGuestCallTest extends GuestCallSteps {

	/** The app's dispatcher thread hands the library's work to the main looper: pump until none waits. */
	@Override
	protected void settle() {
		// Polls up to 2000 times, parking about 1 ms each round, so the wait is bounded at roughly
		// two seconds plus idling time. The assertion after the loop then fails the test rather
		// than letting a stuck library hang it.
		for (int i = 0; i < 2000 && JcfLibrary.pending(); i++) {
			LockSupport.parkNanos(1_000_000);
			idle(0);
		}
		assertFalse(JcfLibrary.pending());
		idle(0);
	}

	@Test
	public void previewAndCallThroughTheFramework() {
		Activity preview = dial();
		settle();
		JabberGuestCall call = JabberGuestCall.getInstance();
		assertTrue(call instanceof JcfJabberGuestCall);
		// Local video is active once the preview is up; remote video becomes active only after the
		// call is placed.
		assertTrue(call.isLocalVideoActive());
		callFromPreview(preview);
		assertTrue(call.isRemoteVideoActive());
	}

	@Test
	public void flippingTheDeviceOverIsReportedToTheFramework() {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// The accelerometer is added to the shadow SensorManager before connect(), so it already
		// exists while the call is being set up.
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		connect();
		// Clearing the log after connecting leaves only the lines caused by the two readings
		// below.
		ShadowLog.clear();
		// Gravity along the x axis: the left side up, then straight over to the right side up.
		for (float x : new float[] {-9.8f, 9.8f}) {
			shadowOf(sensors).sendSensorEventToListeners(
					SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {x, 0, 0}).build());
		}
		// Gravity of -9.8 on x is reported as Right and +9.8 as Left, in that order. Only messages
		// under the JabberGuestSDK tag that start with onRotationChanged are compared.
		assertEquals(List.of("onRotationChanged: Right", "onRotationChanged: Left"),
				ShadowLog.getLogsForTag("JabberGuestSDK").stream().map(log -> log.msg)
						.filter(msg -> msg.startsWith("onRotationChanged")).collect(Collectors.toList()));
	}

	@Test
	public void inCallMuteStopAndKeypad() {
		muteStopAndDial(connect());
	}

	@Test
	public void endButtonDisconnectsAndClosesTheCall() {
		endFromBar(connect());
	}

	@Test
	public void invalidCertificateIsAskedAboutAcceptedOnceOrRejected() throws Exception {
		Activity preview = connect();
		List<String> asked = new ArrayList<>();
		// The handler records the subject and reasons, then accepts at once, passing referenceId
		// and certificate back.
		JabberGuestCall.registerInvalidCertificateHandler((fingerprint, subject, referenceId, reasons, certificate, chain, acceptable) -> {
			asked.add(subject + " " + reasons);
			JabberGuestCall.getInstance().acceptInvalidCertificate(referenceId, certificate);
		});
		long first = JcfLibrary.presentCertificate("CN=video.example.com", "certificate A");
		settle();
		// The same certificate presented again is answered true without reaching the handler, so
		// asked holds one entry.
		long again = JcfLibrary.presentCertificate("CN=video.example.com", "certificate A");
		settle();
		JabberGuestCall.registerInvalidCertificateHandler(null);
		assertEquals(List.of("CN=video.example.com [Untrusted]"), asked);
		assertEquals(List.of(true, true), List.of(JcfLibrary.answer(first), JcfLibrary.answer(again)));
		assertEquals(State.GuestCallStateConnected, JabberGuestCall.getInstance().getState());

		// With the handler unregistered, certificate B under the same subject is refused: the
		// answer is false, the call disconnects and the preview activity finishes.
		long other = JcfLibrary.presentCertificate("CN=video.example.com", "certificate B");
		settle();
		assertEquals(false, JcfLibrary.answer(other));
		assertEquals(State.GuestCallStateDisconnected, JabberGuestCall.getInstance().getState());
		assertTrue(preview.isFinishing());
	}
}
