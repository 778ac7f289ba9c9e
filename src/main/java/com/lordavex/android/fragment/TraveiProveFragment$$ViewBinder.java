/*
 * Connects each annotated view field of the voucher fragment to its view in an inflated layout,
 * and clears those fields again. bind looks up every view id in source through the Finder, casts
 * the view to the field's declared type and stores it on target; unbind sets the same seventeen
 * fields back to null. ButterKnife.bind(this, rootView) in the fragment's onCreateView reaches
 * bind here, and ButterKnife.unbind(this) in onDestroyView reaches unbind. The fragment's network
 * reply handler tests one of these fields for null to tell whether its view still exists.
 */
package com.lordavex.android.fragment;

/**
 * Generic over T so that a subclass of the fragment can be bound by the same code. The fields it
 * writes are package-private in the fragment, so this class has to stay in the same package to
 * assign them directly.
 */
public class TraveiProveFragment$$ViewBinder<T extends com.lordavex.android.fragment.TraveiProveFragment> implements butterknife.ButterKnife.ViewBinder<T> {

    /**
     * source is the object the Finder searches, here the fragment's inflated root view. Each
     * description string only labels the field in the Finder's error message when a lookup or cast
     * fails.
     */
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // A single scratch variable is reused for every lookup; each value is cast and stored on
        // target before the next lookup overwrites it.
        android.view.View view;
        // findRequiredView fails instead of returning null when the id is absent from the layout.
        // Binding then stops at that point, and fields earlier in this sequence stay set while
        // later ones stay unset.
        view = finder.findRequiredView(source, com.lordavex.android.R.id.fragment_transfer_order_text_view_01, "field 'fragmentTransferOrderTextView01'");
        // castView converts the view to the field's declared type, inferred from the assignment
        // target. That is TextView here, and WebView, LinearLayout, RecyclerView or RelativeLayout
        // further down.
        target.fragmentTransferOrderTextView01 = finder.castView(view, com.lordavex.android.R.id.fragment_transfer_order_text_view_01, "field 'fragmentTransferOrderTextView01'");

        view = finder.findRequiredView(source, com.lordavex.android.R.id.fragment_transfer_order_text_view_02, "field 'fragmentTransferOrderTextView02'");
        target.fragmentTransferOrderTextView02 = finder.castView(view, com.lordavex.android.R.id.fragment_transfer_order_text_view_02, "field 'fragmentTransferOrderTextView02'");

        view = finder.findRequiredView(source, com.lordavex.android.R.id.fragment_transfer_order_text_view_03, "field 'fragmentTransferOrderTextView03'");
        target.fragmentTransferOrderTextView03 = finder.castView(view, com.lordavex.android.R.id.fragment_transfer_order_text_view_03, "field 'fragmentTransferOrderTextView03'");

        view = finder.findRequiredView(source, com.lordavex.android.R.id.fragment_transfer_order_text_view_05, "field 'fragmentTransferOrderTextView05'");
        target.fragmentTransferOrderTextView05 = finder.castView(view, com.lordavex.android.R.id.fragment_transfer_order_text_view_05, "field 'fragmentTransferOrderTextView05'");

        view = finder.findRequiredView(source, com.lordavex.android.R.id.fragment_transfer_order_text_view_06, "field 'fragmentTransferOrderTextView06'");
        target.fragmentTransferOrderTextView06 = finder.castView(view, com.lordavex.android.R.id.fragment_transfer_order_text_view_06, "field 'fragmentTransferOrderTextView06'");

        view = finder.findRequiredView(source, com.lordavex.android.R.id.fragment_transfer_order_text_view_07, "field 'fragmentTransferOrderTextView07'");
        target.fragmentTransferOrderTextView07 = finder.castView(view, com.lordavex.android.R.id.fragment_transfer_order_text_view_07, "field 'fragmentTransferOrderTextView07'");

        view = finder.findRequiredView(source, com.lordavex.android.R.id.fragment_transfer_order_text_view_08, "field 'fragmentTransferOrderTextView08'");
        target.fragmentTransferOrderTextView08 = finder.castView(view, com.lordavex.android.R.id.fragment_transfer_order_text_view_08, "field 'fragmentTransferOrderTextView08'");

        // This is the WebView that the fragment later fills with the voucher HTML through
        // loadDataWithBaseURL.
        view = finder.findRequiredView(source, com.lordavex.android.R.id.fragment_transfer_order_web_01, "field 'fragmentTransferOrderWeb01'");
        target.fragmentTransferOrderWeb01 = finder.castView(view, com.lordavex.android.R.id.fragment_transfer_order_web_01, "field 'fragmentTransferOrderWeb01'");

        view = finder.findRequiredView(source, com.lordavex.android.R.id.fragment_transfer_order_text_view_09, "field 'fragmentTransferOrderTextView09'");
        target.fragmentTransferOrderTextView09 = finder.castView(view, com.lordavex.android.R.id.fragment_transfer_order_text_view_09, "field 'fragmentTransferOrderTextView09'");

        view = finder.findRequiredView(source, com.lordavex.android.R.id.fragment_transfer_order_ll_011_sp, "field 'fragmentTransferOrderLl011Sp'");
        target.fragmentTransferOrderLl011Sp = finder.castView(view, com.lordavex.android.R.id.fragment_transfer_order_ll_011_sp, "field 'fragmentTransferOrderLl011Sp'");

        view = finder.findRequiredView(source, com.lordavex.android.R.id.ac_transfer_oreder_fragment_cc, "field 'acTransferOrederFragmentCc'");
        target.acTransferOrederFragmentCc = finder.castView(view, com.lordavex.android.R.id.ac_transfer_oreder_fragment_cc, "field 'acTransferOrederFragmentCc'");

        view = finder.findRequiredView(source, com.lordavex.android.R.id.ac_transfer_oreder_fragment_dd, "field 'acTransferOrederFragmentDd'");
        target.acTransferOrederFragmentDd = finder.castView(view, com.lordavex.android.R.id.ac_transfer_oreder_fragment_dd, "field 'acTransferOrederFragmentDd'");

        // The RecyclerView is only bound here. The fragment gives it a layout manager and adapter
        // later, and only when the reply contains images.
        view = finder.findRequiredView(source, com.lordavex.android.R.id.activity_transfer_oreder_fragment_list_rec, "field 'activityTransferOrederFragmentListRec'");
        target.activityTransferOrederFragmentListRec = finder.castView(view, com.lordavex.android.R.id.activity_transfer_oreder_fragment_list_rec, "field 'activityTransferOrederFragmentListRec'");

        view = finder.findRequiredView(source, com.lordavex.android.R.id.title_fragment_01, "field 'titleFragment01'");
        target.titleFragment01 = finder.castView(view, com.lordavex.android.R.id.title_fragment_01, "field 'titleFragment01'");

        // Underscore-style field names are bound the same way, and the description string repeats
        // each field name exactly.
        view = finder.findRequiredView(source, com.lordavex.android.R.id.fragment_transfer_order_text_view_0999, "field 'fragment_transfer_order_text_view_0999'");
        target.fragment_transfer_order_text_view_0999 = finder.castView(view, com.lordavex.android.R.id.fragment_transfer_order_text_view_0999, "field 'fragment_transfer_order_text_view_0999'");

        view = finder.findRequiredView(source, com.lordavex.android.R.id.activity_transfer_oreder_fragment_text_001, "field 'activity_transfer_oreder_fragment_text_001'");
        target.activity_transfer_oreder_fragment_text_001 = finder.castView(view, com.lordavex.android.R.id.activity_transfer_oreder_fragment_text_001, "field 'activity_transfer_oreder_fragment_text_001'");

        view = finder.findRequiredView(source, com.lordavex.android.R.id.fragment_transfer_order_text_view_0999_rl, "field 'fragment_transfer_order_text_view_0999_rl'");
        target.fragment_transfer_order_text_view_0999_rl = finder.castView(view, com.lordavex.android.R.id.fragment_transfer_order_text_view_0999_rl, "field 'fragment_transfer_order_text_view_0999_rl'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared. The views themselves, any click listeners set on them and
        // the page loaded in the WebView are left as they are.
        target.fragmentTransferOrderTextView01 = null;
        target.fragmentTransferOrderTextView02 = null;
        target.fragmentTransferOrderTextView03 = null;
        target.fragmentTransferOrderTextView05 = null;
        target.fragmentTransferOrderTextView06 = null;
        target.fragmentTransferOrderTextView07 = null;
        target.fragmentTransferOrderTextView08 = null;
        target.fragmentTransferOrderWeb01 = null;
        target.fragmentTransferOrderTextView09 = null;
        target.fragmentTransferOrderLl011Sp = null;
        target.acTransferOrederFragmentCc = null;
        target.acTransferOrederFragmentDd = null;
        target.activityTransferOrederFragmentListRec = null;
        target.titleFragment01 = null;
        target.fragment_transfer_order_text_view_0999 = null;
        target.activity_transfer_oreder_fragment_text_001 = null;
        target.fragment_transfer_order_text_view_0999_rl = null;
    }
}
