/*
 * Reads a resource with Movie and, when that fails or yields an empty movie, falls back to a still
 * bitmap of the same resource. onMeasure sizes the view from setShowDimension, else the movie's or
 * bitmap's natural size, within the parent's limits. onDraw stretches the chosen image to the
 * view's size; for a movie it picks the frame from elapsed uptime and asks for another draw each
 * time, so playback loops while the view is shown.
 */
package com.lordavex.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays a GIF from a raw or drawable resource, scaled into the size given by setShowDimension.
 * When the resource cannot be read as a GIF its first image is shown still.
 */
public class GifView extends View {

    /**
     * How frames appear while decoding: WAIT_FINISH waits for the whole image, SYNC_DECODER shows
     * frames as they are decoded, COVER shows the first frame until playback starts.
     */
    public enum GifImageType {
        WAIT_FINISH, SYNC_DECODER, COVER
    }

    private Movie movie;
    private Bitmap stillImage;
    /**
     * Uptime of the first draw of the current movie, with 0 meaning not started; setGifImage
     * resets it so a new image plays from its start.
     */
    private long movieStart;
    /**
     * -1 means unset, and measuring then falls back to the image's own size.
     */
    private int showWidth = -1;
    private int showHeight = -1;
    private GifImageType imageType = GifImageType.SYNC_DECODER;
    private final Rect destRect = new Rect();

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifImage(int resId) {
        InputStream is = getResources().openRawResource(resId);
        try {
            movie = Movie.decodeStream(is);
        } catch (RuntimeException e) {
            movie = null;
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
        // A decode error, or a movie with neither a duration nor a width, counts as no movie.
        if (movie == null || movie.duration() == 0 && movie.width() == 0) {
            movie = null;
            stillImage = BitmapFactory.decodeResource(getResources(), resId);
        }
        movieStart = 0;
        requestLayout();
        invalidate();
    }

    public void setShowDimension(int width, int height) {
        // Non-positive sizes are ignored and leave the previous ones in place.
        if (width > 0 && height > 0) {
            showWidth = width;
            showHeight = height;
            requestLayout();
        }
    }

    public void setGifImageType(GifImageType type) {
        imageType = type;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (showWidth > 0 && showHeight > 0) {
            setMeasuredDimension(resolveSize(showWidth, widthMeasureSpec), resolveSize(showHeight, heightMeasureSpec));
        } else if (movie != null) {
            setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec), resolveSize(movie.height(), heightMeasureSpec));
        } else if (stillImage != null) {
            setMeasuredDimension(resolveSize(stillImage.getWidth(), widthMeasureSpec), resolveSize(stillImage.getHeight(), heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (movie != null && movie.width() > 0 && movie.height() > 0) {
            long now = SystemClock.uptimeMillis();
            if (movieStart == 0) {
                movieStart = now;
            }
            // A zero duration counts as 1000 ms so the modulo never divides by zero; e.g. duration
            // 800 and 2000 ms elapsed give frame time 400.
            int duration = movie.duration() > 0 ? movie.duration() : 1000;
            // COVER keeps the first frame on the first draw; later draws play on.
            int time = imageType == GifImageType.COVER && now == movieStart ? 0 : (int) ((now - movieStart) % duration);
            movie.setTime(time);
            canvas.save();
            // The axes are scaled separately, so aspect is not kept: a 100x50 movie in a 200x200
            // view is scaled 2 by 4.
            canvas.scale(getWidth() / (float) movie.width(), getHeight() / (float) movie.height());
            movie.draw(canvas, 0, 0);
            canvas.restore();
            // Redrawing every frame drives the animation; a still image draws once.
            postInvalidateOnAnimation();
        } else if (stillImage != null) {
            destRect.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(stillImage, null, destRect, null);
        }
    }
}
