/*
 * Draws an animated test pattern into a TextureView: a white background, ten falling coloured
 * bars, a bouncing rotating bitmap and frame and fps text. The constructor decodes the bitmap and
 * registers the object as the view's surface listener. Each time a surface becomes available a new
 * thread running Animate draws frames until mStop is set by surface destruction or lockCanvas
 * returns null. The surface size written by the size callbacks is read every frame by the drawing
 * thread for bar resets and bitmap bounces.
 */
package com.cisco.jabber.guest.mock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.view.TextureView;

import com.cisco.jabber.guest.R;

public class MockDataSource implements TextureView.SurfaceTextureListener {
    TextureView mTextureView;
    Thread mThread = null;
    Bitmap mBitmap = null;
    /**
     * Volatile so the drawing thread sees the flag set from the listener callbacks.
     */
    private volatile boolean mStop = false;
    private int mSurfaceHeight;
    private int mSurfaceWidth;

    public MockDataSource(Context context, TextureView tv) {
        mTextureView = tv;

        mBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.jgsdk_ic_stat_notify_jabber_guest);

        tv.setSurfaceTextureListener(this);
    }

    /**
     * One falling rounded bar; the inner class reads the surface width and the colors table of its
     * enclosing source.
     */
    class Bubble {
        int x;
        int y;
        int velocity;
        int length;
        int color;

        public Bubble() {
            reset();
        }

        public void reset() {
            // x is in [0, width); velocity is 2 to 6 pixels per frame, length 100 to 449 pixels,
            // and y starts at minus the length so the bar enters fully from above the top edge.
            x = (int) (Math.random() * (double) mSurfaceWidth);
            velocity = (int) (2 + Math.random() * 5);
            length = (int) (100 + Math.random() * 350);
            y = -length;
            color = colors[(int) (Math.random() * colors.length)];
        }
    }

    /**
     * ARGB values; the leading ff makes each colour fully opaque.
     */
    int[] colors = {
            0xffced4d7,
            0xffd3f1fc,
            0xff04bffd,
            0xff1fa0d5,
            0xff007fc5,
            0xff014884,
            0xfffcdcdf,
            0xffe9102a,
            0xfff35000,
            0xffffff99
    };

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        mSurfaceWidth = width;
        mSurfaceHeight = height;
        // Cleared here so drawing starts again after a previous surface was destroyed.
        mStop = false;
        mThread = new Thread(new Animate());
        mThread.start();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Only sets the flag; the drawing thread stops after its current frame, and nothing here
        // waits for it.
        mStop = true;
        return true;
    }

    /**
     * The new size takes effect in the drawing thread's next bar reset and bounce checks.
     */
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        mSurfaceWidth = width;
        mSurfaceHeight = height;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    class Animate implements Runnable {
        public Animate() {
        }

        public void run() {
            int frame = 0;
            int fps = 0;
            int fps_since = 0;
            int angle = 0;
            int bitmap_x = 0;
            int bitmap_y = 0;
            int bitmap_x_v = 10;
            int bitmap_y_v = 10;
            // Time is kept in quarter seconds, the window used for the fps figure.
            long nowTime = SystemClock.elapsedRealtime() / 250;
            int bitmapWidth = mBitmap.getWidth();
            int bitmapHeight = mBitmap.getHeight();

            // Bars are created here rather than in the constructor, so their x positions use the
            // width already set by onSurfaceTextureAvailable.
            Bubble[] bubbles = new Bubble[10];
            for (int n = 0; n < bubbles.length; ++n)
                bubbles[n] = new Bubble();

            Paint backgroundPainter = new Paint(Paint.ANTI_ALIAS_FLAG);
            backgroundPainter.setColor(0xffffffff);

            Paint framePainter = new Paint(Paint.ANTI_ALIAS_FLAG);
            framePainter.setTextSize(30.0f);
            framePainter.setStyle(Paint.Style.FILL);
            framePainter.setColor(0xff000000);

            Paint bubblePainter = new Paint(Paint.ANTI_ALIAS_FLAG);
            backgroundPainter.setStyle(Paint.Style.FILL);

            while (!mStop) {
                Canvas c = mTextureView.lockCanvas();
                if (c == null)
                    break;  // TextureView not available.

                // Background
                c.drawPaint(backgroundPainter);

                // Moving rounded rectangles.
                for (Bubble bubble : bubbles) {
                    bubblePainter.setColor(bubble.color);
                    // Each bar is 50 pixels wide with 30-pixel corner radii.
                    c.drawRoundRect(new RectF(bubble.x, bubble.y, bubble.x + 50, bubble.y + bubble.length),
                            30.0f, 30.0f, bubblePainter);
                    bubble.y += bubble.velocity;
                    // A bar is reset to a new random one only after its top edge passes below the
                    // bottom of the surface.
                    if (bubble.y > mSurfaceHeight) {
                        bubble.reset();
                    }
                }

                // Bitmap
                int count = c.save();
                // Perform some transforms on the Bitmap.
                c.rotate(angle, bitmapWidth / 2 + bitmap_x, bitmapHeight / 2 + bitmap_y);
                c.drawBitmap(mBitmap, bitmap_x, bitmap_y, null);
                // Restoring removes the rotation so the text below is drawn upright.
                c.restoreToCount(count);

                // Frames.
                c.drawText(String.format("Frame: %d, %dfps", frame, fps), 16.0f, 26.0f, framePainter);
                c.drawText(String.format("x: %d", bitmap_x), 16.0f, 56.0f, framePainter);
                c.drawText(String.format("y: %d", bitmap_y), 16.0f, 86.0f, framePainter);

                ++fps_since;
                ++frame;

                long now = SystemClock.elapsedRealtime() / 250;
                if (now != nowTime) {
                    nowTime = now;
                    // Frames counted in one quarter-second window are scaled up: 15 frames gives
                    // 60 fps.
                    fps = 4 * fps_since;  // 1000/250 = 4
                    fps_since = 0;
                }

                mTextureView.unlockCanvasAndPost(c);

                angle += 3;
                bitmap_x += bitmap_x_v;
                bitmap_y += bitmap_y_v;
                // Position moves before the check, so the bitmap can be drawn past an edge for one
                // frame: width 500, bitmap 48, x 460 gives 508 > 500, the velocity flips, the next
                // frame draws at 460 and then moves to 450.
                if (bitmap_x < 0 || (bitmap_x + bitmapWidth) > mSurfaceWidth)
                    bitmap_x_v *= -1;
                if (bitmap_y < 0 || (bitmap_y + bitmapHeight) > mSurfaceHeight)
                    bitmap_y_v *= -1;
            }
        }
    }
}
