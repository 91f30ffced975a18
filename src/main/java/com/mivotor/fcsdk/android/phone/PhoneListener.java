package com.mivotor.fcsdk.android.phone;

/**
 * Receives events from the {@link Phone}.
 */
public interface PhoneListener {
    /**
     * A call has arrived; it is in the ALERTING state.
     */
    void onIncomingCall(Call call);

    void onCaptureSettingChange(PhoneVideoCaptureSetting setting, int cameraId);

    /**
     * The local media (camera and microphone) is available.
     */
    void onLocalMediaStream();
}
