/*
 * Shows a search box above one container that holds either a tab fragment of labels or a
 * search-result fragment, and swaps between them as the trimmed search text turns empty or
 * non-empty. The caller's label list arrives in the intent extras and becomes the tab fragment's
 * arguments. myHandler is handed to the search fragment; a what==1 message carrying a label adds
 * it to the tab fragment and returns to the tab. Fragments are found again by tag after
 * recreation, so initFragment and showFragment must use the same tags.
 */
package com.lordavex.android.activity.shequ;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.lordavex.android.fragment.shequ.LabelSearchFragment;
import com.lordavex.android.fragment.shequ.LabelSelectFragment;
import com.lordavex.android.model.shqu.ChannelItem;

import java.util.ArrayList;

/**
 * 标签检索界面
 */

public class LabelSelectActivity extends BaseActivity {

	/**
	 * ButterKnife.bind fills these in onCreate, and they stay non-private so the binder can assign
	 * them.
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
	private LabelSelectFragment labelSelectFragment;// 显示标签Tab
	private LabelSearchFragment labelSearchFragment;// 搜索

	/**
	 * The list travels under the key "lableList", and initFragment passes the whole extras bundle
	 * on as the tab fragment's arguments.
	 */
	public static void startActivityForResult(Activity activity, int requestCode, ArrayList<ChannelItem> labelFus) {
		Intent it = new Intent(activity, LabelSelectActivity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("lableList", labelFus);
		it.putExtras(bundle);
		activity.startActivityForResult(it, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before bind, and bind must run before initFragment and
		// initListener, which use the bound views.
		setContentView(R.layout.activity_label_select);
		ButterKnife.bind(this);

		initFragment();
		initListener();

	}

	@OnClick({
		R.id.logoLayout, R.id.destClear
	})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.logoLayout:
				finish();
				break;
			case R.id.destClear:
				// Emptying the text fires the watcher, which hides this icon and brings back the
				// tab fragment; the soft keyboard is then hidden through the focused view's window
				// token.
				searchEditText.setText("");
				InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				break;
		}
	}

	private Handler myHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Only what == 1 is handled. The "label" string becomes a ChannelItem with isSearch 2
			// that is added to the tab fragment, and the tab is shown.
			if (msg.what == 1) {
				// 获取搜索到的标签条目
				Bundle bn = msg.getData();
				String label = bn.getString("label");
				ChannelItem labelItem = new ChannelItem();
				labelItem.setTagName(label);
				labelItem.setIsSearch(2);
				labelSelectFragment.addSearchItem(labelItem);

				// tab显示
				showFragment(0, "");
				// The simulated click runs onClick, which empties the box, so the watcher calls
				// showFragment(0, "") a second time, and then the keyboard is hidden.
				destClear.performClick();
			}
		}
	};

	// 初始化Fragment
	private void initFragment() {
		Bundle bundle = getIntent().getExtras();

		// After recreation the manager restores fragments by tag, so the fields point at those
		// instances and the search fragment gets this instance's handler again. If a tab fragment
		// already exists, nothing is added.
		labelSelectFragment = (LabelSelectFragment) getSupportFragmentManager().findFragmentByTag("labelSelect");
		labelSearchFragment = (LabelSearchFragment) getSupportFragmentManager().findFragmentByTag("labelSearch");
		if (labelSearchFragment != null) {
			labelSearchFragment.initHander(myHandler);
		}
		if (labelSelectFragment != null) {
			return;
		}

		labelSelectFragment = new LabelSelectFragment();
		labelSelectFragment.setArguments(bundle);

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
						// The text is trimmed first. "  ab " gives "ab" with length 2, so the
						// search fragment is shown with "ab". "   " trims to length 0, so the tab
						// returns.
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

		// Both fragments are hidden in the same transaction, so after commit only the requested
		// one is visible. A clickTable other than 0 or 1 leaves both hidden.
		hideFragment(transaction);

		if (clickTable == 0) {
			// 显示标签Tab
			if (labelSelectFragment == null) {
				// A tab fragment created here gets no arguments, unlike the one initFragment
				// builds from the extras.
				labelSelectFragment = new LabelSelectFragment();
				transaction.add(R.id.frameContent, labelSelectFragment, "labelSelect");
			}
			transaction.show(labelSelectFragment);
		} else if (clickTable == 1) {
			// 显示标签搜索结果
			if (labelSearchFragment == null) {
				labelSearchFragment = new LabelSearchFragment();
				// The handler is attached when the fragment is created, so the search fragment
				// holds myHandler from its first use.
				labelSearchFragment.initHander(myHandler);
				transaction.add(R.id.frameContent, labelSearchFragment, "labelSearch");
			}
			labelSearchFragment.textStr(filterStr);

			transaction.show(labelSearchFragment);
		}

		transaction.commit();

	}

	// 隐藏Fragmengt
	private void hideFragment(FragmentTransaction transaction) {
		// Either fragment may not exist yet, so each hide is guarded.
		if (labelSelectFragment != null) {
			transaction.hide(labelSelectFragment);
		}
		if (labelSearchFragment != null) {
			transaction.hide(labelSearchFragment);
		}
	}

}
