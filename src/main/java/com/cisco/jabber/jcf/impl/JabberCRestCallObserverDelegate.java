/*
 * Relays native change notifications for a rest call to a JabberCRestCallObserver, with each
 * method calling the observer method of the same name without arguments. The constructor hands the
 * observer to the base delegate, then rejects null and narrows the type.
 */
package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.JabberCRestCallObserver;
import com.cisco.jabber.jcf.UnifiedBusinessObjectObserver;

public class JabberCRestCallObserverDelegate extends UnifiedBusinessObjectObserverDelegate
{

    private JabberCRestCallObserver observer = null;

    public JabberCRestCallObserverDelegate (UnifiedBusinessObjectObserver argObserver)
    {
        // The base constructor is called before the null check, so it sees a null argument before
        // the exception is thrown.
        super(argObserver);
        if (argObserver == null)
        {
            throw new RuntimeException ("JabberCRestCallDelegate() - null observer");
        }
        else 
        {
            // Observers of any other type fail here with ClassCastException.
            observer = (JabberCRestCallObserver)argObserver;
        }
    }

    @Override
    public UnifiedBusinessObjectObserver getObserver ()
    {
        return observer;
    }

    public void OnRequestIDChanged() {
    observer.OnRequestIDChanged();
    }
    public void OnCallIDChanged() {
    observer.OnCallIDChanged();
    }
    public void OnTypeChanged() {
    observer.OnTypeChanged();
    }
    public void OnLongpollUriChanged() {
    observer.OnLongpollUriChanged();
    }
    public void OnResourceUriChanged() {
    observer.OnResourceUriChanged();
    }
    public void OnIvChanged() {
    observer.OnIvChanged();
    }
    public void OnCredsChanged() {
    observer.OnCredsChanged();
    }

}
