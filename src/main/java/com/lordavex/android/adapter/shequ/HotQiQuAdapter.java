/*
 * Turns a list of HOME_PAGE posts into ListView rows, choosing one of ten row layouts by how many
 * image URLs a post carries. getView asks getItemViewType for the row type, then either inflates a
 * new view or reuses one whose tag already holds the matching ViewHolder. It then fills in the
 * avatar, name, time, follow and like state, counts and up to 100 characters of content. Taps
 * either start another Activity from myActivity with request code 1000 or send a Message to the
 * shared Handler, whose what code names the action. Rows are recycled, so every bind resets every
 * field and listener it uses.
 */
package com.lordavex.android.adapter.shequ;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
 * The owning screen tells actions apart by Message.what. A like tap sends the parsed is_favour
 * value, a follow tap sends 2 or 3, a share sends 4 and a tag tap sends 6. Row positions travel
 * under the keys position or index, so the receiver must read them against the same list order
 * this adapter used when the row was bound.
 */
public class HotQiQuAdapter extends BaseAdapter {
    /**
     * Used as the Context for the inflater, the resources and every dp2px call. It is also the
     * Activity that starts each screen opened from a row, so results for request code 1000 come
     * back to this Activity's onActivityResult.
     */
    private Activity myActivity;
    /**
     * Taken once from myActivity and used only for getColor, to tint the follow text, the like
     * count and the trailing span after cut content.
     */
    private Resources res;
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied. getCount, getItem, getItemViewType and getView all read it
     * directly, so the caller that adds, removes or edits posts must call notifyDataSetChanged
     * before the list lays out again, or positions and types stop matching the rows on screen.
     */
    private List<HOME_PAGE> list;
    /**
     * Likes, follows, shares and tag taps reach the owning screen only as Messages sent here. It
     * must be non-null before the first tap, because every one of those paths calls sendMessage on
     * it without a check.
     */
    private Handler handler;
    /**
     * One params object shared by every tag view added to a row's flowLayout. It is built once in
     * the constructor, so getView does no dp conversion per tag.
     */
    private ViewGroup.MarginLayoutParams lp;
    /**
     * Universal Image Loader singleton. getView calls displayImage on every bind, with
     * LordavexApplication.options for post images and options_head for avatars.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * handler must be non-null, since every like, follow, share and tag tap ends in sendMessage on
     * it. list must be non-null too, because getCount calls size() on it as soon as the adapter is
     * attached to a list.
     */
    public HotQiQuAdapter(Activity myActivity, List<HOME_PAGE> list, Handler handler) {
        super();
        this.myActivity = myActivity;
        this.list = list;
        this.handler = handler;

        // The inflater and resources are fetched once here instead of on every getView call. Both
        // stay tied to myActivity for the adapter's lifetime.
        this.inflater = LayoutInflater.from(myActivity);
        this.res = myActivity.getResources();

        // ranHeight is 20dp converted to pixels and becomes the fixed height of every tag view.
        // For example, if dp2px returns 60 for 20, each tag is 60 px tall whatever its text.
        int ranHeight = DensityUtils.dp2px(myActivity, 20);
        lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ranHeight);// 前面是宽后面是高
        // setMargins takes left, top, right and bottom, so each tag gets 5dp on both sides and 3dp
        // above and below. Two tags side by side therefore sit 10dp apart, as the margins add.
        lp.setMargins(DensityUtils.dp2px(myActivity, 5), DensityUtils.dp2px(myActivity, 3),
                DensityUtils.dp2px(myActivity, 5), DensityUtils.dp2px(myActivity, 3));
    }

    /**
     * Ten types: one per layout home_page_list_item1..item9, plus type 9 for item0 rows with ten
     * or more images. The recycler keeps a separate pool per type, so this count has to cover
     * every non-negative type getItemViewType returns.
     */
    @Override
    public int getViewTypeCount() {
        // If a layout is added or removed, this count, the mapping in getItemViewType and the
        // three switches in getView must all change together. A type at or above the count would
        // be outside the pools the list allocated.
        return 10;
    }

    /**
     * Type is image count minus one: one image is type 0 (item1 layout), nine images is type 8
     * (item9 layout). Zero images gives -1 and ten or more gives 9, and getView sends both of
     * those to the default branch. imgsStr must not be null.
     */
    @Override
    public int getItemViewType(int position) {
        // Only the image count decides the layout; content, tags and the other fields play no
        // part. imgsStr is read as a public field, not through a getter, so it must be set on each
        // HOME_PAGE before the adapter sees it.
        int count = list.get(position).imgsStr.length;
        // Example: four URLs give 3, which maps to home_page_list_item4, and twelve URLs give 9,
        // which maps to item0. A result of -1 equals Adapter.IGNORE_ITEM_VIEW_TYPE, so the list
        // keeps no pool for those rows.
        return count > 9 ? 9 : count - 1;
    }

    @Override
    public int getCount() {
        // One row per post. An empty list shows no rows, and getView is never called for it.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the HOME_PAGE object itself, with no copy. position must lie in 0..getCount()-1,
        // or List.get throws IndexOutOfBoundsException.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id. Ids therefore shift whenever a post is inserted or
        // removed above a row.
        return position;
    }

    /**
     * Works in three passes over the same type value: get a view and holder (new or from the tag),
     * then bind fields for that type. Only the holder variable that matches the type is non-null
     * afterwards, so each binding case must use its own holder and no other.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // homePage is final, so every listener created below captures this row's post. When the
        // row is recycled, the next bind replaces those listeners with ones that capture the new
        // post; a stale listener cannot survive a rebind.
        final HOME_PAGE homePage = list.get(position);

        // Ten holder slots, all null at first. Exactly one is assigned in whichever switch runs
        // next, chosen by type.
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

        // Computed once and shared by all three switches, so inflation, tag lookup and binding
        // always agree on the layout for this position.
        int type = getItemViewType(position);
        // A null convertView means there is nothing to recycle. The branch inflates the layout for
        // this type, builds its holder (which binds all view fields once) and stores it as the
        // view's tag, so later reuse skips the id lookups.
        if (convertView == null) {
            switch (type) {
                case 0:
                    // Case n inflates home_page_list_item(n+1): type 0 is item1, type 1 is item2,
                    // and so on up to type 8 and item9. The holder class follows the same
                    // numbering as the layout.
                    convertView = inflater.inflate(R.layout.home_page_list_item1, null);
                    holder1 = new ViewHolder1(convertView);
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
                    // Default covers type 9 (ten or more images) and type -1 (no images). Both
                    // share item0 and ViewHolder0, so one layout serves two quite different posts.
                    convertView = inflater.inflate(R.layout.home_page_list_item0, null);
                    holder0 = new ViewHolder0(convertView);
                    convertView.setTag(holder0);
                    break;
            }
        } else {
            // On the reuse path, the tag is cast to the holder class for this type. This relies on
            // ListView handing back only views built for the same type. That holds because each
            // non-negative type has its own pool within getViewTypeCount; any mismatch would throw
            // ClassCastException here.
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
                    // A recycled view that reaches default can only be a type-9 row. Type -1 rows
                    // have no pool, so they always arrive with a null convertView and take the
                    // inflate path.
                    holder0 = (ViewHolder0) convertView.getTag();
                    break;
            }
        }
        // Binding pass. Each case runs the same steps on its layout: post images and taps on them,
        // container height, avatar, name, time, follow state, like state, content, counts, then
        // the action listeners. Everything is set on every bind, because a recycled view still
        // shows the previous post until overwritten.
        switch (type) {
            case 0: {
                if (homePage.imgsStr.length > 0) {
                    // The single URL goes into ivImg1 with the shared post-image options, the same
                    // options used for every post image in the other cases.
                    imageLoader.displayImage(homePage.imgsStr[0], holder1.ivImg1, LordavexApplication.options);
                }
                // The height for the one-image container is (screen width − 30dp) ×
                // 0.6550724637681159, truncated to int. With getWidth 1080 and dp2px(30) returning
                // 90, that is 990 × 0.655… = 648.5, stored as 648.
                int width = (int) ((ScreenUtils.getWidth() - DensityUtils.dp2px(myActivity, 30)) * 0.6550724637681159);
                // That value is handed to DynamicSizeUtils.setHeight for linearContent. It is
                // recomputed on every bind rather than cached, so it tracks whatever
                // ScreenUtils.getWidth returns at the time.
                DynamicSizeUtils.setHeight(myActivity, holder1.linearContent, width);
                // A tap opens PhotoActivity with the whole imgsStr array and starting index 0,
                // plus the literal "2", request code 1000 and the post's dest_id. The array is
                // passed, not the single URL, so the viewer receives every image the post has.
                holder1.ivImg1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 0, homePage.getDest_id());
                    }
                });
                // The avatar uses options_head rather than the post-image options. The avatar,
                // name and time are set unconditionally, with no empty-value branch.
                imageLoader.displayImage(homePage.getIcon(), holder1.ivIcon, LordavexApplication.options_head);
                holder1.tvUserName.setText(homePage.getUser_name());
                // timeFormat is read as a public field. The text shown is whatever was stored
                // there before the adapter ran.
                holder1.tvCreateTime.setText(homePage.timeFormat);

                // There are three follow states. "1" shows icon _8, light gray text and 已关注; "0"
                // shows icon _9, action_bar colour and 关注; any other value hides both views. Both
                // visible branches set VISIBLE explicitly, so a recycled row that the third branch
                // had hidden shows again.
                if (homePage.getIs_concern().equals("1")) {
                    holder1.ivIsConcern.setVisibility(View.VISIBLE);
                    holder1.tvIsConcern.setVisibility(View.VISIBLE);
                    holder1.ivIsConcern.setImageResource(R.drawable.appicon20160627_8);
                    holder1.tvIsConcern.setTextColor(res.getColor(R.color.text_color_light_gray_1));
                    holder1.tvIsConcern.setText("已关注");
                } else if (homePage.getIs_concern().equals("0")) {
                    holder1.ivIsConcern.setVisibility(View.VISIBLE);
                    holder1.tvIsConcern.setVisibility(View.VISIBLE);
                    holder1.ivIsConcern.setImageResource(R.drawable.appicon20160627_9);
                    holder1.tvIsConcern.setTextColor(res.getColor(R.color.action_bar));
                    holder1.tvIsConcern.setText("关注");
                } else {
                    holder1.ivIsConcern.setVisibility(View.GONE);
                    holder1.tvIsConcern.setVisibility(View.GONE);
                }

                // Only "1" counts as liked and gets icon _6 with an action_bar-coloured count.
                // Every other value, "0" included, gets icon _3 and gray_color. The icon and
                // colour are always set together, so a recycled row never mixes two posts' like
                // states.
                if (homePage.getIs_favour().equals("1")) {
                    holder1.ivIsFavour.setImageResource(R.drawable.appicon20160627_6);
                    holder1.tvFavourCount.setTextColor(res.getColor(R.color.action_bar));
                } else {
                    holder1.ivIsFavour.setImageResource(R.drawable.appicon20160627_3);
                    holder1.tvFavourCount.setTextColor(res.getColor(R.color.gray_color));
                }

                // Content longer than 100 characters is cut to its first 100 and followed by a
                // coloured "  ......全文" suffix. For example, a 150-character post shows 100
                // characters plus the suffix, while a post of exactly 100 shows unchanged with no
                // suffix.
                if (homePage.getContent().length() > 100) {
                    // setText runs before append, so the text starts fresh on each bind. Appending
                    // onto a recycled row without it would stack the new content after the old
                    // post's content.
                    holder1.tvContent.setText(homePage.getContent().substring(0, 100));
                    String fullText = "  ......全文";
                    SpannableString spanFullText = new SpannableString(fullText);
                    // The span runs from 0 to the suffix length and covers only the suffix, in
                    // text_color_aite. The first 100 characters keep the TextView's own colour.
                    spanFullText.setSpan(new ForegroundColorSpan(res.getColor(R.color.text_color_aite)), 0, fullText.length(),
                            SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder1.tvContent.append(spanFullText);
                } else {
                    holder1.tvContent.setText(homePage.getContent());
                }

                // A zero count shows the fixed label 点赞 instead of a number. Any other value,
                // negative included, is shown as digits through string concatenation.
                if (homePage.getFavour_count() == 0) {
                    holder1.tvFavourCount.setText("点赞");
                } else {
                    holder1.tvFavourCount.setText("" + homePage.getFavour_count());
                }

                // Same rule for comments: zero shows the label 评论, and any other count is shown as
                // its decimal digits.
                if (homePage.getComment_count() == 0) {
                    holder1.tvCommentCount.setText("评论");
                } else {
                    holder1.tvCommentCount.setText("" + homePage.getComment_count());
                }
                // Tapping the content opens NoteDetailActivity2 for this msg_id with a last
                // argument of 0. The comment button further down opens the same screen for the
                // same post with 1.
                holder1.tvContent.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NoteDetailActivity2.startActivityForResult(myActivity, 1000, homePage.getMsg_id(), 0);
                    }
                });
                // The avatar and the linearClick area follow one rule. The signed-in user's own
                // post opens MyPublishActivity; another user's post opens PersonalHomepageActivity
                // for that user_id. The test is String.equals against SESSION uid, so an id
                // formatted differently from uid counts as another user.
                holder1.ivIcon.setOnClickListener(new OnClickListener() {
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
                // Without a session, a like tap opens SignInNewActivity. Otherwise praiseHandler
                // sends msg_id and position with what set to the parsed is_favour, so the receiver
                // gets 1 for an already-liked post and 0 for one not yet liked. A non-numeric
                // is_favour makes parseInt throw NumberFormatException inside the click.
                holder1.linearFavour.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            praiseHandler(homePage.getMsg_id(), Integer.parseInt(homePage.getIs_favour()), position);
                        }
                    }
                });
                // A follow tap has the same sign-in gate. "0" sends what 2 and any other value
                // sends 3, with user_id parsed to int and sent as leader. That includes values for
                // which the row hid the follow views. A non-numeric user_id, or one outside int
                // range, makes parseInt throw.
                holder1.linearConcern.setOnClickListener(new OnClickListener() {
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
                // The comment tap needs a session, unlike the content tap above. It then opens the
                // detail screen with 1 rather than 0.
                holder1.linearComment.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            NoteDetailActivity2.startActivityForResult(myActivity, 1000, homePage.getMsg_id(), 1);
                        }
                    }
                });
                // Sharing needs no session. Only the list position is sent, later filed under the
                // key index with what 4, so the receiver looks the post up by that position in its
                // own list.
                holder1.linearShare.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareHandler(position);
                    }
                });
                // Tags from the previous bind are removed first. Without this, a recycled row
                // would pile up the tags of every post it ever showed.
                holder1.flowLayout.removeAllViews();
                // getTag_list() is called on each loop test and each get, so it must be non-null
                // even for a post with no tags. An empty list adds nothing and leaves flowLayout
                // empty.
                for (int i = 0; i < homePage.getTag_list().size(); i++) {
                    final HOME_PAGE.TagBean tagBean = homePage.getTag_list().get(i);
                    // Each tag gets its own inflated view. Its click sends the tag's id and name
                    // through LaberHandler with what 6.
                    View labeFlowItem = inflater.inflate(R.layout.view_home_page_laber, null);
                    TextView text_item = (TextView) labeFlowItem.findViewById(R.id.text_item);
                    text_item.setText(tagBean.getTagName());
                    labeFlowItem.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LaberHandler(tagBean.getTagId(), tagBean.getTagName());
                        }
                    });
                    // Every tag is added with the shared lp, so each one is 20dp tall with the 5dp
                    // and 3dp margins from the constructor.
                    holder1.flowLayout.addView(labeFlowItem, lp);
                }
                holder1.tvDest.setVisibility(View.GONE);
                holder1.flowLayout.setVisibility(View.GONE);
                // "1".equals is written with the literal first, so a null is_community_admin hides
                // the badge instead of throwing. Only the exact string "1" shows it.
                holder1.ivCommunityAdmin.setVisibility("1".equals(homePage.getIs_community_admin()) ? View.VISIBLE : View.GONE);
                break;
            }
            case 1: {
                // Type 1 means exactly two URLs, so indexes 0 and 1 exist without a length check.
                // Each goes into its own ImageView slot.
                imageLoader.displayImage(homePage.imgsStr[0], holder2.ivImg1, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[1], holder2.ivImg2, LordavexApplication.options);
                // The two-image height is (screen − 40dp) / 3 in integer pixels. With getWidth
                // 1000 and dp2px(40) returning 120, (1000 − 120) / 3 = 293, and the remainder of 1
                // is dropped.
                int width = (ScreenUtils.getWidth() - DensityUtils.dp2px(myActivity, 40)) / 3;
                DynamicSizeUtils.setHeight(myActivity, holder2.linearContent, width);

                // As in the one-image case, each image tap passes the full array. Only the
                // starting index changes, and it equals the slot number minus one.
                holder2.ivImg1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 0, homePage.getDest_id());
                    }
                });
                // The second image opens the viewer at index 1, so the viewer starts on the image
                // that was tapped rather than the first.
                holder2.ivImg2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 1, homePage.getDest_id());
                    }
                });
                // The avatar, name and time bind the same way in every layout. This block is
                // independent of the image count.
                imageLoader.displayImage(homePage.getIcon(), holder2.ivIcon, LordavexApplication.options_head);
                holder2.tvUserName.setText(homePage.getUser_name());
                holder2.tvCreateTime.setText(homePage.timeFormat);

                // The follow block sets both visibility and content in each visible branch, so a
                // row that last showed a hidden follow state is restored whenever the state is "1"
                // or "0".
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

                // The like icon and the count's colour change together. The count text itself is
                // set further down, after the content.
                if (homePage.getIs_favour().equals("1")) {
                    holder2.ivIsFavour.setImageResource(R.drawable.appicon20160627_6);
                    holder2.tvFavourCount.setTextColor(res.getColor(R.color.action_bar));
                } else {
                    holder2.ivIsFavour.setImageResource(R.drawable.appicon20160627_3);
                    holder2.tvFavourCount.setTextColor(res.getColor(R.color.gray_color));
                }

                // The 100-character cut works on String indexes. Content of 101 characters or more
                // shows exactly 100 of them before the suffix.
                if (homePage.getContent().length() > 100) {
                    holder2.tvContent.setText(homePage.getContent().substring(0, 100));
                    String fullText = "  ......全文";
                    SpannableString spanFullText = new SpannableString(fullText);
                    spanFullText.setSpan(new ForegroundColorSpan(res.getColor(R.color.text_color_aite)), 0, fullText.length(),
                            SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder2.tvContent.append(spanFullText);
                } else {
                    holder2.tvContent.setText(homePage.getContent());
                }

                // The like count label is set after its colour, so the colour chosen above applies
                // to either the label or the digits.
                if (homePage.getFavour_count() == 0) {
                    holder2.tvFavourCount.setText("点赞");
                } else {
                    holder2.tvFavourCount.setText("" + homePage.getFavour_count());
                }

                if (homePage.getComment_count() == 0) {
                    holder2.tvCommentCount.setText("评论");
                } else {
                    holder2.tvCommentCount.setText("" + homePage.getComment_count());
                }
                // The content tap is not gated by a session check; only the comment, like and
                // follow taps require one.
                holder2.tvContent.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NoteDetailActivity2.startActivityForResult(myActivity, 1000, homePage.getMsg_id(), 0);
                    }
                });
                holder2.ivIcon.setOnClickListener(new OnClickListener() {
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
                // The header area repeats the avatar's destination logic, so tapping either one
                // leads to the same profile screen.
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
                // The like message carries position, so the receiver can find and update the same
                // list item once the request completes.
                holder2.linearFavour.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            praiseHandler(homePage.getMsg_id(), Integer.parseInt(homePage.getIs_favour()), position);
                        }
                    }
                });
                // The follow action is chosen by the is_concern value at the moment of the tap.
                // Because homePage is captured, a value changed on that object before the tap is
                // what gets sent.
                holder2.linearConcern.setOnClickListener(new OnClickListener() {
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
                // The session check runs at tap time, not bind time. A user who signs in after the
                // row was drawn can comment without any rebind.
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
                // The share message carries only the position, not the post object; the receiver
                // resolves it against its own list.
                holder2.linearShare.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareHandler(position);
                    }
                });

                // Unlike the one-image case, this case adds no tag views to flowLayout; it only
                // hides it along with tvDest.
                holder2.tvDest.setVisibility(View.GONE);
                holder2.flowLayout.setVisibility(View.GONE);
                holder2.ivCommunityAdmin.setVisibility("1".equals(homePage.getIs_community_admin()) ? View.VISIBLE : View.GONE);
                break;
            }
            case 2: {
                // Three URLs, indexes 0 to 2, load into ivImg1 to ivImg3 in order.
                imageLoader.displayImage(homePage.imgsStr[0], holder3.ivImg1, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[1], holder3.ivImg2, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[2], holder3.ivImg3, LordavexApplication.options);

                // The three-image height is (screen − 35dp) × 0.6594202898550725. With getWidth
                // 1080 and dp2px(35) returning 105, 975 × 0.659… = 642.9, cast down to 642.
                int width = (int) ((ScreenUtils.getWidth() - DensityUtils.dp2px(myActivity, 35)) * 0.6594202898550725);
                DynamicSizeUtils.setHeight(myActivity, holder3.linearContent, width);

                holder3.ivImg1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 0, homePage.getDest_id());
                    }
                });
                holder3.ivImg2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 1, homePage.getDest_id());
                    }
                });
                // The third image opens at index 2, matching its position in imgsStr.
                holder3.ivImg3.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 2, homePage.getDest_id());
                    }
                });
                imageLoader.displayImage(homePage.getIcon(), holder3.ivIcon, LordavexApplication.options_head);
                holder3.tvUserName.setText(homePage.getUser_name());
                holder3.tvCreateTime.setText(homePage.timeFormat);

                // The third follow branch hides the views without touching their text or icon.
                // Those keep old values until a later bind takes a visible branch and overwrites
                // them.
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

                // Posts of 100 characters or fewer skip the span and show their whole content with
                // setText.
                if (homePage.getContent().length() > 100) {
                    holder3.tvContent.setText(homePage.getContent().substring(0, 100));
                    String fullText = "  ......全文";
                    SpannableString spanFullText = new SpannableString(fullText);
                    spanFullText.setSpan(new ForegroundColorSpan(res.getColor(R.color.text_color_aite)), 0, fullText.length(),
                            SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder3.tvContent.append(spanFullText);
                } else {
                    holder3.tvContent.setText(homePage.getContent());
                }

                if (homePage.getFavour_count() == 0) {
                    holder3.tvFavourCount.setText("点赞");
                } else {
                    holder3.tvFavourCount.setText("" + homePage.getFavour_count());
                }

                if (homePage.getComment_count() == 0) {
                    holder3.tvCommentCount.setText("评论");
                } else {
                    holder3.tvCommentCount.setText("" + homePage.getComment_count());
                }
                // The content and comment buttons both pass this row's msg_id, captured when the
                // row was bound.
                holder3.tvContent.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                // The like message's what comes from is_favour at the moment of the tap. The icon
                // chosen above may already be out of date if the post object changed after
                // binding.
                holder3.linearFavour.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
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
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            NoteDetailActivity2.startActivityForResult(myActivity, 1000, homePage.getMsg_id(), 1);
                        }
                    }
                });
                // Share is bound last in this case, as in the two earlier cases. The order only
                // matters for reading, since each listener goes on a different view.
                holder3.linearShare.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareHandler(position);
                    }
                });
                holder3.tvDest.setVisibility(View.GONE);
                holder3.flowLayout.setVisibility(View.GONE);
                holder3.ivCommunityAdmin.setVisibility("1".equals(homePage.getIs_community_admin()) ? View.VISIBLE : View.GONE);
                break;
            }
            case 3: {
                // Four URLs, indexes 0 to 3, one per ImageView.
                imageLoader.displayImage(homePage.imgsStr[0], holder4.ivImg1, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[1], holder4.ivImg2, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[2], holder4.ivImg3, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[3], holder4.ivImg4, LordavexApplication.options);

                // The four-image height is (screen − 35dp) × 0.744927536231884. With getWidth 1080
                // and dp2px(35) returning 105, 975 × 0.7449… = 726.3, stored as 726.
                int width = (int) ((ScreenUtils.getWidth() - DensityUtils.dp2px(myActivity, 35)) * 0.744927536231884);
                DynamicSizeUtils.setHeight(myActivity, holder4.linearContent, width);

                holder4.ivImg1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 0, homePage.getDest_id());
                    }
                });
                holder4.ivImg2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 1, homePage.getDest_id());
                    }
                });
                holder4.ivImg3.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 2, homePage.getDest_id());
                    }
                });
                // The fourth image opens at index 3.
                holder4.ivImg4.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 3, homePage.getDest_id());
                    }
                });
                imageLoader.displayImage(homePage.getIcon(), holder4.ivIcon, LordavexApplication.options_head);
                holder4.tvUserName.setText(homePage.getUser_name());
                holder4.tvCreateTime.setText(homePage.timeFormat);

                // The follow colours come from resources at each bind, through res.getColor,
                // rather than from cached ints.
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

                // The suffix is a fresh SpannableString on each bind, so no span object is shared
                // between rows.
                if (homePage.getContent().length() > 100) {
                    holder4.tvContent.setText(homePage.getContent().substring(0, 100));
                    String fullText = "  ......全文";
                    SpannableString spanFullText = new SpannableString(fullText);
                    spanFullText.setSpan(new ForegroundColorSpan(res.getColor(R.color.text_color_aite)), 0, fullText.length(),
                            SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder4.tvContent.append(spanFullText);
                } else {
                    holder4.tvContent.setText(homePage.getContent());
                }

                if (homePage.getFavour_count() == 0) {
                    holder4.tvFavourCount.setText("点赞");
                } else {
                    holder4.tvFavourCount.setText("" + homePage.getFavour_count());
                }

                if (homePage.getComment_count() == 0) {
                    holder4.tvCommentCount.setText("评论");
                } else {
                    holder4.tvCommentCount.setText("" + homePage.getComment_count());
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
                // Like taps send the post's own msg_id, not the list position alone, so the
                // receiver can address the server-side post directly.
                holder4.linearFavour.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            praiseHandler(homePage.getMsg_id(), Integer.parseInt(homePage.getIs_favour()), position);
                        }
                    }
                });
                // When the follow views are hidden (is_concern neither "1" nor "0"), a tap on
                // linearConcern still sends what 3, because only "0" selects 2.
                holder4.linearConcern.setOnClickListener(new OnClickListener() {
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
                // Share here sends the position captured from this getView call.
                holder4.linearShare.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareHandler(position);
                    }
                });
                holder4.tvDest.setVisibility(View.GONE);
                holder4.flowLayout.setVisibility(View.GONE);
                holder4.ivCommunityAdmin.setVisibility("1".equals(homePage.getIs_community_admin()) ? View.VISIBLE : View.GONE);
                break;
            }
            case 4: {
                // Five URLs, indexes 0 to 4.
                imageLoader.displayImage(homePage.imgsStr[0], holder5.ivImg1, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[1], holder5.ivImg2, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[2], holder5.ivImg3, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[3], holder5.ivImg4, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[4], holder5.ivImg5, LordavexApplication.options);

                // One value serves both linearContent and linearContent2. With getWidth 1080 and
                // dp2px(40) returning 120, each gets (1080 − 120) / 3 = 320.
                int width = (ScreenUtils.getWidth() - DensityUtils.dp2px(myActivity, 40)) / 3;
                DynamicSizeUtils.setHeight(myActivity, holder5.linearContent, width);
                // The second container gets the same height as the first, since both hold
                // equal-sized images.
                DynamicSizeUtils.setHeight(myActivity, holder5.linearContent2, width);

                holder5.ivImg1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 0, homePage.getDest_id());
                    }
                });
                holder5.ivImg2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 1, homePage.getDest_id());
                    }
                });
                holder5.ivImg3.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 2, homePage.getDest_id());
                    }
                });
                holder5.ivImg4.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 3, homePage.getDest_id());
                    }
                });
                // The fifth image opens at index 4.
                holder5.ivImg5.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 4, homePage.getDest_id());
                    }
                });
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

                // The truncation rule is identical across layouts, so the cut point does not
                // depend on how many images sit above the text.
                if (homePage.getContent().length() > 100) {
                    holder5.tvContent.setText(homePage.getContent().substring(0, 100));
                    String fullText = "  ......全文";
                    SpannableString spanFullText = new SpannableString(fullText);
                    spanFullText.setSpan(new ForegroundColorSpan(res.getColor(R.color.text_color_aite)), 0, fullText.length(),
                            SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder5.tvContent.append(spanFullText);
                } else {
                    holder5.tvContent.setText(homePage.getContent());
                }

                if (homePage.getFavour_count() == 0) {
                    holder5.tvFavourCount.setText("点赞");
                } else {
                    holder5.tvFavourCount.setText("" + homePage.getFavour_count());
                }

                if (homePage.getComment_count() == 0) {
                    holder5.tvCommentCount.setText("评论");
                } else {
                    holder5.tvCommentCount.setText("" + homePage.getComment_count());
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
                // Like tap: sign-in gate first, then a Message built from this row's msg_id and
                // position.
                holder5.linearFavour.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            praiseHandler(homePage.getMsg_id(), Integer.parseInt(homePage.getIs_favour()), position);
                        }
                    }
                });
                // In this case the share listener is assigned before the follow and comment
                // listeners. Each goes on a separate view, so the order has no effect on
                // behaviour.
                holder5.linearShare.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareHandler(position);
                    }
                });
                // Follow tap: the parsed author id is sent as leader, so an author id that parses
                // to the same int as another user's would reach the same receiver logic.
                holder5.linearConcern.setOnClickListener(new OnClickListener() {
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
                holder5.tvDest.setVisibility(View.GONE);
                holder5.flowLayout.setVisibility(View.GONE);
                holder5.ivCommunityAdmin.setVisibility("1".equals(homePage.getIs_community_admin()) ? View.VISIBLE : View.GONE);
                break;
            }
            case 5: {
                // Six URLs, indexes 0 to 5.
                imageLoader.displayImage(homePage.imgsStr[0], holder6.ivImg1, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[1], holder6.ivImg2, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[2], holder6.ivImg3, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[3], holder6.ivImg4, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[4], holder6.ivImg5, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[5], holder6.ivImg6, LordavexApplication.options);

                // The sizing matches the five-image case: both containers get (screen − 40dp) / 3,
                // for example 320 each when getWidth is 1080 and dp2px(40) is 120.
                int width = (ScreenUtils.getWidth() - DensityUtils.dp2px(myActivity, 40)) / 3;
                DynamicSizeUtils.setHeight(myActivity, holder6.linearContent, width);
                DynamicSizeUtils.setHeight(myActivity, holder6.linearContent2, width);

                holder6.ivImg1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 0, homePage.getDest_id());
                    }
                });
                holder6.ivImg2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 1, homePage.getDest_id());
                    }
                });
                holder6.ivImg3.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 2, homePage.getDest_id());
                    }
                });
                holder6.ivImg4.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 3, homePage.getDest_id());
                    }
                });
                holder6.ivImg5.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 4, homePage.getDest_id());
                    }
                });
                // The sixth image opens at index 5.
                holder6.ivImg6.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 5, homePage.getDest_id());
                    }
                });
                imageLoader.displayImage(homePage.getIcon(), holder6.ivIcon, LordavexApplication.options_head);
                holder6.tvUserName.setText(homePage.getUser_name());
                holder6.tvCreateTime.setText(homePage.timeFormat);

                // The follow rendering is repeated per layout. A change to the icons or colours
                // must be made in every case and in default to stay consistent.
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

                // A post with a null content would fail at length(), so content must be set, even
                // if empty, for every post in the list.
                if (homePage.getContent().length() > 100) {
                    holder6.tvContent.setText(homePage.getContent().substring(0, 100));
                    String fullText = "  ......全文";
                    SpannableString spanFullText = new SpannableString(fullText);
                    spanFullText.setSpan(new ForegroundColorSpan(res.getColor(R.color.text_color_aite)), 0, fullText.length(),
                            SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder6.tvContent.append(spanFullText);
                } else {
                    holder6.tvContent.setText(homePage.getContent());
                }

                if (homePage.getFavour_count() == 0) {
                    holder6.tvFavourCount.setText("点赞");
                } else {
                    holder6.tvFavourCount.setText("" + homePage.getFavour_count());
                }

                if (homePage.getComment_count() == 0) {
                    holder6.tvCommentCount.setText("评论");
                } else {
                    holder6.tvCommentCount.setText("" + homePage.getComment_count());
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
                // The like tap posts to the handler and returns at once. Nothing on this row
                // changes until the receiver updates the list and the row is bound again.
                holder6.linearFavour.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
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
                // Share in the six-image layout behaves exactly as in the others: what 4 plus the
                // position.
                holder6.linearShare.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareHandler(position);
                    }
                });
                holder6.tvDest.setVisibility(View.GONE);
                holder6.flowLayout.setVisibility(View.GONE);
                holder6.ivCommunityAdmin.setVisibility("1".equals(homePage.getIs_community_admin()) ? View.VISIBLE : View.GONE);
                break;
            }
            case 6: {
                // Seven URLs, indexes 0 to 6.
                imageLoader.displayImage(homePage.imgsStr[0], holder7.ivImg1, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[1], holder7.ivImg2, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[2], holder7.ivImg3, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[3], holder7.ivImg4, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[4], holder7.ivImg5, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[5], holder7.ivImg6, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[6], holder7.ivImg7, LordavexApplication.options);

                // The first container uses the three-image ratio. With getWidth 1080 and dp2px(35)
                // returning 105, it gets 642, the same as the three-image row.
                int width1 = (int) ((ScreenUtils.getWidth() - DensityUtils.dp2px(myActivity, 35)) * 0.6594202898550725);
                DynamicSizeUtils.setHeight(myActivity, holder7.linearContent, width1);

                // The second container uses (screen − 45dp) / 4. With getWidth 1080 and dp2px(45)
                // returning 135, 945 / 4 = 236 after integer division.
                int width2 = (ScreenUtils.getWidth() - DensityUtils.dp2px(myActivity, 45)) / 4;
                DynamicSizeUtils.setHeight(myActivity, holder7.linearContent2, width2);

                holder7.ivImg1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 0, homePage.getDest_id());
                    }
                });
                holder7.ivImg2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 1, homePage.getDest_id());
                    }
                });
                holder7.ivImg3.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 2, homePage.getDest_id());
                    }
                });
                holder7.ivImg4.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 3, homePage.getDest_id());
                    }
                });
                holder7.ivImg5.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 4, homePage.getDest_id());
                    }
                });
                holder7.ivImg6.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 5, homePage.getDest_id());
                    }
                });
                // The seventh image opens at index 6.
                holder7.ivImg7.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 6, homePage.getDest_id());
                    }
                });

                imageLoader.displayImage(homePage.getIcon(), holder7.ivIcon, LordavexApplication.options_head);
                holder7.tvUserName.setText(homePage.getUser_name());
                holder7.tvCreateTime.setText(homePage.timeFormat);

                // Same three-way follow rule. Any is_concern other than "1" or "0" hides both
                // follow views.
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

                // The suffix colour comes from text_color_aite, a different resource from the
                // follow and like colours.
                if (homePage.getContent().length() > 100) {
                    holder7.tvContent.setText(homePage.getContent().substring(0, 100));
                    String fullText = "  ......全文";
                    SpannableString spanFullText = new SpannableString(fullText);
                    spanFullText.setSpan(new ForegroundColorSpan(res.getColor(R.color.text_color_aite)), 0, fullText.length(),
                            SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder7.tvContent.append(spanFullText);
                } else {
                    holder7.tvContent.setText(homePage.getContent());
                }

                if (homePage.getFavour_count() == 0) {
                    holder7.tvFavourCount.setText("点赞");
                } else {
                    holder7.tvFavourCount.setText("" + homePage.getFavour_count());
                }

                if (homePage.getComment_count() == 0) {
                    holder7.tvCommentCount.setText("评论");
                } else {
                    holder7.tvCommentCount.setText("" + homePage.getComment_count());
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
                // Like taps here behave the same as in the smaller layouts; the image count has no
                // effect on the message sent.
                holder7.linearFavour.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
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
                // Share sends only the position and no post data.
                holder7.linearShare.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareHandler(position);
                    }
                });
                holder7.tvDest.setVisibility(View.GONE);
                holder7.flowLayout.setVisibility(View.GONE);
                holder7.ivCommunityAdmin.setVisibility("1".equals(homePage.getIs_community_admin()) ? View.VISIBLE : View.GONE);
                break;
            }
            case 7: {
                // Eight URLs, indexes 0 to 7.
                imageLoader.displayImage(homePage.imgsStr[0], holder8.ivImg1, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[1], holder8.ivImg2, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[2], holder8.ivImg3, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[3], holder8.ivImg4, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[4], holder8.ivImg5, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[5], holder8.ivImg6, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[6], holder8.ivImg7, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[7], holder8.ivImg8, LordavexApplication.options);

                // The first container uses the four-image ratio. With getWidth 1080 and dp2px(35)
                // returning 105, it gets 726.
                int width1 = (int) ((ScreenUtils.getWidth() - DensityUtils.dp2px(myActivity, 35)) * 0.744927536231884);
                DynamicSizeUtils.setHeight(myActivity, holder8.linearContent, width1);

                // One quarter-width value is shared by the second and third containers. With
                // getWidth 1080 and dp2px(45) returning 135, each gets 236.
                int width2 = (ScreenUtils.getWidth() - DensityUtils.dp2px(myActivity, 45)) / 4;
                DynamicSizeUtils.setHeight(myActivity, holder8.linearContent2, width2);
                DynamicSizeUtils.setHeight(myActivity, holder8.linearContent3, width2);

                holder8.ivImg1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 0, homePage.getDest_id());
                    }
                });
                holder8.ivImg2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 1, homePage.getDest_id());
                    }
                });
                holder8.ivImg3.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 2, homePage.getDest_id());
                    }
                });
                holder8.ivImg4.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 3, homePage.getDest_id());
                    }
                });
                holder8.ivImg5.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 4, homePage.getDest_id());
                    }
                });
                holder8.ivImg6.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 5, homePage.getDest_id());
                    }
                });
                holder8.ivImg7.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 6, homePage.getDest_id());
                    }
                });
                // The eighth image opens at index 7.
                holder8.ivImg8.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 7, homePage.getDest_id());
                    }
                });

                imageLoader.displayImage(homePage.getIcon(), holder8.ivIcon, LordavexApplication.options_head);
                holder8.tvUserName.setText(homePage.getUser_name());
                holder8.tvCreateTime.setText(homePage.timeFormat);

                // Even in the largest layouts, follow state is set on every bind, because these
                // rows recycle within their own type pool.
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

                // The cut applies regardless of the TextView's line limits. Only the character
                // count decides whether the suffix appears.
                if (homePage.getContent().length() > 100) {
                    holder8.tvContent.setText(homePage.getContent().substring(0, 100));
                    String fullText = "  ......全文";
                    SpannableString spanFullText = new SpannableString(fullText);
                    spanFullText.setSpan(new ForegroundColorSpan(res.getColor(R.color.text_color_aite)), 0, fullText.length(),
                            SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder8.tvContent.append(spanFullText);
                } else {
                    holder8.tvContent.setText(homePage.getContent());
                }

                if (homePage.getFavour_count() == 0) {
                    holder8.tvFavourCount.setText("点赞");
                } else {
                    holder8.tvFavourCount.setText("" + homePage.getFavour_count());
                }

                if (homePage.getComment_count() == 0) {
                    holder8.tvCommentCount.setText("评论");
                } else {
                    holder8.tvCommentCount.setText("" + homePage.getComment_count());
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
                // The like message's position is this getView position. It is only correct while
                // the list order is unchanged.
                holder8.linearFavour.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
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
                // Share for eight images, identical to the other cases.
                holder8.linearShare.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareHandler(position);
                    }
                });
                holder8.tvDest.setVisibility(View.GONE);
                holder8.flowLayout.setVisibility(View.GONE);
                holder8.ivCommunityAdmin.setVisibility("1".equals(homePage.getIs_community_admin()) ? View.VISIBLE : View.GONE);
                break;
            }
            case 8: {
                // Nine URLs, indexes 0 to 8, fill every slot of the largest fixed layout.
                imageLoader.displayImage(homePage.imgsStr[0], holder9.ivImg1, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[1], holder9.ivImg2, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[2], holder9.ivImg3, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[3], holder9.ivImg4, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[4], holder9.ivImg5, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[5], holder9.ivImg6, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[6], holder9.ivImg7, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[7], holder9.ivImg8, LordavexApplication.options);
                imageLoader.displayImage(homePage.imgsStr[8], holder9.ivImg9, LordavexApplication.options);

                // All three containers get the same (screen − 40dp) / 3 value. For example, 320
                // each when getWidth is 1080 and dp2px(40) is 120.
                int width = (ScreenUtils.getWidth() - DensityUtils.dp2px(myActivity, 40)) / 3;
                DynamicSizeUtils.setHeight(myActivity, holder9.linearContent, width);
                DynamicSizeUtils.setHeight(myActivity, holder9.linearContent2, width);
                DynamicSizeUtils.setHeight(myActivity, holder9.linearContent3, width);

                holder9.ivImg1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 0, homePage.getDest_id());
                    }
                });
                holder9.ivImg2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 1, homePage.getDest_id());
                    }
                });
                holder9.ivImg3.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 2, homePage.getDest_id());
                    }
                });
                holder9.ivImg4.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 3, homePage.getDest_id());
                    }
                });
                holder9.ivImg5.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 4, homePage.getDest_id());
                    }
                });
                holder9.ivImg6.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 5, homePage.getDest_id());
                    }
                });
                holder9.ivImg7.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 6, homePage.getDest_id());
                    }
                });
                holder9.ivImg8.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 7, homePage.getDest_id());
                    }
                });
                // The ninth image opens at index 8, the last valid index for a type-8 row.
                holder9.ivImg9.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoActivity.startActivityForResult(myActivity, "2", 1000,
                                homePage.imgsStr, 8, homePage.getDest_id());
                    }
                });
                imageLoader.displayImage(homePage.getIcon(), holder9.ivIcon, LordavexApplication.options_head);
                holder9.tvUserName.setText(homePage.getUser_name());
                holder9.tvCreateTime.setText(homePage.timeFormat);

                // Follow rendering for nine images follows the same three branches as the other
                // cases.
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

                // As in every layout, the text is reset with setText before any suffix is
                // appended.
                if (homePage.getContent().length() > 100) {
                    holder9.tvContent.setText(homePage.getContent().substring(0, 100));
                    String fullText = "  ......全文";
                    SpannableString spanFullText = new SpannableString(fullText);
                    spanFullText.setSpan(new ForegroundColorSpan(res.getColor(R.color.text_color_aite)), 0, fullText.length(),
                            SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder9.tvContent.append(spanFullText);
                } else {
                    holder9.tvContent.setText(homePage.getContent());
                }

                if (homePage.getFavour_count() == 0) {
                    holder9.tvFavourCount.setText("点赞");
                } else {
                    holder9.tvFavourCount.setText("" + homePage.getFavour_count());
                }

                if (homePage.getComment_count() == 0) {
                    holder9.tvCommentCount.setText("评论");
                } else {
                    holder9.tvCommentCount.setText("" + homePage.getComment_count());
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
                // The like tap is gated by the session, as elsewhere; a signed-out user is sent to
                // SignInNewActivity with request code 1000.
                holder9.linearFavour.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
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
                // Share is the last listener bound in the nine-image case.
                holder9.linearShare.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareHandler(position);
                    }
                });
                holder9.tvDest.setVisibility(View.GONE);
                holder9.flowLayout.setVisibility(View.GONE);
                holder9.ivCommunityAdmin.setVisibility("1".equals(homePage.getIs_community_admin()) ? View.VISIBLE : View.GONE);
                break;
            }
            // The default branch binds only the shared header, state, text and listeners. It loads
            // nothing into ivImg1 and sets no container height, so those views keep whatever the
            // item0 layout gives them.
            default:
                imageLoader.displayImage(homePage.getIcon(), holder0.ivIcon, LordavexApplication.options_head);
                holder0.tvUserName.setText(homePage.getUser_name());
                holder0.tvCreateTime.setText(homePage.timeFormat);

                // Follow state still applies to rows with no images or with ten or more, using the
                // same three branches.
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

                // Rows in this branch use the same 100-character cut and coloured suffix as the
                // image layouts.
                if (homePage.getContent().length() > 100) {
                    holder0.tvContent.setText(homePage.getContent().substring(0, 100));
                    String fullText = "  ......全文";
                    SpannableString spanFullText = new SpannableString(fullText);
                    spanFullText.setSpan(new ForegroundColorSpan(res.getColor(R.color.text_color_aite)), 0, fullText.length(),
                            SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder0.tvContent.append(spanFullText);
                } else {
                    holder0.tvContent.setText(homePage.getContent());
                }

                if (homePage.getFavour_count() == 0) {
                    holder0.tvFavourCount.setText("点赞");
                } else {
                    holder0.tvFavourCount.setText("" + homePage.getFavour_count());
                }

                if (homePage.getComment_count() == 0) {
                    holder0.tvCommentCount.setText("评论");
                } else {
                    holder0.tvCommentCount.setText("" + homePage.getComment_count());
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
                // Likes from an item0 row send the same message as any other row; the layout type
                // is not part of the message.
                holder0.linearFavour.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SESSION.getInstance().isNull()) {
                            SignInNewActivity.startActivityForResult(myActivity, 1000);
                        } else {
                            praiseHandler(homePage.getMsg_id(), Integer.parseInt(homePage.getIs_favour()), position);
                        }
                    }
                });
                // The follow tap uses the same "0" to 2, otherwise 3 mapping as the image layouts.
                holder0.linearConcern.setOnClickListener(new OnClickListener() {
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
                // Share from an item0 row sends its position with what 4, like every other layout.
                holder0.linearShare.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareHandler(position);
                    }
                });
                holder0.tvDest.setVisibility(View.GONE);
                holder0.flowLayout.setVisibility(View.GONE);
                // The admin badge uses the null-tolerant literal-first check here as well.
                holder0.ivCommunityAdmin.setVisibility("1".equals(homePage.getIs_community_admin()) ? View.VISIBLE : View.GONE);
                break;
        }
        // The same view is returned whether it was just inflated or reused. Its tag keeps the
        // holder for the next time the list recycles it.
        return convertView;
    }

    /**
     * Message.obtain takes a Message from the framework pool. The handler owns it after
     * sendMessage, so it is not touched again here. what comes from the caller (the parsed
     * is_favour), and the bundle carries msg_id and position as ints.
     */
    private void praiseHandler(int msg_id, int what, int position) {
        Message msg = Message.obtain();
        msg.what = what;
        Bundle bundle = new Bundle();
        bundle.putInt("msg_id", msg_id);
        bundle.putInt("position", position);
        msg.setData(bundle);
        // sendMessage only queues the Message. The receiver runs later on the Handler's looper
        // thread, after this click has returned.
        handler.sendMessage(msg);
    }

    /**
     * leader is the post author's user_id parsed to int. what is 2 or 3, as chosen by the callers
     * from is_concern. The bundle keys are leader and position.
     */
    private void concernHandler(int leader, int what, int position) {
        Message msg = Message.obtain();
        msg.what = what;
        Bundle bundle = new Bundle();
        bundle.putInt("leader", leader);
        bundle.putInt("position", position);
        msg.setData(bundle);
        // Delivery is asynchronous here too, so the follow views change only after the receiver
        // updates the data and the list rebinds.
        handler.sendMessage(msg);
    }

    /**
     * what is fixed at 4. The position is stored under the key index, not position as in the other
     * messages, so the receiver must read index for shares.
     */
    private void shareHandler(int index) {
        Message msg = Message.obtain();
        msg.what = 4;
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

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
     * what is fixed at 6, with tagId as an int and tagName as a String. Only tag views built in
     * the one-image case send it.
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

    static class CommonViewHolder {
        /**
         * The layout's ivIcon must be a RoundImageView. ButterKnife casts the found view to the
         * declared type, and a mismatch fails at bind time.
         */
        @Bind(R.id.ivIcon)
        RoundImageView ivIcon;
        @Bind(R.id.tvUserName)
        TextView tvUserName;
        @Bind(R.id.ivIsFavour)
        ImageView ivIsFavour;
        @Bind(R.id.tvFavourCount)
        TextView tvFavourCount;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.tvCreateTime)
        TextView tvCreateTime;
        @Bind(R.id.tvCommentCount)
        TextView tvCommentCount;
        /**
         * linearClick is the header area that opens the author's profile, using the same rule as
         * the avatar.
         */
        @Bind(R.id.linearClick)
        LinearLayout linearClick;
        @Bind(R.id.linearFavour)
        LinearLayout linearFavour;
        @Bind(R.id.linearComment)
        LinearLayout linearComment;
        @Bind(R.id.linearShare)
        LinearLayout linearShare;
        /**
         * tvDest is bound in every layout, but getView only ever hides it.
         */
        @Bind(R.id.tvDest)
        TextView tvDest;
        @Bind(R.id.linearConcern)
        LinearLayout linearConcern;
        @Bind(R.id.ivIsConcern)
        ImageView ivIsConcern;
        @Bind(R.id.tvIsConcern)
        TextView tvIsConcern;
        /**
         * This is the container whose height getView computes from the screen width. It is bound
         * in every layout, though the default branch never sizes it.
         */
        @Bind(R.id.linearContent)
        LinearLayout linearContent;
        /**
         * ivImg1 sits here rather than in each subclass because every image layout starts with it.
         * ViewHolder2 onward add ivImg2 and up, while item0 still has to carry one even though its
         * branch never loads it.
         */
        @Bind(R.id.ivImg1)
        ImageView ivImg1;
        /**
         * This badge is shown only when is_community_admin is exactly "1".
         */
        @Bind(R.id.ivCommunityAdmin)
        ImageView ivCommunityAdmin;

        /**
         * A custom FlowLayout for tag views. Only the one-image case adds children, and every case
         * hides it after binding.
         */
        @Bind(R.id.flowLayout)
        FlowLayout flowLayout;
    }

    /**
     * The nine-image holder: ivImg1 inherited plus ivImg2 to ivImg9, and two extra containers that
     * getView sizes to the same (screen − 40dp) / 3 value as linearContent.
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

        /**
         * bind fills both this class's fields and the inherited CommonViewHolder fields in one
         * call. It runs only in the constructor, so a holder is complete as soon as it is built
         * and stored in the tag.
         */
        ViewHolder9(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The eight-image holder. linearContent2 and linearContent3 both get (screen − 45dp) / 4,
     * while linearContent gets the 0.744927536231884 ratio.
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

        /**
         * Binding once here lets getView reach the eight image views and three containers without
         * any findViewById calls.
         */
        ViewHolder8(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The seven-image holder. linearContent2 takes the quarter-width value, and linearContent
     * takes the 0.6594202898550725 ratio.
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

        /**
         * As with the other holders, all ids are resolved here against the item7 layout.
         */
        ViewHolder7(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The six-image holder. Both containers get (screen − 40dp) / 3.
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

        /**
         * Binds against the item6 layout. Any id missing from it fails here rather than later in
         * getView.
         */
        ViewHolder6(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The five-image holder, with the same container sizing as ViewHolder6. The layout must still
     * provide ivImg1 and the other common ids.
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

        /**
         * Binds against the item5 layout once, when the row is first inflated.
         */
        ViewHolder5(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The four-image holder. Its single container is sized by the 0.744927536231884 ratio.
     */
    static class ViewHolder4 extends CommonViewHolder {
        @Bind(R.id.ivImg2)
        ImageView ivImg2;
        @Bind(R.id.ivImg3)
        ImageView ivImg3;
        @Bind(R.id.ivImg4)
        ImageView ivImg4;

        /**
         * Binds against the item4 layout; reused views skip this step and read the holder from the
         * tag.
         */
        ViewHolder4(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The three-image holder. Its container is sized by the 0.6594202898550725 ratio.
     */
    static class ViewHolder3 extends CommonViewHolder {
        @Bind(R.id.ivImg2)
        ImageView ivImg2;
        @Bind(R.id.ivImg3)
        ImageView ivImg3;

        /**
         * Binds against the item3 layout.
         */
        ViewHolder3(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The two-image holder. Its container is sized to (screen − 40dp) / 3.
     */
    static class ViewHolder2 extends CommonViewHolder {
        @Bind(R.id.ivImg2)
        ImageView ivImg2;

        /**
         * Binds against the item2 layout.
         */
        ViewHolder2(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The one-image holder adds no fields, since ivImg1 and flowLayout already come from
     * CommonViewHolder.
     */
    static class ViewHolder1 extends CommonViewHolder {
        /**
         * Binds against the item1 layout. This is the only holder whose flowLayout receives tag
         * views.
         */
        ViewHolder1(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Used for type 9 and type -1 rows on item0. It adds nothing, and getView reads no image field
     * through it.
     */
    static class ViewHolder0 extends CommonViewHolder {
        /**
         * Binds against item0, which therefore needs every common id, ivImg1 and linearContent
         * included.
         */
        ViewHolder0(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
