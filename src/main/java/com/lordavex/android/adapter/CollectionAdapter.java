/*
 * Binds collected items to recycled item_collection rows. Every getView call refills each view and
 * both click listeners, so a reused row keeps nothing from its previous item. The screen sets
 * list, flag and parentHandler directly. The delete button only posts a message to parentHandler,
 * and nothing here removes the entry from list.
 */
package com.lordavex.android.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.framework.android.tool.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.activity.ProductDetailActivity;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.SIMPLEGOODS;

import java.util.List;

/**
 * The user's collected services: picture, name and price. With flag 1 a tap opens the service;
 * with flag 2 (editing) each row shows a delete button, which asks the screen through
 * parentHandler: what 1, arg1 the collection record id, arg2 the row position.
 */
public class CollectionAdapter extends BaseAdapter {

    private final Activity myActivity;
    private final LayoutInflater inflater;
    private final ImageLoader imageLoader = ImageLoader.getInstance();
    public List<SIMPLEGOODS> list;
    public int flag;
    public Handler parentHandler;

    public CollectionAdapter(Activity activity, List<SIMPLEGOODS> list, int flag) {
        this.myActivity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.list = list;
        this.flag = flag;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_collection, parent, false);
        }
        final SIMPLEGOODS goods = list.get(position);
        ImageView ivThumb = (ImageView) convertView.findViewById(R.id.ivThumb);
        if (goods.img != null) {
            imageLoader.displayImage(goods.img.thumb, ivThumb, LordavexApplication.options);
        }
        ((TextView) convertView.findViewById(R.id.tvName)).setText(goods.name);
        ((TextView) convertView.findViewById(R.id.tvPrice)).setText(goods.selling_price);

        View btDelete = convertView.findViewById(R.id.btDelete);
        // Visibility is set on every bind in both directions, because a recycled row from edit
        // mode would otherwise keep a visible button.
        btDelete.setVisibility(flag == 2 ? View.VISIBLE : View.GONE);
        // Each bind replaces the old listener with one that captures this call's goods and
        // position. While parentHandler is unset, a tap does nothing.
        btDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (parentHandler != null) {
                    Message message = parentHandler.obtainMessage(1);
                    // rec_id goes through its text form into Integer.parseInt, so it must read as
                    // a whole number within int range. For example, 57 gives arg1 57; anything
                    // else throws NumberFormatException on tap.
                    message.arg1 = Integer.parseInt(String.valueOf(goods.rec_id));
                    message.arg2 = position;
                    parentHandler.sendMessage(message);
                }
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // flag is read at tap time, not bind time, so switching to edit mode stops detail
                // taps at once, even on rows not yet rebound.
                if (flag == 1) {
                    // A blank goods_type is sent as "0", and goods_id is turned into text by
                    // concatenation.
                    String type = StringUtils.isBlank(goods.goods_type) ? "0" : goods.goods_type;
                    ProductDetailActivity.startActivity(myActivity, goods.goods_id + "", type, "222");
                }
            }
        });
        return convertView;
    }
}
