/*
 * Root marker type for native-backed objects; UnifiedBusinessObjectImpl implements it by holding
 * the native handle.
 */
package com.cisco.jabber.jcf;

public interface UnifiedBusinessObject
{
}
