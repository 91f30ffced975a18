/*
 * Has one no-argument callback per JabberCRestCall property, seven in all, so the new value must
 * be read back through the getter.
 */
package com.cisco.jabber.jcf;

public interface JabberCRestCallObserver extends UnifiedBusinessObjectObserver
{
	void OnCallIDChanged();

	void OnCredsChanged();

	void OnIvChanged();

	void OnLongpollUriChanged();

	void OnRequestIDChanged();

	void OnResourceUriChanged();

	void OnTypeChanged();
}
