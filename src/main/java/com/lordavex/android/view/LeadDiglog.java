/*
 * Full-screen dialog whose only exit is its button, because the back key is consumed. A click on
 * the button is passed to a listener registered with setConfirmClickListener, or cancels the
 * dialog when none is set.
 */
package com.lordavex.android.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordavex.android.R;

public class LeadDiglog extends Dialog {
	@Bind(R.id.ivLead) ImageView ivLead;
	@Bind(R.id.tvLeadButton) TextView tvLeadButton;
	private OnLeadClickListener tvLeadButtonClickListener;
	private Window window = null;
	public LeadDiglog(Context context) {
		super(context, R.style.dialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.diglog_lead);
		ButterKnife.bind(this);
		// Set after setContentView, so the window fills the screen in both directions.
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(layoutParams);
	}

	
	public LeadDiglog setConfirmClickListener(OnLeadClickListener listener) {
		tvLeadButtonClickListener = listener;
		return this;
	}

	/**
	 * Cancels the dialog at once through Dialog's cancel.
	 */
	public void dismissWithAnimation() {
		super.cancel();
	}
	
	@OnClick(R.id.tvLeadButton)
	public void onClick() {
		if (tvLeadButtonClickListener != null) {
			tvLeadButtonClickListener.onClick(LeadDiglog.this);
		} else {
			dismissWithAnimation();
		}
	}

	public static interface OnLeadClickListener {
		public void onClick(LeadDiglog diglog);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// 屏蔽返回键
		case KeyEvent.KEYCODE_BACK:
			// Returning true consumes back, so Dialog never reaches its default cancel on that
			// key.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
