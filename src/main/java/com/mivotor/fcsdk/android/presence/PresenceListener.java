/*
 * Callbacks for presence events: a contact's status change, the user's own status change or its
 * failure, and a conversation started by someone else.
 */
package com.mivotor.fcsdk.android.presence;

public interface PresenceListener {
	void onContactStatusChanged(String address, PresenceStatus status, String customMessage);
	void onUserStatusChanged(PresenceStatus status, String customMessage);
	void onUserStatusChangeFailed(PresenceStatus errorStatus, String customMessage);
	void onConversationStarted(Conversation conversation);
}
