/*
 * Fills the rows of a list of collected journey posts, one JourneyCollect per row, reusing row
 * views through a ViewHolder stored as the view tag. getView loads two images, writes the name,
 * time and text, then lays the row out according to the hot-message marker. The public flag picks
 * browse mode (1), where a row tap opens the post, or remove mode (2), where the remove icon shows
 * and the row is disabled. The remove icon only reports the post id and position to the parent
 * Handler; the adapter never edits its own list.
 */
package com.lordavex.android.adapter.shequ;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.android.tool.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.activity.NoteDetailActivity2;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.shqu.JourneyCollect;
import com.lordavex.android.view.RoundImageView;

import java.util.List;

public class JourneyAdapter extends BaseAdapter {

    private ImageLoader imageLoader = ImageLoader.getInstance();

    private Resources res;

    private List<JourneyCollect> journeyCollectList;

    private Activity myActivity;

    private LayoutInflater inflater;

    /**
     * Read on each getView call. Values other than 1 and 2 leave the remove icon's visibility and
     * the row's enabled state as the recycled view last had them.
     */
    public int flag;

    private Handler parentHandler;

    static class ViewHolder {
        @Bind(R.id.ivIcon)
        RoundImageView ivIcon;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.ivIco)
        ImageView ivIco;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.tvDest)
        TextView tvDest;
        @Bind(R.id.collectItemRemove1)
        ImageView collectItemRemove1;

        @Bind(R.id.ry1)
        RelativeLayout ry1;
        @Bind(R.id.ly1)
        LinearLayout ly1;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public JourneyAdapter(Activity myActivity, List<JourneyCollect> journeyCollectList, Handler parentHandler,
            int flag) {
        this.myActivity = myActivity;
        this.journeyCollectList = journeyCollectList;
        this.parentHandler = parentHandler;
        this.flag = flag;
        this.inflater = LayoutInflater.from(myActivity);
        this.res = myActivity.getResources();
    }

    @Override
    public int getCount() {
        return journeyCollectList.size();
    }

    @Override
    public Object getItem(int position) {
        return journeyCollectList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final JourneyCollect journeyCollect = journeyCollectList.get(position);
        final ViewHolder holder;
        // A fresh row stores its holder as the view tag, and a recycled row gets it back from that
        // tag. Every setter below must therefore overwrite whatever the previous item left in the
        // row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_journey_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        imageLoader.displayImage(journeyCollect.getIcon(), holder.ivIcon, LordavexApplication.options);
        imageLoader.displayImage(journeyCollect.getImgs(), holder.ivIco, LordavexApplication.options);
        holder.tvName.setText(journeyCollect.getUser_name());

        holder.tvTime.setText(journeyCollect.timeFormat + "  收藏");

        // Text over 100 characters is cut to its first 100 and followed by the coloured suffix. A
        // 150-character post shows characters 0 to 99 plus the suffix; a post of exactly 100
        // characters is shown whole.
        if (journeyCollect.getContent().length() > 100) {
            holder.tvContent.setText(journeyCollect.getContent().substring(0, 100));

            String append = "  ......全文";
            SpannableString spanFullText = new SpannableString(append);
            spanFullText.setSpan(new ForegroundColorSpan(res.getColor(R.color.text_color_aite)), 0, append.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            holder.tvContent.append(spanFullText);
        } else {
            holder.tvContent.setText(journeyCollect.getContent());
        }
        if (flag == 1) {
            holder.collectItemRemove1.setVisibility(View.GONE);
            holder.ry1.setEnabled(true);
        } else if (flag == 2) {
            holder.collectItemRemove1.setVisibility(View.VISIBLE);
            holder.ry1.setEnabled(false);
        }
        // Listeners are set again on every call, so a recycled row captures this item and position
        // rather than the ones it last showed.
        holder.collectItemRemove1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 1;
                msg.arg1 = journeyCollect.getMsg_id();
                msg.arg2 = position;
                // handleMessage is called directly, so the parent handles the removal at once on
                // this thread instead of through the message queue. what 1 marks a removal, arg1
                // carries the post id and arg2 the row position.
                parentHandler.handleMessage(msg);
            }
        });
        holder.ry1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status "4" blocks opening the post and shows a toast instead. Any other status
                // opens the detail screen with request code 1000.
                if (journeyCollect.getStatus().equals("4")) {
                    ToastUtils.show("此旅途圈已被删除,无法进行操作");
                } else {
                    NoteDetailActivity2.startActivityForResult(myActivity, 1000, journeyCollect.getMsg_id(), 0);
                }
            }
        });
        // Hot messages hide the origin line and are fixed at three lines of text. Other rows undo
        // that fixed height by resetting min and max lines, because the recycled view may have
        // come from a hot row.
        if (journeyCollect.getIs_hot_msg().equals("1")) {
            holder.tvDest.setVisibility(View.GONE);
            holder.tvContent.setLines(3);
        } else {
            holder.tvDest.setVisibility(View.VISIBLE);
            holder.tvContent.setMinLines(0);
            holder.tvContent.setMaxLines(Integer.MAX_VALUE);
            // With a destination name, the line reads the prefix, then the name in gray, then the
            // suffix. With no name it is emptied, so no old name remains.
            if (!TextUtils.isEmpty(journeyCollect.getDest_name())) {
                holder.tvDest.setText("来自");
                SpannableString spanFullText = new SpannableString(journeyCollect.getDest_name());
                spanFullText.setSpan(new ForegroundColorSpan(res.getColor(R.color.gray_color)), 0, journeyCollect
                        .getDest_name().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvDest.append(spanFullText);
                holder.tvDest.append("的旅途圈");
            } else {
                holder.tvDest.setText("");
            }
        }
        return convertView;
    }
}
