/*
 * Turns a list of HOME_PAGE posts into feed rows and picks one of ten row layouts from how many
 * image URLs a post has in imgsStr. getItemViewType maps that count to a type, and getView either
 * inflates a new row for the type or reuses a recycled one through the ViewHolder stored in its
 * tag. getView then loads images through the shared ImageLoader, fills in the author, follow,
 * like, comment, destination and tag views, and sets every click listener. Taps that open a screen
 * start an activity on the owning Activity with request code 1000. Taps that need the host to act
 * become Message objects with a what code and a Bundle, sent to the Handler passed in. The list
 * and the Handler belong to the caller, and the adapter keeps a reference to the list rather than
 * a copy.
 */
package com.lordavex.android.adapter.community;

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
import com.lordavex.android.activity.MyPublishActivity;
import com.lordavex.android.activity.NoteDetailActivity2;
import com.lordavex.android.activity.PersonalHomepageActivity;
import com.lordavex.android.activity.PhotoActivity;
import com.lordavex.android.activity.SignInNewActivity;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.community.HOME_PAGE;
import com.lordavex.android.view.RoundImageView;
import com.lordavex.android.view.shequ.FlowLayout;

import java.util.List;

/**
 * The host's Handler gets what 0 or 1 for likes (the parsed is_favour value), 2 or 3 for follow, 4
 * for share, 5 for destination and 6 for tag. Its handleMessage must therefore switch on these
 * same numbers and read the same Bundle keys the private senders at the bottom put in.
 */
public class HomePageListAdapter extends BaseAdapter {

    /**
     * Created once from the Activity and used for every row layout and for every tag chip inflated
     * during binding.
     */
    private LayoutInflater inflater;
    /**
     * Kept by reference. Changes the caller makes show up on the next getCount or getView, but the
     * adapter itself never calls notifyDataSetChanged, so the caller must call it. Both the list
     * and every element read in getView must be non-null.
     */
    private List<HOME_PAGE> list;
    /**
     * Used for inflation, for dp conversion, and as the launcher passed to every
     * startActivityForResult helper together with request code 1000.
     */
    private Activity myActivity;

    /**
     * Cached once so that every bind can look up colour resources without going back to the
     * Activity.
     */
    private Resources res;
    /**
     * The library's process-wide singleton. It must have been configured through init before the
     * first getView, because displayImage checks for a configuration.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Receives every message built by the private sender methods. handleMessage runs later on the
     * thread of this Handler's Looper, never inside the click itself.
     */
    private Handler handler;
    /**
     * A single layout-params object built in the constructor and passed to addView for every tag
     * chip in every case except the one-image case. All those chips therefore share one params
     * instance.
     */
    private ViewGroup.MarginLayoutParams lp;

    /**
     * Needs a live Activity, because the inflater, the resources and all dp-to-pixel conversions
     * for the tag chips are taken from it once, here.
     */
    public HomePageListAdapter(Activity myActivity, List<HOME_PAGE> list, Handler handler) {
        this.myActivity = myActivity;
        this.list = list;
        this.handler = handler;
        inflater = LayoutInflater.from(myActivity);

        res = myActivity.getResources();

        // Chip height is fixed at 20dp converted to pixels. The width stays WRAP_CONTENT, so each
        // chip is as wide as its label.
        int ranHeight = DensityUtils.dp2px(myActivity, 20);
        lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ranHeight);
        // setMargins takes left, top, right and bottom in that order. This gives each chip 5dp on
        // both sides and 3dp above and below, which spaces the chips inside the FlowLayout.
        lp.setMargins(DensityUtils.dp2px(myActivity, 5), DensityUtils.dp2px(myActivity, 3), DensityUtils.dp2px(myActivity, 5),
                DensityUtils.dp2px(myActivity, 3));
    }

    /**
     * Ten types: one per image count from one to nine, where type n shows n + 1 images, plus type
     * 9 for the default layout used for more than nine images.
     */
    @Override
    public int getViewTypeCount() {
        // Must stay above the largest value getItemViewType can return, which is 9 because of the
        // Math.min cap. The list keeps one set of recycled rows per type.
        return 10;
    }

    /**
     * Type is the image count minus one. An empty imgsStr gives -1 and more than nine images give
     * 9; both switches in getView send those rows to the default layout, which has no
     * pictures. -1 equals AdapterView.ITEM_VIEW_TYPE_IGNORE, so the list does not recycle rows of
     * that type. imgsStr must not be null, or this throws before any layout is chosen.
     */
    @Override
    public int getItemViewType(int position) {
        // one layout per image count
        int type = Math.min(list.get(position).imgsStr.length - 1, 9);
        // Worked values: one image gives 0 (layout item1), four images give 3 (item4), nine give 8
        // (item9), and twelve give min(11, 9) = 9, which lands in the default branch.
        return type;
    }

    @Override
    public int getCount() {
        // Read straight from the caller's list, so the row count follows that list as soon as the
        // caller notifies the list view.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the HOME_PAGE at this index, typed as Object as BaseAdapter requires.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The index doubles as the id. BaseAdapter's hasStableIds is not overridden and stays
        // false, so the list does not expect ids to follow items when the data changes.
        return position;
    }

    /**
     * Works in three steps on one type value: create or reuse the row and its holder, then bind
     * the post into that holder, then return the row. Each binding case runs its own full copy of
     * the shared bindings, so any change to how a post field is shown has to be made in all ten
     * branches.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only the holder matching this row's type is assigned below; the other nine stay null.
        // Each binding case touches only its own holder, so a type and case that don't match would
        // throw NullPointerException.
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
        // Declared final so that the anonymous listeners below can capture it. Each tap acts on
        // the post object bound at this moment, not on whatever sits at this index when the tap
        // happens.
        final HOME_PAGE homePage = list.get(position);
        // Computed through the same method the list used to choose convertView, so the inflate
        // switch, the cast switch and the binding switch all agree on the layout.
        int type = getItemViewType(position);

        // A null convertView means a new row is needed. Otherwise the list hands back a row it
        // built earlier for this same type, which is what makes the casts in the else branch hold.
        if (convertView == null) {

            // Cases 0 to 8 each inflate their own layout. The default branch takes both type 9
            // (more than nine images) and type -1 (no images).
            switch (type) {
                case 0:
                    // Inflated with a null parent, so layout_width and layout_height on the XML
                    // root are not applied; the list view gives the row default layout params
                    // instead.
                    convertView = inflater.inflate(R.layout.home_page_list_item1, null);
                    holder1 = new ViewHolder1(convertView);
                    // The holder rides on the row as its tag. A recycled row can then hand back
                    // its already-bound views without another ButterKnife.bind.
                    convertView.setTag(holder1);
                    break;
                case 1:
                    convertView = inflater.inflate(R.layout.home_page_list_item2, null);
                    holder2 = new ViewHolder2(convertView);
                    convertView.setTag(holder2);
                    break;
                case 2:
                    convertView = inflater.inflate(R.layout.home_page_list_item3, null);
                    holder3 = new ViewHolder3(convertView);
                    convertView.setTag(holder3);
                    break;
                case 3:
                    convertView = inflater.inflate(R.layout.home_page_list_item4, null);
                    holder4 = new ViewHolder4(convertView);
                    convertView.setTag(holder4);
                    break;
                case 4:
                    convertView = inflater.inflate(R.layout.home_page_list_item5, null);
                    holder5 = new ViewHolder5(convertView);
                    convertView.setTag(holder5);
                    break;
                case 5:
                    convertView = inflater.inflate(R.layout.home_page_list_item6, null);
                    holder6 = new ViewHolder6(convertView);
                    convertView.setTag(holder6);
                    break;
                case 6:
                    convertView = inflater.inflate(R.layout.home_page_list_item7, null);
                    holder7 = new ViewHolder7(convertView);
                    convertView.setTag(holder7);
                    break;
                case 7:
                    convertView = inflater.inflate(R.layout.home_page_list_item8, null);
                    holder8 = new ViewHolder8(convertView);
                    convertView.setTag(holder8);
                    break;
                case 8:
                    convertView = inflater.inflate(R.layout.home_page_list_item9, null);
                    holder9 = new ViewHolder9(convertView);
                    convertView.setTag(holder9);
                    break;
                default:
                    // The only layout without image views in its binding path. It serves both the
                    // empty and the over-nine case.
                    convertView = inflater.inflate(R.layout.home_page_list_item0, null);
                    holder0 = new ViewHolder0(convertView);
                    // Stored the same way as the other nine holders, so the else branch can read
                    // it back with a plain cast.
                    convertView.setTag(holder0);
                    break;
            }
        } else {

            // Each cast assumes the recycled row was inflated by the matching case above. Changing
            // one switch without the others would cast a holder to the wrong class and throw
            // ClassCastException.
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
                    // Reached for types 9 and -1. Because the list does not recycle type -1 rows,
                    // in practice this path runs for type 9.
                    holder0 = (ViewHolder0) convertView.getTag();
                    break;
            }
        }

        // Binds the post into the holder for its type. Every case resets each view it uses,
        // including visibility, text, colour and listeners, so nothing from a recycled row's
        // previous post is left behind.
        switch (type) {
            case 0:

                if (homePage.imgsStr.length > 0) {
                    // Loads the single URL into the only picture slot using the app-wide display
                    // options from LordavexApplication.
                    imageLoader.displayImage(homePage.imgsStr[0], holder1.ivImg1, LordavexApplication.options);
                }

                // Worked value: if ScreenUtils.getWidth gives 1080 and dp2px(30) gives 90, then
                // 990 × 0.6550724637681159 = 648.52, which the int cast truncates to 648. The
                // variable holds a height despite its name, and it is declared in this case's
                // scope so that cases 6 and 7 can reuse it.
                int width = (int) ((ScreenUtils.getWidth() - DensityUtils.dp2px(myActivity, 30)) * 0.6550724637681159);
                // The computed pixel value goes to DynamicSizeUtils.setHeight for the image
                // container. It is applied on every bind, so a recycled row always gets the size
                // for its type.
                DynamicSizeUtils.setHeight(myActivity, holder1.linearContent, width);

                holder1.ivImg1.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Passes the whole URL array plus the tapped index, here 0, and the
                        // destination id. This lets the photo screen start at the tapped picture.
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 0, homePage.getDest_id());
                    }
                });

                // The avatar uses the separate options_head display options rather than the ones
                // used for post images.
                imageLoader.displayImage(homePage.getIcon(), holder1.ivIcon, LordavexApplication.options_head);
                holder1.tvUserName.setText(homePage.getUser_name());
                // timeFormat is read as a ready-made field; this adapter does no date formatting.
                holder1.tvCreateTime.setText(homePage.timeFormat);
                // Three states: "1" shows the followed look, "0" the follow look, and any other
                // value hides both views. A null is_concern throws here before any branch runs.
                if (homePage.getIs_concern().equals("1")) {
                    holder1.ivIsConcern.setVisibility(View.VISIBLE);
                    holder1.tvIsConcern.setVisibility(View.VISIBLE);
                    holder1.ivIsConcern.setImageResource(R.drawable.appicon20160627_8);
                    holder1.tvIsConcern.setTextColor(res.getColor(R.color.text_color_light_gray_1));
                    // A fixed Chinese label meaning "followed", set in code rather than from a
                    // string resource, with a light grey colour.
                    holder1.tvIsConcern.setText("已关注");
                } else if (homePage.getIs_concern().equals("0")) {
                    holder1.ivIsConcern.setVisibility(View.VISIBLE);
                    holder1.tvIsConcern.setVisibility(View.VISIBLE);
                    holder1.ivIsConcern.setImageResource(R.drawable.appicon20160627_9);
                    holder1.tvIsConcern.setTextColor(res.getColor(R.color.action_bar));
                    // The unfollowed state uses the label meaning "follow" in the action bar
                    // colour.
                    holder1.tvIsConcern.setText("关注");
                } else {
                    // Both views are hidden together. Because every branch sets visibility
                    // explicitly, a recycled row coming from the hidden state is shown again when
                    // the next post has "0" or "1".
                    holder1.ivIsConcern.setVisibility(View.GONE);
                    holder1.tvIsConcern.setVisibility(View.GONE);
                }

                // Only the exact string "1" counts as liked. "0", any other value and an empty
                // string all show the unliked icon and the grey count, while a null flag throws.
                if (homePage.getIs_favour().equals("1")) {
                    holder1.ivIsFavour.setImageResource(R.drawable.appicon20160627_6);
                    holder1.tvFavourCount.setTextColor(res.getColor(R.color.action_bar));
                } else {
                    holder1.ivIsFavour.setImageResource(R.drawable.appicon20160627_3);
                    holder1.tvFavourCount.setTextColor(res.getColor(R.color.gray_color));
                }

                // Text over 100 chars is cut to its first 100 and a coloured suffix is appended.
                // Text of exactly 100 chars is shown whole. Example: a 150-char post shows chars 0
                // to 99 followed by "  ......全文", the Chinese for "full text".
                if (homePage.getContent().length() > 100) {
                    // setText runs before append, so the text left on a recycled row is replaced
                    // first and only then does the suffix go on the end.
                    holder1.tvContent.setText(homePage.getContent().substring(0, 100));
                    String fullText = "  ......全文";
                    SpannableString spanFullText = new SpannableString(fullText);
                    // The foreground colour span covers the whole suffix, from index 0 to its
                    // length, so only the suffix takes the text_color_aite colour.
                    spanFullText.setSpan(new ForegroundColorSpan(res.getColor(R.color.text_color_aite)), 0, fullText.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder1.tvContent.append(spanFullText);
                } else {
                    holder1.tvContent.setText(homePage.getContent());
                }

                // A zero count shows the label "点赞" ("like") in place of a number. A count of 12
                // shows "12", built through string concatenation.
                if (homePage.getFavour_count() == 0) {
                    holder1.tvFavourCount.setText("点赞");
                } else {
                    holder1.tvFavourCount.setText(homePage.getFavour_count() + "");
                }

                // The same rule applies to comments: zero shows the label "评论" ("comment"), any
                // other count shows the number.
                if (homePage.getComment_count() == 0) {
                    holder1.tvCommentCount.setText("评论");
                } else {
                    holder1.tvCommentCount.setText(homePage.getComment_count() + "");
                }

                holder1.tvContent.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // A tap on the body text opens the detail screen for this msg_id with a
                        // last argument of 0. The comment button passes 1 to the same screen.
                        NoteDetailActivity2.startActivityForResult(myActivity, 1000, homePage.getMsg_id(), 0);
                    }
                });

                holder1.ivIcon.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Own post versus someone else's is decided by comparing the post's user
                        // id with the session uid, with no sign-in check. A null session uid makes
                        // equals false and opens the other user's page, while a null post user id
                        // throws.
                        if (homePage.getUser_id().equals(SESSION.getInstance().uid)) {
                            MyPublishActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            PersonalHomepageActivity.startActivityForResult(myActivity, 1000,
                                    homePage.getUser_id());
                        }

                    }
                });

                // linearClick repeats the avatar's routing exactly, so the author row gives two
                // tap targets with identical behaviour.
                holder1.linearClick.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (homePage.getUser_id().equals(SESSION.getInstance().uid)) {
                            MyPublishActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            PersonalHomepageActivity.startActivityForResult(myActivity, 1000,
                                    homePage.getUser_id());
                        }

                    }
                });

                holder1.linearFavour.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Liking needs a signed-in session. Without one, the tap opens the sign-in
                        // screen with request code 1000 and no message is sent.
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            // The what code is the post's current is_favour parsed as an int, so
                            // "1" sends 1 and "0" sends 0. A non-numeric value throws
                            // NumberFormatException at tap time. position is the index at bind
                            // time.
                            praiseHandler(homePage.getMsg_id(), Integer.parseInt(homePage.getIs_favour()), position);
                        }
                    }
                });

                holder1.linearConcern.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Following needs sign-in, just like liking.
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            // "0" sends what 2. Every other value sends what 3, including "1" and
                            // the hidden state, because the tappable linearConcern stays visible
                            // even when the icon and label are gone.
                            if (homePage.getIs_concern().equals("0")) {
                                // The author id is parsed to an int for the Bundle's "leader" key,
                                // so "1024" becomes 1024; an id that is not numeric throws
                                // NumberFormatException.
                                concernHandler(Integer.parseInt(homePage.getUser_id()), 2, position);
                            } else {
                                concernHandler(Integer.parseInt(homePage.getUser_id()), 3, position);
                            }
                        }
                    }
                });

                holder1.linearComment.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            // Commenting checks sign-in before opening the same detail screen as a
                            // text tap, this time with 1 as the last argument.
                            NoteDetailActivity2.startActivityForResult(myActivity, 1000, homePage.getMsg_id(), 1);
                        }
                    }
                });

                holder1.linearShare.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Sharing has no sign-in check here. Only the row index goes to the host,
                        // which has to look the post up itself.
                        shareHandler(position);
                    }
                });

                // The destination name gets " >" appended in every image layout; the default
                // layout below shows the bare name.
                holder1.tvDest.setText(homePage.getDest_name() + " >");
                holder1.tvDest.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Sends the destination id and name plus latlng_id to the host as what 5
                        // instead of opening a screen directly.
                        DestHandler(homePage.getDest_id(), homePage.getDest_name(), homePage.getLatlng_id());
                    }
                });

                // A recycled row still holds the previous post's chips. Without this clear, chips
                // would pile up across binds.
                holder1.flowLayout.removeAllViews();

                for (int i = 0; i < homePage.getTag_list().size(); ++i) {
                    // Every element is taken to be a HOME_PAGE.TagBean; any other element
                    // throws ClassCastException during binding.
                    final HOME_PAGE.TagBean tagBean = homePage.getTag_list().get(i);
                    // A fresh chip view is inflated for every tag on every bind, with a null
                    // parent, so it carries no layout params from its XML root.
                    View labeFlowItem = inflater.inflate(R.layout.view_home_page_laber, null);
                    TextView text_item = (TextView) labeFlowItem.findViewById(R.id.text_item);
                    text_item.setText(tagBean.getTagName());
                    // The listener captures this loop's tagBean, so each chip reports its own tag
                    // id and name.
                    labeFlowItem.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            LaberHandler(tagBean.getTagId(), tagBean.getTagName());
                        }
                    });
                    // Here the chip is added without the shared lp, so it gets whatever params
                    // addView(View) gives it in FlowLayout. Every other case passes lp.
                    holder1.flowLayout.addView(labeFlowItem);
                }

                // Hot messages hide the destination link. Both branches set visibility, so a
                // recycled row that was hidden becomes visible again for a non-hot post.
                if (homePage.getIs_hot_msg().equals("1")) {
                    holder1.tvDest.setVisibility(View.GONE);
                } else {
                    holder1.tvDest.setVisibility(View.VISIBLE);
                }
                // The literal comes first in this comparison, so a null flag just hides the admin
                // badge, unlike the other flags here, which throw on null.
                holder1.ivCommunityAdmin.setVisibility("1".equals(homePage.getIs_community_admin()) ? View.VISIBLE : View.GONE);

                break;
            // Two images. Indexes 0 and 1 are read directly, which holds because type 1 is only
            // returned when imgsStr has exactly two elements.
            case 1:
                imageLoader.displayImage(homePage.imgsStr[0], holder2.ivImg1, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[1], holder2.ivImg2, LordavexApplication.options);

                // width2 is declared here, and because a switch body is one scope, cases 4, 5, 6,
                // 7 and 8 assign it without redeclaring. Worked value: (1080 − 120) / 3 = 320,
                // using integer division and assuming dp2px(40) gives 120.
                int width2 = (ScreenUtils.getWidth() - DensityUtils.dp2px(myActivity, 40)) / 3;
                // The single row of pictures gets the one-third value as its height, which matches
                // each picture's share of the width.
                DynamicSizeUtils.setHeight(myActivity, holder2.linearContent, width2);

                holder2.ivImg1.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The first picture opens the photo screen at index 0.
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 0, homePage.getDest_id());
                    }
                });

                holder2.ivImg2.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The second picture opens it at index 1 of the same array.
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 1, homePage.getDest_id());
                    }
                });

                // From here the binding matches the one-image case line for line, apart from using
                // holder2 and passing lp when adding chips.
                imageLoader.displayImage(homePage.getIcon(), holder2.ivIcon, LordavexApplication.options_head);
                holder2.tvUserName.setText(homePage.getUser_name());
                holder2.tvCreateTime.setText(homePage.timeFormat);
                if (homePage.getIs_concern().equals("1")) {
                    holder2.ivIsConcern.setVisibility(View.VISIBLE);
                    holder2.tvIsConcern.setVisibility(View.VISIBLE);
                    holder2.ivIsConcern.setImageResource(R.drawable.appicon20160627_8);
                    holder2.tvIsConcern.setTextColor(res.getColor(R.color.text_color_light_gray_1));
                    holder2.tvIsConcern.setText("已关注");
                } else if (homePage.getIs_concern().equals("0")) {
                    holder2.ivIsConcern.setVisibility(View.VISIBLE);
                    holder2.tvIsConcern.setVisibility(View.VISIBLE);
                    holder2.ivIsConcern.setImageResource(R.drawable.appicon20160627_9);
                    holder2.tvIsConcern.setTextColor(res.getColor(R.color.action_bar));
                    holder2.tvIsConcern.setText("关注");
                } else {
                    holder2.ivIsConcern.setVisibility(View.GONE);
                    holder2.tvIsConcern.setVisibility(View.GONE);
                }

                if (homePage.getIs_favour().equals("1")) {
                    holder2.ivIsFavour.setImageResource(R.drawable.appicon20160627_6);
                    holder2.tvFavourCount.setTextColor(res.getColor(R.color.action_bar));
                } else {
                    holder2.ivIsFavour.setImageResource(R.drawable.appicon20160627_3);
                    holder2.tvFavourCount.setTextColor(res.getColor(R.color.gray_color));
                }

                // The 100-char cut and the suffix text are repeated in all ten cases, so changing
                // either means editing every case.
                if (homePage.getContent().length() > 100) {
                    holder2.tvContent.setText(homePage.getContent().substring(0, 100));
                    String fullText = "  ......全文";
                    SpannableString spanFullText = new SpannableString(fullText);
                    spanFullText.setSpan(new ForegroundColorSpan(res.getColor(R.color.text_color_aite)), 0, fullText.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder2.tvContent.append(spanFullText);
                } else {
                    holder2.tvContent.setText(homePage.getContent());
                }

                // Zero shows a label instead of "0", so the like control never displays the number
                // zero.
                if (homePage.getFavour_count() == 0) {
                    holder2.tvFavourCount.setText("点赞");
                } else {
                    holder2.tvFavourCount.setText(homePage.getFavour_count() + "");
                }

                if (homePage.getComment_count() == 0) {
                    holder2.tvCommentCount.setText("评论");
                } else {
                    holder2.tvCommentCount.setText(homePage.getComment_count() + "");
                }

                holder2.tvContent.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        NoteDetailActivity2.startActivityForResult(myActivity, 1000, homePage.getMsg_id(), 0);
                    }
                });

                holder2.ivIcon.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Comparing against the session uid on each tap uses whoever is signed in
                        // at tap time, not at bind time.
                        if (homePage.getUser_id().equals(SESSION.getInstance().uid)) {
                            MyPublishActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            PersonalHomepageActivity.startActivityForResult(myActivity, 1000,
                                    homePage.getUser_id());
                        }

                    }
                });

                holder2.linearClick.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (homePage.getUser_id().equals(SESSION.getInstance().uid)) {
                            MyPublishActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            PersonalHomepageActivity.startActivityForResult(myActivity, 1000,
                                    homePage.getUser_id());
                        }
                    }
                });

                holder2.linearFavour.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The SESSION check happens when the user taps, so signing in after the
                        // row was bound is enough for the next tap to go through.
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            praiseHandler(homePage.getMsg_id(), Integer.parseInt(homePage.getIs_favour()), position);
                        }
                    }
                });

                holder2.linearConcern.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            // A follow tap sends 2 or 3 depending on the is_concern value read at
                            // tap time from the captured post object.
                            if (homePage.getIs_concern().equals("0")) {
                                concernHandler(Integer.parseInt(homePage.getUser_id()), 2, position);
                            } else {
                                concernHandler(Integer.parseInt(homePage.getUser_id()), 3, position);
                            }
                        }
                    }
                });

                holder2.linearComment.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            NoteDetailActivity2.startActivityForResult(myActivity, 1000, homePage.getMsg_id(), 1);
                        }
                    }
                });

                holder2.linearShare.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The index is captured at bind time. If the list changes and the row is
                        // not rebound before the tap, the index refers to whatever now sits there.
                        shareHandler(position);
                    }
                });

                holder2.tvDest.setText(homePage.getDest_name() + " >");
                holder2.tvDest.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        DestHandler(homePage.getDest_id(), homePage.getDest_name(), homePage.getLatlng_id());
                    }
                });

                // Chips are rebuilt on every bind, just as in the first case.
                holder2.flowLayout.removeAllViews();
                for (int i = 0; i < homePage.getTag_list().size(); ++i) {
                    final HOME_PAGE.TagBean tagBean = homePage.getTag_list().get(i);
                    View labeFlowItem = inflater.inflate(R.layout.view_home_page_laber, null);
                    TextView text_item = (TextView) labeFlowItem.findViewById(R.id.text_item);
                    text_item.setText(tagBean.getTagName());
                    labeFlowItem.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            LaberHandler(tagBean.getTagId(), tagBean.getTagName());
                        }
                    });
                    // From here on every case passes the shared 20dp-high lp, so these chips get
                    // fixed height and margins.
                    holder2.flowLayout.addView(labeFlowItem, lp);
                }

                if (homePage.getIs_hot_msg().equals("1")) {
                    holder2.tvDest.setVisibility(View.GONE);
                } else {
                    holder2.tvDest.setVisibility(View.VISIBLE);
                }
                // Badge visibility is reset on every bind, so a recycled row cannot keep a
                // previous post's admin badge.
                holder2.ivCommunityAdmin.setVisibility("1".equals(homePage.getIs_community_admin()) ? View.VISIBLE : View.GONE);

                break;
            // Three images; indexes 0 to 2 rely on type 2 meaning exactly three URLs.
            case 2:
                imageLoader.displayImage(homePage.imgsStr[0], holder3.ivImg1, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[1], holder3.ivImg2, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[2], holder3.ivImg3, LordavexApplication.options);

                // Worked value: assuming dp2px(35) gives 105, (1080 − 105) × 0.6594202898550725 =
                // 975 × 0.65942 ≈ 642.94, truncated to 642. The same factor comes back in case 6.
                int width3 = (int) ((ScreenUtils.getWidth() - DensityUtils.dp2px(myActivity, 35)) * 0.6594202898550725);
                DynamicSizeUtils.setHeight(myActivity, holder3.linearContent, width3);

                holder3.ivImg1.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Index 0 of three.
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 0, homePage.getDest_id());
                    }
                });

                holder3.ivImg2.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Index 1 of three.
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 1, homePage.getDest_id());
                    }
                });

                holder3.ivImg3.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Index 2, the last picture for this layout.
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 2, homePage.getDest_id());
                    }
                });

                // The author block starts here, bound exactly as in the earlier cases.
                imageLoader.displayImage(homePage.getIcon(), holder3.ivIcon, LordavexApplication.options_head);
                holder3.tvUserName.setText(homePage.getUser_name());
                holder3.tvCreateTime.setText(homePage.timeFormat);
                if (homePage.getIs_concern().equals("1")) {
                    holder3.ivIsConcern.setVisibility(View.VISIBLE);
                    holder3.tvIsConcern.setVisibility(View.VISIBLE);
                    holder3.ivIsConcern.setImageResource(R.drawable.appicon20160627_8);
                    holder3.tvIsConcern.setTextColor(res.getColor(R.color.text_color_light_gray_1));
                    holder3.tvIsConcern.setText("已关注");
                } else if (homePage.getIs_concern().equals("0")) {
                    holder3.ivIsConcern.setVisibility(View.VISIBLE);
                    holder3.tvIsConcern.setVisibility(View.VISIBLE);
                    holder3.ivIsConcern.setImageResource(R.drawable.appicon20160627_9);
                    holder3.tvIsConcern.setTextColor(res.getColor(R.color.action_bar));
                    holder3.tvIsConcern.setText("关注");
                } else {
                    holder3.ivIsConcern.setVisibility(View.GONE);
                    holder3.tvIsConcern.setVisibility(View.GONE);
                }

                if (homePage.getIs_favour().equals("1")) {
                    holder3.ivIsFavour.setImageResource(R.drawable.appicon20160627_6);
                    holder3.tvFavourCount.setTextColor(res.getColor(R.color.action_bar));
                } else {
                    holder3.ivIsFavour.setImageResource(R.drawable.appicon20160627_3);
                    holder3.tvFavourCount.setTextColor(res.getColor(R.color.gray_color));
                }

                // Long text is cut to 100 chars plus the coloured suffix, as in every case.
                if (homePage.getContent().length() > 100) {
                    holder3.tvContent.setText(homePage.getContent().substring(0, 100));
                    String fullText = "  ......全文";
                    SpannableString spanFullText = new SpannableString(fullText);
                    spanFullText.setSpan(new ForegroundColorSpan(res.getColor(R.color.text_color_aite)), 0, fullText.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder3.tvContent.append(spanFullText);
                } else {
                    holder3.tvContent.setText(homePage.getContent());
                }

                if (homePage.getFavour_count() == 0) {
                    holder3.tvFavourCount.setText("点赞");
                } else {
                    holder3.tvFavourCount.setText(homePage.getFavour_count() + "");
                }

                if (homePage.getComment_count() == 0) {
                    holder3.tvCommentCount.setText("评论");
                } else {
                    holder3.tvCommentCount.setText(homePage.getComment_count() + "");
                }

                holder3.tvContent.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The text tap uses the same request code 1000 as every other screen
                        // opened from this adapter, so results all come back under one code.
                        NoteDetailActivity2.startActivityForResult(myActivity, 1000, homePage.getMsg_id(), 0);
                    }
                });

                holder3.ivIcon.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (homePage.getUser_id().equals(SESSION.getInstance().uid)) {
                            MyPublishActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            PersonalHomepageActivity.startActivityForResult(myActivity, 1000,
                                    homePage.getUser_id());
                        }

                    }
                });

                // This second profile target needs no sign-in, unlike the like, follow and comment
                // controls.
                holder3.linearClick.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (homePage.getUser_id().equals(SESSION.getInstance().uid)) {
                            MyPublishActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            PersonalHomepageActivity.startActivityForResult(myActivity, 1000,
                                    homePage.getUser_id());
                        }
                    }
                });

                holder3.linearFavour.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            // Liking sends is_favour as the what code, as in every case.
                            praiseHandler(homePage.getMsg_id(), Integer.parseInt(homePage.getIs_favour()), position);
                        }

                    }
                });

                holder3.linearConcern.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            if (homePage.getIs_concern().equals("0")) {
                                concernHandler(Integer.parseInt(homePage.getUser_id()), 2, position);
                            } else {
                                concernHandler(Integer.parseInt(homePage.getUser_id()), 3, position);
                            }
                        }
                    }
                });

                holder3.linearComment.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            // An unsigned user tapping comment is sent to sign-in with the same
                            // request code.
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            NoteDetailActivity2.startActivityForResult(myActivity, 1000, homePage.getMsg_id(), 1);
                        }
                    }
                });

                holder3.linearShare.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        shareHandler(position);
                    }
                });

                holder3.tvDest.setText(homePage.getDest_name() + " >");
                holder3.tvDest.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The latlng_id argument is an int, while dest_id and dest_name are
                        // strings.
                        DestHandler(homePage.getDest_id(), homePage.getDest_name(), homePage.getLatlng_id());
                    }
                });

                // Old chips are removed first; the tag count can differ between the posts a
                // recycled row shows.
                holder3.flowLayout.removeAllViews();
                for (int i = 0; i < homePage.getTag_list().size(); ++i) {
                    final HOME_PAGE.TagBean tagBean = homePage.getTag_list().get(i);
                    View labeFlowItem = inflater.inflate(R.layout.view_home_page_laber, null);
                    TextView text_item = (TextView) labeFlowItem.findViewById(R.id.text_item);
                    text_item.setText(tagBean.getTagName());

                    labeFlowItem.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            LaberHandler(tagBean.getTagId(), tagBean.getTagName());
                        }
                    });
                    holder3.flowLayout.addView(labeFlowItem, lp);
                }

                // Every case repeats this hot-message rule.
                if (homePage.getIs_hot_msg().equals("1")) {
                    holder3.tvDest.setVisibility(View.GONE);
                } else {
                    holder3.tvDest.setVisibility(View.VISIBLE);
                }
                holder3.ivCommunityAdmin.setVisibility("1".equals(homePage.getIs_community_admin()) ? View.VISIBLE : View.GONE);

                break;
            // Four images; indexes 0 to 3 are read on the strength of type 3.
            case 3:
                imageLoader.displayImage(homePage.imgsStr[0], holder4.ivImg1, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[1], holder4.ivImg2, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[2], holder4.ivImg3, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[3], holder4.ivImg4, LordavexApplication.options);

                // Worked value: with dp2px(35) giving 105, 975 × 0.744927536231884 ≈ 726.30,
                // truncated to 726. Case 7 reuses this factor.
                int width4 = (int) ((ScreenUtils.getWidth() - DensityUtils.dp2px(myActivity, 35)) * 0.744927536231884);
                DynamicSizeUtils.setHeight(myActivity, holder4.linearContent, width4);

                holder4.ivImg1.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The first of four pictures opens at index 0.
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 0, homePage.getDest_id());
                    }
                });

                holder4.ivImg2.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Index 1 of four.
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 1, homePage.getDest_id());
                    }
                });

                holder4.ivImg3.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Index 2 of four.
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 2, homePage.getDest_id());
                    }
                });

                holder4.ivImg4.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Index 3, the fourth picture.
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 3, homePage.getDest_id());
                    }
                });

                imageLoader.displayImage(homePage.getIcon(), holder4.ivIcon, LordavexApplication.options_head);
                holder4.tvUserName.setText(homePage.getUser_name());
                holder4.tvCreateTime.setText(homePage.timeFormat);
                // The follow state is bound the same way as in the other cases.
                if (homePage.getIs_concern().equals("1")) {
                    holder4.ivIsConcern.setVisibility(View.VISIBLE);
                    holder4.tvIsConcern.setVisibility(View.VISIBLE);
                    holder4.ivIsConcern.setImageResource(R.drawable.appicon20160627_8);
                    holder4.tvIsConcern.setTextColor(res.getColor(R.color.text_color_light_gray_1));
                    holder4.tvIsConcern.setText("已关注");
                } else if (homePage.getIs_concern().equals("0")) {
                    holder4.ivIsConcern.setVisibility(View.VISIBLE);
                    holder4.tvIsConcern.setVisibility(View.VISIBLE);
                    holder4.ivIsConcern.setImageResource(R.drawable.appicon20160627_9);
                    holder4.tvIsConcern.setTextColor(res.getColor(R.color.action_bar));
                    holder4.tvIsConcern.setText("关注");
                } else {
                    holder4.ivIsConcern.setVisibility(View.GONE);
                    holder4.tvIsConcern.setVisibility(View.GONE);
                }

                if (homePage.getIs_favour().equals("1")) {
                    holder4.ivIsFavour.setImageResource(R.drawable.appicon20160627_6);
                    holder4.tvFavourCount.setTextColor(res.getColor(R.color.action_bar));
                } else {
                    holder4.ivIsFavour.setImageResource(R.drawable.appicon20160627_3);
                    holder4.tvFavourCount.setTextColor(res.getColor(R.color.gray_color));
                }

                // The 100-char cut applies here as well.
                if (homePage.getContent().length() > 100) {
                    holder4.tvContent.setText(homePage.getContent().substring(0, 100));
                    String fullText = "  ......全文";
                    SpannableString spanFullText = new SpannableString(fullText);
                    spanFullText.setSpan(new ForegroundColorSpan(res.getColor(R.color.text_color_aite)), 0, fullText.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder4.tvContent.append(spanFullText);
                } else {
                    holder4.tvContent.setText(homePage.getContent());
                }

                if (homePage.getFavour_count() == 0) {
                    holder4.tvFavourCount.setText("点赞");
                } else {
                    holder4.tvFavourCount.setText(homePage.getFavour_count() + "");
                }

                if (homePage.getComment_count() == 0) {
                    holder4.tvCommentCount.setText("评论");
                } else {
                    holder4.tvCommentCount.setText(homePage.getComment_count() + "");
                }

                holder4.tvContent.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        NoteDetailActivity2.startActivityForResult(myActivity, 1000, homePage.getMsg_id(), 0);
                    }
                });

                holder4.ivIcon.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The avatar tap routes by author, as in every case.
                        if (homePage.getUser_id().equals(SESSION.getInstance().uid)) {
                            MyPublishActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            PersonalHomepageActivity.startActivityForResult(myActivity, 1000,
                                    homePage.getUser_id());
                        }
                    }
                });

                holder4.linearClick.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (homePage.getUser_id().equals(SESSION.getInstance().uid)) {
                            MyPublishActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            PersonalHomepageActivity.startActivityForResult(myActivity, 1000,
                                    homePage.getUser_id());
                        }
                    }
                });

                holder4.linearFavour.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            // The like tap needs sign-in, then sends is_favour as the what code.
                            praiseHandler(homePage.getMsg_id(), Integer.parseInt(homePage.getIs_favour()), position);
                        }

                    }
                });

                holder4.linearConcern.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            // Follow sends 2 for "0" and 3 for anything else.
                            if (homePage.getIs_concern().equals("0")) {
                                concernHandler(Integer.parseInt(homePage.getUser_id()), 2, position);
                            } else {
                                concernHandler(Integer.parseInt(homePage.getUser_id()), 3, position);
                            }
                        }
                    }
                });

                holder4.linearComment.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            NoteDetailActivity2.startActivityForResult(myActivity, 1000, homePage.getMsg_id(), 1);
                        }
                    }
                });

                holder4.linearShare.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Share sends only the index.
                        shareHandler(position);
                    }
                });

                holder4.tvDest.setText(homePage.getDest_name() + " >");
                holder4.tvDest.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        DestHandler(homePage.getDest_id(), homePage.getDest_name(), homePage.getLatlng_id());
                    }
                });

                // Chips are cleared and rebuilt.
                holder4.flowLayout.removeAllViews();
                for (int i = 0; i < homePage.getTag_list().size(); ++i) {
                    final HOME_PAGE.TagBean tagBean = homePage.getTag_list().get(i);
                    View labeFlowItem = inflater.inflate(R.layout.view_home_page_laber, null);
                    TextView text_item = (TextView) labeFlowItem.findViewById(R.id.text_item);
                    text_item.setText(tagBean.getTagName());

                    labeFlowItem.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            LaberHandler(tagBean.getTagId(), tagBean.getTagName());
                        }
                    });
                    // The shared lp is passed, as in every case after the first.
                    holder4.flowLayout.addView(labeFlowItem, lp);
                }

                if (homePage.getIs_hot_msg().equals("1")) {
                    holder4.tvDest.setVisibility(View.GONE);
                } else {
                    holder4.tvDest.setVisibility(View.VISIBLE);
                }
                holder4.ivCommunityAdmin.setVisibility("1".equals(homePage.getIs_community_admin()) ? View.VISIBLE : View.GONE);

                break;
            // Five images, bound into a layout with two picture containers.
            case 4:
                imageLoader.displayImage(homePage.imgsStr[0], holder5.ivImg1, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[1], holder5.ivImg2, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[2], holder5.ivImg3, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[3], holder5.ivImg4, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[4], holder5.ivImg5, LordavexApplication.options);

                // Reuses width2, which is declared under case 1, and gives it the three-column
                // value, for example 320.
                width2 = (ScreenUtils.getWidth() - DensityUtils.dp2px(myActivity, 40)) / 3;
                // First row of pictures.
                DynamicSizeUtils.setHeight(myActivity, holder5.linearContent, width2);
                // The second container gets the same height, so both rows match. With five images
                // the second row holds the last two pictures.
                DynamicSizeUtils.setHeight(myActivity, holder5.linearContent2, width2);

                holder5.ivImg1.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Index 0 of five.
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 0, homePage.getDest_id());
                    }
                });

                holder5.ivImg2.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Index 1 of five.
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 1, homePage.getDest_id());
                    }
                });

                holder5.ivImg3.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Index 2 of five.
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 2, homePage.getDest_id());
                    }
                });

                holder5.ivImg4.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Index 3 of five.
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 3, homePage.getDest_id());
                    }
                });

                holder5.ivImg5.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Index 4, the last of five.
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 4, homePage.getDest_id());
                    }
                });

                // The author block is bound unchanged from the other cases.
                imageLoader.displayImage(homePage.getIcon(), holder5.ivIcon, LordavexApplication.options_head);
                holder5.tvUserName.setText(homePage.getUser_name());
                holder5.tvCreateTime.setText(homePage.timeFormat);
                if (homePage.getIs_concern().equals("1")) {
                    holder5.ivIsConcern.setVisibility(View.VISIBLE);
                    holder5.tvIsConcern.setVisibility(View.VISIBLE);
                    holder5.ivIsConcern.setImageResource(R.drawable.appicon20160627_8);
                    holder5.tvIsConcern.setTextColor(res.getColor(R.color.text_color_light_gray_1));
                    holder5.tvIsConcern.setText("已关注");
                } else if (homePage.getIs_concern().equals("0")) {
                    holder5.ivIsConcern.setVisibility(View.VISIBLE);
                    holder5.tvIsConcern.setVisibility(View.VISIBLE);
                    holder5.ivIsConcern.setImageResource(R.drawable.appicon20160627_9);
                    holder5.tvIsConcern.setTextColor(res.getColor(R.color.action_bar));
                    holder5.tvIsConcern.setText("关注");
                } else {
                    holder5.ivIsConcern.setVisibility(View.GONE);
                    holder5.tvIsConcern.setVisibility(View.GONE);
                }

                if (homePage.getIs_favour().equals("1")) {
                    holder5.ivIsFavour.setImageResource(R.drawable.appicon20160627_6);
                    holder5.tvFavourCount.setTextColor(res.getColor(R.color.action_bar));
                } else {
                    holder5.ivIsFavour.setImageResource(R.drawable.appicon20160627_3);
                    holder5.tvFavourCount.setTextColor(res.getColor(R.color.gray_color));
                }

                // The text is cut at 100 chars, as before.
                if (homePage.getContent().length() > 100) {
                    holder5.tvContent.setText(homePage.getContent().substring(0, 100));
                    String fullText = "  ......全文";
                    SpannableString spanFullText = new SpannableString(fullText);
                    spanFullText.setSpan(new ForegroundColorSpan(res.getColor(R.color.text_color_aite)), 0, fullText.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder5.tvContent.append(spanFullText);
                } else {
                    holder5.tvContent.setText(homePage.getContent());
                }

                if (homePage.getFavour_count() == 0) {
                    holder5.tvFavourCount.setText("点赞");
                } else {
                    holder5.tvFavourCount.setText(homePage.getFavour_count() + "");
                }

                if (homePage.getComment_count() == 0) {
                    holder5.tvCommentCount.setText("评论");
                } else {
                    holder5.tvCommentCount.setText(homePage.getComment_count() + "");
                }

                holder5.tvContent.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        NoteDetailActivity2.startActivityForResult(myActivity, 1000, homePage.getMsg_id(), 0);
                    }
                });

                holder5.ivIcon.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The author check runs at tap time.
                        if (homePage.getUser_id().equals(SESSION.getInstance().uid)) {
                            MyPublishActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            PersonalHomepageActivity.startActivityForResult(myActivity, 1000,
                                    homePage.getUser_id());
                        }
                    }
                });

                holder5.linearClick.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (homePage.getUser_id().equals(SESSION.getInstance().uid)) {
                            MyPublishActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            PersonalHomepageActivity.startActivityForResult(myActivity, 1000,
                                    homePage.getUser_id());
                        }
                    }
                });

                holder5.linearFavour.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            // The like tap passes is_favour as the what code and the bind-time
                            // index.
                            praiseHandler(homePage.getMsg_id(), Integer.parseInt(homePage.getIs_favour()), position);
                        }

                    }
                });

                // The share listener is set before the follow listener in this case; each goes on
                // a different view, so the order has no effect.
                holder5.linearShare.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        shareHandler(position);
                    }
                });

                holder5.linearConcern.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            if (homePage.getIs_concern().equals("0")) {
                                // Follow codes 2 and 3, as in the other cases.
                                concernHandler(Integer.parseInt(homePage.getUser_id()), 2, position);
                            } else {
                                concernHandler(Integer.parseInt(homePage.getUser_id()), 3, position);
                            }
                        }
                    }
                });

                holder5.linearComment.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            NoteDetailActivity2.startActivityForResult(myActivity, 1000, homePage.getMsg_id(), 1);
                        }

                    }
                });

                holder5.tvDest.setText(homePage.getDest_name() + " >");
                holder5.tvDest.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        DestHandler(homePage.getDest_id(), homePage.getDest_name(), homePage.getLatlng_id());
                    }
                });

                // Chips are cleared and rebuilt.
                holder5.flowLayout.removeAllViews();
                for (int i = 0; i < homePage.getTag_list().size(); ++i) {
                    final HOME_PAGE.TagBean tagBean = homePage.getTag_list().get(i);
                    View labeFlowItem = inflater.inflate(R.layout.view_home_page_laber, null);
                    TextView text_item = (TextView) labeFlowItem.findViewById(R.id.text_item);
                    text_item.setText(tagBean.getTagName());
                    labeFlowItem.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            LaberHandler(tagBean.getTagId(), tagBean.getTagName());
                        }
                    });
                    holder5.flowLayout.addView(labeFlowItem, lp);
                }

                if (homePage.getIs_hot_msg().equals("1")) {
                    holder5.tvDest.setVisibility(View.GONE);
                } else {
                    holder5.tvDest.setVisibility(View.VISIBLE);
                }
                // The admin badge uses the null-tolerant comparison.
                holder5.ivCommunityAdmin.setVisibility("1".equals(homePage.getIs_community_admin()) ? View.VISIBLE : View.GONE);

                break;
            // Six images, shown in two rows of three.
            case 5:
                imageLoader.displayImage(homePage.imgsStr[0], holder6.ivImg1, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[1], holder6.ivImg2, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[2], holder6.ivImg3, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[3], holder6.ivImg4, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[4], holder6.ivImg5, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[5], holder6.ivImg6, LordavexApplication.options);

                // Three-column value again, for example (1080 − 120) / 3 = 320.
                width2 = (ScreenUtils.getWidth() - DensityUtils.dp2px(myActivity, 40)) / 3;
                DynamicSizeUtils.setHeight(myActivity, holder6.linearContent, width2);
                // The second row of three gets the same height as the first.
                DynamicSizeUtils.setHeight(myActivity, holder6.linearContent2, width2);

                holder6.ivImg1.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Index 0 of six.
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 0, homePage.getDest_id());
                    }
                });

                holder6.ivImg2.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Index 1 of six.
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 1, homePage.getDest_id());
                    }
                });

                holder6.ivImg3.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Index 2 of six.
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 2, homePage.getDest_id());
                    }
                });

                holder6.ivImg4.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Index 3 of six.
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 3, homePage.getDest_id());
                    }
                });

                holder6.ivImg5.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Index 4 of six.
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 4, homePage.getDest_id());
                    }
                });

                holder6.ivImg6.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Index 5, the sixth picture.
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 5, homePage.getDest_id());
                    }
                });

                imageLoader.displayImage(homePage.getIcon(), holder6.ivIcon, LordavexApplication.options_head);
                holder6.tvUserName.setText(homePage.getUser_name());
                holder6.tvCreateTime.setText(homePage.timeFormat);
                // The follow state is bound as in every case.
                if (homePage.getIs_concern().equals("1")) {
                    holder6.ivIsConcern.setVisibility(View.VISIBLE);
                    holder6.tvIsConcern.setVisibility(View.VISIBLE);
                    holder6.ivIsConcern.setImageResource(R.drawable.appicon20160627_8);
                    holder6.tvIsConcern.setTextColor(res.getColor(R.color.text_color_light_gray_1));
                    holder6.tvIsConcern.setText("已关注");
                } else if (homePage.getIs_concern().equals("0")) {
                    holder6.ivIsConcern.setVisibility(View.VISIBLE);
                    holder6.tvIsConcern.setVisibility(View.VISIBLE);
                    holder6.ivIsConcern.setImageResource(R.drawable.appicon20160627_9);
                    holder6.tvIsConcern.setTextColor(res.getColor(R.color.action_bar));
                    holder6.tvIsConcern.setText("关注");
                } else {
                    holder6.ivIsConcern.setVisibility(View.GONE);
                    holder6.tvIsConcern.setVisibility(View.GONE);
                }

                if (homePage.getIs_favour().equals("1")) {
                    holder6.ivIsFavour.setImageResource(R.drawable.appicon20160627_6);
                    holder6.tvFavourCount.setTextColor(res.getColor(R.color.action_bar));
                } else {
                    holder6.ivIsFavour.setImageResource(R.drawable.appicon20160627_3);
                    holder6.tvFavourCount.setTextColor(res.getColor(R.color.gray_color));
                }

                // Content truncation is identical in every case.
                if (homePage.getContent().length() > 100) {
                    holder6.tvContent.setText(homePage.getContent().substring(0, 100));
                    String fullText = "  ......全文";
                    SpannableString spanFullText = new SpannableString(fullText);
                    spanFullText.setSpan(new ForegroundColorSpan(res.getColor(R.color.text_color_aite)), 0, fullText.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder6.tvContent.append(spanFullText);
                } else {
                    holder6.tvContent.setText(homePage.getContent());
                }

                if (homePage.getFavour_count() == 0) {
                    holder6.tvFavourCount.setText("点赞");
                } else {
                    holder6.tvFavourCount.setText(homePage.getFavour_count() + "");
                }

                if (homePage.getComment_count() == 0) {
                    holder6.tvCommentCount.setText("评论");
                } else {
                    holder6.tvCommentCount.setText(homePage.getComment_count() + "");
                }

                holder6.tvContent.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        NoteDetailActivity2.startActivityForResult(myActivity, 1000, homePage.getMsg_id(), 0);
                    }
                });

                holder6.ivIcon.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Own post opens MyPublishActivity; anyone else's opens the personal page
                        // with the author id.
                        if (homePage.getUser_id().equals(SESSION.getInstance().uid)) {
                            MyPublishActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            PersonalHomepageActivity.startActivityForResult(myActivity, 1000,
                                    homePage.getUser_id());
                        }

                    }
                });

                holder6.linearClick.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (homePage.getUser_id().equals(SESSION.getInstance().uid)) {
                            MyPublishActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            PersonalHomepageActivity.startActivityForResult(myActivity, 1000,
                                    homePage.getUser_id());
                        }
                    }
                });

                holder6.linearFavour.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            // The like tap sends is_favour as the what code.
                            praiseHandler(homePage.getMsg_id(), Integer.parseInt(homePage.getIs_favour()), position);
                        }
                    }
                });

                holder6.linearConcern.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            // The follow tap sends 2 or 3.
                            if (homePage.getIs_concern().equals("0")) {
                                concernHandler(Integer.parseInt(homePage.getUser_id()), 2, position);
                            } else {
                                concernHandler(Integer.parseInt(homePage.getUser_id()), 3, position);
                            }
                        }
                    }
                });

                holder6.linearComment.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            NoteDetailActivity2.startActivityForResult(myActivity, 1000, homePage.getMsg_id(), 1);
                        }
                    }
                });

                holder6.linearShare.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The share tap sends the index.
                        shareHandler(position);
                    }
                });

                holder6.tvDest.setText(homePage.getDest_name() + " >");
                holder6.tvDest.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        DestHandler(homePage.getDest_id(), homePage.getDest_name(), homePage.getLatlng_id());
                    }
                });

                // Chips are rebuilt.
                holder6.flowLayout.removeAllViews();
                for (int i = 0; i < homePage.getTag_list().size(); ++i) {
                    final HOME_PAGE.TagBean tagBean = homePage.getTag_list().get(i);
                    View labeFlowItem = inflater.inflate(R.layout.view_home_page_laber, null);
                    TextView text_item = (TextView) labeFlowItem.findViewById(R.id.text_item);
                    text_item.setText(tagBean.getTagName());
                    labeFlowItem.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            LaberHandler(tagBean.getTagId(), tagBean.getTagName());
                        }
                    });
                    holder6.flowLayout.addView(labeFlowItem, lp);
                }

                if (homePage.getIs_hot_msg().equals("1")) {
                    holder6.tvDest.setVisibility(View.GONE);
                } else {
                    holder6.tvDest.setVisibility(View.VISIBLE);
                }
                holder6.ivCommunityAdmin.setVisibility("1".equals(homePage.getIs_community_admin()) ? View.VISIBLE : View.GONE);

                break;
            // Seven images. The top container uses the three-image ratio and the second uses a
            // four-column height.
            case 6:
                imageLoader.displayImage(homePage.imgsStr[0], holder7.ivImg1, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[1], holder7.ivImg2, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[2], holder7.ivImg3, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[3], holder7.ivImg4, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[4], holder7.ivImg5, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[5], holder7.ivImg6, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[6], holder7.ivImg7, LordavexApplication.options);

                // Reuses `width`, declared in case 0, with the three-image factor: 975 ×
                // 0.6594202898550725 ≈ 642.
                width = (int) ((ScreenUtils.getWidth() - DensityUtils.dp2px(myActivity, 35)) * 0.6594202898550725);
                DynamicSizeUtils.setHeight(myActivity, holder7.linearContent, width);

                // Four columns: assuming dp2px(45) gives 135, (1080 − 135) / 4 = 945 / 4 = 236
                // after integer division.
                width2 = (ScreenUtils.getWidth() - DensityUtils.dp2px(myActivity, 45)) / 4;
                // Only linearContent2 takes the four-column height; ViewHolder7 has no third
                // container.
                DynamicSizeUtils.setHeight(myActivity, holder7.linearContent2, width2);

                holder7.ivImg1.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Index 0 of seven.
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 0, homePage.getDest_id());
                    }
                });

                holder7.ivImg2.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Index 1 of seven.
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 1, homePage.getDest_id());
                    }
                });

                holder7.ivImg3.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Index 2 of seven.
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 2, homePage.getDest_id());
                    }
                });

                holder7.ivImg4.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Index 3 of seven.
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 3, homePage.getDest_id());
                    }
                });

                holder7.ivImg5.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Index 4 of seven.
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 4, homePage.getDest_id());
                    }
                });

                holder7.ivImg6.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Index 5 of seven.
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 5, homePage.getDest_id());
                    }
                });

                holder7.ivImg7.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Index 6, the seventh picture.
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 6, homePage.getDest_id());
                    }
                });

                // From here on, the binding matches every other image case.
                imageLoader.displayImage(homePage.getIcon(), holder7.ivIcon, LordavexApplication.options_head);
                holder7.tvUserName.setText(homePage.getUser_name());
                holder7.tvCreateTime.setText(homePage.timeFormat);
                if (homePage.getIs_concern().equals("1")) {
                    holder7.ivIsConcern.setVisibility(View.VISIBLE);
                    holder7.tvIsConcern.setVisibility(View.VISIBLE);
                    holder7.ivIsConcern.setImageResource(R.drawable.appicon20160627_8);
                    holder7.tvIsConcern.setTextColor(res.getColor(R.color.text_color_light_gray_1));
                    holder7.tvIsConcern.setText("已关注");
                } else if (homePage.getIs_concern().equals("0")) {
                    holder7.ivIsConcern.setVisibility(View.VISIBLE);
                    holder7.tvIsConcern.setVisibility(View.VISIBLE);
                    holder7.ivIsConcern.setImageResource(R.drawable.appicon20160627_9);
                    holder7.tvIsConcern.setTextColor(res.getColor(R.color.action_bar));
                    holder7.tvIsConcern.setText("关注");
                } else {
                    holder7.ivIsConcern.setVisibility(View.GONE);
                    holder7.tvIsConcern.setVisibility(View.GONE);
                }

                if (homePage.getIs_favour().equals("1")) {
                    holder7.ivIsFavour.setImageResource(R.drawable.appicon20160627_6);
                    holder7.tvFavourCount.setTextColor(res.getColor(R.color.action_bar));
                } else {
                    holder7.ivIsFavour.setImageResource(R.drawable.appicon20160627_3);
                    holder7.tvFavourCount.setTextColor(res.getColor(R.color.gray_color));
                }

                // Same 100-char cut.
                if (homePage.getContent().length() > 100) {
                    holder7.tvContent.setText(homePage.getContent().substring(0, 100));
                    String fullText = "  ......全文";
                    SpannableString spanFullText = new SpannableString(fullText);
                    spanFullText.setSpan(new ForegroundColorSpan(res.getColor(R.color.text_color_aite)), 0, fullText.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder7.tvContent.append(spanFullText);
                } else {
                    holder7.tvContent.setText(homePage.getContent());
                }

                if (homePage.getFavour_count() == 0) {
                    holder7.tvFavourCount.setText("点赞");
                } else {
                    holder7.tvFavourCount.setText(homePage.getFavour_count() + "");
                }

                if (homePage.getComment_count() == 0) {
                    holder7.tvCommentCount.setText("评论");
                } else {
                    holder7.tvCommentCount.setText(homePage.getComment_count() + "");
                }

                holder7.tvContent.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        NoteDetailActivity2.startActivityForResult(myActivity, 1000, homePage.getMsg_id(), 0);
                    }
                });

                holder7.ivIcon.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The author check runs at tap time.
                        if (homePage.getUser_id().equals(SESSION.getInstance().uid)) {
                            MyPublishActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            PersonalHomepageActivity.startActivityForResult(myActivity, 1000,
                                    homePage.getUser_id());
                        }

                    }
                });

                holder7.linearClick.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (homePage.getUser_id().equals(SESSION.getInstance().uid)) {
                            MyPublishActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            PersonalHomepageActivity.startActivityForResult(myActivity, 1000,
                                    homePage.getUser_id());
                        }
                    }
                });

                holder7.linearFavour.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            // The like tap sends is_favour as the what code.
                            praiseHandler(homePage.getMsg_id(), Integer.parseInt(homePage.getIs_favour()), position);
                        }

                    }
                });

                holder7.linearConcern.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            // Follow sends 2 for "0" and 3 otherwise.
                            if (homePage.getIs_concern().equals("0")) {
                                concernHandler(Integer.parseInt(homePage.getUser_id()), 2, position);
                            } else {
                                concernHandler(Integer.parseInt(homePage.getUser_id()), 3, position);
                            }
                        }
                    }
                });

                holder7.linearComment.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            NoteDetailActivity2.startActivityForResult(myActivity, 1000, homePage.getMsg_id(), 1);
                        }
                    }
                });

                holder7.linearShare.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        shareHandler(position);
                    }
                });

                holder7.tvDest.setText(homePage.getDest_name() + " >");
                holder7.tvDest.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        DestHandler(homePage.getDest_id(), homePage.getDest_name(), homePage.getLatlng_id());
                    }
                });

                // Chips are rebuilt.
                holder7.flowLayout.removeAllViews();
                for (int i = 0; i < homePage.getTag_list().size(); ++i) {
                    final HOME_PAGE.TagBean tagBean = homePage.getTag_list().get(i);
                    View labeFlowItem = inflater.inflate(R.layout.view_home_page_laber, null);
                    TextView text_item = (TextView) labeFlowItem.findViewById(R.id.text_item);
                    text_item.setText(tagBean.getTagName());
                    labeFlowItem.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            LaberHandler(tagBean.getTagId(), tagBean.getTagName());
                        }
                    });
                    holder7.flowLayout.addView(labeFlowItem, lp);
                }

                if (homePage.getIs_hot_msg().equals("1")) {
                    holder7.tvDest.setVisibility(View.GONE);
                } else {
                    holder7.tvDest.setVisibility(View.VISIBLE);
                }
                holder7.ivCommunityAdmin.setVisibility("1".equals(homePage.getIs_community_admin()) ? View.VISIBLE : View.GONE);

                break;
            // Eight images: a top block using the four-image ratio, then two four-column rows.
            case 7:
                imageLoader.displayImage(homePage.imgsStr[0], holder8.ivImg1, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[1], holder8.ivImg2, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[2], holder8.ivImg3, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[3], holder8.ivImg4, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[4], holder8.ivImg5, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[5], holder8.ivImg6, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[6], holder8.ivImg7, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[7], holder8.ivImg8, LordavexApplication.options);

                // Reuses the four-image factor: 975 × 0.744927536231884 ≈ 726.
                width = (int) ((ScreenUtils.getWidth() - DensityUtils.dp2px(myActivity, 35)) * 0.744927536231884);
                DynamicSizeUtils.setHeight(myActivity, holder8.linearContent, width);

                // Four-column height, for example 945 / 4 = 236.
                width2 = (ScreenUtils.getWidth() - DensityUtils.dp2px(myActivity, 45)) / 4;
                DynamicSizeUtils.setHeight(myActivity, holder8.linearContent2, width2);
                // The third container exists only in ViewHolder8 and ViewHolder9, and here it gets
                // the same four-column height.
                DynamicSizeUtils.setHeight(myActivity, holder8.linearContent3, width2);

                holder8.ivImg1.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Index 0 of eight.
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 0, homePage.getDest_id());
                    }
                });

                holder8.ivImg2.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Index 1 of eight.
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 1, homePage.getDest_id());
                    }
                });

                holder8.ivImg3.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Index 2 of eight.
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 2, homePage.getDest_id());
                    }
                });

                holder8.ivImg4.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Index 3 of eight.
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 3, homePage.getDest_id());
                    }
                });

                holder8.ivImg5.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Index 4 of eight.
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 4, homePage.getDest_id());
                    }
                });

                holder8.ivImg6.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Index 5 of eight.
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 5, homePage.getDest_id());
                    }
                });

                holder8.ivImg7.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Index 6 of eight.
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 6, homePage.getDest_id());
                    }
                });

                holder8.ivImg8.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Index 7, the eighth picture.
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 7, homePage.getDest_id());
                    }
                });

                // The author block is unchanged from the other cases.
                imageLoader.displayImage(homePage.getIcon(), holder8.ivIcon, LordavexApplication.options_head);
                holder8.tvUserName.setText(homePage.getUser_name());
                holder8.tvCreateTime.setText(homePage.timeFormat);
                if (homePage.getIs_concern().equals("1")) {
                    holder8.ivIsConcern.setVisibility(View.VISIBLE);
                    holder8.tvIsConcern.setVisibility(View.VISIBLE);
                    holder8.ivIsConcern.setImageResource(R.drawable.appicon20160627_8);
                    holder8.tvIsConcern.setTextColor(res.getColor(R.color.text_color_light_gray_1));
                    holder8.tvIsConcern.setText("已关注");
                } else if (homePage.getIs_concern().equals("0")) {
                    holder8.ivIsConcern.setVisibility(View.VISIBLE);
                    holder8.tvIsConcern.setVisibility(View.VISIBLE);
                    holder8.ivIsConcern.setImageResource(R.drawable.appicon20160627_9);
                    holder8.tvIsConcern.setTextColor(res.getColor(R.color.action_bar));
                    holder8.tvIsConcern.setText("关注");
                } else {
                    holder8.ivIsConcern.setVisibility(View.GONE);
                    holder8.tvIsConcern.setVisibility(View.GONE);
                }

                if (homePage.getIs_favour().equals("1")) {
                    holder8.ivIsFavour.setImageResource(R.drawable.appicon20160627_6);
                    holder8.tvFavourCount.setTextColor(res.getColor(R.color.action_bar));
                } else {
                    holder8.ivIsFavour.setImageResource(R.drawable.appicon20160627_3);
                    holder8.tvFavourCount.setTextColor(res.getColor(R.color.gray_color));
                }

                // Same 100-char cut.
                if (homePage.getContent().length() > 100) {
                    holder8.tvContent.setText(homePage.getContent().substring(0, 100));
                    String fullText = "  ......全文";
                    SpannableString spanFullText = new SpannableString(fullText);
                    spanFullText.setSpan(new ForegroundColorSpan(res.getColor(R.color.text_color_aite)), 0, fullText.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder8.tvContent.append(spanFullText);
                } else {
                    holder8.tvContent.setText(homePage.getContent());
                }

                if (homePage.getFavour_count() == 0) {
                    holder8.tvFavourCount.setText("点赞");
                } else {
                    holder8.tvFavourCount.setText(homePage.getFavour_count() + "");
                }

                if (homePage.getComment_count() == 0) {
                    holder8.tvCommentCount.setText("评论");
                } else {
                    holder8.tvCommentCount.setText(homePage.getComment_count() + "");
                }

                holder8.tvContent.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        NoteDetailActivity2.startActivityForResult(myActivity, 1000, homePage.getMsg_id(), 0);
                    }
                });

                holder8.ivIcon.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The author check runs at tap time.
                        if (homePage.getUser_id().equals(SESSION.getInstance().uid)) {
                            MyPublishActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            PersonalHomepageActivity.startActivityForResult(myActivity, 1000,
                                    homePage.getUser_id());
                        }

                    }
                });

                holder8.linearClick.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (homePage.getUser_id().equals(SESSION.getInstance().uid)) {
                            MyPublishActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            PersonalHomepageActivity.startActivityForResult(myActivity, 1000,
                                    homePage.getUser_id());
                        }

                    }
                });

                holder8.linearFavour.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            // The like tap sends is_favour as the what code.
                            praiseHandler(homePage.getMsg_id(), Integer.parseInt(homePage.getIs_favour()), position);
                        }

                    }
                });

                holder8.linearConcern.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            // The follow tap sends 2 or 3.
                            if (homePage.getIs_concern().equals("0")) {
                                concernHandler(Integer.parseInt(homePage.getUser_id()), 2, position);
                            } else {
                                concernHandler(Integer.parseInt(homePage.getUser_id()), 3, position);
                            }
                        }
                    }
                });

                holder8.linearComment.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            NoteDetailActivity2.startActivityForResult(myActivity, 1000, homePage.getMsg_id(), 1);
                        }

                    }
                });

                holder8.linearShare.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        shareHandler(position);
                    }
                });

                holder8.tvDest.setText(homePage.getDest_name() + " >");
                holder8.tvDest.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        DestHandler(homePage.getDest_id(), homePage.getDest_name(), homePage.getLatlng_id());
                    }
                });

                // Chips are rebuilt.
                holder8.flowLayout.removeAllViews();
                for (int i = 0; i < homePage.getTag_list().size(); ++i) {
                    final HOME_PAGE.TagBean tagBean = homePage.getTag_list().get(i);
                    View labeFlowItem = inflater.inflate(R.layout.view_home_page_laber, null);
                    TextView text_item = (TextView) labeFlowItem.findViewById(R.id.text_item);
                    text_item.setText(tagBean.getTagName());
                    labeFlowItem.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            LaberHandler(tagBean.getTagId(), tagBean.getTagName());
                        }
                    });
                    holder8.flowLayout.addView(labeFlowItem, lp);
                }

                if (homePage.getIs_hot_msg().equals("1")) {
                    holder8.tvDest.setVisibility(View.GONE);
                } else {
                    holder8.tvDest.setVisibility(View.VISIBLE);
                }
                holder8.ivCommunityAdmin.setVisibility("1".equals(homePage.getIs_community_admin()) ? View.VISIBLE : View.GONE);

                break;
            // Nine images, the largest count with its own layout, in three rows of three.
            case 8:
                imageLoader.displayImage(homePage.imgsStr[0], holder9.ivImg1, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[1], holder9.ivImg2, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[2], holder9.ivImg3, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[3], holder9.ivImg4, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[4], holder9.ivImg5, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[5], holder9.ivImg6, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[6], holder9.ivImg7, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[7], holder9.ivImg8, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[8], holder9.ivImg9, LordavexApplication.options);

                // Three-column height, for example 320, applied to all three rows below.
                width2 = (ScreenUtils.getWidth() - DensityUtils.dp2px(myActivity, 40)) / 3;
                DynamicSizeUtils.setHeight(myActivity, holder9.linearContent, width2);
                DynamicSizeUtils.setHeight(myActivity, holder9.linearContent2, width2);
                // The third row gets the same height, giving a square grid of equal rows.
                DynamicSizeUtils.setHeight(myActivity, holder9.linearContent3, width2);

                holder9.ivImg1.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Index 0 of nine.
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 0, homePage.getDest_id());
                    }
                });

                holder9.ivImg2.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Index 1 of nine.
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 1, homePage.getDest_id());
                    }
                });

                holder9.ivImg3.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Index 2 of nine.
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 2, homePage.getDest_id());
                    }
                });

                holder9.ivImg4.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Index 3 of nine.
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 3, homePage.getDest_id());
                    }
                });

                holder9.ivImg5.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Index 4 of nine.
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 4, homePage.getDest_id());
                    }
                });

                holder9.ivImg6.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Index 5 of nine.
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 5, homePage.getDest_id());
                    }
                });

                holder9.ivImg7.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Index 6 of nine.
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 6, homePage.getDest_id());
                    }
                });

                holder9.ivImg8.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Index 7 of nine.
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 7, homePage.getDest_id());
                    }
                });

                holder9.ivImg9.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Index 8, the ninth and last picture with its own view.
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 8, homePage.getDest_id());
                    }
                });

                // The author block is bound as before.
                imageLoader.displayImage(homePage.getIcon(), holder9.ivIcon, LordavexApplication.options_head);
                holder9.tvUserName.setText(homePage.getUser_name());
                holder9.tvCreateTime.setText(homePage.timeFormat);
                if (homePage.getIs_concern().equals("1")) {
                    holder9.ivIsConcern.setVisibility(View.VISIBLE);
                    holder9.tvIsConcern.setVisibility(View.VISIBLE);
                    holder9.ivIsConcern.setImageResource(R.drawable.appicon20160627_8);
                    holder9.tvIsConcern.setTextColor(res.getColor(R.color.text_color_light_gray_1));
                    holder9.tvIsConcern.setText("已关注");
                } else if (homePage.getIs_concern().equals("0")) {
                    holder9.ivIsConcern.setVisibility(View.VISIBLE);
                    holder9.tvIsConcern.setVisibility(View.VISIBLE);
                    holder9.ivIsConcern.setImageResource(R.drawable.appicon20160627_9);
                    holder9.tvIsConcern.setTextColor(res.getColor(R.color.action_bar));
                    holder9.tvIsConcern.setText("关注");
                } else {
                    holder9.ivIsConcern.setVisibility(View.GONE);
                    holder9.tvIsConcern.setVisibility(View.GONE);
                }

                if (homePage.getIs_favour().equals("1")) {
                    holder9.ivIsFavour.setImageResource(R.drawable.appicon20160627_6);
                    holder9.tvFavourCount.setTextColor(res.getColor(R.color.action_bar));
                } else {
                    holder9.ivIsFavour.setImageResource(R.drawable.appicon20160627_3);
                    holder9.tvFavourCount.setTextColor(res.getColor(R.color.gray_color));
                }

                // Same 100-char cut.
                if (homePage.getContent().length() > 100) {
                    holder9.tvContent.setText(homePage.getContent().substring(0, 100));
                    String fullText = "  ......全文";
                    SpannableString spanFullText = new SpannableString(fullText);
                    spanFullText.setSpan(new ForegroundColorSpan(res.getColor(R.color.text_color_aite)), 0, fullText.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder9.tvContent.append(spanFullText);
                } else {
                    holder9.tvContent.setText(homePage.getContent());
                }

                if (homePage.getFavour_count() == 0) {
                    holder9.tvFavourCount.setText("点赞");
                } else {
                    holder9.tvFavourCount.setText(homePage.getFavour_count() + "");
                }

                if (homePage.getComment_count() == 0) {
                    holder9.tvCommentCount.setText("评论");
                } else {
                    holder9.tvCommentCount.setText(homePage.getComment_count() + "");
                }

                holder9.tvContent.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        NoteDetailActivity2.startActivityForResult(myActivity, 1000, homePage.getMsg_id(), 0);
                    }
                });

                holder9.ivIcon.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The author check runs at tap time.
                        if (homePage.getUser_id().equals(SESSION.getInstance().uid)) {
                            MyPublishActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            PersonalHomepageActivity.startActivityForResult(myActivity, 1000,
                                    homePage.getUser_id());
                        }

                    }
                });

                holder9.linearClick.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (homePage.getUser_id().equals(SESSION.getInstance().uid)) {
                            MyPublishActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            PersonalHomepageActivity.startActivityForResult(myActivity, 1000,
                                    homePage.getUser_id());
                        }
                    }
                });

                holder9.linearFavour.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            // The like tap sends is_favour as the what code.
                            praiseHandler(homePage.getMsg_id(), Integer.parseInt(homePage.getIs_favour()), position);
                        }
                    }
                });

                holder9.linearConcern.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            // The follow tap sends 2 or 3.
                            if (homePage.getIs_concern().equals("0")) {
                                concernHandler(Integer.parseInt(homePage.getUser_id()), 2, position);
                            } else {
                                concernHandler(Integer.parseInt(homePage.getUser_id()), 3, position);
                            }
                        }
                    }
                });

                holder9.linearComment.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            NoteDetailActivity2.startActivityForResult(myActivity, 1000, homePage.getMsg_id(), 1);
                        }
                    }
                });

                holder9.linearShare.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        shareHandler(position);
                    }
                });

                holder9.tvDest.setText(homePage.getDest_name() + " >");
                holder9.tvDest.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        DestHandler(homePage.getDest_id(), homePage.getDest_name(), homePage.getLatlng_id());
                    }
                });

                // Chips are rebuilt.
                holder9.flowLayout.removeAllViews();
                for (int i = 0; i < homePage.getTag_list().size(); ++i) {
                    final HOME_PAGE.TagBean tagBean = homePage.getTag_list().get(i);
                    View labeFlowItem = inflater.inflate(R.layout.view_home_page_laber, null);
                    TextView text_item = (TextView) labeFlowItem.findViewById(R.id.text_item);
                    text_item.setText(tagBean.getTagName());
                    labeFlowItem.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            LaberHandler(tagBean.getTagId(), tagBean.getTagName());
                        }
                    });
                    holder9.flowLayout.addView(labeFlowItem, lp);
                }

                if (homePage.getIs_hot_msg().equals("1")) {
                    holder9.tvDest.setVisibility(View.GONE);
                } else {
                    holder9.tvDest.setVisibility(View.VISIBLE);
                }
                holder9.ivCommunityAdmin.setVisibility("1".equals(homePage.getIs_community_admin()) ? View.VISIBLE : View.GONE);

                break;
            // Posts with no images or more than nine. No pictures are loaded and no container
            // heights are set, so ivImg1 and linearContent in holder0 are left as the layout
            // defines them.
            default:

                // The author block comes first here because there is no image section to bind.
                imageLoader.displayImage(homePage.getIcon(), holder0.ivIcon, LordavexApplication.options_head);
                holder0.tvUserName.setText(homePage.getUser_name());
                holder0.tvCreateTime.setText(homePage.timeFormat);
                // The follow-state rule is the same as in the image layouts.
                if (homePage.getIs_concern().equals("1")) {
                    holder0.ivIsConcern.setVisibility(View.VISIBLE);
                    holder0.tvIsConcern.setVisibility(View.VISIBLE);
                    holder0.ivIsConcern.setImageResource(R.drawable.appicon20160627_8);
                    holder0.tvIsConcern.setTextColor(res.getColor(R.color.text_color_light_gray_1));
                    holder0.tvIsConcern.setText("已关注");
                } else if (homePage.getIs_concern().equals("0")) {
                    holder0.ivIsConcern.setVisibility(View.VISIBLE);
                    holder0.tvIsConcern.setVisibility(View.VISIBLE);
                    holder0.ivIsConcern.setImageResource(R.drawable.appicon20160627_9);
                    holder0.tvIsConcern.setTextColor(res.getColor(R.color.action_bar));
                    holder0.tvIsConcern.setText("关注");
                } else {
                    holder0.ivIsConcern.setVisibility(View.GONE);
                    holder0.tvIsConcern.setVisibility(View.GONE);
                }

                if (homePage.getIs_favour().equals("1")) {
                    holder0.ivIsFavour.setImageResource(R.drawable.appicon20160627_6);
                    holder0.tvFavourCount.setTextColor(res.getColor(R.color.action_bar));
                } else {
                    holder0.ivIsFavour.setImageResource(R.drawable.appicon20160627_3);
                    holder0.tvFavourCount.setTextColor(res.getColor(R.color.gray_color));
                }

                // Text over 100 chars gets the same cut and suffix.
                if (homePage.getContent().length() > 100) {
                    holder0.tvContent.setText(homePage.getContent().substring(0, 100));
                    String fullText = "  ......全文";
                    SpannableString spanFullText = new SpannableString(fullText);
                    spanFullText.setSpan(new ForegroundColorSpan(res.getColor(R.color.text_color_aite)), 0, fullText.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder0.tvContent.append(spanFullText);
                } else {
                    holder0.tvContent.setText(homePage.getContent());
                }

                // A zero like count shows the label.
                if (homePage.getFavour_count() == 0) {
                    holder0.tvFavourCount.setText("点赞");
                } else {
                    holder0.tvFavourCount.setText(homePage.getFavour_count() + "");
                }

                if (homePage.getComment_count() == 0) {
                    holder0.tvCommentCount.setText("评论");
                } else {
                    holder0.tvCommentCount.setText(homePage.getComment_count() + "");
                }

                holder0.tvContent.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        NoteDetailActivity2.startActivityForResult(myActivity, 1000, homePage.getMsg_id(), 0);
                    }
                });

                holder0.ivIcon.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The author check runs at tap time.
                        if (homePage.getUser_id().equals(SESSION.getInstance().uid)) {
                            MyPublishActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            PersonalHomepageActivity.startActivityForResult(myActivity, 1000,
                                    homePage.getUser_id());
                        }
                    }
                });

                holder0.linearClick.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (homePage.getUser_id().equals(SESSION.getInstance().uid)) {
                            MyPublishActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            PersonalHomepageActivity.startActivityForResult(myActivity, 1000,
                                    homePage.getUser_id());
                        }
                    }
                });

                holder0.linearFavour.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            // The like tap sends is_favour as the what code.
                            praiseHandler(homePage.getMsg_id(), Integer.parseInt(homePage.getIs_favour()), position);
                        }

                    }
                });

                holder0.linearConcern.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            // The follow tap sends 2 or 3.
                            if (homePage.getIs_concern().equals("0")) {
                                concernHandler(Integer.parseInt(homePage.getUser_id()), 2, position);
                            } else {
                                concernHandler(Integer.parseInt(homePage.getUser_id()), 3, position);
                            }
                        }
                    }
                });

                holder0.linearComment.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            NoteDetailActivity2.startActivityForResult(myActivity, 1000, homePage.getMsg_id(), 1);
                        }

                    }
                });

                holder0.linearShare.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Share sends the index, as in every case.
                        shareHandler(position);
                    }
                });

                // Unlike the image layouts, the destination name is shown without the trailing "
                // >".
                holder0.tvDest.setText(homePage.getDest_name());
                holder0.tvDest.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        DestHandler(homePage.getDest_id(), homePage.getDest_name(), homePage.getLatlng_id());
                    }
                });

                // Chips are rebuilt.
                holder0.flowLayout.removeAllViews();
                for (int i = 0; i < homePage.getTag_list().size(); ++i) {
                    final HOME_PAGE.TagBean tagBean = homePage.getTag_list().get(i);
                    View labeFlowItem = inflater.inflate(R.layout.view_home_page_laber, null);
                    TextView text_item = (TextView) labeFlowItem.findViewById(R.id.text_item);
                    text_item.setText(tagBean.getTagName());

                    labeFlowItem.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            LaberHandler(tagBean.getTagId(), tagBean.getTagName());
                        }
                    });
                    // The shared lp is passed here too.
                    holder0.flowLayout.addView(labeFlowItem, lp);
                }

                // A hot message hides the destination link.
                if (homePage.getIs_hot_msg().equals("1")) {
                    holder0.tvDest.setVisibility(View.GONE);
                } else {
                    holder0.tvDest.setVisibility(View.VISIBLE);
                }
                holder0.ivCommunityAdmin.setVisibility("1".equals(homePage.getIs_community_admin()) ? View.VISIBLE : View.GONE);

                break;
        }

        // The same row object goes back to the list, whether it was newly inflated or recycled.
        return convertView;
    }

    /**
     * Views that all ten layouts share. ButterKnife throws on any required binding whose id is
     * missing, so every row layout, including the no-image one, must contain each of these ids.
     */
    static class CommonViewHolder {
        /**
         * The image container whose height each image case sets. It is bound in the default layout
         * too, but never resized there.
         */
        @Bind(R.id.linearContent)
        LinearLayout linearContent;

        /**
         * The author avatar, loaded with options_head; tapping it opens a profile.
         */
        @Bind(R.id.ivIcon)
        RoundImageView ivIcon;
        /**
         * Shown only when is_community_admin is "1".
         */
        @Bind(R.id.ivCommunityAdmin)
        ImageView ivCommunityAdmin;

        /**
         * First picture slot. Every image case loads imgsStr[0] here and opens the photo screen at
         * index 0.
         */
        @Bind(R.id.ivImg1)
        ImageView ivImg1;

        /**
         * Filled from getUser_name on every bind.
         */
        @Bind(R.id.tvUserName)
        TextView tvUserName;
        /**
         * Shows the post's preformatted timeFormat string.
         */
        @Bind(R.id.tvCreateTime)
        TextView tvCreateTime;

        /**
         * Switched between the two follow icons or hidden, together with tvIsConcern.
         */
        @Bind(R.id.ivIsConcern)
        ImageView ivIsConcern;
        /**
         * Label for the follow state; its text, colour and visibility all change with is_concern.
         */
        @Bind(R.id.tvIsConcern)
        TextView tvIsConcern;

        /**
         * The second tap target that opens the author's profile, with the same routing as ivIcon.
         */
        @Bind(R.id.linearClick)
        LinearLayout linearClick;

        /**
         * Liked or unliked icon, chosen by is_favour.
         */
        @Bind(R.id.ivIsFavour)
        ImageView ivIsFavour;

        /**
         * Holds the post text, cut to 100 chars plus the suffix when longer; tapping it opens the
         * detail screen.
         */
        @Bind(R.id.tvContent)
        TextView tvContent;

        /**
         * Shows the count or the "like" label, with a colour that tracks is_favour.
         */
        @Bind(R.id.tvFavourCount)
        TextView tvFavourCount;
        /**
         * Shows the comment count or the "comment" label.
         */
        @Bind(R.id.tvCommentCount)
        TextView tvCommentCount;

        /**
         * The like control; it needs sign-in and sends the praise message.
         */
        @Bind(R.id.linearFavour)
        LinearLayout linearFavour;
        /**
         * The follow control. It stays tappable even when its icon and label are hidden.
         */
        @Bind(R.id.linearConcern)
        LinearLayout linearConcern;
        /**
         * The comment control; it needs sign-in and opens the detail screen with argument 1.
         */
        @Bind(R.id.linearComment)
        LinearLayout linearComment;
        /**
         * The share control; it sends what 4 with the row index.
         */
        @Bind(R.id.linearShare)
        LinearLayout linearShare;
        /**
         * The destination link. It is hidden for hot messages, and tapping it sends what 5.
         */
        @Bind(R.id.tvDest)
        TextView tvDest;

        /**
         * Holds one chip per tag, cleared and refilled on every bind.
         */
        @Bind(R.id.flowLayout)
        FlowLayout flowLayout;
    }

    /**
     * Adds no fields. ButterKnife.bind on this subclass also fills the inherited CommonViewHolder
     * fields from the row's views.
     */
    static class ViewHolder0 extends CommonViewHolder {

        ViewHolder0(View view) {
            // Binding happens once, when the row is inflated; recycled rows reuse this holder from
            // the tag.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Same fields as ViewHolder0. The two differ only in the layout they are bound to (item1
     * versus item0) and in which binding case fills them.
     */
    static class ViewHolder1 extends CommonViewHolder {

        ViewHolder1(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Adds the second picture slot for two-image posts.
     */
    static class ViewHolder2 extends CommonViewHolder {
        @Bind(R.id.ivImg2)
        ImageView ivImg2;

        ViewHolder2(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Adds slots two and three.
     */
    static class ViewHolder3 extends CommonViewHolder {
        @Bind(R.id.ivImg2)
        ImageView ivImg2;
        @Bind(R.id.ivImg3)
        ImageView ivImg3;

        ViewHolder3(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Adds slots two to four.
     */
    static class ViewHolder4 extends CommonViewHolder {
        @Bind(R.id.ivImg2)
        ImageView ivImg2;
        @Bind(R.id.ivImg3)
        ImageView ivImg3;
        @Bind(R.id.ivImg4)
        ImageView ivImg4;

        ViewHolder4(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Adds slots two to five plus linearContent2, the second picture container, which gets the
     * three-column height.
     */
    static class ViewHolder5 extends CommonViewHolder {
        @Bind(R.id.ivImg2)
        ImageView ivImg2;
        @Bind(R.id.ivImg3)
        ImageView ivImg3;
        @Bind(R.id.ivImg4)
        ImageView ivImg4;
        @Bind(R.id.ivImg5)
        ImageView ivImg5;
        @Bind(R.id.linearContent2)
        LinearLayout linearContent2;

        ViewHolder5(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Adds slots two to six plus the second container, giving two rows of three.
     */
    static class ViewHolder6 extends CommonViewHolder {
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
        @Bind(R.id.linearContent2)
        LinearLayout linearContent2;

        ViewHolder6(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Adds slots two to seven. linearContent2 here takes the four-column height, while
     * linearContent takes the three-image ratio.
     */
    static class ViewHolder7 extends CommonViewHolder {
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
        @Bind(R.id.linearContent2)
        LinearLayout linearContent2;

        ViewHolder7(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Adds slots two to eight plus linearContent2 and linearContent3, both sized to four columns.
     */
    static class ViewHolder8 extends CommonViewHolder {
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
        @Bind(R.id.linearContent2)
        LinearLayout linearContent2;
        @Bind(R.id.linearContent3)
        LinearLayout linearContent3;

        ViewHolder8(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Adds slots two to nine plus two extra containers, which makes three rows at the three-column
     * height.
     */
    static class ViewHolder9 extends CommonViewHolder {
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
        @Bind(R.id.linearContent2)
        LinearLayout linearContent2;
        @Bind(R.id.linearContent3)
        LinearLayout linearContent3;

        ViewHolder9(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * what is the post's is_favour as an int, so the host sees 1 for a post already liked and 0
     * for one not liked. The Bundle carries "msg_id" and "position".
     */
    private void praiseHandler(int msg_id, int what, int position) {
        // Taken from the platform's shared message pool. After sendMessage the Message belongs to
        // the Handler and must not be reused here.
        Message msg = Message.obtain();
        msg.what = what;
        Bundle bundle = new Bundle();
        bundle.putInt("msg_id", msg_id);
        bundle.putInt("position", position);
        msg.setData(bundle);
        // Only queues the message; the host's handleMessage runs later on the Handler's thread.
        handler.sendMessage(msg);
    }

    /**
     * what is 2 when the author is not followed and 3 otherwise. "leader" carries the author's
     * numeric user id and "position" the row index.
     */
    private void concernHandler(int leader, int what, int position) {
        Message msg = Message.obtain();
        msg.what = what;
        Bundle bundle = new Bundle();
        bundle.putInt("leader", leader);
        bundle.putInt("position", position);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * what 4, the share code. The row index goes under the key "index", not "position" as in the
     * like and follow messages.
     */
    private void shareHandler(int index) {
        Message msg = Message.obtain();
        msg.what = 4;
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * what 5 carries the destination id and name as strings and latlng_id as an int, for the host
     * to act on.
     */
    private void DestHandler(String dest_id, String dest_name, int latlng_id) {
        Message msg = Message.obtain();
        msg.what = 5;
        Bundle bundle = new Bundle();
        bundle.putString("dest_id", dest_id);
        bundle.putString("dest_name", dest_name);
        bundle.putInt("latlng_id", latlng_id);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * what 6 carries the tapped tag's int id and its display name.
     */
    private void LaberHandler(int tagId, String tagName) {
        Message msg = Message.obtain();
        msg.what = 6;
        Bundle bundle = new Bundle();
        bundle.putInt("tagId", tagId);
        bundle.putString("tagName", tagName);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }
}
