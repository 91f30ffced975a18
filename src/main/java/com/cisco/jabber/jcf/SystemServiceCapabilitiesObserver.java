/*
 * One change callback per SystemServiceCapabilities flag, each carrying no value.
 */
package com.cisco.jabber.jcf;

public interface SystemServiceCapabilitiesObserver extends UnifiedBusinessObjectObserver
{
	void OnLdapSSOEnabledChanged();
	void OnCucmSSOEnabledChanged();
	void OnPasswordResetEnabledChanged();
}
