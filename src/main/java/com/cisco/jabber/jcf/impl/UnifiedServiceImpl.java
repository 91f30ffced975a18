/*
 * Service object that holds only the native handle stored by its superclass constructor.
 */
package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.UnifiedService;

public class UnifiedServiceImpl extends UnifiedBusinessObjectImpl implements UnifiedService
{
    public UnifiedServiceImpl(long cPtr)
    {
        super(cPtr);
    }
}
