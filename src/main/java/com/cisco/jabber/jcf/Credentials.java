/*
 * Declares getters for a set of login details, including username, password, service URL, SSO mode
 * and several status flags. It has no setters. Changes arrive through CredentialsObserver, whose
 * callbacks match these thirteen getters one for one.
 */
package com.cisco.jabber.jcf;

public interface Credentials extends UnifiedBusinessObject
{
	void addObserver(CredentialsObserver observer);

	long getAuthenticatorId();

	String getCertificateFingerPrint();

	boolean getIsEditable();

	boolean getNonLocal();

	String getPassword();

	boolean getRememberMe();
	
	boolean getUserNameVerified();
	
	String getServiceUrl();

	SsoMode getSsoMode();

	boolean getSynced();

	long getUseCredentialsFrom();

	String getUsername();

	boolean getVerified();

	void removeObserver(CredentialsObserver observer);
	
}
