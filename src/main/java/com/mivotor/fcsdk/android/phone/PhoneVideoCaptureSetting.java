/*
 * Pairs a capture resolution with a frame rate in an immutable value that can be serialized, and
 * formats it for display.
 */
package com.mivotor.fcsdk.android.phone;

import java.io.Serializable;

/**
 * A capture resolution with a frame rate.
 */
public class PhoneVideoCaptureSetting implements Serializable {
    private static final long serialVersionUID = 1L;

    private final PhoneVideoCaptureResolution mResolution;
    private final int mFrameRate;

    public PhoneVideoCaptureSetting(final PhoneVideoCaptureResolution resolution,
            final int frameRate) {
        mResolution = resolution;
        mFrameRate = frameRate;
    }

    public PhoneVideoCaptureResolution getResolution() {
        return mResolution;
    }

    public int getFrameRate() {
        return mFrameRate;
    }

    @Override
    public String toString() {
        // Formats width, height and rate; VGA at 30, for example, gives "640x480 @ 30 fps".
        return mResolution.getWidth() + "x" + mResolution.getHeight() + " @ " + mFrameRate
                + " fps";
    }
}
