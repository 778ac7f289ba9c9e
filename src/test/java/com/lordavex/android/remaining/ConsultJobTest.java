/*
 * Tests the consult tab's FAQ list, the FAQ detail screen and the grouped questions of
 * CounselingCentersActivity. consultTab() shows a TabsFragmentConsult and waits for its FAQ root
 * to gain children, since the questions arrive after the view exists. Tapping a question title
 * starts FAQDetailActivity with that question and its answer, which the tests open and read back.
 */
package com.lordavex.android.remaining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.activity.CounselingCentersActivity;
import com.lordavex.android.activity.FAQDetailActivity;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.fragment.TabsFragmentConsult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The consult tab's FAQ (host-started), its detail screen and the FAQ groups. */
@RunWith(RobolectricTestRunner.class)
public class ConsultJobTest extends RemainingTestBase {

    private TabsFragmentConsult consultTab() {
        final TabsFragmentConsult consult = show(new TabsFragmentConsult());
        waitFor(() -> ((ViewGroup) consult.getView().findViewById(R.id.mFAQLayoutRoot)).getChildCount() > 0);
        return consult;
    }

    @Test
    public void aQuestionOfTheConsultTabOpensItsAnswer() {
        TabsFragmentConsult consult = consultTab();
        ViewGroup faq = (ViewGroup) consult.getView().findViewById(R.id.mFAQLayoutRoot);
        // three questions with a line between each two
        assertEquals(5, faq.getChildCount());

        // Child 0 is the first question; the odd children are the lines between questions.
        com.lordavex.android.Tappable.click(faq.getChildAt(0).findViewById(R.id.mTitle));
        Intent intent = started(consult.getActivity());
        FAQDetailActivity detail = open(FAQDetailActivity.class, intent);
        assertEquals("下单后多久确认？", text(detail.getWindow().getDecorView(), R.id.mQuestionTitle));
        assertEquals("一般在 24 小时内确认，确认后发送安排详情。", text(detail.getWindow().getDecorView(), R.id.mAnswerContent));
    }

    @Test
    public void aGroupOfTheCounselingCentreOpensAndClosesOnItsTitle() {
        TabsFragmentConsult consult = consultTab();
        click(consult.getView().findViewById(R.id.more));
        CounselingCentersActivity centre = open(CounselingCentersActivity.class, started(consult.getActivity()));
        ViewGroup group1 = (ViewGroup) centre.findViewById(R.id.question1Layout);
        // A group starts collapsed with no children. Tapping its title fills it with three
        // questions, and tapping it again empties it.
        assertEquals(0, group1.getChildCount());

        click(centre.findViewById(R.id.title1));
        assertEquals(3, group1.getChildCount());
        assertTrue(shows(group1, "儿童怎么预订？"));
        com.lordavex.android.Tappable.click(group1.getChildAt(2).findViewById(R.id.mTitle));
        // Tapping a question in the group passes its text as the question extra; child 2 is the
        // third question.
        assertEquals("需要提前几天预订？", started(centre).getStringExtra("question"));

        click(centre.findViewById(R.id.title1));
        assertEquals(0, group1.getChildCount());
    }

    @Test
    public void aDetailWithoutItsAnswerCloses() {
        Activity host = host();
        FAQDetailActivity.startActivityForResult(host, 1000, "下单后多久确认？", "");
        // An empty answer is enough to make the detail screen finish on creation.
        assertTrue(open(FAQDetailActivity.class, started(host)).isFinishing());
    }

    @Test
    public void theConsultTabShowsTheNetworkErrorWhenTheServerIsDown() {
        // Nothing is expected to listen on port 1 of the loopback address, so every request fails
        // and the progress layout must switch to NETWORKERROR.
        UrlConst.NEW_SERVER_PRODUCTION = "http://127.0.0.1:1/?url=";
        final TabsFragmentConsult consult = show(new TabsFragmentConsult());
        final ProgressLayout progress = (ProgressLayout) consult.getView().findViewById(R.id.progressLayout);
        waitFor(() -> progress.getState() == ProgressLayout.State.NETWORKERROR);
    }
}
