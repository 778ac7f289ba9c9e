/*
 * Shows a centred medal reminder popup for a ReminderBean and lets the user share an image of it.
 * The constructor picks one of two layouts by isOriginalMedal and inflates it twice, wrapping each
 * copy in the matching holder. The first copy becomes the window content. The second is never
 * attached and is only rendered to a bitmap when the share view is tapped. showPopupWindow toggles
 * the window and dims the activity, and the dismiss listener undoes the dimming.
 */
package com.lordavex.android.view.instrument;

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
import com.lordavex.android.consts.ReminderImgConst;
import com.lordavex.android.model.instrument.ReminderBean;
import com.lordavex.android.tool.ShareTool;

public class MedalReminderPopWindow extends PopupWindow {
	private Activity myActivity;
	private ViewHolder holder;
	private ViewHolder shareHolder;
	private LayoutInflater inflater;
	private ReminderBean bean;
	/**
	 * 0 selects the community layout and holder, and any other value selects the original-medal
	 * ones; the comparisons unbox it, so a null from the three-argument constructor would throw
	 * there.
	 */
	private Integer isOriginalMedal = 0;

	public MedalReminderPopWindow(final Activity myActivity, ReminderBean bean) {
		initConstructor(myActivity, bean);
	}

	public MedalReminderPopWindow(final Activity myActivity, ReminderBean bean, Integer isOriginalMedal) {
		this.isOriginalMedal = isOriginalMedal;
		initConstructor(myActivity, bean);
	}

	private void initConstructor(final Activity myActivity, ReminderBean bean) {
		this.myActivity = myActivity;
		this.bean = bean;
		inflater = LayoutInflater.from(myActivity);
		int resId = R.layout.pop_window_medal_reminder;
		if (isOriginalMedal == 0)
			resId = R.layout.pop_window_medal_reminder;
		else
			resId = R.layout.pop_window_original_medal;

		final View conentView = inflater.inflate(resId, null);
		// The holder type must match resId, since each subclass binds ivShear to a different
		// widget type (ImageView versus TextView).
		holder = isOriginalMedal == 0 ? new CommunityViewHolder(conentView) : new OriginalViewHolder(conentView);
		// 设置弹出窗体的View
		this.setContentView(conentView);
		// 设置动画
		this.setAnimationStyle(R.style.mypopwindow_anim_style_size_in);
		// 设置弹出窗体的宽
		this.setWidth(DensityUtils.dp2px(myActivity, 280));
		// 设置弹出窗体的高
		this.setHeight(DensityUtils.dp2px(myActivity, 400));
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 点击窗体外部可关闭
		this.setOutsideTouchable(true);
		// 设置背景，使外部点击生效
		this.setBackgroundDrawable(new BitmapDrawable());

		// Runs on any dismissal, including the close button, an outside touch and a second
		// showPopupWindow call, so the dimming is undone each time.
		this.setOnDismissListener(new OnDismissListener() {

			// 在dismiss中恢复透明度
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
		// 隐形制作图，用于生成分享图片
		final View shareView = inflater.inflate(resId, null);
		shareHolder = isOriginalMedal == 0 ? new CommunityViewHolder(shareView) : new OriginalViewHolder(shareView);
		// Hides the close button and share control and shows ivSearch2wm, so the shared image
		// differs from the on-screen popup only in those three views.
		shareHolder.ivClose.setVisibility(View.GONE);
		shareHolder.getShearView().setVisibility(View.GONE);
		shareHolder.ivSearch2wm.setVisibility(View.VISIBLE);
		holder.getShearView().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The hidden copy is rendered afresh on each tap; the empty strings and flags are
				// passed to ShareTool unchanged.
				ShareTool.startShare(myActivity, "", "", "", "", true, convertViewToBitmap(shareView), false);
			}
		});
		initData();
	}

	private void initData() {
		// -1 means no image was found, which leaves the layout's default icon. Example: type "1"
		// with an id missing from the old map falls through to the new map, and an id in neither
		// map keeps -1.
		int imgShowId = -1;
		// 类型为"1"的老勋章从老勋章的图中取
		if (bean.getType() != null && "1".equals(bean.getType())
				&& ReminderImgConst.getInstance().getImgMapOldList().containsKey(bean.getMedal_id())) {
			imgShowId = ReminderImgConst.getInstance().getImgMapOldList().get(bean.getMedal_id());
		} else {
			// 否则就会从新勋章的图中取
			if (ReminderImgConst.getInstance().getImgMapNew().containsKey(bean.getMedal_id())) {
				imgShowId = ReminderImgConst.getInstance().getImgMapNew().get(bean.getMedal_id());
			}
		}
		if (imgShowId != -1) {
			holder.ivIcon.setImageResource(imgShowId);
			shareHolder.ivIcon.setImageResource(imgShowId);
		}
		holder.tvTitle.setText(bean.getMedal_name());
		holder.tvContext.setText(bean.getTips());
		// Shows the reward only when fund points are non-null and print as a non-empty string, so
		// 50 gives "解锁奖励:+50元旅游基金"; otherwise the line is hidden, and the share copy below repeats
		// the same rule.
		if (bean.getFund_points() != null && !bean.getFund_points().toString().isEmpty()) {
			holder.ac_show_me_text_02.setText("解锁奖励:+" + bean.getFund_points() + "元旅游基金");
		} else {
			holder.ac_show_me_text_02.setVisibility(View.GONE);
		}

		shareHolder.tvTitle.setText(bean.getMedal_name());
		shareHolder.tvContext.setText(bean.getTips());
		if (bean.getFund_points() != null && !bean.getFund_points().toString().isEmpty()) {
			shareHolder.ac_show_me_text_02.setText("解锁奖励:+" + bean.getFund_points() + "元旅游基金");
		} else {
			shareHolder.ac_show_me_text_02.setVisibility(View.GONE);
		}
	}

	/**
	 * * 显示popupWindow，已显示时则关闭 *
	 * 
	 * @param parent
	 */
	public void showPopupWindow(View parent) {
		// Works as a toggle: the first call shows the popup centred and dims the activity to 0.4
		// alpha, and the second dismisses it so the listener restores 1.
		if (!this.isShowing()) {
			this.showAtLocation(parent, Gravity.CENTER, 0, 0);
			backgroundAlpha(0.4f);
		} else {
			this.dismiss();
		}
	}

	/**
	 * 和PopupWindow相关的窗口背景变成半透明
	 * 
	 * @param bgAlpha
	 */
	private void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = myActivity.getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		// Alpha 1 means no dimming, so the dim flag is removed; any other value adds it.
		if (bgAlpha == 1) {
			myActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		} else {
			myActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
		myActivity.getWindow().setAttributes(lp);
	}

	public Bitmap convertViewToBitmap(View view) {
		view.setDrawingCacheEnabled(true);
		// The share view is never attached, so it must be measured and laid out here before
		// drawing, and its measured size sets the bitmap size.
		view.measure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED));
		view.buildDrawingCache();
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);
		return bitmap;
	}

	class CommunityViewHolder extends ViewHolder {
		@Bind(R.id.ivShear)
		ImageView ivShear;

		CommunityViewHolder(View view) {
			super(view);
		}

		@Override
		public View getShearView() {
			return ivShear;
		}

	}

	class OriginalViewHolder extends ViewHolder {
		@Bind(R.id.ivShear)
		TextView ivShear;

		OriginalViewHolder(View view) {
			super(view);
		}

		@Override
		public View getShearView() {
			return ivShear;
		}

	}

	abstract class ViewHolder {
		@Bind(R.id.ivClose)
		ImageView ivClose;
		@Bind(R.id.ivIcon)
		ImageView ivIcon;
		@Bind(R.id.tvTitle)
		TextView tvTitle;
		@Bind(R.id.tvContext)
		TextView tvContext;
		@Bind(R.id.ac_show_me_text_02)
		TextView ac_show_me_text_02;
		@Bind(R.id.ivSearch2wm)
		ImageView ivSearch2wm;

		ViewHolder(View view) {
			// 初始化注解
			ButterKnife.bind(this, view);
		}

		/**
		 * Lets the constructor hide the share control and attach its click handler without knowing
		 * which widget type a subclass bound.
		 */
		public abstract View getShearView();
	}
}
