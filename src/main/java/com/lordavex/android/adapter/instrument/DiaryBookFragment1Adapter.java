/*
 * Shows the diary ledger grouped by day. Each list row is a day header with date, weekday,
 * destination and total, followed by one inflated child row per charge of that day. getView
 * recycles the day row through ViewHolder but rebuilds all charge rows on every call, binding each
 * one with a new ViewHolder1. Tapping a charge opens AddDiaryBook1Activity for that charge with
 * request code 1000, so the result returns to the hosting activity.
 */
package com.lordavex.android.adapter.instrument;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordavex.android.R;
import com.lordavex.android.activity.instrument.AddDiaryBook1Activity;
import com.lordavex.android.model.instrument.ChargeListBean;
import com.lordavex.android.tool.instrument.TextUtil;

import java.util.List;

/**
 * 智能账本首页“日记单元”
 */
public class DiaryBookFragment1Adapter extends BaseAdapter {
    /**
     * Kept by reference from the constructor; the caller updates it and notifies the adapter.
     */
    private List<ChargeListBean> chargeListBeanList;
    private LayoutInflater inflater;
    private Activity myActivity;

    public DiaryBookFragment1Adapter(Activity context, List<ChargeListBean> chargeListBean) {
        myActivity = context;
        chargeListBeanList = chargeListBean;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return chargeListBeanList.size();
    }

    @Override
    public Object getItem(int index) {
        return chargeListBeanList.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(final int index, View convertView, ViewGroup parent) {
        ChargeListBean day = chargeListBeanList.get(index);
        ViewHolder viewHonder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_diary_book_fragment1_list, null);
            viewHonder = new ViewHolder(convertView);
            convertView.setTag(viewHonder);
        } else {
            viewHonder = (ViewHolder) convertView.getTag();
        }
        // Date and week are joined by two spaces, so date X and week Y show as "X  Y".
        viewHonder.tvTime.setText(day.date + "  " + day.week);
        viewHonder.tvDest.setText(day.dest);//目的地
        viewHonder.tvTotal.setText(day.total);
        // A recycled day row still holds the previous day's charge rows. They are removed before
        // this day's are added; otherwise the rows would pile up.
        viewHonder.lyContent.removeAllViews();
        // One child row is added per charge, in list order. An empty charges list leaves only the
        // header.
        for (int i = 0; i < day.charges.size(); i++) {
            final ChargeListBean.ChargesBean chargesBean = day.charges.get(i);
            View itmeView = inflater.inflate(R.layout.item_diary_book_fragment1_adapter, null);
            ViewHolder1 viewholder1 = new ViewHolder1(itmeView);
            viewholder1.tvChargeType.setText(chargesBean.chargeTypeStr);
            viewholder1.ivIconResId.setImageResource(chargesBean.IconResId);
            // An empty remark hides its line. Otherwise the line is shown with the remark text.
            if (TextUtil.isEmpty(chargesBean.remark)) {
                viewholder1.tvRemark.setVisibility(View.GONE);
            } else {
                viewholder1.tvRemark.setVisibility(View.VISIBLE);
                viewholder1.tvRemark.setText(chargesBean.remark);
            }

            viewholder1.tvAmount.setText(chargesBean.formated_amount);
            // The icon is shown only when the charge has at least one image string; a null or
            // empty array hides it.
            if (chargesBean.imgStrs != null && chargesBean.imgStrs.length > 0) {
                viewholder1.ivIcon.setVisibility(View.VISIBLE);
            } else {
                viewholder1.ivIcon.setVisibility(View.GONE);
            }
            // chargesBean is final, so each listener captures its own charge and opens that
            // charge_id for editing.
            itmeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //编辑账单
                    AddDiaryBook1Activity.startActivityForResult(myActivity, 1000, chargesBean.charge_id);
                }
            });
            viewHonder.lyContent.addView(itmeView);
        }
        return convertView;
    }

    //日记单元
    static class ViewHolder {
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvDest)
        TextView tvDest;
        @Bind(R.id.lyContent)
        LinearLayout lyContent;
        @Bind(R.id.tvTotal)
        TextView tvTotal;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolder1 {
        @Bind(R.id.tvChargeType)
        TextView tvChargeType;
        @Bind(R.id.ivIcon)
        ImageView ivIcon;
        @Bind(R.id.ivIconResId)
        ImageView ivIconResId;
        @Bind(R.id.tvRemark)
        TextView tvRemark;
        @Bind(R.id.tvAmount)
        TextView tvAmount;

        ViewHolder1(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
