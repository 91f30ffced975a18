package com.mivotor.fcsdk.android.phone;

import android.content.Context;
import android.graphics.Point;
import android.view.SurfaceView;

import org.webrtc.VideoSink;

/**
 * A view that shows local (preview) or remote video. Created with {@link
 * Phone#createVideoSurface}; it measures itself to its dimensions, tells its listener once it is
 * attached to a window (rendering has started), and reports the size of the first frame and of
 * each size change.
 */
public class VideoSurface extends SurfaceView implements VideoSink {
    /**
     * Which side's video a surface shows.
     */
    public enum Endpoint {
        LOCAL,
        REMOTE
    }

    private final VideoSurfaceListener mListener;
    private Point mDimensions;
    private Endpoint mEndpoint = Endpoint.REMOTE;
    private boolean mPaused;
    private int mFrameWidth;
    private int mFrameHeight;

    public VideoSurface(final Context context, final Point dimensions,
            final VideoSurfaceListener listener) {
        super(context);
        mDimensions = dimensions;
        mListener = listener;
    }

    /**
     * Set by the phone when the surface is given the preview or a call's remote video.
     */
    public void setEndpoint(final Endpoint endpoint) {
        mEndpoint = endpoint;
    }

    public void setDimensions(final Point dimensions) {
        mDimensions = dimensions;
        requestLayout();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(mDimensions.x, widthMeasureSpec),
                resolveSize(mDimensions.y, heightMeasureSpec));
    }

    /**
     * Resumes rendering.
     */
    public void onResume() {
        mPaused = false;
    }

    /**
     * Pauses rendering: frames are dropped until onResume.
     */
    public void onPause() {
        mPaused = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mListener.onSurfaceRenderingStarted(this);
    }

    @Override
    public void onFrame(final int width, final int height) {
        if (!mPaused && (width != mFrameWidth || height != mFrameHeight)) {
            mFrameWidth = width;
            mFrameHeight = height;
            mListener.onFrameSizeChanged(width, height, mEndpoint, this);
        }
    }
}
