/*
 * Callback marker type that declares no methods of its own.
 */
package com.cisco.jabber.jcf;

public interface FeatureSetLifecycleCallback extends UnifiedCallback
{
}
