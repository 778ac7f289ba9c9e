/*
 * Connects TravelProveSaveTool.ViewHolder to the views of an inflated layout: bind looks up each
 * of the holder's 23 view fields by resource id in the source object and stores it, and unbind
 * clears the same 23 fields. ButterKnife.bind(this, view) in the ViewHolder constructor finds this
 * class by its name and calls bind with the inflated view as source, so bind has run before init
 * touches any field. The fields handled here have to match the @Bind fields of ViewHolder one for
 * one.
 */
package com.lordavex.android.tool.shequ;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

/**
 * T may be ViewHolder or a subclass of it. The holder's fields have no access modifier, so this
 * class must stay in the same package to assign them.
 */
public class TravelProveSaveTool$ViewHolder$$ViewBinder<T extends TravelProveSaveTool.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of calls first finds the view by id, failing with the quoted field description
     * when the layout lacks that id. It then casts the view to the field's declared type, failing
     * with the same description on a type mismatch. One local variable is reused for every lookup,
     * and the order of the lookups does not change the result.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvOrderSn, "field 'tvOrderSn'");
        target.tvOrderSn = finder.castView(view, R.id.tvOrderSn, "field 'tvOrderSn'");
        view = finder.findRequiredView(source, R.id.tvCypzGoodsName, "field 'tvCypzGoodsName'");
        target.tvCypzGoodsName = finder.castView(view, R.id.tvCypzGoodsName, "field 'tvCypzGoodsName'");
        view = finder.findRequiredView(source, R.id.tvLocalcontact, "field 'tvLocalcontact'");
        target.tvLocalcontact = finder.castView(view, R.id.tvLocalcontact, "field 'tvLocalcontact'");
        view = finder.findRequiredView(source, R.id.tvImportantInformationCn, "field 'tvImportantInformationCn'");
        target.tvImportantInformationCn = finder.castView(view, R.id.tvImportantInformationCn, "field 'tvImportantInformationCn'");
        view = finder.findRequiredView(source, R.id.tvZyxxContentName, "field 'tvZyxxContentName'");
        target.tvZyxxContentName = finder.castView(view, R.id.tvZyxxContentName, "field 'tvZyxxContentName'");
        view = finder.findRequiredView(source, R.id.tvConfirmationCode, "field 'tvConfirmationCode'");
        target.tvConfirmationCode = finder.castView(view, R.id.tvConfirmationCode, "field 'tvConfirmationCode'");
        // ivTravelVoucher is the only ImageView here; init gives it the downloaded voucher bitmap.
        view = finder.findRequiredView(source, R.id.ivTravelVoucher, "field 'ivTravelVoucher'");
        target.ivTravelVoucher = finder.castView(view, R.id.ivTravelVoucher, "field 'ivTravelVoucher'");
        view = finder.findRequiredView(source, R.id.tvHzNameCn, "field 'tvHzNameCn'");
        target.tvHzNameCn = finder.castView(view, R.id.tvHzNameCn, "field 'tvHzNameCn'");
        view = finder.findRequiredView(source, R.id.tvHzNameEn, "field 'tvHzNameEn'");
        target.tvHzNameEn = finder.castView(view, R.id.tvHzNameEn, "field 'tvHzNameEn'");
        view = finder.findRequiredView(source, R.id.tvHzNumber, "field 'tvHzNumber'");
        target.tvHzNumber = finder.castView(view, R.id.tvHzNumber, "field 'tvHzNumber'");
        view = finder.findRequiredView(source, R.id.tvHzSex, "field 'tvHzSex'");
        target.tvHzSex = finder.castView(view, R.id.tvHzSex, "field 'tvHzSex'");
        view = finder.findRequiredView(source, R.id.tvHzDate, "field 'tvHzDate'");
        target.tvHzDate = finder.castView(view, R.id.tvHzDate, "field 'tvHzDate'");
        // These two LinearLayout containers receive the rows that init inflates for each order
        // item and for each passport, hotel and flight entry.
        view = finder.findRequiredView(source, R.id.lyInformationContext, "field 'lyInformationContext'");
        target.lyInformationContext = finder.castView(view, R.id.lyInformationContext, "field 'lyInformationContext'");
        view = finder.findRequiredView(source, R.id.lyTravelProveInfo, "field 'lyTravelProveInfo'");
        target.lyTravelProveInfo = finder.castView(view, R.id.lyTravelProveInfo, "field 'lyTravelProveInfo'");
        view = finder.findRequiredView(source, R.id.tvCostinclude, "field 'tvCostinclude'");
        target.tvCostinclude = finder.castView(view, R.id.tvCostinclude, "field 'tvCostinclude'");
        view = finder.findRequiredView(source, R.id.tvVoucher, "field 'tvVoucher'");
        target.tvVoucher = finder.castView(view, R.id.tvVoucher, "field 'tvVoucher'");
        view = finder.findRequiredView(source, R.id.tvMfzx, "field 'tvMfzx'");
        target.tvMfzx = finder.castView(view, R.id.tvMfzx, "field 'tvMfzx'");
        view = finder.findRequiredView(source, R.id.tvJwlx, "field 'tvJwlx'");
        target.tvJwlx = finder.castView(view, R.id.tvJwlx, "field 'tvJwlx'");
        view = finder.findRequiredView(source, R.id.tvEmail, "field 'tvEmail'");
        target.tvEmail = finder.castView(view, R.id.tvEmail, "field 'tvEmail'");
        view = finder.findRequiredView(source, R.id.tvZyContext, "field 'tvZyContext'");
        target.tvZyContext = finder.castView(view, R.id.tvZyContext, "field 'tvZyContext'");
        // lyContext is the container that SaveView renders into the PNG, so a wrong id here
        // changes which part of the layout ends up in the saved image.
        view = finder.findRequiredView(source, R.id.lyContext, "field 'lyContext'");
        target.lyContext = finder.castView(view, R.id.lyContext, "field 'lyContext'");
        // rlImport and rlExchange are the RelativeLayout sections that init shows or hides,
        // depending on whether the confirmation code and the voucher URL are non-blank.
        view = finder.findRequiredView(source, R.id.rlImport, "field 'rlImport'");
        target.rlImport = finder.castView(view, R.id.rlImport, "field 'rlImport'");
        view = finder.findRequiredView(source, R.id.rlExchange, "field 'rlExchange'");
        target.rlExchange = finder.castView(view, R.id.rlExchange, "field 'rlExchange'");
    }

    /**
     * Sets every field assigned in bind back to null, so the holder no longer references the
     * layout's views; any field read after this gives null.
     */
    @Override public void unbind(T target) {
        target.tvOrderSn = null;
        target.tvCypzGoodsName = null;
        target.tvLocalcontact = null;
        target.tvImportantInformationCn = null;
        target.tvZyxxContentName = null;
        target.tvConfirmationCode = null;
        target.ivTravelVoucher = null;
        target.tvHzNameCn = null;
        target.tvHzNameEn = null;
        target.tvHzNumber = null;
        target.tvHzSex = null;
        target.tvHzDate = null;
        target.lyInformationContext = null;
        target.lyTravelProveInfo = null;
        target.tvCostinclude = null;
        target.tvVoucher = null;
        target.tvMfzx = null;
        target.tvJwlx = null;
        target.tvEmail = null;
        target.tvZyContext = null;
        target.lyContext = null;
        target.rlImport = null;
        target.rlExchange = null;
    }
}
