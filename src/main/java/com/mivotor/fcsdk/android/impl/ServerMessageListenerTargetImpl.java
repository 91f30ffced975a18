package com.mivotor.fcsdk.android.impl;

import org.json.JSONObject;

/**
 * A listener target that also exchanges messages with the server through a ServerMessageManager.
 */
public class ServerMessageListenerTargetImpl<T> extends ListenerTargetImpl<T> {
    private final ServerMessageManager mServerMessageManager;

    public ServerMessageListenerTargetImpl(final ServerMessageManager serverMessageManager) {
        mServerMessageManager = serverMessageManager;
    }

    /**
     * Replaces any handler already registered for the type.
     */
    public void addHandler(final String type, final ServerMessageHandler handler) {
        mServerMessageManager.addHandler(type, handler);
    }

    public void sendServerMessage(final JSONObject json) {
        mServerMessageManager.sendServerMessage(json);
    }

    public ServerMessageManager getServerMessageManager() {
        return mServerMessageManager;
    }
}
