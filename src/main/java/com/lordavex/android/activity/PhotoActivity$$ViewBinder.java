/*
 * Fills PhotoActivity's four bound view fields from the activity's layout and clears them again.
 * bind looks up each id as a required view and casts it to the field's type. When a view is
 * missing, the error names the quoted field.
 */
package com.lordavex.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class PhotoActivity$$ViewBinder<T extends PhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_photo_imag, "field 'acPhotoImag'");
    target.acPhotoImag = finder.castView(view, R.id.ac_photo_imag, "field 'acPhotoImag'");
    view = finder.findRequiredView(source, R.id.ac_photo_text, "field 'acPhotoText'");
    target.acPhotoText = finder.castView(view, R.id.ac_photo_text, "field 'acPhotoText'");
    view = finder.findRequiredView(source, R.id.ac_photo_money, "field 'acPhotoMoney'");
    target.acPhotoMoney = finder.castView(view, R.id.ac_photo_money, "field 'acPhotoMoney'");
    view = finder.findRequiredView(source, R.id.ac_photo_ll, "field 'acPhotoLl'");
    target.acPhotoLl = finder.castView(view, R.id.ac_photo_ll, "field 'acPhotoLl'");
  }

  /**
   * unbind nulls the same four fields, so the activity no longer references those views. bind must
   * run again before the fields are read.
   */
  @Override public void unbind(T target) {
    target.acPhotoImag = null;
    target.acPhotoText = null;
    target.acPhotoMoney = null;
    target.acPhotoLl = null;
  }
}
