/*
 * Builds the output bitmap from Glide's pool, or makes a new one. It paints the source into it
 * through a scaled and shifted shader as a rounded rectangle, then paints squares of the same
 * shader over the corners that should stay square. The corner flags are fields read by both
 * transform and getId, so setExceptCorner must be called before the transformation is used.
 */
package com.lordavex.android.activity.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that crops the picture to the target size and rounds its corners with the
 * given radius (in pixels). setExceptCorner keeps chosen corners square.
 */
public class CornerTransform extends BitmapTransformation {

    private float radius;
    private boolean exceptLeftTop;
    private boolean exceptRightTop;
    private boolean exceptLeftBottom;
    private boolean exceptRightBottom;

    public CornerTransform(Context context, float radius) {
        super(context);
        this.radius = radius;
    }

    /**
     * True for a corner keeps it square; false rounds it.
     */
    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.exceptLeftTop = leftTop;
        this.exceptRightTop = rightTop;
        this.exceptLeftBottom = leftBottom;
        this.exceptRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = outWidth;
        int height = outHeight;
        // A pooled bitmap may be null; a new ARGB_8888 bitmap of the target size is made instead.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        // Centre crop: scale the source to cover the target, then centre it.
        float scale = Math.max((float) width / toTransform.getWidth(), (float) height / toTransform.getHeight());
        // E.g. a 200x100 source into 100x100: scale = max(0.5, 1) = 1, dx = (100 - 200) / 2 = -50,
        // dy = 0, so the middle 100 pixels show.
        float dx = (width - toTransform.getWidth() * scale) / 2f;
        float dy = (height - toTransform.getHeight() * scale) / 2f;
        // CLAMP repeats the edge pixels if the scaled picture falls short of the target through
        // rounding.
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(dx, dy);
        shader.setLocalMatrix(matrix);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rect = new RectF(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Square corners are painted over the rounded ones.
        float r = Math.min(radius, Math.min(width, height) / 2f);
        if (exceptLeftTop) {
            canvas.drawRect(0, 0, r, r, paint);
        }
        if (exceptRightTop) {
            canvas.drawRect(width - r, 0, width, r, paint);
        }
        if (exceptLeftBottom) {
            canvas.drawRect(0, height - r, r, height, paint);
        }
        if (exceptRightBottom) {
            canvas.drawRect(width - r, height - r, width, height, paint);
        }
        return result;
    }

    @Override
    public String getId() {
        // The id is Glide's cache key; radius and every flag are in it, so differently set
        // transforms do not share cached results.
        return "CornerTransform" + radius + exceptLeftTop + exceptRightTop + exceptLeftBottom + exceptRightBottom;
    }
}
