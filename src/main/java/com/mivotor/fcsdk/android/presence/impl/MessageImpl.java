/*
 * A chat message with a fixed id and text, its own MessageListener list, and a status that
 * ConversationImpl moves from SENDING to SENT or FAILED_TO_SEND.
 */
package com.mivotor.fcsdk.android.presence.impl;

import com.mivotor.fcsdk.android.impl.ListenerTargetImpl;
import com.mivotor.fcsdk.android.presence.Message;
import com.mivotor.fcsdk.android.presence.MessageListener;
import com.mivotor.fcsdk.android.presence.MessageStatus;

public class MessageImpl extends ListenerTargetImpl<MessageListener> implements Message {
	private MessageStatus mStatus;
	private final int mMessageId;
	private final String mText;
	
	/**
	 * Used for received messages, which start with no listener.
	 */
	public MessageImpl(MessageStatus status, final int messageId, String text) {
		this(null, status, messageId, text);
	}
	
	public MessageImpl(MessageListener listener, MessageStatus status, final int messageId, String text) {
		mStatus = status;
		mMessageId = messageId;
		mText = text;
		// A null listener is not registered, so a sender may pass null.
		if (listener != null) {
			addListener(listener);
		}
	}
	
	public void setStatus(MessageStatus status) {
		mStatus = status;
	}
	
	@Override
	public MessageStatus getStatus() {
		return mStatus;
	}
	
	public int getMessageId() {
		return mMessageId;
	}

	@Override
	public String getText() {
		return mText;
	}

}
