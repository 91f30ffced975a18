/*
 * Declares an object that discovers authentication services for a domain and authenticates, or
 * runs AuthenticatorCleanup, by authenticator id. Results go to the callback passed in, and
 * changes go to registered observers. Discover takes a list of authenticator ids and DiscoverAll
 * takes none. Both take a forceRefresh flag.
 */
package com.cisco.jabber.jcf;

import java.util.List;

public interface AuthenticationHandler extends UnifiedBusinessObject
{
	void Authenticate(long authenticatorId, AuthenticationHandlerCallback callback);

	void Discover(String domain, List<Long> authenticatorIds, AuthenticationDiscoveryCallback callback, boolean forceRefresh);

	void DiscoverAll(String domain, AuthenticationDiscoveryCallback callback, boolean forceRefresh);

	AuthenticationService GetAuthenticationServiceById(long id);

	void addObserver(AuthenticationHandlerObserver observer);

	List<AuthenticationService> getAuthenticationServices();

	String getAuthenticatorDisplayName(long authenticatorId);

	AuthenticationService getPrimaryAuthenticationService();

	void removeObserver(AuthenticationHandlerObserver observer);

	void AuthenticatorCleanup(long authenticatorId, AuthenticationHandlerCallback callback);
}
