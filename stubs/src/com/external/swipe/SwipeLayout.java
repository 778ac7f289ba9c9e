// Stand-in for com.external.swipe.SwipeLayout, the app's changed copy of daimajia's SwipeLayout. Hands on to the
// served com.daimajia.swipe.SwipeLayout (1.2.0) and adds what the copy had: public fields in which the app's
// cart and order-edit rows keep the row's goods, and a SwipeListener that receives this class.
package com.external.swipe;

import android.content.Context;
import android.util.AttributeSet;

import com.lordavex.android.model.AGE_ATTRS;

import java.util.ArrayList;

public class SwipeLayout extends com.daimajia.swipe.SwipeLayout {

    /** Adapter position of the row. */
    public int position;
    /** What the row's listener is to do when the row closes (one of the adapter's codes). */
    public int doId;
    public String goods_number;
    public String goods_id;
    public String svr_date;
    public Long group_id;
    public String rec_id;
    public ArrayList<AGE_ATTRS> age_attrs;

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // The served layout slides a row open or closed in computeScroll, which a drawn frame calls; Robolectric draws
    // no frames, so each animation frame calls it while the slide goes on.
    private final Runnable slide = this::computeScroll;

    @Override
    public void open(boolean smooth, boolean notify) {
        super.open(smooth, notify);
        postOnAnimation(slide);
    }

    @Override
    public void close(boolean smooth, boolean notify) {
        super.close(smooth, notify);
        postOnAnimation(slide);
    }

    @Override
    public void postInvalidateOnAnimation() {
        super.postInvalidateOnAnimation();
        postOnAnimation(slide);
    }

    /**
     * Listener of the row's swipes. The served layout calls the inherited methods, which pass the layout on as
     * this class.
     */
    public interface SwipeListener extends com.daimajia.swipe.SwipeLayout.SwipeListener {

        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);

        @Override
        default void onStartOpen(com.daimajia.swipe.SwipeLayout layout) {
            onStartOpen((SwipeLayout) layout);
        }

        @Override
        default void onOpen(com.daimajia.swipe.SwipeLayout layout) {
            onOpen((SwipeLayout) layout);
        }

        @Override
        default void onStartClose(com.daimajia.swipe.SwipeLayout layout) {
            onStartClose((SwipeLayout) layout);
        }

        @Override
        default void onClose(com.daimajia.swipe.SwipeLayout layout) {
            onClose((SwipeLayout) layout);
        }

        @Override
        default void onUpdate(com.daimajia.swipe.SwipeLayout layout, int leftOffset, int topOffset) {
            onUpdate((SwipeLayout) layout, leftOffset, topOffset);
        }

        @Override
        default void onHandRelease(com.daimajia.swipe.SwipeLayout layout, float xvel, float yvel) {
            onHandRelease((SwipeLayout) layout, xvel, yvel);
        }
    }
}
