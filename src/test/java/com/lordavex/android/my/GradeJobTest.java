/*
 * Checks the member grade screen. The points set on the backend account decide the grade name, the
 * growth value, which privilege rows show, and the rates in privilege popups. An unreachable
 * server leaves the page in its network-error state. Each test opens the screen through openGrade
 * and waits for the nickname or grade to arrive, because the fields are filled only from the
 * backend answer.
 */
package com.lordavex.android.my;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.activity.MyGradeActivity;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.backend.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The member grade, growth points and privileges of the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class GradeJobTest extends MyTestBase {

    /**
     * Starts the screen as its callers do, then builds the activity from the intent the host
     * started. It returns without waiting for data.
     */
    private MyGradeActivity openGrade() {
        Activity host = host();
        MyGradeActivity.startActivityForResult(host, 1000);
        return open(MyGradeActivity.class, started(host)).get();
    }

    @Test
    public void theGradePageShowsTheUsersGradeAndPoints() {
        Account account = signIn();
        // Points are set before the screen opens, so its first grade request returns 320.
        account.points = 320;
        final MyGradeActivity grade = openGrade();
        waitFor(() -> "traveller".equals(text(grade, R.id.name)));
        assertEquals("成长值：320", text(grade, R.id.price));
        assertEquals("普通会员", text(grade, R.id.grade));
        assertEquals("320", text(grade, R.id.grow_all));
        // The first grade has neither early purchase nor the member discount.
        assertEquals(View.GONE, grade.findViewById(R.id.prerogative_4).getVisibility());
        assertEquals(View.GONE, grade.findViewById(R.id.prerogative_7).getVisibility());
    }

    @Test
    public void aHigherPointTotalShowsItsGradeWithItsPrivilegesAndRates() {
        Account account = signIn();
        // 5200 points put the account in "白金会员", which shows privilege rows 4 and 7.
        account.points = 5200;
        final MyGradeActivity grade = openGrade();
        waitFor(() -> "traveller".equals(text(grade, R.id.name)));
        assertEquals("白金会员", text(grade, R.id.grade));
        assertEquals("5200", text(grade, R.id.grow_all));
        assertEquals(View.VISIBLE, grade.findViewById(R.id.prerogative_4).getVisibility());
        assertEquals(View.VISIBLE, grade.findViewById(R.id.prerogative_7).getVisibility());
        // The fund given back is the grade's rate of the order total, not the account's fund.
        click(grade, R.id.prerogative_2);
        // The popup opened by the tap is read from the application shadow's latest popup window.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("预订服务享受订单总额4.0%的旅游基金赠送",
                ((TextView) popup.getContentView().findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void withoutTheBackendThePageOffersAReload() {
        signIn();
        // Nothing listens on port 1 of the loopback: the request fails.
        UrlConst.NEW_SERVER_PRODUCTION = "http://127.0.0.1:1/?url=";
        final MyGradeActivity grade = openGrade();
        final ProgressLayout progress = (ProgressLayout) grade.findViewById(R.id.progressLayout);
        // NETWORKERROR is the state for a failed request, unlike the ERROR state an empty answer
        // gives.
        waitFor(() -> progress.getState() == ProgressLayout.State.NETWORKERROR);
    }

    @Test
    public void theThemeActivityDiscountShowsInTenths() {
        Account account = signIn();
        account.points = 5200;
        final MyGradeActivity grade = openGrade();
        waitFor(() -> "白金会员".equals(text(grade, R.id.grade)));
        // The theme-activity privilege of the 5200-point grade shows its discount as "7.0折".
        click(grade, R.id.prerogative_6);
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("示例网主题活动享受7.0折优惠",
                ((TextView) popup.getContentView().findViewById(R.id.text)).getText().toString());
    }
}
