/*
 * Numbers eight severities from 0 (Emergency) to 7 (Debug) in declaration order. getValue turns a
 * number back into its constant, or returns null outside 0 to 7.
 */
package com.cisco.jabber.jcf;

import java.util.HashMap;
import java.util.Map;

public enum ServiceEventSeverity
{
	 /**
	  * Inserting or reordering constants renumbers every constant after the change, since the
	  * values come from position rather than fixed numbers.
	  */
	 Emergency,
	 Alert,
	 Critical,
	 Error,
	 Warning,
	 Notice,
	 Informational,
	 Debug;
	 private long cValue;
	 private static final Map<Long,ServiceEventSeverity> lookup = new HashMap<Long,ServiceEventSeverity>();
	 // Each constant takes the value following the previous one, starting at 0
	 ServiceEventSeverity()
	 {
		 this(Utility.nextValue);
	 }
	 ServiceEventSeverity(long value)
	 {
		 cValue = value;
		 Utility.nextValue = value + 1;
	 }
	 static 
	 {
		 for(ServiceEventSeverity s : values())
		 {
			 lookup.put(s.getCValue(),s);
		 }
	 }

    private static class Utility
    {
        private static long nextValue = 0;
    }
	 public long getCValue() { return cValue; }
	 public static ServiceEventSeverity getValue(long id)
	 {
		 return lookup.get(id);
	 }
}
