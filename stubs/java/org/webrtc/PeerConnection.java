// Stand-in for the native WebRTC engine (org.webrtc), which no served package runs on the JVM.
// A plain-Java engine with only the members the SDK calls: see PeerConnection.
package org.webrtc;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

/**
 * One side of a call's media. It writes an SDP offer with a media line for each track added, and
 * an answer with a line for each kind in the offer (sendrecv where a track of that kind was added,
 * recvonly where not). A local description gets one host candidate per media line. Once the local
 * and the remote description are both set, the connection is up: the far end's stream (a track
 * for each line it sends on, video at the size its line gives) is handed over and packets count
 * in on each of its tracks, PACKETS_PER_SECOND less the share packetLoss (or audioPacketLoss, if
 * higher, on an audio track) lost, which getStats reports. No media is sent or decoded.
 */
public class PeerConnection {
    /**
     * A STUN or TURN server.
     */
    public static class IceServer {
        public final String uri;
        public final String username;
        public final String password;

        public IceServer(String uri, String username, String password) {
            this.uri = uri;
            this.username = username;
            this.password = password;
        }
    }

    public enum IceConnectionState {
        NEW,
        CONNECTED,
        CLOSED
    }

    /**
     * Told of the engine's events, on the thread that caused them.
     */
    public interface Observer {
        void onIceCandidate(IceCandidate candidate);

        void onAddStream(MediaStream stream);

        void onIceConnectionChange(IceConnectionState newState);
    }

    static final int PACKETS_PER_SECOND = 50;

    /**
     * The share (0 to 1) of packets that the network between the peers loses, of all and of the
     * audio alone.
     */
    public static volatile double packetLoss;
    public static volatile double audioPacketLoss;

    private final Observer observer;
    private final List<MediaStreamTrack> localTracks = new ArrayList<MediaStreamTrack>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<IceCandidate>();
    private final MediaStream remoteStream = new MediaStream();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private IceConnectionState state = IceConnectionState.NEW;
    private long countedUntil;
    /** Per remote track, audio first: packets received and lost. */
    private final int[][] packets = new int[2][2];

    /**
     * @param iceServers not contacted: this engine gathers host candidates only
     */
    public PeerConnection(List<IceServer> iceServers, Observer observer) {
        this.observer = observer;
    }

    public void addTrack(MediaStreamTrack track) {
        localTracks.add(track);
    }

    public SessionDescription createOffer() {
        return new SessionDescription(SessionDescription.Type.OFFER, describe(null));
    }

    public SessionDescription createAnswer() {
        return new SessionDescription(SessionDescription.Type.ANSWER, describe(remoteDescription.description));
    }

    private String describe(String offer) {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- " + System.identityHashCode(this) + " 1 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        for (String kind : new String[] { MediaStreamTrack.AUDIO_TRACK_KIND, MediaStreamTrack.VIDEO_TRACK_KIND }) {
            MediaStreamTrack track = null;
            for (MediaStreamTrack t : localTracks) {
                track = t.kind().equals(kind) ? t : track;
            }
            if (offer == null ? track == null : !offer.contains("m=" + kind)) {
                continue;
            }
            sdp.append("m=").append(kind).append(" 9 UDP/TLS/RTP/SAVPF ").append(kind.equals("audio") ? 111 : 96).append("\r\n");
            if (track instanceof VideoTrack) {
                VideoTrack video = (VideoTrack) track;
                sdp.append("a=framesize:96 ").append(video.getWidth()).append('-').append(video.getHeight()).append("\r\n");
            }
            sdp.append(track == null ? "a=recvonly\r\n" : "a=sendrecv\r\n");
        }
        return sdp.toString();
    }

    public void setLocalDescription(SessionDescription sdp) {
        localDescription = sdp;
        String[] media = sdp.description.split("m=");
        for (int i = 1; i < media.length; i++) {
            observer.onIceCandidate(new IceCandidate(media[i].substring(0, 5), i - 1,
                    "candidate:" + i + " 1 udp 2122260223 127.0.0.1 " + (50000 + 2 * (i - 1)) + " typ host"));
        }
        connectIfReady();
    }

    public void setRemoteDescription(SessionDescription sdp) {
        remoteDescription = sdp;
        for (String media : sdp.description.split("m=")) {
            if (media.contains("a=recvonly")) {
                continue;
            }
            if (media.startsWith(MediaStreamTrack.AUDIO_TRACK_KIND)) {
                remoteStream.audioTracks.add(new AudioTrack());
            } else if (media.startsWith(MediaStreamTrack.VIDEO_TRACK_KIND)) {
                String[] size = media.split("a=framesize:96 ")[1].split("\r\n")[0].split("-");
                remoteStream.videoTracks.add(new VideoTrack(Integer.parseInt(size[0]), Integer.parseInt(size[1])));
            }
        }
        connectIfReady();
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        return remoteCandidates.add(candidate);
    }

    private void connectIfReady() {
        if (localDescription != null && remoteDescription != null && state == IceConnectionState.NEW) {
            state = IceConnectionState.CONNECTED;
            countedUntil = SystemClock.elapsedRealtime();
            observer.onAddStream(remoteStream);
            observer.onIceConnectionChange(state);
        }
    }

    /**
     * One "ssrc" report per remote track, with the packets counted in since the connection came up.
     */
    public StatsReport[] getStats() {
        List<StatsReport> reports = new ArrayList<StatsReport>();
        if (state == IceConnectionState.CONNECTED) {
            long now = SystemClock.elapsedRealtime();
            int arrived = (int) ((now - countedUntil) * PACKETS_PER_SECOND / 1000);
            countedUntil += arrived * 1000L / PACKETS_PER_SECOND;
            List<MediaStreamTrack> tracks = new ArrayList<MediaStreamTrack>(remoteStream.audioTracks);
            tracks.addAll(remoteStream.videoTracks);
            for (int i = 0; i < tracks.size(); i++) {
                double loss = tracks.get(i) instanceof AudioTrack ? Math.max(packetLoss, audioPacketLoss) : packetLoss;
                int lost = (int) Math.round(arrived * loss);
                packets[i][0] += arrived - lost;
                packets[i][1] += lost;
                reports.add(new StatsReport("ssrc_" + (1000 + i) + "_recv", "ssrc", now, new StatsReport.Value[] {
                        new StatsReport.Value("mediaType", tracks.get(i).kind()),
                        new StatsReport.Value("packetsReceived", String.valueOf(packets[i][0])),
                        new StatsReport.Value("packetsLost", String.valueOf(packets[i][1])) }));
            }
        }
        return reports.toArray(new StatsReport[reports.size()]);
    }

    public void close() {
        state = IceConnectionState.CLOSED;
    }
}
