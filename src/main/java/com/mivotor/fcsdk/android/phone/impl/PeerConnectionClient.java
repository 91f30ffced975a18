package com.mivotor.fcsdk.android.phone.impl;

import com.mivotor.fcsdk.android.phone.VideoSurface;

/**
 * The media side of one call: its peer connection and the surface that shows the remote video.
 * The peer connection itself comes with calls (issue #3).
 */
public class PeerConnectionClient {
    private VideoSurface mRemoteVideoView;

    /**
     * @param videoView the surface for the remote video, or null for none
     */
    public void setRemoteVideoView(final VideoSurface videoView) {
        mRemoteVideoView = videoView;
    }
}
