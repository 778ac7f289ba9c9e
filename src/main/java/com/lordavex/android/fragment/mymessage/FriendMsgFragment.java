/*
 * Hosts three child fragments (conversations, comments and likes) in one frame and switches
 * between them from three tab labels. Each fragment stays alive once created. A switch hides every
 * known fragment and shows the chosen one, adding it under its tag only the first time. Index 0 is
 * tvSend and the conversation list, 1 is tvReply and comments, 2 is tvlike and likes, and onClick
 * passes the same index to titleStyle and showFragment. The fragments are managed by
 * getChildFragmentManager, so they belong to this fragment.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.framework.android.fragment.BaseFragment;
import com.lordavex.android.R;
import com.lordavex.android.fragment.chattingfragment.ConversationListFragment;

public class FriendMsgFragment extends BaseFragment {
	@Bind(R.id.tvSend)
	TextView tvSend;
	@Bind(R.id.tvReply)
	TextView tvReply;
	@Bind(R.id.frameContent)
	FrameLayout frameContent;
	@Bind(R.id.tvlike)
	TextView tvlike;

	/**
	 * Each of these is null until its tab is first shown or found by tag in initFragment;
	 * hinderFragment skips the null ones.
	 */
	private ConversationListFragment conversationListFragment;
	private FriendMsgCommentFragment friendMsgCommentFragment;
	private FriendMsgLikeFragment friendMsgLikeFragment;

	/**
	 * The tags let initFragment find fragments the child manager already holds, so none is added
	 * twice.
	 */
	private static final String TAG_CONVERSATION = "conversation";
	private static final String TAG_COMMENT = "comment";
	private static final String TAG_LIKE = "like";

	private Activity myActivity;
	private View mainView;
	/**
	 * Set in onCreateView. titleStyle and the bound labels need it, so tab clicks only work once
	 * the view exists.
	 */
	private Resources resources;

	@Override
	public void onAttach(Activity activity) {
		myActivity = activity;
		super.onAttach(activity);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mainView = inflater.inflate(R.layout.friend_msg_fragment, null);
		ButterKnife.bind(this, mainView);
		resources = myActivity.getResources();
		initFragment();
		return mainView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	@OnClick({ R.id.tvReply, R.id.tvSend, R.id.tvlike })
	public void onClick(View msg) {
		// An id other than the three bound ones changes nothing.
		switch (msg.getId()) {
		case R.id.tvReply:// 点评
			titleStyle(1);
			showFragment(1);
			break;
		case R.id.tvSend:// 私信
			titleStyle(0);
			showFragment(0);
			break;
		case R.id.tvlike:// 赞
			titleStyle(2);
			showFragment(2);
			break;
		}
	}

	/**
	 * 初始化fragment，并且消息默认显示在 consersationFragment
	 */
	private void initFragment() {
		// The conversation tab is added at start unless it already exists. The other two are
		// added only when first selected.
		FragmentTransaction fragmentTransaction = getChildFragmentManager()
				.beginTransaction();
		// After re-creation the manager may already hold some fragments. Fetching them by tag
		// first lets hinderFragment hide each restored one before the conversation tab is shown.
		conversationListFragment = (ConversationListFragment) getChildFragmentManager()
				.findFragmentByTag(TAG_CONVERSATION);
		friendMsgCommentFragment = (FriendMsgCommentFragment) getChildFragmentManager()
				.findFragmentByTag(TAG_COMMENT);
		friendMsgLikeFragment = (FriendMsgLikeFragment) getChildFragmentManager()
				.findFragmentByTag(TAG_LIKE);
		hinderFragment(fragmentTransaction);
		if (conversationListFragment == null) {
			conversationListFragment = new ConversationListFragment();
			fragmentTransaction.add(R.id.frameContent, conversationListFragment,
					TAG_CONVERSATION);
		}
		fragmentTransaction.show(conversationListFragment);
		fragmentTransaction.commit();
	}

	/**
	 * 界面抬头的样式
	 */
	private void titleStyle(int i) {
		// The selected label gets the action_bar color and the other two get text_color_default;
		// any other value changes nothing. For example, 1 colors tvReply and resets tvSend and
		// tvlike.
		switch (i) {
		case 0:
			tvSend.setTextColor(resources.getColor(R.color.action_bar));
			tvReply.setTextColor(resources
					.getColor(R.color.text_color_default));
			tvlike.setTextColor(resources.getColor(R.color.text_color_default));
			break;

		case 1:
			tvSend.setTextColor(resources
					.getColor(R.color.text_color_default));
			tvReply.setTextColor(resources.getColor(R.color.action_bar));
			tvlike.setTextColor(resources.getColor(R.color.text_color_default));
			break;

		case 2:
			tvSend.setTextColor(resources
					.getColor(R.color.text_color_default));
			tvReply.setTextColor(resources
					.getColor(R.color.text_color_default));
			tvlike.setTextColor(resources.getColor(R.color.action_bar));
			break;
		default:
			break;
		}
	}

	/**
	 * 显示各种fragment
	 */
	private void showFragment(int num) {
		// Each switch is one transaction: hide all, add the chosen fragment if it is new, show it,
		// commit. For example, the first tap on likes, with only conversations existing, hides
		// conversations, adds a new FriendMsgLikeFragment under TAG_LIKE and shows it. A later tap
		// finds the field non-null and only shows it.
		FragmentTransaction fragmentTransaction = getChildFragmentManager()
				.beginTransaction();
		hinderFragment(fragmentTransaction);
		switch (num) {
		case 0:
			if (conversationListFragment == null) {
				conversationListFragment = new ConversationListFragment();
				fragmentTransaction
						.add(R.id.frameContent, conversationListFragment, TAG_CONVERSATION);
			}
			fragmentTransaction.show(conversationListFragment);
			break;

		case 1:
			if (friendMsgCommentFragment == null) {
				friendMsgCommentFragment = new FriendMsgCommentFragment();
				fragmentTransaction.add(R.id.frameContent,
						friendMsgCommentFragment, TAG_COMMENT);
			}
			fragmentTransaction.show(friendMsgCommentFragment);
			break;

		case 2:
			if (friendMsgLikeFragment == null) {
				friendMsgLikeFragment = new FriendMsgLikeFragment();
				fragmentTransaction
						.add(R.id.frameContent, friendMsgLikeFragment, TAG_LIKE);
			}
			fragmentTransaction.show(friendMsgLikeFragment);
			break;
		}
		fragmentTransaction.commit();
	}

	/**
	 * 隐含fragment
	 */
	private void hinderFragment(FragmentTransaction fragmentTransaction) {
		// Only fragments this instance already holds can be hidden; a null field has nothing in
		// the frame yet.
		if (conversationListFragment != null) {
			fragmentTransaction.hide(conversationListFragment);
		}
		if (friendMsgCommentFragment != null) {
			fragmentTransaction.hide(friendMsgCommentFragment);
		}
		if (friendMsgLikeFragment != null) {
			fragmentTransaction.hide(friendMsgLikeFragment);
		}
	}
}
