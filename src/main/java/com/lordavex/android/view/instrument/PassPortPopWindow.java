/*
 * Shows a centered pop-up with a passport text and save, share and close buttons, and dims the
 * activity behind it while it is open. The constructor inflates the same layout twice: one copy is
 * the visible content, and the other is never shown and is only drawn into a bitmap for sharing,
 * so setDate has to fill both. Saving runs through the handler in two steps: a what=1 message
 * opens a waiting dialog and starts SavePassPortImage with this handler, and a later what=2,
 * arg1=1 message turns that dialog into a success notice with the file name. showPopupWindow
 * toggles the window, and the dismiss listener undoes the dimming.
 */
package com.lordavex.android.view.instrument;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.tool.DensityUtils;
import com.framework.android.tool.ToastUtils;
import com.lordavex.android.R;
import com.lordavex.android.model.instrument.OrderNoticeBean;
import com.lordavex.android.tool.ShareTool;
import com.lordavex.android.tool.instrument.SavePassPortImage;

public class PassPortPopWindow extends PopupWindow {
	/**
	 * Kept as a field so that the later what=2 message updates the same dialog the what=1 message
	 * opened.
	 */
	private SweetAlertDialog sweetAlertDialog;
	/**
	 * Path of the last saved image, set only when a success message arrives while the dialog is
	 * still showing.
	 */
	private String imgPath;

	/**
	 * Created without a looper argument, so messages are handled on the thread that constructs the
	 * window; the saver that is given this handler posts its result here and the dialog is updated
	 * on that thread.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			int what = msg.what;
			if (1 == what) {
				sweetAlertDialog = new SweetAlertDialog(myActivity, 6);
				sweetAlertDialog.setTitleText("");
				sweetAlertDialog.setContentText("正在努力下载您的通关文牒,请给小七一点时间...");
				sweetAlertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						// Cancelling only closes the dialog and shows this toast; the save that
						// was already started is not stopped.
						ToastUtils.show("还没下载完成");
					}
				});
				sweetAlertDialog.show();
				// Started only after the dialog is shown, so a result that comes back quickly
				// still finds the dialog showing.
				SavePassPortImage savePassPortImage = new SavePassPortImage(myHandler, myActivity, orderNoticeBean);
				savePassPortImage.start();

			} else if (2 == what) {
				int arg1 = msg.arg1;
				// Any arg1 other than 1 is ignored, and so is a success that arrives after the
				// dialog was closed; in that case imgPath stays unchanged and no media scan is
				// requested.
				if (arg1 == 1) {
					if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
						Bundle data = msg.getData();
						String fname = data.getString("fname");
						imgPath = fname;
						sweetAlertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
						sweetAlertDialog.setTitleText("下载成功");
						sweetAlertDialog.setContentText("通关文牒下载位置：" + fname);
						sweetAlertDialog.setConfirmText("确定");
						sweetAlertDialog.setCancelClickListener(null);

						myActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + fname)));
					}
				}

			}
		}
	};

	public PassPortPopWindow(final Activity context, OrderNoticeBean orderNoticeBean) {
		// 设置View
		myActivity = context;
		this.orderNoticeBean = orderNoticeBean;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		conentView = inflater.inflate(R.layout.pop_window_pass_port, null);
		holder = new ViewHolder(conentView);

		// 第二份视图不显示,仅用于生成分享图片
		shareView = inflater.inflate(R.layout.pop_window_pass_port, null);
		shareHolder = new ViewHolder(shareView);
		// 设置弹出窗体的View
		this.setContentView(conentView);
		this.setAnimationStyle(R.style.mypopwindow_anim_style_size_in);
		// Fixed at 300dp converted to pixels for the device density, while the height follows the
		// content.
		this.setWidth(DensityUtils.dp2px(context, 300));
		this.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);

		// 设置弹出窗体可点击
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		// 点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener ，设置其他控件变化等操作
		this.setBackgroundDrawable(new BitmapDrawable());

		this.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				// Restores full opacity however the window closes: close button, back key or
				// outside tap.
				backgroundAlpha(1f);
			}
		});

		holder.ivSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveImage();
			}
		});
		holder.ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		holder.ivSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The shared bitmap is drawn from shareView, so setDate must already have run.
				// Otherwise the image carries the layout's default text.
				ShareTool.startShare(context, "七洲特派使者，旅游文化交流的重任就交给你啦~", "", "分享七洲颁发的通关文牒", orderNoticeBean.share_url,
						true, convertViewToBitmap(shareView), true);
			}
		});

	}

	/**
	 * Must be called before the window is shown or shared, since the constructor leaves both
	 * copies with the layout's default text. Both text views get the same string built from the
	 * user name, date and destination, and the share copy hides its three buttons so the shared
	 * bitmap shows only the passport.
	 */
	public void setDate() {
		holder.tvUserName.setText("今特派"+orderNoticeBean.user_name+"\n于"+orderNoticeBean.svr_date_str+"\n前往"+orderNoticeBean.dest_name+"进行旅\n游文化交流\n\n特频发此牒\n请予通行");

		shareHolder.tvUserName.setText("今特派"+orderNoticeBean.user_name+"\n于"+orderNoticeBean.svr_date_str+"\n前往"+orderNoticeBean.dest_name+"进行旅\n游文化交流\n\n特频发此牒\n请予通行");
		shareHolder.ivSearch.setVisibility(View.GONE);
		shareHolder.ivSave.setVisibility(View.GONE);
		shareHolder.ivClose.setVisibility(View.GONE);
	}

	/**
	 * Acts as a toggle: it shows the window centered over the parent's window and dims the
	 * activity to 0.4, or, if the window is already showing, dismisses it, which restores alpha 1
	 * through the dismiss listener.
	 */
	public void showPopupWindow(View parent) {
		if (!this.isShowing()) {
			this.showAtLocation(parent, Gravity.CENTER, 0, 0);
			backgroundAlpha(0.4f);
		} else {
			this.dismiss();
		}
	}

	/**
	 * Exactly 1 clears the dim flag and any other value sets it; the changed attributes only take
	 * effect once they are written back with setAttributes.
	 */
	private void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = myActivity.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		if (bgAlpha == 1) {
			myActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		} else {
			myActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
		myActivity.getWindow().setAttributes(lp);
	}

	/**
	 * Only posts the what=1 message; the dialog and the saver are both created in the handler.
	 */
	private void saveImage() {
		Message msg = new Message();
		msg.what = 1;
		myHandler.sendMessage(msg);

	}

	/**
	 * Views of one inflated copy of the passport layout, filled by the generated binder.
	 */
	static class ViewHolder {
		@Bind(R.id.ivClose)
		ImageView ivClose;
		@Bind(R.id.tvUserName)
		TextViewVertical tvUserName;
		@Bind(R.id.ly1)
		LinearLayout ly1;
		@Bind(R.id.ivSearch)
		ImageView ivSearch;
		@Bind(R.id.ivSave)
		ImageView ivSave;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	private OrderNoticeBean orderNoticeBean;
	/**
	 * Wraps the visible content view, while shareHolder wraps the offscreen copy.
	 */
	private ViewHolder holder;
	private Activity myActivity;
	private View conentView;
	
	private ViewHolder shareHolder;
	private View shareView;
	
	/**
	 * Renders a view that is never attached to a window. Measuring with UNSPECIFIED lets the view
	 * take its natural size, layout places it at 0,0 with that size, and draw paints it into a new
	 * ARGB_8888 bitmap at 4 bytes per pixel, e.g. 900 x 1500 px comes to about 5.4 MB. Measure has
	 * to come before layout, and both before createBitmap, because a zero measured width or height
	 * would make createBitmap throw.
	 */
	public Bitmap convertViewToBitmap(View view) {
		view.setDrawingCacheEnabled(true);
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.buildDrawingCache();
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

}
