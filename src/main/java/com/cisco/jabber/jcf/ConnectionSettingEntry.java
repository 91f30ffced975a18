/*
 * Marker business-object type that declares no members of its own.
 */
package com.cisco.jabber.jcf;

public interface ConnectionSettingEntry extends UnifiedBusinessObject
{
}
