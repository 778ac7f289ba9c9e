/*
 * Shows a small Copy/Cancel menu above a given view and copies that view's text to the clipboard
 * on Copy. showDialog stores the anchor, inflates the menu into a separate inner PopupWindow
 * centered over the anchor, and registers this object as the click listener of both items. onClick
 * then reads the stored anchor and dismisses the inner window; the BaloonView's own window is
 * never shown.
 */
package com.lordavex.android.view;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.framework.android.tool.ToastUtils;
import com.lordavex.android.R;

public class BaloonView extends PopupWindow implements View.OnClickListener {


    private Context context;
    private LayoutInflater inflater;
    /**
     * Set by showDialog; onClick uses it, so clicks can only be handled after showDialog.
     */
    private PopupWindow popupWindow;
    /**
     * The anchor from showDialog; Copy casts it to TextView, so anchors must be TextViews.
     */
    private View view;


    public BaloonView(Context context) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void showDialog(View v) {
        this.view = v;
        View layoutMenu = inflater.inflate(R.layout.longpress_menu, null);
        popupWindow = new PopupWindow(layoutMenu, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 整个布局的宽高
        layoutMenu.measure(0, 0);
        // measure(0, 0) passes UNSPECIFIED specs of size 0, giving the menu's natural size before
        // it is shown.
        int popupWidth = layoutMenu.getMeasuredWidth();
        int popupHeight = layoutMenu.getMeasuredHeight();

        popupWindow.setFocusable(true);
        // This replaces the BitmapDrawable set earlier; a non-null background lets outside touches
        // dismiss the window.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // x centers the menu over the anchor and y puts its bottom at the anchor's top: an anchor
        // at (100, 500), 200 wide, with a 120x60 menu gives x = 100 + 100 - 60 = 140 and y = 440.
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + v.getWidth() / 2 - popupWidth / 2, location[1] - popupHeight);


        TextView tvCopy = (TextView) layoutMenu.findViewById(R.id.tvCopy);
        TextView tvCancel = (TextView) layoutMenu.findViewById(R.id.tvCancel);

        tvCopy.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCopy:
                TextView textView = (TextView) view;
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The anchor's current text is copied as plain text, then the menu closes and a
                // toast confirms.
                cmb.setText(textView.getText().toString());
                popupWindow.dismiss();
                ToastUtils.show("拷贝成功");
                break;
            case R.id.tvCancel:
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }
}
