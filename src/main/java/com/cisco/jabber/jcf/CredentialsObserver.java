/*
 * Has one no-argument callback per Credentials property, thirteen in all. None carries the new
 * value, so a handler reads it back through the matching Credentials getter.
 */
package com.cisco.jabber.jcf;

public interface CredentialsObserver extends UnifiedBusinessObjectObserver
{
	void OnAuthenticatorIdChanged();

	void OnCertificateFingerPrintChanged();

	void OnIsEditableChanged();

	void OnNonLocalChanged();

	void OnPasswordChanged();

	void OnRememberMeChanged();

	void OnServiceUrlChanged();
	
	void OnSsoModeChanged();

	void OnSyncedChanged();

	void OnUseCredentialsFromChanged();

	void OnUsernameChanged();

	void OnVerifiedChanged();
	
	void OnUserNameVerifiedChanged();

}
