package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.UnifiedBusinessObjectObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Observer bridge of one object: register wraps the observer in its delegate and hands the delegate
 * to the native object jcfPtr, remove takes the same delegate back.
 */
public class ObserverJNI<T extends UnifiedBusinessObjectObserver> {

  static {
    System.loadLibrary("JCF");
  }

  private final Map<T, UnifiedBusinessObjectObserverDelegate> delegates = new HashMap<T, UnifiedBusinessObjectObserverDelegate>();

  public void register(long jcfPtr, T observer) {
    UnifiedBusinessObjectObserverDelegate delegate = createDelegate(observer);
    delegates.put(observer, delegate);
    addObserver(jcfPtr, delegate);
  }

  public void remove(long jcfPtr, T observer) {
    UnifiedBusinessObjectObserverDelegate delegate = delegates.remove(observer);
    if (delegate != null) {
      removeObserver(jcfPtr, delegate);
    }
  }

  protected UnifiedBusinessObjectObserverDelegate createDelegate(T observer) {
    return new UnifiedBusinessObjectObserverDelegate(observer);
  }

  private static native void addObserver(long jcfPtr, UnifiedBusinessObjectObserverDelegate delegate);

  private static native void removeObserver(long jcfPtr, UnifiedBusinessObjectObserverDelegate delegate);
}
