/*
 * Base class for payment screens; it holds a transaction number tn and a mode string (default
 * "00") that subclasses use in doStartUnionPayPlugin. When the payment plugin returns,
 * onActivityResult maps its "pay_result" extra (success, fail or cancel) to a message. It shows
 * that message in a dialog whose button also closes the screen.
 */
package com.galmeto.mobile.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.galmeto.qzframework.activity.BaseActivity;

/**
 * 银联支付相关Activity的基类 可以封装一些公共的参数和函数
 * 
 */
public abstract class UPPayBaseActivity extends BaseActivity {
	public static final String LOG_TAG = "PayDemo";
	protected Context mContext = null;

	protected String mMode = "00";
	protected String tn = null;

	public static final int PLUGIN_NOT_INSTALLED = -1;
	public static final int PLUGIN_VALID = 0;
	public static final int PLUGIN_NEED_UPGRADE = 2;

	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// With no result Intent, nothing is shown and the screen stays open.
		if (null != data) {
			// Any other pay_result value leaves this empty, so the dialog appears with no message.
			String msg = "";

			String str = data.getExtras().getString("pay_result");
			
			if (str.equalsIgnoreCase("success")) {
				msg = "支付成功！";
			} else if (str.equalsIgnoreCase("fail")) {
				msg = "支付失败！";
			} else if (str.equalsIgnoreCase("cancel")) {
				msg = "用户取消了支付";
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("支付结果通知");
			builder.setMessage(msg);
			builder.setInverseBackgroundForced(true);
			builder.setNegativeButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							UPPayBaseActivity.this.finish();
						}
					});
			builder.create().show();
		}
	}

	/**
	 * 调用支付插件所有参数都拼接在tn中
	 * 
	 * @param activity 上下文
	 * @param tn 交易流水
	 * @param mode 环境模式
	 */
	public abstract void doStartUnionPayPlugin(Activity activity,
			String tn, String mode);
}
