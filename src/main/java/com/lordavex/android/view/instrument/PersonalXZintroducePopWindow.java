/*
 * Builds a centred popup from an inflated layout whose close icon dismisses it, and dims the host
 * activity's window while it is shown. showPopupWindow applies the dim, and the dismiss listener
 * removes it. Because the listener runs on any dismissal, the close icon, a touch outside, the
 * back key and a second showPopupWindow call all restore the window.
 */
package com.lordavex.android.view.instrument;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.framework.android.tool.DensityUtils;
import com.lordavex.android.R;

/**
 * Popup explaining what medals are and how they are earned, opened from the medal row of a
 * personal homepage. It is centred, 300dp wide, and dims the screen behind it while shown.
 */
public class PersonalXZintroducePopWindow extends PopupWindow {

    private final Activity myActivity;

    @SuppressLint("InflateParams")
    public PersonalXZintroducePopWindow(Activity context) {
        myActivity = context;
        View conentView = LayoutInflater.from(context).inflate(R.layout.pop_window_personal_xz_introduce, null);
        ImageView ivClose = (ImageView) conentView.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        this.setContentView(conentView);
        this.setWidth(DensityUtils.dp2px(context, 300));
        this.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Being focusable lets the back key dismiss the popup. Outside touches plus a non-null
        // background let a touch outside close it.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Shows the popup, or closes it when it is already showing.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            this.showAtLocation(parent, Gravity.CENTER, 0, 0);
            backgroundAlpha(0.4f);
        } else {
            this.dismiss();
        }
    }

    private void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the activity's own window, not the popup's, so 0.4 fades the screen
        // behind the popup.
        WindowManager.LayoutParams lp = myActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // Exactly 1 means fully restored, so the dim flag is cleared; any other value sets it.
        if (bgAlpha == 1) {
            myActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            myActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // The changed alpha takes effect only once the attributes are written back to the window.
        myActivity.getWindow().setAttributes(lp);
    }
}
