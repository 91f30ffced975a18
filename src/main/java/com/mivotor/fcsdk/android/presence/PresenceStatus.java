package com.mivotor.fcsdk.android.presence;

/**
 * A presence status. The constant name is the value sent to and read from the server.
 */
public enum PresenceStatus {
	AVAILABLE,
	BUSY,
	AWAY,
	OFFLINE
}
