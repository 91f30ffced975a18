/*
 * Receives change notices from an AuthenticationHandler. The services callback passes both the old
 * and the new lists, while the primary-service callback passes nothing.
 */
package com.cisco.jabber.jcf;

import java.util.List;

public interface AuthenticationHandlerObserver extends UnifiedBusinessObjectObserver
{
	void OnAuthenticationServicesChanged(List<AuthenticationService> oldAuthenticationService, List<AuthenticationService> newAuthenticationService);

	void OnPrimaryAuthenticationServiceChanged();
}
