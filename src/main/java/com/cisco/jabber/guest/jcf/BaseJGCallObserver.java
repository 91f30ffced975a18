/*
 * Gives a default implementation of every JGCallObserver callback so that a subclass can override
 * only the events it needs. Each callback except OnEventChanged writes one debug line under the
 * "JabberGuestSDK" tag, naming the class and the event, and does nothing else. The class reads no
 * call state and keeps no fields. JcfJabberGuestCall extends it with an anonymous subclass that
 * reacts to call state, DTMF, mute and camera changes, and one of those overrides calls back into
 * the logging default here before doing its own work.
 */
package com.cisco.jabber.guest.jcf;

import android.util.Log;

import com.cisco.jabber.jcf.JGCallObserver;
import com.cisco.jabber.jcf.JabberCRestWaitEvent;

import java.util.List;

/**
 * The class is concrete rather than abstract, so it can be registered as an observer as it is,
 * giving a plain trace of which events the call service raises.
 */
public class BaseJGCallObserver implements JGCallObserver{

	/**
	 * The callbacks carry no arguments, so an override that needs the new value must read it back
	 * from the call service, as JcfJabberGuestCall does with getAudioOutMuteState.
	 */
	@Override
	public void OnAudioInMuteStateChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnAudioInMuteStateChanged");
	}

	@Override
	public void OnAudioInMutedChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnAudioInMutedChanged");
	}

	@Override
	public void OnAudioInUnmutedChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnAudioInUnmutedChanged");
	}

	@Override
	public void OnAudioOutMuteStateChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnAudioOutMuteStateChanged");
	}

	@Override
	public void OnAudioOutMutedChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnAudioOutMutedChanged");
	}

	@Override
	public void OnAudioOutUnmutedChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnAudioOutUnmutedChanged");
	}

	@Override
	public void OnCallChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnCallChanged");
	}

	/**
	 * JcfJabberGuestCall overrides this without calling super, so this log line does not appear
	 * for that observer.
	 */
	@Override
	public void OnCallStateChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnCallStateChanged");
	}

	@Override
	public void OnCameraSwitchedChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnCameraSwitchedChanged");
	}

	@Override
	public void OnCanSwitchCameraChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnCanSwitchCameraChanged");
	}

	@Override
	public void OnClientIdChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnClientIdChanged");
	}

	@Override
	public void OnClientTypeChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnClientTypeChanged");
	}

	@Override
	public void OnGuidChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnGuidChanged");
	}

	/**
	 * This is the only callback with parameters, the lists of wait events added and removed;
	 * unlike every other callback here it writes no log line and ignores both lists.
	 */
	@Override
	public void OnEventChanged(List<JabberCRestWaitEvent> added, List<JabberCRestWaitEvent> removed) {

	}

	@Override
	public void OnIsFrontCameraChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnIsFrontCameraChanged");
	}

	@Override
	public void OnOrientationChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnOrientationChanged");
	}

	@Override
	public void OnRemoteAudioActiveChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnRemoteAudioActiveChanged");
	}

	@Override
	public void OnRemoteVideoActiveChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnRemoteVideoActiveChanged");
	}

	@Override
	public void OnRemoteVideoSizeChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnRemoteVideoSizeChanged");
	}

	@Override
	public void OnSelfAudioActiveChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnSelfAudioActiveChanged");
	}

	@Override
	public void OnSelfVideoActiveChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnSelfVideoActiveChanged");
	}

	@Override
	public void OnSelfVideoSizeChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnSelfVideoSizeChanged");
	}

	@Override
	public void OnSentDTMFChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnSentDTMFChanged");
	}

	@Override
	public void OnServerNameChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnServerNameChanged");
	}

	@Override
	public void OnToAddressChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnToAddressChanged");
	}

	/**
	 * JcfJabberGuestCall's override calls super first, so this log line still appears before it
	 * publishes streamsUpdated.
	 */
	@Override
	public void OnVideoInMuteStateChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnVideoInMuteStateChanged");
	}

	@Override
	public void OnVideoInMutedChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnVideoInMutedChanged");
	}

	@Override
	public void OnVideoInUnmutedChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnVideoInUnmutedChanged");
	}

	@Override
	public void OnVideoOutMuteStateChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnVideoOutMuteStateChanged");
	}

	@Override
	public void OnVideoOutMutedChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnVideoOutMutedChanged");
	}

	@Override
	public void OnVideoOutUnmutedChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnVideoOutUnmutedChanged");
	}

	@Override
	public void OnBulkUpdateInProgressChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnBulkUpdateInProgressChanged");
	}

}
