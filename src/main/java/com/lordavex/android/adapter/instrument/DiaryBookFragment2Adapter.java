/*
 * Shows the notepad tab grouped by day. Each list row is a date header followed by one child row
 * per note of that day, with thin dividers between notes. getView recycles the day row through
 * ViewHolder and rebuilds every note row on each call with a new ViewHolder1. A note shows its
 * title, or a preview cut from its content before the image marker. Notes whose need_caution is
 * "1" show the icon. Tapping a note opens AddDiaryBook2Activity with its notepad id and request
 * code 1000.
 */
package com.lordavex.android.adapter.instrument;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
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
import com.lordavex.android.R;
import com.lordavex.android.activity.instrument.AddDiaryBook2Activity;
import com.lordavex.android.model.instrument.DiaryBook2Bean;
import com.lordavex.android.tool.instrument.TextUtil;

import java.util.List;

/**
 * 智能账本首页“便签”
 */
public class DiaryBookFragment2Adapter extends BaseAdapter {
    /**
     * Kept by reference; the caller changes it and then notifies the adapter.
     */
    private List<DiaryBook2Bean> diaryBook2BeanList;
    private LayoutInflater inflater;
    private Activity myActivity;

    public DiaryBookFragment2Adapter(Activity context, List<DiaryBook2Bean> diaryBook2BeanList) {
        myActivity = context;
        this.diaryBook2BeanList = diaryBook2BeanList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return diaryBook2BeanList.size();
    }

    @Override
    public Object getItem(int index) {
        return diaryBook2BeanList.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(final int index, View convertView, ViewGroup parent) {
        DiaryBook2Bean diaryBook2Bean = diaryBook2BeanList.get(index);
        ViewHolder viewHonder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_diary_book_fragment2_list, null);
            viewHonder = new ViewHolder(convertView);
            convertView.setTag(viewHonder);
        } else {
            viewHonder = (ViewHolder) convertView.getTag();
        }
        viewHonder.tvTime.setText(diaryBook2Bean.getDate() + "  " + diaryBook2Bean.getWeek());
        // A recycled day row still holds the previous day's notes and dividers, so the container
        // is emptied before the new ones are added.
        List<DiaryBook2Bean.NotepadsBean> notepadsBeanList = diaryBook2Bean.getNotepads();
        //便签
        viewHonder.lyContent.removeAllViews();
        for (int i = 0; i < notepadsBeanList.size(); i++) {
            final DiaryBook2Bean.NotepadsBean notepadsBean = notepadsBeanList.get(i);
            View itmeView = inflater.inflate(R.layout.item_diary_book_fragment2_adapter, null);
            ViewHolder1 viewholder1 = new ViewHolder1(itmeView);

            // With no title, a preview comes from the content: "abc&#7zhouImgxyz" shows "abc",
            // content starting with the marker shows "[图片]", content with no marker shows in full,
            // and empty content shows empty text.
            if (TextUtil.isEmpty(notepadsBean.getTitle())) {
                // This stays empty when the content is empty, so an untitled note with no content
                // shows a blank title.
                String strText = "";
                String content = notepadsBean.getContent();
                if (!TextUtil.isEmpty(content)) {
                    //1.以图片开头 ：&#7zhouImg
                    //2.在正文中间包含 图片：图片标记：&#7zhouImg
                    //3.都不含 图片 ：全文
                    if (content.startsWith("&#7zhouImg")) {
                        strText = "[图片]";
                    } else if (content.contains("&#7zhouImg")) {
                        // indexOf finds only the first marker, so everything from that marker on
                        // is dropped, including any text after later images.
                        strText = content.substring(0, content.indexOf("&#7zhouImg"));
                    } else {
                        // A substring over the whole length yields the full content unchanged.
                        strText = content.substring(0, content.length());
                    }
                }
                viewholder1.tvTitle.setText(strText);
            } else {
                viewholder1.tvTitle.setText(notepadsBean.getTitle());
            }
            // notepadsBean is final, so each row's listener opens its own note for editing.
            itmeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //编辑
                    AddDiaryBook2Activity.startActivityForResult(myActivity, 1000, notepadsBean.getNotepad_id());
                }
            });
            viewHonder.lyContent.addView(itmeView);
            // A divider follows every note but the last. For three notes the order is note,
            // divider, note, divider, note.
            if (i != notepadsBeanList.size() - 1) {
                // The divider is full width, 0.5 dp converted to pixels, and colored
                // item_click_bg_color.
                View view = new View(myActivity);
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        DensityUtils.dp2px(myActivity, 0.5)));
                view.setBackgroundColor(ContextCompat.getColor(myActivity, R.color.item_click_bg_color));
                viewHonder.lyContent.addView(view);
            }
            //提醒此便签
            if (notepadsBean.getNeed_caution().equals("1")) {
                // The flag is compared with the string "1"; any other value hides the icon.
                viewholder1.ivIcon.setVisibility(View.VISIBLE);
            } else {
                viewholder1.ivIcon.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    //日记单元
    static class ViewHolder {
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.lyContent)
        LinearLayout lyContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //便签
    static class ViewHolder1 {
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.ivIcon)
        ImageView ivIcon;

        ViewHolder1(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
