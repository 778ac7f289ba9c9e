/*
 * Robolectric tests of the fifth tab, MyHomePageFragment, signed in and signed out. Signed in, the
 * test waits until the backend's user name shows, then taps entries by finding their label with
 * textView and clicking the label's parent. It follows the order centre to its refund list and
 * then its back area. Signed out, the header leads to sign-in, and the same all-orders entry
 * starts a local order list instead of the order centre.
 */
package com.lordavex.android.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.lordavex.android.R;
import com.lordavex.android.activity.LocalOrderActivity;
import com.lordavex.android.activity.MainActivity;
import com.lordavex.android.activity.MyOrderXXActivity;
import com.lordavex.android.activity.OrderListTypeActivity;
import com.lordavex.android.activity.PersonalProfileActivity;
import com.lordavex.android.activity.SignInNewActivity;
import com.lordavex.android.fragment.MyHomePageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The "my" tab shows the signed-in user from the backend and opens the account and order screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyTabJobTest extends LaunchTestBase {

    @Test
    public void myTabShowsTheUserAndOpensTheProfile() {
        signIn("86-13800000051", "traveller51", "secret");
        MainActivity main = openMain();
        // Index 4 picks the fifth button in showTab's list of bottom-bar layouts.
        showTab(main, 4);
        View my = tab(main, MyHomePageFragment.class).getView();
        waitFor(() -> "traveller51".equals(text(my, R.id.tvUserName)));
        screenshot(main, "my-tab");

        assertEquals("普通会员", text(my, R.id.tvGrade));
        assertTrue(shows(my, "我的订单") && shows(my, "个人资料"));
        // textView returns only the label's TextView, so its parent row is cast to a View and
        // clicked.
        click((View) textView(my, "个人资料").getParent());
        assertEquals(PersonalProfileActivity.class.getName(), started(main).getComponent().getClassName());

        // 全部订单 opens the order centre, whose entries all show: 退款订单 opens its list.
        click((View) textView(my, "全部订单").getParent());
        Intent centre = started(main);
        assertEquals(MyOrderXXActivity.class.getName(), centre.getComponent().getClassName());
        // The centre is built from the captured intent so that its own buttons and title setup can
        // be checked.
        MyOrderXXActivity orders = open(MyOrderXXActivity.class, centre).get();
        screenshot(orders, "order-centre");
        assertNull("the centre draws its own title row, under no second bar", orders.getSupportActionBar());
        click(orders.findViewById(R.id.refund_list_btn));
        assertEquals(OrderListTypeActivity.class.getName(), started(orders).getComponent().getClassName());
        click(orders.findViewById(R.id.logoLayout));
        // Tapping logoLayout finishes the centre.
        assertTrue(orders.isFinishing());
    }

    @Test
    public void signedOutTheHeaderLeadsToSignIn() {
        MainActivity main = openMain();
        showTab(main, 4);
        View my = tab(main, MyHomePageFragment.class).getView();
        // Without signIn, the base setup has cleared SESSION and USER, so the header shows the
        // sign-in label.
        assertEquals("登录/注册", text(my, R.id.tvUserName));
        click(my.findViewById(R.id.linearHeader));
        assertEquals(SignInNewActivity.class.getName(), started(main).getComponent().getClassName());
        // The entry that opens MyOrderXXActivity when signed in starts LocalOrderActivity here.
        click((View) textView(my, "全部订单").getParent());
        assertEquals(LocalOrderActivity.class.getName(), started(main).getComponent().getClassName());
    }
}
