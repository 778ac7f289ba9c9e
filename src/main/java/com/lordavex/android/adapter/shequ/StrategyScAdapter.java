/*
 * Fills a list of collected strategies, one StrategyCollect per row, reusing row views through a
 * ViewHolder stored as the view tag. Each row shows a cover and two names, and each name falls
 * back to its topic form on its own. The public flag picks browse mode (1), where tapping the
 * cover opens the strategy, or remove mode (2), where the remove icon shows and the cover is
 * disabled. The remove icon only reports the item id and position to the parent Handler; the
 * adapter never edits its list.
 */
package com.lordavex.android.adapter.shequ;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.lordavex.android.activity.StrategyDataActivity;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.shqu.StrategyCollect;

import java.util.List;

public class StrategyScAdapter extends BaseAdapter {
    private ImageLoader imageLoader = ImageLoader.getInstance();

    private List<StrategyCollect> strategyCollectList;

    private Activity myActivity;

    private LayoutInflater inflater;

    private Handler parentHandler;

    /**
     * Read on each getView call, so after changing it the owner must call notifyDataSetChanged for
     * the visible rows to follow. Values other than 1 and 2 keep whatever state the recycled row
     * had.
     */
    public int flag;

    static class ViewHolder {
        @Bind(R.id.ivImgUrl)
        ImageView ivImgUrl;
        @Bind(R.id.tvDestName)
        TextView tvDestName;
        @Bind(R.id.tvDestEnName)
        TextView tvDestEnName;
        @Bind(R.id.collectItemRemove1)
        ImageView collectItemRemove1;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public StrategyScAdapter(Activity myActivity, List<StrategyCollect> strategyCollectList, Handler parentHandler,
            int flag) {
        this.myActivity = myActivity;
        this.strategyCollectList = strategyCollectList;
        this.parentHandler = parentHandler;
        this.flag = flag;
        inflater = LayoutInflater.from(myActivity);
    }

    @Override
    public int getCount() {
        return strategyCollectList.size();
    }

    @Override
    public Object getItem(int position) {
        return strategyCollectList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final StrategyCollect strategyCollect = strategyCollectList.get(position);
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_strategy_sc_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        imageLoader.displayImage(strategyCollect.getCover_url(), holder.ivImgUrl, LordavexApplication.options);
        // Each label falls back separately. An item with an empty destName but a set dest_enname
        // shows topic_name above dest_enname.
        if (TextUtils.isEmpty(strategyCollect.getDestName())) {
            holder.tvDestName.setText(strategyCollect.getTopic_name());
        } else {
            holder.tvDestName.setText(strategyCollect.getDestName());
        }
        if (TextUtils.isEmpty(strategyCollect.getDest_enname())) {
            holder.tvDestEnName.setText(strategyCollect.getTopic_enname());
        } else {
            holder.tvDestEnName.setText(strategyCollect.getDest_enname());
        }

        if (flag == 1) {
            holder.collectItemRemove1.setVisibility(View.GONE);
            holder.ivImgUrl.setEnabled(true);
        } else if (flag == 2) {
            holder.collectItemRemove1.setVisibility(View.VISIBLE);
            // A disabled cover takes no clicks, so in remove mode the listener below never opens
            // the screen.
            holder.ivImgUrl.setEnabled(false);
        }
        holder.collectItemRemove1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 1;
                // getId() must hold a decimal int; a non-numeric or out-of-range id makes parseInt
                // throw NumberFormatException inside the click. handleMessage then runs the
                // parent's handling at once instead of queueing msg, with what 1, arg1 the id and
                // arg2 the position.
                msg.arg1 = Integer.parseInt(strategyCollect.getId());
                msg.arg2 = position;
                parentHandler.handleMessage(msg);
            }
        });

        holder.ivImgUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StrategyDataActivity.startActivityForResult(myActivity, 1000, strategyCollect.getDest_id(),
                        strategyCollect.getTopic_id());
            }
        });
        return convertView;
    }

}
