/*
 * Shows a search box above one container that holds either a label tab fragment or a search-result
 * fragment, and switches between them whenever the trimmed search text becomes empty or non-empty.
 * Unlike LabelSelectActivity, it passes no extras to its fragments and shares no handler with the
 * search fragment. initFragment recovers fragments by tag or adds the tab fragment. showFragment
 * then hides both and shows one in a single transaction, so the tags "labelSelect" and
 * "labelSearch" must match in both places.
 */
package com.lordavex.android.activity.shequ;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.framework.android.activity.BaseActivity;
import com.lordavex.android.R;
import com.lordavex.android.fragment.shequ.LabelSearchQiQuFragment;
import com.lordavex.android.fragment.shequ.LabelSelectQiQuFragment;

/**
 * 标签检索界面
 */

public class LabelSelectQiQuActivity extends BaseActivity {

	/**
	 * ButterKnife.bind assigns these fields in onCreate, so they must not be private.
	 */
	@Bind(R.id.backIconImageView)
	ImageView backIconImageView;
	@Bind(R.id.logoImageView)
	ImageView logoImageView;
	@Bind(R.id.logoLayout)
	RelativeLayout logoLayout;
	@Bind(R.id.searchIcon)
	ImageView searchIcon;
	@Bind(R.id.searchEditText)
	EditText searchEditText;
	@Bind(R.id.destClear)
	ImageView destClear;
	@Bind(R.id.SearchLayout)
	RelativeLayout SearchLayout;
	@Bind(R.id.actionBar)
	RelativeLayout actionBar;

	@Bind(R.id.frameContent)
	FrameLayout frameContent;
	private LabelSelectQiQuFragment labelSelectFragment;// 显示标签Tab
	private LabelSearchQiQuFragment labelSearchFragment;// 搜索

	/**
	 * The intent carries no extras, so the fragments here get no arguments from the caller.
	 */
	public static void startActivityForResult(Activity activity, int requestCode) {
		Intent it = new Intent(activity, LabelSelectQiQuActivity.class);
		activity.startActivityForResult(it, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This reuses the activity_label_select layout. It must be set before bind, and bind must
		// run before initFragment and initListener, which use the bound views.
		setContentView(R.layout.activity_label_select);
		ButterKnife.bind(this);

		initFragment();
		initListener();

	}

	@OnClick({ R.id.logoLayout, R.id.destClear })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.logoLayout:
			finish();
			break;
		case R.id.destClear:
			// Emptying the text fires the watcher, which hides the clear icon and returns to the
			// tab fragment before the keyboard is hidden.
			searchEditText.setText("");
			InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		}
	}

	// 初始化Fragment
	private void initFragment() {

		// After recreation the fragment manager restores fragments by tag. Both fields are
		// reattached to them, and an existing tab fragment means nothing is added.
		labelSearchFragment = (LabelSearchQiQuFragment) getSupportFragmentManager().findFragmentByTag("labelSearch");
		labelSelectFragment = (LabelSelectQiQuFragment) getSupportFragmentManager().findFragmentByTag("labelSelect");
		if (labelSelectFragment != null) {
			return;
		}
		labelSelectFragment = new LabelSelectQiQuFragment();

		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.add(R.id.frameContent, labelSelectFragment, "labelSelect");
		transaction.show(labelSelectFragment);
		transaction.commit();

	}

	// 初始化监听
	private void initListener() {

		searchEditText.addTextChangedListener(new TextWatcher() {
					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {

					}

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						// The check uses the trimmed text. " x " shows the search fragment with
						// "x", while text of only spaces counts as empty and brings the tab back.
						String filterStr = searchEditText.getText().toString().trim();
						int strLength = filterStr.length();

						if (strLength > 0) {
							destClear.setVisibility(View.VISIBLE);
							showFragment(1, filterStr);
						} else {

							destClear.setVisibility(View.GONE);

							showFragment(0, "");
						}
					}

					@Override
					public void afterTextChanged(Editable s) {

					}
				});

	}

	/**
	 * 如果搜索框中内容为空 ,展示标签Tab; 如果搜索框中内容不为空,展示标签搜索
	 */
	private void showFragment(int clickTable, String filterStr) {

		// 获取该Fragment管理器
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		// Hiding both fragments first, in the same transaction, leaves only the requested one
		// visible after commit. Any clickTable other than 0 or 1 shows neither.
		hideFragment(transaction);

		if (clickTable == 0) {
			// 显示标签Tab
			if (labelSelectFragment == null) {
				labelSelectFragment = new LabelSelectQiQuFragment();
				transaction.add(R.id.frameContent, labelSelectFragment, "labelSelect");
			}
			transaction.show(labelSelectFragment);
		} else if (clickTable == 1) {
			// 显示标签搜索结果
			if (labelSearchFragment == null) {
				labelSearchFragment = new LabelSearchQiQuFragment();
				transaction.add(R.id.frameContent, labelSearchFragment, "labelSearch");
			}
			// The filter is passed on every text change, whether the search fragment is new or
			// reused.
			labelSearchFragment.textStr(filterStr);

			transaction.show(labelSearchFragment);
		}

		transaction.commit();

	}

	// 隐藏Fragmengt
	private void hideFragment(FragmentTransaction transaction) {
		// Either fragment may not exist yet, so each hide is guarded by a null check.
		if (labelSelectFragment != null) {
			transaction.hide(labelSelectFragment);
		}
		if (labelSearchFragment != null) {
			transaction.hide(labelSearchFragment);
		}
	}

}
