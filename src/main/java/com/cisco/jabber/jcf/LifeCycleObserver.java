/*
 * Adds no callbacks of its own, so a LifeCycle listener gets only what
 * UnifiedBusinessObjectObserver declares.
 */
package com.cisco.jabber.jcf;

public interface LifeCycleObserver extends UnifiedBusinessObjectObserver
{

}
