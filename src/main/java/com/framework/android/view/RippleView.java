package com.framework.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A layout that answers a click with a ripple spreading from the touch point (or from the
 * centre, for a click made in code) and tells its OnRippleCompleteListener once the ripple has
 * finished, RIPPLE_DURATION ms after the click. A new click restarts the ripple, so only the last
 * one completes. It takes every touch itself, so its children get none; the click listener set
 * on it runs at once.
 * <p>
 * It also carries an int id of the item it shows (setMid/getMid).
 */
public class RippleView extends RelativeLayout {

    /**
     * Told when a ripple has finished.
     */
    public interface OnRippleCompleteListener {
        void onComplete(RippleView rippleView);
    }

    private static final int RIPPLE_DURATION = 300;
    private static final int FRAME_DELAY = 16;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRippleCompleteListener onCompletionListener;
    private int mid;

    private boolean rippling;
    private long rippleStart;
    private float touchX = -1;
    private float touchY = -1;
    private float rippleX;
    private float rippleY;

    private final Runnable completeRunnable = new Runnable() {
        @Override
        public void run() {
            rippling = false;
            invalidate();
            if (onCompletionListener != null) {
                onCompletionListener.onComplete(RippleView.this);
            }
        }
    };

    public RippleView(Context context) {
        super(context);
        init();
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        setClickable(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x33000000);
    }

    public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
        this.onCompletionListener = listener;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public int getMid() {
        return mid;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        startRipple();
        return super.performClick();
    }

    private void startRipple() {
        if (touchX >= 0 && touchY >= 0) {
            rippleX = touchX;
            rippleY = touchY;
        } else {
            rippleX = getWidth() / 2f;
            rippleY = getHeight() / 2f;
        }
        touchX = -1;
        touchY = -1;
        rippling = true;
        rippleStart = SystemClock.uptimeMillis();
        removeCallbacks(completeRunnable);
        postDelayed(completeRunnable, RIPPLE_DURATION);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (rippling) {
            float fraction = Math.min(1f, (SystemClock.uptimeMillis() - rippleStart) / (float) RIPPLE_DURATION);
            float maxRadius = (float) Math.hypot(Math.max(rippleX, getWidth() - rippleX),
                    Math.max(rippleY, getHeight() - rippleY));
            canvas.drawCircle(rippleX, rippleY, maxRadius * fraction, paint);
            if (fraction < 1f) {
                postInvalidateDelayed(FRAME_DELAY);
            }
        }
    }
}
