/*
 * Lists trips from a TripListBean list, one row each with a cover image, title, destination and
 * private marker. Row views are recycled through a ViewHolder stored as the view tag. Tapping a
 * row's edit icon does not act directly: it posts a message with the row position to the Handler
 * given by the host.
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

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.instrument.TripListBean;

import java.util.List;

public class JourneyAdapter extends BaseAdapter {
    private Activity myActivity;
    private Handler myHandler;
    private List<TripListBean> tripListBeanList;
    private LayoutInflater inflater;

    static class ViewHolder {
        @Bind(R.id.ivCover)
        ImageView ivCover;
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.tvDest)
        TextView tvDest;
        @Bind(R.id.ivIsPrivate)
        ImageView ivIsPrivate;
        @Bind(R.id.ivEdit)
        ImageView ivEdit;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    private ImageLoader imageLoader = ImageLoader.getInstance();

    public JourneyAdapter(Activity activity, Handler handler, List<TripListBean> appendList) {
        this.myActivity = activity;
        this.myHandler = handler;
        this.tripListBeanList = appendList;
        inflater = LayoutInflater.from(myActivity);
    }

    @Override
    public int getCount() {
        return tripListBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return tripListBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TripListBean bean = tripListBeanList.get(position);

        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_journey_instrument_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The cover loads through the app-wide LordavexApplication.options, not options kept by
        // this adapter.
        imageLoader.displayImage(bean.cover, holder.ivCover, LordavexApplication.options);
        holder.tvTitle.setText(bean.title);
        holder.tvDest.setText(bean.dest);

        // Only the exact string "1" shows the private icon. Any other value hides it, which also
        // clears the icon on a recycled row.
        if (bean.is_private.equals("1")) {
            holder.ivIsPrivate.setVisibility(View.VISIBLE);
        } else {
            holder.ivIsPrivate.setVisibility(View.GONE);
        }

        // The listener is replaced on each bind, so the captured position matches the row now
        // shown.
        holder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEdit(position);
            }
        });
        return convertView;
    }

    /**
     * Sends what 1 with the row index under the key position; the host's Handler decides how to
     * handle it.
     */
    private void sendEdit(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        Message msg = new Message();
        msg.what = 1;
        msg.setData(bundle);
        myHandler.sendMessage(msg);
    }

}
