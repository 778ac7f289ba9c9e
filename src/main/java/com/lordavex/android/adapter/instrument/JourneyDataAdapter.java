/*
 * Shows one row per trip day from a TripDayBean list: a heading built from name, date and weekday,
 * then destination, hotel, charge, notepad and diary sections. Each section is a tappable
 * LinearLayout whose listener opens the matching Journey activity for result on the host Activity,
 * so results return to that Activity and not to this adapter. Views are recycled through a
 * ViewHolder kept in the row tag, and every value is rewritten on each bind.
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
import com.lordavex.android.activity.instrument.JourneyChargeActivity;
import com.lordavex.android.activity.instrument.JourneyDestActivity;
import com.lordavex.android.activity.instrument.JourneyDiaryActivity;
import com.lordavex.android.activity.instrument.JourneyHotelActivity;
import com.lordavex.android.activity.instrument.JourneyNotepadActivity;
import com.lordavex.android.model.instrument.TripDayBean;
import com.lordavex.android.tool.instrument.TextUtil;

import java.util.List;

public class JourneyDataAdapter extends BaseAdapter {
    private Activity myActivity;
    private List<TripDayBean> tripDayBeanList;
    private LayoutInflater inflater;

    static class ViewHolder {
        @Bind(R.id.tvNameDateWeek)
        TextView tvNameDateWeek;
        @Bind(R.id.tvDest)
        TextView tvDest;
        @Bind(R.id.tvDestCount)
        TextView tvDestCount;
        @Bind(R.id.lyDestCount)
        LinearLayout lyDestCount;
        @Bind(R.id.tvHotel)
        TextView tvHotel;
        @Bind(R.id.lyHotel)
        LinearLayout lyHotel;
        @Bind(R.id.tvChargeCount)
        TextView tvChargeCount;
        @Bind(R.id.lyChargeCount)
        LinearLayout lyChargeCount;
        @Bind(R.id.tvNotepadCount)
        TextView tvNotepadCount;
        @Bind(R.id.lyNotepadCount)
        LinearLayout lyNotepadCount;
        @Bind(R.id.tvDiary)
        TextView tvDiary;
        @Bind(R.id.ivDiaryImg)
        ImageView ivDiaryImg;
        @Bind(R.id.lyDiary)
        LinearLayout lyDiary;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    public JourneyDataAdapter(Activity activity, List<TripDayBean> tripDayBeanList) {
        this.myActivity = activity;
        this.tripDayBeanList = tripDayBeanList;
        inflater = LayoutInflater.from(myActivity);
    }

    @Override
    public int getCount() {
        return tripDayBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return tripDayBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Declared final so the click listeners below can capture the bean of this bind.
        final TripDayBean bean = tripDayBeanList.get(position);

        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_journey_data_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The fields are joined as name, a colon and space, date, two spaces, then week; for name
        // A, date d and week w the text is "A: d  w".
        holder.tvNameDateWeek.setText(bean.name + ": " + bean.date + "  " + bean.week);
        holder.tvDest.setText(bean.dest);
        // A count of exactly "0" shows as blank text. Any other string, numeric or not, is shown
        // unchanged.
        if (bean.dest_count.equals("0")) {
            holder.tvDestCount.setText("");
        } else {
            holder.tvDestCount.setText(bean.dest_count);
        }

        holder.tvHotel.setText(bean.hotel);
        // The charge total is shown as the bean's already formatted string, with no zero check.
        holder.tvChargeCount.setText(bean.formated_charge_count);

        if (bean.notepad_count.equals("0")) {
            holder.tvNotepadCount.setText("");
        } else {
            holder.tvNotepadCount.setText(bean.notepad_count);
        }

        holder.tvDiary.setText(bean.diary);

        // The image itself is not loaded. ivDiaryImg appears only as a marker when diary_img is
        // non-empty by TextUtil.isEmpty.
        if (TextUtil.isEmpty(bean.diary_img)) {
            holder.ivDiaryImg.setVisibility(View.GONE);
        } else {
            holder.ivDiaryImg.setVisibility(View.VISIBLE);
        }

        // All five sections start their activity with request code 1000, so the host Activity
        // receives every result under the same code. Destinations and hotel are keyed by day_id,
        // charge and notepad by date, and diary by both.
        holder.lyDestCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JourneyDestActivity.startActivityForResult(myActivity, 1000, bean.day_id);
            }
        });

        holder.lyHotel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JourneyHotelActivity.startActivityForResult(myActivity, 1000, bean.day_id);
            }
        });
        holder.lyChargeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JourneyChargeActivity.startActivityForResult(myActivity, 1000, bean.date);
            }
        });

        holder.lyNotepadCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JourneyNotepadActivity.startActivityForResult(myActivity, 1000, bean.date);
            }
        });

        holder.lyDiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JourneyDiaryActivity.startActivityForResult(myActivity, 1000, bean.day_id, bean.date);
            }
        });

        return convertView;
    }

}
