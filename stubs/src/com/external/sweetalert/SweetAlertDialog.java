// Stand-in for com.external.sweetalert.SweetAlertDialog, the app's changed copy of SweetAlert (cn.pedant) 1.3.
// Hands on to the served cn.pedant.SweetAlert.SweetAlertDialog and adds what the copy had on top of it:
// getSweetAlertDialog(Context), the public field mActivity, setContentTextGravity(int), alert types 5 and 6 and a
// click listener that receives this class.
package com.external.sweetalert;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class SweetAlertDialog extends cn.pedant.SweetAlert.SweetAlertDialog {

    /** A progress dialog whose content text (download count, hint) shows under the spinner. */
    private static final int PROGRESS_TEXT_TYPE = 6;

    /**
     * The copy's type 5: a custom-image dialog with its buttons (the app gives every type 5 dialog an image and a
     * confirm text), where 1.3's type 5 is the spinner without a confirm button.
     */
    private static final int CUSTOM_BUTTONS_TYPE = 5;

    /** The activity the dialog was made for, or null when it was made for another kind of context. */
    public Activity mActivity;

    private int mContentTextGravity = -1;

    public SweetAlertDialog(Context context) {
        this(context, NORMAL_TYPE);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context, servedType(alertType));
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    /**
     * The loading dialog handed to model fetches and response handlers, which show it while a request runs.
     */
    public static SweetAlertDialog getSweetAlertDialog(Context context) {
        SweetAlertDialog dialog = new SweetAlertDialog(context, PROGRESS_TEXT_TYPE);
        dialog.setTitleText("加载中...");
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /** Gravity of the content text; applied now if the dialog is built, otherwise when it is shown. */
    public void setContentTextGravity(int gravity) {
        mContentTextGravity = gravity;
        applyContentTextGravity();
    }

    @Override
    protected void onStart() {
        super.onStart();
        applyContentTextGravity();
    }

    private void applyContentTextGravity() {
        if (mContentTextGravity == -1) {
            return;
        }
        TextView content = (TextView) findViewById(cn.pedant.SweetAlert.R.id.content_text);
        if (content != null) {
            content.setGravity(mContentTextGravity);
        }
    }

    @Override
    public void changeAlertType(int alertType) {
        super.changeAlertType(servedType(alertType));
    }

    /** The served 1.3 type of one of the copy's types. */
    private static int servedType(int alertType) {
        if (alertType == PROGRESS_TEXT_TYPE) {
            return PROGRESS_TYPE;
        }
        return alertType == CUSTOM_BUTTONS_TYPE ? CUSTOM_IMAGE_TYPE : alertType;
    }

    @Override
    public SweetAlertDialog setTitleText(String text) {
        super.setTitleText(text);
        return this;
    }

    @Override
    public SweetAlertDialog setContentText(String text) {
        super.setContentText(text);
        return this;
    }

    @Override
    public SweetAlertDialog setCustomImage(Drawable drawable) {
        super.setCustomImage(drawable);
        return this;
    }

    @Override
    public SweetAlertDialog setCustomImage(int resourceId) {
        super.setCustomImage(resourceId);
        return this;
    }

    @Override
    public SweetAlertDialog showCancelButton(boolean isShow) {
        super.showCancelButton(isShow);
        return this;
    }

    @Override
    public SweetAlertDialog showContentText(boolean isShow) {
        super.showContentText(isShow);
        return this;
    }

    @Override
    public SweetAlertDialog setCancelText(String text) {
        super.setCancelText(text);
        return this;
    }

    @Override
    public SweetAlertDialog setConfirmText(String text) {
        super.setConfirmText(text);
        return this;
    }

    @Override
    public SweetAlertDialog setCancelClickListener(cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener listener) {
        super.setCancelClickListener(listener);
        return this;
    }

    @Override
    public SweetAlertDialog setConfirmClickListener(cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener listener) {
        super.setConfirmClickListener(listener);
        return this;
    }

    /**
     * Click listener of the buttons. The served dialog calls the inherited onClick, which passes the
     * dialog on as this class.
     */
    public interface OnSweetClickListener extends cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener {

        void onClick(SweetAlertDialog sweetAlertDialog);

        @Override
        default void onClick(cn.pedant.SweetAlert.SweetAlertDialog sweetAlertDialog) {
            onClick((SweetAlertDialog) sweetAlertDialog);
        }
    }
}
