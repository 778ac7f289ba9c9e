/*
 * A centered popup, 240 by 270 dp, that greets the user by name and opens the bonus screen. The
 * constructor inflates the layout, binds it through ViewHolder, configures the window and wires
 * the close and bonus buttons. showPopupWindow toggles it: when hidden it shows it and dims the
 * activity window to alpha 0.4, when shown it dismisses it, and the dismiss listener restores
 * alpha 1 and clears the dim flag.
 */
package com.lordavex.android.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.android.tool.DensityUtils;
import com.lordavex.android.R;
import com.lordavex.android.activity.MyBonusActivity;

public class BonusPopWindow extends PopupWindow {

    private LayoutInflater inflater;
    private ViewHolder holder;
    private Activity myActivity;
    private String userName;

    public BonusPopWindow(final Activity myActivity, String userName) {
        this.myActivity = myActivity;
        this.userName = userName;
        inflater = LayoutInflater.from(myActivity);
        // Inflated with no parent; the popup's size comes from setWidth and setHeight below.
        View conentView = inflater.inflate(R.layout.pop_window_bonus, null);
        holder = new ViewHolder(conentView);

        setContentView(conentView);
        setAnimationStyle(R.style.mypopwindow_anim_style_size_in);
        setWidth(DensityUtils.dp2px(myActivity, 240));
        setHeight(DensityUtils.dp2px(myActivity, 270));
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable is set so outside touches can dismiss the window.
        setBackgroundDrawable(new BitmapDrawable());

        // Runs on each dismissal, whether from the close icon, the toggle or an outside touch, so
        // the dimming is undone.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        holder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        holder.btnToBonus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MyBonusActivity with request code 1000; the result returns to myActivity,
                // and the popup stays open.
                MyBonusActivity.startActivityForResult(myActivity, 1000);
            }
        });

        initData();
    }


    private void initData() {
        // Appends a full-width colon to the name; a null name shows as "null：".
        holder.tvNickName.setText(userName + "：");
    }

    public void showPopupWindow(View parent) {
        // A call while showing dismisses instead, so repeated calls alternate between show and
        // hide.
        if (!this.isShowing()) {
            this.showAtLocation(parent, Gravity.CENTER, 0, 0);
            backgroundAlpha(0.4f);
        } else {
            this.dismiss();
        }
    }

    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = myActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // Exactly 1 means fully opaque and clears the dim flag; any other value adds
        // FLAG_DIM_BEHIND.
        if (bgAlpha == 1) {
            myActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            myActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // The edited attributes take effect only once set back on the window.
        myActivity.getWindow().setAttributes(lp);
    }

    // 将View转换成Bitmap
    public Bitmap convertViewToBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        // Unspecified specs give the view its natural size; layout then sizes it to that before
        // drawing into a bitmap of the same size.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.buildDrawingCache();
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Holds the views of the popup layout; ButterKnife fills its fields through the matching
     * generated binder.
     */
    static class ViewHolder {
        @Bind(R.id.ivClose)
        ImageView ivClose;
        @Bind(R.id.tvNickName)
        TextView tvNickName;
        @Bind(R.id.btnToBonus)
        TextView btnToBonus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
