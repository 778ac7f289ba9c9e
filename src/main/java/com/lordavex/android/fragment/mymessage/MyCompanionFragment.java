/*
 * Shows a two-tab screen whose tabs swap child fragments inside one container. onCreateView
 * inflates the layout, binds the views and wires both tab labels to changePageStatus, then clicks
 * the first tab so tab 0 is selected on open. Each switch runs one child-fragment transaction: it
 * hides any existing tab fragment, recolors the labels and underline views, adds the selected
 * fragment under a fixed tag the first time it is needed, shows it and commits. The tab fragments
 * are kept in fields and also looked up by tag, so a tab already held by the child fragment
 * manager is reused instead of added again.
 */
package com.lordavex.android.fragment.mymessage;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.android.fragment.BaseFragment;
import com.lordavex.android.R;
import com.lordavex.android.fragment.companionfragment.TabsFragment1;
import com.lordavex.android.fragment.companionfragment.TabsFragment2;

public class MyCompanionFragment extends BaseFragment {

	@Bind(R.id.tv_one_tab)
	TextView						tvOneTab;
	@Bind(R.id.tv_two_tab)
	TextView						tvTwoTab;
	@Bind(R.id.tabs)
	LinearLayout					tabs;
	@Bind(R.id.tv_one_line)
	TextView						tvOneLine;
	@Bind(R.id.tv_two_line)
	TextView						tvTwoLine;
	@Bind(R.id.fragment_container)
	FrameLayout						fragmentContainer;

	private View					mainView;
	private Activity				myActivity;

	private TabsFragment1			TabsFragment1;
	private TabsFragment2			TabsFragment2;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mainView = inflater.inflate(R.layout.my_companion_fragment, null);
		ButterKnife.bind(this, mainView);
		initListener();
		return mainView;
	}

	@Override
	public void onAttach(Activity activity) {
		myActivity = activity;
		super.onAttach(activity);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears only the bound views; the two tab fragment fields keep their values for the next
		// time the view is created.
		ButterKnife.unbind(this);
	}

	/**
	 * 点击事件
	 */
	private void initListener() {

		tvOneTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				changePageStatus(0);
			}
		});
		tvTwoTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				changePageStatus(1);
			}
		});

		// Performing the click runs the same path as a user tap, so changePageStatus(0) sets the
		// initial colors, underline and fragment.
		tvOneTab.performClick();
	}

	private void changePageStatus(int index) {
		// 设置各字体颜色
		setTextColor(index);
	}

	/**
	 * 设置各字体颜色
	 */
	private void setTextColor(int index) {
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		// Reuses tab fragments that the child fragment manager restored after recreation.
		if (TabsFragment1 == null) {
			TabsFragment1 = (TabsFragment1) getChildFragmentManager().findFragmentByTag("tab1");
		}
		if (TabsFragment2 == null) {
			TabsFragment2 = (TabsFragment2) getChildFragmentManager().findFragmentByTag("tab2");
		}
		hideFragment(transaction);
		Resources res = getResources();
		// An index other than 0 or 1 still hides both fragments and commits, which leaves the
		// container showing nothing.
		switch (index) {
			case 0:
				tvOneTab.setTextColor(res.getColor(R.color.text_color_green));
				tvTwoTab.setTextColor(res.getColor(R.color.text_color_gray));
				tvOneLine.setVisibility(View.VISIBLE);
				tvTwoLine.setVisibility(View.INVISIBLE);
				if (TabsFragment1 == null) {
					TabsFragment1 = new TabsFragment1();
					// The tag must match the one looked up above; otherwise a restored fragment
					// would not be found and a second copy would be added.
					transaction.add(R.id.fragment_container, TabsFragment1, "tab1");
				}
				transaction.show(TabsFragment1);
				break;
			case 1:
				tvOneTab.setTextColor(res.getColor(R.color.text_color_gray));
				tvTwoTab.setTextColor(res.getColor(R.color.text_color_green));
				tvOneLine.setVisibility(View.INVISIBLE);
				tvTwoLine.setVisibility(View.VISIBLE);
				if (TabsFragment2 == null) {
					TabsFragment2 = new TabsFragment2();
					transaction.add(R.id.fragment_container, TabsFragment2, "tab2");
				}
				transaction.show(TabsFragment2);
				break;
			default:
				break;
		}
		transaction.commit();
	}

	private void hideFragment(FragmentTransaction transaction) {
		if (TabsFragment1 != null) {
			transaction.hide(TabsFragment1);
		}
		if (TabsFragment2 != null) {
			transaction.hide(TabsFragment2);
		}
	}

}
