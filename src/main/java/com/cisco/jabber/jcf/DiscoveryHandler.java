/*
 * Declares discovery of authentication services with results sent to a callback. It also declares
 * lookup of a found service by id, a list of alternative authenticator ids, and a
 * removeDiscoveryCache call.
 */
package com.cisco.jabber.jcf;

import java.util.List;

public interface DiscoveryHandler extends UnifiedBusinessObject
{
	void Discover(DiscoveryCallback callback, boolean forceRefresh);

	AuthenticationService GetAuthenticationServiceById(long id);

	void addObserver(DiscoveryHandlerObserver observer);

	List<Long> getAlternativeAuthenticators();

	List<AuthenticationService> getAuthenticationServices();

	void removeDiscoveryCache();

	void removeObserver(DiscoveryHandlerObserver observer);
}
