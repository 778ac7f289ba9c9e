/*
 * Base for screens that start the UnionPay payment plugin through doStartUnionPayPlugin, which
 * subclasses implement, and then report its outcome. When a result comes back, onActivityResult
 * reads the "pay_result" extra and shows a dialog for success, fail or cancel. Any other value
 * gives a dialog with an empty message. mMode and tn are protected so subclasses can pass them to
 * the plugin.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.framework.android.activity.BaseActivity;

/**
 * UnionPay快捷支付
 */

public abstract class UPPayBaseActivity extends BaseActivity {

    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_INSTALLED = -1;
    public static final int PLUGIN_NEED_UPGRADE = 2;

    protected Context mContext = null;
    public static final String LOG_TAG = "PayDemo";
    protected String mMode = "00";
    protected String tn = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        /*************************************************
         * 处理银联手机支付控件返回的支付结果
         ************************************************/
        if (data == null) {
            // Without a result intent there is nothing to read, so no dialog is shown.
            return;
        }

        String msg = "";
        String str = data.getExtras().getString("pay_result");
        if (str.equalsIgnoreCase("success")) {
            msg = "支付成功！";
        } else if (str.equalsIgnoreCase("fail")) {
            msg = "支付失败！";
        } else if (str.equalsIgnoreCase("cancel")) {
            msg = "用户取消了支付";
        }


        // Appears for every non-null result whatever the request code is, and its one button only
        // dismisses it.
        new AlertDialog.Builder(this)
                .setTitle("支付结果通知")
                .setMessage(msg)
                .setInverseBackgroundForced(true)
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * Subclasses launch the plugin from the given activity with the transaction number and mode.
     */
    public abstract void doStartUnionPayPlugin(Activity act, String tn, String mode);

}
