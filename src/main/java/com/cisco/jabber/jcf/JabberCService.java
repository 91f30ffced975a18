/*
 * Declares a service that runs call operations on JabberCRestCall objects and holds the server
 * name, client id and client type. Each call operation, from allocateCall through wait, returns a
 * long. cancelRequest takes a long request id.
 */
package com.cisco.jabber.jcf;

import java.util.List;

public interface JabberCService extends UnifiedService
{
	void addObserver(JabberCServiceObserver observer);

	long allocateCall(String newToAddress);

	long answerCall(JabberCRestCall call, String sdp);

	void cancelRequest(long requestID);

	List<JabberCRestCall> getCall();

	String getClientId();

	String getClientType();

	List<JabberCRestWaitEvent> getEvent();

	String getServerName();

	long hangupCall(JabberCRestCall call);

	long makeCall(JabberCRestCall call, String msg);

	long offerCall(JabberCRestCall call, String sdp);

	long releaseCall(JabberCRestCall call);

	void removeObserver(JabberCServiceObserver observer);

	long requestKeyframe(JabberCRestCall call);

	void setClientId(String clientId);

	void setClientType(String clientType);

	void setServerName(String serverName);

	/**
	 * Overloads rather than overrides Object.wait, because Object has no wait taking an object.
	 * Object's wait() and wait(long) still exist on every implementation, so check which one a
	 * call binds to.
	 */
	long wait(JabberCRestCall call);
}
