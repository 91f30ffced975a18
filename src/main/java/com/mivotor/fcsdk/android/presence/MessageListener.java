package com.mivotor.fcsdk.android.presence;

/**
 * Told whether a sent message reached the contact.
 */
public interface MessageListener {
	void onMessageDelivered(Message message, Conversation conversation);
	void onMessageNotDelivered(Message message, Conversation conversation);
}
