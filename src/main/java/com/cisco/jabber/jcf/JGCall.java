/*
 * Declares one media call. The caller sets the server name, client id, client type and target
 * address, then calls startCall and later endCall. It exposes call state, camera and self-view
 * controls, render sinks for self and remote video, and DTMF sending. Each of the four mute
 * directions, audio or video and in or out, has a JGMuteState getter, two boolean getters and one
 * boolean mute setter.
 */
package com.cisco.jabber.jcf;

import java.util.List;

public interface JGCall extends UnifiedService
{
	void addObserver(JGCallObserver observer);

	void endCall();

	JGMuteState getAudioInMuteState();

	boolean getAudioInMuted();

	boolean getAudioInUnmuted();

	JGMuteState getAudioOutMuteState();

	boolean getAudioOutMuted();

	boolean getAudioOutUnmuted();

	/**
	 * Returns the JabberCRestCall type, the same call object that JabberCService operations take
	 * as an argument.
	 */
	JabberCRestCall getCall();

	JGCallState getCallState();

	boolean getCameraSwitched();

	boolean getCanSwitchCamera();

	String getClientId();

	String getClientType();

	/**
	 * Returns the same element type as JabberCService.getEvent.
	 */
	List<JabberCRestWaitEvent> getEvent();

	boolean getIsFrontCamera();

	JGOrientation getOrientation();

	boolean getRemoteAudioActive();

	boolean getRemoteVideoActive();

	JGVideoSize getRemoteVideoSize();

	boolean getSelfAudioActive();

	boolean getSelfVideoActive();

	JGVideoSize getSelfVideoSize();

	String getSentDTMF();

	String getServerName();

	String getToAddress();

	JGMuteState getVideoInMuteState();

	boolean getVideoInMuted();

	boolean getVideoInUnmuted();

	JGMuteState getVideoOutMuteState();

	boolean getVideoOutMuted();

	boolean getVideoOutUnmuted();

	void muteAudioIn(boolean muted);

	void muteAudioOut(boolean muted);

	void muteVideoIn(boolean muted);

	void muteVideoOut(boolean muted);

	void removeObserver(JGCallObserver observer);

	void sendDTMF(String digits);

	void setClientId(String newClientId);

	void setClientType(String newClientType);

	void setOrientation(JGOrientation newOrientation);

	/**
	 * The remote and self sinks are set separately, and each takes its own JGVideoLayout.
	 */
	void setRemoteRenderSink(JGRenderSink remoteRenderSink, JGVideoLayout layout);

	void setSelfRenderSink(JGRenderSink localRenderSink, JGVideoLayout layout);

	void setServerName(String newServerName);

	void setToAddress(String newToAddress);

	void startCall();

	void startSelfView();

	void stopSelfView();

	void switchCamera();
}
