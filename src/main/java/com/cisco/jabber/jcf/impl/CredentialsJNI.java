/*
 * Observer bridge that wraps each CredentialsObserver in a CredentialsObserverDelegate when
 * registering it with native code.
 */
package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.CredentialsObserver;

public class CredentialsJNI extends ObserverJNI<CredentialsObserver> {

  @Override
  protected UnifiedBusinessObjectObserverDelegate createDelegate(CredentialsObserver observer) {
    return new CredentialsObserverDelegate(observer);
  }
}
