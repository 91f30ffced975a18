/*
 * Observer bridge that uses the base delegate, because it does not override createDelegate.
 */
package com.cisco.jabber.jcf.impl;

import com.cisco.jabber.jcf.ConfigValueObserver;

public class ConfigValueJNI extends ObserverJNI<ConfigValueObserver> {
}
