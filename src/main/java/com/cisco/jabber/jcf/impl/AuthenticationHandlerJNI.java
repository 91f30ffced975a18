/*
 * Observer bridge whose register step wraps each AuthenticationHandlerObserver in an
 * AuthenticationHandlerObserverDelegate, instead of the base delegate, before handing it to native
 * code.
 */
package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.AuthenticationHandlerObserver;

public class AuthenticationHandlerJNI extends ObserverJNI<AuthenticationHandlerObserver> {

  @Override
  protected UnifiedBusinessObjectObserverDelegate createDelegate(AuthenticationHandlerObserver observer) {
    return new AuthenticationHandlerObserverDelegate(observer);
  }
}
