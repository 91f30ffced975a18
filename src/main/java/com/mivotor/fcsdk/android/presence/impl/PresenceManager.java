/*
 * Tracks presence state: contacts learned from status messages and the open conversations, both
 * keyed by contact address. Handlers registered in setupHandlers route each incoming server
 * message type to one of the on... callbacks. These update contacts or conversations and notify
 * PresenceListener or ConversationListener subscribers. Outgoing requests and confirmations are
 * built by PresenceServerMessageBuilder and sent through the inherited sendServerMessage. A
 * conversation leaves the list when it ends or fails to start, so a later start for the same
 * address creates a fresh object.
 */
package com.mivotor.fcsdk.android.presence.impl;

import android.util.Log;

import com.mivotor.fcsdk.android.impl.ServerMessageListenerTargetImpl;
import com.mivotor.fcsdk.android.impl.ServerMessageManager;
import com.mivotor.fcsdk.android.presence.Contact;
import com.mivotor.fcsdk.android.presence.Conversation;
import com.mivotor.fcsdk.android.presence.ConversationListener;
import com.mivotor.fcsdk.android.presence.ConversationStatus;
import com.mivotor.fcsdk.android.presence.Presence;
import com.mivotor.fcsdk.android.presence.PresenceListener;
import com.mivotor.fcsdk.android.presence.PresenceStatus;
import com.mivotor.fcsdk.android.presence.impl.handler.ConfirmConversationEndedHandler;
import com.mivotor.fcsdk.android.presence.impl.handler.ConfirmConversationNotStartedHandler;
import com.mivotor.fcsdk.android.presence.impl.handler.ConfirmConversationStartedHandler;
import com.mivotor.fcsdk.android.presence.impl.handler.ConfirmMessageDeliveredHandler;
import com.mivotor.fcsdk.android.presence.impl.handler.ConfirmMessageNotDeliveredHandler;
import com.mivotor.fcsdk.android.presence.impl.handler.EndConversationHandler;
import com.mivotor.fcsdk.android.presence.impl.handler.MessageHandler;
import com.mivotor.fcsdk.android.presence.impl.handler.StartConversationHandler;
import com.mivotor.fcsdk.android.presence.impl.handler.StatusFailedHandler;
import com.mivotor.fcsdk.android.presence.impl.handler.StatusHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class PresenceManager extends ServerMessageListenerTargetImpl<PresenceListener> implements Presence {
	private static final String TAG = "PresenceManager";
	/**
	 * Grows only: contacts are added on first status report for an address and never removed here.
	 */
	private final List<ContactImpl> mContacts;
	/**
	 * At most one entry per address through findOrCreateConversation; entries are removed on end
	 * or failed start.
	 */
	private final List<ConversationImpl> mConversations;
	
	public PresenceManager(ServerMessageManager serverMessageManger) {
		super(serverMessageManger);
		Log.d(TAG, "constructor");
		
		mContacts = new ArrayList<ContactImpl>();
		mConversations = new ArrayList<ConversationImpl>();
		
		// Runs after both lists exist, because the handlers call back into methods that read and
		// change them.
		setupHandlers();
	}
	
	/**
	 * Each handler is built around this manager, and each server message type maps to exactly one
	 * handler.
	 */
	private void setupHandlers() {
		StatusHandler statusHandler = new StatusHandler(this);
		StatusFailedHandler statusFailedHandler = new StatusFailedHandler(this);
		StartConversationHandler startConversationHandler = new StartConversationHandler(this);
		ConfirmConversationStartedHandler confirmConversationStartedHandler = new ConfirmConversationStartedHandler(this);
		ConfirmConversationNotStartedHandler confirmConversationNotStartedHandler = new ConfirmConversationNotStartedHandler(this);
		MessageHandler messageHandler = new MessageHandler(this);
		ConfirmMessageDeliveredHandler confirmMessageDeliveredHandler = new ConfirmMessageDeliveredHandler(this);
		ConfirmMessageNotDeliveredHandler confirmMessageNotDeliveredHandler = new ConfirmMessageNotDeliveredHandler(this);
		EndConversationHandler endConversationHandler = new EndConversationHandler(this);
		ConfirmConversationEndedHandler confirmConversationEndedHandler = new ConfirmConversationEndedHandler(this);
		
		addHandler(PresenceServerMessageBuilder.MESSAGE_TYPE_STATUS, statusHandler);
		addHandler(PresenceServerMessageBuilder.MESSAGE_TYPE_STATUS_FAILED, statusFailedHandler);
		addHandler(PresenceServerMessageBuilder.MESSAGE_TYPE_CREATE_CONVERSATION, startConversationHandler);
		addHandler(PresenceServerMessageBuilder.MESSAGE_TYPE_CONVERSATION_CREATED, confirmConversationStartedHandler);
		addHandler(PresenceServerMessageBuilder.MESSAGE_TYPE_CONVERSATION_NOT_CREATED, confirmConversationNotStartedHandler);
		addHandler(PresenceServerMessageBuilder.MESSAGE_TYPE_MESSAGE, messageHandler);
		addHandler(PresenceServerMessageBuilder.MESSAGE_TYPE_MESSAGE_DELIVERED, confirmMessageDeliveredHandler);
		addHandler(PresenceServerMessageBuilder.MESSAGE_TYPE_MESSAGE_NOT_DELIVERED, confirmMessageNotDeliveredHandler);
		addHandler(PresenceServerMessageBuilder.MESSAGE_TYPE_END_CONVERSATION, endConversationHandler);
		addHandler(PresenceServerMessageBuilder.MESSAGE_TYPE_CONVERSATION_ENDED, confirmConversationEndedHandler);
	}
	
	@Override
	public List<? extends Contact> getContacts() {
		return Collections.unmodifiableList(mContacts);
	}

	@Override
	public List<? extends Conversation> getCurrentConversations() {
		return Collections.unmodifiableList(mConversations);
	}

	@Override
	public void setStatus(PresenceStatus status) {
		// Sends a null custom message.
		setStatus(status, null);
	}

	@Override
	public void setStatus(PresenceStatus status, String customMessage) {
		// Only the enum name is sent and nothing is stored locally; onUserStatusChanged fires only
		// from onStatusChange, when a status message without a contact address arrives.
		String statusString = status.name();
		
		JSONObject json = PresenceServerMessageBuilder.createStatusMessage(statusString, customMessage);
		sendServerMessage(json);
	}
	
	/**
	 * Linear search that returns the first match; entries with a null address never match, and a
	 * null contactAddress finds nothing.
	 */
	private ConversationImpl findConversation(String contactAddress) {
		ConversationImpl conversation = null;
		Iterator<ConversationImpl> it = mConversations.iterator();
		while (it.hasNext()) {
			conversation = it.next();
			String address = conversation.getContactAddress();
			if (address != null && address.equals(contactAddress)) {
				return conversation;
			}
		}
		return null;
	}
	
	/**
	 * New conversations get no listener of their own here; callers add one afterwards if they need
	 * it.
	 */
	private ConversationImpl findOrCreateConversation(String contactAddress) {
		ConversationImpl conversation = findConversation(contactAddress);
		if (conversation == null) {
			conversation = new ConversationImpl(this, getServerMessageManager(), null, contactAddress);
			mConversations.add(conversation);
		}
		return conversation;
	}

	@Override
	public Conversation startConversation(String contactAddress, ConversationListener listener) {
		// Reuses an existing conversation for the address, so repeated calls add listeners to the
		// same object.
		ConversationImpl conversation = findOrCreateConversation(contactAddress);
		conversation.addListener(listener);
		
		ConversationStatus status = conversation.getStatus();
		// An already STARTED conversation keeps its status, while a new one (status null) becomes
		// STARTING; the start request is sent in both cases.
		if (status == null || !status.equals(ConversationStatus.STARTED)) {
			conversation.setStatus(ConversationStatus.STARTING);
		}
		
		JSONObject json = PresenceServerMessageBuilder.createStartConversationMessage(contactAddress);
		sendServerMessage(json);
		
		return conversation;
	}
	
	/**
	 * Unknown status names fall back to AVAILABLE.
	 */
	private PresenceStatus getPresenceStatus(String statusString) {
		PresenceStatus status;
		try {
			status = PresenceStatus.valueOf(statusString);
		} catch (IllegalArgumentException e) {
			status = PresenceStatus.AVAILABLE;
		}
		return status;
	}
	
	/**
	 * Same lookup rule as findConversation: first match, null addresses never match.
	 */
	private ContactImpl getContact(String contactAddress) {
		ContactImpl contact = null;
		Iterator<ContactImpl> it = mContacts.iterator();
		while (it.hasNext()) {
			contact = it.next();
			String address = contact.getAddress();
			if (address != null && address.equals(contactAddress)) {
				return contact;
			}
		}
		return null;
	}
	
	/**
	 * Two nulls count as equal and one null as unequal; for example (null, "") gives false and
	 * (null, null) gives true.
	 */
	private boolean safeEquals(String s1, String s2) {
		if (s1 == null && s2 == null) {
			return true;
		} else if (s1 != null && s2 != null) {
			return s1.equals(s2);
		}
		
		return false;
	}
	
	/**
	 * Fires onContactStatusChanged on every presence listener with the values just stored.
	 */
	private void informListenersOfContactChange(String contactAddress, PresenceStatus status, String customMessage) {
		Iterator<PresenceListener> it = listeners().iterator();
		while (it.hasNext()) {
			PresenceListener listener = it.next();
			listener.onContactStatusChanged(contactAddress, status, customMessage);
		}
	}
	
	public void onStatusChange(String statusString, String customMessage, String contactAddress) {
		Log.d (TAG, "onStatusChange: status(" + statusString + "), message(" + customMessage + "), address(" + contactAddress + ")");
		PresenceStatus newStatus = getPresenceStatus(statusString);
		
		// A null address, or the literal text "null", means the message describes the user's own
		// status rather than a contact.
		if (contactAddress != null && !contactAddress.equals("null")) {
			ContactImpl contact = getContact(contactAddress);
			if (contact == null) {
				// A first report always creates the contact, with a null name, and always notifies
				// listeners.
				ContactImpl newContact = new ContactImpl(contactAddress, null, newStatus, customMessage);
				mContacts.add(newContact);
				informListenersOfContactChange(contactAddress, newStatus, customMessage);
			} else {
				
				PresenceStatus status = contact.getStatus();
				String existingMessage = contact.getCustomMessage();
				// Listeners hear only of real changes: a repeat of the same status and message is
				// dropped, but the same status with message "x" followed by a null message updates
				// and notifies.
				if (status == null || !status.equals(newStatus) || !safeEquals(existingMessage, customMessage)) {
					contact.setStatus(newStatus);
					contact.setCustomMessage(customMessage);
					informListenersOfContactChange(contactAddress, newStatus, customMessage);
				}
			}
		} else {
			// The user's own status is not stored, so every such message is reported, even if
			// unchanged.
			Iterator<PresenceListener> it = listeners().iterator();
			while (it.hasNext()) {
				PresenceListener listener = it.next();
				listener.onUserStatusChanged(newStatus, customMessage);
			}
		}
	}
	
	public void onStatusChangeFailed(String statusString, String customMessage) {
		Log.d (TAG, "onStatusChangeFailed: status(" + statusString + "), message(" + customMessage + ")");
		// The failed status name goes through the same fallback, so an unknown name is reported as
		// AVAILABLE.
		PresenceStatus newStatus = getPresenceStatus(statusString);
		Iterator<PresenceListener> it = listeners().iterator();
		while (it.hasNext()) {
			PresenceListener listener = it.next();
			listener.onUserStatusChangeFailed(newStatus, customMessage);
		}
	}
	
	public void onConversationStart(String contactAddress) {
		// A remote start may reuse a conversation this side is already starting, which then moves
		// from STARTING to STARTED.
		ConversationImpl conversation = findOrCreateConversation(contactAddress);

		ConversationStatus status = conversation.getStatus();
		// Callbacks fire only on the transition to STARTED; presence listeners run first, then the
		// conversation's own listeners.
		if (status == null || !status.equals(ConversationStatus.STARTED)) {
			conversation.setStatus(ConversationStatus.STARTED);
			
			Iterator<PresenceListener> pit = listeners().iterator();
			while (pit.hasNext()) {
				PresenceListener listener = pit.next();
				listener.onConversationStarted(conversation);
			}
			
			Iterator<ConversationListener> cit = conversation.listeners().iterator();
			while (cit.hasNext()) {
				ConversationListener listener = cit.next();
				listener.onConversationStarted(conversation);
			}
		}
		
		// The confirmation is sent even when the conversation was already STARTED.
		JSONObject json = PresenceServerMessageBuilder.createConfirmConversationStartedMessage(contactAddress);
		sendServerMessage(json);
	}
	
	/**
	 * Answers a start this side requested; an address with no listed conversation is ignored.
	 */
	public void onConversationStartConfirmation(String contactAddress) {
		ConversationImpl conversation = findConversation(contactAddress);
		if (conversation == null) {
			return;
		}
		
		ConversationStatus status = conversation.getStatus();
		if (status == null || !status.equals(ConversationStatus.STARTED)) {
			conversation.setStatus(ConversationStatus.STARTED);
			
			// Only the conversation's own listeners are told here, because
			// PresenceListener.onConversationStarted fires only for starts from the other side.
			Iterator<ConversationListener> cit = conversation.listeners().iterator();
			while (cit.hasNext()) {
				ConversationListener listener = cit.next();
				listener.onConversationStarted(conversation);
			}
		}
		
	}
	
	public void onConversationNotStartedConfirmation(String contactAddress) {
		ConversationImpl conversation = findConversation(contactAddress);
		if (conversation == null) {
			return;
		}
		
		// The status is set before listeners run and the conversation is removed after them, so
		// listeners and any kept reference see FAILED_TO_START.
		conversation.setStatus(ConversationStatus.FAILED_TO_START);
		Iterator<ConversationListener> cit = conversation.listeners().iterator();
		while (cit.hasNext()) {
			ConversationListener listener = cit.next();
			listener.onConversationNotStarted(conversation);
		}
		
		mConversations.remove(conversation);
	}
	
	/**
	 * A message for an address with no open conversation is dropped, and no delivery
	 * acknowledgement is sent for it.
	 */
	public void onMessageReceieved(String text, int id, String contactAddress) {
		ConversationImpl conversation = findConversation(contactAddress);
		if (conversation == null) {
			return;
		}
		
		conversation.onMessageReceived(text, id);
	}
	
	/**
	 * Forwards to the conversation, which acts only if the id matches a message still in SENDING.
	 */
	public void onMessageDeliveredConfirmation(int id, String contactAddress) {
		ConversationImpl conversation = findConversation(contactAddress);
		if (conversation == null) {
			return;
		}
		
		conversation.onMessageDeliveredConfirmation(id);
	}
	
	public void onMessageNotDeliveredConfirmation(int id, String contactAddress) {
		ConversationImpl conversation = findConversation(contactAddress);
		if (conversation == null) {
			return;
		}
		
		conversation.onMessageNotDeliveredConfirmation(id);
	}
	
	/**
	 * Ends the local conversation when one exists, and sends the confirmation either way, even for
	 * an unknown address.
	 */
	public void onConversationEnd(String contactAddress) {
		ConversationImpl conversation = findConversation(contactAddress);
		if (conversation != null) {
			onConversationEnd(conversation);
		}

		JSONObject json = PresenceServerMessageBuilder.createConfirmConversationEndedMessage(contactAddress);
		sendServerMessage(json);
	}
	
	/**
	 * After a local end() the conversation has already been removed, so this acts only on a
	 * conversation still listed for that address.
	 */
	public void onConversationEndConfirmation(String contactAddress) {
		ConversationImpl conversation = findConversation(contactAddress);
		if (conversation != null) {
			onConversationEnd(conversation);
		}
	}
	
	/**
	 * Package-private so that ConversationImpl.end can call it; listeners run before removal, so
	 * getCurrentConversations still includes the conversation during their callbacks.
	 */
	void onConversationEnd(ConversationImpl conversation) {
		conversation.setStatus(ConversationStatus.ENDED);
		Iterator<ConversationListener> cit = conversation.listeners().iterator();
		while (cit.hasNext()) {
			ConversationListener listener = cit.next();
			listener.onConversationEnded(conversation);
		}
		
		mConversations.remove(conversation);
	}
}
