package com.mivotor.fcsdk.android.phone;

import com.mivotor.fcsdk.android.ListenerTarget;

/**
 * Provides a handle to a call, and can be used to accept, end, hold, etc.
 * <p>
 * Instances of this interface are obtained from a callback.
 * </p>
 */
public interface Call extends ListenerTarget<CallListener>
{
    // Control
    public void answer(final boolean withAudio, final boolean withVideo);

    public void end();

    public void hold();

    public void resume();

    public String getCallId();

    public CallStatus getCallStatus();

    public String getRemoteAddress();

    public String getRemoteDisplayName();

    public boolean hasLocalAudio();

    public boolean hasLocalVideo();

    public boolean hasRemoteAudio();

    public boolean hasRemoteVideo();

    public void setVideoView(VideoSurface videoSurf);

    /**
     * Each character of the code is queued as its own digit; localPlayback also sounds the tone on
     * this device.
     */
    public void playDTMFCode(String dtmfCode, boolean localPlayback);
}
