/*
 * Opens the "my" tab page in a plain host and taps seven entries across its three sections. After
 * each tap it checks which activity was started.
 */
package com.lordavex.android.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lordavex.android.R;
import com.lordavex.android.activity.AboutUsActivity;
import com.lordavex.android.activity.CollectionActivity;
import com.lordavex.android.activity.MyBalanceActivity;
import com.lordavex.android.activity.MyFeedbackActivity;
import com.lordavex.android.activity.MyGradeActivity;
import com.lordavex.android.activity.PersonalProfileActivity;
import com.lordavex.android.activity.SettingActivity;
import com.lordavex.android.fragment.MyHomePageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The "my" tab's entries to this area's screens, as a signed-in user taps them. */
@RunWith(RobolectricTestRunner.class)
public class MyTabEntriesTest extends MyTestBase {

    /** Taps the entry titled label in the tab's section (0 orders, 1 personal centre, 2 more), as the list shows it. */
    private static void tap(ListView list, int section, String label) {
        // setSelection scrolls the section row into view, and idling lays it out before its child
        // is read.
        list.setSelection(section);
        shadowOf(Looper.getMainLooper()).idle();
        // Child indexes count from the first visible row. For example, with first visible position
        // 1, section 2 is child 1.
        ViewGroup entries = (ViewGroup) list.getChildAt(section - list.getFirstVisiblePosition()).findViewById(R.id.linearContent);
        for (int i = 0; i < entries.getChildCount(); i++) {
            TextView title = (TextView) entries.getChildAt(i).findViewById(R.id.title);
            if (title != null && label.contentEquals(title.getText())) {
                // The click goes to the entry's rippleView, not to the title.
                com.lordavex.android.Tappable.click(entries.getChildAt(i).findViewById(R.id.rippleView));
                return;
            }
        }
        // A label missing from the section fails the test with the label named.
        throw new AssertionError("no entry " + label);
    }

    @Test
    public void theMyTabOpensTheScreensOfThisArea() {
        signIn();
        MyHomePageFragment tab = show(new MyHomePageFragment());
        Activity activity = tab.getActivity();
        ListView list = (ListView) tab.getView().findViewById(R.id.listView);
        // Each entry holds the section, the label as shown, and the activity the tap must start.
        Object[][] entries = {
                {0, "我的收藏", CollectionActivity.class}, {1, "个人资料", PersonalProfileActivity.class},
                {1, "我的余额", MyBalanceActivity.class}, {1, "我的等级", MyGradeActivity.class},
                {2, "关于我们", AboutUsActivity.class}, {2, "意见反馈", MyFeedbackActivity.class},
                {2, "App设置", SettingActivity.class}};
        for (Object[] entry : entries) {
            tap(list, (Integer) entry[0], (String) entry[1]);
            // The label is the assertion message, so a failing entry names itself. Each tap is
            // checked at once, against the intent started last from the tab's activity.
            assertEquals(entry[1].toString(), ((Class<?>) entry[2]).getName(),
                    started(activity).getComponent().getClassName());
        }
    }
}
