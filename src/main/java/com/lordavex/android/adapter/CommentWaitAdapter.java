/*
 * Backs a list of goods comments that shows either pending reviews or finished ones, chosen once
 * per adapter by index. getCount, getItem and getView read only the list that index selects.
 * getView inflates a wait cell or a did cell, keeps its ButterKnife-bound holder in the view tag,
 * and on each bind refills text, image and click handlers. The click handlers open order-detail,
 * write-comment or view-comment screens with request code 1000, so results return to the hosting
 * Activity.
 */
package com.lordavex.android.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.android.tool.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.activity.CommentWaitDetailActivity;
import com.lordavex.android.activity.CommentWaitLookDetailActivity;
import com.lordavex.android.activity.OrderDetailActivity;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.MY_COMMENTS_DID_FILL_INFO;
import com.lordavex.android.model.MY_COMMENTS_WAIT_FILL_INFO;

import java.util.List;

public class CommentWaitAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Activity mActivity;

    /**
     * Rows for mode 0. The field is public, so callers can swap or edit the list directly.
     */
    public List<MY_COMMENTS_WAIT_FILL_INFO> waitList;
    private List<MY_COMMENTS_DID_FILL_INFO> didList;
    /**
     * Selects the mode: 0 reads waitList, any other value reads didList.
     */
    private int index = 0;

    /**
     * Only the list chosen by index is ever read, so the other list may be null.
     */
    public CommentWaitAdapter(Activity context, List<MY_COMMENTS_WAIT_FILL_INFO> waitList,
                              List<MY_COMMENTS_DID_FILL_INFO> didList, int index) {
        this.mActivity = context;
        this.waitList = waitList;
        this.didList = didList;
        this.index = index;
        inflater = LayoutInflater.from(mActivity);

    }

    /**
     * Example: index 1 with three did entries gives 3, whatever waitList holds.
     */
    public int getCount() {
        return index == 0 ? waitList.size() : didList.size();
    }

    /**
     * Every row gets the same type, the adapter's mode. A recycled view therefore always carries
     * the holder class this switch expects.
     */
    @Override
    public int getItemViewType(int position) {
        return index;
    }

    /**
     * Two view types, so the list keeps separate recycle pools for the wait and did layouts.
     * getView handles only types 0 and 1.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    // 获取项目
    public Object getItem(int position) {
        return index == 0 ? waitList.get(position) : didList.get(position);
    }

    // 获取项目ID
    public long getItemId(int position) {
        return position;
    }

    // 使用 ViewHolder 缓存优化
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHolder1 holder1 = null;
        ViewHolder2 holder2 = null;

        // Layouts are inflated with a null parent. The holder is stored as the view tag so later
        // passes can skip the findViewById work.
        if (convertView == null) {

            switch (type) {

                case 0:
                    convertView = inflater.inflate(R.layout.my_comment_wait_cell, null);
                    holder1 = new ViewHolder1(convertView);
                    convertView.setTag(holder1);
                    break;

                case 1:
                    convertView = inflater.inflate(R.layout.my_comment_did_cell, null);
                    holder2 = new ViewHolder2(convertView);
                    convertView.setTag(holder2);
                    break;

            }

        } else {

            switch (type) {

                case 0:
                    // The cast matches because the view type is fixed per adapter, so a recycled
                    // view always holds a ViewHolder1 here.
                    holder1 = (ViewHolder1) convertView.getTag();
                    break;
                case 1:
                    holder2 = (ViewHolder2) convertView.getTag();

                    break;
            }

        }

        switch (type) {

            case 0:
                final MY_COMMENTS_WAIT_FILL_INFO goods_wait_comment = waitList.get(position);
                // The holder records the current row's ids on every bind. Because the holder is
                // reused, these values always belong to the row it shows now.
                holder1.goods_id = goods_wait_comment.goods_id;
                holder1.order_id = goods_wait_comment.order_id;

                final ViewHolder1 finalHolder = holder1;
                // This handler reads finalHolder.order_id when the click happens, not when it is
                // bound. It therefore opens the order the holder currently shows. A new listener
                // replaces the old one on each bind.
                holder1.LookOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //订单详情
                        OrderDetailActivity.startActivityForResult(mActivity, 1000, finalHolder.order_id);
                    }
                });

                // Unlike LookOrder, this handler captures the row object itself and passes its
                // fields to the comment form at click time.
                holder1.Comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 点击后跳转页面事件 待评论
                        CommentWaitDetailActivity.startActivityForResult(mActivity, 1000, goods_wait_comment.goods_thumb, goods_wait_comment.goods_name, goods_wait_comment.svr_date, goods_wait_comment.goods_attr, goods_wait_comment.goods_price,
                                goods_wait_comment.goods_id, goods_wait_comment.order_id, goods_wait_comment.book_date);
                    }
                });

                // ImageLoader loads the thumbnail asynchronously into the reused ImageView, using
                // the shared display options from the application.
                imageLoader.displayImage(goods_wait_comment.goods_thumb, holder1.goodsThumbImage, LordavexApplication.options);
                holder1.goodsNameText.setText(goods_wait_comment.goods_name);
                holder1.bookingDateText.setText(goods_wait_comment.book_date);
                holder1.svrDateText.setText(goods_wait_comment.svr_date);

                break;
            case 1:

                final MY_COMMENTS_DID_FILL_INFO goods_did_comment = didList.get(position);

                // Opens the comment viewer with the finished comment's details. The same handler
                // is set whether the button reads as view-comment or post-photos.
                holder2.Comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 已经评论
                        CommentWaitLookDetailActivity.startActivityForResult(mActivity, 1000,
                                goods_did_comment.goods_img, goods_did_comment.cmt_name, goods_did_comment.svr_date, goods_did_comment.book_date,
                                goods_did_comment.giveFundContent, goods_did_comment.comment_rank, goods_did_comment.content, goods_did_comment.pic_path,
                                goods_did_comment.id_value, goods_did_comment.user_id, goods_did_comment.order_id, goods_did_comment.commentStatus);


                    }
                });

                imageLoader.displayImage(goods_did_comment.goods_img, holder2.goodsThumbImage, LordavexApplication.options);
                holder2.goodsNameText.setText(goods_did_comment.cmt_name);
                holder2.bookingDateText.setText(goods_did_comment.book_date);
                holder2.svrDateText.setText(goods_did_comment.svr_date);
                holder2.mTip.setText(goods_did_comment.giveFundContent);
                //commentStatus 为 "1" 时显示 “查看评论”，否则显示“发表美照”
                if (StringUtils.equals(goods_did_comment.commentStatus, "1")) {
                    holder2.Comment.setText("查看评论");
                    holder2.Comment.setVisibility(View.VISIBLE);
                } else {
                    holder2.Comment.setText("发表美照");
                    //如果can_upload_imgs == 0(不显示发表美照),就不显示发表美照的按钮
                    if (StringUtils.equals(goods_did_comment.can_upload_imgs, "0")) {
                        holder2.Comment.setVisibility(View.GONE);
                    } else {
                        holder2.Comment.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }

        return convertView;
    }

    /**
     * Holds the views of a did-comment cell. Comment here is a TextView because its label changes
     * per row.
     */
    static class ViewHolder2 {

        @Bind(R.id.goods_thumb_image)
        ImageView goodsThumbImage; //商品图

        @Bind(R.id.goods_name_text)
        TextView goodsNameText;

        @Bind(R.id.booking_date_text)
        TextView bookingDateText;

        @Bind(R.id.svr_date_text)
        TextView svrDateText;

        @Bind(R.id.goods_attr_text)
        TextView goodsAttrText;

        @Bind(R.id.goods_number)
        TextView goodsNumber;

        @Bind(R.id.opt_status)
        TextView optStatus;

        @Bind(R.id.Comment)
        TextView Comment;

        @Bind(R.id.CommentRoot)
        FrameLayout CommentRoot;
        @Bind(R.id.mTip)
        TextView mTip;
        @Bind(R.id.root)
        RelativeLayout root;

        ViewHolder2(View view) {

            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the views of a wait cell, plus the ids of the item it currently shows.
     */
    static class ViewHolder1 {

        @Bind(R.id.goods_thumb_image)
        ImageView goodsThumbImage; //商品图

        @Bind(R.id.goods_name_text)
        TextView goodsNameText;

        @Bind(R.id.booking_date_text)
        TextView bookingDateText;

        @Bind(R.id.svr_date_text)
        TextView svrDateText;

        @Bind(R.id.goods_attr_text)
        TextView goodsAttrText;

        @Bind(R.id.goods_number)
        TextView goodsNumber;

        @Bind(R.id.opt_status)
        TextView optStatus;

        @Bind(R.id.Comment)
        FrameLayout Comment;

        /**
         * These ids are plain fields, not bound views. getView sets them on each bind, and the
         * LookOrder click reads order_id.
         */
        public String goods_id;
        public String order_id;

        @Bind(R.id.LookOrder)
        FrameLayout LookOrder;
        @Bind(R.id.root)
        RelativeLayout root;

        ViewHolder1(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The process-wide ImageLoader instance. The field initializer runs before the constructor
     * body, so it is ready before the first getView.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();


}
