/*
 * Renders each goods item of the list as a row inside C_FillBookInformActivity, and is tied
 * closely to that activity: the constructor casts its context to it, each row's holder is built as
 * the activity's inner ViewHolder and appended to the activity's viewHolderList, and removals are
 * mirrored into the activity's static fillBookInfoList. A row has three click targets. The fill
 * button opens C_FillBookInformDetailActivity for a result keyed by position. The fill-later
 * button drops the item and posts FILL_LATER to parentHandler. The nested goods cell opens the
 * product detail page. parentHandler must be assigned before any fill-later click.
 */
package com.galmeto.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmeto.mobile.LordavexApp;
import com.galmeto.mobile.activity.B_ProductDetailActivity;
import com.galmeto.mobile.activity.C_FillBookInformActivity;
import com.galmeto.mobile.activity.C_FillBookInformDetailActivity;
import com.galmeto.mobile.model.GOODS_LIST;
import com.galmeto.mobile.viewcell.Trade_item_body_Cell;
import com.lordavex.android.R;

import java.util.ArrayList;

public class C_FillBookInformAdapter extends BaseAdapter {

    /**
     * Value placed in Message.what when a row is dropped with fill-later, so the handler can tell
     * this notice apart from its other messages.
     */
    public static int FILL_LATER = 666;
    public int flag;
    public ArrayList<GOODS_LIST> list;
    Resources resource;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private LayoutInflater inflater;
    private C_FillBookInformActivity context;
    public Handler parentHandler;
    private SharedPreferences shared;
    private SharedPreferences.Editor editor;




    /**
     * The context must be a C_FillBookInformActivity; any other Context fails the cast with a
     * ClassCastException.
     */
    public C_FillBookInformAdapter(Context context,ArrayList<GOODS_LIST> list) {
        super();
        this.context = (C_FillBookInformActivity) context;
        this.list = list;
        inflater = LayoutInflater.from(context);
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
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        context.getResources();

        final int location = position;

        // A fresh holder and a freshly inflated row are built on every call; the passed
        // convertView is overwritten rather than reused, so nothing from an earlier row carries
        // over.
        C_FillBookInformActivity.ViewHolder holder = context.new ViewHolder();
        convertView = inflater.inflate(R.layout.c_fill_book_inform_cell, null);
        holder.body = (LinearLayout) convertView.findViewById(R.id.fill_book_inform_item_body);
        holder.fill = (Button) convertView.findViewById(R.id.fill);
        holder.fill_later = (Button) convertView.findViewById(R.id.fill_later);

        // Flag 1 relabels the fill button 修改 and hides fill-later; any other flag keeps the
        // layout's own label and visibility.
        if (list.get(position).flag == 1) {
            holder.fill.setText("修改");
            holder.fill_later.setVisibility(View.GONE);
        }

        holder.fill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, C_FillBookInformDetailActivity.class);
                intent.putExtra("position", location);
                // The row index doubles as the request code, so the activity's result callback can
                // tell which row the detail screen was opened for.
                context.startActivityForResult(intent, location);
            }
        });
        // The index is stored on the button and read back on click; for example, the row at 2
        // removes index 2 from both lists below.
        holder.fill_later.setTag(position);
        holder.fill_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = Integer.parseInt(v.getTag().toString());
                list.remove(position);
                // Both lists are removed at the same index so they stay aligned; removing from
                // only one would shift later rows against their entries in the other.
                C_FillBookInformActivity.fillBookInfoList.remove(position);
                notifyDataSetChanged();
                Message msg = Message.obtain();
                msg.what = FILL_LATER;
                parentHandler.sendMessage(msg);
            }
        });

        Trade_item_body_Cell view = (Trade_item_body_Cell) LayoutInflater.from(context).inflate(R.layout.goods_cell, null);

        ImageView image = (ImageView) view.findViewById(R.id.goods_image);
        TextView goods_name_text = (TextView) view.findViewById(R.id.goods_name_text);
        TextView svr_date_text = (TextView) view.findViewById(R.id.svr_date_text);
        TextView goods_attr_text = (TextView) view.findViewById(R.id.goods_attr_text);
        TextView num = (TextView) view.findViewById(R.id.goods_number);
        TextView total = (TextView) view.findViewById(R.id.subtotal_text);
        holder.body.addView(view);

        // The id travels as a string on the cell and is parsed back to an int on click, so it must
        // hold a decimal integer.
        view.goods_id = String.valueOf(list.get(position).goods_id);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Trade_item_body_Cell view = (Trade_item_body_Cell) v;

                Intent it = new Intent(context, B_ProductDetailActivity.class);
                it.putExtra("good_id", Integer.parseInt(view.goods_id));
                context.startActivity(it);
            }
        });

        /**
         * 获取 持久化 已选择的图片 显示方案
         */
        shared = context.getSharedPreferences("userInfo", 0);// 本地持久化 存储键值对
        editor = shared.edit();
        shared.getString("imageType", "mind");

        imageLoader.displayImage(list.get(position).goods_thumb, image,LordavexApp.options);



        goods_name_text.setText(list.get(position).goods_name);
        svr_date_text.setText(list.get(position).svr_date);
        num.setText(String.valueOf(list.get(position).goods_number));
        total.setText(list.get(position).subtotal);

        StringBuffer sbf = new StringBuffer();
        // Attributes are joined as name：value pairs separated by newlines, with none after the
        // last, so two attributes give "a：1\nb：2"; an empty list leaves the text blank.
        for (int i = 0;i < list.get(position).goods_attr.size();i++) {
            sbf.append((list.get(position).goods_attr.get(i).name + "："));
            sbf.append((list.get(position).goods_attr.get(i).value));
            if (i < (list.get(position).goods_attr.size() - 1)) {
                sbf.append("\n");
            }
        }
        goods_attr_text.setText(sbf.toString());

        // Each call appends its holder, so the activity's list gains one entry per rendered row,
        // including repeated renders of the same position.
        context.viewHolderList.add(holder);
        return convertView;
    }/* getView */
}/* class */
