/*
 * Enum with no constants that still carries the same C-value numbering machinery as its siblings.
 * Because values() is empty, the static lookup stays empty and getValue returns null for every
 * number.
 */
package com.cisco.jabber.jcf;

import java.util.HashMap;
import java.util.Map;

public enum JGRenderType
{
	;

	private static class Utility
	{
		private static long nextValue = 0;
	}

	private static final Map<Long, JGRenderType> lookup = new HashMap<Long, JGRenderType>();
	private long cValue;

	private JGRenderType()
	{
		this(Utility.nextValue);
	}

	private JGRenderType(long value)
	{
		cValue = value;
		Utility.nextValue = value + 1;
	}

	static
	{
		for (JGRenderType value : JGRenderType.values())
		{
			lookup.put(value.getCValue(), value);
		}
	}

	public long getCValue()
	{
		return this.cValue;
	}

	public static JGRenderType getValue(long value)
	{
		return lookup.get(value);
	}
}
