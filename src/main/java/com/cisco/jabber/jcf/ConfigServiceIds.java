/*
 * Gives its single constant, ConfigService, the number 0 and maps that number back to it.
 * getValue(0) gives ConfigService, and every other value gives null.
 */
package com.cisco.jabber.jcf;

import java.util.HashMap;
import java.util.Map;

public enum ConfigServiceIds
{
	ConfigService();

	private static class Utility
	{
		private static long nextValue = 0;
	}

	private static final Map<Long, ConfigServiceIds> lookup = new HashMap<Long, ConfigServiceIds>();
	private long cValue;

	private ConfigServiceIds()
	{
		this(Utility.nextValue);
	}

	private ConfigServiceIds(long value)
	{
		cValue = value;
		Utility.nextValue = value + 1;
	}

	/**
	 * Runs after the constants are built and after lookup is created, because static initializers
	 * run in source order. Filling the map from the constructor would meet a null lookup.
	 */
	static
	{
		for (ConfigServiceIds value : ConfigServiceIds.values())
		{
			lookup.put(value.getCValue(), value);
		}
	}

	public long getCValue()
	{
		return this.cValue;
	}

	public static ConfigServiceIds getValue(long value)
	{
		return lookup.get(value);
	}
}
