/*
 * Marker observer type that adds nothing to the guid and bulk-update notifications it inherits.
 */
package com.cisco.jabber.jcf;

public interface ConfigValueObserver extends UnifiedBusinessObjectObserver
{
}
