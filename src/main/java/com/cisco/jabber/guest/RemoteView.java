/*
 * Gives the remote video view to each new call: when an instance becomes available, it passes its
 * TextureView, and itself as render callbacks, to that call.
 */
package com.cisco.jabber.guest;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

/**
 * Shows the video received from the other side of the call.
 */
public class RemoteView extends BaseTextureViewLayout {

    public RemoteView(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.jgsdk_remote_view);
    }

    @Override
    protected void processNewInstanceAvailable(Intent intent) {
        super.processNewInstanceAvailable(intent);
        getJabberGuestCallFromReference().setRemoteTextureView(getContext(), getTextureView(), this);
    }
}
