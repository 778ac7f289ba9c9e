/*
 * Shows message entries in a ListView. Each row has a title, a body preview capped at 100
 * characters, a time, and a read or unread label with matching colours and icon. Rows are inflated
 * once per recycled view, and their child views are cached in a ViewHolder tag. The icon pair is
 * chosen by the message type and the variant by is_read. setData swaps in a new list and asks the
 * ListView to redraw.
 */
package com.lordavex.android.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordavex.android.R;
import com.lordavex.android.model.INFORMATION;

import java.util.ArrayList;

public class InformationAdapter extends BaseAdapter {
    private Resources res;
    private LayoutInflater mInflater;
    private Context context;
    public ArrayList<INFORMATION> datalist;

    public InformationAdapter(Context context, ArrayList<INFORMATION> datalist, int type) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.datalist = datalist;
        // Resources are fetched once here so getView can look up colours for every row without
        // going back through the context.
        this.res = context.getResources();
    }

    @Override
    public int getCount() {
        return datalist.size();
    }

    @Override
    public Object getItem(int position) {
        return datalist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.information_adapter, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.title_context = (TextView) convertView.findViewById(R.id.title_context);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.read_state = (TextView) convertView.findViewById(R.id.read_state);
            holder.is_readed_image = (ImageView) convertView.findViewById(R.id.is_readed_image);
            holder.context_layout = (RelativeLayout) convertView.findViewById(R.id.context_layout);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        INFORMATION itemData = this.datalist.get(position);
        // message must be non-null, since its length is read before any check.
        int messageLength = itemData.message.length(); //内容长度
        // Bodies shorter than 100 characters show whole and longer ones are cut to their first
        // 100. For example, a 150-character message shows characters 0 to 99, and one of exactly
        // 100 also shows in full because substring(0, 100) keeps all of it.
        if (messageLength < 100) {
            holder.title_context.setText(itemData.message); //内容
        } else {
            holder.title_context.setText(itemData.message.substring(0, 100));
        }
        holder.time.setText(itemData.time_format);//时间
        // equals is called on type and is_read, so both must be non-null; type "1" uses the
        // is_readed1 icons.
        if (itemData.type.equals("0")) {
            //未读
            if (itemData.is_read.equals("0")) {
                holder.title.setText(itemData.message_title);
                // Unread rows get a black title and an orange label. Each branch sets the title
                // text and colour, the label text and colour, and the icon together, so a recycled
                // row never keeps the previous message's read state.
                holder.title.setTextColor(res.getColor(R.color.text_color_black));
                holder.read_state.setText("未读");
                holder.read_state.setTextColor(res.getColor(R.color.text_color_orange));
                holder.is_readed_image.setBackgroundResource(R.drawable.is_readed2_0);
            } else { //已读
                holder.title.setText(itemData.message_title);
                holder.title.setTextColor(res.getColor(R.color.text_color_dark_gray_2));
                holder.read_state.setText("已读");

                holder.read_state.setTextColor(res.getColor(R.color.text_color_light_gray));
                holder.is_readed_image.setBackgroundResource(R.drawable.is_readed2_1);
            }

        } else if (itemData.type.equals("1")) {
            if (itemData.is_read.equals("0")) {
                holder.title.setText(itemData.message_title);
                holder.title.setTextColor(res.getColor(R.color.text_color_black));
                holder.read_state.setText("未读");
                holder.read_state.setTextColor(res.getColor(R.color.text_color_orange));
                holder.is_readed_image.setBackgroundResource(R.drawable.is_readed1_0);

            } else {
                holder.title.setText(itemData.message_title);
                holder.title.setTextColor(res.getColor(R.color.text_color_dark_gray_2));
                holder.read_state.setText("已读");
                holder.read_state.setTextColor(res.getColor(R.color.text_color_light_gray));
                holder.is_readed_image.setBackgroundResource(R.drawable.is_readed1_1);
            }

        } else {
            // Any type other than "0" or "1" lands here and is drawn exactly like type "0", with
            // the is_readed2 icons.
            if (itemData.is_read.equals("0")) {
                holder.title.setText(itemData.message_title);
                holder.title.setTextColor(res.getColor(R.color.text_color_black));
                holder.read_state.setText("未读");
                holder.read_state.setTextColor(res.getColor(R.color.text_color_orange));
                holder.is_readed_image.setBackgroundResource(R.drawable.is_readed2_0);

            } else {
                holder.title.setText(itemData.message_title);
                holder.title.setTextColor(res.getColor(R.color.text_color_dark_gray_2));
                holder.read_state.setText("已读");
                holder.read_state.setTextColor(res.getColor(R.color.text_color_light_gray));
                holder.is_readed_image.setBackgroundResource(R.drawable.is_readed2_1);
            }

        }

        return convertView;
    }

    /**
     * The passed list itself is kept, not copied, so later changes to it appear at the next
     * redraw; notifyDataSetChanged makes the ListView rebind its visible rows now.
     */
    public void setData(ArrayList<INFORMATION> datalist) {
        this.datalist = datalist;
        notifyDataSetChanged();

    }

    private class ViewHolder {
        private TextView title;
        private TextView title_context;
        private TextView time;
        private TextView read_state;
        private ImageView is_readed_image;
        private RelativeLayout context_layout;

    }

}
