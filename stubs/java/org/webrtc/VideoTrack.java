// Stand-in for the native WebRTC engine (org.webrtc), which no served package runs on the JVM.
// A plain-Java engine with only the members the SDK calls: see PeerConnection.
package org.webrtc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A video track whose frames have the size of its source: the camera's capture format for a local
 * track, the size the far end sends for a remote one. A sink gets a frame when it is added and
 * whenever the size changes.
 */
public class VideoTrack extends MediaStreamTrack {
    private final List<VideoSink> sinks = new CopyOnWriteArrayList<VideoSink>();
    private int width;
    private int height;

    public VideoTrack(int width, int height) {
        super(VIDEO_TRACK_KIND);
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * The source now delivers frames of this size.
     */
    public void setFrameSize(int width, int height) {
        this.width = width;
        this.height = height;
        for (VideoSink sink : sinks) {
            sink.onFrame(width, height);
        }
    }

    public void addSink(VideoSink sink) {
        sinks.add(sink);
        sink.onFrame(width, height);
    }

    public void removeSink(VideoSink sink) {
        sinks.remove(sink);
    }
}
