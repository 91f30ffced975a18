/*
 * Mutable Contact record. PresenceManager creates one for each newly seen address and later
 * overwrites its status and custom message in place, so holders of the object see the updates.
 */
package com.mivotor.fcsdk.android.presence.impl;

import com.mivotor.fcsdk.android.presence.Contact;
import com.mivotor.fcsdk.android.presence.PresenceStatus;

public class ContactImpl implements Contact {
	/**
	 * PresenceManager finds contacts by comparing this field with equals, so changing it changes
	 * which address the contact answers to.
	 */
	private String mAddress;
	private String mName;
	private PresenceStatus mStatus;
	private String mCustomMessage;
	
	public ContactImpl(String address, String name, PresenceStatus status, String customMessage) {
		mAddress = address;
		mName = name;
		mStatus = status;
		mCustomMessage = customMessage;
	}
	
	@Override
	public String getAddress() {
		return mAddress;
	}
	
	public void setAddress(String address) {
		mAddress = address;
	}
	
	@Override
	public String getName() {
		return mName;
	}
	
	public void setName(String name) {
		mName = name;
	}

	@Override
	public PresenceStatus getStatus() {
		return mStatus;
	}
	
	public void setStatus(PresenceStatus status) {
		mStatus = status;
	}
	
	public String getCustomMessage() {
		return mCustomMessage;
	}
	
	public void setCustomMessage(String customMessage) {
		mCustomMessage = customMessage;
	}
}
