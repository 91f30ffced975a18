package com.mivotor.fcsdk.android.phone;

import android.content.Context;
import android.graphics.Point;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * A view that shows local (preview) or remote video. Created with {@link
 * Phone#createVideoSurface}; it measures itself to its dimensions and tells its listener once its
 * surface exists.
 */
public class VideoSurface extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Which side's video a surface shows.
     */
    public enum Endpoint {
        LOCAL,
        REMOTE
    }

    private final VideoSurfaceListener mListener;
    private Point mDimensions;

    public VideoSurface(final Context context, final Point dimensions,
            final VideoSurfaceListener listener) {
        super(context);
        mDimensions = dimensions;
        mListener = listener;
        getHolder().addCallback(this);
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
     * Resumes rendering. Frames are drawn by the call media, which is not there yet (issue #3).
     */
    public void onResume() {
    }

    /**
     * Pauses rendering.
     */
    public void onPause() {
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        mListener.onSurfaceRenderingStarted(this);
    }

    @Override
    public void surfaceChanged(final SurfaceHolder holder, final int format, final int width,
            final int height) {
    }

    @Override
    public void surfaceDestroyed(final SurfaceHolder holder) {
    }
}
