// Stand-in for in.srain.cube.views.ptr.PtrClassicDefaultFooter of the load-more fork of Ultra-PTR (not served):
// the footer under the content, telling the state of the pull-up load with a line of text and a spinner.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Unlike the library footer, which inflates a layout with a rotating arrow, this stub builds only
 * a small spinner and a title in code, and its texts are fixed strings rather than resources.
 */
public class PtrClassicDefaultFooter extends LinearLayout implements PtrUIHandler {

    private final ProgressBar mProgressBar;
    private final TextView mTitleTextView;

    public PtrClassicDefaultFooter(Context context) {
        this(context, null);
    }

    public PtrClassicDefaultFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgressBar.setVisibility(GONE);
        addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTitleTextView = new TextView(context);
        mTitleTextView.setPadding(padding, 0, 0, 0);
        addView(mTitleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        resetView();
    }

    private void resetView() {
        mProgressBar.setVisibility(GONE);
        mTitleTextView.setText("上拉加载更多");
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        resetView();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        resetView();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        mProgressBar.setVisibility(VISIBLE);
        mTitleTextView.setText("加载中...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        mProgressBar.setVisibility(GONE);
        mTitleTextView.setText("加载完成");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        if (!isUnderTouch || status != PtrFrameLayout.PTR_STATUS_PREPARE) {
            return;
        }
        int offsetToLoad = indicator.getOffsetToRefresh();
        if (indicator.getCurrentPosY() >= offsetToLoad && indicator.getLastPosY() < offsetToLoad) {
            mTitleTextView.setText("释放加载更多");
        } else if (indicator.getCurrentPosY() < offsetToLoad && indicator.getLastPosY() >= offsetToLoad) {
            mTitleTextView.setText("上拉加载更多");
        }
    }
}
