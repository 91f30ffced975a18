/*
 * Declares a service that holds configuration as ConfigValue entries looked up by string key. It
 * offers stored and in-memory setters, a per-key reset, a readiness flag and per-key sensitivity
 * marking.
 */
package com.cisco.jabber.jcf;

import java.util.List;

public interface ConfigService extends UnifiedService
{
	void addObserver(ConfigServiceObserver observer);

	List<ConfigValue> getAllConfig();

	ConfigValue getConfig(String key);

	boolean getConfigReady();

	boolean isKeySensitive(String key);

	void logConfig();

	void removeObserver(ConfigServiceObserver observer);

	void resetConfig(String key);

	void setConfig(String key, String value);

	void setInMemoryConfig(String key, String value);

	void setKeySensitive(String key);
}
