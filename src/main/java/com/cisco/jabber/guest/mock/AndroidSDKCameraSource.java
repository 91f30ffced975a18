/*
 * Shows a device camera's preview in a TextureView through one shared instance. The instance is
 * the view's surface listener: when a surface becomes available it stores it and calls
 * startPreview, which opens the current camera index on a background task and starts the preview
 * on that surface when the task finishes. mOpenTask marks the latest wanted open, so an open that
 * a newer startPreview or endSelfCamera has replaced releases its camera. switchCamera moves to
 * the next index and reopens, while pause and resume only stop and restart the preview of a camera
 * that is already open.
 */
package com.cisco.jabber.guest.mock;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.util.Log;
import android.view.TextureView;

import java.io.IOException;

/**
 * Provides the local camera data.
 */
@SuppressWarnings("deprecation")
public class AndroidSDKCameraSource implements TextureView.SurfaceTextureListener {
    /**
     * Shared instance, created on the first getInstance call and kept for the life of the process.
     */
    private static AndroidSDKCameraSource mInstance = null;
    private Camera mCamera;
    /**
     * Index passed to Camera.open; it stays 0 when no front-facing camera is found.
     */
    private int mCurrentCamera = 0;
    private SurfaceTexture mCurrentSurface = null;
    /**
     * Display rotation in degrees from setDisplayRotation, expected as 0, 90, 180 or 270; it is
     * read by the next open to set the preview orientation.
     */
    private int mDisplayRotation;
    /** The open that is still wanted: a later open or endSelfCamera replaces or clears it. */
    private AsyncTask<Object, Object, Object> mOpenTask;

    /**
     * Scans the cameras in index order and keeps the first front-facing one.
     */
    private AndroidSDKCameraSource() {
        final int cameras = numCameras();
        final Camera.CameraInfo ci = new Camera.CameraInfo();
        for (int i = 0; i < cameras; ++i) {
            Camera.getCameraInfo(i, ci);
            if (ci.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // The default camera for this impl. is the front.
                mCurrentCamera = i;
                break;
            }
        }
    }

    public static AndroidSDKCameraSource getInstance() {
        if (mInstance == null) {
            mInstance = new AndroidSDKCameraSource();
        }
        return mInstance;
    }

    /**
     * Releases any open camera, then reopens the current index on a background thread. Preview
     * starts in onPostExecute on the UI thread, once the surface is attached. An open that is no
     * longer wanted by then releases its camera.
     */
    private synchronized void startPreview() {
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
        mOpenTask = new AsyncTask<Object, Object, Object>() {
            protected Object doInBackground(Object... params) {
                Camera camera = Camera.open(mCurrentCamera);
                Camera.CameraInfo ci = new Camera.CameraInfo();
                Camera.getCameraInfo(mCurrentCamera, ci);
                int result;
                if (ci.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    // Front example: sensor orientation 270 with display rotation 0 gives 270, and
                    // the mirror step turns it into 90; with rotation 90 it gives (270 + 90) % 360
                    // = 0, which stays 0.
                    result = (ci.orientation + mDisplayRotation) % 360;
                    result = (360 - result) % 360; // Compensate for the mirror of the front camera.
                } else {  // back-facing
                    // The added 360 keeps the value non-negative before the modulo: back sensor 90
                    // with display rotation 270 gives (90 - 270 + 360) % 360 = 180.
                    result = (ci.orientation - mDisplayRotation + 360) % 360;
                }
                camera.setDisplayOrientation(result);
                // Locks the instance that startPreview and endSelfCamera synchronize on, so the
                // check of mOpenTask and the store into mCamera cannot interleave with them.
                synchronized (AndroidSDKCameraSource.this) {
                    if (mOpenTask != this) {
                        camera.release();
                    } else {
                        mCamera = camera;
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                // Runs on the UI thread after the open; a replaced task returns here because its
                // camera was already released in doInBackground.
                if (mOpenTask != this) {
                    return;
                }
                try {
                    mCamera.setPreviewTexture(mCurrentSurface);
                    mCamera.startPreview();
                } catch (IOException e) {
                    // On failure the camera stays open and held in mCamera but shows no preview.
                    Log.e("JabberGuestSDK", "Unable to set preview display", e);
                }
            }
        }.execute();
    }

    /**
     * Clearing mOpenTask first means an open still running in the background releases its camera
     * when it finishes instead of storing it.
     */
    public synchronized void endSelfCamera() {
        mOpenTask = null;
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    public int numCameras() {
        return Camera.getNumberOfCameras();
    }

    public void switchCamera() {
        // Cycles camera indices and wraps to 0. With two cameras, 1 goes to 0.
        mCurrentCamera = (mCurrentCamera + 1) % numCameras();
        startPreview();
    }

    public boolean isFrontCamera() {
        Camera.CameraInfo ci = new Camera.CameraInfo();
        Camera.getCameraInfo(mCurrentCamera, ci);
        return ci.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /**
     * Both pause and resume do nothing while no camera is open, for example while an open is still
     * running.
     */
    public void pause() {
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }

    public void resume() {
        if (mCamera != null) {
            mCamera.startPreview();
        }
    }

    public void setDisplayRotation(int orientation) {
        mDisplayRotation = orientation;
    }

    // SurfaceTextureListener interface

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // A different surface first stops and releases the camera that was drawing to the old one.
        if (mCurrentSurface != surface && mCamera != null) {
            endSelfCamera();
        }
        mCurrentSurface = surface;

        startPreview();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (surface == mCurrentSurface) {
            endSelfCamera();
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
