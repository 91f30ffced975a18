/*
 * Maps each constant to a numeric C value and back. The chained constructors number the constants
 * in declaration order from 0, so Untrusted gets 0. A static map built after the constants exist
 * turns a C value back into its constant.
 */
package com.cisco.jabber.jcf;

import java.util.HashMap;
import java.util.Map;

public enum InvalidCertReason
{
	Untrusted();

	private static class Utility
	{
		private static long nextValue = 0;
	}

	private static final Map<Long, InvalidCertReason> lookup = new HashMap<Long, InvalidCertReason>();
	private long cValue;

	private InvalidCertReason()
	{
		this(Utility.nextValue);
	}

	private InvalidCertReason(long value)
	{
		cValue = value;
		Utility.nextValue = value + 1;
	}

	static
	{
		for (InvalidCertReason value : InvalidCertReason.values())
		{
			lookup.put(value.getCValue(), value);
		}
	}

	public long getCValue()
	{
		return this.cValue;
	}

	public static InvalidCertReason getValue(long value)
	{
		// Any number other than 0, the only value assigned, finds no entry and returns null.
		return lookup.get(value);
	}
}
