/*
 * Stands in for the native framework library (libJCF and the libraries loaded with it), which the
 * JNI classes of com.cisco.jabber.jcf bind and which cannot be had here: Robolectric shadows of the
 * native entry points that a guest call reaches (src/test/resources/robolectric.properties names
 * them). It keeps one call's state and does its work as dispatcher tasks, which reach the
 * observers when the app pumps the dispatcher on its main looper (JcfDispatcher), as the native
 * side does. The peer side of a call is the test's: presentCertificate reports a certificate that
 * cannot be trusted to the registered InvalidCertificateCallbacks, and answer tells what came back.
 */
package standin;

import com.cisco.jabber.jcf.InvalidCertReason;
import com.cisco.jabber.jcf.InvalidCertificateCallback;
import com.cisco.jabber.jcf.InvalidCertificateCallbackResponse;
import com.cisco.jabber.jcf.InvalidCertificateHandler;
import com.cisco.jabber.jcf.JGCall;
import com.cisco.jabber.jcf.JGCallState;
import com.cisco.jabber.jcf.JGMuteState;
import com.cisco.jabber.jcf.SystemService;
import com.cisco.jabber.jcf.UnifiedService;
import com.cisco.jabber.jcf.impl.InvalidCertificateCallbackDelegate;
import com.cisco.jabber.jcf.impl.InvalidCertificateCallbackResponseImpl;
import com.cisco.jabber.jcf.impl.InvalidCertificateHandlerImpl;
import com.cisco.jabber.jcf.impl.JGCallImpl;
import com.cisco.jabber.jcf.impl.JGCallObserverDelegate;
import com.cisco.jabber.jcf.impl.UnifiedBusinessObjectObserverDelegate;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.LongFunction;

public class JcfLibrary {

	private static final long JG_CALL_SERVICE = 100001;
	private static final long SYSTEM_SERVICE = 1000;

	/** The dispatcher queue: work waits here until the app pumps it. */
	private static final List<Runnable> tasks = new ArrayList<>();
	/** The Java object of each native object, by handle, as ObjectFoundry forges them. */
	private static final Map<Long, Object> objects = new HashMap<>();
	private static final Map<Long, List<UnifiedBusinessObjectObserverDelegate>> observers = new HashMap<>();
	private static final List<InvalidCertificateCallbackDelegate> certificateCallbacks = new ArrayList<>();
	/** Accepted (true) or rejected (false), by response handle. */
	private static final Map<Long, Boolean> answers = new HashMap<>();

	private static long call, system, certificates;
	private static JGCallState state = JGCallState.Disconnected;
	private static boolean audioOutMuted, videoOutMuted, videoIn, selfView, cameraSwitched;
	private static String serverName, sentDTMF = "";

	/** True while work waits for the app to pump it. */
	public static boolean pending() {
		synchronized (tasks) {
			return !tasks.isEmpty();
		}
	}

	/**
	 * The call's server presents a certificate that cannot be trusted; returns the handle of the
	 * response that the callbacks answer through.
	 */
	public static long presentCertificate(String subject, String pem) throws GeneralSecurityException {
		String fingerprint = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(pem.getBytes(StandardCharsets.UTF_8)));
		long response = create(InvalidCertificateCallbackResponseImpl::new);
		later(() -> {
			for (InvalidCertificateCallbackDelegate callback : new ArrayList<>(certificateCallbacks)) {
				callback.OnInvalidCert(fingerprint, subject, serverName, new long[] {InvalidCertReason.Untrusted.getCValue()}, pem, new String[0], true, response);
			}
		});
		return response;
	}

	/** What came back for a response: null while none did. */
	public static Boolean answer(long response) {
		return answers.get(response);
	}

	/** Makes the Java object of a new native object, as the library does through JNI. */
	private static long create(LongFunction<Object> javaObject) {
		long handle = objects.size() + 1;
		objects.put(handle, javaObject.apply(handle));
		return handle;
	}

	private static void later(Runnable task) {
		synchronized (tasks) {
			tasks.add(task);
			tasks.notifyAll();
		}
	}

	private static void notifyCall(Consumer<JGCallObserverDelegate> upcall) {
		for (UnifiedBusinessObjectObserverDelegate observer : new ArrayList<>(observers.getOrDefault(call, List.of()))) {
			upcall.accept((JGCallObserverDelegate) observer);
		}
	}

	private static void setState(JGCallState newState) {
		state = newState;
		notifyCall(JGCallObserverDelegate::OnCallStateChanged);
		// The far end's video comes in while the call is connected.
		if (videoIn != (state == JGCallState.Connected)) {
			videoIn = !videoIn;
			notifyCall(o -> { o.OnVideoInMuteStateChanged(); o.OnVideoInMutedChanged(); o.OnVideoInUnmutedChanged(); });
		}
	}

	private static void setSelfView(boolean on) {
		later(() -> {
			selfView = on;
			notifyCall(JGCallObserverDelegate::OnSelfVideoActiveChanged);
		});
	}

	private static long muteState(boolean muted) {
		return (muted ? JGMuteState.Muted : JGMuteState.Unmuted).getCValue();
	}

	@Implements(className = "com.cisco.jabber.jcf.ServiceFactory", isInAndroidSdk = false)
	public static class ServiceFactoryShadow {

		/** The call and the system service (whose certificate handler is all a call uses). */
		@Implementation
		protected UnifiedService getService(long serviceId) {
			if (serviceId == JG_CALL_SERVICE) {
				if (call == 0) {
					call = create(JGCallImpl::new);
				}
				return (UnifiedService) objects.get(call);
			}
			if (serviceId == SYSTEM_SERVICE) {
				if (system == 0) {
					certificates = create(InvalidCertificateHandlerImpl::new);
					system = create(handle -> Proxy.newProxyInstance(SystemService.class.getClassLoader(), new Class<?>[] {SystemService.class}, (proxy, method, args) -> {
						if (!method.getName().equals("getInvalidCertificateHandler")) {
							throw new UnsupportedOperationException(method.getName());
						}
						return objects.get(certificates);
					}));
				}
				return (UnifiedService) objects.get(system);
			}
			return null;
		}

		@Implementation
		protected void waitForDispatcherTask() {
			synchronized (tasks) {
				try {
					while (tasks.isEmpty()) {
						tasks.wait();
					}
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
		}

		/** Runs the tasks queued so far; those they queue wait for the next pump. */
		@Implementation
		protected void pumpAllDispatcherTasks() {
			List<Runnable> now;
			synchronized (tasks) {
				now = new ArrayList<>(tasks);
				tasks.clear();
			}
			now.forEach(Runnable::run);
		}
	}

	@Implements(className = "com.cisco.jabber.jcf.ObjectFoundry", isInAndroidSdk = false)
	public static class ObjectFoundryShadow {

		@Implementation
		protected Object forge(long cPtr) {
			return objects.get(cPtr);
		}
	}

	@Implements(className = "com.cisco.jabber.jcf.impl.ObserverJNI", isInAndroidSdk = false)
	public static class ObserverJNIShadow {

		@Implementation
		protected static void addObserver(long jcfPtr, UnifiedBusinessObjectObserverDelegate delegate) {
			observers.computeIfAbsent(jcfPtr, handle -> new ArrayList<>()).add(delegate);
		}

		@Implementation
		protected static void removeObserver(long jcfPtr, UnifiedBusinessObjectObserverDelegate delegate) {
			observers.get(jcfPtr).remove(delegate);
		}
	}

	@Implements(className = "com.cisco.jabber.jcf.impl.JabberCServiceModuleJNI", isInAndroidSdk = false)
	public static class JabberCServiceShadow {

		@Implementation
		protected static void JGCall_setServerName(long jcfPtr, JGCall jcfSelf, String newValue) {
			serverName = newValue;
		}

		@Implementation
		protected static long JGCall_getCallState(long jcfPtr, JGCall jcfSelf) {
			return state.getCValue();
		}

		@Implementation
		protected static long JGCall_getAudioOutMuteState(long jcfPtr, JGCall jcfSelf) {
			return muteState(audioOutMuted);
		}

		@Implementation
		protected static long JGCall_getVideoOutMuteState(long jcfPtr, JGCall jcfSelf) {
			return muteState(videoOutMuted);
		}

		@Implementation
		protected static boolean JGCall_getAudioOutMuted(long jcfPtr, JGCall jcfSelf) {
			return audioOutMuted;
		}

		@Implementation
		protected static boolean JGCall_getVideoOutMuted(long jcfPtr, JGCall jcfSelf) {
			return videoOutMuted;
		}

		@Implementation
		protected static boolean JGCall_getVideoInUnmuted(long jcfPtr, JGCall jcfSelf) {
			return videoIn;
		}

		@Implementation
		protected static boolean JGCall_getSelfVideoActive(long jcfPtr, JGCall jcfSelf) {
			return selfView;
		}

		/** The device has a front and a back camera. */
		@Implementation
		protected static boolean JGCall_getCanSwitchCamera(long jcfPtr, JGCall jcfSelf) {
			return true;
		}

		@Implementation
		protected static boolean JGCall_getIsFrontCamera(long jcfPtr, JGCall jcfSelf) {
			return !cameraSwitched;
		}

		@Implementation
		protected static String JGCall_getSentDTMF(long jcfPtr, JGCall jcfSelf) {
			return sentDTMF;
		}

		@Implementation
		protected static void JGCall_startCall(long jcfPtr, JGCall jcfSelf) {
			later(() -> setState(JGCallState.Connecting));
			later(() -> setState(JGCallState.Connected));
		}

		@Implementation
		protected static void JGCall_endCall(long jcfPtr, JGCall jcfSelf) {
			later(() -> setState(JGCallState.Disconnecting));
			later(() -> setState(JGCallState.Disconnected));
		}

		@Implementation
		protected static void JGCall_startSelfView(long jcfPtr, JGCall jcfSelf) {
			setSelfView(true);
		}

		@Implementation
		protected static void JGCall_stopSelfView(long jcfPtr, JGCall jcfSelf) {
			setSelfView(false);
		}

		@Implementation
		protected static void JGCall_switchCamera(long jcfPtr, JGCall jcfSelf) {
			later(() -> {
				cameraSwitched = !cameraSwitched;
				notifyCall(o -> { o.OnCameraSwitchedChanged(); o.OnIsFrontCameraChanged(); });
			});
		}

		@Implementation
		protected static void JGCall_sendDTMF(long jcfPtr, JGCall jcfSelf, String DTMF) {
			later(() -> {
				sentDTMF = DTMF;
				notifyCall(JGCallObserverDelegate::OnSentDTMFChanged);
			});
		}

		@Implementation
		protected static void JGCall_muteAudioOut(long jcfPtr, JGCall jcfSelf, boolean mute) {
			later(() -> {
				audioOutMuted = mute;
				notifyCall(o -> { o.OnAudioOutMuteStateChanged(); o.OnAudioOutMutedChanged(); o.OnAudioOutUnmutedChanged(); });
			});
		}

		@Implementation
		protected static void JGCall_muteVideoOut(long jcfPtr, JGCall jcfSelf, boolean mute) {
			later(() -> {
				videoOutMuted = mute;
				notifyCall(o -> { o.OnVideoOutMuteStateChanged(); o.OnVideoOutMutedChanged(); o.OnVideoOutUnmutedChanged(); });
			});
		}
	}

	@Implements(className = "com.cisco.jabber.jcf.impl.SystemServiceModuleJNI", isInAndroidSdk = false)
	public static class SystemServiceShadow {

		@Implementation
		protected static void InvalidCertificateHandler_RegisterInvalidCertificateCallback(long jarg1, InvalidCertificateHandler jarg1_, InvalidCertificateCallback jarg2) {
			certificateCallbacks.add(new InvalidCertificateCallbackDelegate(jarg2));
		}

		@Implementation
		protected static void InvalidCertificateHandler_UnRegisterInvalidCertificateCallback(long jarg1, InvalidCertificateHandler jarg1_, InvalidCertificateCallback jarg2) {
			certificateCallbacks.removeIf(delegate -> delegate.getCallBack() == jarg2);
		}

		/** True when the response still waited for an answer. */
		@Implementation
		protected static boolean InvalidCertificateCallbackResponse_AcceptInvalidCert(long jarg1, InvalidCertificateCallbackResponse jarg1_, long[] jarg2) {
			return answers.putIfAbsent(jarg1, true) == null;
		}

		@Implementation
		protected static boolean InvalidCertificateCallbackResponse_RejectInvalidCert(long jarg1, InvalidCertificateCallbackResponse jarg1_) {
			return answers.putIfAbsent(jarg1, false) == null;
		}
	}
}
