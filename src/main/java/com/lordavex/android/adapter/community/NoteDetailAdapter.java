/*
 * Builds the list rows for the comments on a note, each with its nested replies shown below it.
 * getView reuses row views through ViewHolder and fills in the avatar, name and time. It then
 * starts a TestAsyncTask1, which renders the comment text with emoticon placeholders through
 * MsgTextToPng and caches the result on the model. A tap on a comment or a reply becomes a Message
 * to the Handler passed in at construction: what 3 with a delete_id when the commenter is the
 * session user, otherwise what 1 with reply fields. A tap on an avatar opens
 * PersonalHomepageActivity with request code 1000.
 */
package com.lordavex.android.adapter.community;

import android.app.Activity;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.activity.PersonalHomepageActivity;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.community.NOTE_COMMENT;
import com.lordavex.android.tool.chattingtool.MsgTextToPng;
import com.lordavex.android.view.RoundImageView;

import java.util.List;

/**
 * 游记评论
 */
public class NoteDetailAdapter extends BaseAdapter {

	/**
	 * The Activity serves to create the inflater and the MsgTextToPng, to read resources, and to
	 * launch the homepage screen.
	 */
	private Activity myContext;
	private LayoutInflater inflater;
	/**
	 * The list is held by reference, not copied, so getCount, getItem and getView always read its
	 * current contents.
	 */
	private List<NOTE_COMMENT> list;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * 用于消息表情占位符处理
	 */
	private MsgTextToPng msgTextToPng;
	private Resources res;
	/**
	 * Receives every click Message built in getView; it must be non-null before any row is tapped.
	 */
	private Handler mHandler;

	public NoteDetailAdapter(Activity mContext, List<NOTE_COMMENT> list, Handler mHandler) {
		this.myContext = mContext;
		this.list = list;
		this.mHandler = mHandler;
		inflater = LayoutInflater.from(mContext);
		msgTextToPng = new MsgTextToPng(mContext);
		res = myContext.getResources();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids do not stay fixed when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final NOTE_COMMENT noteComment = list.get(position);
		ViewHolder viewHolder;
		if (convertView == null) {
			// The row is inflated with no parent; a recycled row keeps its earlier reply children,
			// which the reply check below depends on.
			convertView = inflater.inflate(R.layout.note_detail_fragment_list_item, null);// 初始化
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		imageLoader.displayImage(noteComment.getIcon(), viewHolder.ivIcon, LordavexApplication.options_head);
		viewHolder.tvUserName.setText(noteComment.getUser_name());
		// The task's background step is empty, so the text is set in onPostExecute on the UI
		// thread, after getView has returned.
		new TestAsyncTask1(viewHolder, noteComment).execute();
		viewHolder.tvCreateTime.setText(noteComment.timeFormat);

		// The listener is replaced on every bind so that it captures this position's comment, not
		// the one the recycled row showed before.
		viewHolder.linearComment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message message = new Message();
				// getCommenter must be non-null. Own comments produce a delete request, and anyone
				// else's produce a reply request.
				if (noteComment.getCommenter().equals(SESSION.getInstance().uid)) {
					message.what = 3;

					Bundle bundle = new Bundle();
					bundle.putInt("delete_id", noteComment.getComment_id());

					// index 0 marks a top-level comment; a reply row sends index 1 plus
					// positionChild.
					bundle.putInt("index", 0);
					bundle.putInt("position", position);

					message.setData(bundle);
				} else {
					// For a top-level comment, comment_id and reply_comment_id carry the same id.
					message.what = 1;
					Bundle bundle = new Bundle();
					bundle.putInt("comment_id", noteComment.getComment_id());
					bundle.putString("commenter", noteComment.getCommenter());
					bundle.putString("userName", noteComment.getUser_name());
					bundle.putInt("reply_comment_id", noteComment.getComment_id());
					message.setData(bundle);
				}

				mHandler.sendMessage(message);
			}
		});

		viewHolder.ivIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PersonalHomepageActivity.startActivityForResult(myContext, 1000, noteComment.getCommenter());
			}
		});

		// 动态添加回复列表，回复未变化时复用已有视图
		final List<NOTE_COMMENT.ReplysBean> replys = noteComment.getReplys();
		// getReplys must return a non-null list.
		if (replys.size() > 0) {
			viewHolder.linearCommentReply.setVisibility(View.VISIBLE);
			boolean repliesChanged = false;
			// Reply rows are rebuilt only when the child count differs, the first child's id
			// differs from the first reply, or the rows were built for another position. Otherwise
			// the existing views and their click handlers are kept.
			if ((viewHolder.linearCommentReply.getChildCount() > 0) && replys.size() > 0) {
				// The first child's tag is the reply comment id stored when the rows were built.
				int commentId = (int) viewHolder.linearCommentReply.getChildAt(0).getTag();
				// Example: a row built for position 2 and recycled for position 5 is rebuilt
				// because the container tag 2 differs from 5, even when the first ids match.
				if (commentId != replys.get(0).getComment_id()
						|| !Integer.valueOf(position).equals(viewHolder.linearCommentReply.getTag())) {
					repliesChanged = true;
				}
			}
			// Example: 3 children and 4 replies causes a rebuild. With 3 children, 3 replies, the
			// same first id and the same position, the old rows are kept even if a later reply
			// changed.
			if ((viewHolder.linearCommentReply.getChildCount() != replys.size()) || repliesChanged) {
				viewHolder.linearCommentReply.removeAllViews();
				// The position stored here is what the recycle check compares against on the next
				// bind.
				viewHolder.linearCommentReply.setTag(position);
				for (int i = 0; i < replys.size(); i++) {
					final NOTE_COMMENT.ReplysBean replysBean = replys.get(i);

					View view = inflater.inflate(R.layout.note_detail_fragment_list_linear_item, null);
					TextView tvUserName = (TextView) view.findViewById(R.id.tvUserName);
					TextView tvData = (TextView) view.findViewById(R.id.tvData);
					TextView tvCreateTime = (TextView) view.findViewById(R.id.tvCreateTime);
					ImageView idIcon = (ImageView) view.findViewById(R.id.idIcon);
					// This tag is the id that the first-child check reads back.
					view.setTag(replysBean.getComment_id());

					imageLoader.displayImage(replysBean.getIcon(), idIcon, LordavexApplication.options_head);
					tvCreateTime.setText(replysBean.timeFormat);

					// With a target name the line reads user, then 回复 ("replies to"), then target,
					// with both names colored. Without one, only the colored user name is shown.
					if (!TextUtils.isEmpty(replysBean.getTarget_user_name())) {
						String userName = replysBean.getUser_name();
						SpannableString spanFullText = new SpannableString(userName);
						spanFullText.setSpan(new ForegroundColorSpan(res.getColor(R.color.text_color_aite)), 0,
								userName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
						tvUserName.setText(spanFullText);

						// append adds plain text after the colored span, so 回复 keeps the default
						// color.
						tvUserName.append("回复");

						String targetName = replysBean.getTarget_user_name();
						SpannableString spanTargetName = new SpannableString(targetName);
						spanTargetName.setSpan(new ForegroundColorSpan(res.getColor(R.color.text_color_aite)), 0,
								targetName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
						tvUserName.append(spanTargetName);
					} else {
						String userName = replysBean.getUser_name();
						SpannableString spanFullText = new SpannableString(userName);
						spanFullText.setSpan(new ForegroundColorSpan(res.getColor(R.color.text_color_aite)), 0,
								userName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
						tvUserName.setText(spanFullText);
					}

					// Each reply's text is rendered and cached the same way the comment's is,
					// through TestAsyncTask2.
					new TestAsyncTask2(tvData, replysBean).execute();

					// The loop index is captured so that a delete request can say which reply,
					// through positionChild.
					final int finalI = i;
					view.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Message message = new Message();
							if (replysBean.getCommenter().equals(SESSION.getInstance().uid)) {
								message.what = 3;

								Bundle bundle = new Bundle();
								bundle.putInt("delete_id", replysBean.getComment_id());

								bundle.putInt("index", 1);
								bundle.putInt("position", position);
								bundle.putInt("positionChild", finalI);

								message.setData(bundle);
							} else {
								message.what = 1;
								Bundle bundle = new Bundle();
								// Replying to a reply keeps the parent comment's id as comment_id
								// and sends the reply's own id as reply_comment_id.
								bundle.putInt("comment_id", noteComment.getComment_id());
								bundle.putString("commenter", replysBean.getCommenter());
								bundle.putString("userName", replysBean.getUser_name());
								bundle.putInt("reply_comment_id", replysBean.getComment_id());
								message.setData(bundle);
							}

							mHandler.sendMessage(message);
						}
					});

					idIcon.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							PersonalHomepageActivity.startActivityForResult(myContext, 1000,
									replysBean.getCommenter());
						}
					});

					viewHolder.linearCommentReply.addView(view);
				}
			}
		} else {
			// Hiding the container leaves its children in place; they are only removed when the
			// rebuild check fails later.
			viewHolder.linearCommentReply.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * The fields are filled by the generated ViewBinder during ButterKnife.bind in the
	 * constructor.
	 */
	static class ViewHolder {
		@Bind(R.id.ivIcon)
		RoundImageView ivIcon;
		@Bind(R.id.tvUserName)
		TextView tvUserName;
		@Bind(R.id.tvData)
		TextView tvData;
		@Bind(R.id.tvCreateTime)
		TextView tvCreateTime;
		@Bind(R.id.linearComment)
		LinearLayout linearComment;
		@Bind(R.id.linearCommentReply)
		LinearLayout linearCommentReply;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * This task does nothing in the background; it only defers the emoticon conversion of the
	 * comment text to onPostExecute. The converted text is stored in noteComment.sb, so each
	 * comment is converted at most once, and later binds reuse the cached builder.
	 */
	class TestAsyncTask1 extends AsyncTask<Void, Void, Void> {
		ViewHolder holder;
		NOTE_COMMENT noteComment;

		public TestAsyncTask1(ViewHolder holder, NOTE_COMMENT noteComment) {
			this.holder = holder;
			this.noteComment = noteComment;
		}

		@Override
		protected void onPostExecute(Void result) {
			// A null sb means the comment has not been converted yet.
			if (noteComment.sb == null) {
				SpannableStringBuilder sb = msgTextToPng.handler1(holder.tvData, noteComment.getData());
				noteComment.sb = sb;
			}
			holder.tvData.setText(noteComment.sb);
			super.onPostExecute(result);
		};

		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}

	}

	/**
	 * This is the reply version of TestAsyncTask1. It converts the reply text once, caches it in
	 * replysBean.sb, and sets it on the given TextView.
	 */
	class TestAsyncTask2 extends AsyncTask<Void, Void, Void> {
		TextView textView;
		NOTE_COMMENT.ReplysBean replysBean;

		public TestAsyncTask2(TextView textView, NOTE_COMMENT.ReplysBean replysBean) {
			this.textView = textView;
			this.replysBean = replysBean;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (replysBean.sb == null) {
				SpannableStringBuilder sb = msgTextToPng.handler1(textView, replysBean.getData());
				replysBean.sb = sb;
			}
			textView.setText(replysBean.sb);
			super.onPostExecute(result);
		};

		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}

	}

}
