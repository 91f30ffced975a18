/*
 * Gives JabberCService the number 0 and maps numbers back to it. getValue(0) returns it, and any
 * other number returns null.
 */
package com.cisco.jabber.jcf;

import java.util.HashMap;
import java.util.Map;

public enum JabberCServiceIds
{
	JabberCService();

	private static class Utility
	{
		private static long nextValue = 0;
	}

	private static final Map<Long, JabberCServiceIds> lookup = new HashMap<Long, JabberCServiceIds>();
	private long cValue;

	private JabberCServiceIds()
	{
		this(Utility.nextValue);
	}

	private JabberCServiceIds(long value)
	{
		cValue = value;
		Utility.nextValue = value + 1;
	}

	static
	{
		for (JabberCServiceIds value : JabberCServiceIds.values())
		{
			lookup.put(value.getCValue(), value);
		}
	}

	public long getCValue()
	{
		return this.cValue;
	}

	/**
	 * Is the inverse of getCValue only for mapped numbers. Passing an unknown number returns null
	 * rather than throwing.
	 */
	public static JabberCServiceIds getValue(long value)
	{
		return lookup.get(value);
	}
}
