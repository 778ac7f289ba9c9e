/*
 * Plays a looping eight-frame bitmap animation on a transparent SurfaceView drawn above the
 * window. surfaceChanged decodes the eight drawables, fits each to the surface size and stores
 * them in playback order in bitmapList, so it must run before run() can draw a frame. run() draws
 * one frame every 250 ms for as long as the running thread is the one held in mThread. Setting
 * mThread to null or to another thread ends the old loop. setThreadStart also sets mAnimate, so a
 * later surfaceCreated starts the animation again when the surface comes back.
 */
package com.lordavex.android.view.instrument;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.ThumbnailUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.framework.android.tool.DensityUtils;
import com.lordavex.android.R;

import java.util.ArrayList;
import java.util.List;

public class MySurfaceView extends SurfaceView implements SurfaceHolder.Callback,
        Runnable {
    /**
     * Decoded frames. They are replaced each time surfaceChanged runs, and bitmapList holds them
     * in the order mPlay1 to mPlay8.
     */
    private Bitmap mPlay1,mPlay2,mPlay3,mPlay4,mPlay5,mPlay6,mPlay7,mPlay8;// 图片

    private List<Bitmap> bitmapList;

    private SurfaceHolder holder;// holder

    private Canvas mCanvas;// 画布
    /**
     * Index of the next frame in bitmapList. It stays within 0..7 and wraps after 7.
     */
    private int mPicPosition = 0;// 资源下标
    private int mWidth;// X方向的尺寸
    private int mHeight;// Y方向的尺寸
    private Paint mPaint;
    private Context context;
    /**
     * Set only by setThreadStart. surfaceCreated reads it to decide whether to resume drawing on a
     * new surface.
     */
    private boolean mAnimate;// 是否已请求播放动画
    /**
     * Volatile so the loop in run() sees the UI thread clear or replace this reference. That is
     * the only way the loop is told to stop.
     */
    private volatile Thread mThread;// 当前动画线程

    public MySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        holder = getHolder();
        holder.addCallback(this);
        mPaint = new Paint();
        mPaint.setColor(Color.YELLOW);
        /*
         * 设置画布背景透明,需要两个方法
		 */
        this.setZOrderOnTop(true);
        holder.setFormat(PixelFormat.TRANSLUCENT);

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Starts a thread only if animation was requested and no thread is current, for example
        // after surfaceDestroyed cleared mThread.
        if (mAnimate && mThread == null) {
            mThread = new Thread(this);
            mThread.start();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The surface size sets the frame size. SurfaceHolder calls this at least once after
        // surfaceCreated, so the frames are rebuilt whenever the size changes.
        mWidth = width;// 横向获得最大宽度
        mHeight = height;// 获得高度
        mPlay1 = BitmapFactory.decodeResource(getResources(),
                R.drawable.appicon20161118_9);// 初始化图片
        mPlay2 = BitmapFactory.decodeResource(getResources(),
                R.drawable.appicon20161118_10);// 初始化图片
        mPlay3 = BitmapFactory.decodeResource(getResources(),
                R.drawable.appicon20161118_11);// 初始化图片
        mPlay4 = BitmapFactory.decodeResource(getResources(),
                R.drawable.appicon20161118_12);// 初始化图片
        mPlay5 = BitmapFactory.decodeResource(getResources(),
                R.drawable.appicon20161118_13);// 初始化图片
        mPlay6 = BitmapFactory.decodeResource(getResources(),
                R.drawable.appicon20161118_14);// 初始化图片
        mPlay7 = BitmapFactory.decodeResource(getResources(),
                R.drawable.appicon20161118_15);// 初始化图片
        mPlay8 = BitmapFactory.decodeResource(getResources(),
                R.drawable.appicon20161118_16);// 初始化图片
        // extractThumbnail scales and center-crops to exactly mWidth by mHeight, so drawing at 0,0
        // fills the surface.
        mPlay1 = ThumbnailUtils.extractThumbnail(mPlay1, mWidth, mHeight);
        mPlay2 = ThumbnailUtils.extractThumbnail(mPlay2, mWidth, mHeight);
        mPlay3 = ThumbnailUtils.extractThumbnail(mPlay3, mWidth, mHeight);
        mPlay4 = ThumbnailUtils.extractThumbnail(mPlay4, mWidth, mHeight);
        // The fifth frame is cropped 2 dp shorter. Because it is drawn at 0,0, a 2 dp strip at the
        // bottom stays cleared to transparent for that frame.
        mPlay5 = ThumbnailUtils.extractThumbnail(mPlay5, mWidth, mHeight - DensityUtils.dp2px(context, 2));
        mPlay6 = ThumbnailUtils.extractThumbnail(mPlay6, mWidth, mHeight);
        mPlay7 = ThumbnailUtils.extractThumbnail(mPlay7, mWidth, mHeight);
        mPlay8 = ThumbnailUtils.extractThumbnail(mPlay8, mWidth, mHeight);

        // A fresh list is built on each size change. Its order is the playback order that
        // mPicPosition walks.
        bitmapList = new ArrayList<>();
        bitmapList.add(mPlay1);
        bitmapList.add(mPlay2);
        bitmapList.add(mPlay3);
        bitmapList.add(mPlay4);
        bitmapList.add(mPlay5);
        bitmapList.add(mPlay6);
        bitmapList.add(mPlay7);
        bitmapList.add(mPlay8);

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the reference makes the identity check in run() fail, so the loop ends after
        // finishing its current frame and sleep.
        mThread = null;
    }

    /**
     * 开启动画线程
     */
    public void setThreadStart(){
        // Each call starts a new thread running run(); it ends when the surface is destroyed or a
        // newer thread replaces it.
        mAnimate = true;
        mThread = new Thread(this);
        mThread.start();
    }

    @Override
    public void run() {
            // Each thread loops only while it is the current animation thread. A thread replaced
            // by setThreadStart or cleared here exits on its next check.
            while (Thread.currentThread() == mThread) {
                try {
                    // lockCanvas returns null when no surface is available. In that case nothing
                    // is drawn or unlocked, and the loop just sleeps and retries.
                    mCanvas = holder.lockCanvas();
                    if (mCanvas != null) {
                        mCanvas.save();
                        // 每次画之前需要清屏,下面的不可少
                        Paint p = new Paint();
                        // Erases the previous frame to transparent. On the translucent surface,
                        // frames with transparent areas would otherwise pile up on each other.
                        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                        mCanvas.drawPaint(p);
                        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

                        Bitmap frame = bitmapList.get(mPicPosition);
                        mCanvas.drawBitmap(frame, 0, 0, mPaint);
                        mCanvas.restore();
                        mPicPosition++;
                        // Wraps the index, for example 7 becomes 8 and then 0. Eight frames at 250
                        // ms each give a two-second cycle, plus drawing time.
                        if (mPicPosition > 7) {
                            mPicPosition = 0;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Posts the drawn frame. This runs only when lockCanvas succeeded, because
                    // unlocking a canvas that was never locked is not allowed.
                    if (mCanvas != null) {
                        holder.unlockCanvasAndPost(mCanvas);
                    }
                }

                try {
                     Thread.sleep(250);//这个时间决定动画速度   ms
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
    }
}
