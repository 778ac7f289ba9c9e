/*
 * Feeds a list of JourneyHotelBean to a list widget, showing each hotel's name and an optional
 * delete icon. A tap on the icon does not change the list here. It posts a Message with what 1 and
 * the hotel_id to the caller's Handler, and the caller changes the list it shared by reference.
 * setIsShowDel switches the icon on or off for every row and redraws.
 */
package com.lordavex.android.adapter.instrument;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordavex.android.R;
import com.lordavex.android.model.instrument.JourneyHotelBean;

import java.util.List;

public class JourneyHotelAdapter extends BaseAdapter {

    private Activity myActivity;

    private List<JourneyHotelBean> hotelBeanList;
    /**
     * Shared by all rows; changed only through setIsShowDel, which also refreshes the list.
     */
    private boolean isShowDel;
    private Handler myHandler;

    private LayoutInflater inflater;

    public JourneyHotelAdapter(Activity myActivity, List<JourneyHotelBean> hotelBeanList, Handler myHandler) {
        this.myActivity = myActivity;
        this.hotelBeanList = hotelBeanList;
        this.myHandler = myHandler;
        this.inflater = LayoutInflater.from(myActivity);
    }

    @Override
    public int getCount() {
        return hotelBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return hotelBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when earlier hotels are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final JourneyHotelBean bean = hotelBeanList.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_journey_hotel, null);
            holder = new ViewHolder(convertView);
            // 将view与holder绑定在一起保存在view中
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The name goes into the view with id tvDestName, which is reused here to hold the hotel
        // name.
        holder.tvDestName.setText(bean.hotel_name);
        // Both branches set visibility so a recycled row does not keep an earlier mode's icon
        // state.
        if (isShowDel) {
            holder.ivDel.setVisibility(View.VISIBLE);
        } else {
            holder.ivDel.setVisibility(View.GONE);
        }
        // Attached on every call so a recycled row deletes the hotel it now shows, not its earlier
        // one.
        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendDelMsg(bean.hotel_id);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        // 酒店名称
        @Bind(R.id.tvDestName) TextView tvDestName;
        @Bind(R.id.ivDel) ImageView ivDel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setIsShowDel(boolean isShowDel) {
        this.isShowDel = isShowDel;
        this.notifyDataSetChanged();
    }

    public boolean getIsShowDel() {
        return isShowDel;
    }

    private void sendDelMsg(String hotel_id) {
        Message msg = new Message();
        // The Handler tells a delete by what 1 and reads the id under the key "hotel_id".
        msg.what = 1;
        Bundle bundle = new Bundle();
        bundle.putString("hotel_id", hotel_id);
        msg.setData(bundle);
        myHandler.sendMessage(msg);
    }
}
