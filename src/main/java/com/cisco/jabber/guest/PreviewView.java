/*
 * Shows the device camera's self-view, with an avatar placeholder and a progress bar over it.
 * Three events each recompute which overlay is visible: a new call instance, a call-control event
 * and the first frame. When a call instance appears, its texture view is registered as the self
 * view.
 */
package com.cisco.jabber.guest;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

/**
 * A preview view for a device's camera.
 */
public class PreviewView extends BaseTextureViewLayout {

    private final static int LAYOUT = R.layout.jgsdk_preview_view;

    private View mAvatar;
    private View mProgressBar;
    /**
     * Becomes true on the first frame and is never reset here.
     */
    private boolean mFirstFrameReceived = false;

    /***** Constructors *****/

    public PreviewView(Context context) {
        super(context, LAYOUT);
        initAttributes(context, null, 0);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs, LAYOUT);
        initAttributes(context, attrs, 0);
    }

    public PreviewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, LAYOUT);
        initAttributes(context, attrs, defStyle);
    }

    /**
     * Runs from every constructor, after the superclass constructor has been given LAYOUT.
     */
    void initAttributes(Context context, AttributeSet attrs, int defStyle) {

        // Find view references.
        // Even if findViewById is heavy, all our layout stuff is done at creation
        // so we don't care.
        mAvatar = findViewById(R.id.jgsdk_avatar);
        mProgressBar = findViewById(R.id.jgsdk_progressbar);

        showAvatarOrPreview();
    }

    /***** Events *****/

    @Override
    protected void processNewInstanceAvailable(Intent intent) {
        super.processNewInstanceAvailable(intent);

        JabberGuestCall instance = JabberGuestCall.getInstance();

        // register to texture view
        instance.setSelfTextureView(getTextureView(), this);

        showAvatarOrPreview();
    }

    @Override
    protected void processCallControlEvent(Intent intent) {
        super.processCallControlEvent(intent);

        showAvatarOrPreview();
    }

    @Override
    public void onFirstFrame() {
        super.onFirstFrame();

        mFirstFrameReceived = true;
        showAvatarOrPreview();
    }

    /***** internal *****/

    private void showAvatarOrPreview() {
        JabberGuestCall instance = JabberGuestCall.getInstance();

        if (instance == null || instance.isVideoMuted() || !mFirstFrameReceived) {
            mAvatar.setVisibility(View.VISIBLE);
        } else {
            mAvatar.setVisibility(View.GONE);
        }

        if (instance != null && !instance.isVideoMuted() && !mFirstFrameReceived) {
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
    }
}
