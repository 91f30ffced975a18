// Stand-in for the native WebRTC engine (org.webrtc), which no served package runs on the JVM.
// A plain-Java engine with only the members the SDK calls: see PeerConnection.
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    public AudioTrack() {
        super(AUDIO_TRACK_KIND);
    }
}
