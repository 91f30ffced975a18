/*
 * Empty interface: adds nothing to UnifiedServiceObserver but a distinct type.
 */
package com.cisco.jabber.jcf;

public interface ConfigServiceObserver extends UnifiedServiceObserver
{
}
