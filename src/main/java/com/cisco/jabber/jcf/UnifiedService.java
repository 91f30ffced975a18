/*
 * Service marker type that adds nothing to UnifiedBusinessObject.
 */
package com.cisco.jabber.jcf;

public interface UnifiedService extends UnifiedBusinessObject
{
}
