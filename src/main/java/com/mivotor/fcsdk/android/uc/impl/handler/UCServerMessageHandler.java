/*
 * Holds the UCImpl that each session-message handler reports to; it is set in the constructor and
 * read by subclasses through getUc.
 */
package com.mivotor.fcsdk.android.uc.impl.handler;

import com.mivotor.fcsdk.android.impl.ServerMessageHandler;
import com.mivotor.fcsdk.android.uc.impl.UCImpl;

/**
 * Base of the handlers for UC session messages.
 */
public abstract class UCServerMessageHandler implements ServerMessageHandler {
    private final UCImpl mUc;

    public UCServerMessageHandler(final UCImpl uc) {
        mUc = uc;
    }

    protected UCImpl getUc() {
        return mUc;
    }
}
