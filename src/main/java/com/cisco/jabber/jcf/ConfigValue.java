/*
 * Declares one configuration entry: its key, its current and original values with the store each
 * came from, defined and overridden flags, and calls to replace or reset the value.
 */
package com.cisco.jabber.jcf;

public interface ConfigValue extends UnifiedBusinessObject
{
	void addObserver(ConfigValueObserver observer);

	boolean equals(String other);

	String getKey();

	String getOriginalValue();

	String getOriginalValueStoreName();

	String getValue();

	String getValueStoreName();

	boolean getisDefined();

	boolean getisOverridden();

	void removeObserver(ConfigValueObserver observer);

	void reset();

	void setConfig(String newConfig);
}
