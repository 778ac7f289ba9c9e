/*
 * ButterKnife binder for TransferOrderSFragment: bind looks up each annotated view by id inside
 * the inflated layout, casts it to the field's declared type and stores it on the fragment, and
 * unbind clears those same fields. ButterKnife.bind in onCreateView drives bind before any field
 * is touched, and ButterKnife.unbind in onDestroyView drives unbind. The two methods cover the
 * same ten fields, so a view added to one must be added to the other.
 */
package com.lordavex.android.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

/**
 * The type bound lets a subclass of the fragment reuse this binder, since it only writes fields
 * declared on TransferOrderSFragment.
 */
public class TransferOrderSFragment$$ViewBinder<T extends TransferOrderSFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view passed to ButterKnife.bind; finder searches inside it, so every id
   * below must exist in that layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time when the id is absent, and the quoted field description
    // is what appears in that error; the local is reused for each lookup.
    view = finder.findRequiredView(source, R.id.fragment_transfer_order_text_view_01, "field 'fragmentTransferOrderTextView01'");
    target.fragmentTransferOrderTextView01 = finder.castView(view, R.id.fragment_transfer_order_text_view_01, "field 'fragmentTransferOrderTextView01'");
    view = finder.findRequiredView(source, R.id.fragment_transfer_order_text_view_02, "field 'fragmentTransferOrderTextView02'");
    target.fragmentTransferOrderTextView02 = finder.castView(view, R.id.fragment_transfer_order_text_view_02, "field 'fragmentTransferOrderTextView02'");
    view = finder.findRequiredView(source, R.id.fragment_transfer_order_text_view_03, "field 'fragmentTransferOrderTextView03'");
    target.fragmentTransferOrderTextView03 = finder.castView(view, R.id.fragment_transfer_order_text_view_03, "field 'fragmentTransferOrderTextView03'");
    view = finder.findRequiredView(source, R.id.fragment_transfer_order_text_view_05, "field 'fragmentTransferOrderTextView05'");
    target.fragmentTransferOrderTextView05 = finder.castView(view, R.id.fragment_transfer_order_text_view_05, "field 'fragmentTransferOrderTextView05'");
    view = finder.findRequiredView(source, R.id.fragment_transfer_order_text_view_06, "field 'fragmentTransferOrderTextView06'");
    target.fragmentTransferOrderTextView06 = finder.castView(view, R.id.fragment_transfer_order_text_view_06, "field 'fragmentTransferOrderTextView06'");
    view = finder.findRequiredView(source, R.id.fragment_transfer_order_text_view_07, "field 'fragmentTransferOrderTextView07'");
    target.fragmentTransferOrderTextView07 = finder.castView(view, R.id.fragment_transfer_order_text_view_07, "field 'fragmentTransferOrderTextView07'");
    view = finder.findRequiredView(source, R.id.fragment_transfer_order_text_view_08, "field 'fragmentTransferOrderTextView08'");
    target.fragmentTransferOrderTextView08 = finder.castView(view, R.id.fragment_transfer_order_text_view_08, "field 'fragmentTransferOrderTextView08'");
    // castView's generic return is inferred from the WebView field, so a layout element of another
    // class fails here rather than later.
    view = finder.findRequiredView(source, R.id.fragment_transfer_order_web_01, "field 'fragmentTransferOrderWeb01'");
    target.fragmentTransferOrderWeb01 = finder.castView(view, R.id.fragment_transfer_order_web_01, "field 'fragmentTransferOrderWeb01'");
    view = finder.findRequiredView(source, R.id.fragment_transfer_order_text_view_09, "field 'fragmentTransferOrderTextView09'");
    target.fragmentTransferOrderTextView09 = finder.castView(view, R.id.fragment_transfer_order_text_view_09, "field 'fragmentTransferOrderTextView09'");
    // The button is stored as a TextView, so any TextView subclass in the layout satisfies the
    // cast.
    view = finder.findRequiredView(source, R.id.fragment_transfer_order_text_button_01, "field 'fragmentTransferOrderTextButton01'");
    target.fragmentTransferOrderTextButton01 = finder.castView(view, R.id.fragment_transfer_order_text_button_01, "field 'fragmentTransferOrderTextButton01'");
  }

  /**
   * Nulling the fields drops references to the destroyed view hierarchy while the fragment object
   * itself may live on.
   */
  @Override public void unbind(T target) {
    target.fragmentTransferOrderTextView01 = null;
    target.fragmentTransferOrderTextView02 = null;
    target.fragmentTransferOrderTextView03 = null;
    target.fragmentTransferOrderTextView05 = null;
    target.fragmentTransferOrderTextView06 = null;
    target.fragmentTransferOrderTextView07 = null;
    target.fragmentTransferOrderTextView08 = null;
    target.fragmentTransferOrderWeb01 = null;
    target.fragmentTransferOrderTextView09 = null;
    target.fragmentTransferOrderTextButton01 = null;
  }
}
