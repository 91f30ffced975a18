/*
 * Root marker type for callbacks; CallbackDelegate returns one through getCallBack.
 */
package com.cisco.jabber.jcf;

public interface UnifiedCallback
{
}
