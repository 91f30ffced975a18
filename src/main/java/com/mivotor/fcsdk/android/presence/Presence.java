package com.mivotor.fcsdk.android.presence;

import com.mivotor.fcsdk.android.ListenerTarget;

import java.util.List;

/**
 * Presence and chat: the user's own status, contacts' statuses and conversations.
 */
public interface Presence extends ListenerTarget<PresenceListener> {
	List<? extends Contact> getContacts();
	List<? extends Conversation> getCurrentConversations();
	void setStatus(PresenceStatus status);
	void setStatus(PresenceStatus status, String customMessage);
	Conversation startConversation(String contactAddress, ConversationListener listener);
}
