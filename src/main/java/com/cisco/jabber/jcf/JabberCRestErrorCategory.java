/*
 * Numbers seventeen error categories by declaration position, from SIP_ERROR at 0 to UNKNOWN_ERROR
 * at 16, and maps numbers back to them. getValue(9) returns SIP_ENDPOINT_BUSY, and getValue(17)
 * returns null.
 */
package com.cisco.jabber.jcf;

import java.util.HashMap;
import java.util.Map;

public enum JabberCRestErrorCategory
{
	SIP_ERROR(),
	ROAP_EXCEPTION(),
	BLANK_SIP_URI(),
	BLANK_SDP(),
	INVALID_SIP_URI(),
	MEDIAGATEWAY_UNDEFINED(),
	MEDIAGATEWAY_ALLOCATION_FAILED(),
	MEDIAGATEWAY_ICE_FAILED(),
	SIP_CONFIGURATION_ERROR(),
	SIP_ENDPOINT_BUSY(),
	LINK_NOT_FOUND_ERROR(),
	LINK_NOT_VALID_YET_ERROR(),
	LINK_EXPIRED_ERROR(),
	LINK_DISABLED_ERROR(),
	HTTP_ERROR(),
	NET_ERROR(),
	/**
	 * As the last constant it takes 16, and a constant added after it would take 17.
	 */
	UNKNOWN_ERROR();

	private static class Utility
	{
		private static long nextValue = 0;
	}

	private static final Map<Long, JabberCRestErrorCategory> lookup = new HashMap<Long, JabberCRestErrorCategory>();
	private long cValue;

	/**
	 * Each constant uses this no-argument form, which passes the counter's current value to the
	 * other constructor.
	 */
	private JabberCRestErrorCategory()
	{
		this(Utility.nextValue);
	}

	private JabberCRestErrorCategory(long value)
	{
		cValue = value;
		Utility.nextValue = value + 1;
	}

	static
	{
		for (JabberCRestErrorCategory value : JabberCRestErrorCategory.values())
		{
			lookup.put(value.getCValue(), value);
		}
	}

	public long getCValue()
	{
		return this.cValue;
	}

	public static JabberCRestErrorCategory getValue(long value)
	{
		// Boxes the long to Long for the HashMap lookup. An unmapped number yields null rather
		// than UNKNOWN_ERROR, so callers must handle null.
		return lookup.get(value);
	}
}
