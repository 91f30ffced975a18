/*
 * Numbers fourteen event codes by position, from 0 (Unknown) to 13
 * (ServiceDiscoveryNoNetworkConnectivity). getValue maps a long back to its constant, or returns
 * null.
 */
package com.cisco.jabber.jcf;

import java.util.HashMap;
import java.util.Map;

public enum SystemServiceEventCodes
{
	 /**
	  * For example, ServiceDiscoveryFailure is 7 because seven constants precede it; adding one
	  * above it would make it 8.
	  */
	 Unknown,
	 UnknownStartFeatureSetFailure,
	 FeatureSetNotProvisioned,
	 UnknownAuthenticator,
	 ErrorReadingConfig,
	 InvalidStartupHandlerState,
	 InvalidCertRejected,
	 ServiceDiscoveryFailure,
	 ServiceDiscoveryAuthenticationFailure,
	 ServiceDiscoveryCannotConnectToCucmServer,
	 ServiceDiscoveryNoCucmConfiguration,
	 ServiceDiscoveryNoSRVRecordsFound,
	 ServiceDiscoveryCannotConnectToEdge,
	 ServiceDiscoveryNoNetworkConnectivity;
	 private long cValue;
	 private static final Map<Long,SystemServiceEventCodes> lookup = new HashMap<Long,SystemServiceEventCodes>();
	 // Each constant takes the value following the previous one, starting at 0
	 SystemServiceEventCodes()
	 {
		 this(Utility.nextValue);
	 }
	 SystemServiceEventCodes(long value)
	 {
		 cValue = value;
		 Utility.nextValue = value + 1;
	 }
	 static 
	 {
		 for(SystemServiceEventCodes s : values())
		 {
			 lookup.put(s.getCValue(),s);
		 }
	 }

    private static class Utility
    {
        private static long nextValue = 0;
    }
	 public long getCValue() { return cValue; }
	 public static SystemServiceEventCodes getValue(long id)
	 {
		 // The long is boxed to Long for the lookup, matching the boxed keys stored from
		 // getCValue.
		 return lookup.get(id);
	 }
}
