package com.mivotor.fcsdk.android.phone;

import android.content.Context;
import android.graphics.Point;

import com.mivotor.fcsdk.android.ListenerTarget;

import java.util.List;

public interface Phone extends ListenerTarget<PhoneListener>
{
    // Control
    public VideoSurface createVideoSurface(Context pContext, Point pPosition, VideoSurfaceListener pListener);

    /**
     * The far end's picture is not shown here; it goes to the surface passed to Call.setVideoView.
     */
    public void setPreviewView(VideoSurface videoSurf);

    public int getCamera();

    public void setCamera(int pCamera);

    public Call createCall(String pRemoteAddress,
                           boolean pAudio, boolean pVideo, CallListener pListener) throws CallCreationException;

    public List<? extends Call> getCurrentCalls();

    public void setVideoOrientation(int rotation);

    /**
     * Get the recommended capture settings (resolution and frame rate)
     *
     * @return the recommended capture settings
     */
    public List<PhoneVideoCaptureSetting> getRecommendedCaptureSettings();

    /**
     * Get the preferred capture resolution.
     * The actual capture resolution may be different
     * based on the available settings on the device.
     *
     * @return the preferred capture resolution
     */
    public PhoneVideoCaptureResolution getPreferredCaptureResolution();

    /**
     * Get the preferred capture frame rate.
     * The actual capture frame rate may be different
     * based on the available settings on the device.
     *
     * @return the preferred capture frame rate
     */
    public int getPreferredCaptureFrameRate();

    /**
     * Set the preferred capture resolution.
     * The actual capture resolution
     * will be known after onVideoSurfaceStarted.
     *
     * @param resolution the preferred capture resolution
     */
    public void setPreferredCaptureResolution(final PhoneVideoCaptureResolution resolution);

    /**
     * Set the preferred capture frame rate.
     * The actual capture frame rate
     * will be known after onVideoSurfaceStarted.
     *
     * @param frameRate the preferred capture frame rate
     */
    public void setPreferredCaptureFrameRate(final int frameRate);

    public void enableLocalAudio(boolean pEnabled);

    public void enableLocalVideo(boolean pEnabled);
}
