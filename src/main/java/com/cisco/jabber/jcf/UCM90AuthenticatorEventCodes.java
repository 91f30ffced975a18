/*
 * Holds one event code, AuthenticationFailed, numbered 0. getValue maps 0 back to it and returns
 * null for any other long.
 */
package com.cisco.jabber.jcf;

import java.util.HashMap;
import java.util.Map;

public enum UCM90AuthenticatorEventCodes
{
	 AuthenticationFailed;
	 private long cValue;
	 private static final Map<Long,UCM90AuthenticatorEventCodes> lookup = new HashMap<Long,UCM90AuthenticatorEventCodes>();
	 // Each constant takes the value following the previous one, starting at 0
	 UCM90AuthenticatorEventCodes()
	 {
		 // Utility.nextValue starts at 0 when its class is first used here, so the first and only
		 // constant gets 0.
		 this(Utility.nextValue);
	 }
	 UCM90AuthenticatorEventCodes(long value)
	 {
		 cValue = value;
		 Utility.nextValue = value + 1;
	 }
	 static 
	 {
		 for(UCM90AuthenticatorEventCodes s : values())
		 {
			 lookup.put(s.getCValue(),s);
		 }
	 }

    private static class Utility
    {
        private static long nextValue = 0;
    }
	 public long getCValue() { return cValue; }
	 public static UCM90AuthenticatorEventCodes getValue(long id)
	 {
		 return lookup.get(id);
	 }
}
