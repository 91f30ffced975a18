// Stand-in for the native WebRTC engine (org.webrtc), which no served package runs on the JVM.
// A plain-Java engine with only the members the SDK calls: see PeerConnection.
package org.webrtc;

/**
 * A local or remote audio or video track; a disabled local track sends nothing.
 */
public class MediaStreamTrack {
    public static final String AUDIO_TRACK_KIND = "audio";
    public static final String VIDEO_TRACK_KIND = "video";

    private final String kind;
    private boolean enabled = true;

    MediaStreamTrack(String kind) {
        this.kind = kind;
    }

    public String kind() {
        return kind;
    }

    public boolean enabled() {
        return enabled;
    }

    public boolean setEnabled(boolean enable) {
        enabled = enable;
        return true;
    }
}
