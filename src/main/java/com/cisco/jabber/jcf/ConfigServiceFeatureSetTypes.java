/*
 * Numbers its one constant, Config, as 0 and keeps a map from that number back to the constant.
 * getValue(0) returns Config, and any other long returns null.
 */
package com.cisco.jabber.jcf;

import java.util.HashMap;
import java.util.Map;

public enum ConfigServiceFeatureSetTypes
{
	Config();

	/**
	 * The counter lives outside the enum because an enum constructor may not read the enum's own
	 * non-constant static fields.
	 */
	private static class Utility
	{
		private static long nextValue = 0;
	}

	private static final Map<Long, ConfigServiceFeatureSetTypes> lookup = new HashMap<Long, ConfigServiceFeatureSetTypes>();
	private long cValue;

	private ConfigServiceFeatureSetTypes()
	{
		this(Utility.nextValue);
	}

	private ConfigServiceFeatureSetTypes(long value)
	{
		cValue = value;
		Utility.nextValue = value + 1;
	}

	static
	{
		for (ConfigServiceFeatureSetTypes value : ConfigServiceFeatureSetTypes.values())
		{
			lookup.put(value.getCValue(), value);
		}
	}

	public long getCValue()
	{
		return this.cValue;
	}

	public static ConfigServiceFeatureSetTypes getValue(long value)
	{
		return lookup.get(value);
	}
}
