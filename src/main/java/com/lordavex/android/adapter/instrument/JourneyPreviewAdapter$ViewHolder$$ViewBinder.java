/*
 * Wires a journey preview row holder to its views. bind takes a Finder and a source, looks up each
 * id, casts the found view to the type of the holder field it belongs to and stores it there;
 * unbind clears the same fields. Both methods cover one field set, so a newly bound field has to
 * be added to each.
 */
package com.lordavex.android.adapter.instrument;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;
import com.lordavex.android.view.instrument.RichTextEditor;
import com.lordavex.android.view.shequ.FlowLayout;

public class JourneyPreviewAdapter$ViewHolder$$ViewBinder<T extends JourneyPreviewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails at once when the source lacks an id, and castView fails when the
        // view is not of the field's type. The quoted field name labels that error, so a layout
        // mismatch shows up at bind time instead of as a null field later.
        View view;
        view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tvDestName, "field 'tvDestName'");
        target.tvDestName = finder.castView(view, R.id.tvDestName, "field 'tvDestName'");
        view = finder.findRequiredView(source, R.id.flowLayout, "field 'flowLayout'");
        target.flowLayout = finder.castView(view, R.id.flowLayout, "field 'flowLayout'");
        view = finder.findRequiredView(source, R.id.ly1, "field 'ly1'");
        target.ly1 = finder.castView(view, R.id.ly1, "field 'ly1'");
        view = finder.findRequiredView(source, R.id.tvHotel, "field 'tvHotel'");
        target.tvHotel = finder.castView(view, R.id.tvHotel, "field 'tvHotel'");
        view = finder.findRequiredView(source, R.id.ly2, "field 'ly2'");
        target.ly2 = finder.castView(view, R.id.ly2, "field 'ly2'");
        view = finder.findRequiredView(source, R.id.tvChargeCount, "field 'tvChargeCount'");
        target.tvChargeCount = finder.castView(view, R.id.tvChargeCount, "field 'tvChargeCount'");
        view = finder.findRequiredView(source, R.id.ly3, "field 'ly3'");
        target.ly3 = finder.castView(view, R.id.ly3, "field 'ly3'");
        view = finder.findRequiredView(source, R.id.richText, "field 'richText'");
        target.richText = finder.castView(view, R.id.richText, "field 'richText'");
        view = finder.findRequiredView(source, R.id.ibShowCharge, "field 'ibShowCharge'");
        target.ibShowCharge = finder.castView(view, R.id.ibShowCharge, "field 'ibShowCharge'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field releases the holder's hold on the row views; reading a field through
        // the holder after this gives null.
        target.tvTime = null;
        target.tvDestName = null;
        target.flowLayout = null;
        target.ly1 = null;
        target.tvHotel = null;
        target.ly2 = null;
        target.tvChargeCount = null;
        target.ly3 = null;
        target.richText = null;
        target.ibShowCharge = null;
    }
}
