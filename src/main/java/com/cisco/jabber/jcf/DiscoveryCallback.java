/*
 * Marker callback type that declares nothing beyond the empty UnifiedCallback it extends.
 */
package com.cisco.jabber.jcf;

public interface DiscoveryCallback extends UnifiedCallback
{
}
