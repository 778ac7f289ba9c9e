/*
 * Connects the add/edit charge screen's layout to the fields of `AddDiaryBook1Activity` and routes
 * its clicks. `bind` looks up 27 views by id in `source`, casts each one to its field's type and
 * stores it on `target`. Fifteen of those views also get a debouncing listener that forwards to
 * `target.onClick`, where the activity switches on the view id. `unbind` sets the same 27 fields
 * back to null, so `bind` must have run before the fields are used, and nothing may touch them
 * after `unbind`.
 */
package com.lordavex.android.activity.instrument;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordavex.android.R;

/**
 * The type bound `T extends AddDiaryBook1Activity` lets this binder write the package-private view
 * fields directly, without reflection.
 */
public class AddDiaryBook1Activity$$ViewBinder<T extends AddDiaryBook1Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.backIconImageView, "field 'backIconImageView'");
    target.backIconImageView = finder.castView(view, R.id.backIconImageView, "field 'backIconImageView'");
    view = finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
    target.logoImageView = finder.castView(view, R.id.logoImageView, "field 'logoImageView'");
    // The description mentions both the field and `onClick` because this view fills a field and
    // also takes clicks. The field is assigned before the listener, so `target.logoLayout` is
    // already set when a click arrives.
    view = finder.findRequiredView(source, R.id.logoLayout, "field 'logoLayout' and method 'onClick'");
    target.logoLayout = finder.castView(view, R.id.logoLayout, "field 'logoLayout'");
    // `DebouncingOnClickListener` drops a click that arrives before the previously accepted click
    // has been handled. A quick double tap on, for example, the save or delete view therefore
    // reaches `onClick` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.ivDel, "field 'ivDel' and method 'onClick'");
    target.ivDel = finder.castView(view, R.id.ivDel, "field 'ivDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // `actionBar` gets no listener. The activity uses it only as the anchor view when it shows its
    // two popup windows.
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.tvSelectTime, "field 'tvSelectTime' and method 'onClick'");
    target.tvSelectTime = finder.castView(view, R.id.tvSelectTime, "field 'tvSelectTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSelectDestName, "field 'tvSelectDestName' and method 'onClick'");
    target.tvSelectDestName = finder.castView(view, R.id.tvSelectDestName, "field 'tvSelectDestName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvStyle, "field 'tvStyle'");
    target.tvStyle = finder.castView(view, R.id.tvStyle, "field 'tvStyle'");
    // `lyContext1`, `lySelect1`, `lySelect2`, `lyImgSelect` and `lyContext2` are bound only as
    // fields and take no clicks. The eight type buttons inside them each get their own listener
    // below.
    view = finder.findRequiredView(source, R.id.lyContext1, "field 'lyContext1'");
    target.lyContext1 = finder.castView(view, R.id.lyContext1, "field 'lyContext1'");
    // Eight views named `tvStyle1` to `tvStyle8` are bound to `ImageView` fields despite the
    // prefix. Each one forwards to `onClick`, which maps it to a charge type code from "0" to "7".
    view = finder.findRequiredView(source, R.id.tvStyle1, "field 'tvStyle1' and method 'onClick'");
    target.tvStyle1 = finder.castView(view, R.id.tvStyle1, "field 'tvStyle1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvStyle2, "field 'tvStyle2' and method 'onClick'");
    target.tvStyle2 = finder.castView(view, R.id.tvStyle2, "field 'tvStyle2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvStyle3, "field 'tvStyle3' and method 'onClick'");
    target.tvStyle3 = finder.castView(view, R.id.tvStyle3, "field 'tvStyle3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvStyle4, "field 'tvStyle4' and method 'onClick'");
    target.tvStyle4 = finder.castView(view, R.id.tvStyle4, "field 'tvStyle4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lySelect1, "field 'lySelect1'");
    target.lySelect1 = finder.castView(view, R.id.lySelect1, "field 'lySelect1'");
    view = finder.findRequiredView(source, R.id.tvStyle5, "field 'tvStyle5' and method 'onClick'");
    target.tvStyle5 = finder.castView(view, R.id.tvStyle5, "field 'tvStyle5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvStyle6, "field 'tvStyle6' and method 'onClick'");
    target.tvStyle6 = finder.castView(view, R.id.tvStyle6, "field 'tvStyle6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvStyle7, "field 'tvStyle7' and method 'onClick'");
    target.tvStyle7 = finder.castView(view, R.id.tvStyle7, "field 'tvStyle7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvStyle8, "field 'tvStyle8' and method 'onClick'");
    target.tvStyle8 = finder.castView(view, R.id.tvStyle8, "field 'tvStyle8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lySelect2, "field 'lySelect2'");
    target.lySelect2 = finder.castView(view, R.id.lySelect2, "field 'lySelect2'");
    view = finder.findRequiredView(source, R.id.lyImgSelect, "field 'lyImgSelect'");
    target.lyImgSelect = finder.castView(view, R.id.lyImgSelect, "field 'lyImgSelect'");
    // `tvBz` opens the currency picker through `onClick`. The activity writes the chosen currency
    // name back into it.
    view = finder.findRequiredView(source, R.id.tvBz, "field 'tvBz' and method 'onClick'");
    target.tvBz = finder.castView(view, R.id.tvBz, "field 'tvBz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // `etAmount` takes no click. `onClick` reads and parses its text only when the save view is
    // pressed.
    view = finder.findRequiredView(source, R.id.etAmount, "field 'etAmount'");
    target.etAmount = finder.castView(view, R.id.etAmount, "field 'etAmount'");
    view = finder.findRequiredView(source, R.id.tvRemark, "field 'tvRemark' and method 'onClick'");
    target.tvRemark = finder.castView(view, R.id.tvRemark, "field 'tvRemark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // `lyImgContent` is emptied and refilled with image thumbnails whenever the activity rebuilds
    // its image strip.
    view = finder.findRequiredView(source, R.id.lyImgContent, "field 'lyImgContent'");
    target.lyImgContent = finder.castView(view, R.id.lyImgContent, "field 'lyImgContent'");
    view = finder.findRequiredView(source, R.id.lyContext2, "field 'lyContext2'");
    target.lyContext2 = finder.castView(view, R.id.lyContext2, "field 'lyContext2'");
    // The save view is the last of the 15 views wired here. That is the same set of ids listed in
    // the activity's `@OnClick` annotation.
    view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
    target.tvSave = finder.castView(view, R.id.tvSave, "field 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that `bind` set, so the activity no longer holds references to the views. If
   * a field is added to `bind`, it must also be cleared here.
   */
  @Override
  public void unbind(T target) {
    target.backIconImageView = null;
    target.logoImageView = null;
    target.logoLayout = null;
    target.title = null;
    target.ivDel = null;
    target.actionBar = null;
    target.tvSelectTime = null;
    target.tvSelectDestName = null;
    target.tvStyle = null;
    target.lyContext1 = null;
    target.tvStyle1 = null;
    target.tvStyle2 = null;
    target.tvStyle3 = null;
    target.tvStyle4 = null;
    target.lySelect1 = null;
    target.tvStyle5 = null;
    target.tvStyle6 = null;
    target.tvStyle7 = null;
    target.tvStyle8 = null;
    target.lySelect2 = null;
    target.lyImgSelect = null;
    target.tvBz = null;
    target.etAmount = null;
    target.tvRemark = null;
    target.lyImgContent = null;
    target.lyContext2 = null;
    target.tvSave = null;
  }
}
