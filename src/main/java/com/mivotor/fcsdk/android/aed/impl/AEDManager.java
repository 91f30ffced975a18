/*
 * Keeps the ServerMessageManager passed to the constructor. No method here reads it, and AED
 * declares no operations to implement.
 */
package com.mivotor.fcsdk.android.aed.impl;

import com.mivotor.fcsdk.android.aed.AED;
import com.mivotor.fcsdk.android.impl.ServerMessageManager;

/**
 * AED services over the session's server connection.
 */
public class AEDManager implements AED {
    private final ServerMessageManager mServerMessageManager;

    public AEDManager(final ServerMessageManager serverMessageManager) {
        mServerMessageManager = serverMessageManager;
    }
}
