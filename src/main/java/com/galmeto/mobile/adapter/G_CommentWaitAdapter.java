/*
 * Binds each pending-review purchase to a list row that shows its thumbnail, name, service date,
 * attributes and price, and turns three areas of the row into links. The order link opens the
 * order detail screen. The comment link opens the review screen and waits for its result. The
 * product area opens the product page. The two link handlers read the row's position back from the
 * view tag and index the shared list when the tap happens, so that list must still hold the same
 * items at that moment.
 */
package com.galmeto.mobile.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmeto.mobile.LordavexApp;
import com.galmeto.mobile.activity.B_ProductDetailActivity;
import com.galmeto.mobile.activity.E_OrderDetailActivity;
import com.galmeto.mobile.activity.G_CommentWaitDetailActivity;
import com.galmeto.mobile.model.MY_COMMENTS_WAIT_FILL_INFO;
import com.galmeto.mobile.viewcell.Trade_item_body_Cell;
import com.lordavex.android.R;

import java.util.List;

public class G_CommentWaitAdapter extends BaseAdapter {
    private Activity context;
    /**
     * Public, and read by the click handlers when a tap happens rather than when the row is bound,
     * so its contents at tap time decide which item opens.
     */
    public List<MY_COMMENTS_WAIT_FILL_INFO> list;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private LayoutInflater inflater;

    public G_CommentWaitAdapter(Activity context,
	    List<MY_COMMENTS_WAIT_FILL_INFO> list) {
	this.context = context;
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
    public View getView(int position, View convertView, ViewGroup parent) {
	final MY_COMMENTS_WAIT_FILL_INFO goods_wait_comment = list.get(position);
	// A fresh row is inflated on every call and convertView is ignored, so nothing from an earlier
	// binding carries over, such as a hidden attribute line. The holder is only a local bundle of
	// views and is never stored on the row.
	final ViewHolder holder = new ViewHolder();
	convertView = inflater.inflate(R.layout.g_my_comment_wait_cell, null);
	holder.LookOrder = convertView.findViewById(R.id.LookOrder);

	// The row's position is stored on the view itself, so each listener reads back the row it was
	// bound to.
	holder.LookOrder.setTag(position);
	holder.LookOrder.setOnClickListener(new View.OnClickListener() {

	    @Override
	    public void onClick(View v) {
		Intent intent = new Intent(context, E_OrderDetailActivity.class);

		int position = (Integer) v.getTag();
		intent.putExtra("order_id", Integer
			.valueOf(list.get(position).order_id));
		context.startActivity(intent);
	    }
	});

	holder.Comment = convertView.findViewById(R.id.Comment);
	holder.Comment.setTag(position);
	holder.Comment.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		int position = (Integer) v.getTag();
		Intent intent = new Intent(context,
			G_CommentWaitDetailActivity.class);
		intent.putExtra("imageUrl", list.get(position).goods_thumb);
		intent.putExtra("goods_name", list.get(position).goods_name);
		intent.putExtra("svr_date", list.get(position).svr_date);
		intent.putExtra("goods_attr", list.get(position).goods_attr);
		intent.putExtra("goods_price", list.get(position).goods_price);
		intent.putExtra("goods_id", list.get(position).goods_id);
		intent.putExtra("order_id", list.get(position).order_id);
		// The extras copy the row's fields so the review screen can show the item directly, and
		// size passes how many items the list currently holds.
		intent.putExtra("size", list.size());
		// Request code 2 routes the review screen's result back to the hosting Activity's
		// onActivityResult.
		context.startActivityForResult(intent, 2);

	    }
	});

	holder.wrap_content = (Trade_item_body_Cell) convertView
		.findViewById(R.id.wrap_content);
	// goods_id is copied onto the cell so the click handler can read it from the clicked view
	// itself. It must be a decimal string, or Integer.parseInt throws NumberFormatException when
	// tapped.
	holder.wrap_content.goods_id = goods_wait_comment.goods_id;
	holder.wrap_content.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		final Trade_item_body_Cell view = (Trade_item_body_Cell) v;
		Intent it = new Intent(context, B_ProductDetailActivity.class);
		it.putExtra("good_id", Integer.parseInt(view.goods_id));
		context.startActivity(it);
	    }
	});

	holder.goods_thumb_image = (ImageView) convertView
		.findViewById(R.id.goods_thumb_image);

	// The image loads asynchronously into the view, using the app-wide circular image options.
	imageLoader.displayImage(list.get(position).goods_thumb,
		holder.goods_thumb_image, LordavexApp.options_circle_imge);

	holder.goods_name_text = (TextView) convertView
		.findViewById(R.id.goods_name_text); // 商品名称
	holder.goods_name_text.setText(goods_wait_comment.goods_name);

	holder.svr_date_text = (TextView) convertView
		.findViewById(R.id.svr_date_text);
	holder.svr_date_text.setText(goods_wait_comment.svr_date);

	holder.goods_attr_text = (TextView) convertView
		.findViewById(R.id.goods_attr_text);

	// 去掉属性字符串的最后一个字符
	if (goods_wait_comment.goods_attr.isEmpty()) {
	    holder.goods_attr_text.setVisibility(View.GONE);
	} else {
	    holder.goods_attr_text.setText(goods_wait_comment.goods_attr
		    .substring(0, goods_wait_comment.goods_attr.length() - 1));
	}

	holder.subtotal_text = (TextView) convertView
		.findViewById(R.id.subtotal_text); // 小计
	// The price string is shown unchanged, with the yuan sign in front.
	holder.subtotal_text.setText("￥" + goods_wait_comment.goods_price);

	return convertView;
    }

    static class ViewHolder {
	public View LookOrder; // 查看订单
	public View Comment; // 评论
	public Trade_item_body_Cell wrap_content;
	ImageView goods_thumb_image;
	TextView goods_number;
	TextView goods_name_text;
	TextView goods_attr_text;
	TextView svr_date_text;
	TextView subtotal_text;

    }

}
