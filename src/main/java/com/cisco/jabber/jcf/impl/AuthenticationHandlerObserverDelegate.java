/*
 * Adapts an AuthenticationHandlerObserver to the generic observer-delegate base and forwards each
 * change event to it. Service-list changes arrive as arrays of long handles, which ObjectFoundry
 * turns into AuthenticationService objects before the observer sees them.
 */
package com.cisco.jabber.jcf.impl;

import java.util.ArrayList;

public class AuthenticationHandlerObserverDelegate extends UnifiedBusinessObjectObserverDelegate {

    private com.cisco.jabber.jcf.AuthenticationHandlerObserver observer = null;

    public AuthenticationHandlerObserverDelegate(com.cisco.jabber.jcf.UnifiedBusinessObjectObserver argObserver) {
        super(argObserver);
        // The superclass constructor has to run first, so the null check comes after it. A
        // non-null observer of another type fails the cast below with ClassCastException.
        if (argObserver == null)					
        {
            throw new RuntimeException("AuthenticationHandlerDelegate() - null observer");
        }
        observer = (com.cisco.jabber.jcf.AuthenticationHandlerObserver)argObserver;		
  }


    @Override
    public com.cisco.jabber.jcf.UnifiedBusinessObjectObserver getObserver() {
        return observer;
    }

    /* --------------delegate methods--------------------- */

    public void OnPrimaryAuthenticationServiceChanged() {
    observer.OnPrimaryAuthenticationServiceChanged();
    }

    public void OnAuthenticationServicesChanged(long[] added, long[] removed) {
      ArrayList<com.cisco.jabber.jcf.AuthenticationService> listAdded = null;
      ArrayList<com.cisco.jabber.jcf.AuthenticationService> listRemoved = null;
   // A null array is passed on as a null list and an empty array as an empty list; two handles,
   // for example, give a two-element list in the same order.
   if (added != null)
   {
    int size = added.length;
    listAdded = new ArrayList<com.cisco.jabber.jcf.AuthenticationService>(size);
    for (int i = 0; i < size; i++)
   listAdded.add(i, (com.cisco.jabber.jcf.AuthenticationService)com.cisco.jabber.jcf.ObjectFoundry.getInstance().forge(added[i]));
   }
   if (removed != null)
   {
    int size = removed.length;
    listRemoved = new ArrayList<com.cisco.jabber.jcf.AuthenticationService>(size);
    for (int i = 0; i < size; i++)
   listRemoved.add(i, (com.cisco.jabber.jcf.AuthenticationService)com.cisco.jabber.jcf.ObjectFoundry.getInstance().forge(removed[i]));

   }

    observer.OnAuthenticationServicesChanged(listAdded,listRemoved);
    }

}
