/*
 * Two-state mute enum whose C values follow declaration order, so Muted is 0 and Unmuted is 1.
 * getValue reverses getCValue through a static map and returns null for any other number.
 */
package com.cisco.jabber.jcf;

import java.util.HashMap;
import java.util.Map;

public enum JGMuteState
{
	Muted(),
	Unmuted();

	private static class Utility
	{
		private static long nextValue = 0;
	}

	private static final Map<Long, JGMuteState> lookup = new HashMap<Long, JGMuteState>();
	private long cValue;

	private JGMuteState()
	{
		this(Utility.nextValue);
	}

	private JGMuteState(long value)
	{
		cValue = value;
		Utility.nextValue = value + 1;
	}

	static
	{
		for (JGMuteState value : JGMuteState.values())
		{
			lookup.put(value.getCValue(), value);
		}
	}

	public long getCValue()
	{
		return this.cValue;
	}

	public static JGMuteState getValue(long value)
	{
		return lookup.get(value);
	}
}
