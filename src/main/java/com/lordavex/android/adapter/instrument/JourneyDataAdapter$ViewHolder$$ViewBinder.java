/*
 * Binds the thirteen views of JourneyDataAdapter.ViewHolder when the holder is built and releases
 * them in unbind. The row is split into five tappable sections: destinations, hotel, charges,
 * notepad and diary. Each section is a LinearLayout bound next to the text or image it holds, so
 * the adapter can attach one click listener per section.
 */
package com.lordavex.android.adapter.instrument;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class JourneyDataAdapter$ViewHolder$$ViewBinder<T extends JourneyDataAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, so a layout lacking any of these ids makes binding fail
     * with an exception that names the quoted field. castView then converts the view to the
     * field's declared TextView, LinearLayout or ImageView type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvNameDateWeek, "field 'tvNameDateWeek'");
        target.tvNameDateWeek = finder.castView(view, R.id.tvNameDateWeek, "field 'tvNameDateWeek'");
        view = finder.findRequiredView(source, R.id.tvDest, "field 'tvDest'");
        target.tvDest = finder.castView(view, R.id.tvDest, "field 'tvDest'");
        view = finder.findRequiredView(source, R.id.tvDestCount, "field 'tvDestCount'");
        target.tvDestCount = finder.castView(view, R.id.tvDestCount, "field 'tvDestCount'");
        view = finder.findRequiredView(source, R.id.lyDestCount, "field 'lyDestCount'");
        target.lyDestCount = finder.castView(view, R.id.lyDestCount, "field 'lyDestCount'");
        view = finder.findRequiredView(source, R.id.tvHotel, "field 'tvHotel'");
        target.tvHotel = finder.castView(view, R.id.tvHotel, "field 'tvHotel'");
        view = finder.findRequiredView(source, R.id.lyHotel, "field 'lyHotel'");
        target.lyHotel = finder.castView(view, R.id.lyHotel, "field 'lyHotel'");
        view = finder.findRequiredView(source, R.id.tvChargeCount, "field 'tvChargeCount'");
        target.tvChargeCount = finder.castView(view, R.id.tvChargeCount, "field 'tvChargeCount'");
        view = finder.findRequiredView(source, R.id.lyChargeCount, "field 'lyChargeCount'");
        target.lyChargeCount = finder.castView(view, R.id.lyChargeCount, "field 'lyChargeCount'");
        view = finder.findRequiredView(source, R.id.tvNotepadCount, "field 'tvNotepadCount'");
        target.tvNotepadCount = finder.castView(view, R.id.tvNotepadCount, "field 'tvNotepadCount'");
        view = finder.findRequiredView(source, R.id.lyNotepadCount, "field 'lyNotepadCount'");
        target.lyNotepadCount = finder.castView(view, R.id.lyNotepadCount, "field 'lyNotepadCount'");
        view = finder.findRequiredView(source, R.id.tvDiary, "field 'tvDiary'");
        target.tvDiary = finder.castView(view, R.id.tvDiary, "field 'tvDiary'");
        // The diary image view is bound like the rest, although the adapter only toggles its
        // visibility.
        view = finder.findRequiredView(source, R.id.ivDiaryImg, "field 'ivDiaryImg'");
        target.ivDiaryImg = finder.castView(view, R.id.ivDiaryImg, "field 'ivDiaryImg'");
        view = finder.findRequiredView(source, R.id.lyDiary, "field 'lyDiary'");
        target.lyDiary = finder.castView(view, R.id.lyDiary, "field 'lyDiary'");
    }

    /**
     * Every field that bind sets is cleared here, so the holder no longer references the row
     * views; a field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.tvNameDateWeek = null;
        target.tvDest = null;
        target.tvDestCount = null;
        target.lyDestCount = null;
        target.tvHotel = null;
        target.lyHotel = null;
        target.tvChargeCount = null;
        target.lyChargeCount = null;
        target.tvNotepadCount = null;
        target.lyNotepadCount = null;
        target.tvDiary = null;
        target.ivDiaryImg = null;
        target.lyDiary = null;
    }
}
