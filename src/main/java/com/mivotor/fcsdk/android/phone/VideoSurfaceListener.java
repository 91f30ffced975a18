package com.mivotor.fcsdk.android.phone;

/**
 * Receives events from a {@link VideoSurface}. May be called on any thread.
 */
public interface VideoSurfaceListener {
    /**
     * The size of the frames shown on the surface changed, or the first frame arrived.
     */
    void onFrameSizeChanged(int width, int height, VideoSurface.Endpoint endpoint,
            VideoSurface surface);

    /**
     * The surface is ready; it can now be given to Phone.setPreviewView or Call.setVideoView.
     */
    void onSurfaceRenderingStarted(VideoSurface surface);
}
