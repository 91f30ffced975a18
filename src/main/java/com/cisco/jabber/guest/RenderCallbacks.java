package com.cisco.jabber.guest;

/**
 * Events of a video stream drawn into a view.
 */
public interface RenderCallbacks {

    void onFramesDropped();

    void onFramesResumed();

    void onFrameSizeChanged(int width, int height);

    void onFirstFrame();
}
