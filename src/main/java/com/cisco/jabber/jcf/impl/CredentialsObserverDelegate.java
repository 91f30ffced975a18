/*
 * Wraps a CredentialsObserver for the generic observer-delegate base and forwards each
 * per-property change event to it. The events carry no data; each one only names which property
 * changed.
 */
package com.cisco.jabber.jcf.impl;

public class CredentialsObserverDelegate extends UnifiedBusinessObjectObserverDelegate {

    private com.cisco.jabber.jcf.CredentialsObserver observer = null;

    public CredentialsObserverDelegate(com.cisco.jabber.jcf.UnifiedBusinessObjectObserver argObserver) {
        super(argObserver);
        // super receives the observer before this check, because Java requires the superclass
        // constructor to run first. An observer of the wrong type fails the cast with
        // ClassCastException.
        if (argObserver == null)					
        {
            throw new RuntimeException("CredentialsDelegate() - null observer");
        }
        observer = (com.cisco.jabber.jcf.CredentialsObserver)argObserver;		
  }


    /**
     * Returns the narrowed reference kept here, which is the same object that was passed to the
     * constructor.
     */
    @Override
    public com.cisco.jabber.jcf.UnifiedBusinessObjectObserver getObserver() {
        return observer;
    }

    /* --------------delegate methods--------------------- */

    public void OnAuthenticatorIdChanged() {
    observer.OnAuthenticatorIdChanged();
    }

    public void OnUseCredentialsFromChanged() {
    observer.OnUseCredentialsFromChanged();
    }

    public void OnUsernameChanged() {
    observer.OnUsernameChanged();
    }

    public void OnPasswordChanged() {
    observer.OnPasswordChanged();
    }

    public void OnIsEditableChanged() {
    observer.OnIsEditableChanged();
    }

    public void OnSyncedChanged() {
    observer.OnSyncedChanged();
    }

    public void OnSsoModeChanged() {
    observer.OnSsoModeChanged();
    }

    public void OnCertificateFingerPrintChanged() {
    observer.OnCertificateFingerPrintChanged();
    }

    public void OnServiceUrlChanged() {
    observer.OnServiceUrlChanged();
    }

    public void OnRememberMeChanged() {
    observer.OnRememberMeChanged();
    }

    /**
     * These three one-line forwards match the Verified, UserNameVerified and NonLocal getters in
     * CredentialsImpl.
     */
    public void OnVerifiedChanged() { observer.OnVerifiedChanged(); }

    public void OnUserNameVerifiedChanged() { observer.OnUserNameVerifiedChanged(); }

    public void OnNonLocalChanged() { observer.OnNonLocalChanged(); }

}
