package com.mivotor.fcsdk.android.presence;

import com.mivotor.fcsdk.android.ListenerTarget;

/**
 * A message sent or received in a conversation. Listeners hear whether a sent message was delivered.
 */
public interface Message extends ListenerTarget<MessageListener> {
	MessageStatus getStatus();
	String getText();
}
