/*
 * Signs in, seeds an unopened envelope row in the bonus4 table, then opens the envelope popup and
 * the bonus screen. That screen has three views: unused bonuses, envelopes to receive and code
 * exchange. Claiming an envelope and redeeming a code each wait for a new request on the test
 * server and then settle, and later checks read toasts or the unused list. The last test starts
 * the other popup without a session and only checks which screen its button launches.
 */
package com.lordavex.android.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lordavex.android.R;
import com.lordavex.android.activity.MyBonusActivity;
import com.lordavex.android.activity.RedDlog02Activity;
import com.lordavex.android.activity.RedDlogActivity;
import com.lordavex.android.activity.SignInNewActivity;
import com.lordavex.android.activity.util.Intents;
import com.lordavex.backend.Account;
import com.lordavex.backend.Json;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The red-envelope popup, claiming the envelope into a bonus, and bonus codes wrong then right. */
@RunWith(RobolectricTestRunner.class)
public class BonusJobTest extends ToolsTestBase {

    /**
     * Types the code and waits until the tap's request reaches the server, so the toast checked
     * afterwards answers this code.
     */
    private void redeem(MyBonusActivity bonuses, String code) {
        ((EditText) bonuses.findViewById(R.id.bonus_redeem_edit)).setText(code);
        int before = server.requests().size();
        click(bonuses, R.id.bonus_redeem_sure);
        waitFor(() -> server.requests().size() > before);
        settle();
    }

    @Test
    public void theNewUsersEnvelopeBecomesABonusAndACodeAddsAnother() {
        Account account = signIn();
        // opened "0" marks the envelope as still unclaimed, and type_id 21 is what the claim later
        // sends.
        server.store().table("bonus4").add(Json.obj("uid", account.uid, "opened", "0", "type_id", "21",
                "type_name", "新人红包", "type_money", "30", "min_goods_amount", "300"));
        Activity host = host();
        // As the main screen opens it when user/hasBonus4 reports an envelope.
        Intents.startToActivity(host, RedDlogActivity.class);
        RedDlogActivity popup = open(RedDlogActivity.class, started(host)).get();
        click(popup, R.id.ac_red_dlog_btnToBonus);
        MyBonusActivity bonuses = open(MyBonusActivity.class, started(popup)).get();
        final ListView unused = (ListView) bonuses.findViewById(R.id.listView);
        waitFor(() -> unused.getAdapter() != null);
        // The unused list starts empty, since the envelope is not a bonus until it is claimed.
        assertEquals(0, items(unused));
        // The screen opens on 未使用: only the unused list shows.
        assertTrue(unused.isShown());
        // Only the active tab's view is shown, and the others stay hidden.
        assertFalse(bonuses.findViewById(R.id.ptr_ac_01_pull).isShown());
        assertFalse(bonuses.findViewById(R.id.bonus_redeem_edit).isShown());

        click(bonuses, R.id.receive);
        final RecyclerView envelopes = (RecyclerView) bonuses.findViewById(R.id.ac_my_bonus_rev_01);
        waitFor(() -> envelopes.getAdapter().getItemCount() == 1);
        // A RecyclerView adds its child views only on layout, so the rows are laid out before
        // getChildAt(0) is read.
        layout();
        assertEquals("新人红包", text(envelopes.getChildAt(0), R.id.adapter_my_bonusd_text_02));
        int before = server.requests().size();
        click(envelopes.getChildAt(0), R.id.adapter_my_bonusd_button_post);
        waitFor(() -> server.requests().size() > before);
        settle();
        // The claim request carries the envelope's type_id.
        assertEquals("21", sent("user/get_bonus_by_type", "type_id"));

        click(bonuses, R.id.exchange);
        // The exchange tab shows the code field and hides both lists.
        assertTrue(bonuses.findViewById(R.id.bonus_redeem_edit).isShown());
        assertFalse(unused.isShown());
        assertFalse(envelopes.isShown());
        redeem(bonuses, "HONGBAO99");
        // An unknown code only brings a failure toast; the valid code that follows adds a 20
        // bonus.
        assertEquals("红包兑换码无效", ShadowToast.getTextOfLatestToast());
        redeem(bonuses, "HONGBAO20");
        assertEquals("兑换成功，获得20元旅行红包", ShadowToast.getTextOfLatestToast());

        click(bonuses, R.id.unused);
        // Back on the unused tab, the list holds two bonuses: the redeemed one first and the
        // claimed envelope after it.
        waitFor(() -> items(unused) == 2);
        assertEquals("20元旅行红包", text(row(unused, 0), R.id.bonusName));
        assertEquals("新人红包", text(row(unused, 1), R.id.bonusName));
    }

    @Test
    public void anEnvelopeTheServerRefusesStaysListedWithTheFailureToast() {
        Account account = signIn();
        JsonObject envelope = Json.obj("uid", account.uid, "opened", "0", "type_id", "21", "type_name", "新人红包",
                "type_money", "30", "min_goods_amount", "300");
        server.store().table("bonus4").add(envelope);
        Activity host = host();
        MyBonusActivity.startActivityForResult(host, 1000);
        MyBonusActivity bonuses = open(MyBonusActivity.class, started(host)).get();
        click(bonuses, R.id.receive);
        final RecyclerView envelopes = (RecyclerView) bonuses.findViewById(R.id.ac_my_bonus_rev_01);
        waitFor(() -> envelopes.getAdapter().getItemCount() == 1);
        layout();
        // Opened meanwhile on another device: the server refuses the claim.
        envelope.addProperty("opened", "1");
        click(envelopes.getChildAt(0), R.id.adapter_my_bonusd_button_post);
        waitFor(() -> "红包领取失败!".equals(ShadowToast.getTextOfLatestToast()));
        // A refused claim leaves the envelope in the list.
        assertEquals(1, envelopes.getAdapter().getItemCount());
    }

    @Test
    public void withoutASessionTheEnvelopeAsksToSignIn() {
        Activity host = host();
        Intents.startToActivity(host, RedDlog02Activity.class);
        RedDlog02Activity popup = open(RedDlog02Activity.class, started(host)).get();
        // Without a session, the button starts the sign-in screen.
        click(popup, R.id.re_012);
        assertEquals(SignInNewActivity.class.getName(), started(popup).getComponent().getClassName());
    }
}
