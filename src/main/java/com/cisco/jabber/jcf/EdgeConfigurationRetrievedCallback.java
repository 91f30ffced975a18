/*
 * A callback with a single no-argument notice that carries no data.
 */
package com.cisco.jabber.jcf;

public interface EdgeConfigurationRetrievedCallback extends UnifiedCallback
{
	void OnEdgeConfigurationRetrieved();
}
