/*
 * Copies the views of the layout into the matching fields of a TransferOrderAcitivytActivity, and
 * clears those fields again. ButterKnife.bind on the activity reaches bind, which runs one
 * findRequiredView and castView pair for each field, in a fixed order. unbind later sets the same
 * fields to null. Both methods cover the same 46 fields, so a view added to or removed from one
 * method has to be changed in the other as well.
 */
package com.lordavex.android.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

/**
 * T is bounded by the activity, so one binder also serves subclasses. It assigns the fields
 * directly, which works because the activity declares them with no access modifier and this class
 * sits in the same package.
 */
public class TransferOrderAcitivytActivity$$ViewBinder<T extends TransferOrderAcitivytActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object passed to ButterKnife.bind, here the activity itself, and finder knows
   * how to search it. Every lookup is required. A missing id makes findRequiredView throw with the
   * quoted description in its message, for example "field 'fragmentMeetTitles'". castView throws
   * in the same way when the view's class does not fit the field type. Binding stops at the first
   * failure, so every field after that point stays unassigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is only a scratch holder between each lookup and its cast. Nothing in it is kept from
    // one pair to the next.
    View view;
    // This is the header: the layout whose tap closes the activity, and the title text that later
    // shows the order's status title.
    view = finder.findRequiredView(source, R.id.ac_mee_su_frag_logoLayout, "field 'acMeeSuFragLogoLayout'");
    target.acMeeSuFragLogoLayout = finder.castView(view, R.id.ac_mee_su_frag_logoLayout, "field 'acMeeSuFragLogoLayout'");
    view = finder.findRequiredView(source, R.id.fragment_meet_titles, "field 'fragmentMeetTitles'");
    target.fragmentMeetTitles = finder.castView(view, R.id.fragment_meet_titles, "field 'fragmentMeetTitles'");
    // These are the step icons and dot connectors of the progress row, bound in layout order:
    // img_01, ll_01, ll_04, img_03, ll_05, ll_06, img_04, ll_07, ll_08, img_05. The step-four id
    // starts with "c_order" rather than "ac_order", and its description string matches that
    // spelling, so an error names the field exactly as it is declared.
    view = finder.findRequiredView(source, R.id.ac_order_detail_tab_img_01, "field 'acOrderDetailTabImg01'");
    target.acOrderDetailTabImg01 = finder.castView(view, R.id.ac_order_detail_tab_img_01, "field 'acOrderDetailTabImg01'");
    view = finder.findRequiredView(source, R.id.ac_order_detail_tab_img_ll_01, "field 'acOrderDetailTabImgLl01'");
    target.acOrderDetailTabImgLl01 = finder.castView(view, R.id.ac_order_detail_tab_img_ll_01, "field 'acOrderDetailTabImgLl01'");
    view = finder.findRequiredView(source, R.id.ac_order_detail_tab_img_ll_04, "field 'acOrderDetailTabImgLl04'");
    target.acOrderDetailTabImgLl04 = finder.castView(view, R.id.ac_order_detail_tab_img_ll_04, "field 'acOrderDetailTabImgLl04'");
    view = finder.findRequiredView(source, R.id.ac_order_detail_tab_img_03, "field 'acOrderDetailTabImg03'");
    target.acOrderDetailTabImg03 = finder.castView(view, R.id.ac_order_detail_tab_img_03, "field 'acOrderDetailTabImg03'");
    view = finder.findRequiredView(source, R.id.ac_order_detail_tab_img_ll_05, "field 'acOrderDetailTabImgLl05'");
    target.acOrderDetailTabImgLl05 = finder.castView(view, R.id.ac_order_detail_tab_img_ll_05, "field 'acOrderDetailTabImgLl05'");
    view = finder.findRequiredView(source, R.id.ac_order_detail_tab_img_ll_06, "field 'acOrderDetailTabImgLl06'");
    target.acOrderDetailTabImgLl06 = finder.castView(view, R.id.ac_order_detail_tab_img_ll_06, "field 'acOrderDetailTabImgLl06'");
    view = finder.findRequiredView(source, R.id.c_order_detail_tab_img_04, "field 'cOrderDetailTabImg04'");
    target.cOrderDetailTabImg04 = finder.castView(view, R.id.c_order_detail_tab_img_04, "field 'cOrderDetailTabImg04'");
    view = finder.findRequiredView(source, R.id.ac_order_detail_tab_img_ll_07, "field 'acOrderDetailTabImgLl07'");
    target.acOrderDetailTabImgLl07 = finder.castView(view, R.id.ac_order_detail_tab_img_ll_07, "field 'acOrderDetailTabImgLl07'");
    view = finder.findRequiredView(source, R.id.ac_order_detail_tab_img_ll_08, "field 'acOrderDetailTabImgLl08'");
    target.acOrderDetailTabImgLl08 = finder.castView(view, R.id.ac_order_detail_tab_img_ll_08, "field 'acOrderDetailTabImgLl08'");
    view = finder.findRequiredView(source, R.id.ac_order_detail_tab_img_05, "field 'acOrderDetailTabImg05'");
    target.acOrderDetailTabImg05 = finder.castView(view, R.id.ac_order_detail_tab_img_05, "field 'acOrderDetailTabImg05'");
    // These are the order-detail text views. Their numbering skips 03 and puts 0996 between 16 and
    // 17. Each view is found by its R.id constant, not by its number, so gaps and ordering in the
    // names have no effect.
    view = finder.findRequiredView(source, R.id.transfer_oreder_ac_text_01_xcx, "field 'transferOrederAcText01Xcx'");
    target.transferOrederAcText01Xcx = finder.castView(view, R.id.transfer_oreder_ac_text_01_xcx, "field 'transferOrederAcText01Xcx'");
    view = finder.findRequiredView(source, R.id.transfer_oreder_ac_text_02_xcx, "field 'transferOrederAcText02Xcx'");
    target.transferOrederAcText02Xcx = finder.castView(view, R.id.transfer_oreder_ac_text_02_xcx, "field 'transferOrederAcText02Xcx'");
    view = finder.findRequiredView(source, R.id.transfer_oreder_ac_text_04_xcx, "field 'transferOrederAcText04Xcx'");
    target.transferOrederAcText04Xcx = finder.castView(view, R.id.transfer_oreder_ac_text_04_xcx, "field 'transferOrederAcText04Xcx'");
    view = finder.findRequiredView(source, R.id.ac_t_o_a_text_01_xxc, "field 'acTOAText01Xxc'");
    target.acTOAText01Xxc = finder.castView(view, R.id.ac_t_o_a_text_01_xxc, "field 'acTOAText01Xxc'");
    view = finder.findRequiredView(source, R.id.transfer_oreder_ac_text_05_xcx, "field 'transferOrederAcText05Xcx'");
    target.transferOrederAcText05Xcx = finder.castView(view, R.id.transfer_oreder_ac_text_05_xcx, "field 'transferOrederAcText05Xcx'");
    view = finder.findRequiredView(source, R.id.transfer_oreder_ac_text_06_xcx, "field 'transferOrederAcText06Xcx'");
    target.transferOrederAcText06Xcx = finder.castView(view, R.id.transfer_oreder_ac_text_06_xcx, "field 'transferOrederAcText06Xcx'");
    view = finder.findRequiredView(source, R.id.transfer_oreder_ac_text_07_xcx, "field 'transferOrederAcText07Xcx'");
    target.transferOrederAcText07Xcx = finder.castView(view, R.id.transfer_oreder_ac_text_07_xcx, "field 'transferOrederAcText07Xcx'");
    view = finder.findRequiredView(source, R.id.transfer_oreder_ac_text_08_xcx, "field 'transferOrederAcText08Xcx'");
    target.transferOrederAcText08Xcx = finder.castView(view, R.id.transfer_oreder_ac_text_08_xcx, "field 'transferOrederAcText08Xcx'");
    view = finder.findRequiredView(source, R.id.transfer_oreder_ac_text_09_xcx, "field 'transferOrederAcText09Xcx'");
    target.transferOrederAcText09Xcx = finder.castView(view, R.id.transfer_oreder_ac_text_09_xcx, "field 'transferOrederAcText09Xcx'");
    view = finder.findRequiredView(source, R.id.transfer_oreder_ac_text_10_xcx, "field 'transferOrederAcText10Xcx'");
    target.transferOrederAcText10Xcx = finder.castView(view, R.id.transfer_oreder_ac_text_10_xcx, "field 'transferOrederAcText10Xcx'");
    view = finder.findRequiredView(source, R.id.transfer_oreder_ac_text_11_xcx, "field 'transferOrederAcText11Xcx'");
    target.transferOrederAcText11Xcx = finder.castView(view, R.id.transfer_oreder_ac_text_11_xcx, "field 'transferOrederAcText11Xcx'");
    view = finder.findRequiredView(source, R.id.transfer_oreder_ac_text_12_xcx, "field 'transferOrederAcText12Xcx'");
    target.transferOrederAcText12Xcx = finder.castView(view, R.id.transfer_oreder_ac_text_12_xcx, "field 'transferOrederAcText12Xcx'");
    view = finder.findRequiredView(source, R.id.transfer_oreder_ac_text_13_xcx, "field 'transferOrederAcText13Xcx'");
    target.transferOrederAcText13Xcx = finder.castView(view, R.id.transfer_oreder_ac_text_13_xcx, "field 'transferOrederAcText13Xcx'");
    view = finder.findRequiredView(source, R.id.transfer_oreder_ac_text_14_xcx, "field 'transferOrederAcText14Xcx'");
    target.transferOrederAcText14Xcx = finder.castView(view, R.id.transfer_oreder_ac_text_14_xcx, "field 'transferOrederAcText14Xcx'");
    view = finder.findRequiredView(source, R.id.transfer_oreder_ac_text_15_xcx, "field 'transferOrederAcText15Xcx'");
    target.transferOrederAcText15Xcx = finder.castView(view, R.id.transfer_oreder_ac_text_15_xcx, "field 'transferOrederAcText15Xcx'");
    view = finder.findRequiredView(source, R.id.transfer_oreder_ac_text_16_xcx, "field 'transferOrederAcText16Xcx'");
    target.transferOrederAcText16Xcx = finder.castView(view, R.id.transfer_oreder_ac_text_16_xcx, "field 'transferOrederAcText16Xcx'");
    view = finder.findRequiredView(source, R.id.transfer_oreder_ac_text_0996_xcx, "field 'transferOrederAcText0996Xcx'");
    target.transferOrederAcText0996Xcx = finder.castView(view, R.id.transfer_oreder_ac_text_0996_xcx, "field 'transferOrederAcText0996Xcx'");
    view = finder.findRequiredView(source, R.id.transfer_oreder_ac_text_17_xcx, "field 'transferOrederAcText17Xcx'");
    target.transferOrederAcText17Xcx = finder.castView(view, R.id.transfer_oreder_ac_text_17_xcx, "field 'transferOrederAcText17Xcx'");
    // These are the three buttons: pay, order log and expand voucher. The activity attaches
    // listeners to them only once the detail response has arrived.
    view = finder.findRequiredView(source, R.id.first_button_xxc, "field 'firstButtonXxc'");
    target.firstButtonXxc = finder.castView(view, R.id.first_button_xxc, "field 'firstButtonXxc'");
    view = finder.findRequiredView(source, R.id.ac_order_detail_btn_d_01, "field 'acOrderDetailBtnD01'");
    target.acOrderDetailBtnD01 = finder.castView(view, R.id.ac_order_detail_btn_d_01, "field 'acOrderDetailBtnD01'");
    view = finder.findRequiredView(source, R.id.first_button_02_xxc, "field 'firstButton02Xxc'");
    target.firstButton02Xxc = finder.castView(view, R.id.first_button_02_xxc, "field 'firstButton02Xxc'");
    // This is the voucher panel container and its text rows. There is no text_view_04 binding, so
    // only the ids that are listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.fragment_transfer_order_ll_011_sp, "field 'fragmentTransferOrderLl011Sp'");
    target.fragmentTransferOrderLl011Sp = finder.castView(view, R.id.fragment_transfer_order_ll_011_sp, "field 'fragmentTransferOrderLl011Sp'");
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
    // castView needs this element to be a WebView or a subclass of it, because the field is
    // declared as a WebView.
    view = finder.findRequiredView(source, R.id.fragment_transfer_order_web_01, "field 'fragmentTransferOrderWeb01'");
    target.fragmentTransferOrderWeb01 = finder.castView(view, R.id.fragment_transfer_order_web_01, "field 'fragmentTransferOrderWeb01'");
    view = finder.findRequiredView(source, R.id.fragment_transfer_order_text_view_09, "field 'fragmentTransferOrderTextView09'");
    target.fragmentTransferOrderTextView09 = finder.castView(view, R.id.fragment_transfer_order_text_view_09, "field 'fragmentTransferOrderTextView09'");
    view = finder.findRequiredView(source, R.id.fragment_transfer_order_text_button_01, "field 'fragmentTransferOrderTextButton01'");
    target.fragmentTransferOrderTextButton01 = finder.castView(view, R.id.fragment_transfer_order_text_button_01, "field 'fragmentTransferOrderTextButton01'");
    // The ScrollView is bound late in the list. Every lookup searches source on its own, so the
    // position of a pair in this list does not matter.
    view = finder.findRequiredView(source, R.id.ac_t_o_a_scrollview, "field 'acTOAScrollview'");
    target.acTOAScrollview = finder.castView(view, R.id.ac_t_o_a_scrollview, "field 'acTOAScrollview'");
    // The map-link text view comes last here, even though the activity declares it among the
    // buttons. Order in bind is independent of declaration order.
    view = finder.findRequiredView(source, R.id.fragment_meet_titles_01s, "field 'fragmentMeetTitles01s'");
    target.fragmentMeetTitles01s = finder.castView(view, R.id.fragment_meet_titles_01s, "field 'fragmentMeetTitles01s'");
  }

  /**
   * Nulls each field, so the activity no longer holds references to the views. Listeners already
   * set on those views are not removed. Any code that runs after unbind and reads one of these
   * fields gets null.
   */
  @Override
  public void unbind(T target) {
    target.acMeeSuFragLogoLayout = null;
    target.fragmentMeetTitles = null;
    target.acOrderDetailTabImg01 = null;
    target.acOrderDetailTabImgLl01 = null;
    target.acOrderDetailTabImgLl04 = null;
    target.acOrderDetailTabImg03 = null;
    target.acOrderDetailTabImgLl05 = null;
    target.acOrderDetailTabImgLl06 = null;
    target.cOrderDetailTabImg04 = null;
    target.acOrderDetailTabImgLl07 = null;
    target.acOrderDetailTabImgLl08 = null;
    target.acOrderDetailTabImg05 = null;
    target.transferOrederAcText01Xcx = null;
    target.transferOrederAcText02Xcx = null;
    target.transferOrederAcText04Xcx = null;
    target.acTOAText01Xxc = null;
    target.transferOrederAcText05Xcx = null;
    target.transferOrederAcText06Xcx = null;
    target.transferOrederAcText07Xcx = null;
    target.transferOrederAcText08Xcx = null;
    target.transferOrederAcText09Xcx = null;
    target.transferOrederAcText10Xcx = null;
    target.transferOrederAcText11Xcx = null;
    target.transferOrederAcText12Xcx = null;
    target.transferOrederAcText13Xcx = null;
    target.transferOrederAcText14Xcx = null;
    target.transferOrederAcText15Xcx = null;
    target.transferOrederAcText16Xcx = null;
    target.transferOrederAcText0996Xcx = null;
    target.transferOrederAcText17Xcx = null;
    target.firstButtonXxc = null;
    target.acOrderDetailBtnD01 = null;
    target.firstButton02Xxc = null;
    target.fragmentTransferOrderLl011Sp = null;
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
    target.acTOAScrollview = null;
    target.fragmentMeetTitles01s = null;
  }
}
