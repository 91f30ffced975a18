/*
 * Read-only view of a presence contact: address, name, status and custom message.
 */
package com.mivotor.fcsdk.android.presence;

public interface Contact {
	String getAddress();
	String getName();
	PresenceStatus getStatus();
	String getCustomMessage();
}
