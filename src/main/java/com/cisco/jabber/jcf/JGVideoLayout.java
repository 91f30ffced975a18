/*
 * Video layout enum with one constant, I420, which gets C value 0 from the declaration-order
 * counter. getValue maps 0 back to I420 through the static lookup and returns null for any other
 * number.
 */
package com.cisco.jabber.jcf;

import java.util.HashMap;
import java.util.Map;

public enum JGVideoLayout
{
	I420();

	private static class Utility
	{
		private static long nextValue = 0;
	}

	private static final Map<Long, JGVideoLayout> lookup = new HashMap<Long, JGVideoLayout>();
	private long cValue;

	private JGVideoLayout()
	{
		this(Utility.nextValue);
	}

	private JGVideoLayout(long value)
	{
		cValue = value;
		Utility.nextValue = value + 1;
	}

	static
	{
		for (JGVideoLayout value : JGVideoLayout.values())
		{
			lookup.put(value.getCValue(), value);
		}
	}

	public long getCValue()
	{
		return this.cValue;
	}

	public static JGVideoLayout getValue(long value)
	{
		return lookup.get(value);
	}
}
