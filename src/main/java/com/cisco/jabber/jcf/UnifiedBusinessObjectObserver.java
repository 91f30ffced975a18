/*
 * Base observer contract with two no-argument notifications, which
 * UnifiedBusinessObjectObserverDelegate forwards from native code.
 */
package com.cisco.jabber.jcf;

public interface UnifiedBusinessObjectObserver
{
	void OnGuidChanged();

	void OnBulkUpdateInProgressChanged();
}
