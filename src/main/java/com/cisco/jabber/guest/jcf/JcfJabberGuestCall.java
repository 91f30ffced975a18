/*
 * Implements a guest call on top of the native JGCall service. The constructor gets the service,
 * finishes any earlier call, registers an observer and pushes the address, server, client type and
 * client id, and start() then launches the call. Native state changes come back through the
 * observer, which maps them onto JabberGuestCall states and publishes call control events, while
 * the public mute, camera, DTMF and video methods forward straight to the service. Invalid
 * certificates go through a callback that auto-accepts one already accepted for the same reference
 * ID, asks the SDK client otherwise, and persists accepted ones in private shared preferences.
 */
package com.cisco.jabber.guest.jcf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import com.cisco.jabber.guest.JabberGuestCall;
import com.cisco.jabber.guest.RenderCallbacks;
import com.cisco.jabber.guest.api.RenderSink;
import com.cisco.jabber.jcf.AcceptInvalidCertOption;
import com.cisco.jabber.jcf.InvalidCertReason;
import com.cisco.jabber.jcf.InvalidCertificateCallback;
import com.cisco.jabber.jcf.InvalidCertificateCallbackResponse;
import com.cisco.jabber.jcf.InvalidCertificateHandler;
import com.cisco.jabber.jcf.JGCall;
import com.cisco.jabber.jcf.JGCallObserver;
import com.cisco.jabber.jcf.JGMuteState;
import com.cisco.jabber.jcf.JGOrientation;
import com.cisco.jabber.jcf.JGVideoLayout;
import com.cisco.jabber.jcf.ServiceFactory;
import com.cisco.jabber.jcf.SystemService;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public class JcfJabberGuestCall extends JabberGuestCall {
	/**
	 * This is the native call service fetched from the ServiceFactory in the constructor, and
	 * every call control method forwards to it.
	 */
	private final JGCall mService;
	private String mServer;
	/**
	 * The sinks are created once per call and handed to the service again whenever a texture view
	 * is set; the remote one is also handed over again on Connected and on incoming video mute
	 * changes.
	 */
	private final RenderSink mRemoteRenderSink = new RenderSink();
	private final RenderSink mSelfRenderSink = new RenderSink();
	private static final boolean ATTACH_DEBUGGER = false;
	private static final String SHARED_PREFS_FILE = "JcfJabberGuestCall";
	/**
	 * Maps a certificate reference ID to the subject certificate data last accepted for it; it is
	 * assigned in the constructor, before start() registers the callback that reads it.
	 */
	private SharedPreferences mSharedPrefs;

	/**
	 * The native layer invokes this for an untrusted certificate once start() has registered it;
	 * each path either accepts, rejects, or hands the decision to the SDK client.
	 */
	private InvalidCertificateCallback mJCFInvalidCertCallback = new InvalidCertificateCallback() {
		@Override
		public void OnInvalidCert(String certFingerprint, String certSubjectCN, String referenceID, List<InvalidCertReason> invalidReason, String subjectCertificateData, List<String> intermediateCACertificateData, boolean allowUserToAccept, InvalidCertificateCallbackResponse response){
			mJCFInvalidCertCallbackResponse = response;					// Saving the JCF Invalid Callback response to reuse on accept/reject
			String oldSubjectCert = mSharedPrefs.getString(referenceID, "");
			// Check if already accepted that certificate previously
			if( !TextUtils.isEmpty(oldSubjectCert) && oldSubjectCert.equals(subjectCertificateData) ) {
				// When the reference ID and the subject data match a past acceptance exactly, the
				// certificate is accepted without asking; a changed certificate for that ID falls
				// through to the client.
				acceptInvalidCertificate(referenceID, subjectCertificateData);
			} else {
				if( mJGSDKInvalidCertCallback != null ) {
					List<String> strInvalidReason = new LinkedList<String>();
					for( InvalidCertReason icr : invalidReason ) {
						strInvalidReason.add( icr.name() );
					}
					mJGSDKInvalidCertCallback.onInvalidCertificate(certFingerprint, certSubjectCN, referenceID, strInvalidReason, subjectCertificateData, intermediateCACertificateData, allowUserToAccept);
					
					// Automatically reject if accepting not allowed
					if( !allowUserToAccept ) {
						rejectInvalidCertificate();
					}	
				} else {
					rejectInvalidCertificate();
				}
			}			
		}
	};
	private InvalidCertificateCallbackResponse mJCFInvalidCertCallbackResponse = null;
	private InvalidCertificateHandler mJCFInvalidCertHandler;
	
	private final JGCallObserver mObserver = new BaseJGCallObserver() {
		@Override
		public void OnCallStateChanged() {
			Log.d("JabberGuestSDK", String.format("OnCallStateChanged: %s", mService.getCallState().toString()));

			// Allocating, Allocated and Connecting all map to Connecting, and any state not listed
			// is ignored.
			switch (mService.getCallState()) {
				case Allocated:
				{
					setState(JabberGuestCall.State.GuestCallStateConnecting);
					break;
				}
				
				case Allocating:
				{
					setState(JabberGuestCall.State.GuestCallStateConnecting);
					break;
				}
	
				case Connected:
				{
					setState(JabberGuestCall.State.GuestCallStateConnected);
					// The remote sink is handed to the service again each time the call reaches
					// Connected, in addition to setRemoteTextureView.
					mService.setRemoteRenderSink(mRemoteRenderSink, RENDER_SINK_LAYOUT);
					break;
				}
	
				case Connecting:
				{
					setState(JabberGuestCall.State.GuestCallStateConnecting);
					break;
				}
	
				case Disconnected:
				{
					setState(JabberGuestCall.State.GuestCallStateDisconnected);
					break;
				}
	
				case Disconnecting:
				{
					setState(JabberGuestCall.State.GuestCallStateDisconnecting);
					mService.stopSelfView();
					break;
				}
			} //switch
		} //onCallStateChanged

		@Override
		public void OnSentDTMFChanged() {
			String sentDTMF = mService.getSentDTMF();

			// Each character becomes a separate event and keypad sound; for example, a sent string
			// of "12#" publishes three dtmfSent events with "1", "2" and "#".
			for (char digit : sentDTMF.toCharArray()) {
				publishCallControlEvent(CallControlEvent.dtmfSent, ARG_DTMF_SENT, String.valueOf(digit));
				playKeyPadSound(digit);
			}
		} //onSentDTMFChanged

		@Override
		public void OnAudioOutMuteStateChanged() {
        	JGMuteState state = mService.getAudioOutMuteState();
        	if (state == JGMuteState.Muted) {
        		publishCallControlEvent(CallControlEvent.audioMuted);
        	} else if (state == JGMuteState.Unmuted) {
        		publishCallControlEvent(CallControlEvent.audioUnmuted);
        	}
		} //onAudioOutMuteStateChanged

		@Override
		public void OnVideoOutMuteStateChanged() {
        	JGMuteState state = mService.getVideoOutMuteState();
        	if (state == JGMuteState.Muted) {
        		publishCallControlEvent(CallControlEvent.videoMuted);
        	} else if (state == JGMuteState.Unmuted) {
        		publishCallControlEvent(CallControlEvent.videoUnmuted);
        	}
		} //onVideoOutMuteStateChanged

		@Override
		public void OnCameraSwitchedChanged() {
			publishCallControlEvent(CallControlEvent.cameraSwitched);
		} //onCameraSwitchedChanged

		@Override
		public void OnVideoInMuteStateChanged() {
			// Calls super to keep the base log line, then tells listeners the streams changed and
			// re-attaches the remote sink.
			super.OnVideoInMuteStateChanged();

			publishCallControlEvent(CallControlEvent.streamsUpdated);
			mService.setRemoteRenderSink(mRemoteRenderSink, RENDER_SINK_LAYOUT);
		} //onVideoInMuteStateChanged
	};

	private static final JGVideoLayout RENDER_SINK_LAYOUT = JGVideoLayout.I420;

	static {
		// The native libraries are loaded once, in this order, when the class is first
		// initialised; a library that fails to load throws UnsatisfiedLinkError and no instance
		// can be created.
		System.loadLibrary("gnustl_shared");
		System.loadLibrary("rendersink");
		System.loadLibrary("cryptox");
		System.loadLibrary("sslx");
		
		System.loadLibrary("cpve");
		System.loadLibrary("JCF");
	}

	private JcfJabberGuestCall(Context context, Uri toAddress) {
		super(context, toAddress);

		RenderSink.setenv(context.getCacheDir().getAbsolutePath());

		mHandler = new Handler();
		
		mService = (JGCall) ServiceFactory.getInstance().getService(100001);
		SystemService systemService = (SystemService) ServiceFactory.getInstance().getService(1000);
		mJCFInvalidCertHandler = systemService.getInvalidCertificateHandler();
		
		//make sure any previous calls are finished
		{
			// Only an earlier JcfJabberGuestCall is finished, which detaches its observer and
			// certificate callback before this one registers its own.
			JabberGuestCall call = JabberGuestCall.getInstance();
			if (call != null && call instanceof JcfJabberGuestCall) {
				((JcfJabberGuestCall) call).finish();
			}
		}

		mService.addObserver(mObserver);

		mServer = toAddress.getAuthority();
		
		// Starts the dispatcher thread, or reuses it if it is still alive, so the thread is
		// created from this constructor's thread and its Handler runs on that thread's Looper.
		JcfDispatcher.startAsThread();	// Start task event pump in separate thread

		mService.setToAddress(mAddress);
		mService.setServerName(mServer);
		mService.setClientType("android");
		mService.setClientId(getDeviceId(context));
		
		// Load all the previously accepted certificates
		mSharedPrefs = context.getSharedPreferences( SHARED_PREFS_FILE, Context.MODE_PRIVATE );
		
		mService.setSelfRenderSink(mSelfRenderSink, RENDER_SINK_LAYOUT);
	}

	public static JcfJabberGuestCall createInstance(Context context, Uri toAddress) {
		return new JcfJabberGuestCall(context, toAddress);
	}

	private static void attachGdbServer(Context context) {
    	try {
    		new ProcessBuilder().command(context.getFilesDir().getParent() + "/lib/gdbserver", "tcp:5039", "--attach", android.os.Process.myPid() + "").redirectErrorStream(true).start();
    	} catch (IOException e) {
    		Log.e("JabberGuestSDK", "IOException failed to start gdbserver");
    	}
	}
	
	/**
	 * Runs the base finish first and then detaches from the native service; a later instance's
	 * constructor also calls this on this instance.
	 */
	@Override
	protected void finish() {
		super.finish();
		if (mService != null && mObserver != null) {
			mService.removeObserver(mObserver);
		}
		if( mJCFInvalidCertHandler != null && mJCFInvalidCertCallback != null ) {
			mJCFInvalidCertHandler.UnRegisterInvalidCertificateCallback( mJCFInvalidCertCallback );
		}
	}

	private String getDeviceId(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}
			
	@Override
	public boolean canSwitchCamera() {
		return mService.getCanSwitchCamera();
	} //canSwitchCamera
	
	@Override
	public void switchCamera() {
		mService.switchCamera();
	} //switchCamera
	
	@Override
	public boolean isFrontCamera() {
		return mService.getIsFrontCamera();
	} //isFrontCamera

	@Override
	public void preview() {
		
	}
	
	/**
	 * The certificate callback is registered before startCall so that a certificate error raised
	 * while connecting can reach it; the state is set to Connecting at once rather than waiting
	 * for the observer.
	 */
	@Override
	public void start() {
		// register JCF Invalid Certificate callback
		mJCFInvalidCertHandler.RegisterInvalidCertificateCallback(mJCFInvalidCertCallback);		
		mService.startCall();
		setState(JabberGuestCall.State.GuestCallStateConnecting);
	} //start

	/**
	 * While connecting or connected, the service ends the call and the observer moves the state
	 * on; during Disconnecting nothing is done; in any other state the self view is stopped and
	 * the state is set to Disconnected directly.
	 */
	@Override
	public void end() {
		if (mState == JabberGuestCall.State.GuestCallStateConnecting || mState == JabberGuestCall.State.GuestCallStateConnected) {
			mService.endCall();
		} else if (mState != JabberGuestCall.State.GuestCallStateDisconnecting) {
			mService.stopSelfView();
			setState(JabberGuestCall.State.GuestCallStateDisconnected);
		}
	}

	/**
	 * Binds the view and registers a listener with mHandler, hands the sink to the service again,
	 * and then starts the self view.
	 */
	@Override
	public void setSelfTextureView(TextureView textureView, RenderCallbacks renderCallbacks) {
		mSelfRenderSink.setTextureView(textureView);
		mSelfRenderSink.setRenderSinkListener(mHandler, new RenderCallbackMapper(renderCallbacks));

		mService.setSelfRenderSink(mSelfRenderSink, RENDER_SINK_LAYOUT);
		mService.startSelfView();
	}

	@Override
	public void setRemoteTextureView(Context context, TextureView textureView, RenderCallbacks renderCallbacks) {
		mRemoteRenderSink.setTextureView(textureView);
		mRemoteRenderSink.setRenderSinkListener(mHandler, new RenderCallbackMapper(renderCallbacks));

		mService.setRemoteRenderSink(mRemoteRenderSink, RENDER_SINK_LAYOUT);
	}

	@Override
	public void setDataTextureView(Context context, TextureView remoteTextureView) {
		
	}

	@Override
	public boolean isLocalVideoActive() {
		return mService.getSelfVideoActive();
	}

	@Override
	public boolean isRemoteVideoActive() {
		return (mState == JabberGuestCall.State.GuestCallStateConnected && mService.getVideoInUnmuted());
	}

	@Override
	public boolean isVideoMuted() {
		return mService.getVideoOutMuted();
	}

	@Override
	public void muteVideo() {
		mService.muteVideoOut(true);
	}

	@Override
	public void unmuteVideo() {
		mService.muteVideoOut(false);
	}

	@Override
	public boolean isAudioMuted() {
		return mService.getAudioOutMuted();
	}

	@Override
	public void muteAudio() {
		mService.muteAudioOut(true);
	}

	@Override
	public void unmuteAudio() {
		mService.muteAudioOut(false);
	}

	@Override
	public void sendDigits(String digits) {
		mService.sendDTMF(digits);
	}

	/**
	 * Maps a Surface rotation to an orientation, so ROTATION_90 gives Left and ROTATION_270 gives
	 * Right; any other value is sent as Unknown.
	 */
	@Override
	protected void onRotationChanged(int rotation) {
		JGOrientation orientation = JGOrientation.Unknown;

		if (rotation == Surface.ROTATION_0) {
			orientation = JGOrientation.Up;
		} else if (rotation == Surface.ROTATION_90) {
			orientation = JGOrientation.Left;
		} else if (rotation == Surface.ROTATION_180) {
			orientation = JGOrientation.Down;
		} else if (rotation == Surface.ROTATION_270) {
			orientation = JGOrientation.Right;
		}

		Log.d("JabberGuestSDK", "onRotationChanged: " + orientation.toString());

		mService.setOrientation(orientation);
	}

	@Override
	protected void setSessionStatistics(CallStatistics statsStruct) {
		
	}
	
	/**
	 * Accepts for the current session only, then stores the reference ID and certificate data so
	 * that a later OnInvalidCert with identical data is accepted without asking; empty values are
	 * accepted but not stored.
	 */
	@Override
	public void acceptInvalidCertificate(String referenceID, String subjectCertificateData){
		if( mJCFInvalidCertCallbackResponse != null ) {
    		List<AcceptInvalidCertOption> acceptOptions = new LinkedList<AcceptInvalidCertOption>();
    		acceptOptions.add( AcceptInvalidCertOption.ACCEPT_FOR_SESSION ); //default
    		mJCFInvalidCertCallbackResponse.AcceptInvalidCert(acceptOptions);
    		
    		if( !TextUtils.isEmpty(referenceID) && !TextUtils.isEmpty(subjectCertificateData) ) {
    			// Save the accepted certificate so that future invalid errors will automatically be accepted
    			mSharedPrefs.edit().putString(referenceID, subjectCertificateData ).commit();
    		}
    	}
	}
	
	/**
	 * Ends the call through end() after rejecting, and does nothing if no certificate response has
	 * been received yet.
	 */
	@Override
	public void rejectInvalidCertificate(){
		if( mJCFInvalidCertCallbackResponse != null ) {
			mJCFInvalidCertCallbackResponse.RejectInvalidCert();
			end();
		}
	}
}
