package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.UnifiedBusinessObject;

/**
 * Holds the native handle that every call on the object passes back to native code.
 */
public class UnifiedBusinessObjectImpl implements UnifiedBusinessObject
{
    protected long jcfPtr;

    public UnifiedBusinessObjectImpl(long cPtr)
    {
        jcfPtr = cPtr;
    }
}
