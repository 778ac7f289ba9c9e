/*
 * Shows customer reviews in a BaseQuickAdapter list. convert fills time, author and text, and uses
 * the content's first character as a head label. The reply block is shown only when a reply
 * exists. The rank string is then drawn as five star backgrounds, after all five are reset to
 * grey.
 */
package com.lordavex.android.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordavex.android.R;
import com.lordavex.android.bean.CustomerEvaluationBean;

import java.util.List;

public class CustomerEvaluationAdapter extends BaseQuickAdapter<CustomerEvaluationBean.DataBean,BaseViewHolder> {
    /**
     * The layoutResId argument is ignored; the layout is always customer_evaluation_adapter_item.
     */
    public CustomerEvaluationAdapter(int layoutResId, @Nullable List<CustomerEvaluationBean.DataBean> data) {
        super(R.layout.customer_evaluation_adapter_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerEvaluationBean.DataBean item) {
        helper.setText(R.id.comment_item_time, item.getCreate());
        helper.setText(R.id.comment_item_name, item.getAuthor());
        helper.setText(R.id.comment_item_cont, item.getContent());
        // The head label takes characters 0 to 1 of the content, that is, its first character.
        helper.setText(R.id.head_text, item.getContent().toString().subSequence(0, 1));

        // The reply is shown only when re_content is both non-null and non-empty. Otherwise the
        // whole reply layout is hidden, which also clears a reply left in a recycled row.
        if (item.getRe_content()!=null && !item.getRe_content().toString().isEmpty()) {
            helper.setText(R.id.re_content, item.getRe_content());
            helper.setGone(R.id.re_content_layout, true);
        }else{
            helper.setGone(R.id.re_content_layout, false);
        }
        // A recycled row keeps the last row's stars, so all five go back to the layout's grey first.
        helper.setBackgroundRes(R.id.Rating_img_01, R.color.color_gray_light);
        helper.setBackgroundRes(R.id.Rating_img_02, R.color.color_gray_light);
        helper.setBackgroundRes(R.id.Rating_img_03, R.color.color_gray_light);
        helper.setBackgroundRes(R.id.Rating_img_04, R.color.color_gray_light);
        helper.setBackgroundRes(R.id.Rating_img_05, R.color.color_gray_light);
        // Each rank case colours that many leading stars and leaves the rest grey. Example: "3"
        // makes stars 1 to 3 orange and leaves 4 and 5 grey. Any string other than "1" to "5",
        // such as "0", falls to default and shows all five orange.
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
