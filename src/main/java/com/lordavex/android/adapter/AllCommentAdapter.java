/*
 * Binds each customer comment to a customer_evaluation_adapter_item row: time, author, text, an
 * initial taken from the text, an optional reply block and a five-star rating. BaseQuickAdapter
 * calls convert once for each bound row, passing the item at that position. So every view convert
 * touches is set again on each bind instead of being carried over from the row's earlier item.
 */
package com.lordavex.android.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordavex.android.R;
import com.lordavex.android.bean.AllCommentBean;

import java.util.List;

public class AllCommentAdapter extends BaseQuickAdapter<AllCommentBean.DataBean, BaseViewHolder> {

    public AllCommentAdapter(int layoutResId, @Nullable List<AllCommentBean.DataBean> data) {
        super(R.layout.customer_evaluation_adapter_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllCommentBean.DataBean item) {
        helper.setText(R.id.comment_item_time, item.getCreate());
        helper.setText(R.id.comment_item_name, item.getAuthor());
        helper.setText(R.id.comment_item_cont, item.getContent());
        // The head badge shows only the first character of the comment text, so content "Great
        // stay" gives "G".
        helper.setText(R.id.head_text, item.getContent().toString().subSequence(0, 1));

        // BaseQuickAdapter's setGone takes a visibility flag, so false hides the reply block
        // (GONE) when the reply is null or empty, and true shows the block and fills in the reply
        // text.
        if (item.getRe_content() == null || item.getRe_content().toString().isEmpty()) {
            helper.setGone(R.id.re_content_layout, false);
        } else {
            helper.setGone(R.id.re_content_layout, true);
            helper.setText(R.id.re_content, item.getRe_content());
        }

        // A recycled row keeps the last row's stars, so all five go back to the layout's grey first.
        helper.setBackgroundRes(R.id.Rating_img_01, R.color.color_gray_light);
        helper.setBackgroundRes(R.id.Rating_img_02, R.color.color_gray_light);
        helper.setBackgroundRes(R.id.Rating_img_03, R.color.color_gray_light);
        helper.setBackgroundRes(R.id.Rating_img_04, R.color.color_gray_light);
        helper.setBackgroundRes(R.id.Rating_img_05, R.color.color_gray_light);
        // Rank arrives as a string, and "1" through "5" turn that many leading stars orange. For
        // example, "3" colours stars one to three and leaves four and five grey from the reset
        // above. Any other string, such as "0" or "4.5", falls to the default case and shows all
        // five stars orange.
        switch (item.getRank()) {
            case "1":
                helper.setBackgroundRes(R.id.Rating_img_01, R.drawable.star_orange);
                break;
            case "2":
                helper.setBackgroundRes(R.id.Rating_img_01, R.drawable.star_orange);
                helper.setBackgroundRes(R.id.Rating_img_02, R.drawable.star_orange);
                break;
            case "3":
                helper.setBackgroundRes(R.id.Rating_img_01, R.drawable.star_orange);
                helper.setBackgroundRes(R.id.Rating_img_02, R.drawable.star_orange);
                helper.setBackgroundRes(R.id.Rating_img_03, R.drawable.star_orange);
                break;
            case "4":
                helper.setBackgroundRes(R.id.Rating_img_01, R.drawable.star_orange);
                helper.setBackgroundRes(R.id.Rating_img_02, R.drawable.star_orange);
                helper.setBackgroundRes(R.id.Rating_img_03, R.drawable.star_orange);
                helper.setBackgroundRes(R.id.Rating_img_04, R.drawable.star_orange);
                break;
            case "5":
                helper.setBackgroundRes(R.id.Rating_img_01, R.drawable.star_orange);
                helper.setBackgroundRes(R.id.Rating_img_02, R.drawable.star_orange);
                helper.setBackgroundRes(R.id.Rating_img_03, R.drawable.star_orange);
                helper.setBackgroundRes(R.id.Rating_img_04, R.drawable.star_orange);
                helper.setBackgroundRes(R.id.Rating_img_05, R.drawable.star_orange);
                break;
            default:
                helper.setBackgroundRes(R.id.Rating_img_01, R.drawable.star_orange);
                helper.setBackgroundRes(R.id.Rating_img_02, R.drawable.star_orange);
                helper.setBackgroundRes(R.id.Rating_img_03, R.drawable.star_orange);
                helper.setBackgroundRes(R.id.Rating_img_04, R.drawable.star_orange);
                helper.setBackgroundRes(R.id.Rating_img_05, R.drawable.star_orange);
                break;
        }


    }
}
