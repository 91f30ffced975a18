/*
 * Gives each presence-message handler the PresenceManager it acts on, fixed at construction;
 * subclasses read it through getPresenceManager and forward message fields to it.
 */
package com.mivotor.fcsdk.android.presence.impl.handler;

import com.mivotor.fcsdk.android.impl.ServerMessageHandler;
import com.mivotor.fcsdk.android.presence.impl.PresenceManager;

/**
 * Base of the handlers for presence messages.
 */
public abstract class PresenceServerMessageHandler implements ServerMessageHandler {
    private final PresenceManager mPresenceManager;

    public PresenceServerMessageHandler(final PresenceManager presenceManager) {
        mPresenceManager = presenceManager;
    }

    protected PresenceManager getPresenceManager() {
        return mPresenceManager;
    }
}
