/*
 * Callback marker type that declares nothing beyond UnifiedCallback.
 */
package com.cisco.jabber.jcf;

public interface StartupHandlerCallback extends UnifiedCallback
{
}
