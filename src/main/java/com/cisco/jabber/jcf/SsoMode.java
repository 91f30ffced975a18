/*
 * Numbers the four SSO modes by position, from 0 (SsoNotSet) to 3 (SsoCertificate). getValue maps
 * a number back, returning null for anything else.
 */
package com.cisco.jabber.jcf;

import java.util.HashMap;
import java.util.Map;

public enum SsoMode
{
	 SsoNotSet,
	 SsoCloud,
	 SsoKerberos,
	 SsoCertificate;
	 private long cValue;
	 private static final Map<Long, SsoMode> lookup = new HashMap<Long, SsoMode>();
	 // Each constant takes the value following the previous one, starting at 0
	 SsoMode()
	 {
		 this(Utility.nextValue);
	 }
	 SsoMode(long value)
	 {
		 cValue = value;
		 Utility.nextValue = value + 1;
	 }
	 /**
	  * Runs after all constants are built, so the map receives every constant with its final
	  * value.
	  */
	 static 
	 {
		 for(SsoMode s : values())
		 {
			 lookup.put(s.getCValue(), s);
		 }
	 }

    private static class Utility
    {
        private static long nextValue = 0;
    }
	 public long getCValue() { return cValue; }
	 public static SsoMode getValue(long id)
	 {
		 return lookup.get(id);
	 }
}
