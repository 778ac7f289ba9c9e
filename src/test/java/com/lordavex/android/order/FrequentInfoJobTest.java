/*
 * Drives the frequent-information screens through Robolectric against the test server. Each test
 * opens a list or form from a host activity, fills fields by view id and taps save, then checks
 * the rows the server keeps for the signed-in account. Where a form hands back a result, the test
 * also checks the list's RecyclerView. The private helpers chain the screens: frequent opens the
 * tabbed list as checkout does, started takes the intent the last screen launched, open builds the
 * next activity from it, and returnTo feeds a finished form's result back to the list.
 */
package com.lordavex.android.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.lordavex.android.R;
import com.lordavex.android.activity.AddContactActivity;
import com.lordavex.android.activity.AddPostalAddressActivity;
import com.lordavex.android.activity.AddTouristActivity;
import com.lordavex.android.activity.CommonMessageActivity;
import com.lordavex.android.activity.ContactsDetailActivity;
import com.lordavex.android.activity.EditAddressActivity;
import com.lordavex.android.activity.NewUserInfoActivity;
import com.lordavex.android.activity.PostalAddressDetailActivity;
import com.lordavex.android.activity.TouristDetailActivity;
import com.lordavex.android.model.ADDRESS;
import com.lordavex.backend.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The frequent contacts, travellers and addresses: list, add, edit, delete. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrequentInfoJobTest extends OrderTestBase {

    /** The frequent-information screen on a tab (0 travellers, 1 contacts, 2 addresses), as checkout opens it. */
    private CommonMessageActivity frequent(int tab) {
        Activity checkout = host();
        // Request code 1000 and the tab index go through the screen's own starter, so the intent
        // is built as checkout builds it; the test then opens whatever intent the host recorded.
        CommonMessageActivity.startActivityForResult(checkout, 1000, tab);
        return open(CommonMessageActivity.class, started(checkout));
    }

    /** Hands a finished screen's result back to the screen that started it. */
    private static void returnTo(Activity caller, Intent started, Activity finished) {
        // The result code and data are read from the finished activity's shadow and delivered to
        // the caller's pending request; idling the main looper then runs whatever the caller posts
        // in response before the test goes on.
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<JsonObject> kept(Account account) {
        // Contacts, travellers and addresses all live in the one 'frequent' table filtered by uid;
        // each test adds a single entry, which is why index 0 is always the entry just saved.
        return server.store().rows("frequent", "uid", account.uid);
    }

    @Test
    public void aContactIsAddedEditedAndDeleted() {
        Account account = signIn();
        final CommonMessageActivity list = frequent(1);
        // Waiting for the first contact_information request keeps the initial load from racing the
        // add that follows.
        waitFor(() -> server.lastRequest("contact_information") != null);

        click(list, R.id.add_something_zone);
        // This intent is kept and passed to returnTo, so the list receives the form's result
        // against its own request.
        Intent add = started(list);
        final AddContactActivity form = open(AddContactActivity.class, add);
        setText(form, R.id.name, "Tan Wei Ming");
        // Area code and number are separate fields and are stored separately, as phoneArea and
        // phone in the checks below.
        setText(form, R.id.mAreaCode, "86");
        setText(form, R.id.phone_number, "13900000001");
        setText(form, R.id.email, "lilei@example.com");
        click(form, R.id.save);
        // The form finishing marks the save answer as handled; the stored row is only read after
        // that.
        waitFor(form::isFinishing);
        assertEquals("86", kept(account).get(0).get("phoneArea").getAsString());
        assertEquals("13900000001", kept(account).get(0).get("phone").getAsString());

        returnTo(list, add, form);
        final RecyclerView contacts = (RecyclerView) list.findViewById(R.id.conmunicatorRecycleView);
        waitFor(() -> contacts.getAdapter().getItemCount() == 1);
        assertTrue(shows(contacts, "Tan Wei Ming"));
        assertTrue(whole(contacts.getChildAt(0), R.id.often_player_name));
        assertTrue(whole(contacts.getChildAt(0), R.id.passport_number));

        // Tapping a row opens the detail screen; its class name is checked first, so a wrong
        // target fails here rather than as a cast error in open.
        com.lordavex.android.Tappable.click(contacts.getChildAt(0));
        Intent edit = started(list);
        assertEquals(ContactsDetailActivity.class.getName(), edit.getComponent().getClassName());
        final ContactsDetailActivity detail = open(ContactsDetailActivity.class, edit);
        assertEquals("13900000001", text(detail, R.id.phone_number));
        setText(detail, R.id.email, "lei@example.com");
        click(detail, R.id.save);
        waitFor(detail::isFinishing);
        assertEquals("lei@example.com", kept(account).get(0).get("email").getAsString());

        // The first detail screen has finished, so the same edit intent opens a fresh one for the
        // delete.
        final ContactsDetailActivity again = open(ContactsDetailActivity.class, edit);
        click(again, R.id.delContact);
        // Delete asks for confirmation in a SweetAlert dialog; only its confirm button is tapped,
        // and the table is checked once the screen finishes.
        Dialog confirm = ShadowDialog.getLatestDialog();
        com.lordavex.android.Tappable.click(confirm.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        waitFor(again::isFinishing);
        assertTrue(kept(account).isEmpty());
    }

    @Test
    public void aContactWithoutANameIsNotSaved() {
        signIn();
        AddContactActivity form = open(AddContactActivity.class, new Intent(host(), AddContactActivity.class));
        setText(form, R.id.phone_number, "13900000001");
        setText(form, R.id.email, "lilei@example.com");
        click(form, R.id.save);
        // The toast is the form's name-required message, shown without leaving the form.
        assertEquals("请填写联系人姓名", ShadowToast.getTextOfLatestToast());
        settle();
        // settle lets pending work run first, so the absence of a contact_information_add request
        // means none was sent.
        assertNull(server.lastRequest("contact_information_add"));
        assertFalse(form.isFinishing());
    }

    @Test
    public void aTravellerIsKeptWithItsPassportAndEdited() {
        Account account = signIn();
        final CommonMessageActivity list = frequent(0);
        click(list, R.id.add_something_zone);
        Intent add = started(list);
        final AddTouristActivity form = open(AddTouristActivity.class, add);
        // Chinese and English names, passport and birthday are filled in; the stored row carries
        // type 'visitor', the value checked below for a traveller.
        setText(form, R.id.chineseName, "韩梅梅");
        setText(form, R.id.englishName, "HAN MEIMEI");
        setText(form, R.id.passportEdit, "E87654321");
        setText(form, R.id.birthdayChoice, "1992-05-06");
        click(form, R.id.save);
        waitFor(form::isFinishing);
        JsonObject traveller = kept(account).get(0);
        assertEquals("visitor", traveller.get("type").getAsString());
        assertEquals("E87654321", traveller.get("passportNo").getAsString());

        returnTo(list, add, form);
        final RecyclerView travellers = (RecyclerView) list.findViewById(R.id.playerRecycleView);
        waitFor(() -> travellers.getAdapter().getItemCount() == 1);
        com.lordavex.android.Tappable.click(travellers.getChildAt(0));
        final TouristDetailActivity detail = open(TouristDetailActivity.class, started(list));
        assertEquals("E87654321", text(detail, R.id.passport));
        // The check reads index 0, so it expects the new passport number in the originally saved
        // row.
        setText(detail, R.id.passport, "E11112222");
        click(detail, R.id.save);
        waitFor(detail::isFinishing);
        assertEquals("E11112222", kept(account).get(0).get("passportNo").getAsString());
    }

    @Test
    public void aTravellerWithoutASexKeepsItWhenSavedAgain() {
        Account account = signIn();
        // The traveller is created straight through the server call with only a name and sex "0",
        // so the detail screen opens with a sex the form never set.
        JsonObject traveller = new JsonObject();
        traveller.addProperty("cnName", "韩梅梅");
        traveller.addProperty("sex", "0");
        call("visitor_information_add", traveller);
        final CommonMessageActivity list = frequent(0);
        final RecyclerView travellers = (RecyclerView) list.findViewById(R.id.playerRecycleView);
        waitFor(() -> travellers.getAdapter().getItemCount() == 1);
        com.lordavex.android.Tappable.click(travellers.getChildAt(0));
        final TouristDetailActivity detail = open(TouristDetailActivity.class, started(list));
        // Saving without touching any field must send the stored sex back; the check is that "0"
        // survives the round trip.
        click(detail, R.id.save);
        waitFor(detail::isFinishing);
        assertEquals("0", kept(account).get(0).get("sex").getAsString());
    }

    @Test
    public void aPostalAddressIsAddedAndShown() {
        Account account = signIn();
        final CommonMessageActivity list = frequent(2);
        click(list, R.id.add_something_zone);
        Intent add = started(list);
        final AddPostalAddressActivity form = open(AddPostalAddressActivity.class, add);
        setText(form, R.id.contactName, "李雷");
        setText(form, R.id.mAreaCode, "86");
        setText(form, R.id.phone_number, "13900000001");
        // The first save, with the address still empty, is refused with the address-empty toast;
        // only the second save, after the address is filled, finishes the form.
        click(form, R.id.save);
        assertEquals("地址不能为空", ShadowToast.getTextOfLatestToast());
        setText(form, R.id.address, "广州市天河区体育西路1号");
        click(form, R.id.save);
        waitFor(form::isFinishing);
        assertEquals("广州市天河区体育西路1号", kept(account).get(0).get("address").getAsString());

        returnTo(list, add, form);
        final RecyclerView addresses = (RecyclerView) list.findViewById(R.id.addressRecycleView);
        waitFor(() -> addresses.getAdapter().getItemCount() == 1);
        assertTrue(whole(addresses.getChildAt(0), R.id.phone_number));
        assertTrue(whole(addresses.getChildAt(0), R.id.smail_address));
        com.lordavex.android.Tappable.click(addresses.getChildAt(0));
        final PostalAddressDetailActivity detail = open(PostalAddressDetailActivity.class, started(list));
        assertEquals("广州市天河区体育西路1号", text(detail, R.id.postal_address));
    }

    @Test
    public void aBookerIsSavedAndEdited() {
        Account account = signIn();
        Activity checkout = host();
        // The booker form is opened through its own starter with request code 1000, the same way
        // as from checkout.
        NewUserInfoActivity.startActivityForResult(checkout, 1000);
        NewUserInfoActivity add = open(NewUserInfoActivity.class, started(checkout));
        setText(add, R.id.add_address_name, "王小明");
        setText(add, R.id.add_address_telNum, "13800000020");
        // 'wang@example' fails the form's email check: after settle, no 'addresses' row exists for
        // the account, and the corrected address below is the one saved.
        setText(add, R.id.add_address_email, "wang@example");
        click(add, R.id.add_address_add);
        settle();
        assertTrue(server.store().rows("addresses", "uid", account.uid).isEmpty());
        setText(add, R.id.add_address_email, "wang@example.com");
        click(add, R.id.add_address_add);
        waitFor(add::isFinishing);
        JsonObject booker = server.store().rows("addresses", "uid", account.uid).get(0);
        assertEquals("13800000020", booker.get("mobile").getAsString());

        // The edit screen gets a hand-built ADDRESS carrying the add_id the server assigned, so
        // the save targets that row; the other fields mirror what was saved.
        ADDRESS address = new ADDRESS();
        address.add_id = booker.get("add_id").getAsString();
        address.cn_name = "王小明";
        address.mobile = "13800000020";
        address.email = "wang@example.com";
        EditAddressActivity.startActivityForResult(checkout, 1000, address);
        EditAddressActivity edit = open(EditAddressActivity.class, started(checkout));
        setText(edit, R.id.add_address_name, "王大明");
        click(edit, R.id.add_address_add);
        waitFor(edit::isFinishing);
        // The check reads row 0, expecting the renamed booker in place of the original name.
        assertEquals("王大明", server.store().rows("addresses", "uid", account.uid).get(0).get("cn_name").getAsString());
    }
}
