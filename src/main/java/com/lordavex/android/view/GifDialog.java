/*
 * Wraps a plain Dialog built from the gif_image_view layout, with an animated image inside. Its
 * message text and both buttons are public so that callers can set text and listeners before
 * calling show or dismiss.
 */
package com.lordavex.android.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.framework.android.tool.DensityUtils;
import com.lordavex.android.R;

public class GifDialog {

	public Dialog mDialog;
	public TextView text;
	public Button positive;
	public Button negative;
	private GifView gifView;

	public GifDialog(Context context, int gifImageId) {

		// 引入窗口配置文件
		View view = LayoutInflater.from(context).inflate(R.layout.gif_image_view, null);
		// 创建对话框
		mDialog = new Dialog(context, R.style.dialog);
		// 设置布局
		mDialog.setContentView(view);

		// Only the buttons or a call to dismiss close it, since a touch outside is ignored.
		mDialog.setCanceledOnTouchOutside(false);
		// 找到布局里面相应的控件
		text = (TextView) view.findViewById(R.id.text);
		positive = (Button) view.findViewById(R.id.positive);
		negative = (Button) view.findViewById(R.id.negative);

		gifView = (GifView) view.findViewById(R.id.gif_image_view);
		gifView.setGifImage(gifImageId);
		// Sets the display size to 180 dp by 180 dp, converted to pixels for this context.
		gifView.setShowDimension(DensityUtils.dp2px(context, 180), DensityUtils.dp2px(context, 180));

		gifView.setGifImageType(GifView.GifImageType.COVER);

	}

	public void show() {
		mDialog.show();
	}

	public void dismiss() {
		mDialog.dismiss();
	}

}
