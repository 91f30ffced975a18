/*
 * Holds a single service id, SystemService, numbered 0; getValue(0) returns it and any other long
 * returns null.
 */
package com.cisco.jabber.jcf;

import java.util.HashMap;
import java.util.Map;

public enum SystemServiceIds
{
	 SystemService;
	 private long cValue;
	 private static final Map<Long,SystemServiceIds> lookup = new HashMap<Long,SystemServiceIds>();
	 // Each constant takes the value following the previous one, starting at 0
	 SystemServiceIds()
	 {
		 this(Utility.nextValue);
	 }
	 SystemServiceIds(long value)
	 {
		 cValue = value;
		 // After the only constant, nextValue is left at 1 and nothing reads it again.
		 Utility.nextValue = value + 1;
	 }
	 static 
	 {
		 for(SystemServiceIds s : values())
		 {
			 lookup.put(s.getCValue(),s);
		 }
	 }

    private static class Utility
    {
        private static long nextValue = 0;
    }
	 public long getCValue() { return cValue; }
	 public static SystemServiceIds getValue(long id)
	 {
		 return lookup.get(id);
	 }
}
