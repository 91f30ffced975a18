package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.UnifiedBusinessObjectObserver;

/**
 * What native code holds for an observer: it calls the delegate, which calls the observer.
 */
public class UnifiedBusinessObjectObserverDelegate
{
    private UnifiedBusinessObjectObserver observer;

    public UnifiedBusinessObjectObserverDelegate(UnifiedBusinessObjectObserver argObserver)
    {
        observer = argObserver;
    }

    public UnifiedBusinessObjectObserver getObserver()
    {
        return observer;
    }

    public void OnGuidChanged() {
    getObserver().OnGuidChanged();
    }
    public void OnBulkUpdateInProgressChanged() {
    getObserver().OnBulkUpdateInProgressChanged();
    }
}
