/*
 * Numbers two feature set types, ClientInfo as 0 and PasswordReset as 1. getValue turns a long
 * back into its constant, or returns null.
 */
package com.cisco.jabber.jcf;

import java.util.HashMap;
import java.util.Map;

public enum SystemServiceFeatureSetTypes
{
	 ClientInfo,
	 PasswordReset;
	 private long cValue;
	 /**
	  * Filled once by the static block below and not changed afterwards; any value not put there,
	  * such as 2, yields null.
	  */
	 private static final Map<Long,SystemServiceFeatureSetTypes> lookup = new HashMap<Long,SystemServiceFeatureSetTypes>();
	 // Each constant takes the value following the previous one, starting at 0
	 SystemServiceFeatureSetTypes()
	 {
		 this(Utility.nextValue);
	 }
	 SystemServiceFeatureSetTypes(long value)
	 {
		 cValue = value;
		 Utility.nextValue = value + 1;
	 }
	 static 
	 {
		 for(SystemServiceFeatureSetTypes s : values())
		 {
			 lookup.put(s.getCValue(),s);
		 }
	 }

    private static class Utility
    {
        private static long nextValue = 0;
    }
	 public long getCValue() { return cValue; }
	 public static SystemServiceFeatureSetTypes getValue(long id)
	 {
		 return lookup.get(id);
	 }
}
