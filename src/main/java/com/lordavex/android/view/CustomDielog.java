/*
 * Shows a contact card dialog with name, phone and three other numbers, plus buttons that copy a
 * value to the clipboard or place a call. Callers may set the strings before or after showing,
 * because each setter keeps the value in a field and writes it to the view only once the view is
 * bound. The constructor loads the animations, onCreate inflates and binds the views, and onStart
 * plays the entry animation. dismissWithAnimation plays the exit animation, and its end listener
 * posts the real dismiss.
 */
package com.lordavex.android.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.external.sweetalert.OptAnimationLoader;
import com.framework.android.tool.StringUtils;
import com.lordavex.android.R;

import java.util.List;

public class CustomDielog extends Dialog {
	@Bind(R.id.tvTitle)
	TextView tvTitle;
	@Bind(R.id.line1)
	View line1;
	@Bind(R.id.tvCounselor)
	TextView tvCounselor;
	@Bind(R.id.tvName)
	TextView tvName;
	@Bind(R.id.tvPhone)
	TextView tvPhone;
	@Bind(R.id.tvPhoneNumber)
	TextView tvPhoneNumber;
	@Bind(R.id.btPhone)
	TextView btPhone;
	@Bind(R.id.tvWx)
	TextView tvWx;
	@Bind(R.id.tvWxNumber)
	TextView tvWxNumber;
	@Bind(R.id.btWx)
	TextView btWx;
	@Bind(R.id.tvQq)
	TextView tvQq;
	@Bind(R.id.tvQqNumber)
	TextView tvQqNumber;
	@Bind(R.id.btQq)
	TextView btQq;
	@Bind(R.id.tvEmail)
	TextView tvEmail;
	@Bind(R.id.tvEmailNumber)
	TextView tvEmailNumber;
	@Bind(R.id.btEmail)
	TextView btEmail;
	@Bind(R.id.ivClose)
	ImageView ivClose;
	@Bind(R.id.relative1)
	RelativeLayout relative1;
	/**
	 * Values kept apart from the views so that onCreate can apply them after binding and onClick
	 * can copy them without reading the views.
	 */
	private String tvNameStr;
	private String tvPhoneNumberStr;
	private String tvWxNumberStr;
	private String tvQqNumberStr;
	private String tvEmailNumberStr;
	/**
	 * Self-reference checked by the posted dismiss runnable before it closes the window.
	 */
	private CustomDielog mSweetAlertDialog = this;
	private Animation mOverlayOutAnim;
	private AnimationSet mModalInAnim;
	private AnimationSet mErrorXInAnim;
	private AnimationSet mModalOutAnim;
	/**
	 * Decides whether the posted close after the exit animation calls Dialog's cancel or its
	 * dismiss.
	 */
	private boolean mCloseFromCancel;
	/**
	 * The android.R.id.content frame found in onCreate, which every animation is run on.
	 */
	private View mDialogView;
	public Activity mActivity;

	public CustomDielog(Context context) {

		super(context, R.style.alert_dialog);

		// The context must be an Activity or this cast throws; the Activity is also used for the
		// clipboard, toasts and starting the call.
		mActivity = (Activity) context;
		setCancelable(true);
		// Back still cancels the dialog, but through Dialog's own cancel without the exit
		// animation, while a touch outside does nothing.
		setCanceledOnTouchOutside(false);
		mErrorXInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(
				getContext(), R.anim.error_x_in);
		// 低版本系统上移除 error_x_in 中的透明度动画
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
			// Finds the first AlphaAnimation child, e.g. with children [scale, alpha, translate]
			// idx stops at 1. With no alpha child, idx ends equal to size and nothing is removed.
			List<Animation> childAnims = mErrorXInAnim.getAnimations();
			int idx = 0;
			for (; idx < childAnims.size(); idx++) {
				if (childAnims.get(idx) instanceof AlphaAnimation) {
					break;
				}
			}
			if (idx < childAnims.size()) {
				childAnims.remove(idx);
			}
		}

		mModalInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(
				getContext(), R.anim.modal_in);
		mModalOutAnim = (AnimationSet) OptAnimationLoader.loadAnimation(
				getContext(), R.anim.modal_out);
		mModalOutAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// dialog dismiss in the end of animation
				mDialogView.setVisibility(View.GONE);
				// The close is posted rather than run inside the animation callback, so it happens
				// after the current frame completes.
				mDialogView.post(new Runnable() {
					@Override
					public void run() {
						// Skips closing when the Activity is going away or the dialog is no longer
						// showing.
						if (mActivity == null || mActivity.isFinishing()
								|| mSweetAlertDialog == null
								|| !mSweetAlertDialog.isShowing()) {
							return;
						}
						if (mCloseFromCancel) {
							CustomDielog.super.cancel();
						} else {
							CustomDielog.super.dismiss();
						}
					}
				});
			}
		});
		// modal out listener end

		mOverlayOutAnim = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime,
					Transformation t) {
				WindowManager.LayoutParams wlp = getWindow().getAttributes();

				// Fades the whole window alpha from 1 to 0, e.g. interpolatedTime 0.25 gives alpha
				// 0.75, over the 120 ms set below.
				wlp.alpha = 1 - interpolatedTime;
				getWindow().setAttributes(wlp);
			}
		};
		mOverlayOutAnim.setDuration(120);

	}

	@Override
	protected void onStart() {
		// Depends on mDialogView from onCreate, which Dialog runs before onStart when the dialog
		// is first shown. The view is made visible again because the exit animation left it GONE.
		mDialogView.setVisibility(View.VISIBLE);
		mDialogView.startAnimation(mModalInAnim);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_dielog);
		// Binding must follow setContentView so that the ids can be found in the inflated layout.
		ButterKnife.bind(this);
		mDialogView = getWindow().getDecorView().findViewById(
				android.R.id.content);
		// Applies any values that setters stored before the dialog was created.
		tvName.setText(tvNameStr);
		tvPhoneNumber.setText(tvPhoneNumberStr);
		tvWxNumber.setText(tvWxNumberStr);
		tvQqNumber.setText(tvQqNumberStr);
		tvEmailNumber.setText(tvEmailNumberStr);
	}

	public void dismissWithAnimation() {
		dismissWithAnimation(false);
	}

	private void dismissWithAnimation(boolean fromCancel) {

		mCloseFromCancel = fromCancel;
		mDialogView.startAnimation(mModalOutAnim);
	}

	@OnClick({ R.id.btWx, R.id.btQq, R.id.btEmail, R.id.btPhone, R.id.ivClose })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btWx:
			ClipboardManager cmb = (ClipboardManager) mActivity
					.getSystemService(Context.CLIPBOARD_SERVICE);
			// Copies the stored string rather than the view's text, then animates the dialog out
			// and shows a toast.
			cmb.setText(tvWxNumberStr);
			dismissWithAnimation();
			Toast.makeText(mActivity, "成功拷贝微信", Toast.LENGTH_SHORT).show();
			break;

		case R.id.btQq:
			ClipboardManager cmb1 = (ClipboardManager) mActivity
					.getSystemService(Context.CLIPBOARD_SERVICE);
			cmb1.setText(tvQqNumberStr);
			dismissWithAnimation();
			Toast.makeText(mActivity, "成功拷贝QQ", Toast.LENGTH_SHORT).show();
			break;
		case R.id.btEmail:

			ClipboardManager cmb2 = (ClipboardManager) mActivity
					.getSystemService(Context.CLIPBOARD_SERVICE);
			cmb2.setText(tvEmailNumberStr);
			dismissWithAnimation();
			Toast.makeText(mActivity, "成功拷贝邮箱", Toast.LENGTH_SHORT).show();
			break;
		case R.id.btPhone:
			// A call starts only when the number is not blank and CALL_PHONE is already granted,
			// e.g. "123" becomes the URI "tel:123". Otherwise nothing happens and the dialog stays
			// open.
			if (!StringUtils.isBlank(tvPhoneNumberStr)) {
				Intent intent = new Intent(Intent.ACTION_CALL,
						Uri.parse("tel:" + tvPhoneNumberStr));
				if (ActivityCompat.checkSelfPermission(mActivity,
						Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
					mActivity.startActivity(intent);
				}

			}
			break;
		case R.id.ivClose:
			dismissWithAnimation();
			break;
		}
	}

	/**
	 * Stores the value and also updates the view if it is already bound; returns this so that
	 * setters can be chained before show.
	 */
	public CustomDielog setTvNameText(String text) {
		tvNameStr = text;
		if (tvName != null) {
			tvName.setText(text);
		}
		return this;
	}

	public CustomDielog setTvPhoneNumberText(String text) {
		tvPhoneNumberStr = text;
		if (tvPhoneNumber != null) {
			tvPhoneNumber.setText(text);
		}
		return this;
	}

	public CustomDielog setTvWxNumberText(String text) {
		tvWxNumberStr = text;
		if (tvWxNumber != null) {
			tvWxNumber.setText(text);
		}
		return this;
	}

	public CustomDielog setTvQqNumberText(String text) {
		tvQqNumberStr = text;
		if (tvQqNumber != null) {
			tvQqNumber.setText(text);
		}
		return this;
	}

	public CustomDielog setTvEmailNumberText(String text) {
		tvEmailNumberStr = text;
		if (tvEmailNumber != null) {
			tvEmailNumber.setText(text);
		}
		return this;
	}
}
