/*
 * Feeds a ListView with a list of PERSONAL_MSG posts and gives each row one of ten layouts, chosen
 * from the length of the post's imgsStr array. getView inflates a layout and keeps a ButterKnife
 * holder in the view's tag, or takes that holder back from a recycled view. It then fills in the
 * images, text, counters and favour state, sets image-box heights from the screen width, and
 * attaches new click listeners. Taps open a detail or sign-in activity from the supplied Activity.
 * A favour tap by a signed-in user becomes a Message to the supplied Handler. getItemViewType and
 * the three switches in getView must agree on every type value.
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
import android.view.ViewGroup;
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
import com.lordavex.android.activity.SignInNewActivity;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.community.PERSONAL_MSG;

import java.util.List;

/**
 * Holds the list, the Activity and the Handler for as long as the adapter lives, and builds row
 * views on demand. It keeps no per-row state, so what a row shows comes from the PERSONAL_MSG at
 * that position each time getView runs. Favour actions are not applied here: the adapter only
 * reports them through the Handler. A row shows a change only after the data it reads has changed
 * and the list redraws.
 */
public class PersonalHomepageListAdapter extends BaseAdapter {

    /**
     * Serves several roles: source of the inflater and resources, context for the dp and size
     * helpers, and the activity that every startActivityForResult call is made from. Results from
     * the detail and sign-in screens therefore come back to this activity's onActivityResult.
     */
    private Activity myActivity;
    /**
     * Kept by reference and not copied here, so the caller can add or replace posts and then
     * refresh the list. Every index used in this class refers to this same list at the time of
     * binding, including the position sent with a favour message.
     */
    private List<PERSONAL_MSG> list;
    /**
     * Built once from the Activity in the constructor and reused for every row inflation.
     */
    private LayoutInflater inflater;
    /**
     * The process-wide Universal Image Loader instance. displayImage needs the loader to have been
     * set up with a configuration elsewhere before the first row with pictures is bound. Every
     * load passes LordavexApplication.options as its display options.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Cached so each bind can look up colours without asking the Activity again. It supplies the
     * favour count colour and the colour of the suffix on cut-off content.
     */
    private Resources res;
    /**
     * Receives the favour requests built in praiseHandler. It is used only when a signed-in user
     * taps a favour area, and it must be non-null by then or the send throws a
     * NullPointerException.
     */
    private Handler handler;

    /**
     * Derives the inflater and the resources from the Activity at once, so the Activity must be
     * usable when the adapter is created. The list and the handler are stored as given. The list
     * must not be null, because getCount reads its size as soon as the adapter is attached.
     */
    public PersonalHomepageListAdapter(Activity myActivity, List<PERSONAL_MSG> list, Handler handler) {
        this.myActivity = myActivity;
        this.list = list;
        inflater = LayoutInflater.from(myActivity);
        res = myActivity.getResources();
        this.handler = handler;
    }


    @Override
    public int getViewTypeCount() {
        // This must be at least the highest value getItemViewType returns, plus one. Types run 0
        // to 9 (9 for ten or more images), hence 10. ListView reads it once when the adapter is
        // set, so it has to stay fixed while the adapter is in use. A layout for more images needs
        // both this and getItemViewType raised.
        return 10;
    }

    @Override
    public int getItemViewType(int position) {
        // ListView asks only for positions 0 to getCount() minus one, so get stays in range as
        // long as the list has not shrunk without a refresh. Example: a post with three entries in
        // imgsStr gives 3 minus 1, so type 2, which inflates personal_homepage_list_item3.
        PERSONAL_MSG homepage = list.get(position);
        // The view type is the image count minus one, so one to nine images give types 0 to 8,
        // each with its own layout. An empty imgsStr gives -1, which ListView treats as its ignore
        // type. Views of that type are never recycled, so such rows always inflate the no-image
        // layout in the default branch. Ten or more images give 9, which also takes the default
        // branch. imgsStr must not be null here, or length throws.
        return Math.min(homepage.imgsStr.length - 1, 9);
    }

    @Override
    public int getCount() {
        // Read on each call rather than cached, so after the caller changes the list, a
        // notifyDataSetChanged call is enough for the row count to follow. An empty list gives 0,
        // and getView is then not called at all.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the post itself typed as Object, so callers such as item click handlers must
        // cast it back to PERSONAL_MSG.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id. Ids therefore shift when posts are inserted or removed
        // above a row, and they cannot track a post across data changes.
        return position;
    }

    /**
     * Works in three steps that all branch on the same type value. First it inflates a fresh
     * layout and holder or takes the holder back from the recycled view. Then it fills that holder
     * from the post, and finally it returns the view. Every branch re-sets all text, colours,
     * visibility and listeners, because a recycled view still carries whatever the previous post
     * put there.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only the holder for this row's type is assigned below, and the other nine stay null. The
        // fill switch must use exactly the type the lookup used, or it would dereference a null
        // holder.
        ViewHolder1 holder1 = null;
        ViewHolder2 holder2 = null;
        ViewHolder3 holder3 = null;
        ViewHolder4 holder4 = null;
        ViewHolder5 holder5 = null;
        ViewHolder6 holder6 = null;
        ViewHolder7 holder7 = null;
        ViewHolder8 holder8 = null;
        ViewHolder9 holder9 = null;
        ViewHolder0 holder0 = null;
        // Final so that the click listeners created below can capture it. Each listener acts on
        // the post bound in this call, and the next bind of the same view replaces those
        // listeners.
        final PERSONAL_MSG personalMsg = list.get(position);
        // Computed once and reused by all three switches, so inflation, holder lookup and filling
        // cannot disagree about the layout within one call.
        int type = getItemViewType(position);
        // A null convertView means ListView has no recycled view to offer, which includes every
        // row of type -1. A new layout is inflated and its holder stored as the view's tag for
        // later reuse.
        if (convertView == null) {
            switch (type) {
                case 0:
                    // Type n inflates personal_homepage_list_item(n+1), the layout for n+1 images.
                    // Passing null as the parent means the layout root gets no LayoutParams from
                    // inflation, and ListView assigns its own when it adds the row.
                    convertView = inflater.inflate(R.layout.personal_homepage_list_item1, null);
                    // The holder constructor looks up every bound child view once. setTag keeps
                    // the holder with the view, so a recycled row skips those lookups.
                    holder1 = new ViewHolder1(convertView);
                    convertView.setTag(holder1);
                    break;
                case 1:
                    convertView = inflater.inflate(R.layout.personal_homepage_list_item2, null);
                    holder2 = new ViewHolder2(convertView);
                    convertView.setTag(holder2);
                    break;
                case 2:
                    convertView = inflater.inflate(R.layout.personal_homepage_list_item3, null);
                    holder3 = new ViewHolder3(convertView);
                    convertView.setTag(holder3);
                    break;
                case 3:
                    convertView = inflater.inflate(R.layout.personal_homepage_list_item4, null);
                    holder4 = new ViewHolder4(convertView);
                    convertView.setTag(holder4);
                    break;
                case 4:
                    convertView = inflater.inflate(R.layout.personal_homepage_list_item5, null);
                    holder5 = new ViewHolder5(convertView);
                    convertView.setTag(holder5);
                    break;
                case 5:
                    convertView = inflater.inflate(R.layout.personal_homepage_list_item6, null);
                    holder6 = new ViewHolder6(convertView);
                    convertView.setTag(holder6);
                    break;
                case 6:
                    convertView = inflater.inflate(R.layout.personal_homepage_list_item7, null);
                    holder7 = new ViewHolder7(convertView);
                    convertView.setTag(holder7);
                    break;
                case 7:
                    convertView = inflater.inflate(R.layout.personal_homepage_list_item8, null);
                    holder8 = new ViewHolder8(convertView);
                    convertView.setTag(holder8);
                    break;
                case 8:
                    convertView = inflater.inflate(R.layout.personal_homepage_list_item9, null);
                    holder9 = new ViewHolder9(convertView);
                    convertView.setTag(holder9);
                    break;
                default:
                    // Rows with no images reach this branch with type -1 (never recycled) and
                    // rows with ten or more images with type 9.
                    convertView = inflater.inflate(R.layout.personal_homepage_list_item0, null);
                    holder0 = new ViewHolder0(convertView);
                    convertView.setTag(holder0);
                    break;
            }

        } else {
            // The cast relies on ListView handing back a view only for a position whose type
            // matches the type the view was built for. Each type value maps to exactly one holder
            // class, so the tag is the class this case expects.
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
                    // Only recycled rows of type 9 arrive here; rows with no images always take
                    // the inflate path above, since views of type -1 are not recycled.
                    holder0 = (ViewHolder0) convertView.getTag();
                    break;
            }

        }
        // Fills the holder chosen above. Each branch loads the images its layout has and sizes the
        // image containers from the current screen width. It then sets the same text, counters,
        // favour state, listeners and destination visibility. A change to that shared part must be
        // repeated in all ten branches.
        switch (type) {
            case 0:
                // 一张图 自适应
                if (personalMsg.imgsStr.length > 0) {
                    // For type 0, imgsStr holds exactly one entry, so index 0 is the post's only
                    // picture.
                    imageLoader.displayImage(personalMsg.imgsStr[0], holder1.ivImg1, LordavexApplication.options);
                }
                // The single-image box height is a fixed fraction of the width left after
                // subtracting dp2px(30). Example: if getWidth returns 1080 and dp2px returns 90,
                // the height is (1080 - 90) * 0.6550724637681159 = 648.52, cut to 648 by the int
                // cast.
                int mheight1 = (int) ((ScreenUtils.getWidth() - DensityUtils.dp2px(myActivity, 15 * 2)) * 0.6550724637681159);
                // The height is applied on every bind, not only at inflation. It depends only on
                // the screen width and fixed sizes, so every row of this type on the same screen
                // gets the same value.
                DynamicSizeUtils.setHeight(myActivity, holder1.linearContent, mheight1);
                // timeFormat1 and timeFormat2 are read as public fields, so they must be filled in
                // on the post before it reaches the adapter. This code does no time formatting of
                // its own.
                holder1.tvCreateTime1.setText(personalMsg.timeFormat1);
                holder1.tvCreateTime2.setText(personalMsg.timeFormat2);
                holder1.tvDestName.setText(personalMsg.getDest_name());
                // A count of zero or less shows a fixed label instead of a number. Example: 0
                // comments shows the label, while 12 comments shows the text "12", built by
                // concatenating the int with an empty string.
                if (personalMsg.getComment_count() <= 0) {
                    holder1.tvCommentCount.setText("评论");
                } else {
                    holder1.tvCommentCount.setText(personalMsg.getComment_count() + "");
                }
                // Favours follow the same rule: a count of 0 or less shows a fixed label, and any
                // positive count shows its digits. The colour of this text is set separately below
                // from the favour state.
                if (personalMsg.getFavour_count() <= 0) {
                    holder1.tvFavourCount.setText("点赞");
                } else {
                    holder1.tvFavourCount.setText(personalMsg.getFavour_count() + "");
                }
                // Content longer than 100 characters is cut to its first 100 and followed by a
                // coloured suffix; content of 100 or fewer is shown unchanged. Example: a
                // 150-character post shows characters 0 to 99 plus the suffix, while a
                // 100-character post is shown whole. getContent must not return null here, or
                // length throws.
                if (personalMsg.getContent().length() > 100) {
                    holder1.tvContent.setText(personalMsg.getContent().substring(0, 100));
                    // The suffix starts with two spaces, which separate it from the cut text.
                    String fullText = "  ......全文";
                    SpannableString spanFullText = new SpannableString(fullText);
                    // The span runs from 0 to the suffix length, so the whole suffix takes the
                    // text_color_aite colour while the post text keeps its default. The
                    // INCLUSIVE_EXCLUSIVE flag only matters for text inserted later at the span's
                    // edges.
                    spanFullText.setSpan(new ForegroundColorSpan(res.getColor(R.color.text_color_aite)), 0, fullText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // append runs after setText, so it adds the suffix to the cut text instead of
                    // replacing it.
                    holder1.tvContent.append(spanFullText);
                } else {
                    // Short content replaces the whole text, which also removes any suffix a
                    // longer post left in this recycled view.
                    holder1.tvContent.setText(personalMsg.getContent());
                }

                // Compares against "1" by calling equals on the returned string, so getIs_favour
                // must not return null. A "1" gets the _6 icon and the action_bar colour for its
                // count. Any other value, such as "0", gets the _3 icon and gray_color.
                if (personalMsg.getIs_favour().equals("1")) {
                    holder1.ivIsFavour.setImageResource(R.drawable.appicon20160627_6);
                    holder1.tvFavourCount.setTextColor(res.getColor(R.color.action_bar));
                } else {
                    holder1.ivIsFavour.setImageResource(R.drawable.appicon20160627_3);
                    holder1.tvFavourCount.setTextColor(res.getColor(R.color.gray_color));
                }

                // The listener is replaced on every bind, so a recycled view does not keep a
                // listener aimed at the previous post. A tap on the text opens NoteDetailActivity2
                // with request code 1000, the post id and 0. No session check is made for this
                // tap.
                holder1.tvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //帖子详情
                        NoteDetailActivity2.startActivityForResult(myActivity, 1000, personalMsg.getMsg_id(), 0);
                    }
                });
                // A comment tap checks the session first. With no session the sign-in screen
                // opens; otherwise the same detail screen opens with 1 instead of 0 as the last
                // argument. Both outcomes use request code 1000, so the activity's
                // onActivityResult cannot tell them apart by request code alone.
                holder1.linearComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            //帖子详情
                            NoteDetailActivity2.startActivityForResult(myActivity, 1000, personalMsg.getMsg_id(), 1);
                        }
                    }
                });
                // A favour tap also needs a session. For a signed-in user, the post id, its
                // current favour state and this row's position go to praiseHandler.
                holder1.linearFavour.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            // is_favour is parsed as an int and sent as the Message's what, so it
                            // must hold digits; a value such as "" makes parseInt throw
                            // NumberFormatException inside the click. position is the value
                            // captured when this row was last bound.
                            praiseHandler(personalMsg.getMsg_id(), Integer.parseInt(personalMsg.getIs_favour()), position);
                        }
                    }
                });
                // Hot posts hide the destination name. Both branches set visibility explicitly,
                // because a recycled view keeps whatever visibility the previous post left.
                if (personalMsg.getIs_hot_msg().equals("1")) {
                    holder1.tvDestName.setVisibility(View.GONE);
                } else {
                    holder1.tvDestName.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                // Two images take indexes 0 and 1, both present because type 1 means imgsStr has
                // exactly two entries.
                imageLoader.displayImage(personalMsg.imgsStr[0], holder2.ivImg1, LordavexApplication.options);
                imageLoader.displayImage(personalMsg.imgsStr[1], holder2.ivImg2, LordavexApplication.options);
                // 两张图 高度一样 是内容的三分之一
                int mheight2 = (ScreenUtils.getWidth() - DensityUtils.dp2px(myActivity, 10 * 4)) / 3;
                // Both thumbnails share one height: a third of the width left after dp2px(40),
                // found by integer division. Example: width 1080 and dp2px returning 120 give
                // (1080 - 120) / 3 = 320.
                DynamicSizeUtils.setHeight(myActivity, holder2.linearContent, mheight2);
                // From here to the end of this case, the text, counter, favour, listener and
                // visibility steps match the single-image case step for step, only on holder2.
                holder2.tvCreateTime1.setText(personalMsg.timeFormat1);
                holder2.tvCreateTime2.setText(personalMsg.timeFormat2);
                holder2.tvDestName.setText(personalMsg.getDest_name());
                if (personalMsg.getComment_count() <= 0) {
                    holder2.tvCommentCount.setText("评论");
                } else {
                    holder2.tvCommentCount.setText(personalMsg.getComment_count() + "");
                }
                if (personalMsg.getFavour_count() <= 0) {
                    holder2.tvFavourCount.setText("点赞");
                } else {
                    holder2.tvFavourCount.setText(personalMsg.getFavour_count() + "");
                }
                if (personalMsg.getContent().length() > 100) {
                    holder2.tvContent.setText(personalMsg.getContent().substring(0, 100));
                    String fullText = "  ......全文";
                    SpannableString spanFullText = new SpannableString(fullText);
                    spanFullText.setSpan(new ForegroundColorSpan(res.getColor(R.color.text_color_aite)), 0, fullText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder2.tvContent.append(spanFullText);
                } else {
                    holder2.tvContent.setText(personalMsg.getContent());
                }
                if (personalMsg.getIs_favour().equals("1")) {
                    holder2.ivIsFavour.setImageResource(R.drawable.appicon20160627_6);
                    holder2.tvFavourCount.setTextColor(res.getColor(R.color.action_bar));
                } else {
                    holder2.ivIsFavour.setImageResource(R.drawable.appicon20160627_3);
                    holder2.tvFavourCount.setTextColor(res.getColor(R.color.gray_color));
                }
                // Re-set on each bind for the same reason as in the single-image case. Each
                // anonymous listener holds this call's personalMsg and position.
                holder2.tvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //帖子详情
                        NoteDetailActivity2.startActivityForResult(myActivity, 1000, personalMsg.getMsg_id(), 0);
                    }
                });
                holder2.linearComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            //帖子详情
                            NoteDetailActivity2.startActivityForResult(myActivity, 1000, personalMsg.getMsg_id(), 1);
                        }
                    }
                });
                holder2.linearFavour.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            praiseHandler(personalMsg.getMsg_id(), Integer.parseInt(personalMsg.getIs_favour()), position);
                        }
                    }
                });
                if (personalMsg.getIs_hot_msg().equals("1")) {
                    holder2.tvDestName.setVisibility(View.GONE);
                } else {
                    holder2.tvDestName.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                // Three URLs go to the three ImageViews of holder3. Type 2 means exactly three
                // entries, so indexes 0 to 2 all exist.
                imageLoader.displayImage(personalMsg.imgsStr[0], holder3.ivImg1, LordavexApplication.options);
                imageLoader.displayImage(personalMsg.imgsStr[1], holder3.ivImg2, LordavexApplication.options);
                imageLoader.displayImage(personalMsg.imgsStr[2], holder3.ivImg3, LordavexApplication.options);
                // The three-image height uses dp2px(35) and its own factor. Example: width 1080
                // and dp2px returning 105 give (1080 - 105) * 0.6594202898550725 = 642.93, cut to
                // 642.
                int mheight3 = (int) ((ScreenUtils.getWidth() - DensityUtils.dp2px(myActivity, 35)) * 0.6594202898550725);
                DynamicSizeUtils.setHeight(myActivity, holder3.linearContent, mheight3);
                holder3.tvCreateTime1.setText(personalMsg.timeFormat1);
                holder3.tvCreateTime2.setText(personalMsg.timeFormat2);
                holder3.tvDestName.setText(personalMsg.getDest_name());
                if (personalMsg.getComment_count() <= 0) {
                    holder3.tvCommentCount.setText("评论");
                } else {
                    holder3.tvCommentCount.setText(personalMsg.getComment_count() + "");
                }
                if (personalMsg.getFavour_count() <= 0) {
                    holder3.tvFavourCount.setText("点赞");
                } else {
                    holder3.tvFavourCount.setText(personalMsg.getFavour_count() + "");
                }
                if (personalMsg.getContent().length() > 100) {
                    holder3.tvContent.setText(personalMsg.getContent().substring(0, 100));
                    String fullText = "  ......全文";
                    SpannableString spanFullText = new SpannableString(fullText);
                    spanFullText.setSpan(new ForegroundColorSpan(res.getColor(R.color.text_color_aite)), 0, fullText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder3.tvContent.append(spanFullText);
                } else {
                    holder3.tvContent.setText(personalMsg.getContent());
                }
                if (personalMsg.getIs_favour().equals("1")) {
                    holder3.ivIsFavour.setImageResource(R.drawable.appicon20160627_6);
                    holder3.tvFavourCount.setTextColor(res.getColor(R.color.action_bar));
                } else {
                    holder3.ivIsFavour.setImageResource(R.drawable.appicon20160627_3);
                    holder3.tvFavourCount.setTextColor(res.getColor(R.color.gray_color));
                }
                // As in every other case, tapping the text opens the detail screen without
                // checking the session.
                holder3.tvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //帖子详情
                        NoteDetailActivity2.startActivityForResult(myActivity, 1000, personalMsg.getMsg_id(), 0);
                    }
                });
                holder3.linearComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            //帖子详情
                            NoteDetailActivity2.startActivityForResult(myActivity, 1000, personalMsg.getMsg_id(), 1);
                        }
                    }
                });
                holder3.linearFavour.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            praiseHandler(personalMsg.getMsg_id(), Integer.parseInt(personalMsg.getIs_favour()), position);
                        }
                    }
                });
                if (personalMsg.getIs_hot_msg().equals("1")) {
                    holder3.tvDestName.setVisibility(View.GONE);
                } else {
                    holder3.tvDestName.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                // Four images fill ivImg1 to ivImg4 in array order.
                imageLoader.displayImage(personalMsg.imgsStr[0], holder4.ivImg1, LordavexApplication.options);
                imageLoader.displayImage(personalMsg.imgsStr[1], holder4.ivImg2, LordavexApplication.options);
                imageLoader.displayImage(personalMsg.imgsStr[2], holder4.ivImg3, LordavexApplication.options);
                imageLoader.displayImage(personalMsg.imgsStr[3], holder4.ivImg4, LordavexApplication.options);
                // Uses the same subtraction as the three-image case with a larger factor. Example:
                // (1080 - 105) * 0.744927536231884 = 726.30, cut to 726 by the cast.
                int mheight4 = (int) ((ScreenUtils.getWidth() - DensityUtils.dp2px(myActivity, 35)) * 0.744927536231884);
                DynamicSizeUtils.setHeight(myActivity, holder4.linearContent, mheight4);
                holder4.tvCreateTime1.setText(personalMsg.timeFormat1);
                holder4.tvCreateTime2.setText(personalMsg.timeFormat2);
                holder4.tvDestName.setText(personalMsg.getDest_name());
                if (personalMsg.getComment_count() <= 0) {
                    holder4.tvCommentCount.setText("评论");
                } else {
                    holder4.tvCommentCount.setText(personalMsg.getComment_count() + "");
                }
                if (personalMsg.getFavour_count() <= 0) {
                    holder4.tvFavourCount.setText("点赞");
                } else {
                    holder4.tvFavourCount.setText(personalMsg.getFavour_count() + "");
                }
                if (personalMsg.getContent().length() > 100) {
                    holder4.tvContent.setText(personalMsg.getContent().substring(0, 100));
                    String fullText = "  ......全文";
                    SpannableString spanFullText = new SpannableString(fullText);
                    spanFullText.setSpan(new ForegroundColorSpan(res.getColor(R.color.text_color_aite)), 0, fullText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder4.tvContent.append(spanFullText);
                } else {
                    holder4.tvContent.setText(personalMsg.getContent());
                }

                // Same favour-state rule as in the other cases, applied to holder4's icon and
                // count colour.
                if (personalMsg.getIs_favour().equals("1")) {
                    holder4.ivIsFavour.setImageResource(R.drawable.appicon20160627_6);
                    holder4.tvFavourCount.setTextColor(res.getColor(R.color.action_bar));
                } else {
                    holder4.ivIsFavour.setImageResource(R.drawable.appicon20160627_3);
                    holder4.tvFavourCount.setTextColor(res.getColor(R.color.gray_color));
                }

                holder4.tvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //帖子详情
                        NoteDetailActivity2.startActivityForResult(myActivity, 1000, personalMsg.getMsg_id(), 0);
                    }
                });
                holder4.linearComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            //帖子详情
                            NoteDetailActivity2.startActivityForResult(myActivity, 1000, personalMsg.getMsg_id(), 1);
                        }
                    }
                });
                holder4.linearFavour.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            praiseHandler(personalMsg.getMsg_id(), Integer.parseInt(personalMsg.getIs_favour()), position);
                        }
                    }
                });
                if (personalMsg.getIs_hot_msg().equals("1")) {
                    holder4.tvDestName.setVisibility(View.GONE);
                } else {
                    holder4.tvDestName.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                // Five images take indexes 0 to 4. This layout spreads them over two containers,
                // both sized below.
                imageLoader.displayImage(personalMsg.imgsStr[0], holder5.ivImg1, LordavexApplication.options);
                imageLoader.displayImage(personalMsg.imgsStr[1], holder5.ivImg2, LordavexApplication.options);
                imageLoader.displayImage(personalMsg.imgsStr[2], holder5.ivImg3, LordavexApplication.options);
                imageLoader.displayImage(personalMsg.imgsStr[3], holder5.ivImg4, LordavexApplication.options);
                imageLoader.displayImage(personalMsg.imgsStr[4], holder5.ivImg5, LordavexApplication.options);
                // The height is a third of the width left after dp2px(40), found by integer
                // division. Example: 1080 minus 120 gives 960, and 960 / 3 = 320.
                int mheight5 = (ScreenUtils.getWidth() - DensityUtils.dp2px(myActivity, 10 * 4)) / 3;
                DynamicSizeUtils.setHeight(myActivity, holder5.linearContent1, mheight5);
                // The second container gets the same value, so both rows of the five-image grid
                // are the same height.
                DynamicSizeUtils.setHeight(myActivity, holder5.linearContent2, mheight5);
                holder5.tvCreateTime1.setText(personalMsg.timeFormat1);
                holder5.tvCreateTime2.setText(personalMsg.timeFormat2);
                holder5.tvDestName.setText(personalMsg.getDest_name());
                if (personalMsg.getComment_count() <= 0) {
                    holder5.tvCommentCount.setText("评论");
                } else {
                    holder5.tvCommentCount.setText(personalMsg.getComment_count() + "");
                }
                if (personalMsg.getFavour_count() <= 0) {
                    holder5.tvFavourCount.setText("点赞");
                } else {
                    holder5.tvFavourCount.setText(personalMsg.getFavour_count() + "");
                }
                if (personalMsg.getContent().length() > 100) {
                    holder5.tvContent.setText(personalMsg.getContent().substring(0, 100));
                    String fullText = "  ......全文";
                    SpannableString spanFullText = new SpannableString(fullText);
                    spanFullText.setSpan(new ForegroundColorSpan(res.getColor(R.color.text_color_aite)), 0, fullText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder5.tvContent.append(spanFullText);
                } else {
                    holder5.tvContent.setText(personalMsg.getContent());
                }

                if (personalMsg.getIs_favour().equals("1")) {
                    holder5.ivIsFavour.setImageResource(R.drawable.appicon20160627_6);
                    holder5.tvFavourCount.setTextColor(res.getColor(R.color.action_bar));
                } else {
                    holder5.ivIsFavour.setImageResource(R.drawable.appicon20160627_3);
                    holder5.tvFavourCount.setTextColor(res.getColor(R.color.gray_color));
                }

                holder5.tvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //帖子详情
                        NoteDetailActivity2.startActivityForResult(myActivity, 1000, personalMsg.getMsg_id(), 0);
                    }
                });
                holder5.linearComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            //帖子详情
                            NoteDetailActivity2.startActivityForResult(myActivity, 1000, personalMsg.getMsg_id(), 1);
                        }
                    }
                });
                holder5.linearFavour.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            praiseHandler(personalMsg.getMsg_id(), Integer.parseInt(personalMsg.getIs_favour()), position);
                        }
                    }
                });
                if (personalMsg.getIs_hot_msg().equals("1")) {
                    holder5.tvDestName.setVisibility(View.GONE);
                } else {
                    holder5.tvDestName.setVisibility(View.VISIBLE);
                }
                break;
            case 5:
                // Six images take indexes 0 to 5, all present because type 5 means exactly six
                // entries.
                imageLoader.displayImage(personalMsg.imgsStr[0], holder6.ivImg1, LordavexApplication.options);
                imageLoader.displayImage(personalMsg.imgsStr[1], holder6.ivImg2, LordavexApplication.options);
                imageLoader.displayImage(personalMsg.imgsStr[2], holder6.ivImg3, LordavexApplication.options);
                imageLoader.displayImage(personalMsg.imgsStr[3], holder6.ivImg4, LordavexApplication.options);
                imageLoader.displayImage(personalMsg.imgsStr[4], holder6.ivImg5, LordavexApplication.options);
                imageLoader.displayImage(personalMsg.imgsStr[5], holder6.ivImg6, LordavexApplication.options);
                //6张
                int mheight6 = (ScreenUtils.getWidth() - DensityUtils.dp2px(myActivity, 10 * 4)) / 3;
                // The six-image layout also uses two containers, each a third of the remaining
                // width tall. Example: 320 pixels for width 1080 and dp2px(40) returning 120.
                DynamicSizeUtils.setHeight(myActivity, holder6.linearContent1, mheight6);
                DynamicSizeUtils.setHeight(myActivity, holder6.linearContent2, mheight6);
                holder6.tvCreateTime1.setText(personalMsg.timeFormat1);
                holder6.tvCreateTime2.setText(personalMsg.timeFormat2);
                holder6.tvDestName.setText(personalMsg.getDest_name());
                if (personalMsg.getComment_count() <= 0) {
                    holder6.tvCommentCount.setText("评论");
                } else {
                    holder6.tvCommentCount.setText(personalMsg.getComment_count() + "");
                }
                if (personalMsg.getFavour_count() <= 0) {
                    holder6.tvFavourCount.setText("点赞");
                } else {
                    holder6.tvFavourCount.setText(personalMsg.getFavour_count() + "");
                }
                if (personalMsg.getContent().length() > 100) {
                    holder6.tvContent.setText(personalMsg.getContent().substring(0, 100));
                    String fullText = "  ......全文";
                    SpannableString spanFullText = new SpannableString(fullText);
                    spanFullText.setSpan(new ForegroundColorSpan(res.getColor(R.color.text_color_aite)), 0, fullText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder6.tvContent.append(spanFullText);
                } else {
                    holder6.tvContent.setText(personalMsg.getContent());
                }

                if (personalMsg.getIs_favour().equals("1")) {
                    holder6.ivIsFavour.setImageResource(R.drawable.appicon20160627_6);
                    holder6.tvFavourCount.setTextColor(res.getColor(R.color.action_bar));
                } else {
                    holder6.ivIsFavour.setImageResource(R.drawable.appicon20160627_3);
                    holder6.tvFavourCount.setTextColor(res.getColor(R.color.gray_color));
                }

                holder6.tvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //帖子详情
                        NoteDetailActivity2.startActivityForResult(myActivity, 1000, personalMsg.getMsg_id(), 0);
                    }
                });
                holder6.linearComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            //帖子详情
                            NoteDetailActivity2.startActivityForResult(myActivity, 1000, personalMsg.getMsg_id(), 1);
                        }
                    }
                });
                holder6.linearFavour.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            praiseHandler(personalMsg.getMsg_id(), Integer.parseInt(personalMsg.getIs_favour()), position);
                        }
                    }
                });
                if (personalMsg.getIs_hot_msg().equals("1")) {
                    holder6.tvDestName.setVisibility(View.GONE);
                } else {
                    holder6.tvDestName.setVisibility(View.VISIBLE);
                }
                break;
            case 6:
                //7张
                imageLoader.displayImage(personalMsg.imgsStr[0], holder7.ivImg1, LordavexApplication.options);
                // Indexes 0 to 6 are all present because type 6 means exactly seven entries.
                imageLoader.displayImage(personalMsg.imgsStr[1], holder7.ivImg2, LordavexApplication.options);
                imageLoader.displayImage(personalMsg.imgsStr[2], holder7.ivImg3, LordavexApplication.options);
                imageLoader.displayImage(personalMsg.imgsStr[3], holder7.ivImg4, LordavexApplication.options);
                imageLoader.displayImage(personalMsg.imgsStr[4], holder7.ivImg5, LordavexApplication.options);
                imageLoader.displayImage(personalMsg.imgsStr[5], holder7.ivImg6, LordavexApplication.options);
                imageLoader.displayImage(personalMsg.imgsStr[6], holder7.ivImg7, LordavexApplication.options);
                // The seven-image layout mixes two heights. The first container uses the
                // three-image formula: for example, (1080 - 105) * 0.6594202898550725 = 642.93,
                // cut to 642.
                int mheight7_1 = (int) ((ScreenUtils.getWidth() - DensityUtils.dp2px(myActivity, 35)) * 0.6594202898550725);
                DynamicSizeUtils.setHeight(myActivity, holder7.linearContent1, mheight7_1);
                // The second container is a quarter of the width left after dp2px(15 * 2 + 5 * 3),
                // that is dp2px(45), found by integer division. Example: 1080 minus 135 is 945,
                // and 945 / 4 = 236 with the remainder dropped.
                int mheight7_2 = (ScreenUtils.getWidth() - DensityUtils.dp2px(myActivity, 15 * 2 + 5 * 3)) / 4;
                DynamicSizeUtils.setHeight(myActivity, holder7.linearContent2, mheight7_2);
                holder7.tvCreateTime1.setText(personalMsg.timeFormat1);
                holder7.tvCreateTime2.setText(personalMsg.timeFormat2);
                holder7.tvDestName.setText(personalMsg.getDest_name());
                if (personalMsg.getComment_count() <= 0) {
                    holder7.tvCommentCount.setText("评论");
                } else {
                    holder7.tvCommentCount.setText(personalMsg.getComment_count() + "");
                }
                if (personalMsg.getFavour_count() <= 0) {
                    holder7.tvFavourCount.setText("点赞");
                } else {
                    holder7.tvFavourCount.setText(personalMsg.getFavour_count() + "");
                }
                if (personalMsg.getContent().length() > 100) {
                    holder7.tvContent.setText(personalMsg.getContent().substring(0, 100));
                    String fullText = "  ......全文";
                    SpannableString spanFullText = new SpannableString(fullText);
                    spanFullText.setSpan(new ForegroundColorSpan(res.getColor(R.color.text_color_aite)), 0, fullText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder7.tvContent.append(spanFullText);
                } else {
                    holder7.tvContent.setText(personalMsg.getContent());
                }
                if (personalMsg.getIs_favour().equals("1")) {
                    holder7.ivIsFavour.setImageResource(R.drawable.appicon20160627_6);
                    holder7.tvFavourCount.setTextColor(res.getColor(R.color.action_bar));
                } else {
                    holder7.ivIsFavour.setImageResource(R.drawable.appicon20160627_3);
                    holder7.tvFavourCount.setTextColor(res.getColor(R.color.gray_color));
                }
                holder7.tvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //帖子详情
                        NoteDetailActivity2.startActivityForResult(myActivity, 1000, personalMsg.getMsg_id(), 0);
                    }
                });
                holder7.linearComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            //帖子详情
                            NoteDetailActivity2.startActivityForResult(myActivity, 1000, personalMsg.getMsg_id(), 1);
                        }
                    }
                });
                holder7.linearFavour.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            praiseHandler(personalMsg.getMsg_id(), Integer.parseInt(personalMsg.getIs_favour()), position);
                        }
                    }
                });
                if (personalMsg.getIs_hot_msg().equals("1")) {
                    holder7.tvDestName.setVisibility(View.GONE);
                } else {
                    holder7.tvDestName.setVisibility(View.VISIBLE);
                }
                break;
            case 7:
                //8张
                imageLoader.displayImage(personalMsg.imgsStr[0], holder8.ivImg1, LordavexApplication.options);
                // Eight images take indexes 0 to 7, all present because type 7 means exactly eight
                // entries.
                imageLoader.displayImage(personalMsg.imgsStr[1], holder8.ivImg2, LordavexApplication.options);
                imageLoader.displayImage(personalMsg.imgsStr[2], holder8.ivImg3, LordavexApplication.options);
                imageLoader.displayImage(personalMsg.imgsStr[3], holder8.ivImg4, LordavexApplication.options);
                imageLoader.displayImage(personalMsg.imgsStr[4], holder8.ivImg5, LordavexApplication.options);
                imageLoader.displayImage(personalMsg.imgsStr[5], holder8.ivImg6, LordavexApplication.options);
                imageLoader.displayImage(personalMsg.imgsStr[6], holder8.ivImg7, LordavexApplication.options);
                imageLoader.displayImage(personalMsg.imgsStr[7], holder8.ivImg8, LordavexApplication.options);
                // The first container uses the four-image formula. With width 1080 and dp2px(35)
                // returning 105, 975 * 0.744927536231884 gives 726 after the cast.
                int mheight8_1 = (int) ((ScreenUtils.getWidth() - DensityUtils.dp2px(myActivity, 35)) * 0.744927536231884);
                DynamicSizeUtils.setHeight(myActivity, holder8.linearContent1, mheight8_1);
                // The other two containers share the quarter-width height from dp2px(45). Example:
                // 945 / 4 = 236.
                int mheight8_2 = (ScreenUtils.getWidth() - DensityUtils.dp2px(myActivity, 15 * 2 + 5 * 3)) / 4;
                DynamicSizeUtils.setHeight(myActivity, holder8.linearContent2, mheight8_2);
                // linearContent3 gets the same value as linearContent2, so the last two rows of
                // the grid are the same height.
                DynamicSizeUtils.setHeight(myActivity, holder8.linearContent3, mheight8_2);
                holder8.tvCreateTime1.setText(personalMsg.timeFormat1);
                holder8.tvCreateTime2.setText(personalMsg.timeFormat2);
                holder8.tvDestName.setText(personalMsg.getDest_name());
                if (personalMsg.getComment_count() <= 0) {
                    holder8.tvCommentCount.setText("评论");
                } else {
                    holder8.tvCommentCount.setText(personalMsg.getComment_count() + "");
                }
                if (personalMsg.getFavour_count() <= 0) {
                    holder8.tvFavourCount.setText("点赞");
                } else {
                    holder8.tvFavourCount.setText(personalMsg.getFavour_count() + "");
                }
                if (personalMsg.getContent().length() > 100) {
                    holder8.tvContent.setText(personalMsg.getContent().substring(0, 100));
                    String fullText = "  ......全文";
                    SpannableString spanFullText = new SpannableString(fullText);
                    spanFullText.setSpan(new ForegroundColorSpan(res.getColor(R.color.text_color_aite)), 0, fullText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder8.tvContent.append(spanFullText);
                } else {
                    holder8.tvContent.setText(personalMsg.getContent());
                }
                if (personalMsg.getIs_favour().equals("1")) {
                    holder8.ivIsFavour.setImageResource(R.drawable.appicon20160627_6);
                    holder8.tvFavourCount.setTextColor(res.getColor(R.color.action_bar));
                } else {
                    holder8.ivIsFavour.setImageResource(R.drawable.appicon20160627_3);
                    holder8.tvFavourCount.setTextColor(res.getColor(R.color.gray_color));
                }
                holder8.tvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //帖子详情
                        NoteDetailActivity2.startActivityForResult(myActivity, 1000, personalMsg.getMsg_id(), 0);
                    }
                });
                holder8.linearComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            //帖子详情
                            NoteDetailActivity2.startActivityForResult(myActivity, 1000, personalMsg.getMsg_id(), 1);
                        }
                    }
                });
                holder8.linearFavour.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            praiseHandler(personalMsg.getMsg_id(), Integer.parseInt(personalMsg.getIs_favour()), position);
                        }
                    }
                });
                if (personalMsg.getIs_hot_msg().equals("1")) {
                    holder8.tvDestName.setVisibility(View.GONE);
                } else {
                    holder8.tvDestName.setVisibility(View.VISIBLE);
                }
                break;
            case 8:
                //9张
                imageLoader.displayImage(personalMsg.imgsStr[0], holder9.ivImg1, LordavexApplication.options);
                // Nine images take indexes 0 to 8. Nine is the largest count with its own layout;
                // ten or more fall to the default case.
                imageLoader.displayImage(personalMsg.imgsStr[1], holder9.ivImg2, LordavexApplication.options);
                imageLoader.displayImage(personalMsg.imgsStr[2], holder9.ivImg3, LordavexApplication.options);
                imageLoader.displayImage(personalMsg.imgsStr[3], holder9.ivImg4, LordavexApplication.options);
                imageLoader.displayImage(personalMsg.imgsStr[4], holder9.ivImg5, LordavexApplication.options);
                imageLoader.displayImage(personalMsg.imgsStr[5], holder9.ivImg6, LordavexApplication.options);
                imageLoader.displayImage(personalMsg.imgsStr[6], holder9.ivImg7, LordavexApplication.options);
                imageLoader.displayImage(personalMsg.imgsStr[7], holder9.ivImg8, LordavexApplication.options);
                imageLoader.displayImage(personalMsg.imgsStr[8], holder9.ivImg9, LordavexApplication.options);
                // All three containers share the one-third height also used for two, five and six
                // images. Example: 320 for width 1080 and dp2px(40) returning 120.
                int mheight9 = (ScreenUtils.getWidth() - DensityUtils.dp2px(myActivity, 10 * 4)) / 3;
                DynamicSizeUtils.setHeight(myActivity, holder9.linearContent1, mheight9);
                DynamicSizeUtils.setHeight(myActivity, holder9.linearContent2, mheight9);
                DynamicSizeUtils.setHeight(myActivity, holder9.linearContent3, mheight9);
                holder9.tvCreateTime1.setText(personalMsg.timeFormat1);
                holder9.tvCreateTime2.setText(personalMsg.timeFormat2);
                holder9.tvDestName.setText(personalMsg.getDest_name());
                if (personalMsg.getComment_count() <= 0) {
                    holder9.tvCommentCount.setText("评论");
                } else {
                    holder9.tvCommentCount.setText(personalMsg.getComment_count() + "");
                }
                if (personalMsg.getFavour_count() <= 0) {
                    holder9.tvFavourCount.setText("点赞");
                } else {
                    holder9.tvFavourCount.setText(personalMsg.getFavour_count() + "");
                }
                if (personalMsg.getContent().length() > 100) {
                    holder9.tvContent.setText(personalMsg.getContent().substring(0, 100));
                    String fullText = "  ......全文";
                    SpannableString spanFullText = new SpannableString(fullText);
                    spanFullText.setSpan(new ForegroundColorSpan(res.getColor(R.color.text_color_aite)), 0, fullText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder9.tvContent.append(spanFullText);
                } else {
                    holder9.tvContent.setText(personalMsg.getContent());
                }
                if (personalMsg.getIs_favour().equals("1")) {
                    holder9.ivIsFavour.setImageResource(R.drawable.appicon20160627_6);
                    holder9.tvFavourCount.setTextColor(res.getColor(R.color.action_bar));
                } else {
                    holder9.ivIsFavour.setImageResource(R.drawable.appicon20160627_3);
                    holder9.tvFavourCount.setTextColor(res.getColor(R.color.gray_color));
                }
                holder9.tvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //帖子详情
                        NoteDetailActivity2.startActivityForResult(myActivity, 1000, personalMsg.getMsg_id(), 0);
                    }
                });
                holder9.linearComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            //帖子详情
                            NoteDetailActivity2.startActivityForResult(myActivity, 1000, personalMsg.getMsg_id(), 1);
                        }
                    }
                });
                holder9.linearFavour.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            praiseHandler(personalMsg.getMsg_id(), Integer.parseInt(personalMsg.getIs_favour()), position);
                        }
                    }
                });
                if (personalMsg.getIs_hot_msg().equals("1")) {
                    holder9.tvDestName.setVisibility(View.GONE);
                } else {
                    holder9.tvDestName.setVisibility(View.VISIBLE);
                }
                break;
            default:
                //0张图片时
                holder0.tvCreateTime1.setText(personalMsg.timeFormat1);
                // This branch loads no images and sets no heights. Type 9 rows, with ten or more
                // entries in imgsStr, therefore show only text and controls, the same as rows with
                // an empty imgsStr.
                holder0.tvCreateTime2.setText(personalMsg.timeFormat2);
                holder0.tvDestName.setText(personalMsg.getDest_name());
                if (personalMsg.getComment_count() <= 0) {
                    holder0.tvCommentCount.setText("评论");
                } else {
                    holder0.tvCommentCount.setText(personalMsg.getComment_count() + "");
                }
                if (personalMsg.getFavour_count() <= 0) {
                    holder0.tvFavourCount.setText("点赞");
                } else {
                    holder0.tvFavourCount.setText(personalMsg.getFavour_count() + "");
                }
                if (personalMsg.getContent().length() > 100) {
                    holder0.tvContent.setText(personalMsg.getContent().substring(0, 100));
                    String fullText = "  ......全文";
                    SpannableString spanFullText = new SpannableString(fullText);
                    spanFullText.setSpan(new ForegroundColorSpan(res.getColor(R.color.text_color_aite)), 0, fullText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder0.tvContent.append(spanFullText);
                } else {
                    holder0.tvContent.setText(personalMsg.getContent());
                }

                if (personalMsg.getIs_favour().equals("1")) {
                    holder0.ivIsFavour.setImageResource(R.drawable.appicon20160627_6);
                    holder0.tvFavourCount.setTextColor(res.getColor(R.color.action_bar));
                } else {
                    holder0.ivIsFavour.setImageResource(R.drawable.appicon20160627_3);
                    holder0.tvFavourCount.setTextColor(res.getColor(R.color.gray_color));
                }

                // The listeners work as in the other cases. holder0 has the same content, comment
                // and favour views, so every row type offers the same three tap targets.
                holder0.tvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //帖子详情
                        NoteDetailActivity2.startActivityForResult(myActivity, 1000, personalMsg.getMsg_id(), 0);
                    }
                });
                holder0.linearComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            //帖子详情
                            NoteDetailActivity2.startActivityForResult(myActivity, 1000, personalMsg.getMsg_id(), 1);
                        }
                    }
                });
                holder0.linearFavour.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            praiseHandler(personalMsg.getMsg_id(), Integer.parseInt(personalMsg.getIs_favour()), position);
                        }
                    }
                });
                if (personalMsg.getIs_hot_msg().equals("1")) {
                    holder0.tvDestName.setVisibility(View.GONE);
                } else {
                    holder0.tvDestName.setVisibility(View.VISIBLE);
                }
                break;
        }

        // convertView is non-null on every path: either a recycled view came in, or one of the
        // inflate branches created it.
        return convertView;
    }

    /**
     * Bound to personal_homepage_list_item1. linearContent is the box whose height getView sets
     * from the screen width, and ivImg1 receives the single image.
     */
    static class ViewHolder1 {
        @Bind(R.id.linearContent)
        LinearLayout linearContent;
        @Bind(R.id.tvCreateTime1)
        TextView tvCreateTime1;
        @Bind(R.id.tvCreateTime2)
        TextView tvCreateTime2;
        @Bind(R.id.ivIsFavour)
        ImageView ivIsFavour;
        @Bind(R.id.tvFavourCount)
        TextView tvFavourCount;
        // 评论
        @Bind(R.id.tvCommentCount)
        TextView tvCommentCount;
        @Bind(R.id.linearComment)
        LinearLayout linearComment;
        // 点赞
        @Bind(R.id.linearFavour)
        LinearLayout linearFavour;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.ivImg1)
        ImageView ivImg1;
        @Bind(R.id.linearImgContent)
        LinearLayout linearImgContent;
        @Bind(R.id.tvDestName)
        TextView tvDestName;

        ViewHolder1(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for personal_homepage_list_item2. The two thumbnails sit in linearContent, whose
     * height getView sets.
     */
    static class ViewHolder2 {
        @Bind(R.id.tvCreateTime1)
        TextView tvCreateTime1;
        @Bind(R.id.tvCreateTime2)
        TextView tvCreateTime2;
        @Bind(R.id.ivIsFavour)
        ImageView ivIsFavour;
        @Bind(R.id.tvFavourCount)
        TextView tvFavourCount;
        // 评论
        @Bind(R.id.tvCommentCount)
        TextView tvCommentCount;
        @Bind(R.id.linearComment)
        LinearLayout linearComment;
        // 点赞
        @Bind(R.id.linearFavour)
        LinearLayout linearFavour;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.ivImg1)
        ImageView ivImg1;
        @Bind(R.id.ivImg2)
        ImageView ivImg2;
        @Bind(R.id.linearContent)
        LinearLayout linearContent;
        @Bind(R.id.linearImgContent)
        LinearLayout linearImgContent;
        @Bind(R.id.tvDestName)
        TextView tvDestName;

        /**
         * Same binding rule as ViewHolder1: every id listed in this holder must exist in the
         * two-image layout.
         */
        ViewHolder2(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the three-image layout, with ivImg1 to ivImg3 and a single sized linearContent.
     */
    static class ViewHolder3 {
        @Bind(R.id.tvCreateTime1)
        TextView tvCreateTime1;
        @Bind(R.id.tvCreateTime2)
        TextView tvCreateTime2;
        @Bind(R.id.ivIsFavour)
        ImageView ivIsFavour;
        @Bind(R.id.tvFavourCount)
        TextView tvFavourCount;
        // 评论
        @Bind(R.id.tvCommentCount)
        TextView tvCommentCount;
        @Bind(R.id.linearComment)
        LinearLayout linearComment;
        // 点赞
        @Bind(R.id.linearFavour)
        LinearLayout linearFavour;
        @Bind(R.id.tvContent)
        TextView tvContent;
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
        @Bind(R.id.tvDestName)
        TextView tvDestName;

        ViewHolder3(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the four-image layout. Its fields match ViewHolder3's plus ivImg4.
     */
    static class ViewHolder4 {
        @Bind(R.id.tvCreateTime1)
        TextView tvCreateTime1;
        @Bind(R.id.tvCreateTime2)
        TextView tvCreateTime2;
        @Bind(R.id.ivIsFavour)
        ImageView ivIsFavour;
        @Bind(R.id.tvFavourCount)
        TextView tvFavourCount;
        // 评论
        @Bind(R.id.tvCommentCount)
        TextView tvCommentCount;
        @Bind(R.id.linearComment)
        LinearLayout linearComment;
        // 点赞
        @Bind(R.id.linearFavour)
        LinearLayout linearFavour;
        @Bind(R.id.tvContent)
        TextView tvContent;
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
        @Bind(R.id.tvDestName)
        TextView tvDestName;

        ViewHolder4(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the five-image layout, the first with two sized containers. getView sets
     * linearContent1 and linearContent2 to the same height.
     */
    static class ViewHolder5 {
        @Bind(R.id.tvCreateTime1)
        TextView tvCreateTime1;
        @Bind(R.id.tvCreateTime2)
        TextView tvCreateTime2;
        @Bind(R.id.ivIsFavour)
        ImageView ivIsFavour;
        @Bind(R.id.tvFavourCount)
        TextView tvFavourCount;
        // 评论
        @Bind(R.id.tvCommentCount)
        TextView tvCommentCount;
        @Bind(R.id.linearComment)
        LinearLayout linearComment;
        // 点赞
        @Bind(R.id.linearFavour)
        LinearLayout linearFavour;
        @Bind(R.id.tvContent)
        TextView tvContent;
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
        @Bind(R.id.tvDestName)
        TextView tvDestName;

        ViewHolder5(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the six-image layout, with the same two containers as ViewHolder5 and one more
     * ImageView.
     */
    static class ViewHolder6 {
        @Bind(R.id.tvCreateTime1)
        TextView tvCreateTime1;
        @Bind(R.id.tvCreateTime2)
        TextView tvCreateTime2;
        @Bind(R.id.ivIsFavour)
        ImageView ivIsFavour;
        @Bind(R.id.tvFavourCount)
        TextView tvFavourCount;
        // 评论
        @Bind(R.id.tvCommentCount)
        TextView tvCommentCount;
        @Bind(R.id.linearComment)
        LinearLayout linearComment;
        // 点赞
        @Bind(R.id.linearFavour)
        LinearLayout linearFavour;
        @Bind(R.id.tvContent)
        TextView tvContent;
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
        @Bind(R.id.tvDestName)
        TextView tvDestName;

        ViewHolder6(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the seven-image layout. Unlike ViewHolder5 and ViewHolder6, its two containers
     * get different heights in getView.
     */
    static class ViewHolder7 {
        @Bind(R.id.tvCreateTime1)
        TextView tvCreateTime1;
        @Bind(R.id.tvCreateTime2)
        TextView tvCreateTime2;
        @Bind(R.id.ivIsFavour)
        ImageView ivIsFavour;
        @Bind(R.id.tvFavourCount)
        TextView tvFavourCount;
        // 评论
        @Bind(R.id.tvCommentCount)
        TextView tvCommentCount;
        @Bind(R.id.linearComment)
        LinearLayout linearComment;
        // 点赞
        @Bind(R.id.linearFavour)
        LinearLayout linearFavour;
        @Bind(R.id.tvContent)
        TextView tvContent;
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
        @Bind(R.id.tvDestName)
        TextView tvDestName;

        ViewHolder7(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the eight-image layout, with three containers. The first is sized like the
     * four-image box, and the other two share the quarter-width height.
     */
    static class ViewHolder8 {
        @Bind(R.id.tvCreateTime1)
        TextView tvCreateTime1;
        @Bind(R.id.tvCreateTime2)
        TextView tvCreateTime2;
        @Bind(R.id.ivIsFavour)
        ImageView ivIsFavour;
        @Bind(R.id.tvFavourCount)
        TextView tvFavourCount;
        // 评论
        @Bind(R.id.tvCommentCount)
        TextView tvCommentCount;
        @Bind(R.id.linearComment)
        LinearLayout linearComment;
        // 点赞
        @Bind(R.id.linearFavour)
        LinearLayout linearFavour;
        @Bind(R.id.tvContent)
        TextView tvContent;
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
        @Bind(R.id.tvDestName)
        TextView tvDestName;

        ViewHolder8(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the nine-image layout. getView gives all three containers the same one-third
     * height.
     */
    static class ViewHolder9 {
        @Bind(R.id.tvCreateTime1)
        TextView tvCreateTime1;
        @Bind(R.id.tvCreateTime2)
        TextView tvCreateTime2;
        @Bind(R.id.ivIsFavour)
        ImageView ivIsFavour;
        @Bind(R.id.tvFavourCount)
        TextView tvFavourCount;
        // 评论
        @Bind(R.id.tvCommentCount)
        TextView tvCommentCount;
        @Bind(R.id.linearComment)
        LinearLayout linearComment;
        // 点赞
        @Bind(R.id.linearFavour)
        LinearLayout linearFavour;
        @Bind(R.id.tvContent)
        TextView tvContent;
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
        @Bind(R.id.tvDestName)
        TextView tvDestName;

        ViewHolder9(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for personal_homepage_list_item0, used for rows with no images and for rows with ten
     * or more. It binds no ImageViews or containers, so that layout needs none of the ivImg or
     * linearContent ids.
     */
    static class ViewHolder0 {
        @Bind(R.id.tvCreateTime1)
        TextView tvCreateTime1;
        @Bind(R.id.tvCreateTime2)
        TextView tvCreateTime2;
        @Bind(R.id.ivIsFavour)
        ImageView ivIsFavour;
        @Bind(R.id.tvFavourCount)
        TextView tvFavourCount;
        // 评论
        @Bind(R.id.tvCommentCount)
        TextView tvCommentCount;
        @Bind(R.id.linearComment)
        LinearLayout linearComment;
        // 点赞
        @Bind(R.id.linearFavour)
        LinearLayout linearFavour;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.tvDestName)
        TextView tvDestName;

        /**
         * Binding happens once per inflated item0 view, and the holder stays in that view's tag
         * afterwards.
         */
        ViewHolder0(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 点赞或者取消点赞
     *
     * @param what        当前点赞状态
     * @param msg_id      点赞帖子id
     * @param index       当前点击点赞按钮的索引
     */
    private void praiseHandler(int msg_id, int what, int index) {

        // Takes a Message from the framework's shared pool instead of allocating one. Once sent,
        // the message belongs to the handler's queue and must not be reused here.
        Message msg = Message.obtain();
        // what carries the post's favour state as parsed by the click listener, not a fixed
        // command code. The receiving Handler reads it to learn the state the post was in when
        // tapped.
        msg.what = what;

        Bundle bundle = new Bundle();
        // The keys "msg_id" and "position" must match what the receiving Handler reads. position
        // is the list index captured at bind time, so it refers to the same post only if the list
        // has not changed since.
        bundle.putInt("msg_id", msg_id);
        bundle.putInt("position", index);
        msg.setData(bundle);

        // sendMessage only queues the message on the handler's looper, so this returns before the
        // favour request is handled. The adapter changes nothing itself, and the row updates only
        // when getView runs again on updated data. The boolean result of sendMessage is not
        // checked.
        handler.sendMessage(msg);
    }

}
