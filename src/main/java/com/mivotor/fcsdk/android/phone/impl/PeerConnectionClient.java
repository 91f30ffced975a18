package com.mivotor.fcsdk.android.phone.impl;

import android.os.Handler;
import android.os.Looper;

import com.mivotor.fcsdk.android.phone.VideoSurface;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;

/**
 * The media side of one call: its peer connection and the surface that shows the remote video.
 * The peer connection is made on first use, with the ICE servers known by then. Once it is up,
 * the call's inbound statistics are read every STATS_INTERVAL_MS on the main thread.
 */
public class PeerConnectionClient implements PeerConnection.Observer {
    private static final long STATS_INTERVAL_MS = 1000L;

    private final PhoneImpl mPhone;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /** Set by PhoneImpl once the call exists. */
    CallImpl mCall;
    private List<PeerConnection.IceServer> mIceServers = new ArrayList<PeerConnection.IceServer>();
    private PeerConnection mPeerConnection;
    /** An incoming call's offer. */
    private SessionDescription mRemoteOffer;
    private MediaStream mRemoteStream;
    private VideoSurface mRemoteVideoView;

    private final Runnable mStatsPoll = new Runnable() {
        @Override
        public void run() {
            final List<StatsReport> audio = new ArrayList<StatsReport>();
            final List<StatsReport> video = new ArrayList<StatsReport>();
            for (StatsReport report : mPeerConnection.getStats()) {
                for (StatsReport.Value value : report.values) {
                    if (value.name.equals("mediaType")) {
                        (value.value.equals("video") ? video : audio).add(report);
                    }
                }
            }
            mCall.onCallStatisticsData(audio.isEmpty() ? null : audio.toArray(new StatsReport[0]),
                    video.isEmpty() ? null : video.toArray(new StatsReport[0]));
            mHandler.postDelayed(this, STATS_INTERVAL_MS);
        }
    };

    PeerConnectionClient(final PhoneImpl phone) {
        mPhone = phone;
    }

    private PeerConnection peerConnection() {
        if (mPeerConnection == null) {
            mPeerConnection = new PeerConnection(mIceServers, this);
            if (mRemoteOffer != null) {
                mPeerConnection.setRemoteDescription(mRemoteOffer);
            }
        }
        return mPeerConnection;
    }

    void setIceServers(final List<PeerConnection.IceServer> servers) {
        mIceServers = servers;
    }

    void setRemoteOffer(final String sdp) {
        mRemoteOffer = new SessionDescription(SessionDescription.Type.OFFER, sdp);
    }

    /**
     * Adds the local tracks for the media asked for and returns the offer, or for an incoming call
     * the answer. It is set with setLocalDescription once sent.
     */
    SessionDescription createLocalDescription(final MediaStream localStream, final boolean audio,
            final boolean video) {
        final PeerConnection pc = peerConnection();
        if (audio) {
            pc.addTrack(localStream.audioTracks.get(0));
        }
        if (video) {
            pc.addTrack(localStream.videoTracks.get(0));
        }
        return mRemoteOffer == null ? pc.createOffer() : pc.createAnswer();
    }

    void setLocalDescription(final SessionDescription sdp) {
        peerConnection().setLocalDescription(sdp);
    }

    void setRemoteAnswer(final String sdp) {
        peerConnection().setRemoteDescription(
                new SessionDescription(SessionDescription.Type.ANSWER, sdp));
    }

    void addIceCandidate(final IceCandidate candidate) {
        peerConnection().addIceCandidate(candidate);
    }

    void close() {
        mHandler.removeCallbacks(mStatsPoll);
        setRemoteVideoView(null);
        if (mPeerConnection != null) {
            mPeerConnection.close();
        }
    }

    /**
     * @param videoView the surface for the remote video, or null for none
     */
    public void setRemoteVideoView(final VideoSurface videoView) {
        final boolean remoteVideo = mRemoteStream != null && !mRemoteStream.videoTracks.isEmpty();
        if (remoteVideo && mRemoteVideoView != null) {
            mRemoteStream.videoTracks.get(0).removeSink(mRemoteVideoView);
        }
        mRemoteVideoView = videoView;
        if (videoView != null) {
            videoView.setEndpoint(VideoSurface.Endpoint.REMOTE);
            if (remoteVideo) {
                mRemoteStream.videoTracks.get(0).addSink(videoView);
            }
        }
    }

    @Override
    public void onIceCandidate(final IceCandidate candidate) {
        mPhone.sendServerMessage(
                CallServerMessageBuilder.createCandidateMessage(mCall.getCallId(), candidate));
    }

    @Override
    public void onAddStream(final MediaStream stream) {
        mRemoteStream = stream;
        setRemoteVideoView(mRemoteVideoView);
    }

    @Override
    public void onIceConnectionChange(final PeerConnection.IceConnectionState newState) {
        if (newState == PeerConnection.IceConnectionState.CONNECTED) {
            mPhone.onCallConnected(mCall, mRemoteStream);
            mHandler.postDelayed(mStatsPoll, STATS_INTERVAL_MS);
        }
    }
}
