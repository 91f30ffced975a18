/*
 * Observer bridge that registers each JGCallObserver with native code through a
 * JGCallObserverDelegate wrapper.
 */
package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.JGCallObserver;

public class JGCallJNI extends ObserverJNI<JGCallObserver> {

  @Override
  protected UnifiedBusinessObjectObserverDelegate createDelegate(JGCallObserver observer) {
    return new JGCallObserverDelegate(observer);
  }
}
