package com.mivotor.fcsdk.android.uc;

import android.content.Context;

import com.mivotor.fcsdk.android.impl.ServerMessageManager;
import com.mivotor.fcsdk.android.uc.impl.UCImpl;

/**
 * Creates UC sessions. The session connects to ServerMessageManager.GATEWAY_URL.
 */
public final class UCFactory {
    private UCFactory() {
    }

    /**
     * @param sessionKey the session id issued by the back end
     * @param listener added to the new UC
     */
    public static UC createUc(final Context applicationContext, final String sessionKey,
            final UCListener listener) {
        return new UCImpl(new ServerMessageManager(sessionKey), applicationContext, null,
                listener);
    }
}
