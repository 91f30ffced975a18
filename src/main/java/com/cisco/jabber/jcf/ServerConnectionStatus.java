/*
 * Numbers connection states from 0 (Unknown) to 18 (Unavailable) in declaration order, and
 * getValue maps a number back to its constant, returning null for any number outside that range.
 */
package com.cisco.jabber.jcf;

import java.util.HashMap;
import java.util.Map;

public enum ServerConnectionStatus
{
	 Unknown,
	 Connected,
	 ConnectedBackup,
	 ConnectedPrimary,
	 Connecting,
	 ConnectingBackup,
	 ConnectingPrimary,
	 Disconnected,
	 DisconnectedWaitingToRetry,
	 Disconnecting,
	 LastConnectFailed,
	 LastConnectSucceeded,
	 NotConfigured,
	 Reconnecting,
	 Started,
	 Stopped,
	 ConnectedVideoDisabled,
	 Available,
	 Unavailable;
	 private long cValue;
	 private static final Map<Long,ServerConnectionStatus> lookup = new HashMap<Long,ServerConnectionStatus>();
	 // Each constant takes the value following the previous one, starting at 0
	 ServerConnectionStatus()
	 {
		 // The counter lives in Utility because Java rejects a reference to an enum's own
		 // non-constant static field from its constructor. The nested class is initialised, at 0,
		 // on its first use here.
		 this(Utility.nextValue);
	 }
	 ServerConnectionStatus(long value)
	 {
		 cValue = value;
		 Utility.nextValue = value + 1;
	 }
	 static 
	 {
		 for(ServerConnectionStatus s : values())
		 {
			 lookup.put(s.getCValue(),s);
		 }
	 }

    private static class Utility
    {
        private static long nextValue = 0;
    }
	 public long getCValue() { return cValue; }
	 public static ServerConnectionStatus getValue(long id)
	 {
		 return lookup.get(id);
	 }
}
