/*
 * Service observer that adds nothing to the inherited guid and bulk-update notifications.
 */
package com.cisco.jabber.jcf;

public interface UnifiedServiceObserver extends UnifiedBusinessObjectObserver
{
}
