/*
 * Drives WXEntryActivity with intents built the way the WeChat SDK delivers them, then checks what
 * the activity does with each one. shareResponse writes a SendMessageToWX response into a bundle
 * and hands it to fromWeChat. fromWeChat has MMessageActV2.send start the entry activity on the
 * Robolectric application and reads the started intent back. Each test builds the activity from
 * such an intent and asserts that it finishes. The two share tests also check the backend's
 * share-count route and the first broadcast; they set the static MedalActivity.shareSource before
 * the activity is built.
 */
package com.lordavex.android.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.lordavex.android.activity.instrument.MedalActivity;
import com.lordavex.android.wxapi.WXEntryActivity;
import com.lordavex.backend.Account;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.LaunchFromWX;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WeChat calls WXEntryActivity back after a share; a medal share is counted, every result broadcast. */
@RunWith(RobolectricTestRunner.class)
public class WeChatEntryTest extends OrderTestBase {

    /** The intent WeChat sends the app's entry activity with a share's response. */
    private static Intent shareResponse(int errCode) {
        // errCode is the only field the tests vary: ERR_OK for a completed share and
        // ERR_USER_CANCEL for a cancelled one.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        resp.transaction = "webpage1";
        Bundle bundle = new Bundle();
        // toBundle writes the response's fields into the bundle that becomes the intent's extras.
        resp.toBundle(bundle);
        return fromWeChat(bundle);
    }

    /** The intent WeChat sends the app's entry activity with a request or response in bundle. */
    private static Intent fromWeChat(Bundle bundle) {
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        // send returns no intent; it starts an activity on the application, so the next line takes
        // the intent from the shadow's queue of started activities.
        MMessageActV2.send(app, args);
        Intent intent = shadowOf(app).getNextStartedActivity();
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        return intent;
    }

    @Test
    public void aMedalShareIsCountedAndItsResultBroadcast() {
        Account account = signIn();
        // The field is static, so it outlives a test unless reset; it is set here before setup,
        // when the entry handles the response.
        MedalActivity.shareSource = "669";
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, shareResponse(BaseResp.ErrCode.ERR_OK))
                .setup().get();
        // The count reaches the backend asynchronously, so the test polls first for the request
        // and then for the stored row. Exactly one row for the account's uid means the share was
        // counted once.
        waitFor(() -> server.lastRequest("user/save_share_count") != null);
        waitFor(() -> server.store().rows("shares", "uid", account.uid).size() == 1);
        assertTrue(entry.isFinishing());
        // get(0) is the first broadcast the application sent, and it must carry the share-response
        // action.
        Intent broadcast = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("action_wx_share_response", broadcast.getAction());
    }

    @Test
    public void aCancelledShareIsNotCounted() {
        signIn();
        MedalActivity.shareSource = "669";
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                shareResponse(BaseResp.ErrCode.ERR_USER_CANCEL)).setup().get();
        // settle lets pending work finish, so an absent save_share_count request means none was
        // sent, not merely that none was sent yet.
        settle();
        assertTrue(entry.isFinishing());
        assertEquals(null, server.lastRequest("user/save_share_count"));
        assertEquals("action_wx_share_response",
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void aLaunchFromWeChatClosesTheBlankEntry() {
        // A launch request rather than a share response: with no result to count, only the
        // finishing is asserted.
        LaunchFromWX.Req req = new LaunchFromWX.Req();
        req.messageAction = "open";
        Bundle bundle = new Bundle();
        req.toBundle(bundle);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(bundle)).setup().get();
        assertTrue(entry.isFinishing());
    }
}
