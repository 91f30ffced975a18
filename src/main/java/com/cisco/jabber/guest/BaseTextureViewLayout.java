package com.cisco.jabber.guest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

/**
 * A layout around the TextureView (id jgsdk_texture) that a call draws video into. While attached
 * it hears of new call instances and call control events.
 */
public abstract class BaseTextureViewLayout extends FrameLayout implements RenderCallbacks {

    private final TextureView mTextureView;

    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (JabberGuestCall.ACTION_INSTANCE_AVAILABLE.equals(action)) {
                processNewInstanceAvailable(intent);
            } else if (JabberGuestCall.ACTION_CALL_CONTROL_EVENT.equals(action)) {
                processCallControlEvent(intent);
            }
        }
    };

    public BaseTextureViewLayout(Context context, int layoutRes) {
        this(context, null, 0, layoutRes);
    }

    public BaseTextureViewLayout(Context context, AttributeSet attrs, int layoutRes) {
        this(context, attrs, 0, layoutRes);
    }

    public BaseTextureViewLayout(Context context, AttributeSet attrs, int defStyle, int layoutRes) {
        super(context, attrs, defStyle);
        inflate(context, layoutRes, this);
        mTextureView = (TextureView) findViewById(R.id.jgsdk_texture);
    }

    /**
     * Registered here, not in the constructor: registering replays an available instance at once,
     * and a subclass's fields are set only after the constructor of this class has run.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        JabberGuestCall.registerReceiver(getContext(), mBroadcastReceiver);
    }

    @Override
    protected void onDetachedFromWindow() {
        JabberGuestCall.unregisterReceiver(mBroadcastReceiver);
        super.onDetachedFromWindow();
    }

    protected void processNewInstanceAvailable(Intent intent) {
    }

    protected void processCallControlEvent(Intent intent) {
    }

    public TextureView getTextureView() {
        return mTextureView;
    }

    public JabberGuestCall getJabberGuestCallFromReference() {
        return JabberGuestCall.getInstance();
    }

    @Override
    public void onFramesDropped() {
    }

    @Override
    public void onFramesResumed() {
    }

    @Override
    public void onFrameSizeChanged(int width, int height) {
    }

    @Override
    public void onFirstFrame() {
    }
}
