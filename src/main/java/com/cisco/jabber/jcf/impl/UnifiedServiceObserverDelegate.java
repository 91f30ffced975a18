/*
 * Delegate that adds nothing to the base forwarding of guid and bulk-update notifications to its
 * observer.
 */
package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.UnifiedBusinessObjectObserver;

public class UnifiedServiceObserverDelegate extends UnifiedBusinessObjectObserverDelegate
{
    public UnifiedServiceObserverDelegate(UnifiedBusinessObjectObserver argObserver)
    {
        super(argObserver);
    }
}
