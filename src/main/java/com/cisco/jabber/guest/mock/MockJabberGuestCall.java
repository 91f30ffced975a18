/*
 * Stands in for a real call by answering the JabberGuestCall operations locally with timers,
 * random statistics and the mock drawing sources. start and end move the state through connecting
 * and connected or disconnecting and disconnected, each second step posted one second later on
 * mHandler. The self view is bound to the shared camera source, and remote and data views get new
 * MockVideoSource and MockDataSource drawers held in static fields. Mute controls keep flags and
 * publish call-control events, and video mute also pauses the camera preview.
 */
package com.cisco.jabber.guest.mock;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import com.cisco.jabber.guest.JabberGuestCall;
import com.cisco.jabber.guest.RenderCallbacks;

import java.util.Random;

public class MockJabberGuestCall extends JabberGuestCall {

    /**
     * Static, so a view set through any instance replaces the drawer from an earlier one; nulling
     * a field drops only this reference and leaves the drawer as its view's listener.
     */
    private static MockDataSource mDataSource;
    private static MockVideoSource mVideoSource;
    private boolean mVideoMuted = false;
    private boolean mAudioMuted = false;

    private MockJabberGuestCall(Context context, Uri virtualDestination) {
        super(context, virtualDestination);
    }

    /**
     * Constructs a MockJabberGuestCall instance.
     *
     * @param context            the context via which the library interacts with the underlying Android OS
     * @param virtualDestination the virtual destination
     * @return JabberGuestCall instance
     */
    public static MockJabberGuestCall createInstance(Context context, Uri virtualDestination) {
        return new MockJabberGuestCall(context, virtualDestination);
    }

    // JabberGuestCall

    @Override
    public boolean canSwitchCamera() {
        // Switching is offered only when the device reports more than one camera.
        return AndroidSDKCameraSource.getInstance().numCameras() > 1;
    }

    @Override
    public boolean isFrontCamera() {
        return AndroidSDKCameraSource.getInstance().isFrontCamera();
    }

    @Override
    public void switchCamera() {
        AndroidSDKCameraSource.getInstance().switchCamera();
    }

    @Override
    protected void onRotationChanged(int degrees) {
    }

    @Override
    protected void setSessionStatistics(CallStatistics callStatistics) {
        // Fresh values on each call: payload types and frame sizes in 0 to 199, frame rates in [0,
        // 1).
        final Random random = new Random();

        callStatistics.mAudioReceiveCodecName = "Receiving Audio Codec";
        callStatistics.mAudioReceiveCodecPayloadType = random.nextInt(200);
        callStatistics.mAudioTransmitCodecName = "Transmitting Audio Codec";
        callStatistics.mAudioTransmitCodecPayloadType = random.nextInt(200);
        callStatistics.mVideoReceiveCodecName = "Receiving Video Codec";
        callStatistics.mVideoReceiveCodecPayloadType = random.nextInt(200);
        callStatistics.mVideoReceiveFramesPerSecond = random.nextFloat();
        callStatistics.mVideoReceiveFrameHeight = random.nextInt(200);
        callStatistics.mVideoReceiveFrameWidth = random.nextInt(200);
        callStatistics.mVideoTransmitCodecName = "Transmitting Video Codec";
        callStatistics.mVideoTransmitCodecPayloadType = random.nextInt(200);
        callStatistics.mVideoTransmitFramesPerSecond = random.nextFloat();
        callStatistics.mVideoTransmitFrameHeight = random.nextInt(200);
        callStatistics.mVideoTransmitFrameWidth = random.nextInt(200);
    }

    @Override
    public void preview() {
    }

    @Override
    public void start() {
        // Connecting is set at once and Connected one second later from the posted runnable.
        setState(State.GuestCallStateConnecting, null);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setState(State.GuestCallStateConnected, null);
            }
        }, 1 * 1000 /* 1 seconds */);
    }

    @Override
    public void end() {
        // Calls made while already disconnecting or disconnected do nothing, so only one teardown
        // runnable is posted.
        if (mState != State.GuestCallStateDisconnecting && mState != State.GuestCallStateDisconnected) {
            setState(State.GuestCallStateDisconnecting, null);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Self, remote and data views are released before the state becomes
                    // Disconnected.
                    setSelfTextureView(null);
                    setRemoteTextureView(null, null);
                    setDataTextureView(null, null);
                    setState(State.GuestCallStateDisconnected, null);
                }
            }, 1 * 1000 /* 1 seconds */);
        }
    }

    /**
     * Converts the display's rotation constant to degrees for the camera orientation math; a value
     * outside the four constants gives 0.
     */
    public static int getDisplayRotation(Activity activity) {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        return degrees;
    }

    @Override
    public void setSelfTextureView(TextureView textureView, RenderCallbacks callbacks) {
        // A null view stops the camera; otherwise the rotation is recorded (0 when the view's
        // context is not an Activity) before the camera source becomes the listener, so the open
        // that follows surface availability uses it.
        if (textureView == null) {
            AndroidSDKCameraSource.getInstance().endSelfCamera();
        } else {
            Activity activity = null;
            if (textureView.getContext() instanceof Activity) {
                activity = (Activity) textureView.getContext();
                AndroidSDKCameraSource.getInstance().setDisplayRotation(getDisplayRotation(activity));
            } else {
                AndroidSDKCameraSource.getInstance().setDisplayRotation(0);
            }
            textureView.setSurfaceTextureListener(AndroidSDKCameraSource.getInstance());
        }
    }

    @Override
    public void setRemoteTextureView(Context context, TextureView textureView, RenderCallbacks renderCallbacks) {
        // The context is handed to the drawer, which decodes its bitmaps from it when its surface
        // appears.
        if (textureView == null && mVideoSource != null) {
            mVideoSource = null;
        } else if (textureView != null) {
            mVideoSource = new MockVideoSource(context, textureView);
        }
    }

    @Override
    public void setDataTextureView(Context context, TextureView textureView) {
        if (textureView == null && mDataSource != null) {
            mDataSource = null;
        } else if (textureView != null) {
            mDataSource = new MockDataSource(context, textureView);
        }
    }

    @Override
    public boolean isLocalVideoActive() {
        // The mock reports local video as inactive and remote video as always active.
        return false;
    }

    @Override
    public boolean isRemoteVideoActive() {
        return true;
    }

    // Controls

    @Override
    public boolean isVideoMuted() {
        return mVideoMuted;
    }

    @Override
    public void muteVideo() {
        // Pausing only stops the preview; the camera stays open so unmuteVideo can restart it.
        AndroidSDKCameraSource.getInstance().pause();
        mVideoMuted = true;
        publishCallControlEvent(CallControlEvent.videoMuted, null);
    }

    @Override
    public void unmuteVideo() {
        AndroidSDKCameraSource.getInstance().resume();
        mVideoMuted = false;
        publishCallControlEvent(CallControlEvent.videoUnmuted, null);
    }

    @Override
    public boolean isAudioMuted() {
        return mAudioMuted;
    }

    @Override
    public void muteAudio() {
        // Audio mute is only a flag and an event; no audio is produced or captured here.
        mAudioMuted = true;
        publishCallControlEvent(CallControlEvent.audioMuted, null);
    }

    @Override
    public void unmuteAudio() {
        mAudioMuted = false;
        publishCallControlEvent(CallControlEvent.audioUnmuted, null);
    }

    @Override
    public void sendDigits(String dtmfstringToSend) {
        // Characters that fail isValidDTMF are skipped silently. Each valid one plays a tone and
        // publishes an event that carries that digit.
        if (!TextUtils.isEmpty(dtmfstringToSend)) {
            for (char digit : dtmfstringToSend.toCharArray()) {
                if (isValidDTMF(digit)) {
                    Log.d("JabberGuestSDK", "Sending DTMF: " + digit);
                    playKeyPadSound(digit);
                    publishCallControlEvent(CallControlEvent.dtmfSent, ARG_DTMF_SENT, String.valueOf(digit));
                }
            }
        }
    }

    /**
     * Certificate prompts need no answer in the mock, so both callbacks do nothing.
     */
    @Override
    public void acceptInvalidCertificate(String referenceID, String subjectCertificateData) {
    }

    @Override
    public void rejectInvalidCertificate() {
    }
}
