/*
 * Callbacks for a conversation's lifecycle (started, not started, ended) and for each message
 * received in it.
 */
package com.mivotor.fcsdk.android.presence;

public interface ConversationListener {
	void onConversationStarted(Conversation conversation);
	void onMessageReceived(Conversation conversation, Message message);
	void onConversationNotStarted(Conversation conversation);
	void onConversationEnded(Conversation conversation);
}
