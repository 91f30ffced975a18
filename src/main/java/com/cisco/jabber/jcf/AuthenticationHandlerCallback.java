/*
 * Empty interface: adds nothing to UnifiedCallback but a distinct type.
 */
package com.cisco.jabber.jcf;

public interface AuthenticationHandlerCallback extends UnifiedCallback
{
}
