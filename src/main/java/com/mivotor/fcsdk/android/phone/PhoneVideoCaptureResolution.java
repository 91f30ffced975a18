package com.mivotor.fcsdk.android.phone;

/**
 * Camera capture resolutions. Enums are Serializable, so a value can be put in an Intent.
 */
public enum PhoneVideoCaptureResolution {
    CIF(352, 288),
    VGA(640, 480),
    HD(1280, 720);

    private final int mWidth;
    private final int mHeight;

    PhoneVideoCaptureResolution(final int width, final int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
