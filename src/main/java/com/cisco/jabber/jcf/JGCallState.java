/*
 * Lists six call states numbered by position: Disconnected 0, Allocating 1, Allocated 2,
 * Connecting 3, Connected 4, Disconnecting 5. getValue(3) returns Connecting, while 6 or a
 * negative number returns null.
 */
package com.cisco.jabber.jcf;

import java.util.HashMap;
import java.util.Map;

public enum JGCallState
{
	/**
	 * Inserting or reordering constants renumbers every later one, which changes what getValue
	 * returns for a given number.
	 */
	Disconnected(),
	Allocating(),
	Allocated(),
	Connecting(),
	Connected(),
	Disconnecting();

	private static class Utility
	{
		private static long nextValue = 0;
	}

	private static final Map<Long, JGCallState> lookup = new HashMap<Long, JGCallState>();
	private long cValue;

	private JGCallState()
	{
		this(Utility.nextValue);
	}

	private JGCallState(long value)
	{
		cValue = value;
		Utility.nextValue = value + 1;
	}

	static
	{
		for (JGCallState value : JGCallState.values())
		{
			lookup.put(value.getCValue(), value);
		}
	}

	public long getCValue()
	{
		return this.cValue;
	}

	public static JGCallState getValue(long value)
	{
		return lookup.get(value);
	}
}
