/*
 * Delivery states of a chat message: outgoing stages, or received.
 */
package com.mivotor.fcsdk.android.presence;

public enum MessageStatus {
	SENDING,
	SENT,
	FAILED_TO_SEND,
	RECEIVED
}
