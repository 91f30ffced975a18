/*
 * Change notifications for SystemService properties and handlers, one callback per property.
 */
package com.cisco.jabber.jcf;

import java.util.List;

public interface SystemServiceObserver extends UnifiedServiceObserver
{
	void OnStartupHandlerChanged();
	void OnAuthenticationHandlerChanged();
	void OnDiscoveryHandlerChanged();
	void OnInvalidCertificateHandlerChanged();
	void OnManualConnectionSettingsChanged();
	void OnProductInformationChanged();
	/**
	 * List-valued properties pass both the old and new lists. The other callbacks pass nothing, so
	 * the new value has to be read from SystemService.
	 */
	void OnServiceEventsChanged(List<ServiceEvent> oldValue, List<ServiceEvent> newValue);
	void OnCombinedServerHealthStatusChanged();
	void OnUnreadErrorsCountChanged();
	void OnServerAddressesChanged(List<ServerAddress> oldValue, List<ServerAddress> newValue);
	void OnServerHealthInformationChanged(List<ServerHealthInformation> oldValue, List<ServerHealthInformation> newValue);
	void OnPrimaryConfigStoresChanged(List<String> oldValue, List<String> newValue);
	void OnFeatureSetsChanged();
	void OnLocaleChanged();
	void OnSystemServiceCapabilitiesChanged();
	void OnUserProfileEmailAddressChanged();
	void OnHistoryUserIdChanged();
    void OnSSOParentChanged();
}
