/*
 * Call and event changes pass the old and new lists. The three settings callbacks pass nothing, so
 * their values must be read back from JabberCService.
 */
package com.cisco.jabber.jcf;

import java.util.List;

public interface JabberCServiceObserver extends UnifiedServiceObserver
{
	void OnCallChanged(List<JabberCRestCall> oldCall, List<JabberCRestCall> newCall);

	void OnClientIdChanged();

	void OnClientTypeChanged();

	void OnEventChanged(List<JabberCRestWaitEvent> oldEvent, List<JabberCRestWaitEvent> newEvent);

	void OnServerNameChanged();
}
