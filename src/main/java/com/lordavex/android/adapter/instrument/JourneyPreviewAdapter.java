/*
 * Builds rows for a journey preview list: each JourneyPreviewBean becomes one row with a heading,
 * destination, optional hotel and charge count, a rich-text diary with images placed at marker
 * positions, and numbered destination labels. Row views are cached per position in two parallel
 * lists and convertView is never used, so each position keeps the view and holder made the first
 * time it was shown. Every charge button calls the JourneyPreviewModelFetch given through
 * setPreviewModelFetch, passing the trip id from the constructor.
 */
package com.lordavex.android.adapter.instrument;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.android.tool.DensityUtils;
import com.lordavex.android.R;
import com.lordavex.android.model.instrument.JourneyPreviewBean;
import com.lordavex.android.modelfetch.instrument.JourneyPreviewModelFetch;
import com.lordavex.android.tool.instrument.TextUtil;
import com.lordavex.android.view.instrument.RichTextEditor;
import com.lordavex.android.view.shequ.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class JourneyPreviewAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<JourneyPreviewBean> previewBeanList;
    private List<ViewHolder> holderList = new ArrayList<>();
    private List<View> viewList = new ArrayList<>();
    private Activity myActivity;
    private String tripId;
    private JourneyPreviewModelFetch previewModelFetch;

    public JourneyPreviewAdapter(Activity context, List<JourneyPreviewBean> previewBeanList, String id) {
        this.tripId = id;
        this.myActivity = context;
        this.previewBeanList = previewBeanList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return previewBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return previewBeanList.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        JourneyPreviewBean bean = previewBeanList.get(position);

        ViewHolder tempHolder;
        View mainView;
        // The caches only grow by appending, so a list index equals the row position only when
        // positions are first requested in rising order from zero. On a cached row, the parts
        // filled once (diary, destination labels) are not rebuilt on later calls.
        if (holderList.size() <= position) {
            mainView = inflater.inflate(R.layout.item_journey_preview, null);
            tempHolder = new ViewHolder(mainView);
            holderList.add(tempHolder);
            viewList.add(mainView);
        } else {
            tempHolder = holderList.get(position);
            mainView = viewList.get(position);
        }
        final ViewHolder holder = tempHolder;

        // Example: name "A", date "B", week "C" gives the heading "A: B  C", with two spaces
        // before the week.
        holder.tvTime.setText(bean.name + ": " + bean.date + "  " + bean.week);
        holder.tvDestName.setText(bean.dest);

        if (TextUtil.isEmpty(bean.hotel)) {
            holder.ly2.setVisibility(View.GONE);
        } else {
            holder.ly2.setVisibility(View.VISIBLE);
            holder.tvHotel.setText(bean.hotel);
        }

        if (bean.charge_count == 0) {
            holder.ly3.setVisibility(View.GONE);
        } else {
            holder.ly3.setVisibility(View.VISIBLE);
            holder.tvChargeCount.setText(bean.formated_charge_count);
            // The formatted count is also kept as the view's tag, with an empty string for null,
            // so the show/hide block below can restore the number after it has been masked.
            holder.tvChargeCount.setTag(bean.formated_charge_count == null ? "" : bean.formated_charge_count);
        }
        holder.richText.setIntercept(true);
        if (TextUtil.isEmpty(bean.diary)) {
            holder.richText.removeAllViews();
        } else {
            // Diary content is inserted only while the editor's child count is exactly one; with
            // any other count the row keeps whatever the editor already holds.
            if (holder.richText.getChildCount() == 1) {

                int contextId = 0;
                // contentStr holds the text between markers. split treats signStr as a regular
                // expression and drops trailing empty strings, and a diary that starts with a
                // marker yields an empty first segment, which inserText skips.
                String[] contentStr = bean.diary.split(holder.richText.signStr);
                int imgId = 0;
                String[] imags = new String[0];
                if (!TextUtil.isEmpty(bean.diary_img))
                    imags = bean.diary_img.split(",");
                boolean atTextStart = true;
                if (imags != null && imags.length > 0) {
                    // Walk the diary, putting an image at each image marker and text between them
                    for (int i = 0; i < bean.diary.length(); i++) {
                        // Example, with M the marker, diary "ab"+M+"cd" and one image u: at i=0,
                        // 'a' starts text and a marker is still ahead, so inserText adds "ab" and
                        // contextId becomes 1. At i=2, '&' matches M, u is inserted and i jumps to
                        // 11. At i=12, 'c' starts text with no marker left, so "cd" is inserted
                        // and the loop ends.
                        char c = bean.diary.charAt(i);
                        if (c == '&') {
                            // The window is ten characters, or fewer near the end, so only a
                            // ten-character signStr can match. After a match, i += 9 plus the loop
                            // step lands on the first character after the marker. A '&' that does
                            // not match only advances i.
                            String str = bean.diary.substring(i, Math.min(i + 10, bean.diary.length()));
                            if (str.equals(holder.richText.signStr) && imgId < imags.length) {
                                holder.richText.insertImageByURL(imags[imgId]);
                                imgId++;
                                i += 9;
                                atTextStart = true;
                            }
                        } else if (atTextStart) {
                            String rest = bean.diary.substring(i, bean.diary.length());
                            int signIndex = rest.indexOf(holder.richText.signStr);
                            // With no marker left ahead, every segment not yet inserted is added
                            // in one go and the walk stops.
                            if (signIndex == -1) {
                                for (int index = contextId; index < contentStr.length; index++) {
                                    holder.richText.insertText(contentStr[index]);
                                }
                                break;
                            }
                            // Only the segment whose first character is c is inserted. atTextStart
                            // then stays false until the next marker, so the rest of that
                            // segment's characters are skipped.
                            contextId = inserText(contentStr, contextId, c, holder.richText);
                            atTextStart = false;
                        }
                    }
                } else {
                    // Without image URLs the markers are removed and the whole diary goes in as
                    // one text block.
                    holder.richText.insertText(bean.diary.replace(holder.richText.signStr, ""));
                }
            }
        }

        if (!TextUtil.isEmpty(bean.trip_dest)) {
            holder.ly1.setVisibility(View.VISIBLE);
            String[] tripDests = bean.trip_dest.split(",");
            // Labels are added only while the flow layout is empty, so a cached row never gets a
            // second set. One shared MarginLayoutParams gives every label 3dp left, right and
            // bottom margins. For "A,B" the labels read 1 A and 2 B.
            if (tripDests != null && holder.flowLayout.getChildCount() < 1) {
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(DensityUtils.dp2px(myActivity, 3), 0, DensityUtils.dp2px(myActivity, 3),
                        DensityUtils.dp2px(myActivity, 3));
                for (int j = 0; j < tripDests.length; j++) {
                    View lableView = inflater.inflate(R.layout.item_journey_preview_grid, null);
                    ViewHolder1 holder1 = new ViewHolder1(lableView);
                    holder1.tvNumber.setText((j + 1) + "");
                    holder1.tvTripDest.setText(tripDests[j]);
                    holder.flowLayout.addView(lableView, lp);
                }
            }
        } else {
            holder.ly1.setVisibility(View.GONE);
        }

        // A null or "0" value shows the count restored from the tag (empty if none was stored) and
        // makes the button send 1. Any other value masks the count as "***" and makes the button
        // send 0.
        if (bean.show_today_charge == null || "0".equals(bean.show_today_charge.trim())) {

            holder.ibShowCharge.setImageResource(R.drawable.appicon20170315_2);
            holder.tvChargeCount.setText(holder.tvChargeCount.getTag() == null ? "" : holder.tvChargeCount.getTag().toString());

            holder.ibShowCharge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    previewModelFetch.showCharge(1, tripId);
                }
            });
        } else {
            holder.tvChargeCount.setText("***");
            holder.ibShowCharge.setImageResource(R.drawable.appicon20170315_1);

            holder.ibShowCharge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    previewModelFetch.showCharge(0, tripId);
                }
            });
        }

        return mainView;
    }

    /**
     * Inserts the segment at contextId if it is not empty and starts with c. Otherwise it moves on
     * and tries the later segments. Returns the index after the segment it inserted, or after the
     * last segment it stepped over.
     */
    private int inserText(String[] contentStr, int contextId, char c, RichTextEditor richText) {
        if (contentStr.length > contextId) {
            String str = contentStr[contextId];
            // Example: contentStr ["", "ab"], contextId 0, c 'a'. The empty first segment fails
            // the test, so the call recurses with 1, inserts "ab" and returns 2. If no later
            // segment starts with c, nothing is inserted and contentStr.length is returned.
            if (str.length() > 0 && str.charAt(0) == c) {
                richText.insertText(contentStr[contextId]);
            } else {
                return inserText(contentStr, contextId + 1, c, richText);
            }
            contextId++;
        }
        return contextId;
    }

    /**
     * Must be called before any charge button is clicked, since the click listeners read this
     * field only when they run.
     */
    public void setPreviewModelFetch(JourneyPreviewModelFetch previewModelFetch) {
        this.previewModelFetch = previewModelFetch;
    }

    static class ViewHolder {
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvDestName)
        TextView tvDestName;
        @Bind(R.id.flowLayout)
        FlowLayout flowLayout;
        @Bind(R.id.ly1)
        LinearLayout ly1;
        @Bind(R.id.tvHotel)
        TextView tvHotel;
        @Bind(R.id.ly2)
        LinearLayout ly2;
        @Bind(R.id.tvChargeCount)
        TextView tvChargeCount;
        @Bind(R.id.ly3)
        LinearLayout ly3;
        @Bind(R.id.richText)
        RichTextEditor richText;
        @Bind(R.id.ibShowCharge)
        ImageButton ibShowCharge;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class ViewHolder1 {
        @Bind(R.id.tvTripDest)
        TextView tvTripDest;
        @Bind(R.id.tvNumber)
        TextView tvNumber;

        ViewHolder1(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
