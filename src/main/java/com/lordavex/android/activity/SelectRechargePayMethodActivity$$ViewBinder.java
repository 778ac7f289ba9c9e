/*
 * Wires each view field of a SelectRechargePayMethodActivity to its widget in the inflated layout,
 * and later releases those references. bind looks up each id in the source through the finder,
 * which rejects a missing required view. It then casts the view to the field's declared type. The
 * quoted field name travels with each call so that a lookup or cast failure can say which field it
 * was. unbind sets the same thirteen fields back to null, so its list must match the fields bind
 * fills.
 */
package com.lordavex.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class SelectRechargePayMethodActivity$$ViewBinder<T extends SelectRechargePayMethodActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * ButterKnife.bind(this) reaches this in the activity's onCreate after setContentView, so
     * source is the activity whose layout must already contain every id below; the reused local
     * view only carries each lookup into its cast.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.backIconImageView, "field 'backIconImageView'");
        target.backIconImageView = finder.castView(view, R.id.backIconImageView, "field 'backIconImageView'");
        view = finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
        target.logoImageView = finder.castView(view, R.id.logoImageView, "field 'logoImageView'");
        view = finder.findRequiredView(source, R.id.logoLayout, "field 'logoLayout'");
        target.logoLayout = finder.castView(view, R.id.logoLayout, "field 'logoLayout'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
        target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
        view = finder.findRequiredView(source, R.id.mAmount, "field 'mAmount'");
        target.mAmount = finder.castView(view, R.id.mAmount, "field 'mAmount'");
        // Ids and field names are spelled differently here (my_order_arrow_icon feeds
        // myOrderArrowIcon), so renaming either one means updating the lookup, the cast and the
        // message text together.
        view = finder.findRequiredView(source, R.id.my_order_arrow_icon, "field 'myOrderArrowIcon'");
        target.myOrderArrowIcon = finder.castView(view, R.id.my_order_arrow_icon, "field 'myOrderArrowIcon'");
        view = finder.findRequiredView(source, R.id.my_order_num, "field 'myOrderNum'");
        target.myOrderNum = finder.castView(view, R.id.my_order_num, "field 'myOrderNum'");
        view = finder.findRequiredView(source, R.id.mBank, "field 'mBank'");
        target.mBank = finder.castView(view, R.id.mBank, "field 'mBank'");
        view = finder.findRequiredView(source, R.id.my_order_arrow_icon2, "field 'myOrderArrowIcon2'");
        target.myOrderArrowIcon2 = finder.castView(view, R.id.my_order_arrow_icon2, "field 'myOrderArrowIcon2'");
        view = finder.findRequiredView(source, R.id.my_order_num2, "field 'myOrderNum2'");
        target.myOrderNum2 = finder.castView(view, R.id.my_order_num2, "field 'myOrderNum2'");
        view = finder.findRequiredView(source, R.id.mAlipay, "field 'mAlipay'");
        target.mAlipay = finder.castView(view, R.id.mAlipay, "field 'mAlipay'");
        view = finder.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
        target.progressLayout = finder.castView(view, R.id.progressLayout, "field 'progressLayout'");
    }

    /**
     * Clears exactly the fields bind assigned; a field added to bind needs a matching line here,
     * or the activity keeps holding that view after unbinding.
     */
    @Override public void unbind(T target) {
        target.backIconImageView = null;
        target.logoImageView = null;
        target.logoLayout = null;
        target.title = null;
        target.actionBar = null;
        target.mAmount = null;
        target.myOrderArrowIcon = null;
        target.myOrderNum = null;
        target.mBank = null;
        target.myOrderArrowIcon2 = null;
        target.myOrderNum2 = null;
        target.mAlipay = null;
        target.progressLayout = null;
    }
}
