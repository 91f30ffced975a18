/*
 * Declares a start step that reports its outcome through a LifeCycleStartCallback.
 */
package com.cisco.jabber.jcf;

public interface LifeCycle extends UnifiedBusinessObject
{
	void Start(LifeCycleStartCallback callback);

	void addObserver(LifeCycleObserver observer);

	void removeObserver(LifeCycleObserver observer);
}
