/*
 * Observer bridge that wraps each JabberCRestCallObserver in a JabberCRestCallObserverDelegate
 * before handing it to native code for registration.
 */
package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.JabberCRestCallObserver;

public class JabberCRestCallJNI extends ObserverJNI<JabberCRestCallObserver> {

  @Override
  protected UnifiedBusinessObjectObserverDelegate createDelegate(JabberCRestCallObserver observer) {
    return new JabberCRestCallObserverDelegate(observer);
  }
}
