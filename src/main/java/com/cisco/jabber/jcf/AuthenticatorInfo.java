/*
 * Empty interface: adds nothing to UnifiedBusinessObject but a distinct type.
 */
package com.cisco.jabber.jcf;

public interface AuthenticatorInfo extends UnifiedBusinessObject
{
}
