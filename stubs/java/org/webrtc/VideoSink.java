// Stand-in for the native WebRTC engine (org.webrtc), which no served package runs on the JVM.
// A plain-Java engine with only the members the SDK calls: see PeerConnection.
package org.webrtc;

/**
 * Receives the frames of a video track. The stand-in's frames carry only their size.
 */
public interface VideoSink {
    void onFrame(int width, int height);
}
