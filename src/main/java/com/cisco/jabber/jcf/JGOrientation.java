/*
 * Orientation enum numbered in declaration order by the constructor chain: Unknown 0, Up 1, Left
 * 2, Down 3, Right 4. getValue maps those numbers back through a static map and returns null for
 * anything outside 0 to 4.
 */
package com.cisco.jabber.jcf;

import java.util.HashMap;
import java.util.Map;

public enum JGOrientation
{
	Unknown(),
	Up(),
	Left(),
	Down(),
	Right();

	private static class Utility
	{
		private static long nextValue = 0;
	}

	private static final Map<Long, JGOrientation> lookup = new HashMap<Long, JGOrientation>();
	private long cValue;

	private JGOrientation()
	{
		this(Utility.nextValue);
	}

	private JGOrientation(long value)
	{
		cValue = value;
		Utility.nextValue = value + 1;
	}

	static
	{
		for (JGOrientation value : JGOrientation.values())
		{
			lookup.put(value.getCValue(), value);
		}
	}

	public long getCValue()
	{
		return this.cValue;
	}

	public static JGOrientation getValue(long value)
	{
		return lookup.get(value);
	}
}
