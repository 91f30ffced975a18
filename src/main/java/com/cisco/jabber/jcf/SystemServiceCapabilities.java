/*
 * Read-only view of three capability flags, with observers added and removed for change
 * notifications.
 */
package com.cisco.jabber.jcf;

public interface SystemServiceCapabilities extends UnifiedBusinessObject
{
	boolean getLdapSSOEnabled();
	boolean getCucmSSOEnabled();
	boolean getPasswordResetEnabled();
	void addObserver(SystemServiceCapabilitiesObserver obsvr);
    void removeObserver(SystemServiceCapabilitiesObserver obsvr);
}
