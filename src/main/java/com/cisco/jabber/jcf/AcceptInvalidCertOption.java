/*
 * Maps each constant to a native long, numbered from 0, and back. getValue(0) returns
 * ACCEPT_FOR_SESSION; any other value returns null.
 */
package com.cisco.jabber.jcf;

import java.util.HashMap;
import java.util.Map;

public enum AcceptInvalidCertOption
{
	ACCEPT_FOR_SESSION();

	/**
	 * The counter sits in a nested class because an enum constructor may not read the enum's own
	 * static fields.
	 */
	private static class Utility
	{
		private static long nextValue = 0;
	}

	private static final Map<Long, AcceptInvalidCertOption> lookup = new HashMap<Long, AcceptInvalidCertOption>();
	private long cValue;

	private AcceptInvalidCertOption()
	{
		this(Utility.nextValue);
	}

	private AcceptInvalidCertOption(long value)
	{
		cValue = value;
		Utility.nextValue = value + 1;
	}

	static
	{
		for (AcceptInvalidCertOption value : AcceptInvalidCertOption.values())
		{
			lookup.put(value.getCValue(), value);
		}
	}

	public long getCValue()
	{
		return this.cValue;
	}

	public static AcceptInvalidCertOption getValue(long value)
	{
		return lookup.get(value);
	}
}
