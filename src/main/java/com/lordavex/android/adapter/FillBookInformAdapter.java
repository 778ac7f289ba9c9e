/*
 * Lists goods rows, each with a thumbnail, name, service date, quantity, subtotal and an attribute
 * summary, plus two buttons. The fill button opens FillBookInformDetailActivity for the row's
 * position with request code 1000. The fill-later button removes the row and reports its position
 * to parentHandler as a FILL_LATER message. goods.flag decides the button state, and parentHandler
 * is public and must be set by the owner before any fill-later press.
 */
package com.lordavex.android.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.activity.FillBookInformActivity;
import com.lordavex.android.activity.FillBookInformDetailActivity;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.GOODS_LIST;

import java.util.ArrayList;

public class FillBookInformAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    public ArrayList<GOODS_LIST> list;
    private FillBookInformActivity mActivity;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    public Handler parentHandler;
    /**
     * Message code placed in what on fill-later messages, for the parent handler to match.
     */
    public static int FILL_LATER = 666;

    public FillBookInformAdapter(FillBookInformActivity activity,
                                 ArrayList<GOODS_LIST> list) {
        this.mActivity = activity;
        this.list = list;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fill_book_inform_cell, null);
            holder = new ViewHolder();
            holder.fill = (Button) convertView.findViewById(R.id.fill);
            holder.fill_later = (Button) convertView.findViewById(R.id.fill_later);
            holder.image = (ImageView) convertView.findViewById(R.id.goods_image);
            holder.goods_name_text = (TextView) convertView.findViewById(R.id.goods_name_text);
            holder.svr_date_text = (TextView) convertView.findViewById(R.id.svr_date_text);
            holder.goods_attr_text = (TextView) convertView.findViewById(R.id.goods_attr_text);
            holder.num = (TextView) convertView.findViewById(R.id.goods_number);
            holder.total = (TextView) convertView.findViewById(R.id.subtotal_text);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GOODS_LIST goods = list.get(position);

        // The position is refreshed on every bind because both listeners read it at click time;
        // without this, a recycled row would act on the row it was first created for.
        holder.position = position;

        // flag 1 shows the 修改 label with fill-later hidden; any other value shows 填写 with
        // fill-later visible, so recycled rows never keep the previous row's state.
        if (goods.flag == 1) {
            holder.fill.setText("修改");
            holder.fill_later.setVisibility(View.GONE);
        } else {
            holder.fill.setText("填写");
            holder.fill_later.setVisibility(View.VISIBLE);
        }
        final ViewHolder itemHolder = holder;
        holder.fill.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FillBookInformDetailActivity.startActivityForResult(mActivity,
                        1000, itemHolder.position, true);
            }
        });

        // Drop the item from the list and tell the parent which position was deferred
        holder.fill_later.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Removes the row from the list shared with the activity, then sends the same
                // position as arg1 so the parent can tell which goods were deferred. A null
                // parentHandler here throws NullPointerException.
                list.remove(itemHolder.position);
                notifyDataSetChanged();
                Message msg = Message.obtain();
                msg.what = FILL_LATER;
                msg.arg1 = itemHolder.position;
                parentHandler.sendMessage(msg);

            }
        });

        holder.goods_id = goods.goods_id;
        imageLoader.displayImage(goods.goods_thumb, holder.image,
                LordavexApplication.options);
        holder.goods_name_text.setText(goods.goods_name);
        holder.svr_date_text.setText(goods.svr_date);
        holder.num.setText(String.valueOf(goods.goods_number));
        holder.total.setText(goods.formated_subtotal);

        // Builds one name：value line per attribute, joined by newlines with none after the last.
        // For attributes size S and colour red, the text is size：S, a line break, then colour：red;
        // an empty attribute list gives empty text.
        StringBuilder sbf = new StringBuilder();
        int i;
        for (i = 0; i < goods.goods_attr.size(); i++) {
            sbf.append(goods.goods_attr.get(i).name).append("：");
            sbf.append(goods.goods_attr.get(i).value);
            if (i < goods.goods_attr.size() - 1) {
                sbf.append("\n");
            }
        }
        holder.goods_attr_text.setText(sbf.toString());

        return convertView;
    }

    public class ViewHolder {
        public TextView goods_attr_text;
        public TextView goods_name_text;
        public TextView svr_date_text;
        public TextView total;
        public TextView num;
        public ImageView image;
        public Button fill;
        public Button fill_later;
        public String goods_id;
        public int position;
    }
}
