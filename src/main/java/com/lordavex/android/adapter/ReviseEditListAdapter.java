/*
 * Shows the goods of an order as swipeable rows with name, spec, service date, quantities,
 * subtotal and thumbnail, plus a modify button and date and info buttons revealed by swiping from
 * the right. Fields flagged as changed are drawn in red. Each bind copies the item's ids,
 * quantity, date and position onto its SwipeLayout and registers the hosting Activity as swipe
 * listener. The date and info buttons, and the modify button when the row counts as open, store a
 * CHANGE_ code in doId before closing the layout. isSelected holds a per-position flag that
 * fillValues resets to false and the modify button reads to choose between opening and closing.
 */
package com.lordavex.android.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.external.swipe.SwipeLayout;
import com.external.swipe.adapters.BaseSwipeAdapter;
import com.framework.android.tool.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.CONFIG;
import com.lordavex.android.model.GOOD_SERVICE;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReviseEditListAdapter extends BaseSwipeAdapter {

    public List<GOOD_SERVICE>    list;
    /**
     * Keyed by row position. Each bind stores false for that position; the modify button opens the
     * row while the value is false and closes it otherwise.
     */
    public Map<Integer, Boolean> isSelected       = new HashMap<Integer, Boolean>();
    private Activity             mActivity;
    /**
     * Codes written into SwipeLayout.doId just before close(), so code handling the close can tell
     * which button caused it.
     */
    public static int            CHANGE_NOTHING   = 0;
    public static int            CHANGE_INFO      = 3;
    public static int            CHANGE_MODIFY    = 4;
    public static int            CHANGE_DATE      = 5;
    protected ImageLoader        imageLoader      = ImageLoader.getInstance();

    public ReviseEditListAdapter(Activity mActivity, List<GOOD_SERVICE> list) {
        this.mActivity = mActivity;
        this.list = list;
    }

    /**
     * 初始化
     */
    public boolean init(int position) {
        if (isSelected.containsKey(position) && isSelected.get(position)) {
            return true;
        }
        return false;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {

        // The same SwipeLayout id is used for every position.
        return R.id.swipe;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {

        View v = LayoutInflater.from(mActivity).inflate(R.layout.revise_edit_list_cell, null);

        return v;
    }

    @Override
    public void fillValues(final int position, View convertView) {

        final TextView project_name = (TextView) convertView.findViewById(R.id.project_name);
        final TextView price_type = (TextView) convertView.findViewById(R.id.price_type);
        final TextView service_date = (TextView) convertView.findViewById(R.id.service_date);
        final TextView number = (TextView) convertView.findViewById(R.id.number);
        final TextView subtotal = (TextView) convertView.findViewById(R.id.subtotal);
        final ImageView revise_btn = (ImageView) convertView.findViewById(R.id.modify);
        ImageView revise_detail_item_image = (ImageView) convertView.findViewById(R.id.revise_detail_item_image);
        Button changed_info = (Button) convertView.findViewById(R.id.changed_info);
        Button changed_date = (Button) convertView.findViewById(R.id.changed_date);
        final SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(R.id.swipe);
        // The Activity must implement SwipeLayout.SwipeListener, or this cast throws
        // ClassCastException. A rebound row already holds it, so it is removed before being added.
        swipeLayout.removeSwipeListener((SwipeLayout.SwipeListener) mActivity);
        swipeLayout.addSwipeListener((SwipeLayout.SwipeListener) mActivity);

        swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        swipeLayout.setDragEdge(SwipeLayout.DragEdge.Right);

        // Resets the flag on every bind, so a recycled row starts in the state the modify button
        // treats as closed.
        isSelected.put(position, false);

        final GOOD_SERVICE goods = list.get(position);
        // These fields travel with the layout, so code that receives the SwipeLayout in a swipe
        // callback can identify the item, quantity and date without asking the adapter.
        swipeLayout.rec_id = goods.rec_id;
        swipeLayout.goods_id = goods.goods_id;
        swipeLayout.position = position;
        swipeLayout.goods_number = goods.goods_number;
        swipeLayout.svr_date = goods.svr_date;

        project_name.setText(goods.goods_name);

        // Drops the last two characters of a longer spec, e.g. "abcd" shows "ab". A spec of two
        // characters or fewer is shown whole, and a null spec throws NullPointerException.
        if (goods.goods_attr.length() > 2) {
            price_type.setText(goods.goods_attr.substring(0, goods.goods_attr.length() - 2));
        }
        else {
            price_type.setText(goods.goods_attr);
        }

        service_date.setText(goods.svr_date);

        // Appends "name×number" and two tabs for each age attribute with a non-zero number, so
        // adult 2 and child 0 give "adult×2\t\t". Only when the attribute list is empty is the
        // plain goods_number shown.
        StringBuilder sbf = new StringBuilder();
        if (goods.age_attrs.size() > 0) {
            for (int j = 0; j < goods.age_attrs.size(); j++) {
                if (goods.age_attrs.get(j).number != 0) {
                    sbf.append(goods.age_attrs.get(j).attrName + "×" + goods.age_attrs.get(j).number + "\t\t");
                }
            }
        }
        else {
            sbf.append(goods.goods_number);
        }

        number.setText(sbf.toString());
        subtotal.setText(goods.subtotal);
        imageLoader.displayImage(goods.goods_thumb, revise_detail_item_image, LordavexApplication.options);

        // Each of the three change flags switches its field between red and the default colour;
        // both colours are set because cells are reused.
        if (goods.svrdate_change) {
            service_date.setTextColor(mActivity.getResources().getColor(R.color.text_color_red));
        }
        else {
            service_date.setTextColor(mActivity.getResources().getColor(R.color.default_text_color));
        }

        if (goods.number_change) {
            number.setTextColor(mActivity.getResources().getColor(R.color.text_color_red));
        }
        else {
            number.setTextColor(mActivity.getResources().getColor(R.color.default_text_color));
        }
        if (goods.spec_change) {
            price_type.setTextColor(mActivity.getResources().getColor(R.color.text_color_red));
        }
        else {
            price_type.setTextColor(mActivity.getResources().getColor(R.color.default_text_color));
        }

        // A blank server_time enables both modifying and swiping. Otherwise, opt_status "1"
        // disables them and any other status enables them; a null opt_status throws.
        if (StringUtils.isBlank(CONFIG.getInstance().server_time)) { // app预留出修改接口
            revise_btn.setEnabled(true);
            revise_btn.setImageResource(R.drawable.bottom_modify);
            swipeLayout.setSwipeEnabled(true);
        }
        else {
            if (goods.opt_status.equals("1")) { // 修改成功则不允许修改
                revise_btn.setEnabled(false);
                revise_btn.setImageResource(R.drawable.bottom_nomodify);
                swipeLayout.setSwipeEnabled(false);
            }
            else {
                revise_btn.setEnabled(true);
                revise_btn.setImageResource(R.drawable.bottom_modify);
                swipeLayout.setSwipeEnabled(true);
            }
        }

        // 点击修改按钮
        revise_btn.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // false opens the row. true sets doId to CHANGE_NOTHING before closing, so a close
                // made through this button carries no change code.
                if (!isSelected.get(position)) { // 关闭状态
                    swipeLayout.open();
                }
                else { // 打开状态
                    swipeLayout.doId = CHANGE_NOTHING;
                    swipeLayout.close();
                }
            }
        });

        changed_date.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // doId is set before close() so the close is tagged as a date change.
                swipeLayout.doId = CHANGE_DATE;
                swipeLayout.close();
            }
        });

        // Changing info is offered only when the item has at least one hotel, flight or passport
        // entry; a null list among the three throws NullPointerException.
        if (goods.hotel_info_list.isEmpty() && goods.flight_info_list.isEmpty() && goods.passport_info_list.isEmpty()) {
            changed_info.setVisibility(View.GONE);
        }
        else {
            changed_info.setVisibility(View.VISIBLE);
        }

        changed_info.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Tags the close as an info change, in the same way the date button does.
                swipeLayout.doId = CHANGE_INFO;
                swipeLayout.close();
            }
        });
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
}
