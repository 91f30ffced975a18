// Stand-in for the native WebRTC engine (org.webrtc), which no served package runs on the JVM.
// A plain-Java engine with only the members the SDK calls: see PeerConnection.
package org.webrtc;

public class IceCandidate {
    public final String sdpMid;
    public final int sdpMLineIndex;
    public final String sdp;

    public IceCandidate(String sdpMid, int sdpMLineIndex, String sdp) {
        this.sdpMid = sdpMid;
        this.sdpMLineIndex = sdpMLineIndex;
        this.sdp = sdp;
    }
}
