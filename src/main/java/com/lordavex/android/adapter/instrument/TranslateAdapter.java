/*
 * Lists cached translations, each row showing source and result text with look, speak and delete
 * actions. getView reuses rows through the view tag and, for each row, sets the text, the speech
 * icon and click listeners that capture that row's bean and position. Look and speak do nothing on
 * screen themselves: they package the texts into a Message for the Handler supplied by the owner,
 * using what codes 1 and 2. Delete removes the bean from storage and from the list, then redraws.
 */
package com.lordavex.android.adapter.instrument;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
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
import com.lordavex.android.consts.XunFeiConst;
import com.lordavex.android.model.instrument.TranslateBeanCache;
import com.lordavex.android.tool.instrument.TextUtil;

import java.util.List;

public class TranslateAdapter extends BaseAdapter {

    /**
     * When set, the first row shows the ivLinsView marker; every other row hides it.
     */
    public boolean isFanyi;
    private Activity myActivity;
    /**
     * Receives the look and speak requests built by lookText and speckText; the owner must handle
     * the what codes 1 and 2.
     */
    private Handler myHandler;
    private List<TranslateBeanCache> results;
    private LayoutInflater inflater;

    public TranslateAdapter(Activity myActivity, Handler myHandler, List<TranslateBeanCache> results) {
        this.myActivity = myActivity;
        this.myHandler = myHandler;
        this.results = results;
        this.inflater = LayoutInflater.from(myActivity);
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final TranslateBeanCache bean = results.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_translate_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (position == 0 && isFanyi) {
            holder.ivLinsView.setVisibility(View.VISIBLE);
        } else {
            holder.ivLinsView.setVisibility(View.GONE);
        }

        holder.tvStartText.setText(bean.getSrc());
        holder.tvEndText.setText(bean.getDst());
        // voicerMap is looked up by the bean's getTl() value, and the speech icon is hidden when
        // TextUtil.isEmpty reports no voicer for it.
        final String voicer = XunFeiConst.getInstance().voicerMap.get(bean.getTl());
        // Restores the icon captured when the holder was built, because a recycled row may still
        // show the image that an earlier speech tap set.
        holder.ivSpech.setImageDrawable(holder.spechIcon);
        if (TextUtil.isEmpty(voicer)) {
            holder.ivSpech.setVisibility(View.GONE);
        } else {
            holder.ivSpech.setVisibility(View.VISIBLE);
        }

        holder.ivLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lookText(bean.getSrc(), bean.getDst());
            }
        });

        // The anonymous listener needs a final reference to the holder so the tap can change this
        // row's icon.
        final ViewHolder finalHolder = holder;
        holder.ivSpech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speckText(bean.getDst(), voicer, position);
                finalHolder.ivSpech.setImageResource(R.drawable.appicon20161110_6);
            }
        });

        // The bean removes itself through its own delete call before its row leaves the list.
        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.delete();
                // This uses the position captured when the row was bound; notifyDataSetChanged
                // rebinds the visible rows, so the rows that follow get listeners carrying their
                // shifted positions.
                results.remove(position);
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvStartText)
        TextView tvStartText;
        @Bind(R.id.tvEndText)
        TextView tvEndText;
        @Bind(R.id.ivDel)
        ImageView ivDel;
        @Bind(R.id.ivLook)
        ImageView ivLook;
        @Bind(R.id.ivSpech)
        ImageView ivSpech;
        @Bind(R.id.ivLinsView)
        View ivLinsView;
        Drawable spechIcon;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // The drawable from the inflated layout is kept as the default speech icon, which
            // getView reapplies on each bind.
            spechIcon = ivSpech.getDrawable();
        }
    }

    /**
     * Posts what 1 with both texts under startText and endText, leaving the display of them to the
     * Handler.
     */
    private void lookText(String startText, String endText) {
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("startText", startText);
        bundle.putString("endText", endText);
        msg.what = 1;
        msg.setData(bundle);
        myHandler.sendMessage(msg);
    }

    /**
     * Posts what 2 with the text under speakText, the voicer name and the row position, so the
     * Handler can tell which row's audio is requested.
     */
    private void speckText(String endText, String voicer, int position) {
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("speakText", endText);
        bundle.putString("voicer", voicer);
        bundle.putInt("position", position);
        msg.what = 2;
        msg.setData(bundle);
        myHandler.sendMessage(msg);
    }

}
