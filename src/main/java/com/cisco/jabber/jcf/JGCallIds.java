/*
 * Uses the same numbering as the other id enums: JGCall gets 0, and getValue maps 0 back to it and
 * anything else to null.
 */
package com.cisco.jabber.jcf;

import java.util.HashMap;
import java.util.Map;

public enum JGCallIds
{
	JGCall();

	private static class Utility
	{
		private static long nextValue = 0;
	}

	private static final Map<Long, JGCallIds> lookup = new HashMap<Long, JGCallIds>();
	private long cValue;

	private JGCallIds()
	{
		this(Utility.nextValue);
	}

	/**
	 * Stores the value and moves the counter to value + 1, so constants added after JGCall would
	 * be numbered 1, 2 and so on in declaration order.
	 */
	private JGCallIds(long value)
	{
		cValue = value;
		Utility.nextValue = value + 1;
	}

	static
	{
		for (JGCallIds value : JGCallIds.values())
		{
			lookup.put(value.getCValue(), value);
		}
	}

	public long getCValue()
	{
		return this.cValue;
	}

	public static JGCallIds getValue(long value)
	{
		return lookup.get(value);
	}
}
