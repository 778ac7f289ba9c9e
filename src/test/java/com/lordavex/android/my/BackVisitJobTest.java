/*
 * Tests the return-visit questionnaire both as BackVisitQuestionActivity and as
 * BackVisitQuestionFragment, each laying four questions from the test backend into wrap_question.
 * allAnswerViewHolder is indexed first by question, then by answer view, which is how the tests
 * pick a choice or a text field. An incomplete submit must be refused with no request sent. A
 * complete one is stored once under the user's uid, and reopening is then refused with a toast.
 * The last test has the backend offer the questionnaire again after a submit and checks the list
 * is replaced, not appended to.
 */
package com.lordavex.android.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lordavex.android.R;
import com.lordavex.android.activity.BackVisitQuestionActivity;
import com.lordavex.android.fragment.childfragment.BackVisitQuestionFragment;
import com.lordavex.backend.Account;
import com.lordavex.backend.Json;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The return-visit questionnaire, started by the host; answers kept by the backend. */
@RunWith(RobolectricTestRunner.class)
public class BackVisitJobTest extends MyTestBase {

    private BackVisitQuestionActivity openQuestionnaire() {
        // setup drives the activity through create, start and resume, so it is visible when
        // returned.
        return Robolectric.buildActivity(BackVisitQuestionActivity.class).setup().get();
    }

    /** A user taps a text question's field (scrolled to as needed) and types into it. */
    private static void fill(BackVisitQuestionActivity visit, int question, String text) {
        // Answer view 0 of a text question holds its edit_content field.
        EditText field = (EditText) visit.allAnswerViewHolder.get(question).get(0).findViewById(R.id.edit_content);
        com.lordavex.android.Tappable.click(field);
        field.setText(text);
    }

    @Test
    public void theAnswersAreCheckedThenKept() {
        Account account = signIn();
        final BackVisitQuestionActivity visit = openQuestionnaire();
        final LinearLayout questions = (LinearLayout) visit.findViewById(R.id.wrap_question);
        // Four children appear only once the backend's answer has been laid out.
        waitFor(() -> questions.getChildCount() == 4);
        assertEquals(View.VISIBLE, visit.findViewById(R.id.wrap_all).getVisibility());

        // Question 1 (one choice) and question 4 (a line of text) must be answered first.
        click(visit, R.id.submmit_question);
        assertEquals("还有信息没填写完", ShadowToast.getTextOfLatestToast());
        // The refusal happens on the device: no back_visit_add_ok request was sent.
        assertEquals(null, server.lastRequest("back_visit_add_ok"));

        // Answer view 1 of question 0 is its second option, which the backend keeps as q_choose
        // "2".
        com.lordavex.android.Tappable.click(visit.allAnswerViewHolder.get(0).get(1).findViewById(R.id.choose));
        fill(visit, 2, "导游讲解很细致");
        fill(visit, 3, "13800000012");
        click(visit, R.id.submmit_question);
        waitFor(() -> "提交成功".equals(latestDialogTitle()));

        List<JsonObject> kept = server.store().rows("back_visit_answers", "uid", account.uid);
        // One row for the uid shows the submit was kept exactly once.
        assertEquals(1, kept.size());
        JsonArray answers = Json.array(kept.get(0), "answers");
        // Answers keep question order; index 1 is not checked because the test gives that question
        // no answer.
        assertEquals("2", Json.str(answers.get(0).getAsJsonObject(), "q_choose"));
        assertEquals("导游讲解很细致", Json.str(answers.get(2).getAsJsonObject(), "q_text"));
        assertEquals("13800000012", Json.str(answers.get(3).getAsJsonObject(), "q_text"));
        // Confirming the success dialog is what finishes the screen.
        confirmLatestDialog();
        assertTrue(visit.isFinishing());

        // Answered once, the questionnaire is not offered again.
        openQuestionnaire();
        // A fresh screen for the same user gets the already-submitted toast instead of the
        // questions.
        waitFor(() -> "您已提交过回访表，感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theQuestionnairePageShowsTheQuestionsToo() {
        signIn();
        BackVisitQuestionFragment page = show(new BackVisitQuestionFragment());
        final LinearLayout questions = (LinearLayout) page.getView().findViewById(R.id.wrap_question);
        waitFor(() -> questions.getChildCount() == 4);
        assertEquals("感谢您选择我们的服务，请花一分钟填写本次出行的回访表。",
                ((TextView) page.getView().findViewById(R.id.back_visit_head)).getText().toString());
    }

    @Test
    public void theQuestionsAskedAgainAfterASubmitShowOnce() {
        signIn();
        // A backend that offers the questionnaire again once it is answered.
        server.route("back_visit_show_add", request -> Json.ok(server.catalogue().object("back_visit").deepCopy()));
        BackVisitQuestionFragment page = show(new BackVisitQuestionFragment());
        final LinearLayout questions = (LinearLayout) page.getView().findViewById(R.id.wrap_question);
        waitFor(() -> questions.getChildCount() == 4);

        com.lordavex.android.Tappable.click(page.allAnswerViewHolder.get(0).get(1).findViewById(R.id.choose));
        ((EditText) page.allAnswerViewHolder.get(3).get(0).findViewById(R.id.edit_content)).setText("13800000012");
        com.lordavex.android.Tappable.click(page.getView().findViewById(R.id.submmit_question));
        // Two back_visit_show_add requests: the first load and the one after the submit.
        waitFor(() -> server.requests().stream().filter(r -> r.route.equals("back_visit_show_add")).count() == 2);
        answersLand();
        // Still four, not eight: the second load replaces the questions rather than adding to
        // them.
        assertEquals(4, questions.getChildCount());
        assertEquals(4, page.allAnswerViewHolder.size());
    }
}
