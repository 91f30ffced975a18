/*
 * Holds one chat with a single contact address: its lifecycle status, the ordered list of sent and
 * received messages, and its listeners. Outgoing messages get ids from a local counter and stay in
 * SENDING until the presence manager forwards a delivered or not-delivered confirmation for that
 * id. Incoming messages are stored as RECEIVED and acknowledged at once. The presence manager sets
 * the status during start and end, and end() hands the conversation back to it for removal.
 */
package com.mivotor.fcsdk.android.presence.impl;

import com.mivotor.fcsdk.android.impl.ServerMessageListenerTargetImpl;
import com.mivotor.fcsdk.android.impl.ServerMessageManager;
import com.mivotor.fcsdk.android.presence.Conversation;
import com.mivotor.fcsdk.android.presence.ConversationListener;
import com.mivotor.fcsdk.android.presence.ConversationStatus;
import com.mivotor.fcsdk.android.presence.Message;
import com.mivotor.fcsdk.android.presence.MessageListener;
import com.mivotor.fcsdk.android.presence.MessageStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class ConversationImpl extends ServerMessageListenerTargetImpl<ConversationListener> implements Conversation {
	private final PresenceManager mPresenceManager;
	private final String mContactAddress;
	/**
	 * Null until the presence manager first sets STARTING or STARTED.
	 */
	private ConversationStatus mStatus;
	private final List<MessageImpl> mMessages;
	/**
	 * A counter for this conversation that starts at 0, so the first three sent messages get ids
	 * 0, 1 and 2.
	 */
	private int mNextMessageId;
	
	public ConversationImpl(PresenceManager presenceManager, ServerMessageManager serverMessageManager, ConversationListener listener, String contactAddress) {
		super(serverMessageManager);
		mMessages = new ArrayList<MessageImpl>();
		mNextMessageId = 0;
		addListener(listener);
		mPresenceManager = presenceManager;
		mContactAddress = contactAddress;
		mStatus = null;
	}
	
	public ConversationStatus getStatus() {
		return mStatus;
	}
	
	public void setStatus(ConversationStatus status) {
		mStatus = status;
	}

	public String getContactAddress() {
		return mContactAddress;
	}

	@Override
	public List<? extends Message> getMessages() {
		// A read-only view over the live list, so messages added later show up through it.
		return Collections.unmodifiableList(mMessages);
	}

	@Override
	public Message sendMessage(String text, MessageListener listener) {
		final int messageId = mNextMessageId;
		++mNextMessageId;
		
		MessageImpl message = new MessageImpl(listener, MessageStatus.SENDING, messageId, text);
		// The message is stored before the request is sent, so a confirmation for this id can find
		// it.
		mMessages.add(message);

		JSONObject json = PresenceServerMessageBuilder.createMessageMessage(messageId, getContactAddress(), text);
		sendServerMessage(json);

		return message;
	}

	@Override
	public void end() {
		// The presence manager's onConversationEnd then replaces ENDING with ENDED, notifies
		// listeners and drops this conversation without waiting for the server's reply.
		setStatus(ConversationStatus.ENDING);
		JSONObject json = PresenceServerMessageBuilder.createEndConversationMessage(getContactAddress());
		sendServerMessage(json);
		mPresenceManager.onConversationEnd(this);
	}
	
	public void onMessageReceived(String text, int messageId) {
		MessageImpl message = new MessageImpl(MessageStatus.RECEIVED, messageId, text);
		mMessages.add(message);
		
		// Acknowledge delivery
		JSONObject json = PresenceServerMessageBuilder.createConfirmMessageDeliveredMessage(messageId, getContactAddress());
		// The acknowledgement goes out before any listener runs, so a listener that throws cannot
		// stop it.
		sendServerMessage(json);
		
		Iterator<ConversationListener> it = listeners().iterator();
		while (it.hasNext()) {
			ConversationListener listener = it.next();
			listener.onMessageReceived(this, message);
		}
	}
	
	/**
	 * Matches on status as well as id because received messages keep the sender's ids, which may
	 * equal local ones; for example a received id 0 is not taken for the own SENDING id 0.
	 */
	private MessageImpl findMessage(final int messageId, MessageStatus status) {
		MessageImpl message = null;
		Iterator<MessageImpl> it = mMessages.iterator();
		while (it.hasNext()) {
			message = it.next();
			if (message.getMessageId() == messageId && message.getStatus().equals(status)) {
				return message;
			}
		}
		return null;
	}
	
	public void onMessageDeliveredConfirmation(int messageId) {
		// Only a message still in SENDING is updated, so a repeated confirmation for the same id
		// finds nothing and fires no callback.
		MessageImpl message = findMessage(messageId, MessageStatus.SENDING);
		if (message != null) {
			message.setStatus(MessageStatus.SENT);
			
			Iterator<MessageListener> it = message.listeners().iterator();
			while (it.hasNext()) {
				MessageListener listener = it.next();
				listener.onMessageDelivered(message, this);
			}
		}
	}
	
	public void onMessageNotDeliveredConfirmation(int messageId) {
		MessageImpl message = findMessage(messageId, MessageStatus.SENDING);
		if (message != null) {
			message.setStatus(MessageStatus.FAILED_TO_SEND);
			
			Iterator<MessageListener> it = message.listeners().iterator();
			while (it.hasNext()) {
				MessageListener listener = it.next();
				listener.onMessageNotDelivered(message, this);
			}
		}
	}
}
