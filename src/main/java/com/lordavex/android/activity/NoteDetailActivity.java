/*
 * Shows one note fetched by id: author, time, place, text, tags and a grid of one to nine images,
 * plus a single-page comment pager, a like bar and a comment input with an expression panel.
 * onCreate binds views, copies the intent extras into fields, builds the pager and asks
 * NoteDetailRepository to load the note. Both repositories report back through OnMessageResponse,
 * which dispatches on the request url to fillNoteDetail, fillFavours or the like and comment
 * updates. The ids read once from the intent are sent with every comment. NoteDetailFragment
 * reports the comment total and reply requests back through handler.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.listener.OnResponseListener;
import com.framework.android.util.DensityUtil;
import com.framework.android.util.ScreenUtil;
import com.framework.android.util.ToastUtil;
import com.framework.android.util.ViewUtil;
import com.framework.android.view.PagerSlidingTabStrip;
import com.framework.android.view.ProgressLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.constant.MessageType;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.data.repository.NoteCommentRepository;
import com.lordavex.android.data.repository.NoteDetailRepository;
import com.lordavex.android.fragment.community.ExpressionFragmentTwo;
import com.lordavex.android.fragment.community.NoteDetailFragment;
import com.lordavex.android.model.FILTER;
import com.lordavex.android.model.community.NOTE_FAVOURS;
import com.lordavex.android.tool.ShareUtil;
import com.lordavex.android.view.RoundImageView;
import com.lordavex.android.view.StickyNavLayout;
import com.lordavex.android.view.community.RightFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as touch listener for the comment input and viewClick, and as response listener for both
 * repositories, so every network result for this screen arrives in OnMessageResponse or
 * OnNetWorkError.
 */
public class NoteDetailActivity extends BaseActivity implements View.OnTouchListener, OnResponseListener {
	private NoteDetailPagerAdapter pagerAdapter;
	private Window window;
	/**
	 * The shared ImageLoader instance loads the avatar, the note images and the likers' avatars.
	 */
	private final ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * These two lists are the same objects the pager adapter keeps, so they must stay equal in
	 * length. getCount reads titles while getItem reads fragments.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private ExpressionFragmentTwo expressionFragment;
	/**
	 * msgId is the note id from the "msg_id" extra, 0 when absent. showState 1 makes
	 * autoShowComment open the input after each detail fill.
	 */
	private int msgId, showState;
	private NoteDetailFragment noteDetailFragment;
	/**
	 * May be null. hideCommentInput, showMoreMenu and showMoreMenuWithKeyboard check it before
	 * using it.
	 */
	InputMethodManager inputMethodManager;
	NoteDetailRepository noteRepository;
	private NoteCommentRepository commentRepository;
	private ArrayList<String> titles = new ArrayList<String>();
	Resources resources;
	/**
	 * Both default to -1 and are passed unchanged to every sendComment call. They are set only
	 * from the intent, so they apply to all comments sent from this screen.
	 */
	int commentId = -1;
	int replyCommentId = -1;
	/**
	 * userName drives the input hint. commenter is kept as text but parsed with Integer.parseInt
	 * on each send, so it must hold a decimal integer; readIntentExtras puts "-1" in it when the
	 * extra is missing or empty.
	 */
	String userName, commenter = "-1";

	@Bind(R.id.backIconImageView)
	ImageView backIconImageView;

	@Bind(R.id.logoImageView)
	ImageView logoImageView;

	/**
	 * One handler covers all twelve clickable ids, and the switch on the view id picks the action.
	 * A new entry must be added both to the annotation list and as a case here.
	 */
	@OnClick({ R.id.logoLayout, R.id.rightImageView, R.id.linearShare, R.id.linearComment, R.id.linearFavour,
			R.id.linearClickStrategy, R.id.linearClickGoods, R.id.tvComment, R.id.jmui_add_file_btn,
			R.id.jmui_send_msg_btn, R.id.tvCy, R.id.tvQz })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.logoLayout:
			finish();
			break;
		case R.id.rightImageView:
			showPopupMenu();
			break;
		case R.id.linearShare:
			// Shares fixed text, title and address through ShareUtil; nothing from the loaded note
			// is included.
			ShareUtil.share(this, "分享内容", "", "分享标题", "http://m.tripapp.example");
			break;
		case R.id.linearComment:
			// Clearing userName makes showCommentInput show the generic hint. commentId, commenter
			// and replyCommentId keep their intent values and are still sent with this comment.
			userName = "";
			showCommentInput();
			break;
		case R.id.linearFavour:
			// Sends the like request, then re-requests the note detail. The icon and label change
			// only when the NOTE_FAVOUR response reaches OnMessageResponse.
			requestFavour();
			requestFavourStatus();
			break;
		case R.id.linearClickStrategy:
			// noteDetail is dereferenced without a null check, so this tap needs a loaded note. A
			// null or empty dest_id shows a toast and opens nothing.
			if (TextUtils.isEmpty(noteRepository.noteDetail.getDest_id())) {
				ToastUtil.show("暂无相关攻略!");
				break;
			}
			// Request code 1000 is passed with the destination id and an empty final argument.
			StrategyDataActivity.startActivityForResult(this, 1000, noteRepository.noteDetail.getDest_id(), "");
			break;
		case R.id.linearClickGoods: {
			if (TextUtils.isEmpty(noteRepository.noteDetail.getDest_id())) {
				ToastUtil.show("暂无相关商品!");
				break;
			}
			// The destination id is wrapped in a FILTER and passed to the product list as its JSON
			// text.
			FILTER filter = new FILTER();
			filter.dest_id = noteRepository.noteDetail.getDest_id();
			try {
				ProductListActivity.startActivityForResult(this, -1, filter.toJson().toString());
			} catch (JSONException e) {
				// If serializing the filter fails, the stack trace is printed and no screen opens.
				e.printStackTrace();
			}
			break;
		}
		case R.id.tvComment:
			// Page 0 is the only page, the comments fragment added in initFragments.
			setCurrentPage(0);
			break;
		case R.id.jmui_add_file_btn:
			// The add button toggles between the two panels. If the more menu is open, it switches
			// to the keyboard. Otherwise it opens the menu, which hides the keyboard, and keeps
			// focus in the input.
			if (jmuiMoreMenu.getVisibility() == View.VISIBLE) {
				showMoreMenuWithKeyboard();
			} else {
				showMoreMenu();
				jmuiChatInputEt.requestFocus();
			}
			break;
		case R.id.jmui_send_msg_btn:
			// Hiding first leaves the text untouched, because hideCommentInput only changes
			// visibility and the keyboard. sendComment then reads the typed text; showCommentInput
			// clears it the next time it opens.
			hideCommentInput();
			sendComment();
			break;
		case R.id.tvCy:
			// selectTab(0) only hides the expression panel; selectTab(1) on tvQz shows it.
			selectTab(0);
			break;
		case R.id.tvQz:
			selectTab(1);
			break;
		}
	}

	@Bind(R.id.actionBar)
	RelativeLayout actionBar;

	@Bind(R.id.title)
	TextView title;

	@Bind(R.id.rightImageView)
	ImageView rightImageView;

	@Bind(R.id.logoLayout)
	RelativeLayout logoLayout;

	@Bind(R.id.linearShare)
	LinearLayout linearShare;

	@Bind(R.id.tvComment)
	TextView tvComment;

	@Bind(R.id.tvCommentsTotal)
	TextView tvCommentsTotal;

	@Bind(R.id.linearComment)
	LinearLayout linearComment;

	@Bind(R.id.tvFavourCount)
	TextView tvFavourCount;

	@Bind(R.id.ivIsFavour)
	ImageView ivIsFavour;

	@Bind(R.id.tvCommentNumber)
	TextView tvCommentNumber;

	@Bind(R.id.linearFavour)
	LinearLayout linearFavour;

	@Bind(R.id.tvCreateTime)
	TextView tvCreateTime;

	@Bind(R.id.ivComment)
	ImageView ivComment;

	@Bind(R.id.tvUserName)
	TextView tvUserName;

	@Bind(R.id.tvDestName)
	TextView tvDestName;

	@Bind(R.id.stickyNavLayout)
	StickyNavLayout stickyNavLayout;

	@Bind(R.id.frameContent)
	FrameLayout frameContent;

	@Bind(R.id.flowTags)
	RightFlowLayout flowTags;

	@Bind(R.id.viewLine1)
	View viewLine1;
	@Bind(R.id.linearClickStrategy)
	LinearLayout linearClickStrategy;
	@Bind(R.id.ivIcon)
	RoundImageView ivIcon;

	@Bind(R.id.tvContent)
	TextView tvContent;

	@Bind(R.id.linearClickGoods)
	LinearLayout linearClickGoods;

	@Bind(R.id.relativeMain)
	RelativeLayout relativeMain;

	@Bind(R.id.linearImgContent)
	LinearLayout linearImgContent;

	@Bind(R.id.linear1)
	LinearLayout linear1;

	/**
	 * Created on first use in showPopupMenu and reused for every later call.
	 */
	PopupWindow popupWindow;

	@Bind(R.id.linearClickSelect)
	LinearLayout linearClickSelect;

	@Bind(R.id.id_stickynavlayout_topview)
	ScrollView idStickynavlayoutTopview;

	@Bind(R.id.id_stickynavlayout_indicator)
	PagerSlidingTabStrip idStickynavlayoutIndicator;

	@Bind(R.id.linearTabs)
	LinearLayout linearTabs;

	@Bind(R.id.relativeTabs)
	RelativeLayout relativeTabs;

	@Bind(R.id.jmui_chat_input_et)
	EditText jmuiChatInputEt;
	@Bind(R.id.jmui_add_file_btn)
	ImageButton jmuiAddFileBtn;
	@Bind(R.id.jmui_send_msg_btn)
	TextView jmuiSendMsgBtn;

	@Bind(R.id.jmui_more_menu)
	LinearLayout jmuiMoreMenu;

	@Bind(R.id.jmui_send_msg_layout)
	LinearLayout jmuiSendMsgLayout;

	@Bind(R.id.viewClick)
	View viewClick;

	@Bind(R.id.tvCy)
	TextView tvCy;

	@Bind(R.id.tvQz)
	TextView tvQz;

	/**
	 * Messages come from NoteDetailFragment, which receives this handler in initFragments. What 2
	 * carries the comment total under "commentsTotal". Any other message is a reply: obj must be
	 * a String or the cast throws, arg1 becomes the first argument of reply, and the note's msgId
	 * the second.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 2) {
				tvCommentsTotal.setText(msg.getData().getString("commentsTotal"));
				return;
			}
			sendReply(msg.arg1, (String) msg.obj);
		}
	};

	/**
	 * Each message's obj, converted with toString, is sent as a whole comment with the same ids as
	 * typed comments. A message with a null obj throws. This handler reaches the fragment only
	 * when selectTab creates the fragment itself.
	 */
	private Handler expressionHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			sendCommentText(msg.obj.toString());
		}
	};

	/**
	 * Launches NoteDetailActivity2 for a result. The extras use the keys that readIntentExtras
	 * reads, so only msg_id and showState are set and the other fields fall back to their
	 * defaults.
	 */
	public static void startNoteDetail(Activity activity, int requestCode, int msgId, int showState) {
		Intent intent = new Intent(activity, NoteDetailActivity2.class);
		intent.putExtra("msg_id", msgId);
		intent.putExtra("showState", showState);
		activity.startActivityForResult(intent, requestCode);
	}

	public static void startNoteDetailWithComment(Activity activity, int requestCode, int msgId, String userName,
			int commentId, String commenter, int showState) {
		Intent intent = new Intent(activity, NoteDetailActivity2.class);
		intent.putExtra("msg_id", msgId);
		intent.putExtra("showState", showState);
		intent.putExtra("userName", userName);
		intent.putExtra("comment_id", commentId);
		intent.putExtra("commenter", commenter);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Adds reply_comment_id to the startNoteDetailWithComment extras, so comments sent from the
	 * opened screen carry all three ids.
	 */
	public static void startNoteDetailWithReply(Activity activity, int requestCode, int msgId, String userName,
			int commentId, String commenter, int replyCommentId, int showState) {
		Intent intent = new Intent(activity, NoteDetailActivity2.class);
		intent.putExtra("msg_id", msgId);
		intent.putExtra("showState", showState);
		intent.putExtra("userName", userName);
		intent.putExtra("comment_id", commentId);
		intent.putExtra("commenter", commenter);
		intent.putExtra("reply_comment_id", replyCommentId);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * The order matters. Views are bound before any field is touched. Repositories exist before
	 * setLoadingDialog uses noteRepository. msgId is read before initFragments puts it into the
	 * fragment's arguments. The lists are filled before the adapter wraps them, and the pager has
	 * its adapter before the indicator attaches to it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_note_detail);
		// Assigns every @Bind field and the onClick listeners; every later step reads those
		// fields.
		ButterKnife.bind(this);

		initDataRepositories();
		readIntentExtras();
		initTitle();
		initViews();
		initFragments();
		initPagerAdapter();
		initIndicator();
		initListeners();
		// The expression fragment is added to frameContent here, before selectTab can hide or show
		// it.
		initExpressionFragment();

		// Despite its name, setLoadingDialog starts noteRepository.loadNote with the dialog.
		// requestNoteDetail then calls refreshNote, so two requests go out for the same msgId.
		setLoadingDialog(SweetAlertDialog.getSweetAlertDialog(this));
		requestNoteDetail();
	}

	final void showCommentInput() {
		linearClickSelect.setVisibility(View.GONE);
		jmuiSendMsgLayout.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(userName))
			jmuiChatInputEt.setHint("@" + userName + ":");
		else
			jmuiChatInputEt.setHint("\t我也来说两句...");
		jmuiChatInputEt.setText("");
	}

	/**
	 * Reverses showCommentInput. The soft input mode is set to keep the keyboard hidden and pan
	 * the window. The more menu is closed only when the input manager is available.
	 */
	final void hideCommentInput() {
		linearClickSelect.setVisibility(View.VISIBLE);
		jmuiSendMsgLayout.setVisibility(View.GONE);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		if (inputMethodManager != null) {
			inputMethodManager.hideSoftInputFromWindow(jmuiChatInputEt.getWindowToken(), 0);
			if (jmuiMoreMenu.getVisibility() == View.VISIBLE)
				jmuiMoreMenu.setVisibility(View.GONE);
		}
	}

	/**
	 * Both repositories register this activity, so their responses share one callback and are told
	 * apart only by url.
	 */
	private void initDataRepositories() {
		noteRepository = new NoteDetailRepository(this);
		noteRepository.addResponseListener(this);
		commentRepository = new NoteCommentRepository(this);
		commentRepository.addResponseListener(this);
	}

	/**
	 * Defaults: msg_id 0, showState 0, comment_id and reply_comment_id -1, userName null. A
	 * missing or empty commenter becomes "-1", so Integer.parseInt in the send methods succeeds.
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		msgId = intent.getIntExtra("msg_id", 0);
		showState = intent.getIntExtra("showState", 0);
		userName = intent.getStringExtra("userName");
		commentId = intent.getIntExtra("comment_id", -1);
		commenter = intent.getStringExtra("commenter");
		if (TextUtils.isEmpty(commenter)) {
			commenter = "-1";
		}
		replyCommentId = intent.getIntExtra("reply_comment_id", -1);
	}

	private void initTitle() {
		title.setText("详情");
	}

	/**
	 * Stores resources, window and the input manager for later use. hideCommentInput and the
	 * more-menu methods dereference window, so they need this step to have run.
	 */
	private void initViews() {
		resources = getResources();
		window = getWindow();
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		// The screen stays in the loading state until fillNoteDetail shows content or the empty
		// view, or OnNetWorkError shows the error view.
		progressLayout.showLoading();
		// The reload button calls setLoadingDialog with a fresh dialog, which starts
		// noteRepository.loadNote for the same msgId again.
		findViewById(R.id.reload).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setLoadingDialog(SweetAlertDialog.getSweetAlertDialog(NoteDetailActivity.this));
			}
		});

		// Only the multi-line flag is set, with no input class bits.
		jmuiChatInputEt.setInputType(EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE);
	}

	/**
	 * Both lists are cleared and refilled, so repeated calls never add duplicate pages. The
	 * fragment is created, given msg_id and given the handler only the first time; later calls
	 * reuse it.
	 */
	private void initFragments() {
		fragments.clear();
		titles.clear();
		if (noteDetailFragment == null) {
			noteDetailFragment = new NoteDetailFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("msg_id", msgId);
			noteDetailFragment.setArguments(bundle);
			noteDetailFragment.setHandler(handler);
		}
		// One title and one fragment, so the pager's count is 1 and every position maps to the
		// comments fragment.
		titles.add("评论");
		fragments.add(noteDetailFragment);
	}

	/**
	 * Expands the tabs to fill the width, keeps titles in their own case, colors the indicator and
	 * hides the dividers. setViewPager uses the pager after initPagerAdapter has given it the
	 * adapter.
	 */
	private void initIndicator() {
		idStickynavlayoutIndicator.setAllCaps(false);
		idStickynavlayoutIndicator.setShouldExpand(true);
		idStickynavlayoutIndicator.setViewPager(idStickynavlayoutViewpager);
		idStickynavlayoutIndicator.setIndicatorColorResource(R.color.action_bar);
		idStickynavlayoutIndicator.setIndicatorHeight(8);
		idStickynavlayoutIndicator.setUnderlineHeight(8);
		idStickynavlayoutIndicator.setDividerColor(getResources().getColor(R.color.transparent));
	}

	private void setCurrentPage(int position) {
		idStickynavlayoutViewpager.setCurrentItem(position);
	}

	/**
	 * The adapter keeps references to fragments and titles rather than copies, so later edits to
	 * those lists change what it reports.
	 */
	private void initPagerAdapter() {
		pagerAdapter = new NoteDetailPagerAdapter(getSupportFragmentManager(), fragments, titles);
		idStickynavlayoutViewpager.setAdapter(pagerAdapter);
	}

	/**
	 * onPageSelected sets the already-selected page again; the scroll callbacks do nothing.
	 */
	private void initListeners() {
		idStickynavlayoutViewpager.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int position) {
				setCurrentPage(position);
			}
		});

		// The input and viewClick share one onTouch, which tells them apart by view id.
		jmuiChatInputEt.setOnTouchListener(this);
		viewClick.setOnTouchListener(this);
	}

	@Bind(R.id.id_stickynavlayout_viewpager)
	ViewPager idStickynavlayoutViewpager;

	@Bind(R.id.progressLayout)
	ProgressLayout progressLayout;

	/**
	 * only for auto start comment
	 */
	private void autoShowComment() {
		// Called at the end of each fillNoteDetail. With showState 1, every detail response
		// reopens the input and scrolls to the tabs, including the refresh that follows a like.
		if (showState == 1) {
			showCommentInput();
			stickyNavLayout.scrollToTabs();
		}
	}

	private void setLoadingDialog(SweetAlertDialog dialog) {
		noteRepository.loadNote(msgId, dialog);
	}

	private void requestNoteDetail() {
		noteRepository.refreshNote(msgId);
	}

	/**
	 * The typed text is trimmed, so leading and trailing spaces are not sent. The second argument
	 * is always 1. commenter "-1" parses to -1, while a non-numeric commenter throws
	 * NumberFormatException here.
	 */
	private void sendComment() {
		noteRepository.sendComment(msgId, 1, jmuiChatInputEt.getText().toString().trim(), commentId,
				Integer.parseInt(commenter), replyCommentId);
	}

	/**
	 * @param content
	 *            评论内容
	 */
	private void sendCommentText(String content) {
		// Unlike sendComment, the content is sent untrimmed; the ids and the fixed 1 are the same.
		noteRepository.sendComment(msgId, 1, content, commentId, Integer.parseInt(commenter), replyCommentId);
	}

	/**
	 * The parameter msgId hides the field. The incoming value is passed first and the note's own
	 * id, this.msgId, second.
	 */
	final void sendReply(int msgId, String msg) {
		commentRepository.reply(msgId, this.msgId, msg);
	}

	private void requestFavour() {
		commentRepository.favour(msgId);
	}

	/**
	 * Re-fetches the note, which then arrives through OnMessageResponse as a NOTE_DETAIL response.
	 */
	private void requestFavourStatus() {
		noteRepository.refreshNote(msgId);
	}

	/**
	 * url must be non-null because equals is called on it. A url matching none of the five types
	 * is ignored. Each branch reads state the repository has already stored, rather than jo.
	 */
	@Override
	public void OnMessageResponse(String url, final JSONObject jo, boolean isSampleData) throws JSONException {
		if (url.equals(MessageType.NOTE_DETAIL)) {
			fillNoteDetail();
		} else if (url.equals(MessageType.NOTE_FAVOUR_LIST)) {
			fillFavours();
		} else if (url.equals(MessageType.NOTE_COMMENT)) {// 评论
			ToastUtil.show("评论成功");
			// Reloads the fragment's comment list so the new comment shows.
			noteDetailFragment.refreshComments();
		} else if (url.equals(MessageType.NOTE_FAVOUR)) {// 点赞
			// Switches to the liked icon and label, then re-fetches the detail so the rest of the
			// screen matches the server.
			ivIsFavour.setImageResource(R.drawable.appicon20160627_6);
			tvFavourCount.setText("已赞");
			tvFavourCount.setTextColor(resources.getColor(R.color.action_bar));
			requestNoteDetail();
		} else if (url.equals(MessageType.NOTE_CANCEL_FAVOUR)) {// 取消点赞
			// Switches back to the plain icon, label and gray color, then re-fetches the detail.
			ivIsFavour.setImageResource(R.drawable.appicon20160627_3);
			tvFavourCount.setText("赞");
			tvFavourCount.setTextColor(resources.getColor(R.color.gray_color));
			requestNoteDetail();
		}
	}

	@Override
	public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
			throws JSONException {
		// The error view replaces loading or empty states only. Once content is shown, a failed
		// later request, such as a like, leaves the page as it is.
		if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
			progressLayout.showError();
		}
	}

	/**
	 * Fills the header from noteRepository.noteDetail. With a null detail it shows the empty view
	 * instead. In both cases it ends by hiding the input row and letting autoShowComment reopen
	 * it.
	 */
	private void fillNoteDetail() {
		if (noteRepository.noteDetail != null) {
			imageLoader.displayImage(noteRepository.noteDetail.getIcon(), ivIcon, LordavexApplication.avatar_options);
			tvUserName.setText(noteRepository.noteDetail.getUser_name());
			tvCreateTime.setText(noteRepository.noteDetail.timeFormat);
			tvDestName.setText(noteRepository.noteDetail.getDest_name());
			tvContent.setText(noteRepository.noteDetail.getContent());
			LayoutInflater layoutInflater = getLayoutInflater();
			// Both containers are emptied first, so a refresh after a like or comment replaces the
			// tags and images instead of adding a second copy.
			flowTags.removeAllViews();
			linearImgContent.removeAllViews();
			// tagsStr must be non-null. Each tag gets its own inflated view.
			for (String s : noteRepository.noteDetail.tagsStr) {
				View v = layoutInflater.inflate(R.layout.note_detail_flow_tag, null);
				TextView tvTag = (TextView) v.findViewById(R.id.tvTag);
				tvTag.setText(s);
				flowTags.addView(v);
			}

			// Each image count from 1 to 9 has its own layout and row heights. Any other count,
			// including 0, adds no image block.
			if (noteRepository.noteDetail.imgsStr.length == 1) {
				View view = layoutInflater.inflate(R.layout.home_page_image_1, null);
				ImageView ivImg = (ImageView) view.findViewById(R.id.ivImg1);
				imageLoader.displayImage(noteRepository.noteDetail.imgsStr[0], ivImg, LordavexApplication.icon_options);

				// The computed value sets the height of linearContent. For example, with a screen
				// width of 1080 and dip2px(this, 30) returning 90, (1080 - 90) *
				// 0.6550724637681159 = 648.52, cast to 648.
				int width = (int) ((ScreenUtil.getScreenWidth() - DensityUtil.dip2px(this, 30)) * 0.6550724637681159);
				ViewUtil.setHeight(this, (LinearLayout) view.findViewById(R.id.linearContent), width);
				linearImgContent.addView(view);

				ivImg.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The list is built from imgsStr when the image is tapped, so the browser
						// gets the current array. The index passed matches this image's position.
						ArrayList<String> imgList = new ArrayList<String>(Arrays.asList(noteRepository.noteDetail.imgsStr));
						MyImgBrower.startMyImgBrower(NoteDetailActivity.this, imgList, 0);
					}
				});
			} else if (noteRepository.noteDetail.imgsStr.length == 2) {
				View view = layoutInflater.inflate(R.layout.home_page_image_2, null);
				ImageView ivImg1 = (ImageView) view.findViewById(R.id.ivImg1);
				ImageView ivImg2 = (ImageView) view.findViewById(R.id.ivImg2);

				imageLoader.displayImage(noteRepository.noteDetail.imgsStr[0], ivImg1, LordavexApplication.icon_options);
				imageLoader.displayImage(noteRepository.noteDetail.imgsStr[1], ivImg2, LordavexApplication.icon_options);

				// Row height is a third of the screen width minus 50 dp. With a width of 1080 and
				// 150 px for 50 dp, (1080 - 150) / 3 = 310.
				int width = (ScreenUtil.getScreenWidth() - DensityUtil.dip2px(this, 50)) / 3;
				ViewUtil.setHeight(this, (LinearLayout) view.findViewById(R.id.linearContent), width);

				linearImgContent.addView(view);
				ivImg1.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ArrayList<String> imgList = new ArrayList<String>(Arrays.asList(noteRepository.noteDetail.imgsStr));
						MyImgBrower.startMyImgBrower(NoteDetailActivity.this, imgList, 0);
					}
				});
				ivImg2.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ArrayList<String> imgList = new ArrayList<String>(Arrays.asList(noteRepository.noteDetail.imgsStr));
						MyImgBrower.startMyImgBrower(NoteDetailActivity.this, imgList, 1);
					}
				});
			} else if (noteRepository.noteDetail.imgsStr.length == 3) {
				View view = layoutInflater.inflate(R.layout.home_page_image_3, null);
				ImageView ivImg1 = (ImageView) view.findViewById(R.id.ivImg1);
				ImageView ivImg2 = (ImageView) view.findViewById(R.id.ivImg2);
				ImageView ivImg3 = (ImageView) view.findViewById(R.id.ivImg3);

				imageLoader.displayImage(noteRepository.noteDetail.imgsStr[0], ivImg1, LordavexApplication.icon_options);
				imageLoader.displayImage(noteRepository.noteDetail.imgsStr[1], ivImg2, LordavexApplication.icon_options);
				imageLoader.displayImage(noteRepository.noteDetail.imgsStr[2], ivImg3, LordavexApplication.icon_options);

				// With a width of 1080 and 120 px for 40 dp, (1080 - 120) * 0.6594202898550725 =
				// 633.04, giving 633.
				int width = (int) ((ScreenUtil.getScreenWidth() - DensityUtil.dip2px(this, 40)) * 0.6594202898550725);
				ViewUtil.setHeight(this, (LinearLayout) view.findViewById(R.id.linearContent), width);
				linearImgContent.addView(view);
				ivImg1.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ArrayList<String> imgList = new ArrayList<String>(Arrays.asList(noteRepository.noteDetail.imgsStr));
						MyImgBrower.startMyImgBrower(NoteDetailActivity.this, imgList, 0);
					}
				});
				ivImg2.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ArrayList<String> imgList = new ArrayList<String>(Arrays.asList(noteRepository.noteDetail.imgsStr));
						MyImgBrower.startMyImgBrower(NoteDetailActivity.this, imgList, 1);
					}
				});
				ivImg3.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ArrayList<String> imgList = new ArrayList<String>(Arrays.asList(noteRepository.noteDetail.imgsStr));
						MyImgBrower.startMyImgBrower(NoteDetailActivity.this, imgList, 2);
					}
				});
			} else if (noteRepository.noteDetail.imgsStr.length == 4) {
				View view = layoutInflater.inflate(R.layout.home_page_image_4, null);
				ImageView ivImg1 = (ImageView) view.findViewById(R.id.ivImg1);
				ImageView ivImg2 = (ImageView) view.findViewById(R.id.ivImg2);
				ImageView ivImg3 = (ImageView) view.findViewById(R.id.ivImg3);
				ImageView ivImg4 = (ImageView) view.findViewById(R.id.ivImg4);

				imageLoader.displayImage(noteRepository.noteDetail.imgsStr[0], ivImg1, LordavexApplication.icon_options);
				imageLoader.displayImage(noteRepository.noteDetail.imgsStr[1], ivImg2, LordavexApplication.icon_options);
				imageLoader.displayImage(noteRepository.noteDetail.imgsStr[2], ivImg3, LordavexApplication.icon_options);
				imageLoader.displayImage(noteRepository.noteDetail.imgsStr[3], ivImg4, LordavexApplication.icon_options);

				// With a width of 1080 and 120 px for 40 dp, 960 * 0.744927536231884 = 715.13,
				// giving 715.
				int width = (int) ((ScreenUtil.getScreenWidth() - DensityUtil.dip2px(this, 40)) * 0.744927536231884);
				ViewUtil.setHeight(this, (LinearLayout) view.findViewById(R.id.linearContent), width);

				linearImgContent.addView(view);
				ivImg1.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ArrayList<String> imgList = new ArrayList<String>(Arrays.asList(noteRepository.noteDetail.imgsStr));
						MyImgBrower.startMyImgBrower(NoteDetailActivity.this, imgList, 0);
					}
				});
				ivImg2.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ArrayList<String> imgList = new ArrayList<String>(Arrays.asList(noteRepository.noteDetail.imgsStr));
						MyImgBrower.startMyImgBrower(NoteDetailActivity.this, imgList, 1);
					}
				});
				ivImg3.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ArrayList<String> imgList = new ArrayList<String>(Arrays.asList(noteRepository.noteDetail.imgsStr));
						MyImgBrower.startMyImgBrower(NoteDetailActivity.this, imgList, 2);
					}
				});
				ivImg4.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ArrayList<String> imgList = new ArrayList<String>(Arrays.asList(noteRepository.noteDetail.imgsStr));
						MyImgBrower.startMyImgBrower(NoteDetailActivity.this, imgList, 3);
					}
				});
			} else if (noteRepository.noteDetail.imgsStr.length == 5) {
				View view = layoutInflater.inflate(R.layout.home_page_image_5, null);
				ImageView ivImg1 = (ImageView) view.findViewById(R.id.ivImg1);
				ImageView ivImg2 = (ImageView) view.findViewById(R.id.ivImg2);
				ImageView ivImg3 = (ImageView) view.findViewById(R.id.ivImg3);
				ImageView ivImg4 = (ImageView) view.findViewById(R.id.ivImg4);
				ImageView ivImg5 = (ImageView) view.findViewById(R.id.ivImg5);

				imageLoader.displayImage(noteRepository.noteDetail.imgsStr[0], ivImg1, LordavexApplication.icon_options);
				imageLoader.displayImage(noteRepository.noteDetail.imgsStr[1], ivImg2, LordavexApplication.icon_options);
				imageLoader.displayImage(noteRepository.noteDetail.imgsStr[2], ivImg3, LordavexApplication.icon_options);
				imageLoader.displayImage(noteRepository.noteDetail.imgsStr[3], ivImg4, LordavexApplication.icon_options);
				imageLoader.displayImage(noteRepository.noteDetail.imgsStr[4], ivImg5, LordavexApplication.icon_options);

				// Both rows share one height, (width - 50 dp) / 3; 310 for a width of 1080 at 3 px
				// per dp.
				int width = (ScreenUtil.getScreenWidth() - DensityUtil.dip2px(this, 50)) / 3;
				ViewUtil.setHeight(this, (LinearLayout) view.findViewById(R.id.linearContent1), width);
				ViewUtil.setHeight(this, (LinearLayout) view.findViewById(R.id.linearContent2), width);

				linearImgContent.addView(view);
				ivImg1.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ArrayList<String> imgList = new ArrayList<String>(Arrays.asList(noteRepository.noteDetail.imgsStr));
						MyImgBrower.startMyImgBrower(NoteDetailActivity.this, imgList, 0);
					}
				});
				ivImg2.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ArrayList<String> imgList = new ArrayList<String>(Arrays.asList(noteRepository.noteDetail.imgsStr));
						MyImgBrower.startMyImgBrower(NoteDetailActivity.this, imgList, 1);
					}
				});
				ivImg3.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ArrayList<String> imgList = new ArrayList<String>(Arrays.asList(noteRepository.noteDetail.imgsStr));
						MyImgBrower.startMyImgBrower(NoteDetailActivity.this, imgList, 2);
					}
				});
				ivImg4.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ArrayList<String> imgList = new ArrayList<String>(Arrays.asList(noteRepository.noteDetail.imgsStr));
						MyImgBrower.startMyImgBrower(NoteDetailActivity.this, imgList, 3);
					}
				});
				ivImg5.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ArrayList<String> imgList = new ArrayList<String>(Arrays.asList(noteRepository.noteDetail.imgsStr));
						MyImgBrower.startMyImgBrower(NoteDetailActivity.this, imgList, 4);
					}
				});
			} else if (noteRepository.noteDetail.imgsStr.length == 6) {
				View view = layoutInflater.inflate(R.layout.home_page_image_6, null);
				ImageView ivImg1 = (ImageView) view.findViewById(R.id.ivImg1);
				ImageView ivImg2 = (ImageView) view.findViewById(R.id.ivImg2);
				ImageView ivImg3 = (ImageView) view.findViewById(R.id.ivImg3);
				ImageView ivImg4 = (ImageView) view.findViewById(R.id.ivImg4);
				ImageView ivImg5 = (ImageView) view.findViewById(R.id.ivImg5);
				ImageView ivImg6 = (ImageView) view.findViewById(R.id.ivImg6);

				imageLoader.displayImage(noteRepository.noteDetail.imgsStr[0], ivImg1, LordavexApplication.icon_options);
				imageLoader.displayImage(noteRepository.noteDetail.imgsStr[1], ivImg2, LordavexApplication.icon_options);
				imageLoader.displayImage(noteRepository.noteDetail.imgsStr[2], ivImg3, LordavexApplication.icon_options);
				imageLoader.displayImage(noteRepository.noteDetail.imgsStr[3], ivImg4, LordavexApplication.icon_options);
				imageLoader.displayImage(noteRepository.noteDetail.imgsStr[4], ivImg5, LordavexApplication.icon_options);
				imageLoader.displayImage(noteRepository.noteDetail.imgsStr[5], ivImg6, LordavexApplication.icon_options);

				int width = (ScreenUtil.getScreenWidth() - DensityUtil.dip2px(this, 50)) / 3;
				ViewUtil.setHeight(this, (LinearLayout) view.findViewById(R.id.linearContent1), width);
				ViewUtil.setHeight(this, (LinearLayout) view.findViewById(R.id.linearContent2), width);

				linearImgContent.addView(view);
				ivImg1.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ArrayList<String> imgList = new ArrayList<String>(Arrays.asList(noteRepository.noteDetail.imgsStr));
						MyImgBrower.startMyImgBrower(NoteDetailActivity.this, imgList, 0);
					}
				});
				ivImg2.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ArrayList<String> imgList = new ArrayList<String>(Arrays.asList(noteRepository.noteDetail.imgsStr));
						MyImgBrower.startMyImgBrower(NoteDetailActivity.this, imgList, 1);
					}
				});
				ivImg3.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ArrayList<String> imgList = new ArrayList<String>(Arrays.asList(noteRepository.noteDetail.imgsStr));
						MyImgBrower.startMyImgBrower(NoteDetailActivity.this, imgList, 2);
					}
				});
				ivImg4.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ArrayList<String> imgList = new ArrayList<String>(Arrays.asList(noteRepository.noteDetail.imgsStr));
						MyImgBrower.startMyImgBrower(NoteDetailActivity.this, imgList, 3);
					}
				});
				ivImg5.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ArrayList<String> imgList = new ArrayList<String>(Arrays.asList(noteRepository.noteDetail.imgsStr));
						MyImgBrower.startMyImgBrower(NoteDetailActivity.this, imgList, 4);
					}
				});
				ivImg6.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ArrayList<String> imgList = new ArrayList<String>(Arrays.asList(noteRepository.noteDetail.imgsStr));
						MyImgBrower.startMyImgBrower(NoteDetailActivity.this, imgList, 5);
					}
				});
			} else if (noteRepository.noteDetail.imgsStr.length == 7) {
				View view = layoutInflater.inflate(R.layout.home_page_image_7, null);
				ImageView ivImg1 = (ImageView) view.findViewById(R.id.ivImg1);
				ImageView ivImg2 = (ImageView) view.findViewById(R.id.ivImg2);
				ImageView ivImg3 = (ImageView) view.findViewById(R.id.ivImg3);
				ImageView ivImg4 = (ImageView) view.findViewById(R.id.ivImg4);
				ImageView ivImg5 = (ImageView) view.findViewById(R.id.ivImg5);
				ImageView ivImg6 = (ImageView) view.findViewById(R.id.ivImg6);
				ImageView ivImg7 = (ImageView) view.findViewById(R.id.ivImg7);

				imageLoader.displayImage(noteRepository.noteDetail.imgsStr[0], ivImg1, LordavexApplication.icon_options);
				imageLoader.displayImage(noteRepository.noteDetail.imgsStr[1], ivImg2, LordavexApplication.icon_options);
				imageLoader.displayImage(noteRepository.noteDetail.imgsStr[2], ivImg3, LordavexApplication.icon_options);
				imageLoader.displayImage(noteRepository.noteDetail.imgsStr[3], ivImg4, LordavexApplication.icon_options);
				imageLoader.displayImage(noteRepository.noteDetail.imgsStr[4], ivImg5, LordavexApplication.icon_options);
				imageLoader.displayImage(noteRepository.noteDetail.imgsStr[5], ivImg6, LordavexApplication.icon_options);
				imageLoader.displayImage(noteRepository.noteDetail.imgsStr[6], ivImg7, LordavexApplication.icon_options);

				// The first row uses the same ratio as three images, 633 for a width of 1080 at 3
				// px per dp.
				int width = (int) ((ScreenUtil.getScreenWidth() - DensityUtil.dip2px(this, 40)) * 0.6594202898550725);
				ViewUtil.setHeight(this, (LinearLayout) view.findViewById(R.id.linearContent1), width);

				// The second row uses a quarter of the width minus 60 dp, so (1080 - 180) / 4 =
				// 225 with those numbers.
				width = (ScreenUtil.getScreenWidth() - DensityUtil.dip2px(this, 60)) / 4;
				ViewUtil.setHeight(this, (LinearLayout) view.findViewById(R.id.linearContent2), width);

				linearImgContent.addView(view);
				ivImg1.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ArrayList<String> imgList = new ArrayList<String>(Arrays.asList(noteRepository.noteDetail.imgsStr));
						MyImgBrower.startMyImgBrower(NoteDetailActivity.this, imgList, 0);
					}
				});
				ivImg2.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ArrayList<String> imgList = new ArrayList<String>(Arrays.asList(noteRepository.noteDetail.imgsStr));
						MyImgBrower.startMyImgBrower(NoteDetailActivity.this, imgList, 1);
					}
				});
				ivImg3.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ArrayList<String> imgList = new ArrayList<String>(Arrays.asList(noteRepository.noteDetail.imgsStr));
						MyImgBrower.startMyImgBrower(NoteDetailActivity.this, imgList, 2);
					}
				});
				ivImg4.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ArrayList<String> imgList = new ArrayList<String>(Arrays.asList(noteRepository.noteDetail.imgsStr));
						MyImgBrower.startMyImgBrower(NoteDetailActivity.this, imgList, 3);
					}
				});
				ivImg5.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ArrayList<String> imgList = new ArrayList<String>(Arrays.asList(noteRepository.noteDetail.imgsStr));
						MyImgBrower.startMyImgBrower(NoteDetailActivity.this, imgList, 4);
					}
				});
				ivImg6.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ArrayList<String> imgList = new ArrayList<String>(Arrays.asList(noteRepository.noteDetail.imgsStr));
						MyImgBrower.startMyImgBrower(NoteDetailActivity.this, imgList, 5);
					}
				});
				ivImg7.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ArrayList<String> imgList = new ArrayList<String>(Arrays.asList(noteRepository.noteDetail.imgsStr));
						MyImgBrower.startMyImgBrower(NoteDetailActivity.this, imgList, 6);
					}
				});
			} else if (noteRepository.noteDetail.imgsStr.length == 8) {
				View view = layoutInflater.inflate(R.layout.home_page_image_8, null);
				ImageView ivImg1 = (ImageView) view.findViewById(R.id.ivImg1);
				ImageView ivImg2 = (ImageView) view.findViewById(R.id.ivImg2);
				ImageView ivImg3 = (ImageView) view.findViewById(R.id.ivImg3);
				ImageView ivImg4 = (ImageView) view.findViewById(R.id.ivImg4);
				ImageView ivImg5 = (ImageView) view.findViewById(R.id.ivImg5);
				ImageView ivImg6 = (ImageView) view.findViewById(R.id.ivImg6);
				ImageView ivImg7 = (ImageView) view.findViewById(R.id.ivImg7);
				ImageView ivImg8 = (ImageView) view.findViewById(R.id.ivImg8);

				imageLoader.displayImage(noteRepository.noteDetail.imgsStr[0], ivImg1, LordavexApplication.icon_options);
				imageLoader.displayImage(noteRepository.noteDetail.imgsStr[1], ivImg2, LordavexApplication.icon_options);
				imageLoader.displayImage(noteRepository.noteDetail.imgsStr[2], ivImg3, LordavexApplication.icon_options);
				imageLoader.displayImage(noteRepository.noteDetail.imgsStr[3], ivImg4, LordavexApplication.icon_options);
				imageLoader.displayImage(noteRepository.noteDetail.imgsStr[4], ivImg5, LordavexApplication.icon_options);
				imageLoader.displayImage(noteRepository.noteDetail.imgsStr[5], ivImg6, LordavexApplication.icon_options);
				imageLoader.displayImage(noteRepository.noteDetail.imgsStr[6], ivImg7, LordavexApplication.icon_options);
				imageLoader.displayImage(noteRepository.noteDetail.imgsStr[7], ivImg8, LordavexApplication.icon_options);

				// The top row uses the four-image ratio (715 in the example). Rows two and three
				// below both use (width - 60 dp) / 4, which is 225.
				int width = (int) ((ScreenUtil.getScreenWidth() - DensityUtil.dip2px(this, 40)) * 0.744927536231884);
				ViewUtil.setHeight(this, (LinearLayout) view.findViewById(R.id.linearContent1), width);

				width = (ScreenUtil.getScreenWidth() - DensityUtil.dip2px(this, 60)) / 4;
				ViewUtil.setHeight(this, (LinearLayout) view.findViewById(R.id.linearContent2), width);
				ViewUtil.setHeight(this, (LinearLayout) view.findViewById(R.id.linearContent3), width);

				linearImgContent.addView(view);
				ivImg1.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ArrayList<String> imgList = new ArrayList<String>(Arrays.asList(noteRepository.noteDetail.imgsStr));
						MyImgBrower.startMyImgBrower(NoteDetailActivity.this, imgList, 0);
					}
				});
				ivImg2.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ArrayList<String> imgList = new ArrayList<String>(Arrays.asList(noteRepository.noteDetail.imgsStr));
						MyImgBrower.startMyImgBrower(NoteDetailActivity.this, imgList, 1);
					}
				});
				ivImg3.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ArrayList<String> imgList = new ArrayList<String>(Arrays.asList(noteRepository.noteDetail.imgsStr));
						MyImgBrower.startMyImgBrower(NoteDetailActivity.this, imgList, 2);
					}
				});
				ivImg4.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ArrayList<String> imgList = new ArrayList<String>(Arrays.asList(noteRepository.noteDetail.imgsStr));
						MyImgBrower.startMyImgBrower(NoteDetailActivity.this, imgList, 3);
					}
				});
				ivImg5.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ArrayList<String> imgList = new ArrayList<String>(Arrays.asList(noteRepository.noteDetail.imgsStr));
						MyImgBrower.startMyImgBrower(NoteDetailActivity.this, imgList, 4);
					}
				});
				ivImg6.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ArrayList<String> imgList = new ArrayList<String>(Arrays.asList(noteRepository.noteDetail.imgsStr));
						MyImgBrower.startMyImgBrower(NoteDetailActivity.this, imgList, 5);
					}
				});
				ivImg7.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ArrayList<String> imgList = new ArrayList<String>(Arrays.asList(noteRepository.noteDetail.imgsStr));
						MyImgBrower.startMyImgBrower(NoteDetailActivity.this, imgList, 6);
					}
				});
				ivImg8.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ArrayList<String> imgList = new ArrayList<String>(Arrays.asList(noteRepository.noteDetail.imgsStr));
						MyImgBrower.startMyImgBrower(NoteDetailActivity.this, imgList, 7);
					}
				});
			} else if (noteRepository.noteDetail.imgsStr.length == 9) {
				View view = layoutInflater.inflate(R.layout.home_page_image_9, null);
				ImageView ivImg1 = (ImageView) view.findViewById(R.id.ivImg1);
				ImageView ivImg2 = (ImageView) view.findViewById(R.id.ivImg2);
				ImageView ivImg3 = (ImageView) view.findViewById(R.id.ivImg3);
				ImageView ivImg4 = (ImageView) view.findViewById(R.id.ivImg4);
				ImageView ivImg5 = (ImageView) view.findViewById(R.id.ivImg5);
				ImageView ivImg6 = (ImageView) view.findViewById(R.id.ivImg6);
				ImageView ivImg7 = (ImageView) view.findViewById(R.id.ivImg7);
				ImageView ivImg8 = (ImageView) view.findViewById(R.id.ivImg8);
				ImageView ivImg9 = (ImageView) view.findViewById(R.id.ivImg9);

				imageLoader.displayImage(noteRepository.noteDetail.imgsStr[0], ivImg1, LordavexApplication.icon_options);
				imageLoader.displayImage(noteRepository.noteDetail.imgsStr[1], ivImg2, LordavexApplication.icon_options);
				imageLoader.displayImage(noteRepository.noteDetail.imgsStr[2], ivImg3, LordavexApplication.icon_options);
				imageLoader.displayImage(noteRepository.noteDetail.imgsStr[3], ivImg4, LordavexApplication.icon_options);
				imageLoader.displayImage(noteRepository.noteDetail.imgsStr[4], ivImg5, LordavexApplication.icon_options);
				imageLoader.displayImage(noteRepository.noteDetail.imgsStr[5], ivImg6, LordavexApplication.icon_options);
				imageLoader.displayImage(noteRepository.noteDetail.imgsStr[6], ivImg7, LordavexApplication.icon_options);
				imageLoader.displayImage(noteRepository.noteDetail.imgsStr[7], ivImg8, LordavexApplication.icon_options);
				imageLoader.displayImage(noteRepository.noteDetail.imgsStr[8], ivImg9, LordavexApplication.icon_options);

				// All three rows get the same height, 310 for a width of 1080 at 3 px per dp.
				int width = (ScreenUtil.getScreenWidth() - DensityUtil.dip2px(this, 50)) / 3;
				ViewUtil.setHeight(this, (LinearLayout) view.findViewById(R.id.linearContent1), width);
				ViewUtil.setHeight(this, (LinearLayout) view.findViewById(R.id.linearContent2), width);
				ViewUtil.setHeight(this, (LinearLayout) view.findViewById(R.id.linearContent3), width);

				linearImgContent.addView(view);
				ivImg1.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ArrayList<String> imgList = new ArrayList<String>(Arrays.asList(noteRepository.noteDetail.imgsStr));
						MyImgBrower.startMyImgBrower(NoteDetailActivity.this, imgList, 0);
					}
				});
				ivImg2.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ArrayList<String> imgList = new ArrayList<String>(Arrays.asList(noteRepository.noteDetail.imgsStr));
						MyImgBrower.startMyImgBrower(NoteDetailActivity.this, imgList, 1);
					}
				});
				ivImg3.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ArrayList<String> imgList = new ArrayList<String>(Arrays.asList(noteRepository.noteDetail.imgsStr));
						MyImgBrower.startMyImgBrower(NoteDetailActivity.this, imgList, 2);
					}
				});
				ivImg4.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ArrayList<String> imgList = new ArrayList<String>(Arrays.asList(noteRepository.noteDetail.imgsStr));
						MyImgBrower.startMyImgBrower(NoteDetailActivity.this, imgList, 3);
					}
				});
				ivImg5.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ArrayList<String> imgList = new ArrayList<String>(Arrays.asList(noteRepository.noteDetail.imgsStr));
						MyImgBrower.startMyImgBrower(NoteDetailActivity.this, imgList, 4);
					}
				});
				ivImg6.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ArrayList<String> imgList = new ArrayList<String>(Arrays.asList(noteRepository.noteDetail.imgsStr));
						MyImgBrower.startMyImgBrower(NoteDetailActivity.this, imgList, 5);
					}
				});
				ivImg7.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ArrayList<String> imgList = new ArrayList<String>(Arrays.asList(noteRepository.noteDetail.imgsStr));
						MyImgBrower.startMyImgBrower(NoteDetailActivity.this, imgList, 6);
					}
				});
				ivImg8.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ArrayList<String> imgList = new ArrayList<String>(Arrays.asList(noteRepository.noteDetail.imgsStr));
						MyImgBrower.startMyImgBrower(NoteDetailActivity.this, imgList, 7);
					}
				});
				ivImg9.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ArrayList<String> imgList = new ArrayList<String>(Arrays.asList(noteRepository.noteDetail.imgsStr));
						MyImgBrower.startMyImgBrower(NoteDetailActivity.this, imgList, 8);
					}
				});
			}

			// Runs after tags, text and images have changed the header, so the sticky layout works
			// from its new height before content is shown.
			stickyNavLayout.updateTopViewHeight();
			progressLayout.showContent();
		} else {
			progressLayout.showEmpty(getString(R.string.no_date_please_to_other_page));
		}

		// Runs whether or not the note loaded. The input row is hidden, then reopened only when
		// showState is 1.
		jmuiSendMsgLayout.setVisibility(View.GONE);
		autoShowComment();
	}

	/**
	 * The total is shown above a newline and the label. favours must be non-null. Every call
	 * replaces the avatars in linearFavours.
	 */
	private void fillFavours() {
		if (noteRepository.favourPage != null) {
			// The total and the label are joined with a newline, so they show on two lines.
			tvFavoursNumber.setText(noteRepository.favourPage.total + "\n赞");
		}
		LayoutInflater layoutInflater = getLayoutInflater();
		linearFavours.removeAllViews();
		for (final NOTE_FAVOURS nf : noteRepository.favours) {
			View view = layoutInflater.inflate(R.layout.note_favours_image, null);
			ImageView ivHeadPic = (ImageView) view.findViewById(R.id.ivHeadPic);
			imageLoader.displayImage(nf.getHead_pic(), ivHeadPic, LordavexApplication.avatar_options);

			ivHeadPic.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					// An is_author of 0 opens MeDetailActivity; any other value opens
					// OtherDetailActivity, both with the liker's id and request code 0.
					if (nf.getIs_author() == 0) {
						MeDetailActivity.startMeDetailActivity(NoteDetailActivity.this, 0, nf.getId());
					} else {
						OtherDetailActivity.startOtherDetailActivity(NoteDetailActivity.this, 0, nf.getId());
					}

				}
			});

			linearFavours.addView(view);
		}
	}

	@Bind(R.id.tvFavoursNumber)
	TextView tvFavoursNumber;

	@Bind(R.id.linearFavours)
	LinearLayout linearFavours;

	/** popupwindow */
	public void showPopupMenu() {
		// The window and its four item listeners are built once. Three items only show a toast
		// with their label, and cancel dismisses the window.
		if (popupWindow == null) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// 引入窗口配置文件
			LinearLayout view = (LinearLayout) inflater.inflate(R.layout.popup_window_note_detail, null);
			TextView tvLetter = (TextView) view.findViewById(R.id.tvLetter);
			TextView tvShield = (TextView) view.findViewById(R.id.tvShield);
			TextView tvReport = (TextView) view.findViewById(R.id.tvReport);
			TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);

			tvLetter.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					ToastUtil.show("发私信");
				}
			});

			tvShield.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					ToastUtil.show("屏蔽");
				}
			});

			tvReport.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					ToastUtil.show("举报");
				}
			});

			tvCancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (popupWindow != null) {
						popupWindow.dismiss();
					}
				}
			});

			// 声明一个弹出框对象
			popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			popupWindow.setAnimationStyle(R.style.PopupAnimation);

			// Focusable plus outside-touchable lets a tap outside the popup or the back key close
			// it. The background drawable is set because a PopupWindow without one does not handle
			// those outside touches on some platform versions.
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
		}
		// 设置pop出的位置
		popupWindow.showAtLocation(relativeMain, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
		// 设置背景透明度
		setWindowAlpha(0.4f);

		// The listener is set again on every call, replacing the previous one. Each dismissal
		// restores full opacity after the 0.4 dim applied above.
		popupWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				setWindowAlpha(1.0f);
			}
		});
	}

	/**
	 * 设置透明度
	 * 
	 * @param alpha
	 *            alpha参数，1.0f为完全不透明，0.0f为完全透明
	 */
	private void setWindowAlpha(float alpha) {
		// The attributes are read, changed and written back, because the change only takes effect
		// through setAttributes. 1.0f is fully opaque.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = alpha;
		getWindow().setAttributes(lp);
	}

	/**
	 * Adds the expression fragment into frameContent and shows it right away. No handler is given
	 * here, so selectTab later finds the field non-null and does not create another fragment.
	 */
	public void initExpressionFragment() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		expressionFragment = new ExpressionFragmentTwo();
		expressionFragment.setEditText(jmuiChatInputEt);
		ft.add(R.id.frameContent, expressionFragment);
		ft.show(expressionFragment);
		ft.commit();
	}

	/** 选择表情窗口 */
	public void selectTab(int sign) {
		// The panel is hidden first, then shown again only for sign 1. Sign 0 and any other value
		// leave it hidden, and all changes go in one commit.
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		hideExpressionFragment(transaction);
		switch (sign) {
		case 1:
			// Only when no fragment exists yet is a new one created here, wired to the input and
			// expressionHandler.
			if (expressionFragment == null) {
				expressionFragment = new ExpressionFragmentTwo();
				expressionFragment.setEditText(jmuiChatInputEt);
				expressionFragment.setHandler(expressionHandler);
				transaction.add(R.id.frameContent, expressionFragment);
			}
			transaction.show(expressionFragment);
			break;
		}
		transaction.commit();
	}

	/** 隐藏表情窗口 */
	public void hideExpressionFragment(FragmentTransaction transaction) {
		// Null-safe, so it can be called before any fragment exists.
		if (expressionFragment != null) {
			transaction.hide(expressionFragment);
		}
	}

	/**
	 * 显示更多功能菜单
	 */
	public void showMoreMenu() {
		// Sets the soft input mode to keep the keyboard hidden, pauses the calling UI thread for
		// 100 ms, shows the menu, hides the keyboard if the input manager exists and fixes the
		// menu height.
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		jmuiMoreMenu.setVisibility(View.VISIBLE);

		if (inputMethodManager != null) {
			inputMethodManager.hideSoftInputFromWindow(jmuiChatInputEt.getWindowToken(), 0);
		}
		updateMoreMenuHeight();
	}

	public void updateMoreMenuHeight() {
		// The menu always gets the full width and a height of 220 dp, whatever its earlier size.
		jmuiMoreMenu.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				DensityUtil.dip2px(this, 220)));
	}

	/**
	 * The menu is shown and focus moved to the input. If the input manager exists, the keyboard is
	 * forced up and the menu immediately hidden again, so the net result is keyboard on, menu off.
	 * Without an input manager the menu stays visible.
	 */
	private void showMoreMenuWithKeyboard() {
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		jmuiMoreMenu.setVisibility(View.VISIBLE);
		jmuiChatInputEt.requestFocus();
		if (inputMethodManager != null) {
			inputMethodManager.showSoftInput(jmuiChatInputEt, InputMethodManager.SHOW_FORCED);
			if (jmuiMoreMenu.getVisibility() == View.VISIBLE) {
				jmuiMoreMenu.setVisibility(View.GONE);
			}
		}
		updateMoreMenuHeight();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Acts only on ACTION_DOWN. On the input, an open menu is swapped for the keyboard. On
		// viewClick, an open input row is closed and the event consumed; otherwise an open menu is
		// closed.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 如果点击的是聊天输入框
			if (v.getId() == R.id.jmui_chat_input_et) {
				if (jmuiMoreMenu.getVisibility() == View.VISIBLE) {
					showMoreMenuWithKeyboard();
				}
			} else {
				if (jmuiSendMsgLayout.getVisibility() == View.VISIBLE) {
					hideCommentInput();
					// Returning true stops the event here, so that tap does nothing else once the
					// input row has been closed.
					return true;
				}
				// 如果点击的不是聊天输入框
				// 如果更多菜单在显示
				if (jmuiMoreMenu.getVisibility() == View.VISIBLE) {
					jmuiMoreMenu.setVisibility(View.GONE);
				}
			}

			break;
		}

		// All other cases return false, so the touched view still handles the event normally, for
		// example placing the cursor in the input.
		return false;
	}

	/**
	 * Static, so it holds no reference to the activity. It serves whatever the two shared lists
	 * contain.
	 */
	private static class NoteDetailPagerAdapter extends FragmentPagerAdapter {
		private ArrayList<Fragment> fragments;
		private ArrayList<String> titles;

		public NoteDetailPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
			super(fm);
			this.titles = titles;
			this.fragments = fragments;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles.get(position);
		}

		@Override
		public int getCount() {
			// The count comes from titles, so a title without a matching fragment would make
			// getItem fail for that position.
			return titles.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}
	}

}
