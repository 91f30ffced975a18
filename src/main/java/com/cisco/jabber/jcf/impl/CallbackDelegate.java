package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.UnifiedCallback;

/**
 * What native code holds for a callback: it calls the delegate, which calls the callback.
 */
public interface CallbackDelegate
{
    UnifiedCallback getCallBack();
}
