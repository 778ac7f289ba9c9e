/*
 * Shows one community note with its comments in a single ListView. The note and the comment tabs
 * are header views, and the comments are the list rows. Three sources feed it.
 * NoteDetailRepository loads the note and its likers and saves comments, answering through
 * OnMessageResponse. NoteDetailModelFetch pages the comments and ToolModelFetch toggles the like;
 * both answer through commentListener. The comment target fields are shared state: the intent, the
 * comment button or the adapter's handler sets them, and sendComment reads them. A saved or
 * deleted comment reloads the first page of comments, and a like toggle reloads the note.
 */
package com.lordavex.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.external.pullandload.loadmore.LoadMoreContainer;
import com.external.pullandload.loadmore.LoadMoreHandler;
import com.external.pullandload.loadmore.LoadMoreListViewContainer;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.listener.OnResponseListener;
import com.framework.android.tool.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.adapter.community.NoteDetailAdapter;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.constant.MessageType;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.data.repository.NoteDetailRepository;
import com.lordavex.android.fragment.community.ExpressionFragmentTwo;
import com.lordavex.android.model.FILTER;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.model.community.NOTE_DETAIL;
import com.lordavex.android.model.community.NOTE_FAVOURS;
import com.lordavex.android.model.instrument.ReminderBean;
import com.lordavex.android.modelfetch.community.NoteDetailModelFetch;
import com.lordavex.android.modelfetch.community.ToolModelFetch;
import com.lordavex.android.tool.ShareUtil;
import com.lordavex.android.tool.chattingtool.MsgTextToPng;
import com.lordavex.android.view.RoundImageView;
import com.lordavex.android.view.community.RightFlowLayout;
import com.lordavex.android.view.instrument.MedalReminderPopWindow;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail of a community note ("msg_id"): the note (author, time, destination, text, tags,
 * pictures, links to the destination's guides and goods, the avatars of those who like it) and a
 * comments tab with their total at the head of its comment list, paged with a load-more footer,
 * and a bar to share, comment and like. Tapping someone's comment answers it, tapping one's own comment deletes it.
 * showState 1 opens the comment input at once; userName, comment_id, commenter and
 * reply_comment_id make the first comment an answer to that comment. While the screen is in front,
 * medal reminders pushed to the app (MyReceiver) pop up over it.
 */
public class NoteDetailActivity2 extends BaseActivity implements OnResponseListener, View.OnTouchListener {

    @Bind(R.id.backIconImageView) ImageView backIconImageView;
    @Bind(R.id.logoImageView) ImageView logoImageView;
    @Bind(R.id.logoLayout) RelativeLayout logoLayout;
    @Bind(R.id.title) TextView title;
    @Bind(R.id.rightImageView) ImageView rightImageView;
    @Bind(R.id.actionBar) RelativeLayout actionBar;
    @Bind(R.id.id_stickynavlayout_innerscrollview) ListView idStickynavlayoutInnerscrollview;
    @Bind(R.id.loadMore) LoadMoreListViewContainer loadMore;
    @Bind(R.id.linearShare) LinearLayout linearShare;
    @Bind(R.id.ivComment) ImageView ivComment;
    @Bind(R.id.tvCommentNumber) TextView tvCommentNumber;
    @Bind(R.id.linearComment) LinearLayout linearComment;
    @Bind(R.id.ivIsFavour) ImageView ivIsFavour;
    @Bind(R.id.tvFavourCount) TextView tvFavourCount;
    @Bind(R.id.linearFavour) LinearLayout linearFavour;
    @Bind(R.id.linearClickSelect) LinearLayout linearClickSelect;
    /**
     * The comment text box. Both the send button and the emoticon panel read from it or write to
     * it.
     */
    @Bind(R.id.jmui_chat_input_et) EditText jmuiChatInputEt;
    @Bind(R.id.jmui_add_file_btn) ImageButton jmuiAddFileBtn;
    @Bind(R.id.jmui_send_msg_btn) TextView jmuiSendMsgBtn;
    @Bind(R.id.frameContent) FrameLayout frameContent;
    @Bind(R.id.tvCy) TextView tvCy;
    @Bind(R.id.tvQz) TextView tvQz;
    @Bind(R.id.jmui_more_menu) LinearLayout jmuiMoreMenu;
    @Bind(R.id.jmui_send_msg_layout) LinearLayout jmuiSendMsgLayout;
    @Bind(R.id.viewClick) View viewClick;

    /**
     * The note id. It is 0 when the intent has no "msg_id".
     */
    private int msgId;
    /**
     * Read only on the first fill of the note. A value of 1 then opens the comment input.
     */
    private int showState;
    /**
     * 1 when the screen is opened for a comment: the list moves to the comments once loaded.
     */
    private int toComment;
    /**
     * Target of the next comment: -1 for a comment on the note itself.
     */
    private String userName;
    /**
     * The comment the next reply attaches to, or -1 for a comment on the note itself.
     */
    private int commentId;
    /**
     * Kept as a string but parsed to an int when a comment is sent, so it must always hold a
     * number. "-1" means no commenter.
     */
    private String commenter;
    /**
     * The reply being answered inside a thread, or -1 when there is none.
     */
    private int replyCommentId;

    private NoteDetailRepository noteRepository;
    private NoteDetailModelFetch commentFetch;
    private ToolModelFetch toolModelFetch;
    private NoteDetailAdapter adapter;
    private ExpressionFragmentTwo expressionFragment;
    private InputMethodManager inputMethodManager;
    /**
     * Whether the current user likes the note. It decides whether the like button cancels the like
     * or adds one.
     */
    private boolean isFavour;
    /**
     * Becomes false after the first successful fill of the note, so showState acts only once.
     */
    private boolean firstLoad = true;

    private ViewHolder1 holder1;
    private ViewHolder2 holder2;
    private final ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * True between onResume and onPause; MyReceiver sends medal reminders here while it is.
     */
    public static boolean isForeground = false;
    /**
     * The only action MessageReceiver accepts.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.lordavex.android.receiver.NoteDetailActivity2";
    private MessageReceiver mMessageReceiver;

    /**
     * Opens the note; showState 1 opens the comment input as well.
     */
    public static void startActivityForResult(Activity activity, int requestCode, int msgId, int showState) {
        Intent intent = new Intent(activity, NoteDetailActivity2.class);
        intent.putExtra("msg_id", msgId);
        intent.putExtra("showState", showState);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the note to answer comment commentId of commenter (shown as userName); toComment 1
     * moves the list to the comments.
     */
    public static void startActivityForResult(Activity activity, int requestCode, int msgId, String userName,
            int commentId, String commenter, int showState, int toComment) {
        // For a plain comment, the thread comment and the answered comment are the same, so
        // commentId is passed as replyCommentId too.
        startActivityForResult(activity, requestCode, msgId, userName, commentId, commenter, commentId, showState,
                toComment);
    }

    /**
     * Opens the note to answer a reply: commentId is the comment the thread hangs on,
     * replyCommentId the reply being answered.
     */
    public static void startActivityForResult(Activity activity, int requestCode, int msgId, String userName,
            int commentId, String commenter, int replyCommentId, int showState, int toComment) {
        Intent intent = new Intent(activity, NoteDetailActivity2.class);
        intent.putExtra("msg_id", msgId);
        intent.putExtra("showState", showState);
        intent.putExtra("userName", userName);
        intent.putExtra("comment_id", commentId);
        intent.putExtra("commenter", commenter);
        intent.putExtra("reply_comment_id", replyCommentId);
        intent.putExtra("toComment", toComment);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_detail2);
        // The @Bind fields are filled here. Everything below touches them, so this call must come
        // first.
        ButterKnife.bind(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        readIntentExtras();
        initViews();
        // initData creates noteRepository and commentFetch, so it must run before the two loads
        // below use them.
        initData();
        // Loads the note, passing a SweetAlertDialog built for this screen; the answer arrives as
        // NOTE_DETAIL.
        noteRepository.loadNote(msgId, SweetAlertDialog.getSweetAlertDialog(this));
        // Loads the first page of comments; the answer arrives in commentListener and then goes to
        // fillComments.
        commentFetch.getComments(msgId, null);
        // Registered here and unregistered in onDestroy, so reminders also arrive while the screen
        // is paused.
        registerMessageReceiver();
    }

    private void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mMessageReceiver, filter);
    }

    /**
     * Shows one popup per medal reminder of the broadcast.
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                ArrayList<ReminderBean> beanArrayList = intent.getParcelableArrayListExtra("beanArrayList");
                if (beanArrayList != null) {
                    for (int i = 0; i < beanArrayList.size(); i++) {
                        // Each reminder gets its own popup anchored on the action bar, so several
                        // reminders open several popups.
                        new MedalReminderPopWindow(NoteDetailActivity2.this, beanArrayList.get(i)).showPopupWindow(actionBar);
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        msgId = intent.getIntExtra("msg_id", 0);
        showState = intent.getIntExtra("showState", 0);
        // Defaults to 0, meaning the list is not moved to the comments.
        toComment = intent.getIntExtra("toComment", 0);
        userName = intent.getStringExtra("userName");
        commentId = intent.getIntExtra("comment_id", -1);
        commenter = intent.getStringExtra("commenter");
        // An empty or missing commenter becomes "-1", so the Integer.parseInt in sendComment has a
        // number to parse.
        if (TextUtils.isEmpty(commenter)) {
            commenter = "-1";
        }
        // Defaults to -1, the value for no reply target.
        replyCommentId = intent.getIntExtra("reply_comment_id", -1);
    }

    private void initViews() {
        title.setText("详情");
        rightImageView.setVisibility(View.GONE);
        // Inflated against the list but not attached, so the header takes the ListView's layout
        // params.
        View header = LayoutInflater.from(this).inflate(R.layout.note_detail2_header, idStickynavlayoutInnerscrollview, false);
        holder1 = new ViewHolder1(header);
        // Header order is the note first, then the comment tabs. This gives getHeaderViewsCount()
        // a value of 2, which fillComments relies on.
        idStickynavlayoutInnerscrollview.addHeaderView(header);
        View tabs = LayoutInflater.from(this).inflate(R.layout.note_detail2_comment_header, idStickynavlayoutInnerscrollview, false);
        holder2 = new ViewHolder2(tabs);
        idStickynavlayoutInnerscrollview.addHeaderView(tabs);
        holder1.linearClickStrategy.setOnClickListener(clickListener);
        holder1.linearClickGoods.setOnClickListener(clickListener);

        logoLayout.setOnClickListener(clickListener);
        linearShare.setOnClickListener(clickListener);
        linearComment.setOnClickListener(clickListener);
        linearFavour.setOnClickListener(clickListener);
        jmuiAddFileBtn.setOnClickListener(clickListener);
        jmuiSendMsgBtn.setOnClickListener(clickListener);
        tvCy.setOnClickListener(clickListener);
        tvQz.setOnClickListener(clickListener);
        viewClick.setOnTouchListener(this);

        // The footer is armed before the first page answers; fillComments later sets it from the
        // server's paging data.
        loadMore.useDefaultFooter();
        loadMore.loadMoreFinish(false, true);
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Asks for the next page of comments; its answer also reaches fillComments through
                // commentListener.
                commentFetch.getCommentsMore(msgId);
            }
        });
    }

    private void initData() {
        noteRepository = new NoteDetailRepository(this);
        // The repository answers to this activity's OnMessageResponse.
        noteRepository.addResponseListener(this);
        commentFetch = new NoteDetailModelFetch(this);
        // Both fetchers share commentListener, which tells their answers apart by URL.
        commentFetch.addResponseListener(commentListener);
        toolModelFetch = new ToolModelFetch(this);
        toolModelFetch.addResponseListener(commentListener);
    }

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.logoLayout:
                    finish();
                    break;
                case R.id.linearShare:
                    // Before the note has loaded, a tap on share does nothing.
                    NOTE_DETAIL note = noteRepository.noteDetail;
                    if (note != null) {
                        ShareUtil.share(NoteDetailActivity2.this, note.getContent(), "", note.getUser_name(), note.getShare_addr());
                    }
                    break;
                case R.id.linearComment:
                    // A comment on the note itself.
                    userName = "";
                    commentId = -1;
                    commenter = "-1";
                    replyCommentId = -1;
                    showCommentInput();
                    break;
                case R.id.linearFavour:
                    // Without a session the user is sent to sign in with request code 1000, which
                    // onActivityResult checks.
                    if (SESSION.getInstance().isNull()) {
                        SignInNewActivity.startActivityForResult(NoteDetailActivity2.this, 1000);
                    } else if (isFavour) {
                        toolModelFetch.cancelMsgFavour(msgId);
                    } else {
                        toolModelFetch.likeMsgFavour(msgId);
                    }
                    break;
                case R.id.linearClickStrategy:
                    // Guides and goods both need the note's destination id. A missing note or an
                    // empty dest_id only shows a toast.
                    if (noteRepository.noteDetail == null || TextUtils.isEmpty(noteRepository.noteDetail.getDest_id())) {
                        ToastUtils.show("暂无相关攻略!");
                    } else {
                        StrategyDataActivity.startActivityForResult(NoteDetailActivity2.this, 1000, noteRepository.noteDetail.getDest_id(), "");
                    }
                    break;
                case R.id.linearClickGoods:
                    if (noteRepository.noteDetail == null || TextUtils.isEmpty(noteRepository.noteDetail.getDest_id())) {
                        ToastUtils.show("暂无相关商品!");
                    } else {
                        // A FILTER holding only the destination id is serialised to a JSON string
                        // for the product list.
                        FILTER filter = new FILTER();
                        filter.dest_id = noteRepository.noteDetail.getDest_id();
                        try {
                            ProductListActivity.startActivityForResult(NoteDetailActivity2.this, -1, filter.toJson().toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case R.id.jmui_add_file_btn:
                    // Each tap toggles the more menu between shown and hidden.
                    jmuiMoreMenu.setVisibility(jmuiMoreMenu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    break;
                case R.id.jmui_send_msg_btn:
                    // The text is trimmed, so input made only of whitespace is refused like empty
                    // input.
                    String content = jmuiChatInputEt.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.show("请输入评论内容");
                        return;
                    }
                    // The input bar closes before sending. The target fields stay set until
                    // something changes them.
                    hideCommentInput();
                    sendComment(content);
                    break;
                // tvCy and tvQz switch the panel under the input; selectTab documents what 0 and 1
                // do.
                case R.id.tvCy:
                    selectTab(0);
                    break;
                case R.id.tvQz:
                    selectTab(1);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shows the input bar in place of the action bar; signing in comes first.
     */
    private void showCommentInput() {
        if (SESSION.getInstance().isNull()) {
            SignInNewActivity.startActivityForResult(this, 1000);
            return;
        }
        linearClickSelect.setVisibility(View.GONE);
        jmuiSendMsgLayout.setVisibility(View.VISIBLE);
        viewClick.setVisibility(View.VISIBLE);
        // An empty userName gives the general hint. Otherwise the hint names the person being
        // answered, for example "@Li:".
        jmuiChatInputEt.setHint(TextUtils.isEmpty(userName) ? "\t我也来说两句..." : "@" + userName + ":");
        // Clears any text left over from an earlier comment.
        jmuiChatInputEt.setText("");
        jmuiChatInputEt.requestFocus();
    }

    private void hideCommentInput() {
        linearClickSelect.setVisibility(View.VISIBLE);
        jmuiSendMsgLayout.setVisibility(View.GONE);
        jmuiMoreMenu.setVisibility(View.GONE);
        viewClick.setVisibility(View.GONE);
        // Hides the soft keyboard using the input's window token.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(jmuiChatInputEt.getWindowToken(), 0);
        }
    }

    /**
     * Tab 1 shows the emoticon panel under the input; tab 0 hides it.
     */
    private void selectTab(int sign) {
        // Hiding first makes tab 0 simply hide the panel. Tab 1 shows it again in the next step.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (expressionFragment != null) {
            transaction.hide(expressionFragment);
        }
        if (sign == 1) {
            // The panel is created once, on first use, and later only shown or hidden.
            if (expressionFragment == null) {
                expressionFragment = new ExpressionFragmentTwo();
                expressionFragment.setEditText(jmuiChatInputEt);
                expressionFragment.setHandler(expressionHandler);
                transaction.add(R.id.frameContent, expressionFragment);
            }
            transaction.show(expressionFragment);
        }
        transaction.commit();
    }

    private void sendComment(String content) {
        // Worked example: answering reply 57 in thread 12, where commenter is "34", sends
        // commentId 12, commenter 34 and replyCommentId 57. A note comment sends -1, -1, -1.
        noteRepository.sendComment(msgId, 1, content, commentId, Integer.parseInt(commenter), replyCommentId);
    }

    /**
     * Text sent from the emoticon panel.
     */
    @SuppressLint("HandlerLeak")
    private final Handler expressionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A message from the panel closes the input and sends msg.obj as the comment to the
            // current target.
            hideCommentInput();
            sendComment(msg.obj.toString());
        }
    };

    /**
     * Messages of NoteDetailAdapter: what 1 answers a comment (data: comment_id, commenter,
     * userName, reply_comment_id), what 3 deletes one's own comment (data: delete_id).
     */
    @SuppressLint("HandlerLeak")
    private final Handler commentHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            if (msg.what == 1) {
                // Missing keys fall back to -1 or "-1", the same values as a comment on the note
                // itself.
                commentId = data.getInt("comment_id", -1);
                commenter = data.getString("commenter", "-1");
                userName = data.getString("userName");
                replyCommentId = data.getInt("reply_comment_id", -1);
                showCommentInput();
            } else if (msg.what == 3) {
                // A missing delete_id reads as 0.
                deleteComment(data.getInt("delete_id"));
            }
        }
    };

    private void deleteComment(int deleteId) {
        // If the body cannot be built, the method returns without sending anything.
        JSONObject json = new JSONObject();
        try {
            json.put("session", SESSION.getInstance().toJson());
            json.put("comment_id", deleteId);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        OkHttpUtils.post()
                .url(UrlConst.NEW_SERVER_PRODUCTION + UrlConst.COMMUNITY_COMMENT_DEL_COMMENT)
                .addParams("json", json.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(getString(R.string.please_check_your_network_status));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            STATUS status = STATUS.fromJson(new JSONObject(response).optJSONObject("status"));
                            // On success the first page of comments is reloaded, so the deleted
                            // row and the total both update.
                            if (status.succeed == 1) {
                                ToastUtils.show("删除成功");
                                commentFetch.getComments(msgId, null);
                            } else if (!TextUtils.isEmpty(status.error_desc)) {
                                ToastUtils.show(status.error_desc);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Answers of the note repository (note, likes, comment saved).
     */
    @Override
    public void OnMessageResponse(String type, JSONObject jo, boolean isCache) throws JSONException {
        // The repository's answers are told apart by message type.
        if (type.equals(MessageType.NOTE_DETAIL)) {
            fillNoteDetail();
        } else if (type.equals(MessageType.NOTE_FAVOUR_LIST)) {
            if (noteRepository.favourPage != null) {
                // showFavour sets the label without a count. This branch adds the total once the
                // liker page arrives, for example "已赞(5)" or "赞(5)".
                tvFavourCount.setText(isFavour ? "已赞(" + noteRepository.favourPage.total + ")"
                        : "赞(" + noteRepository.favourPage.total + ")");
            }
            fillFavours();
        } else if (type.equals(MessageType.NOTE_COMMENT)) {
            ToastUtils.show("评论成功");
            // Reloads the first page of comments, so the new comment and the new totals show.
            commentFetch.getComments(msgId, null);
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable error, JSONObject jsonObject) throws JSONException {
        ToastUtils.show(getString(R.string.please_check_your_network_status));
    }

    /**
     * Answers of the comment list and of likes.
     */
    private final BusinessResponse commentListener = new BusinessResponse() {
        @Override
        public void OnMessageResponse(String url, JSONObject jo, boolean isSuccess) throws JSONException {
            // Comment pages and like toggles share this listener, so the request URL decides which
            // branch runs.
            if (url.equals(UrlConst.COMMUNITY_COMMENT_GET_COMMENTS)) {
                fillComments();
            } else if (url.equals(UrlConst.MSG_FAVOUR) || url.equals(UrlConst.MSG_CANCEL_FAVOUR)) {
                // The button is switched according to which URL answered, not according to the
                // body. The note is then asked for again.
                showFavour(url.equals(UrlConst.MSG_FAVOUR));
                noteRepository.refreshNote(msgId);
            }
        }

        @Override
        public void OnNetWorkError(int statusCode, Header[] headers, Throwable error, JSONObject jsonObject) throws JSONException {
            // Any network error of a comment page or a like toggle is shown as a load-more failure
            // in the footer.
            loadMore.loadMoreError(404, "网络出错");
        }
    };

    private void showFavour(boolean favour) {
        isFavour = favour;
        // The icon, label and colour all follow the same flag that the like button reads.
        ivIsFavour.setImageResource(favour ? R.drawable.appicon20160627_6 : R.drawable.appicon20160627_3);
        tvFavourCount.setText(favour ? "已赞" : "赞");
        tvFavourCount.setTextColor(getResources().getColor(favour ? R.color.action_bar : R.color.gray_color));
    }

    private void fillNoteDetail() {
        NOTE_DETAIL note = noteRepository.noteDetail;
        // With no note, only a toast is shown and the headers keep whatever they showed before.
        if (note == null) {
            ToastUtils.show(getString(R.string.no_date_please_to_other_page));
            return;
        }
        imageLoader.displayImage(note.getIcon(), holder1.ivIcon, LordavexApplication.options_head);
        holder1.tvUserName.setText(note.getUser_name());
        holder1.tvCreateTime.setText(note.timeFormat);
        holder1.tvDestName.setText(note.getDest_name());
        // A null content becomes an empty string before MsgTextToPng.handler1 formats the text.
        holder1.tvContent.setText(new MsgTextToPng(this).handler1(holder1.tvContent, note.getContent() == null ? "" : note.getContent()));

        RightFlowLayout flowTags = holder1.flowTags;
        // Cleared before adding, so a refresh of the note does not duplicate the tags.
        flowTags.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (String tag : note.tagsStr) {
            View tagView = inflater.inflate(R.layout.note_detail_flow_tag, flowTags, false);
            ((TextView) tagView.findViewById(R.id.tvTag)).setText(tag);
            flowTags.addView(tagView);
        }

        LinearLayout linearImgContent = holder1.linearImgContent;
        // Cleared for the same reason before the pictures are added again.
        linearImgContent.removeAllViews();
        final String[] imgs = note.imgsStr;
        // Converts 200dp to pixels. For example, at density 2.0 the height is 400 px and the top
        // margin is 400 / 20 = 20 px.
        int height = (int) (200 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < imgs.length; i++) {
            // A final copy of the index, so each click listener opens its own picture.
            final int position = i;
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            params.topMargin = height / 20;
            linearImgContent.addView(imageView, params);
            imageLoader.displayImage(imgs[i], imageView, LordavexApplication.options);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes every picture URL and the tapped index to the photo screen.
                    PhotoActivity.startActivityForResult(NoteDetailActivity2.this, "2", -1, imgs, position, null);
                }
            });
        }

        // The note counts as liked only when is_favour is exactly "1"; a null or any other value
        // means not liked.
        showFavour("1".equals(note.getIs_favour()));
        // showState takes effect only on the first fill. Later refreshes, after a like or after
        // signing in, do not reopen the input.
        if (firstLoad) {
            firstLoad = false;
            if (showState == 1) {
                showCommentInput();
            }
        }
    }

    /**
     * The like total and one avatar per liker of the first page; an avatar opens that user's page.
     */
    private void fillFavours() {
        if (noteRepository.favourPage != null) {
            // The total sits above the word "赞", on two lines.
            holder1.tvFavoursNumber.setText(noteRepository.favourPage.total + "\n赞");
        }
        // Cleared before refilling, so a reload does not duplicate the avatars.
        holder1.linearFavours.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (final NOTE_FAVOURS favour : noteRepository.favours) {
            View view = inflater.inflate(R.layout.note_favours_image, holder1.linearFavours, false);
            ImageView ivHeadPic = (ImageView) view.findViewById(R.id.ivHeadPic);
            imageLoader.displayImage(favour.getHead_pic(), ivHeadPic, LordavexApplication.options_head);
            ivHeadPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PersonalHomepageActivity.startActivityForResult(NoteDetailActivity2.this, 1000, favour.getUser_id());
                }
            });
            holder1.linearFavours.addView(view);
        }
        // The likers row is hidden when nobody likes the note.
        holder1.linearFavoursContent.setVisibility(noteRepository.favours.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void fillComments() {
        // When there is no paging data, the counts and the footer are left as they were.
        if (commentFetch.paginatedComments != null) {
            tvCommentNumber.setText(String.valueOf(commentFetch.paginatedComments.total));
            holder2.tvCommentsTotal.setText("(" + commentFetch.paginatedComments.total + ")");
            // The footer learns whether the list is empty and whether there are more pages; a more
            // value of 1 means another page exists.
            loadMore.loadMoreFinish(commentFetch.noteCommentList.isEmpty(), commentFetch.paginatedComments.more == 1);
        }
        if (adapter == null) {
            // The adapter is created on the first answer. Later answers only call
            // notifyDataSetChanged.
            adapter = new NoteDetailAdapter(this, commentFetch.noteCommentList, commentHandler);
            idStickynavlayoutInnerscrollview.setAdapter(adapter);
            // The jump happens once, when the adapter is created, and only if there is at least
            // one comment. setSelection(2) lands on the first comment, because the two headers
            // take positions 0 and 1.
            if (toComment == 1 && !commentFetch.noteCommentList.isEmpty()) {
                idStickynavlayoutInnerscrollview.setSelection(idStickynavlayoutInnerscrollview.getHeaderViewsCount());
            }
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After signing in the note is read again, so the like state is the user's own.
        if (requestCode == 1000 && resultCode == 1001) {
            noteRepository.refreshNote(msgId);
        }
    }

    /**
     * A touch outside the input bar (on viewClick) closes it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the ACTION_DOWN on the cover view is consumed; every other touch is passed on.
        if (v.getId() == R.id.viewClick && event.getAction() == MotionEvent.ACTION_DOWN) {
            hideCommentInput();
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and the reset keep unregisterReceiver from being called on a receiver
        // that was never registered or was already removed.
        if (mMessageReceiver != null) {
            unregisterReceiver(mMessageReceiver);
            mMessageReceiver = null;
        }
        // Releases the view bindings made in onCreate.
        ButterKnife.unbind(this);
    }

    /**
     * The note at the head of the list (note_detail2_header).
     */
    static class ViewHolder1 {
        @Bind(R.id.ivIcon) RoundImageView ivIcon;
        @Bind(R.id.tvUserName) TextView tvUserName;
        @Bind(R.id.tvCreateTime) TextView tvCreateTime;
        @Bind(R.id.tvDestName) TextView tvDestName;
        @Bind(R.id.flowTags) RightFlowLayout flowTags;
        @Bind(R.id.tvContent) TextView tvContent;
        @Bind(R.id.linearImgContent) LinearLayout linearImgContent;
        @Bind(R.id.linear1) LinearLayout linear1;
        @Bind(R.id.viewLine1) View viewLine1;
        @Bind(R.id.linearClickStrategy) LinearLayout linearClickStrategy;
        @Bind(R.id.linearClickGoods) LinearLayout linearClickGoods;
        @Bind(R.id.linearTitle) LinearLayout linearTitle;
        @Bind(R.id.tvFavoursNumber) TextView tvFavoursNumber;
        @Bind(R.id.linearFavours) LinearLayout linearFavours;
        @Bind(R.id.linearFavoursContent) LinearLayout linearFavoursContent;

        /**
         * Binds the holder's fields to the inflated header, not to the activity's own layout.
         */
        ViewHolder1(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The comments tab above the comments (note_detail2_comment_header).
     */
    static class ViewHolder2 {
        @Bind(R.id.tvComment) TextView tvComment;
        @Bind(R.id.tvCommentsTotal) TextView tvCommentsTotal;
        @Bind(R.id.linearTabs) LinearLayout linearTabs;
        @Bind(R.id.relativeTabs) RelativeLayout relativeTabs;

        ViewHolder2(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
