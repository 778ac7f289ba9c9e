/*
 * Adapts a list of PERSONAL_MSG posts for a ListView, picking one of ten row layouts by how many
 * image URLs a post carries in imgsStr. getItemViewType maps one to nine images to types 0 to 8
 * and anything else to -1. getView inflates the matching layout and ViewHolder on first use, or
 * reads that holder back from a recycled view's tag, then fills in images, times, place name,
 * counts, body text and favour state. Taps on an image open PhotoActivity at that image's index,
 * and taps on the text or the comment area open NoteDetailActivity2. Comment and favour taps
 * without a session go to SignInNewActivity instead. Favour and delete taps change no data here:
 * they post Messages to the Handler the owner supplied, and whatever handles those Messages
 * decides what happens to the list.
 */
package com.lordavex.android.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.android.tool.DensityUtils;
import com.framework.android.tool.DynamicSizeUtils;
import com.framework.android.tool.ScreenUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.activity.NoteDetailActivity2;
import com.lordavex.android.activity.PhotoActivity;
import com.lordavex.android.activity.SignInNewActivity;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.community.PERSONAL_MSG;

import java.util.List;

/**
 * Keeps no per-row state of its own. Everything tied to a row view, including whether its ViewStub
 * has been inflated, lives in the holder stored as that view's tag, so the state moves with the
 * view when ListView recycles it.
 */
public class MyPublishListAdapter extends BaseAdapter {

	/**
	 * Serves as the Context for the inflater and resources, and as the activity that starts
	 * PhotoActivity, NoteDetailActivity2 and SignInNewActivity. Every launch uses request code
	 * 1000, so results from all of them come back to this activity under that one code.
	 */
	private Activity myActivity;
	/**
	 * The constructor stores the caller's list reference as is. getCount, getItem and getView read
	 * it live, so changes the caller makes to the same list appear on the next layout pass, for
	 * example after notifyDataSetChanged.
	 */
	private List<PERSONAL_MSG> list;
	/**
	 * Universal Image Loader's shared instance. displayImage loads each URL asynchronously into
	 * the given ImageView using the display options held in LordavexApplication.options.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Created once from myActivity in the constructor, so getView does not look up an inflater for
	 * every row.
	 */
	private LayoutInflater inflater;
	/**
	 * Cached so the colour lookups for the favour count and the full-text suffix do not call
	 * getResources on every bind.
	 */
	private Resources res;
	/**
	 * Receives the Messages built by praiseHandler and delHandler. Because sendMessage only
	 * enqueues them, the handling runs later on the Handler's looper, after the click callback has
	 * returned.
	 */
	private Handler handler;

	/**
	 * Calls LayoutInflater.from and getResources on myActivity at once, so the activity must be
	 * non-null when the adapter is built, not only when rows are shown.
	 */
	public MyPublishListAdapter(Activity myActivity, List<PERSONAL_MSG> list,
			Handler handler) {
		this.myActivity = myActivity;
		this.list = list;
		this.inflater = LayoutInflater.from(myActivity);
		this.res = myActivity.getResources();
		this.handler = handler;
	}

	/**
	 * Must cover every non-negative value getItemViewType returns, which is 0 to 8 for one to nine
	 * images. ListView keeps one recycle pool per type, so raising the image limit in
	 * getItemViewType means raising this count with it.
	 */
	@Override
	public int getViewTypeCount() {
		// 显示种数
		return 9;
	}

	/**
	 * Type is image count minus one, so one image gives 0 and nine give 8. getView picks both its
	 * layout and its holder cast from this value, so the two must stay in step. An empty imgsStr
	 * and ten or more images both give -1, which ListView does not recycle; getView sends those to
	 * its default branch.
	 */
	@Override
	public int getItemViewType(int position) {
		// 返回要显示的item种类，按图片数量找到相应的layout布局
		// 与getViewTypeCount 关联
		int count = list.get(position).imgsStr.length;
		// Worked values: 4 images give 3, which getView maps to my_publish_list_item4 and
		// ViewHolder4. The layout and holder number is always the type plus one, except that -1
		// maps to item0 and ViewHolder0. Nine images give 8, and ten give -1 because 10 > 9.
		return count > 9 ? -1 : count - 1;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the PERSONAL_MSG at that index without a range check, so an index outside the
		// list throws from List.get.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is only the row index, so it shifts when items are inserted or removed and says
		// nothing about which message sits in the row.
		return position;
	}

	/**
	 * Works in three steps that all key on the same type value: obtain or create the row view and
	 * its holder, then fill that holder from the message, then return the view. A row view created
	 * for one type is only ever cast back to that type's holder.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// 先声明获取的布局
		ViewHolder1 holder1 = null;
		// Only the holder for this row's type gets a value in the two switches below; the others
		// stay null. Each case of the bind switch reads just the holder its own case assigned, so
		// a null is never dereferenced as long as the three switches agree on the type.
		ViewHolder2 holder2 = null;
		ViewHolder3 holder3 = null;
		ViewHolder4 holder4 = null;
		ViewHolder5 holder5 = null;
		ViewHolder6 holder6 = null;
		ViewHolder7 holder7 = null;
		ViewHolder8 holder8 = null;
		ViewHolder9 holder9 = null;
		ViewHolder0 holder0 = null;
		// Declared final because each click listener built below captures it. That ties a tap to
		// the message bound at that moment, not to whatever the row shows later.
		final PERSONAL_MSG personalMsg = list.get(position);
		// Computed once and reused by all three switches, so the layout inflated, the holder cast
		// and the fields filled always match the same image count.
		int type = getItemViewType(position);
		// A null convertView means ListView has no spare view of this type, so a new row is
		// inflated and its holder is attached as the tag for later reuse.
		if (convertView == null) {
			switch (type) {
			case 0:
				// With a null root, the inflater does not turn the layout_ attributes of the XML
				// root element into layout params at this point. ListView supplies its own params
				// when it adds the row.
				convertView = inflater.inflate(R.layout.my_publish_list_item1,
						null);
				// Building the holder runs ButterKnife.bind, which looks up every @Bind id in the
				// new view once; later binds then skip findViewById.
				holder1 = new ViewHolder1(convertView);
				// Storing the holder as the tag is what lets the else branch below get the same
				// holder back when this view is recycled for another row of the same type.
				convertView.setTag(holder1);
				break;
			case 1:
				convertView = inflater.inflate(R.layout.my_publish_list_item2,
						null);
				holder2 = new ViewHolder2(convertView);
				convertView.setTag(holder2);
				break;
			case 2:
				convertView = inflater.inflate(R.layout.my_publish_list_item3,
						null);
				holder3 = new ViewHolder3(convertView);
				convertView.setTag(holder3);
				break;
			case 3:
				convertView = inflater.inflate(R.layout.my_publish_list_item4,
						null);
				holder4 = new ViewHolder4(convertView);
				convertView.setTag(holder4);
				break;
			case 4:
				convertView = inflater.inflate(R.layout.my_publish_list_item5,
						null);
				holder5 = new ViewHolder5(convertView);
				convertView.setTag(holder5);
				break;
			case 5:
				convertView = inflater.inflate(R.layout.my_publish_list_item6,
						null);
				holder6 = new ViewHolder6(convertView);
				convertView.setTag(holder6);
				break;
			case 6:
				convertView = inflater.inflate(R.layout.my_publish_list_item7,
						null);
				holder7 = new ViewHolder7(convertView);
				convertView.setTag(holder7);
				break;
			case 7:
				convertView = inflater.inflate(R.layout.my_publish_list_item8,
						null);
				holder8 = new ViewHolder8(convertView);
				convertView.setTag(holder8);
				break;
			case 8:
				convertView = inflater.inflate(R.layout.my_publish_list_item9,
						null);
				holder9 = new ViewHolder9(convertView);
				convertView.setTag(holder9);
				break;
			// Any type outside 0 to 8 lands here, that is -1 from an empty image array or from
			// ten or more images. Those rows use the image-free item0 layout and ViewHolder0.
			default:
				convertView = inflater.inflate(R.layout.my_publish_list_item0,
						null);
				holder0 = new ViewHolder0(convertView);
				convertView.setTag(holder0);
				break;
			}
		} else {
			// ListView only hands back a convertView that was earlier returned for a row of the
			// same type, so the tag here is the holder this same switch created. Each cast matches
			// the class set in the inflate switch above.
			switch (type) {
			case 0:
				holder1 = (ViewHolder1) convertView.getTag();
				break;
			case 1:
				holder2 = (ViewHolder2) convertView.getTag();
				break;
			case 2:
				holder3 = (ViewHolder3) convertView.getTag();
				break;
			case 3:
				holder4 = (ViewHolder4) convertView.getTag();
				break;
			case 4:
				holder5 = (ViewHolder5) convertView.getTag();
				break;
			case 5:
				holder6 = (ViewHolder6) convertView.getTag();
				break;
			case 6:
				holder7 = (ViewHolder7) convertView.getTag();
				break;
			case 7:
				holder8 = (ViewHolder8) convertView.getTag();
				break;
			case 8:
				holder9 = (ViewHolder9) convertView.getTag();
				break;

			default:
				holder0 = (ViewHolder0) convertView.getTag();
				break;
			}
		}
		// 实例化view
		switch (type) {
		// One image. The whole bind for this type happens in this case, and every listener is set
		// again on each bind so that it captures the current personalMsg and position.
		case 0:
			// Type 0 is only returned for a one-element imgsStr, so index 0 exists whenever this
			// branch runs.
			if (personalMsg.imgsStr.length > 0) {
				imageLoader.displayImage(personalMsg.imgsStr[0],
						holder1.ivImg1, LordavexApplication.options);
			}
			// The cast truncates toward zero. Example: with ScreenUtils.getWidth() at 1080 and
			// dp2px(myActivity, 30) at 90, the result is (1080 - 90) * 0.6550724637681159 =
			// 648.52, stored as 648.
			int width1 = (int) ((ScreenUtils.getWidth() - DensityUtils.dp2px(
					myActivity, 30)) * 0.6550724637681159);
			// The computed value is passed as the height argument for linearContent, so the image
			// area follows the screen width and not a fixed XML size.
			DynamicSizeUtils.setHeight(myActivity, holder1.linearContent,
					width1);
			// Index 0 tells PhotoActivity which entry of the full imgsStr array to start on. The
			// whole array is passed so the viewer can move through all of the post's images.
			holder1.ivImg1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 启动图片浏览器
					PhotoActivity.startActivityForResult(myActivity, "2",
							1000, personalMsg.imgsStr,
							0, "");
				}
			});

			// Only status 3 shows the stub's content. Any other status hides it, and because the
			// view may be recycled from a row with status 3, the hide call is needed in the else
			// branch.
			if (personalMsg.getStatus() == 3) {
				// ViewStub.inflate may only run once per stub, since it replaces the stub in its
				// parent. isInflate records this on the holder, so a recycled view that was
				// already inflated skips the call.
				if (!holder1.isInflate) {
					holder1.viewStub.inflate();
					holder1.isInflate = true;
				}
				// Once inflated, a ViewStub forwards setVisibility to the view it inflated. The
				// same call therefore shows the content on the first bind and on every later reuse
				// of this view.
				holder1.viewStub.setVisibility(View.VISIBLE);
			} else {
				// If the stub was never inflated, GONE just keeps the placeholder hidden. Nothing
				// is inflated for rows whose status is not 3.
				holder1.viewStub.setVisibility(View.GONE);
			}

			// timeFormat1 and timeFormat2 are read as public fields and already formatted on the
			// message object; this code only places them in the two time views.
			holder1.tvCreateTime1.setText(personalMsg.timeFormat1);
			holder1.tvCreateTime2.setText(personalMsg.timeFormat2);
			holder1.tvDestName.setText(personalMsg.getDest_name());
			// Zero or a negative count shows a fixed text label instead of a number. A count of 5
			// shows "5", built by concatenating it onto an empty string.
			if (personalMsg.getComment_count() <= 0) {
				holder1.tvCommentCount.setText("评论");
			} else {
				holder1.tvCommentCount.setText(""
						+ personalMsg.getComment_count());
			}
			// Same rule as the comment count: a count of 0 or below gets the fixed label, and a
			// positive count is shown as its decimal number.
			if (personalMsg.getFavour_count() <= 0) {
				holder1.tvFavourCount.setText("点赞");
			} else {
				holder1.tvFavourCount.setText(""
						+ personalMsg.getFavour_count());
			}
			// Bodies over 100 chars are cut to the first 100 and followed by a coloured suffix. A
			// 150-char body shows chars 0 to 99 plus the suffix; a body of exactly 100 chars is
			// shown whole with no suffix.
			if (personalMsg.getContent().length() > 100) {
				holder1.tvContent.setText(personalMsg.getContent().substring(0,
						100));
				String fullText = "  ......全文";
				// The span covers the suffix string from 0 to its full length, so only the
				// appended suffix takes the text_color_aite colour, not the first 100 chars.
				SpannableString spanFullText = new SpannableString(fullText);
				spanFullText.setSpan(new ForegroundColorSpan(res
						.getColor(R.color.text_color_aite)), 0, fullText.length(),
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				// append adds the spanned suffix after the text set just above, so setText must
				// run first. Calling append on a recycled view without that setText would add to
				// the previous row's text.
				holder1.tvContent.append(spanFullText);
			} else {
				// The else branch must also call setText, or a recycled view would keep the
				// previous row's body text and suffix.
				holder1.tvContent.setText(personalMsg.getContent());
			}
			// Only the exact string "1" counts as favoured. Any other value gets the unfavoured
			// icon and gray count colour, and both branches set the icon and the colour so no
			// recycled state is left behind.
			if (personalMsg.getIs_favour().equals("1")) {// 已点赞
				holder1.ivFavour.setImageResource(R.drawable.appicon20160627_6);
				holder1.tvFavourCount.setTextColor(res
						.getColor(R.color.action_bar));
			} else {
				holder1.ivFavour.setImageResource(R.drawable.appicon20160627_3);
				holder1.tvFavourCount
						.setTextColor(res.getColor(R.color.gray_color));
			}
			// Tapping the body opens the detail screen with the message id and 0 as its last
			// argument; the comment tap below passes 1 for the same screen.
			holder1.tvContent.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					NoteDetailActivity2.startActivityForResult(myActivity,
							1000, personalMsg.getMsg_id(),
							0);
				}
			});
			// A comment tap with no session opens sign-in first. With a session it opens the same
			// detail screen as the body tap, but with 1 as the last argument.
			holder1.linearComment.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The session is checked when the user taps, not when the row is bound, so
					// signing in after the list was drawn takes effect without a rebind.
					if (SESSION.getInstance().isNull()) {
						SignInNewActivity.startActivityForResult(myActivity,
								1000);
					} else {
						// 跳转带键盘的详情
						NoteDetailActivity2.startActivityForResult(myActivity,
								1000, personalMsg.getMsg_id(),
								1);
					}
				}
			});
			// Logged-out users are sent to sign-in; only with a session does the tap turn into a
			// Message for the owner's Handler.
			holder1.linearFavour.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 进行点赞
					if (SESSION.getInstance().isNull()) {
						SignInNewActivity.startActivityForResult(myActivity,
								1000);
					} else {
						// is_favour is parsed into the Message's what value, so "1" sends 1 and
						// "0" sends 0. The current position goes along so the receiver can find
						// the row in its list.
						praiseHandler(personalMsg.getMsg_id(),
								Integer.parseInt(personalMsg.getIs_favour()),
								position);
					}
				}
			});
			// Delete needs no session check here; the tap always goes straight to delHandler.
			holder1.ivDel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Delete always uses what 2. With is_favour limited to "0" or "1", this never
					// equals a favour Message's what, so the receiver can tell the two apart by
					// what alone.
					delHandler(personalMsg.getMsg_id(), 2);
				}
			});

			break;
		// Two images. Type 1 is only returned for a two-element array, so indexes 0 and 1 are read
		// directly with no length check.
		case 1:
			imageLoader.displayImage(personalMsg.imgsStr[0], holder2.ivImg1,
					LordavexApplication.options);
			imageLoader.displayImage(personalMsg.imgsStr[1], holder2.ivImg2,
					LordavexApplication.options);

			// Integer division drops the remainder. Example: with screen width 1080 and
			// dp2px(myActivity, 40) at 120, the result is (1080 - 120) / 3 = 320.
			int width2 = (ScreenUtils.getWidth() - DensityUtils.dp2px(
					myActivity, 40)) / 3;
			DynamicSizeUtils.setHeight(myActivity, holder2.linearContent,
					width2);

			// Each image's listener passes its own fixed index, so tapping the second image opens
			// the viewer at index 1 of the same imgsStr array.
			holder2.ivImg1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 启动图片浏览器
					PhotoActivity.startActivityForResult(myActivity, "2",
							1000, personalMsg.imgsStr,
							0, "");
				}
			});
			holder2.ivImg2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 启动图片浏览器
					PhotoActivity.startActivityForResult(myActivity, "2",
							1000, personalMsg.imgsStr,
							1, "");
				}
			});

			// Same once-only stub inflation as type 0; isInflate is a field of this ViewHolder2,
			// so each recycled view tracks its own stub.
			if (personalMsg.getStatus() == 3) {
				if (!holder2.isInflate) {
					holder2.viewStub.inflate();
					holder2.isInflate = true;
				}
				holder2.viewStub.setVisibility(View.VISIBLE);
			} else {
				holder2.viewStub.setVisibility(View.GONE);
			}

			holder2.tvCreateTime1.setText(personalMsg.timeFormat1);
			holder2.tvCreateTime2.setText(personalMsg.timeFormat2);
			holder2.tvDestName.setText(personalMsg.getDest_name());
			if (personalMsg.getComment_count() <= 0) {
				holder2.tvCommentCount.setText("评论");
			} else {
				holder2.tvCommentCount.setText(""
						+ personalMsg.getComment_count());
			}
			if (personalMsg.getFavour_count() <= 0) {
				holder2.tvFavourCount.setText("点赞");
			} else {
				holder2.tvFavourCount.setText(""
						+ personalMsg.getFavour_count());
			}

			// Same 100-char cut and coloured suffix as the other types; a 101-char body loses one
			// char and gains the suffix.
			if (personalMsg.getContent().length() > 100) {
				holder2.tvContent.setText(personalMsg.getContent().substring(0,
						100));
				String fullText = "  ......全文";
				SpannableString spanFullText = new SpannableString(fullText);
				spanFullText.setSpan(new ForegroundColorSpan(res
						.getColor(R.color.text_color_aite)), 0, fullText.length(),
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				holder2.tvContent.append(spanFullText);
			} else {
				holder2.tvContent.setText(personalMsg.getContent());
			}

			// Both branches set the icon and colour, which matters here because a recycled
			// two-image row may have been showing a favoured post.
			if (personalMsg.getIs_favour().equals("1")) {// 已点赞
				holder2.ivFavour.setImageResource(R.drawable.appicon20160627_6);
				holder2.tvFavourCount.setTextColor(res
						.getColor(R.color.action_bar));
			} else {
				holder2.ivFavour.setImageResource(R.drawable.appicon20160627_3);
				holder2.tvFavourCount
						.setTextColor(res.getColor(R.color.gray_color));
			}
			holder2.tvContent.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					NoteDetailActivity2.startActivityForResult(myActivity,
							1000, personalMsg.getMsg_id(),
							0);
				}
			});
			holder2.linearComment.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (SESSION.getInstance().isNull()) {
						SignInNewActivity.startActivityForResult(myActivity,
								1000);
					} else {
						// 跳转带键盘的详情
						NoteDetailActivity2.startActivityForResult(myActivity,
								1000, personalMsg.getMsg_id(),
								1);
					}
				}
			});
			holder2.linearFavour.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 进行点赞
					if (SESSION.getInstance().isNull()) {
						SignInNewActivity.startActivityForResult(myActivity,
								1000);
					} else {
						// Sends is_favour as what and the current position, so the owner's Handler
						// gets the same data for this type as for every other type.
						praiseHandler(personalMsg.getMsg_id(),
								Integer.parseInt(personalMsg.getIs_favour()),
								position);
					}
				}
			});
			holder2.ivDel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					delHandler(personalMsg.getMsg_id(), 2);
				}
			});

			break;
		// Three images, read from indexes 0 to 2; type 2 only arises for exactly three URLs.
		case 2:
			imageLoader.displayImage(personalMsg.imgsStr[0], holder3.ivImg1,
					LordavexApplication.options);
			imageLoader.displayImage(personalMsg.imgsStr[1], holder3.ivImg2,
					LordavexApplication.options);
			imageLoader.displayImage(personalMsg.imgsStr[2], holder3.ivImg3,
					LordavexApplication.options);

			// Example: with screen width 1080 and dp2px(myActivity, 35) at 105, the result is
			// (1080 - 105) * 0.6594202898550725 = 642.93, truncated to 642 before it is passed as
			// linearContent's height.
			int width3 = (int) ((ScreenUtils.getWidth() - DensityUtils.dp2px(
					myActivity, 35)) * 0.6594202898550725);
			DynamicSizeUtils.setHeight(myActivity, holder3.linearContent,
					width3);

			// The three image listeners pass indexes 0, 1 and 2, in the same order the images were
			// loaded just above.
			holder3.ivImg1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 启动图片浏览器
					PhotoActivity.startActivityForResult(myActivity, "2",
							1000, personalMsg.imgsStr,
							0, "");
				}
			});
			holder3.ivImg2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 启动图片浏览器
					PhotoActivity.startActivityForResult(myActivity, "2",
							1000, personalMsg.imgsStr,
							1, "");
				}
			});
			holder3.ivImg3.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 启动图片浏览器
					PhotoActivity.startActivityForResult(myActivity, "2",
							1000, personalMsg.imgsStr,
							2, "");
				}
			});

			// Shows or hides the status-3 stub; a holder's stub is inflated at most once however
			// often the view is rebound.
			if (personalMsg.getStatus() == 3) {
				if (!holder3.isInflate) {
					holder3.viewStub.inflate();
					holder3.isInflate = true;
				}
				holder3.viewStub.setVisibility(View.VISIBLE);
			} else {
				holder3.viewStub.setVisibility(View.GONE);
			}

			holder3.tvCreateTime1.setText(personalMsg.timeFormat1);
			holder3.tvCreateTime2.setText(personalMsg.timeFormat2);
			holder3.tvDestName.setText(personalMsg.getDest_name());
			if (personalMsg.getComment_count() <= 0) {
				holder3.tvCommentCount.setText("评论");
			} else {
				holder3.tvCommentCount.setText(""
						+ personalMsg.getComment_count());
			}
			if (personalMsg.getFavour_count() <= 0) {
				holder3.tvFavourCount.setText("点赞");
			} else {
				holder3.tvFavourCount.setText(""
						+ personalMsg.getFavour_count());
			}

			// Bodies longer than 100 chars are cut and get the suffix; shorter ones are shown
			// whole through setText.
			if (personalMsg.getContent().length() > 100) {
				holder3.tvContent.setText(personalMsg.getContent().substring(0,
						100));
				String fullText = "  ......全文";
				SpannableString spanFullText = new SpannableString(fullText);
				spanFullText.setSpan(new ForegroundColorSpan(res
						.getColor(R.color.text_color_aite)), 0, fullText.length(),
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				holder3.tvContent.append(spanFullText);
			} else {
				holder3.tvContent.setText(personalMsg.getContent());
			}

			if (personalMsg.getIs_favour().equals("1")) {// 已点赞
				holder3.ivFavour.setImageResource(R.drawable.appicon20160627_6);
				holder3.tvFavourCount.setTextColor(res
						.getColor(R.color.action_bar));
			} else {
				holder3.ivFavour.setImageResource(R.drawable.appicon20160627_3);
				holder3.tvFavourCount
						.setTextColor(res.getColor(R.color.gray_color));
			}
			holder3.tvContent.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					NoteDetailActivity2.startActivityForResult(myActivity,
							1000, personalMsg.getMsg_id(),
							0);
				}
			});
			holder3.linearComment.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Without a session this opens sign-in with request code 1000 instead of the
					// detail screen.
					if (SESSION.getInstance().isNull()) {
						SignInNewActivity.startActivityForResult(myActivity,
								1000);
					} else {
						// 跳转带键盘的详情
						NoteDetailActivity2.startActivityForResult(myActivity,
								1000, personalMsg.getMsg_id(),
								1);
					}
				}
			});
			holder3.linearFavour.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 进行点赞
					if (SESSION.getInstance().isNull()) {
						SignInNewActivity.startActivityForResult(myActivity,
								1000);
					} else {
						praiseHandler(personalMsg.getMsg_id(),
								Integer.parseInt(personalMsg.getIs_favour()),
								position);
					}
				}
			});
			holder3.ivDel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					delHandler(personalMsg.getMsg_id(), 2);
				}
			});

			break;
		// Four images, read from indexes 0 to 3.
		case 3:
			imageLoader.displayImage(personalMsg.imgsStr[0], holder4.ivImg1,
					LordavexApplication.options);
			imageLoader.displayImage(personalMsg.imgsStr[1], holder4.ivImg2,
					LordavexApplication.options);
			imageLoader.displayImage(personalMsg.imgsStr[2], holder4.ivImg3,
					LordavexApplication.options);
			imageLoader.displayImage(personalMsg.imgsStr[3], holder4.ivImg4,
					LordavexApplication.options);

			// Example: with screen width 1080 and dp2px(myActivity, 35) at 105, the result is
			// (1080 - 105) * 0.744927536231884 = 726.30, stored as 726 and used as linearContent's
			// height.
			int width4 = (int) ((ScreenUtils.getWidth() - DensityUtils.dp2px(
					myActivity, 35)) * 0.744927536231884);
			DynamicSizeUtils.setHeight(myActivity, holder4.linearContent,
					width4);

			// Each of the four listeners opens PhotoActivity at its own index, 0 to 3.
			holder4.ivImg1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 启动图片浏览器
					PhotoActivity.startActivityForResult(myActivity, "2",
							1000, personalMsg.imgsStr,
							0, "");
				}
			});
			holder4.ivImg2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 启动图片浏览器
					PhotoActivity.startActivityForResult(myActivity, "2",
							1000, personalMsg.imgsStr,
							1, "");
				}
			});
			holder4.ivImg3.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 启动图片浏览器
					PhotoActivity.startActivityForResult(myActivity, "2",
							1000, personalMsg.imgsStr,
							2, "");
				}
			});
			holder4.ivImg4.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 启动图片浏览器
					PhotoActivity.startActivityForResult(myActivity, "2",
							1000, personalMsg.imgsStr,
							3, "");
				}
			});
			// Shows or hides the status-3 stub in the same way as the other types.
			if (personalMsg.getStatus() == 3) {
				if (!holder4.isInflate) {
					holder4.viewStub.inflate();
					holder4.isInflate = true;
				}
				holder4.viewStub.setVisibility(View.VISIBLE);
			} else {
				holder4.viewStub.setVisibility(View.GONE);
			}

			holder4.tvCreateTime1.setText(personalMsg.timeFormat1);
			holder4.tvCreateTime2.setText(personalMsg.timeFormat2);
			holder4.tvDestName.setText(personalMsg.getDest_name());
			if (personalMsg.getComment_count() <= 0) {
				holder4.tvCommentCount.setText("评论");
			} else {
				holder4.tvCommentCount.setText(""
						+ personalMsg.getComment_count());
			}
			if (personalMsg.getFavour_count() <= 0) {
				holder4.tvFavourCount.setText("点赞");
			} else {
				holder4.tvFavourCount.setText(""
						+ personalMsg.getFavour_count());
			}

			// Same 100-char limit and suffix rule.
			if (personalMsg.getContent().length() > 100) {
				holder4.tvContent.setText(personalMsg.getContent().substring(0,
						100));
				String fullText = "  ......全文";
				SpannableString spanFullText = new SpannableString(fullText);
				spanFullText.setSpan(new ForegroundColorSpan(res
						.getColor(R.color.text_color_aite)), 0, fullText.length(),
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				holder4.tvContent.append(spanFullText);
			} else {
				holder4.tvContent.setText(personalMsg.getContent());
			}

			if (personalMsg.getIs_favour().equals("1")) {// 已点赞
				holder4.ivFavour.setImageResource(R.drawable.appicon20160627_6);
				holder4.tvFavourCount.setTextColor(res
						.getColor(R.color.action_bar));
			} else {
				holder4.ivFavour.setImageResource(R.drawable.appicon20160627_3);
				holder4.tvFavourCount
						.setTextColor(res.getColor(R.color.gray_color));
			}
			holder4.tvContent.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					NoteDetailActivity2.startActivityForResult(myActivity,
							1000, personalMsg.getMsg_id(),
							0);
				}
			});
			holder4.linearComment.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (SESSION.getInstance().isNull()) {
						SignInNewActivity.startActivityForResult(myActivity,
								1000);
					} else {
						// 跳转带键盘的详情
						NoteDetailActivity2.startActivityForResult(myActivity,
								1000, personalMsg.getMsg_id(),
								1);
					}
				}
			});
			holder4.linearFavour.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 进行点赞
					if (SESSION.getInstance().isNull()) {
						SignInNewActivity.startActivityForResult(myActivity,
								1000);
					} else {
						// Same favour Message as the other types: what is is_favour as an int,
						// plus msg_id and position.
						praiseHandler(personalMsg.getMsg_id(),
								Integer.parseInt(personalMsg.getIs_favour()),
								position);
					}
				}
			});
			holder4.ivDel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					delHandler(personalMsg.getMsg_id(), 2);
				}
			});

			break;
		// Five images. This layout has two content rows, linearContent1 and linearContent2, and
		// not the single linearContent of types 0 to 3.
		case 4:
			imageLoader.displayImage(personalMsg.imgsStr[0], holder5.ivImg1,
					LordavexApplication.options);
			imageLoader.displayImage(personalMsg.imgsStr[1], holder5.ivImg2,
					LordavexApplication.options);
			imageLoader.displayImage(personalMsg.imgsStr[2], holder5.ivImg3,
					LordavexApplication.options);
			imageLoader.displayImage(personalMsg.imgsStr[3], holder5.ivImg4,
					LordavexApplication.options);
			imageLoader.displayImage(personalMsg.imgsStr[4], holder5.ivImg5,
					LordavexApplication.options);

			// The same value goes to both rows. Example: with screen width 1080 and
			// dp2px(myActivity, 40) at 120, each row gets (1080 - 120) / 3 = 320.
			int width5 = (ScreenUtils.getWidth() - DensityUtils.dp2px(
					myActivity, 40)) / 3;
			DynamicSizeUtils.setHeight(myActivity, holder5.linearContent1,
					width5);
			DynamicSizeUtils.setHeight(myActivity, holder5.linearContent2,
					width5);

			// The five listeners pass indexes 0 to 4, matching the imgsStr entries loaded above.
			holder5.ivImg1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 启动图片浏览器
					PhotoActivity.startActivityForResult(myActivity, "2",
							1000, personalMsg.imgsStr,
							0, "");
				}
			});
			holder5.ivImg2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 启动图片浏览器
					PhotoActivity.startActivityForResult(myActivity, "2",
							1000, personalMsg.imgsStr,
							1, "");
				}
			});
			holder5.ivImg3.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 启动图片浏览器
					PhotoActivity.startActivityForResult(myActivity, "2",
							1000, personalMsg.imgsStr,
							2, "");
				}
			});
			holder5.ivImg4.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 启动图片浏览器
					PhotoActivity.startActivityForResult(myActivity, "2",
							1000, personalMsg.imgsStr,
							3, "");
				}
			});
			holder5.ivImg5.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 启动图片浏览器
					PhotoActivity.startActivityForResult(myActivity, "2",
							1000, personalMsg.imgsStr,
							4, "");
				}
			});

			// Shows or hides the status-3 stub; the isInflate flag on ViewHolder5 prevents a
			// second inflate on reuse.
			if (personalMsg.getStatus() == 3) {
				if (!holder5.isInflate) {
					holder5.viewStub.inflate();
					holder5.isInflate = true;
				}
				holder5.viewStub.setVisibility(View.VISIBLE);
			} else {
				holder5.viewStub.setVisibility(View.GONE);
			}

			holder5.tvCreateTime1.setText(personalMsg.timeFormat1);
			holder5.tvCreateTime2.setText(personalMsg.timeFormat2);
			holder5.tvDestName.setText(personalMsg.getDest_name());
			if (personalMsg.getComment_count() <= 0) {
				holder5.tvCommentCount.setText("评论");
			} else {
				holder5.tvCommentCount.setText(""
						+ personalMsg.getComment_count());
			}
			if (personalMsg.getFavour_count() <= 0) {
				holder5.tvFavourCount.setText("点赞");
			} else {
				holder5.tvFavourCount.setText(""
						+ personalMsg.getFavour_count());
			}

			// Same truncation rule, applied to this holder's tvContent.
			if (personalMsg.getContent().length() > 100) {
				holder5.tvContent.setText(personalMsg.getContent().substring(0,
						100));
				String fullText = "  ......全文";
				SpannableString spanFullText = new SpannableString(fullText);
				spanFullText.setSpan(new ForegroundColorSpan(res
						.getColor(R.color.text_color_aite)), 0, fullText.length(),
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				holder5.tvContent.append(spanFullText);
			} else {
				holder5.tvContent.setText(personalMsg.getContent());
			}

			if (personalMsg.getIs_favour().equals("1")) {// 已点赞
				holder5.ivFavour.setImageResource(R.drawable.appicon20160627_6);
				holder5.tvFavourCount.setTextColor(res
						.getColor(R.color.action_bar));
			} else {
				holder5.ivFavour.setImageResource(R.drawable.appicon20160627_3);
				holder5.tvFavourCount
						.setTextColor(res.getColor(R.color.gray_color));
			}
			holder5.tvContent.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					NoteDetailActivity2.startActivityForResult(myActivity,
							1000, personalMsg.getMsg_id(),
							0);
				}
			});
			holder5.linearComment.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (SESSION.getInstance().isNull()) {
						SignInNewActivity.startActivityForResult(myActivity,
								1000);
					} else {
						// 跳转带键盘的详情
						NoteDetailActivity2.startActivityForResult(myActivity,
								1000, personalMsg.getMsg_id(),
								1);
					}
				}
			});
			holder5.linearFavour.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 进行点赞
					if (SESSION.getInstance().isNull()) {
						SignInNewActivity.startActivityForResult(myActivity,
								1000);
					} else {
						// Sends the favour Message for this row, taking msg_id and position from
						// the values captured at bind time.
						praiseHandler(personalMsg.getMsg_id(),
								Integer.parseInt(personalMsg.getIs_favour()),
								position);
					}
				}
			});
			holder5.ivDel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					delHandler(personalMsg.getMsg_id(), 2);
				}
			});

			break;
		// Six images. Again two content rows share one computed value.
		case 5:
			imageLoader.displayImage(personalMsg.imgsStr[0], holder6.ivImg1,
					LordavexApplication.options);
			imageLoader.displayImage(personalMsg.imgsStr[1], holder6.ivImg2,
					LordavexApplication.options);
			imageLoader.displayImage(personalMsg.imgsStr[2], holder6.ivImg3,
					LordavexApplication.options);
			imageLoader.displayImage(personalMsg.imgsStr[3], holder6.ivImg4,
					LordavexApplication.options);
			imageLoader.displayImage(personalMsg.imgsStr[4], holder6.ivImg5,
					LordavexApplication.options);
			imageLoader.displayImage(personalMsg.imgsStr[5], holder6.ivImg6,
					LordavexApplication.options);

			// Same formula as the five-image type; on a 1080-pixel screen with dp2px(myActivity,
			// 40) at 120, each row gets 320.
			int width6 = (ScreenUtils.getWidth() - DensityUtils.dp2px(
					myActivity, 40)) / 3;
			DynamicSizeUtils.setHeight(myActivity, holder6.linearContent1,
					width6);
			DynamicSizeUtils.setHeight(myActivity, holder6.linearContent2,
					width6);

			// The six listeners pass indexes 0 to 5.
			holder6.ivImg1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 启动图片浏览器
					PhotoActivity.startActivityForResult(myActivity, "2",
							1000, personalMsg.imgsStr,
							0, "");
				}
			});
			holder6.ivImg2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 启动图片浏览器
					PhotoActivity.startActivityForResult(myActivity, "2",
							1000, personalMsg.imgsStr,
							1, "");
				}
			});
			holder6.ivImg3.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 启动图片浏览器
					PhotoActivity.startActivityForResult(myActivity, "2",
							1000, personalMsg.imgsStr,
							2, "");
				}
			});
			holder6.ivImg4.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 启动图片浏览器
					PhotoActivity.startActivityForResult(myActivity, "2",
							1000, personalMsg.imgsStr,
							3, "");
				}
			});
			holder6.ivImg5.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 启动图片浏览器
					PhotoActivity.startActivityForResult(myActivity, "2",
							1000, personalMsg.imgsStr,
							4, "");
				}
			});
			holder6.ivImg6.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 启动图片浏览器
					PhotoActivity.startActivityForResult(myActivity, "2",
							1000, personalMsg.imgsStr,
							5, "");
				}
			});

			// Same stub rule keyed on status 3.
			if (personalMsg.getStatus() == 3) {
				if (!holder6.isInflate) {
					holder6.viewStub.inflate();
					holder6.isInflate = true;
				}
				holder6.viewStub.setVisibility(View.VISIBLE);
			} else {
				holder6.viewStub.setVisibility(View.GONE);
			}

			holder6.tvCreateTime1.setText(personalMsg.timeFormat1);
			holder6.tvCreateTime2.setText(personalMsg.timeFormat2);
			holder6.tvDestName.setText(personalMsg.getDest_name());
			if (personalMsg.getComment_count() <= 0) {
				holder6.tvCommentCount.setText("评论");
			} else {
				holder6.tvCommentCount.setText(""
						+ personalMsg.getComment_count());
			}
			if (personalMsg.getFavour_count() <= 0) {
				holder6.tvFavourCount.setText("点赞");
			} else {
				holder6.tvFavourCount.setText(""
						+ personalMsg.getFavour_count());
			}

			// Same 100-char truncation and coloured suffix.
			if (personalMsg.getContent().length() > 100) {
				holder6.tvContent.setText(personalMsg.getContent().substring(0,
						100));
				String fullText = "  ......全文";
				SpannableString spanFullText = new SpannableString(fullText);
				spanFullText.setSpan(new ForegroundColorSpan(res
						.getColor(R.color.text_color_aite)), 0, fullText.length(),
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				holder6.tvContent.append(spanFullText);
			} else {
				holder6.tvContent.setText(personalMsg.getContent());
			}

			if (personalMsg.getIs_favour().equals("1")) {// 已点赞
				holder6.ivFavour.setImageResource(R.drawable.appicon20160627_6);
				holder6.tvFavourCount.setTextColor(res
						.getColor(R.color.action_bar));
			} else {
				holder6.ivFavour.setImageResource(R.drawable.appicon20160627_3);
				holder6.tvFavourCount
						.setTextColor(res.getColor(R.color.gray_color));
			}
			holder6.tvContent.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					NoteDetailActivity2.startActivityForResult(myActivity,
							1000, personalMsg.getMsg_id(),
							0);
				}
			});
			holder6.linearComment.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (SESSION.getInstance().isNull()) {
						SignInNewActivity.startActivityForResult(myActivity,
								1000);
					} else {
						// 跳转带键盘的详情
						NoteDetailActivity2.startActivityForResult(myActivity,
								1000, personalMsg.getMsg_id(),
								1);
					}
				}
			});
			holder6.linearFavour.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 进行点赞
					if (SESSION.getInstance().isNull()) {
						SignInNewActivity.startActivityForResult(myActivity,
								1000);
					} else {
						// Same favour Message as every other type.
						praiseHandler(personalMsg.getMsg_id(),
								Integer.parseInt(personalMsg.getIs_favour()),
								position);
					}
				}
			});
			holder6.ivDel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					delHandler(personalMsg.getMsg_id(), 2);
				}
			});

			break;
		// Seven images. The first row and the second row are given different values, so this is
		// the first type with two different row sizes.
		case 6:
			imageLoader.displayImage(personalMsg.imgsStr[0], holder7.ivImg1,
					LordavexApplication.options);
			imageLoader.displayImage(personalMsg.imgsStr[1], holder7.ivImg2,
					LordavexApplication.options);
			imageLoader.displayImage(personalMsg.imgsStr[2], holder7.ivImg3,
					LordavexApplication.options);
			imageLoader.displayImage(personalMsg.imgsStr[3], holder7.ivImg4,
					LordavexApplication.options);
			imageLoader.displayImage(personalMsg.imgsStr[4], holder7.ivImg5,
					LordavexApplication.options);
			imageLoader.displayImage(personalMsg.imgsStr[5], holder7.ivImg6,
					LordavexApplication.options);
			imageLoader.displayImage(personalMsg.imgsStr[6], holder7.ivImg7,
					LordavexApplication.options);

			// First row. Example: with screen width 1080 and dp2px(myActivity, 35) at 105, the
			// result is (1080 - 105) * 0.6594202898550725 = 642.93, which becomes 642.
			int width7 = (int) ((ScreenUtils.getWidth() - DensityUtils.dp2px(
					myActivity, 35)) * 0.6594202898550725);
			DynamicSizeUtils.setHeight(myActivity, holder7.linearContent1,
					width7);
			// Second row divides by 4, not 3. Example: with screen width 1080 and
			// dp2px(myActivity, 45) at 135, the result is (1080 - 135) / 4 = 236, with the
			// remainder dropped.
			int width7_2 = (ScreenUtils.getWidth() - DensityUtils.dp2px(
					myActivity, 45)) / 4;
			DynamicSizeUtils.setHeight(myActivity, holder7.linearContent2,
					width7_2);

			// The seven listeners pass indexes 0 to 6.
			holder7.ivImg1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 启动图片浏览器
					PhotoActivity.startActivityForResult(myActivity, "2",
							1000, personalMsg.imgsStr,
							0, "");
				}
			});
			holder7.ivImg2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 启动图片浏览器
					PhotoActivity.startActivityForResult(myActivity, "2",
							1000, personalMsg.imgsStr,
							1, "");
				}
			});
			holder7.ivImg3.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 启动图片浏览器
					PhotoActivity.startActivityForResult(myActivity, "2",
							1000, personalMsg.imgsStr,
							2, "");
				}
			});
			holder7.ivImg4.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 启动图片浏览器
					PhotoActivity.startActivityForResult(myActivity, "2",
							1000, personalMsg.imgsStr,
							3, "");
				}
			});
			holder7.ivImg5.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 启动图片浏览器
					PhotoActivity.startActivityForResult(myActivity, "2",
							1000, personalMsg.imgsStr,
							4, "");
				}
			});
			holder7.ivImg6.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 启动图片浏览器
					PhotoActivity.startActivityForResult(myActivity, "2",
							1000, personalMsg.imgsStr,
							5, "");
				}
			});
			holder7.ivImg7.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 启动图片浏览器
					PhotoActivity.startActivityForResult(myActivity, "2",
							1000, personalMsg.imgsStr,
							6, "");
				}
			});
			// Same stub rule keyed on status 3.
			if (personalMsg.getStatus() == 3) {
				if (!holder7.isInflate) {
					holder7.viewStub.inflate();
					holder7.isInflate = true;
				}
				holder7.viewStub.setVisibility(View.VISIBLE);
			} else {
				holder7.viewStub.setVisibility(View.GONE);
			}

			holder7.tvCreateTime1.setText(personalMsg.timeFormat1);
			holder7.tvCreateTime2.setText(personalMsg.timeFormat2);
			holder7.tvDestName.setText(personalMsg.getDest_name());
			if (personalMsg.getComment_count() <= 0) {
				holder7.tvCommentCount.setText("评论");
			} else {
				holder7.tvCommentCount.setText(""
						+ personalMsg.getComment_count());
			}
			if (personalMsg.getFavour_count() <= 0) {
				holder7.tvFavourCount.setText("点赞");
			} else {
				holder7.tvFavourCount.setText(""
						+ personalMsg.getFavour_count());
			}

			// Same truncation rule.
			if (personalMsg.getContent().length() > 100) {
				holder7.tvContent.setText(personalMsg.getContent().substring(0,
						100));
				String fullText = "  ......全文";
				SpannableString spanFullText = new SpannableString(fullText);
				spanFullText.setSpan(new ForegroundColorSpan(res
						.getColor(R.color.text_color_aite)), 0, fullText.length(),
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				holder7.tvContent.append(spanFullText);
			} else {
				holder7.tvContent.setText(personalMsg.getContent());
			}

			if (personalMsg.getIs_favour().equals("1")) {// 已点赞
				holder7.ivFavour.setImageResource(R.drawable.appicon20160627_6);
				holder7.tvFavourCount.setTextColor(res
						.getColor(R.color.action_bar));
			} else {
				holder7.ivFavour.setImageResource(R.drawable.appicon20160627_3);
				holder7.tvFavourCount
						.setTextColor(res.getColor(R.color.gray_color));
			}
			holder7.tvContent.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					NoteDetailActivity2.startActivityForResult(myActivity,
							1000, personalMsg.getMsg_id(),
							0);
				}
			});
			holder7.linearComment.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (SESSION.getInstance().isNull()) {
						SignInNewActivity.startActivityForResult(myActivity,
								1000);
					} else {
						// 跳转带键盘的详情
						NoteDetailActivity2.startActivityForResult(myActivity,
								1000, personalMsg.getMsg_id(),
								1);
					}
				}
			});
			holder7.linearFavour.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 进行点赞
					if (SESSION.getInstance().isNull()) {
						SignInNewActivity.startActivityForResult(myActivity,
								1000);
					} else {
						// Same favour Message as every other type.
						praiseHandler(personalMsg.getMsg_id(),
								Integer.parseInt(personalMsg.getIs_favour()),
								position);
					}
				}
			});
			holder7.ivDel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					delHandler(personalMsg.getMsg_id(), 2);
				}
			});

			break;
		// Eight images across three content rows. The first row uses a ratio, and rows two and
		// three share the value divided by 4.
		case 7:
			imageLoader.displayImage(personalMsg.imgsStr[0], holder8.ivImg1,
					LordavexApplication.options);
			imageLoader.displayImage(personalMsg.imgsStr[1], holder8.ivImg2,
					LordavexApplication.options);
			imageLoader.displayImage(personalMsg.imgsStr[2], holder8.ivImg3,
					LordavexApplication.options);
			imageLoader.displayImage(personalMsg.imgsStr[3], holder8.ivImg4,
					LordavexApplication.options);
			imageLoader.displayImage(personalMsg.imgsStr[4], holder8.ivImg5,
					LordavexApplication.options);
			imageLoader.displayImage(personalMsg.imgsStr[5], holder8.ivImg6,
					LordavexApplication.options);
			imageLoader.displayImage(personalMsg.imgsStr[6], holder8.ivImg7,
					LordavexApplication.options);
			imageLoader.displayImage(personalMsg.imgsStr[7], holder8.ivImg8,
					LordavexApplication.options);

			// Example: with screen width 1080 and dp2px(myActivity, 35) at 105, the result is
			// (1080 - 105) * 0.744927536231884 = 726.30, giving 726 for linearContent1.
			int width8 = (int) ((ScreenUtils.getWidth() - DensityUtils.dp2px(
					myActivity, 35)) * 0.744927536231884);
			DynamicSizeUtils.setHeight(myActivity, holder8.linearContent1,
					width8);
			// Example: with screen width 1080 and dp2px(myActivity, 45) at 135, the result is
			// (1080 - 135) / 4 = 236. Both linearContent2 and linearContent3 get this value.
			int width8_2 = (ScreenUtils.getWidth() - DensityUtils.dp2px(
					myActivity, 45)) / 4;
			DynamicSizeUtils.setHeight(myActivity, holder8.linearContent2,
					width8_2);
			DynamicSizeUtils.setHeight(myActivity, holder8.linearContent3,
					width8_2);

			// The eight listeners pass indexes 0 to 7.
			holder8.ivImg1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 启动图片浏览器
					PhotoActivity.startActivityForResult(myActivity, "2",
							1000, personalMsg.imgsStr,
							0, "");
				}
			});
			holder8.ivImg2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 启动图片浏览器
					PhotoActivity.startActivityForResult(myActivity, "2",
							1000, personalMsg.imgsStr,
							1, "");
				}
			});
			holder8.ivImg3.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 启动图片浏览器
					PhotoActivity.startActivityForResult(myActivity, "2",
							1000, personalMsg.imgsStr,
							2, "");
				}
			});
			holder8.ivImg4.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 启动图片浏览器
					PhotoActivity.startActivityForResult(myActivity, "2",
							1000, personalMsg.imgsStr,
							3, "");
				}
			});
			holder8.ivImg5.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 启动图片浏览器
					PhotoActivity.startActivityForResult(myActivity, "2",
							1000, personalMsg.imgsStr,
							4, "");
				}
			});
			holder8.ivImg6.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 启动图片浏览器
					PhotoActivity.startActivityForResult(myActivity, "2",
							1000, personalMsg.imgsStr,
							5, "");
				}
			});
			holder8.ivImg7.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 启动图片浏览器
					PhotoActivity.startActivityForResult(myActivity, "2",
							1000, personalMsg.imgsStr,
							6, "");
				}
			});
			holder8.ivImg8.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 启动图片浏览器
					PhotoActivity.startActivityForResult(myActivity, "2",
							1000, personalMsg.imgsStr,
							7, "");
				}
			});
			// Same stub rule keyed on status 3.
			if (personalMsg.getStatus() == 3) {
				if (!holder8.isInflate) {
					holder8.viewStub.inflate();
					holder8.isInflate = true;
				}
				holder8.viewStub.setVisibility(View.VISIBLE);
			} else {
				holder8.viewStub.setVisibility(View.GONE);
			}

			holder8.tvCreateTime1.setText(personalMsg.timeFormat1);
			holder8.tvCreateTime2.setText(personalMsg.timeFormat2);
			holder8.tvDestName.setText(personalMsg.getDest_name());
			if (personalMsg.getComment_count() <= 0) {
				holder8.tvCommentCount.setText("评论");
			} else {
				holder8.tvCommentCount.setText(""
						+ personalMsg.getComment_count());
			}
			if (personalMsg.getFavour_count() <= 0) {
				holder8.tvFavourCount.setText("点赞");
			} else {
				holder8.tvFavourCount.setText(""
						+ personalMsg.getFavour_count());
			}

			// Same truncation rule.
			if (personalMsg.getContent().length() > 100) {
				holder8.tvContent.setText(personalMsg.getContent().substring(0,
						100));
				String fullText = "  ......全文";
				SpannableString spanFullText = new SpannableString(fullText);
				spanFullText.setSpan(new ForegroundColorSpan(res
						.getColor(R.color.text_color_aite)), 0, fullText.length(),
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				holder8.tvContent.append(spanFullText);
			} else {
				holder8.tvContent.setText(personalMsg.getContent());
			}

			if (personalMsg.getIs_favour().equals("1")) {// 已点赞
				holder8.ivFavour.setImageResource(R.drawable.appicon20160627_6);
				holder8.tvFavourCount.setTextColor(res
						.getColor(R.color.action_bar));
			} else {
				holder8.ivFavour.setImageResource(R.drawable.appicon20160627_3);
				holder8.tvFavourCount
						.setTextColor(res.getColor(R.color.gray_color));
			}
			holder8.tvContent.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					NoteDetailActivity2.startActivityForResult(myActivity,
							1000, personalMsg.getMsg_id(),
							0);
				}
			});
			holder8.linearComment.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (SESSION.getInstance().isNull()) {
						SignInNewActivity.startActivityForResult(myActivity,
								1000);
					} else {
						// 跳转带键盘的详情
						NoteDetailActivity2.startActivityForResult(myActivity,
								1000, personalMsg.getMsg_id(),
								1);
					}
				}
			});
			holder8.linearFavour.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 进行点赞
					if (SESSION.getInstance().isNull()) {
						SignInNewActivity.startActivityForResult(myActivity,
								1000);
					} else {
						// Same favour Message as every other type.
						praiseHandler(personalMsg.getMsg_id(),
								Integer.parseInt(personalMsg.getIs_favour()),
								position);
					}
				}
			});
			holder8.ivDel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					delHandler(personalMsg.getMsg_id(), 2);
				}
			});

			break;
		// Nine images, the largest count with its own layout. Ten or more fall through to the
		// image-free default case.
		case 8:
			imageLoader.displayImage(personalMsg.imgsStr[0], holder9.ivImg1,
					LordavexApplication.options);
			imageLoader.displayImage(personalMsg.imgsStr[1], holder9.ivImg2,
					LordavexApplication.options);
			imageLoader.displayImage(personalMsg.imgsStr[2], holder9.ivImg3,
					LordavexApplication.options);
			imageLoader.displayImage(personalMsg.imgsStr[3], holder9.ivImg4,
					LordavexApplication.options);
			imageLoader.displayImage(personalMsg.imgsStr[4], holder9.ivImg5,
					LordavexApplication.options);
			imageLoader.displayImage(personalMsg.imgsStr[5], holder9.ivImg6,
					LordavexApplication.options);
			imageLoader.displayImage(personalMsg.imgsStr[6], holder9.ivImg7,
					LordavexApplication.options);
			imageLoader.displayImage(personalMsg.imgsStr[7], holder9.ivImg8,
					LordavexApplication.options);
			imageLoader.displayImage(personalMsg.imgsStr[8], holder9.ivImg9,
					LordavexApplication.options);

			// All three rows share one value. Example: with screen width 1080 and
			// dp2px(myActivity, 40) at 120, each gets (1080 - 120) / 3 = 320.
			int width9 = (ScreenUtils.getWidth() - DensityUtils.dp2px(
					myActivity, 40)) / 3;
			DynamicSizeUtils.setHeight(myActivity, holder9.linearContent1,
					width9);
			DynamicSizeUtils.setHeight(myActivity, holder9.linearContent2,
					width9);
			DynamicSizeUtils.setHeight(myActivity, holder9.linearContent3,
					width9);

			// The nine listeners pass indexes 0 to 8, covering every entry of the nine-element
			// array.
			holder9.ivImg1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 启动图片浏览器
					PhotoActivity.startActivityForResult(myActivity, "2",
							1000, personalMsg.imgsStr,
							0, "");
				}
			});
			holder9.ivImg2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 启动图片浏览器
					PhotoActivity.startActivityForResult(myActivity, "2",
							1000, personalMsg.imgsStr,
							1, "");
				}
			});
			holder9.ivImg3.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 启动图片浏览器
					PhotoActivity.startActivityForResult(myActivity, "2",
							1000, personalMsg.imgsStr,
							2, "");
				}
			});
			holder9.ivImg4.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 启动图片浏览器
					PhotoActivity.startActivityForResult(myActivity, "2",
							1000, personalMsg.imgsStr,
							3, "");
				}
			});
			holder9.ivImg5.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 启动图片浏览器
					PhotoActivity.startActivityForResult(myActivity, "2",
							1000, personalMsg.imgsStr,
							4, "");
				}
			});
			holder9.ivImg6.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 启动图片浏览器
					PhotoActivity.startActivityForResult(myActivity, "2",
							1000, personalMsg.imgsStr,
							5, "");
				}
			});
			holder9.ivImg7.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 启动图片浏览器
					PhotoActivity.startActivityForResult(myActivity, "2",
							1000, personalMsg.imgsStr,
							6, "");
				}
			});
			holder9.ivImg8.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 启动图片浏览器
					PhotoActivity.startActivityForResult(myActivity, "2",
							1000, personalMsg.imgsStr,
							7, "");
				}
			});
			holder9.ivImg9.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 启动图片浏览器
					PhotoActivity.startActivityForResult(myActivity, "2",
							1000, personalMsg.imgsStr,
							8, "");
				}
			});

			// Same stub rule keyed on status 3.
			if (personalMsg.getStatus() == 3) {
				if (!holder9.isInflate) {
					holder9.viewStub.inflate();
					holder9.isInflate = true;
				}
				holder9.viewStub.setVisibility(View.VISIBLE);
			} else {
				holder9.viewStub.setVisibility(View.GONE);
			}

			holder9.tvCreateTime1.setText(personalMsg.timeFormat1);
			holder9.tvCreateTime2.setText(personalMsg.timeFormat2);
			holder9.tvDestName.setText(personalMsg.getDest_name());
			if (personalMsg.getComment_count() <= 0) {
				holder9.tvCommentCount.setText("评论");
			} else {
				holder9.tvCommentCount.setText(""
						+ personalMsg.getComment_count());
			}
			if (personalMsg.getFavour_count() <= 0) {
				holder9.tvFavourCount.setText("点赞");
			} else {
				holder9.tvFavourCount.setText(""
						+ personalMsg.getFavour_count());
			}

			// Same truncation rule.
			if (personalMsg.getContent().length() > 100) {
				holder9.tvContent.setText(personalMsg.getContent().substring(0,
						100));
				String fullText = "  ......全文";
				SpannableString spanFullText = new SpannableString(fullText);
				spanFullText.setSpan(new ForegroundColorSpan(res
						.getColor(R.color.text_color_aite)), 0, fullText.length(),
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				holder9.tvContent.append(spanFullText);
			} else {
				holder9.tvContent.setText(personalMsg.getContent());
			}

			if (personalMsg.getIs_favour().equals("1")) {// 已点赞
				holder9.ivFavour.setImageResource(R.drawable.appicon20160627_6);
				holder9.tvFavourCount.setTextColor(res
						.getColor(R.color.action_bar));
			} else {
				holder9.ivFavour.setImageResource(R.drawable.appicon20160627_3);
				holder9.tvFavourCount
						.setTextColor(res.getColor(R.color.gray_color));
			}

			holder9.tvContent.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					NoteDetailActivity2.startActivityForResult(myActivity,
							1000, personalMsg.getMsg_id(),
							0);
				}
			});
			holder9.linearComment.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (SESSION.getInstance().isNull()) {
						SignInNewActivity.startActivityForResult(myActivity,
								1000);
					} else {
						// 跳转带键盘的详情
						NoteDetailActivity2.startActivityForResult(myActivity,
								1000, personalMsg.getMsg_id(),
								1);
					}
				}
			});
			holder9.linearFavour.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 进行点赞
					if (SESSION.getInstance().isNull()) {
						SignInNewActivity.startActivityForResult(myActivity,
								1000);
					} else {
						// Same favour Message as every other type.
						praiseHandler(personalMsg.getMsg_id(),
								Integer.parseInt(personalMsg.getIs_favour()),
								position);
					}
				}
			});
			holder9.ivDel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					delHandler(personalMsg.getMsg_id(), 2);
				}
			});
			break;

		// No images are loaded and no content row is sized, because ViewHolder0 has no image or
		// content-row fields. Posts with ten or more URLs are shown here without their images.
		default:

			// The image-free row still has the status-3 stub, with the same once-only inflation
			// tracked on ViewHolder0.
			if (personalMsg.getStatus() == 3) {
				if (!holder0.isInflate) {
					holder0.viewStub.inflate();
					holder0.isInflate = true;
				}
				holder0.viewStub.setVisibility(View.VISIBLE);
			} else {
				holder0.viewStub.setVisibility(View.GONE);
			}

			holder0.tvCreateTime1.setText(personalMsg.timeFormat1);
			holder0.tvCreateTime2.setText(personalMsg.timeFormat2);
			holder0.tvDestName.setText(personalMsg.getDest_name());
			if (personalMsg.getComment_count() <= 0) {
				holder0.tvCommentCount.setText("评论");
			} else {
				holder0.tvCommentCount.setText(""
						+ personalMsg.getComment_count());
			}
			if (personalMsg.getFavour_count() <= 0) {
				holder0.tvFavourCount.setText("点赞");
			} else {
				holder0.tvFavourCount.setText(""
						+ personalMsg.getFavour_count());
			}

			// Same truncation rule, so text-only posts are cut at 100 chars like all the others.
			if (personalMsg.getContent().length() > 100) {
				holder0.tvContent.setText(personalMsg.getContent().substring(0,
						100));
				String fullText = "  ......全文";
				SpannableString spanFullText = new SpannableString(fullText);
				spanFullText.setSpan(new ForegroundColorSpan(res
						.getColor(R.color.text_color_aite)), 0, fullText.length(),
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				holder0.tvContent.append(spanFullText);
			} else {
				holder0.tvContent.setText(personalMsg.getContent());
			}

			if (personalMsg.getIs_favour().equals("1")) {// 已点赞
				holder0.ivFavour.setImageResource(R.drawable.appicon20160627_6);
				holder0.tvFavourCount.setTextColor(res
						.getColor(R.color.action_bar));
			} else {
				holder0.ivFavour.setImageResource(R.drawable.appicon20160627_3);
				holder0.tvFavourCount
						.setTextColor(res.getColor(R.color.gray_color));
			}
			holder0.tvContent.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					NoteDetailActivity2.startActivityForResult(myActivity,
							1000, personalMsg.getMsg_id(),
							0);
				}
			});
			holder0.linearComment.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (SESSION.getInstance().isNull()) {
						SignInNewActivity.startActivityForResult(myActivity,
								1000);
					} else {
						// 跳转带键盘的详情
						NoteDetailActivity2.startActivityForResult(myActivity,
								1000, personalMsg.getMsg_id(),
								1);
					}
				}
			});
			holder0.linearFavour.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 进行点赞
					if (SESSION.getInstance().isNull()) {
						SignInNewActivity.startActivityForResult(myActivity,
								1000);
					} else {
						// Favour and delete work the same for image-free rows, so the owner's
						// Handler cannot tell row types apart from these Messages.
						praiseHandler(personalMsg.getMsg_id(),
								Integer.parseInt(personalMsg.getIs_favour()),
								position);
					}
				}
			});
			holder0.ivDel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					delHandler(personalMsg.getMsg_id(), 2);
				}
			});
			break;
		}
		// Returns either the newly inflated view or the recycled one, now filled for this
		// position; in both cases its tag is still the holder for this type.
		return convertView;
	}

	/**
	 * Packs a favour tap into a Message for the owner's Handler. what carries the current favour
	 * flag, and the Bundle carries the message id and the list position, under the keys msg_id and
	 * position.
	 */
	private void praiseHandler(int msg_id, int what, int position) {
		// Message.obtain takes a Message from the shared pool when one is free. Once sent, it
		// belongs to the Handler's queue, so this method keeps no reference to it.
		Message msg = Message.obtain();
		// For is_favour "1", what is 1, which means the post was already favoured when tapped; for
		// "0" it is 0. The receiver reads this before any change is made.
		msg.what = what;// 是否点赞标记
		Bundle bundle = new Bundle();
		bundle.putInt("msg_id", msg_id);
		// Position is the adapter index captured when the row was bound, so the receiver can match
		// it against the same list this adapter reads.
		bundle.putInt("position", position);
		msg.setData(bundle);
		// Only enqueues the Message. The favour icon and count in the row stay as they are until
		// the data changes and the row is bound again.
		handler.sendMessage(msg);
	}

	/**
	 * Same Message shape as praiseHandler but without a position, so the receiver has only msg_id
	 * to find the post. The one caller always passes 2 as what.
	 */
	private void delHandler(int msg_id, int what) {
		Message msg = Message.obtain();
		msg.what = what;
		Bundle bundle = new Bundle();
		bundle.putInt("msg_id", msg_id);
		msg.setData(bundle);
		// Like praiseHandler, this only enqueues; the row stays on screen until the list changes
		// and the adapter is refreshed.
		handler.sendMessage(msg);
	}

	static class ViewHolder1 {
		@Bind(R.id.ivDel)
		ImageView ivDel;
		@Bind(R.id.tvCreateTime1)
		TextView tvCreateTime1;
		@Bind(R.id.tvCreateTime2)
		TextView tvCreateTime2;
		@Bind(R.id.ivFavour)
		ImageView ivFavour;
		@Bind(R.id.tvContent)
		TextView tvContent;
		@Bind(R.id.tvDestName)
		TextView tvDestName;
		@Bind(R.id.tvCommentCount)
		TextView tvCommentCount;
		@Bind(R.id.tvFavourCount)
		TextView tvFavourCount;
		@Bind(R.id.linearFavour)
		LinearLayout linearFavour;
		@Bind(R.id.linearComment)
		LinearLayout linearComment;
		@Bind(R.id.ivImg1)
		ImageView ivImg1;
		/**
		 * The single image row that getView sizes for one image.
		 */
		@Bind(R.id.linearContent)
		LinearLayout linearContent;
		@Bind(R.id.linearImgContent)
		LinearLayout linearImgContent;
		/**
		 * Kept as a ViewStub reference even after inflation; getView calls setVisibility on it,
		 * which an inflated stub forwards to its inflated view.
		 */
		@Bind(R.id.viewStub)
		ViewStub viewStub;
		/**
		 * False for each new holder. getView sets it after the first inflate so a recycled view
		 * never inflates the same stub twice.
		 */
		boolean isInflate = false;

		ViewHolder1(View view) {
			// Fills every annotated field from the view passed in, so the holder must be built
			// from the layout inflated for its own type.
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Holder for the two-image layout; the same field set as ViewHolder1 plus ivImg2.
	 */
	static class ViewHolder2 {
		@Bind(R.id.ivDel)
		ImageView ivDel;
		@Bind(R.id.tvCreateTime1)
		TextView tvCreateTime1;
		@Bind(R.id.tvCreateTime2)
		TextView tvCreateTime2;
		@Bind(R.id.ivFavour)
		ImageView ivFavour;
		@Bind(R.id.tvContent)
		TextView tvContent;
		@Bind(R.id.tvDestName)
		TextView tvDestName;
		@Bind(R.id.tvCommentCount)
		TextView tvCommentCount;
		@Bind(R.id.tvFavourCount)
		TextView tvFavourCount;
		@Bind(R.id.linearFavour)
		LinearLayout linearFavour;
		@Bind(R.id.linearComment)
		LinearLayout linearComment;
		@Bind(R.id.ivImg1)
		ImageView ivImg1;
		@Bind(R.id.ivImg2)
		ImageView ivImg2;
		@Bind(R.id.linearContent)
		LinearLayout linearContent;
		@Bind(R.id.linearImgContent)
		LinearLayout linearImgContent;
		@Bind(R.id.viewStub)
		ViewStub viewStub;
		/**
		 * Per-holder flag for the stub in my_publish_list_item2, set once that stub has been
		 * inflated.
		 */
		boolean isInflate = false;

		ViewHolder2(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Holder for the three-image layout, with ivImg1 to ivImg3 and one content row.
	 */
	static class ViewHolder3 {
		@Bind(R.id.ivDel)
		ImageView ivDel;
		@Bind(R.id.tvCreateTime1)
		TextView tvCreateTime1;
		@Bind(R.id.tvCreateTime2)
		TextView tvCreateTime2;
		@Bind(R.id.ivFavour)
		ImageView ivFavour;
		@Bind(R.id.tvContent)
		TextView tvContent;
		@Bind(R.id.tvDestName)
		TextView tvDestName;
		@Bind(R.id.tvCommentCount)
		TextView tvCommentCount;
		@Bind(R.id.tvFavourCount)
		TextView tvFavourCount;
		@Bind(R.id.linearFavour)
		LinearLayout linearFavour;
		@Bind(R.id.linearComment)
		LinearLayout linearComment;
		@Bind(R.id.ivImg1)
		ImageView ivImg1;
		@Bind(R.id.ivImg2)
		ImageView ivImg2;
		@Bind(R.id.ivImg3)
		ImageView ivImg3;
		@Bind(R.id.linearContent)
		LinearLayout linearContent;
		@Bind(R.id.linearImgContent)
		LinearLayout linearImgContent;
		@Bind(R.id.viewStub)
		ViewStub viewStub;
		boolean isInflate = false;

		ViewHolder3(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Holder for the four-image layout. Like types 0 to 2, it has a single linearContent row.
	 */
	static class ViewHolder4 {
		@Bind(R.id.ivDel)
		ImageView ivDel;
		@Bind(R.id.tvCreateTime1)
		TextView tvCreateTime1;
		@Bind(R.id.tvCreateTime2)
		TextView tvCreateTime2;
		@Bind(R.id.ivFavour)
		ImageView ivFavour;
		@Bind(R.id.tvContent)
		TextView tvContent;
		@Bind(R.id.tvDestName)
		TextView tvDestName;
		@Bind(R.id.tvCommentCount)
		TextView tvCommentCount;
		@Bind(R.id.tvFavourCount)
		TextView tvFavourCount;
		@Bind(R.id.linearFavour)
		LinearLayout linearFavour;
		@Bind(R.id.linearComment)
		LinearLayout linearComment;
		@Bind(R.id.ivImg1)
		ImageView ivImg1;
		@Bind(R.id.ivImg2)
		ImageView ivImg2;
		@Bind(R.id.ivImg3)
		ImageView ivImg3;
		@Bind(R.id.ivImg4)
		ImageView ivImg4;
		@Bind(R.id.linearContent)
		LinearLayout linearContent;
		@Bind(R.id.linearImgContent)
		LinearLayout linearImgContent;
		@Bind(R.id.viewStub)
		ViewStub viewStub;
		boolean isInflate = false;

		ViewHolder4(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Holder for the five-image layout. Its two rows are bound as linearContent1 and
	 * linearContent2, and both get the same value in getView.
	 */
	static class ViewHolder5 {
		@Bind(R.id.ivDel)
		ImageView ivDel;
		@Bind(R.id.tvCreateTime1)
		TextView tvCreateTime1;
		@Bind(R.id.tvCreateTime2)
		TextView tvCreateTime2;
		@Bind(R.id.ivFavour)
		ImageView ivFavour;
		@Bind(R.id.tvContent)
		TextView tvContent;
		@Bind(R.id.tvDestName)
		TextView tvDestName;
		@Bind(R.id.tvCommentCount)
		TextView tvCommentCount;
		@Bind(R.id.tvFavourCount)
		TextView tvFavourCount;
		@Bind(R.id.linearFavour)
		LinearLayout linearFavour;
		@Bind(R.id.linearComment)
		LinearLayout linearComment;
		@Bind(R.id.ivImg1)
		ImageView ivImg1;
		@Bind(R.id.ivImg2)
		ImageView ivImg2;
		@Bind(R.id.ivImg3)
		ImageView ivImg3;
		@Bind(R.id.ivImg4)
		ImageView ivImg4;
		@Bind(R.id.ivImg5)
		ImageView ivImg5;
		@Bind(R.id.linearContent1)
		LinearLayout linearContent1;
		@Bind(R.id.linearContent2)
		LinearLayout linearContent2;
		@Bind(R.id.linearImgContent)
		LinearLayout linearImgContent;
		@Bind(R.id.viewStub)
		ViewStub viewStub;
		boolean isInflate = false;

		ViewHolder5(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Holder for the six-image layout, with the same two-row structure as the five-image holder.
	 */
	static class ViewHolder6 {
		@Bind(R.id.ivDel)
		ImageView ivDel;
		@Bind(R.id.tvCreateTime1)
		TextView tvCreateTime1;
		@Bind(R.id.tvCreateTime2)
		TextView tvCreateTime2;
		@Bind(R.id.ivFavour)
		ImageView ivFavour;
		@Bind(R.id.tvContent)
		TextView tvContent;
		@Bind(R.id.tvDestName)
		TextView tvDestName;
		@Bind(R.id.tvCommentCount)
		TextView tvCommentCount;
		@Bind(R.id.tvFavourCount)
		TextView tvFavourCount;
		@Bind(R.id.linearFavour)
		LinearLayout linearFavour;
		@Bind(R.id.linearComment)
		LinearLayout linearComment;
		@Bind(R.id.ivImg1)
		ImageView ivImg1;
		@Bind(R.id.ivImg2)
		ImageView ivImg2;
		@Bind(R.id.ivImg3)
		ImageView ivImg3;
		@Bind(R.id.ivImg4)
		ImageView ivImg4;
		@Bind(R.id.ivImg5)
		ImageView ivImg5;
		@Bind(R.id.ivImg6)
		ImageView ivImg6;
		@Bind(R.id.linearContent1)
		LinearLayout linearContent1;
		@Bind(R.id.linearContent2)
		LinearLayout linearContent2;
		@Bind(R.id.linearImgContent)
		LinearLayout linearImgContent;
		@Bind(R.id.viewStub)
		ViewStub viewStub;
		boolean isInflate = false;

		ViewHolder6(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Holder for the seven-image layout. Its two rows receive different values in getView: a ratio
	 * for the first and a quarter width for the second.
	 */
	static class ViewHolder7 {
		@Bind(R.id.ivDel)
		ImageView ivDel;
		@Bind(R.id.tvCreateTime1)
		TextView tvCreateTime1;
		@Bind(R.id.tvCreateTime2)
		TextView tvCreateTime2;
		@Bind(R.id.ivFavour)
		ImageView ivFavour;
		@Bind(R.id.tvContent)
		TextView tvContent;
		@Bind(R.id.tvDestName)
		TextView tvDestName;
		@Bind(R.id.tvCommentCount)
		TextView tvCommentCount;
		@Bind(R.id.tvFavourCount)
		TextView tvFavourCount;
		@Bind(R.id.linearFavour)
		LinearLayout linearFavour;
		@Bind(R.id.linearComment)
		LinearLayout linearComment;
		@Bind(R.id.ivImg1)
		ImageView ivImg1;
		@Bind(R.id.ivImg2)
		ImageView ivImg2;
		@Bind(R.id.ivImg3)
		ImageView ivImg3;
		@Bind(R.id.ivImg4)
		ImageView ivImg4;
		@Bind(R.id.ivImg5)
		ImageView ivImg5;
		@Bind(R.id.ivImg6)
		ImageView ivImg6;
		@Bind(R.id.ivImg7)
		ImageView ivImg7;
		@Bind(R.id.linearContent1)
		LinearLayout linearContent1;
		@Bind(R.id.linearContent2)
		LinearLayout linearContent2;
		@Bind(R.id.linearImgContent)
		LinearLayout linearImgContent;
		@Bind(R.id.viewStub)
		ViewStub viewStub;
		boolean isInflate = false;

		ViewHolder7(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Holder for the eight-image layout, the first with a third row, linearContent3, which shares
	 * the second row's value.
	 */
	static class ViewHolder8 {
		@Bind(R.id.ivDel)
		ImageView ivDel;
		@Bind(R.id.tvCreateTime1)
		TextView tvCreateTime1;
		@Bind(R.id.tvCreateTime2)
		TextView tvCreateTime2;
		@Bind(R.id.ivFavour)
		ImageView ivFavour;
		@Bind(R.id.tvContent)
		TextView tvContent;
		@Bind(R.id.tvDestName)
		TextView tvDestName;
		@Bind(R.id.tvCommentCount)
		TextView tvCommentCount;
		@Bind(R.id.tvFavourCount)
		TextView tvFavourCount;
		@Bind(R.id.linearFavour)
		LinearLayout linearFavour;
		@Bind(R.id.linearComment)
		LinearLayout linearComment;
		@Bind(R.id.ivImg1)
		ImageView ivImg1;
		@Bind(R.id.ivImg2)
		ImageView ivImg2;
		@Bind(R.id.ivImg3)
		ImageView ivImg3;
		@Bind(R.id.ivImg4)
		ImageView ivImg4;
		@Bind(R.id.ivImg5)
		ImageView ivImg5;
		@Bind(R.id.ivImg6)
		ImageView ivImg6;
		@Bind(R.id.ivImg7)
		ImageView ivImg7;
		@Bind(R.id.ivImg8)
		ImageView ivImg8;
		@Bind(R.id.linearContent1)
		LinearLayout linearContent1;
		@Bind(R.id.linearContent2)
		LinearLayout linearContent2;
		@Bind(R.id.linearContent3)
		LinearLayout linearContent3;
		@Bind(R.id.linearImgContent)
		LinearLayout linearImgContent;
		@Bind(R.id.viewStub)
		ViewStub viewStub;
		boolean isInflate = false;

		ViewHolder8(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Holder for the nine-image layout, with three rows that all get the same third-of-width
	 * value.
	 */
	static class ViewHolder9 {
		@Bind(R.id.ivDel)
		ImageView ivDel;
		@Bind(R.id.tvCreateTime1)
		TextView tvCreateTime1;
		@Bind(R.id.tvCreateTime2)
		TextView tvCreateTime2;
		@Bind(R.id.ivFavour)
		ImageView ivFavour;
		@Bind(R.id.tvContent)
		TextView tvContent;
		@Bind(R.id.tvDestName)
		TextView tvDestName;
		@Bind(R.id.tvCommentCount)
		TextView tvCommentCount;
		@Bind(R.id.tvFavourCount)
		TextView tvFavourCount;
		@Bind(R.id.linearFavour)
		LinearLayout linearFavour;
		@Bind(R.id.linearComment)
		LinearLayout linearComment;
		@Bind(R.id.ivImg1)
		ImageView ivImg1;
		@Bind(R.id.ivImg2)
		ImageView ivImg2;
		@Bind(R.id.ivImg3)
		ImageView ivImg3;
		@Bind(R.id.ivImg4)
		ImageView ivImg4;
		@Bind(R.id.ivImg5)
		ImageView ivImg5;
		@Bind(R.id.ivImg6)
		ImageView ivImg6;
		@Bind(R.id.ivImg7)
		ImageView ivImg7;
		@Bind(R.id.ivImg8)
		ImageView ivImg8;
		@Bind(R.id.ivImg9)
		ImageView ivImg9;
		@Bind(R.id.linearContent1)
		LinearLayout linearContent1;
		@Bind(R.id.linearContent2)
		LinearLayout linearContent2;
		@Bind(R.id.linearContent3)
		LinearLayout linearContent3;
		@Bind(R.id.linearImgContent)
		LinearLayout linearImgContent;
		@Bind(R.id.viewStub)
		ViewStub viewStub;
		boolean isInflate = false;

		ViewHolder9(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Holder for the image-free layout used for type -1. It has no image or content-row fields, so
	 * the default case of getView touches only text, favour, comment, delete and stub views.
	 */
	static class ViewHolder0 {
		@Bind(R.id.ivDel)
		ImageView ivDel;
		@Bind(R.id.tvCreateTime1)
		TextView tvCreateTime1;
		@Bind(R.id.tvCreateTime2)
		TextView tvCreateTime2;
		@Bind(R.id.ivFavour)
		ImageView ivFavour;
		@Bind(R.id.tvContent)
		TextView tvContent;
		@Bind(R.id.tvDestName)
		TextView tvDestName;
		@Bind(R.id.tvCommentCount)
		TextView tvCommentCount;
		@Bind(R.id.tvFavourCount)
		TextView tvFavourCount;
		@Bind(R.id.linearFavour)
		LinearLayout linearFavour;
		@Bind(R.id.linearComment)
		LinearLayout linearComment;
		@Bind(R.id.viewStub)
		ViewStub viewStub;
		/**
		 * Same once-only inflation flag as the image holders, for the stub in
		 * my_publish_list_item0.
		 */
		boolean isInflate = false;

		ViewHolder0(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
