/*
 * Has four no-argument callbacks: start success, an SSO-parent failure, and requests to show or
 * hide the SSO parent.
 */
package com.cisco.jabber.jcf;

public interface LifeCycleStartCallback extends UnifiedCallback
{
	void OnSSOParentRequiredFailure();

	void OnStartSuccess();

	void HideSSOParent();

	void ShowSSOParent();
}
