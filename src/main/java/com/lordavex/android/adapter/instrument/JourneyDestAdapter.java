/*
 * Feeds a list of JourneyDestBean to a list widget, drawing each row as a 1-based order number, a
 * destination name and an optional delete icon. The adapter does not change the list itself when a
 * row is tapped. Instead it posts a Message to the Handler supplied by the caller: what 1 carries
 * trip_dest_id for a delete, and what 2 carries trip_dest_id and the displayed name for an edit.
 * The list is held by reference, so the caller applies changes to it and then refreshes the view.
 * setIsShowDel shows or hides the delete icon on every row at once and redraws the list.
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

import com.framework.android.tool.logger.Logger;
import com.lordavex.android.R;
import com.lordavex.android.model.instrument.JourneyDestBean;

import java.util.List;

public class JourneyDestAdapter extends BaseAdapter {

    private Activity myActivity;

    private List<JourneyDestBean> destBeanList;
    /**
     * Shared by all rows and read on every getView; setIsShowDel is the only writer and also
     * triggers a redraw.
     */
    private boolean isShowDel;
    private Handler myHandler;

    private LayoutInflater inflater;

    public JourneyDestAdapter(Activity myActivity, List<JourneyDestBean> destBeanList, Handler myHandler) {
        this.myActivity = myActivity;
        this.destBeanList = destBeanList;
        this.myHandler = myHandler;
        this.inflater = LayoutInflater.from(myActivity);
    }

    @Override
    public int getCount() {
        return destBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return destBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id shifts when an earlier item is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final JourneyDestBean bean = destBeanList.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_journey_dest, null);
            holder = new ViewHolder(convertView);
            // 将view与holder绑定在一起保存在view中
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Listeners are attached on every call, not only when the row is inflated, because a
        // recycled row would otherwise report the bean it showed before.
        holder.tvDestName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = (TextView) v;
                // Sends the text currently shown, which is the dest_name set just below unless
                // something else has changed the view.
                sendUpdateDestNameMsg(bean.trip_dest_id, tv.getText().toString());
            }
        });
        holder.tvDestName.setText(bean.dest_name);
        // The empty-string prefix turns the int into text so setText(CharSequence) runs, not
        // setText(int) which expects a resource id; position 0 shows "1".
        holder.tvNumber.setText("" + (position + 1));
        // Both branches set visibility so a recycled row does not keep the previous mode's icon
        // state.
        if (isShowDel) {
            holder.ivDel.setVisibility(View.VISIBLE);
        } else {
            holder.ivDel.setVisibility(View.GONE);
        }
        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendDelMsg(bean.trip_dest_id);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        // 顺序
        @Bind(R.id.tvNumber) TextView tvNumber;
        // 目的地名称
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

    // 删除
    private void sendDelMsg(String trip_dest_id) {
        Message msg = new Message();
        // A what of 1 tells the Handler this is a delete; it must read the id under the key
        // "trip_dest_id".
        msg.what = 1;
        Bundle bundle = new Bundle();
        bundle.putString("trip_dest_id", trip_dest_id);
        msg.setData(bundle);
        myHandler.sendMessage(msg);
    }

    /**
     * 编辑目的地名称
     * 
     * @param trip_dest_id 目的地ID
     * @param destName 目的地名称
     */
    private void sendUpdateDestNameMsg(String trip_dest_id, String destName) {
        Logger.i("JourneyDestAdapter sendUpdateDestNameMsg destName=" + destName);
        Message msg = new Message();
        // A what of 2 marks a name edit, with the id and the new name under "trip_dest_id" and
        // "destName".
        msg.what = 2;
        Bundle bundle = new Bundle();
        bundle.putString("trip_dest_id", trip_dest_id);
        bundle.putString("destName", destName);
        msg.setData(bundle);
        myHandler.sendMessage(msg);
    }
}
