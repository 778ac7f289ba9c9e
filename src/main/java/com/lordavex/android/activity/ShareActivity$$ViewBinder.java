/*
 * Copies views from ShareActivity's inflated layout into its @Bind fields and clears them again.
 * bind walks a fixed list of ids. For each one, finder.findRequiredView looks the view up in
 * source, finder.castView turns it into the field's declared type, and the result is assigned
 * straight to the target's field. That direct assignment works because those fields are
 * package-visible rather than private. unbind sets every field that bind filled back to null. bind
 * has to run before any of these fields is read; ShareActivity triggers it through
 * ButterKnife.bind(this) in onCreate, right after setContentView, so the ids exist when they are
 * looked up.
 */
package com.lordavex.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lordavex.android.R;

/**
 * Generic over T so the same binder also serves subclasses of ShareActivity; every field it
 * touches is declared in ShareActivity and reached through T.
 */
public class ShareActivity$$ViewBinder<T extends ShareActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each id gets a findRequiredView then castView pair. The description string passed to both
     * names the field, so a missing id or a view of the wrong type fails here with a message
     * pointing at that field, instead of leaving a null field to fail later.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch reference reused by every lookup; only the cast result is kept, in the
        // target's field.
        View view;
        // The order of the pairs does not matter, since each lookup depends only on source and its
        // own id; the first one that fails stops the remaining fields from being bound.
        view = finder.findRequiredView(source, R.id.fragment_trip_bb, "field 'fragmentTripBb'");
        target.fragmentTripBb = finder.castView(view, R.id.fragment_trip_bb, "field 'fragmentTripBb'");
        view = finder.findRequiredView(source, R.id.backIconImageView, "field 'backIconImageView'");
        target.backIconImageView = finder.castView(view, R.id.backIconImageView, "field 'backIconImageView'");
        view = finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
        target.logoImageView = finder.castView(view, R.id.logoImageView, "field 'logoImageView'");
        view = finder.findRequiredView(source, R.id.logoLayout, "field 'logoLayout'");
        target.logoLayout = finder.castView(view, R.id.logoLayout, "field 'logoLayout'");
        view = finder.findRequiredView(source, R.id.titles, "field 'titles'");
        target.titles = finder.castView(view, R.id.titles, "field 'titles'");
        view = finder.findRequiredView(source, R.id.ac_share_text_02, "field 'ac_share_text_02'");
        target.ac_share_text_02 = finder.castView(view, R.id.ac_share_text_02, "field 'ac_share_text_02'");
        view = finder.findRequiredView(source, R.id.actionBars, "field 'actionBars'");
        target.actionBars = finder.castView(view, R.id.actionBars, "field 'actionBars'");
        // acShareImag, acShareText and acShareTextName are the views the "789" branch of
        // ShareActivity.initView fills from the url, Tips and text extras.
        view = finder.findRequiredView(source, R.id.ac_share_imag, "field 'acShareImag'");
        target.acShareImag = finder.castView(view, R.id.ac_share_imag, "field 'acShareImag'");
        view = finder.findRequiredView(source, R.id.ac_share_text_name, "field 'acShareTextName'");
        target.acShareTextName = finder.castView(view, R.id.ac_share_text_name, "field 'acShareTextName'");
        view = finder.findRequiredView(source, R.id.ac_ll, "field 'acLl'");
        target.acLl = finder.castView(view, R.id.ac_ll, "field 'acLl'");
        view = finder.findRequiredView(source, R.id.all_re, "field 'allRe'");
        target.allRe = finder.castView(view, R.id.all_re, "field 'allRe'");
        view = finder.findRequiredView(source, R.id.ac_share_text, "field 'acShareText'");
        target.acShareText = finder.castView(view, R.id.ac_share_text, "field 'acShareText'");
        // reAllLayout is the view ShareActivity renders to a PNG when Type is "789"; acShareArle01
        // further down is rendered in every other case, so both ids must exist in the layout even
        // though only one is captured per share.
        view = finder.findRequiredView(source, R.id.re_all_layout, "field 'reAllLayout'");
        target.reAllLayout = finder.castView(view, R.id.re_all_layout, "field 'reAllLayout'");
        view = finder.findRequiredView(source, R.id.ac_sharp_post, "field 'acSharpPost'");
        target.acSharpPost = finder.castView(view, R.id.ac_sharp_post, "field 'acSharpPost'");
        view = finder.findRequiredView(source, R.id.ac_re_ol, "field 'acReOl'");
        target.acReOl = finder.castView(view, R.id.ac_re_ol, "field 'acReOl'");
        // The four share buttons are bound in the order 02, 03, 01, 04; in ShareActivity 01 shares
        // to QQ, 02 to a WeChat chat, 03 to the WeChat timeline and 04 to Qzone.
        view = finder.findRequiredView(source, R.id.ac_all_share_xx_but_02, "field 'acAllShareXxBut02'");
        target.acAllShareXxBut02 = finder.castView(view, R.id.ac_all_share_xx_but_02, "field 'acAllShareXxBut02'");
        view = finder.findRequiredView(source, R.id.ac_all_share_xx_but_03, "field 'acAllShareXxBut03'");
        target.acAllShareXxBut03 = finder.castView(view, R.id.ac_all_share_xx_but_03, "field 'acAllShareXxBut03'");
        view = finder.findRequiredView(source, R.id.ac_all_share_xx_but_01, "field 'acAllShareXxBut01'");
        target.acAllShareXxBut01 = finder.castView(view, R.id.ac_all_share_xx_but_01, "field 'acAllShareXxBut01'");
        view = finder.findRequiredView(source, R.id.ac_all_share_xx_but_04, "field 'acAllShareXxBut04'");
        target.acAllShareXxBut04 = finder.castView(view, R.id.ac_all_share_xx_but_04, "field 'acAllShareXxBut04'");
        view = finder.findRequiredView(source, R.id.userHead, "field 'userHead'");
        target.userHead = finder.castView(view, R.id.userHead, "field 'userHead'");
        // reAllSc and reAllSc_002 are the two scroll views ShareActivity.initView switches
        // between, making one VISIBLE and the other GONE according to Type.
        view = finder.findRequiredView(source, R.id.re_all_sc, "field 'reAllSc'");
        target.reAllSc = finder.castView(view, R.id.re_all_sc, "field 'reAllSc'");
        view = finder.findRequiredView(source, R.id.reAllSc_002, "field 'reAllSc_002'");
        target.reAllSc_002 = finder.castView(view, R.id.reAllSc_002, "field 'reAllSc_002'");
        view = finder.findRequiredView(source, R.id.ac_share_text_name_dd, "field 'acShareTextNameDd'");
        target.acShareTextNameDd = finder.castView(view, R.id.ac_share_text_name_dd, "field 'acShareTextNameDd'");
        // acMeImagTx, like userHead above, is cast to RoundedImageView because that is the field's
        // declared type; changing the view's class in the layout without changing the field makes
        // castView fail here.
        view = finder.findRequiredView(source, R.id.ac_me_imag_tx, "field 'acMeImagTx'");
        target.acMeImagTx = finder.castView(view, R.id.ac_me_imag_tx, "field 'acMeImagTx'");
        view = finder.findRequiredView(source, R.id.ac_medal_sum, "field 'acMedalSum'");
        target.acMedalSum = finder.castView(view, R.id.ac_medal_sum, "field 'acMedalSum'");
        view = finder.findRequiredView(source, R.id.ac_shara_dd_02, "field 'acSharaDd02'");
        target.acSharaDd02 = finder.castView(view, R.id.ac_shara_dd_02, "field 'acSharaDd02'");
        // acShareImg002 to 004 receive the three medal icons through Glide in the non-"789"
        // branch, paired with the text views acShareText001 to 003 and their _x counterparts bound
        // below.
        view = finder.findRequiredView(source, R.id.ac_share_img_002, "field 'acShareImg002'");
        target.acShareImg002 = finder.castView(view, R.id.ac_share_img_002, "field 'acShareImg002'");
        view = finder.findRequiredView(source, R.id.ac_share_img_003, "field 'acShareImg003'");
        target.acShareImg003 = finder.castView(view, R.id.ac_share_img_003, "field 'acShareImg003'");
        view = finder.findRequiredView(source, R.id.ac_share_img_004, "field 'acShareImg004'");
        target.acShareImg004 = finder.castView(view, R.id.ac_share_img_004, "field 'acShareImg004'");
        view = finder.findRequiredView(source, R.id.ac_share_arle_01, "field 'acShareArle01'");
        target.acShareArle01 = finder.castView(view, R.id.ac_share_arle_01, "field 'acShareArle01'");
        view = finder.findRequiredView(source, R.id.iamg_tut, "field 'iamgTut'");
        target.iamgTut = finder.castView(view, R.id.iamg_tut, "field 'iamgTut'");
        view = finder.findRequiredView(source, R.id.ac_share_text_001, "field 'acShareText001'");
        target.acShareText001 = finder.castView(view, R.id.ac_share_text_001, "field 'acShareText001'");
        view = finder.findRequiredView(source, R.id.ac_share_text_001_x, "field 'acShareText001X'");
        target.acShareText001X = finder.castView(view, R.id.ac_share_text_001_x, "field 'acShareText001X'");
        view = finder.findRequiredView(source, R.id.ac_share_text_002, "field 'acShareText002'");
        target.acShareText002 = finder.castView(view, R.id.ac_share_text_002, "field 'acShareText002'");
        view = finder.findRequiredView(source, R.id.ac_share_text_002_x, "field 'acShareText002X'");
        target.acShareText002X = finder.castView(view, R.id.ac_share_text_002_x, "field 'acShareText002X'");
        view = finder.findRequiredView(source, R.id.ac_share_text_003, "field 'acShareText003'");
        target.acShareText003 = finder.castView(view, R.id.ac_share_text_003, "field 'acShareText003'");
        view = finder.findRequiredView(source, R.id.ac_share_text_003_x, "field 'acShareText003X'");
        target.acShareText003X = finder.castView(view, R.id.ac_share_text_003_x, "field 'acShareText003X'");
        view = finder.findRequiredView(source, R.id.re_002, "field 're002'");
        target.re002 = finder.castView(view, R.id.re_002, "field 're002'");
    }

    @Override
    public void unbind(T target) {
        target.fragmentTripBb = null;
        target.backIconImageView = null;
        target.logoImageView = null;
        target.logoLayout = null;
        target.titles = null;
        target.ac_share_text_02 = null;
        target.actionBars = null;
        target.acShareImag = null;
        target.acShareTextName = null;
        target.acLl = null;
        target.allRe = null;
        target.acShareText = null;
        target.reAllLayout = null;
        target.acSharpPost = null;
        target.acReOl = null;
        target.acAllShareXxBut02 = null;
        target.acAllShareXxBut03 = null;
        target.acAllShareXxBut01 = null;
        target.acAllShareXxBut04 = null;
        target.userHead = null;
        target.reAllSc = null;
        target.reAllSc_002 = null;
        target.acShareTextNameDd = null;
        target.acMeImagTx = null;
        target.acMedalSum = null;
        target.acSharaDd02 = null;
        target.acShareImg002 = null;
        target.acShareImg003 = null;
        target.acShareImg004 = null;
        target.acShareArle01 = null;
        target.iamgTut = null;
        target.acShareText001 = null;
        target.acShareText001X = null;
        target.acShareText002 = null;
        target.acShareText002X = null;
        target.acShareText003 = null;
        target.acShareText003X = null;
        target.re002 = null;
    }
}
