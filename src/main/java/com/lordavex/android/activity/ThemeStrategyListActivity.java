/*
 * Shows a list of theme strategies with a search box, using a list fragment and a search fragment
 * that share the frameContent container. onCreate binds the views, sets the title, makes the logo
 * close the screen, places the list fragment and finally attaches the text watcher. The watcher
 * comes last because it reads the fragment fields that initFragment fills. On each text change
 * both fragments are hidden, then the search fragment is shown with the trimmed query, or the list
 * fragment if the query is empty. Both fragments carry tags, so after the activity is recreated
 * they are found by tag instead of being added again.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.framework.android.activity.BaseActivity;
import com.lordavex.android.R;
import com.lordavex.android.fragment.community.ThemeStrategyListFragment;
import com.lordavex.android.fragment.community.ThemeStrategySerachFragment;

public class ThemeStrategyListActivity extends BaseActivity {

	/**
	 * Opens this screen for a result under the caller's requestCode, with no extras in the Intent.
	 */
	public static void startActivityForResult(Activity activity, int requestCode) {

		Intent aIntent = new Intent(activity, ThemeStrategyListActivity.class);
		activity.startActivityForResult(aIntent, requestCode);
	}

	@Bind(R.id.actionBar)
	RelativeLayout actionBar;
	@Bind(R.id.backIconImageView)
	ImageView backIconImageView;
	@Bind(R.id.logoImageView)
	ImageView logoImageView;
	@Bind(R.id.title)
	TextView title;
	@Bind(R.id.frameContent)
	FrameLayout frameContent;
	@Bind(R.id.searchIcon)
	ImageView searchIcon;
	@Bind(R.id.searchEditText)
	EditText searchEditText;
	@Bind(R.id.destClear)
	ImageView destClear;
	@Bind(R.id.SearchLayout)
	RelativeLayout SearchLayout;

	/**
	 * Either fragment may be null until it is first created or found by tag. hideFragment and the
	 * text watcher both check for null before using them.
	 */
	private ThemeStrategyListFragment themeStrategyListFragment;
	private ThemeStrategySerachFragment themeStrategySerachFragment;

	/**
	 * The same tags are used to add the fragments and to look them up after recreation, so each
	 * tag must stay identical in both places.
	 */
	private static final String TAG_LIST_FRAGMENT = "themeStrategyListFragment";
	private static final String TAG_SEARCH_FRAGMENT = "themeStrategySerachFragment";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_theme_strategy_list);

		// Binding must happen before the init methods, because every one of them uses the bound
		// view fields.
		ButterKnife.bind(this);
		initActionBar();
		initView();
		initFragment();
		initListener();
	}
	
	private void initActionBar() {
		title.setText("主题轻攻略");
	}

	private void initView() {

		logoImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

	}

	private void initFragment() {
		FragmentManager mFragmentManager = getSupportFragmentManager();
		// After recreation the fragment manager already holds any fragments that were added, so
		// they are looked up by tag first. If the list fragment is found, nothing new is added.
		themeStrategyListFragment = (ThemeStrategyListFragment) mFragmentManager.findFragmentByTag(TAG_LIST_FRAGMENT);
		themeStrategySerachFragment = (ThemeStrategySerachFragment) mFragmentManager.findFragmentByTag(TAG_SEARCH_FRAGMENT);
		if (themeStrategyListFragment != null) {
			return;
		}
		themeStrategyListFragment = new ThemeStrategyListFragment();
		FragmentTransaction transaction = mFragmentManager.beginTransaction();
		// The list fragment is added or restored here, so it already exists before any text change arrives.
		transaction.add(R.id.frameContent, themeStrategyListFragment, TAG_LIST_FRAGMENT);
		transaction.show(themeStrategyListFragment);
		transaction.commit();
	}

	@OnClick({ R.id.destClear })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.destClear:// 清除text
			searchEditText.setText("");
			break;
		
		}
	}

	private void initListener() {
		searchEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				FragmentManager mFragmentManager = getSupportFragmentManager();
				FragmentTransaction transaction = mFragmentManager.beginTransaction();

				hideFragment(transaction);
				// The query is trimmed, so text made only of spaces counts as empty. For example,
				// "  " gives length 0 and shows the list, while " ab " sends "ab" to the search
				// fragment.
				String stringTXT = searchEditText.getText().toString().trim();
				int len = stringTXT.length();
				if (len > 0) {
					destClear.setVisibility(View.VISIBLE);
					// The search fragment is created on the first non-empty query and reused after
					// that. textStr passes it each new query before it is shown.
					if (themeStrategySerachFragment == null) {
						themeStrategySerachFragment = new ThemeStrategySerachFragment();
						transaction.add(R.id.frameContent, themeStrategySerachFragment, TAG_SEARCH_FRAGMENT);
					}
					themeStrategySerachFragment.textStr(stringTXT);
					transaction.show(themeStrategySerachFragment);
				} else {
					destClear.setVisibility(View.GONE);
					if (themeStrategyListFragment == null) {
						themeStrategyListFragment = new ThemeStrategyListFragment();
						transaction.add(R.id.frameContent, themeStrategyListFragment, TAG_LIST_FRAGMENT);
					}
					transaction.show(themeStrategyListFragment);
				}
				transaction.commit();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * Hides each fragment that has been created and skips the null ones, so the caller's single
	 * show call leaves one fragment visible.
	 */
	private void hideFragment(FragmentTransaction transaction) {
		if (themeStrategyListFragment != null) {
			transaction.hide(themeStrategyListFragment);
		}
		if (themeStrategySerachFragment != null) {
			transaction.hide(themeStrategySerachFragment);
		}

	}
}
