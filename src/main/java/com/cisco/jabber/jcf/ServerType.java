/*
 * Gives each server type a number by declaration position, from 0 (NotSet) to 13 (Directory).
 * getValue looks a number back up and returns null when nothing matches.
 */
package com.cisco.jabber.jcf;

import java.util.HashMap;
import java.util.Map;

public enum ServerType
{
	 NotSet,
	 CtiManager,
	 CucmSoftphone,
	 CucmDeskphone,
	 DeskphoneVideo,
	 Ldap,
	 Vvm_MailStore,
	 Vvm_System,
	 Cast,
	 Srst,
	 Cup,
	 MeetingPlace,
	 Outlook,
	 Directory;
	 private long cValue;
	 private static final Map<Long,ServerType> lookup = new HashMap<Long,ServerType>();
	 // Each constant takes the value following the previous one, starting at 0
	 ServerType()
	 {
		 this(Utility.nextValue);
	 }
	 /**
	  * Passing an explicit value resets the count: the constants after it continue from value + 1.
	  */
	 ServerType(long value)
	 {
		 cValue = value;
		 Utility.nextValue = value + 1;
	 }
	 static 
	 {
		 for(ServerType s : values())
		 {
			 lookup.put(s.getCValue(),s);
		 }
	 }

    private static class Utility
    {
        private static long nextValue = 0;
    }
	 public long getCValue() { return cValue; }
	 public static ServerType getValue(long id)
	 {
		 return lookup.get(id);
	 }
}
