/*
 * Draws frames into a TextureView and reports size changes. For each frame render wraps the view's
 * SurfaceTexture in a Surface for the native draw, then compares the frame size with the last one
 * seen and posts the events to the listener's handler.
 */
package com.cisco.jabber.guest.api;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;
import android.view.TextureView;

import com.cisco.jabber.jcf.JGRenderSink;
import com.cisco.jabber.jcf.JGRenderType;
import com.cisco.jabber.jcf.JGVideoLayout;

/**
 * Draws the frames the call renders into a TextureView and tells a listener, on its handler, of
 * the first frame and of size changes. The drawing is native (librendersink).
 */
public class RenderSink implements JGRenderSink {

    public interface RenderSinkListener {
        void onFramesDropped();

        void onFramesResumed();

        void onFrameSizeChanged(int width, int height);

        void onFirstFrame();
    }

    private TextureView mTextureView;
    private Handler mHandler;
    private RenderSinkListener mListener;
    private int mWidth;
    private int mHeight;

    public static native void setenv(String cacheDir);

    private static native void draw(Surface surface, long layout, int width, int height, int top, int left, int bottom, int right, int buffer, int bufferSize);

    public void setTextureView(TextureView textureView) {
        mTextureView = textureView;
    }

    public void setRenderSinkListener(Handler handler, RenderSinkListener listener) {
        mHandler = handler;
        mListener = listener;
    }

    @Override
    public void render(JGRenderType renderType, JGVideoLayout layout, int width, int height, int top, int left, int bottom, int right, int buffer, int bufferSize) {
        // Copied to a local so the null check and the draw see the same view.
        final TextureView view = mTextureView;
        final SurfaceTexture texture = view == null ? null : view.getSurfaceTexture();
        // With no view, or a surface not ready yet, the frame is skipped and its size is not
        // recorded.
        if (texture == null) {
            return;
        }
        final Surface surface = new Surface(texture);
        draw(surface, layout.getCValue(), width, height, top, left, bottom, right, buffer, bufferSize);
        // A Surface is made and released for each frame, so none is held between calls.
        surface.release();
        if (width != mWidth || height != mHeight) {
            // mWidth is 0 only before the first recorded size. Example: 0x0 then 640x480 posts
            // onFirstFrame and onFrameSizeChanged(640, 480); a later 1280x720 posts only the size
            // change.
            final boolean first = mWidth == 0;
            final int w = mWidth = width;
            final int h = mHeight = height;
            // The size is stored even with no listener, so a listener set later hears nothing
            // until the size changes again.
            final RenderSinkListener listener = mListener;
            if (listener != null) {
                // mHandler is set together with the listener in setRenderSinkListener.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (first) {
                            listener.onFirstFrame();
                        }
                        listener.onFrameSizeChanged(w, h);
                    }
                });
            }
        }
    }
}
