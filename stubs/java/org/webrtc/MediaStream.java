// Stand-in for the native WebRTC engine (org.webrtc), which no served package runs on the JVM.
// A plain-Java engine with only the members the SDK calls: see PeerConnection.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class MediaStream {
    public final List<AudioTrack> audioTracks = new ArrayList<AudioTrack>();
    public final List<VideoTrack> videoTracks = new ArrayList<VideoTrack>();
}
