/*
 * Numbers two authenticator ids, Ucm90Authenticator as 0 and EdgeAuthenticator as 1. getValue maps
 * a long back to its constant, or returns null for any other value.
 */
package com.cisco.jabber.jcf;

import java.util.HashMap;
import java.util.Map;

public enum SystemServiceAuthenticatorIds
{
	 Ucm90Authenticator,
	 EdgeAuthenticator;
	 private long cValue;
	 private static final Map<Long,SystemServiceAuthenticatorIds> lookup = new HashMap<Long,SystemServiceAuthenticatorIds>();
	 // Each constant takes the value following the previous one, starting at 0
	 SystemServiceAuthenticatorIds()
	 {
		 this(Utility.nextValue);
	 }
	 SystemServiceAuthenticatorIds(long value)
	 {
		 cValue = value;
		 Utility.nextValue = value + 1;
	 }
	 static 
	 {
		 for(SystemServiceAuthenticatorIds s : values())
		 {
			 // If two constants shared a value, put would keep the later one, so getValue would
			 // return the constant declared last.
			 lookup.put(s.getCValue(),s);
		 }
	 }

    private static class Utility
    {
        private static long nextValue = 0;
    }
	 public long getCValue() { return cValue; }
	 public static SystemServiceAuthenticatorIds getValue(long id)
	 {
		 return lookup.get(id);
	 }
}
