/*
 * Draws a fake remote participant into a TextureView: a background bitmap stretched over the
 * surface with a foreground bitmap drawn on top and bobbed up and down. The constructor only
 * stores the context and registers the listener; bitmaps are decoded and a drawing thread started
 * when the surface becomes available. On destruction the thread is stopped and joined before the
 * bitmaps are recycled. The size callback sets the destination rectangle, and the available
 * callback calls it first.
 */
package com.cisco.jabber.guest.mock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.view.TextureView;

import com.cisco.jabber.guest.R;

public class MockVideoSource implements TextureView.SurfaceTextureListener {
    TextureView mTextureView;
    Thread mThread = null;
    Bitmap mBackgroundBitmap = null;
    Bitmap mMouthBitmap = null;
    private Context mContext;
    private volatile boolean mStop = false;
    private int mSurfaceWidth;
    private int mSurfaceHeight;
    private RectF mSurfaceRectF;

    public MockVideoSource(Context context, TextureView tv) {
        mContext = context;
        mTextureView = tv;

        tv.setSurfaceTextureListener(this);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Called first so mSurfaceRectF exists before the drawing thread uses it.
        onSurfaceTextureSizeChanged(surface, width, height);
        mBackgroundBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.jgsdk_mock_remote_bkg);
        mMouthBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.jgsdk_mock_remote_fg);
        mStop = false;
        mThread = new Thread(new Animate());
        mThread.start();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture. The drawing thread
        // ends its frame before the bitmaps it draws are recycled.
        mStop = true;
        if (mThread != null) {
            try {
                mThread.join();
            } catch (InterruptedException e) {
                // Restores the interrupt status; the bitmaps are still recycled afterwards.
                Thread.currentThread().interrupt();
            }
        }
        if (mBackgroundBitmap != null) {
            mBackgroundBitmap.recycle();
        }
        if (mMouthBitmap != null) {
            mMouthBitmap.recycle();
        }
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        mSurfaceWidth = width;
        mSurfaceHeight = height;
        mSurfaceRectF = new RectF(0, 0, mSurfaceWidth, mSurfaceHeight);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    class Animate implements Runnable {
        public Animate() {
        }

        public void run() {
            // The bob repeats every four frames.
            int periodT = 4;
            float periodOffset = 0;

            while (!mStop) {
                Canvas c = mTextureView.lockCanvas();
                if (c == null)
                    break;  // TextureView not available.

                // Draw the background.
                c.drawBitmap(mBackgroundBitmap, null, mSurfaceRectF, null);

                // Draw the foreground.
                int count = c.save();
                // Frames 0, 1, 2 and 3 give sin values 0, 1, 0 and -1, so offsets of 5, 10, 5 and
                // 0 pixels; the foreground only moves down by 0 to 10 pixels.
                float yOffset = (float) (5 * Math.sin(2 * periodOffset * Math.PI / periodT) + 5);
                ++periodOffset;
                c.translate(0, yOffset);
                c.drawBitmap(mMouthBitmap, null, mSurfaceRectF, null);
                c.restoreToCount(count);

                mTextureView.unlockCanvasAndPost(c);

                // The 50 ms pause limits drawing to at most about 20 frames per second.
                SystemClock.sleep(50);
            }
        }
    }
}
