// Stand-in for com.external.zrclistview.SimpleHeader, the app's copy of Zrc's default header (never published):
// a line of text for the state (pull, release, loading, the result) and, while loading, a turning arc.
package com.external.zrclistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.Toast;

public class SimpleHeader implements Headable {

    private final Context mContext;
    private final float mDensity;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private int mState = STATE_REST;
    private String mMsg;

    public SimpleHeader(Context context) {
        mContext = context;
        mDensity = context.getResources().getDisplayMetrics().density;
        mTextPaint.setColor(Color.GRAY);
        mTextPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mCirclePaint.setColor(Color.GRAY);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(2 * mDensity);
    }

    public void setTextColor(int color) {
        mTextPaint.setColor(color);
    }

    public void setCircleColor(int color) {
        mCirclePaint.setColor(color);
    }

    @Override
    public void stateChange(int state, String resultDesc) {
        mState = state;
        mMsg = resultDesc;
    }

    @Override
    public int getState() {
        return mState;
    }

    @Override
    public int getHeight() {
        return (int) (50 * mDensity);
    }

    /** The result shows as a toast when the header was not in view to show it. */
    @Override
    public void toastResultInOtherWay(Context context, int toastWidthHeight) {
        if ((mState == STATE_SUCCESS || mState == STATE_FAIL) && mMsg != null && mMsg.length() > 0) {
            Toast.makeText(context != null ? context : mContext, mMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean draw(Canvas canvas, int offset, int oldOffset, int headerShowCount, int headerShowCountOld) {
        float width = canvas.getClipBounds().width();
        float centerY = offset - getHeight() / 2f;
        String text;
        switch (mState) {
            case STATE_RELEASE:
                text = "松开刷新";
                break;
            case STATE_LOADING:
                text = "正在刷新...";
                break;
            case STATE_SUCCESS:
            case STATE_FAIL:
                text = mMsg == null ? "" : mMsg;
                break;
            default:
                text = "下拉刷新";
                break;
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        canvas.drawText(text, width / 2f, centerY - (fm.ascent + fm.descent) / 2f, mTextPaint);
        if (mState == STATE_LOADING) {
            float radius = 8 * mDensity;
            float cx = width / 2f - mTextPaint.measureText(text) / 2f - 2 * radius;
            mArcRect.set(cx - radius, centerY - radius, cx + radius, centerY + radius);
            canvas.drawArc(mArcRect, (headerShowCount * 12) % 360, 270, false, mCirclePaint);
            return true;
        }
        return false;
    }
}
