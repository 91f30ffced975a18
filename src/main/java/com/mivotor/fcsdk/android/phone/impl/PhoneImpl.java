package com.mivotor.fcsdk.android.phone.impl;

import android.content.Context;
import android.graphics.Point;

import com.mivotor.fcsdk.android.impl.ServerMessageManager;
import com.mivotor.fcsdk.android.phone.Call;
import com.mivotor.fcsdk.android.phone.CallCreationException;
import com.mivotor.fcsdk.android.phone.CallListener;
import com.mivotor.fcsdk.android.phone.Phone;
import com.mivotor.fcsdk.android.phone.PhoneListener;
import com.mivotor.fcsdk.android.phone.PhoneVideoCaptureResolution;
import com.mivotor.fcsdk.android.phone.PhoneVideoCaptureSetting;
import com.mivotor.fcsdk.android.phone.VideoSurface;
import com.mivotor.fcsdk.android.phone.VideoSurfaceListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;

/**
 * Implements the {@link Phone} API: phone listeners, video surfaces and capture settings. Calls
 * come with issue #3; until then the call methods throw UnsupportedOperationException and there
 * are no current calls.
 */
public class PhoneImpl implements Phone {
    private static final String CALLS_MISSING = "Calls: issue #3";
    private static final int DEFAULT_FRAME_RATE = 30;

    /**
     * Read by CallImpl to tell the phone listeners of an incoming call.
     */
    final CopyOnWriteArrayList<PhoneListener> mListeners =
            new CopyOnWriteArrayList<PhoneListener>();

    private final Context mContext;
    private final ServerMessageManager mServerMessageManager;
    private MediaStream mLocalMediaStream = new MediaStream();
    private VideoSurface mPreviewView;
    private PhoneVideoCaptureResolution mPreferredCaptureResolution =
            PhoneVideoCaptureResolution.VGA;
    private int mPreferredCaptureFrameRate = DEFAULT_FRAME_RATE;
    private int mCamera;
    private int mVideoOrientation;
    private int mSwiftVersion;

    public PhoneImpl(final Context context, final ServerMessageManager serverMessageManager) {
        mContext = context;
        mServerMessageManager = serverMessageManager;
    }

    @Override
    public void addListener(final PhoneListener listener) {
        if (listener != null) {
            mListeners.addIfAbsent(listener);
        }
    }

    @Override
    public void removeListener(final PhoneListener listener) {
        mListeners.remove(listener);
    }

    public void setSwiftVersion(final int version) {
        mSwiftVersion = version;
    }

    public MediaStream getLocalMediaStream() {
        return mLocalMediaStream;
    }

    /**
     * Releases local media. Called after the server connection has stopped, so nothing is sent.
     */
    public void destroy() {
        mLocalMediaStream = null;
        mPreviewView = null;
        mListeners.clear();
    }

    @Override
    public VideoSurface createVideoSurface(final Context context, final Point dimensions,
            final VideoSurfaceListener listener) {
        return new VideoSurface(context, dimensions, listener);
    }

    @Override
    public void setPreviewView(final VideoSurface videoSurf) {
        mPreviewView = videoSurf;
    }

    @Override
    public int getCamera() {
        return mCamera;
    }

    @Override
    public void setCamera(final int camera) {
        mCamera = camera;
    }

    @Override
    public void setVideoOrientation(final int rotation) {
        mVideoOrientation = rotation;
    }

    /**
     * One setting per resolution, at the default frame rate.
     */
    @Override
    public List<PhoneVideoCaptureSetting> getRecommendedCaptureSettings() {
        final List<PhoneVideoCaptureSetting> settings = new ArrayList<PhoneVideoCaptureSetting>();
        for (PhoneVideoCaptureResolution resolution : PhoneVideoCaptureResolution.values()) {
            settings.add(new PhoneVideoCaptureSetting(resolution, DEFAULT_FRAME_RATE));
        }
        return settings;
    }

    @Override
    public PhoneVideoCaptureResolution getPreferredCaptureResolution() {
        return mPreferredCaptureResolution;
    }

    @Override
    public void setPreferredCaptureResolution(final PhoneVideoCaptureResolution resolution) {
        mPreferredCaptureResolution = resolution;
    }

    @Override
    public int getPreferredCaptureFrameRate() {
        return mPreferredCaptureFrameRate;
    }

    @Override
    public void setPreferredCaptureFrameRate(final int frameRate) {
        mPreferredCaptureFrameRate = frameRate;
    }

    /**
     * A new list each time, so callers may remove calls from it.
     */
    @Override
    public List<? extends Call> getCurrentCalls() {
        return new ArrayList<CallImpl>();
    }

    @Override
    public Call createCall(final String remoteAddress, final boolean audio, final boolean video,
            final CallListener listener) throws CallCreationException {
        throw new UnsupportedOperationException(CALLS_MISSING);
    }

    @Override
    public void enableLocalAudio(final boolean enabled) {
        throw new UnsupportedOperationException(CALLS_MISSING);
    }

    @Override
    public void enableLocalVideo(final boolean enabled) {
        throw new UnsupportedOperationException(CALLS_MISSING);
    }

    void processCall(final CallImpl call) {
        throw new UnsupportedOperationException(CALLS_MISSING);
    }

    void endCall(final CallImpl call) {
        throw new UnsupportedOperationException(CALLS_MISSING);
    }

    void holdCall(final CallImpl call) {
        throw new UnsupportedOperationException(CALLS_MISSING);
    }

    void resumeCall(final CallImpl call) {
        throw new UnsupportedOperationException(CALLS_MISSING);
    }

    void sendDTMFCode(final CallImpl call, final String digit) {
        throw new UnsupportedOperationException(CALLS_MISSING);
    }

    public void handleCallConfig(final String callId, final List<PeerConnection.IceServer> servers) {
        throw new UnsupportedOperationException(CALLS_MISSING);
    }

    public void handleIceCandidate(final String callId, final IceCandidate candidate) {
        throw new UnsupportedOperationException(CALLS_MISSING);
    }
}
