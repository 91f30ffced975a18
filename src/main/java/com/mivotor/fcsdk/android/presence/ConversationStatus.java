/*
 * Lifecycle states of a conversation, including a failed start.
 */
package com.mivotor.fcsdk.android.presence;

public enum ConversationStatus {
	STARTING,
	STARTED,
	FAILED_TO_START,
	ENDING,
	ENDED
}
