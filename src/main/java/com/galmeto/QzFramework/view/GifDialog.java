/*
 * Builds a dialog from the gif_image_view layout, which holds a text view, two buttons and a
 * GifView. It loads the given GIF resource into a 180 by 180 dp area, and callers set the text and
 * button listeners through the public fields. Touches outside the dialog do not cancel it.
 */
package com.galmeto.QzFramework.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galmeto.mobile.tool.DensityUtil;
import com.lordavex.android.R;

public class GifDialog {

	public Dialog mDialog;
	public TextView text;
	public Button positive;
	public Button negative;

	private GifView gifView;

	public GifDialog(Context context, int gif_resouce_id) {
		LayoutInflater mInflater = LayoutInflater.from(context);
		View dialog = mInflater.inflate(R.layout.gif_image_view, null);
		mDialog = new Dialog(context, R.style.dialog);
		mDialog.setContentView(dialog);
		mDialog.setCanceledOnTouchOutside(false);

		text = (TextView) dialog.findViewById(R.id.text);
		positive = (Button) dialog.findViewById(R.id.positive);
		negative = (Button) dialog.findViewById(R.id.negative);

		gifView = (GifView) dialog.findViewById(R.id.gif_image_view);
		gifView.setGifImage(gif_resouce_id);
		// Both sides are converted from the same dp value for the device density, so the GIF area
		// stays square on any screen.
		gifView.setShowDimension(
				DensityUtil.dip2px(context, 180.0F),
				DensityUtil.dip2px(context, 180.0F));
		gifView.setGifImageType(GifView.GifImageType.COVER);
	}

	public void show() {
		mDialog.show();
	}

	public void dismiss() {
		mDialog.dismiss();
	}
}
