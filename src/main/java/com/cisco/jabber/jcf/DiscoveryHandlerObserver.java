/*
 * Observer type that inherits only the guid and bulk-update change notifications.
 */
package com.cisco.jabber.jcf;

public interface DiscoveryHandlerObserver extends UnifiedBusinessObjectObserver
{
}
