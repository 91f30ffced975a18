/*
 * A chat with one contact address that keeps its messages, sends new ones, can be ended and
 * notifies ConversationListener subscribers.
 */
package com.mivotor.fcsdk.android.presence;

import com.mivotor.fcsdk.android.ListenerTarget;

import java.util.List;

public interface Conversation extends ListenerTarget<ConversationListener> {
	String getContactAddress();
	ConversationStatus getStatus();
	List<? extends Message> getMessages();
	Message sendMessage(String text, MessageListener listener);
	void end();
}
