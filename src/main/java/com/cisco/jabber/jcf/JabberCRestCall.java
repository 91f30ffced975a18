/*
 * Declares a mutable record of one call's REST details: callID, creds, iv, long-poll and resource
 * URIs, an int request id and a type. Each has a getter, a setter and a matching observer
 * callback.
 */
package com.cisco.jabber.jcf;

public interface JabberCRestCall extends UnifiedBusinessObject
{
	void addObserver(JabberCRestCallObserver observer);

	String getCallID();

	String getCreds();

	String getIv();

	String getLongpollUri();

	int getRequestID();

	String getResourceUri();

	String getType();

	void removeObserver(JabberCRestCallObserver observer);

	void setCallID(String newCallID);

	void setCreds(String newCreds);

	void setIv(String newIv);

	void setLongpollUri(String newLongpollUri);

	void setRequestID(int newRequestID);

	void setResourceUri(String newResourceUri);

	void setType(String newType);
}
