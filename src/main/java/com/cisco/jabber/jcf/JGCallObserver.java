/*
 * Mirrors the thirty JGCall getters with one callback each, in the same order. A listener learns
 * which property changed and reads the new value back from JGCall.
 */
package com.cisco.jabber.jcf;

import java.util.List;

public interface JGCallObserver extends UnifiedServiceObserver
{
	/**
	 * Each mute direction has three callbacks that match its three getters: one for the
	 * JGMuteState and one for each boolean.
	 */
	void OnAudioInMuteStateChanged();

	void OnAudioInMutedChanged();

	void OnAudioInUnmutedChanged();

	void OnAudioOutMuteStateChanged();

	void OnAudioOutMutedChanged();

	void OnAudioOutUnmutedChanged();

	/**
	 * Takes no arguments, unlike JabberCServiceObserver.OnCallChanged, which passes the old and
	 * new call lists.
	 */
	void OnCallChanged();

	void OnCallStateChanged();

	void OnCameraSwitchedChanged();

	void OnCanSwitchCameraChanged();

	void OnClientIdChanged();

	void OnClientTypeChanged();

	/**
	 * The only callback here that passes the events added and removed; the rest require
	 * re-reading the JGCall getter.
	 */
	void OnEventChanged(List<JabberCRestWaitEvent> added, List<JabberCRestWaitEvent> removed);

	void OnIsFrontCameraChanged();

	void OnOrientationChanged();

	void OnRemoteAudioActiveChanged();

	void OnRemoteVideoActiveChanged();

	void OnRemoteVideoSizeChanged();

	void OnSelfAudioActiveChanged();

	void OnSelfVideoActiveChanged();

	void OnSelfVideoSizeChanged();

	void OnSentDTMFChanged();

	void OnServerNameChanged();

	void OnToAddressChanged();

	void OnVideoInMuteStateChanged();

	void OnVideoInMutedChanged();

	void OnVideoInUnmutedChanged();

	void OnVideoOutMuteStateChanged();

	void OnVideoOutMutedChanged();

	void OnVideoOutUnmutedChanged();
}
