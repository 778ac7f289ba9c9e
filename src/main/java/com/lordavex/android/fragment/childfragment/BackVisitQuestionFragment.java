/*
 * Builds a follow-up questionnaire from questions loaded by BackVisitQuestionModelFetch, checks
 * that required answers are present, and submits the answers as a JSON array. onActivityCreated
 * requests the questions, and the response reaches OnMessageResponse. setContent and addView then
 * inflate one cell per question and record that question's answer rows in allAnswerViewHolder, at
 * the same index as quetionList. The submit button runs isFillAll, and getData then reads radio
 * buttons and edit texts back out of those stored rows. A successful commit requests the questions
 * again, which rebuilds the whole form.
 */
package com.lordavex.android.fragment.childfragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.framework.android.view.MyScrollView;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.BACKVISITANSWER;
import com.lordavex.android.model.BACKVISITQUESTION;
import com.lordavex.android.modelfetch.BackVisitQuestionModelFetch;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackVisitQuestionFragment extends Fragment implements BusinessResponse {
    private Activity mActivity;
    private BackVisitQuestionModelFetch backVisitQuestionModelFetch;
    private LinearLayout wrap_question;
    private View wrap_all;
    private TextView back_visit_head;
    private LayoutInflater inflater;
    private View submmit_question;
    private ProgressLayout progressLayout;
    private MyScrollView scrollView;
    /**
     * Outer index is the question's position in quetionList. Inner list holds the answer rows
     * inflated for that question: one row per shown option for a radio question, or a single row
     * for text questions. getData, isFillAll and the radio click handlers all rely on this
     * parallel indexing.
     */
    public ArrayList<ArrayList<LinearLayout>> allAnswerViewHolder = new ArrayList<ArrayList<LinearLayout>>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(
                R.layout.fragment_my_feedback_back_visit_question, null);

        // Runs after onAttach has set mActivity, which the inflater and the model fetch both need;
        // getView later inflates every cell with this inflater.
        initData();
        initModelFetch();
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Issued once the view exists, so the response can fill its widgets; it passes no dialog,
        // unlike the reload after a commit.
        backVisitQuestionModelFetch.getBackVisitQuetion(null);
    }

    private void initData() {
        inflater = LayoutInflater.from(mActivity);
    }

    private void initView(View view) {
        progressLayout = (ProgressLayout) view
                .findViewById(R.id.progressLayout);
        // Progress stays on screen until setContent shows the form or error text, or until a
        // network error replaces it.
        progressLayout.showProgress();
        TextView reload = (TextView) view.findViewById(R.id.reload);
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

            }
        });
        scrollView = (MyScrollView) view.findViewById(R.id.scrollView);

        wrap_question = (LinearLayout) view.findViewById(R.id.wrap_question);

        wrap_all = view.findViewById(R.id.wrap_all);

        back_visit_head = (TextView) view.findViewById(R.id.back_visit_head);

        submmit_question = view.findViewById(R.id.submmit_question);
        submmit_question.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Nothing is sent unless every required question is answered; otherwise only a
                // toast is shown.
                if (isFillAll()) {
                    backVisitQuestionModelFetch.submmitBackVisitAnswer(
                            getData(), SweetAlertDialog
                                    .getSweetAlertDialog(mActivity));
                } else {
                    ToastUtils.show("还有信息没填写完");

                }

            }
        });

    }

    /**
     * Builds one JSON entry per question via BACKVISITANSWER.toJson(choosePosition, textcontent),
     * using q_id. Text questions keep choosePosition at -2, and a radio question with nothing
     * checked also keeps -2. For example, a radio question whose second row is checked and has
     * q_status 1 yields choosePosition 1 plus that row's typed text. If toJson throws
     * JSONException, the trace is printed and that question's entry is left out, so the array can
     * be shorter than the question list.
     */
    public JSONArray getData() {
        JSONArray answers = new JSONArray();
        String textcontent;
        for (int i = 0; i < allAnswerViewHolder.size(); i++) {
            BACKVISITQUESTION backVisitQuestion = backVisitQuestionModelFetch.quetionList
                    .get(i);

            BACKVISITANSWER answerCell = new BACKVISITANSWER(String.valueOf(backVisitQuestion.q_id));
            int choosePosition = -2;
            // Reset for each question so text read for an earlier question is not sent again with
            // a later one.
            textcontent = null;

            // A blank q_type or the literal string "null" marks a free-text question with a
            // description; its single row is read.
            if (StringUtils.isBlank(backVisitQuestion.q_type)
                    || backVisitQuestion.q_type.equals("null")) {
                EditText edit_content = (EditText) allAnswerViewHolder.get(i)
                        .get(0).findViewById(R.id.edit_content);
                textcontent = edit_content.getText().toString();
                try {
                    answers.put(answerCell.toJson(choosePosition, textcontent));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (backVisitQuestion.q_type.equals("radio")) {

                ArrayList<LinearLayout> answerViewHolderCell = allAnswerViewHolder
                        .get(i);
                // Every row is scanned without stopping, so the last checked row wins; the click
                // handlers keep at most one row checked.
                for (int j = 0; j < answerViewHolderCell.size(); j++) {
                    LinearLayout answer = answerViewHolderCell.get(j);
                    RadioButton choose = (RadioButton) answer
                            .findViewById(R.id.choose);
                    if (choose.isChecked()) {
                        choosePosition = j;

                        // The row index j is also used to look up q_status; only options with
                        // status 1 have an edit field whose text is sent.
                        if ((backVisitQuestion.q_status.get(j)).intValue() == 1) {

                            EditText edit_content = (EditText) answer
                                    .findViewById(R.id.edit_content);
                            textcontent = edit_content.getText().toString();

                        }

                    }

                }
                try {
                    answers.put(answerCell.toJson(choosePosition, textcontent));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (backVisitQuestion.q_type.equals("textarea")) {
                EditText edit_content = (EditText) allAnswerViewHolder.get(i)
                        .get(0).findViewById(R.id.edit_content);
                textcontent = edit_content.getText().toString();

                try {
                    answers.put(answerCell.toJson(choosePosition, textcontent));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }

        return answers;

    }

    /**
     * Checks only questions with q_need == 1 and returns false at the first one left unanswered. A
     * text field counts as answered when it has any characters, so whitespace alone passes. A
     * radio question needs one checked row. An empty question list returns true.
     */
    public boolean isFillAll() {

        for (int i = 0; i < allAnswerViewHolder.size(); i++) {
            BACKVISITQUESTION backVisitQuestion = backVisitQuestionModelFetch.quetionList
                    .get(i);
            if (backVisitQuestion.q_need == 1) {
                if (StringUtils.isBlank(backVisitQuestion.q_type)
                        || backVisitQuestion.q_type.equals("null")) {

                    LinearLayout answer = allAnswerViewHolder.get(i).get(0);
                    EditText edit_content = (EditText) answer
                            .findViewById(R.id.edit_content);
                    if (edit_content.getText().toString().isEmpty()) {
                        return false;
                    }

                } else if (backVisitQuestion.q_type.equals("radio")) {

                    ArrayList<LinearLayout> answerViewHolderCell = allAnswerViewHolder
                            .get(i);
                    boolean is_choose = false;
                    for (int j = 0; j < answerViewHolderCell.size(); j++) {
                        LinearLayout answer = answerViewHolderCell.get(j);
                        RadioButton choose = (RadioButton) answer
                                .findViewById(R.id.choose);
                        if (choose.isChecked()) {
                            is_choose = true;

                        }

                    }
                    if (is_choose == false) {
                        return false;
                    }

                } else if (backVisitQuestion.q_type.equals("textarea")) {

                    LinearLayout answer = allAnswerViewHolder.get(i).get(0);
                    EditText edit_content = (EditText) answer
                            .findViewById(R.id.edit_content);
                    if (edit_content.getText().toString().isEmpty()) {
                        return false;
                    }

                }
            }
        }

        return true;

    }


    /**
     * Registers this fragment so OnMessageResponse and OnNetWorkError receive the results of both
     * the question request and the commit.
     */
    private void initModelFetch() {
        backVisitQuestionModelFetch = new BackVisitQuestionModelFetch(mActivity);
        backVisitQuestionModelFetch.addResponseListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // Responses are told apart by the end of the request URL.
        if (url.endsWith(UrlConst.BACK_VISIT_QUESTION)) {

            setContent();

        } else if (url.endsWith(UrlConst.BACK_VISIT_COMMIT)) {

            ToastUtils.show("提交成功");
            // Reloads the questions with a dialog; the response passes through setContent again,
            // and addView then clears whatever was filled in.
            backVisitQuestionModelFetch.getBackVisitQuetion(SweetAlertDialog.getSweetAlertDialog(mActivity));

        }
    }

    @Override
    public void OnNetWorkError(int action, Header[] headers, Throwable e, JSONObject errorResponse) throws JSONException {

        // A failure after the form is already shown leaves the form in place; only a screen still
        // loading or in error switches to the network-error state.
        if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
            progressLayout.showNetError();
        }
    }

    public void setContent() {

        // With no questions, error text is shown instead of the form.
        if (backVisitQuestionModelFetch.quetionList.size() > 0) {
            back_visit_head
                    .setText(backVisitQuestionModelFetch.back_visit_head);
            addView();
            progressLayout.showContent();
        } else {
            progressLayout.showErrorText(mActivity.getResources().getString(R.string.no_date_please_to_other_page));
        }

    }

    void addView() {
        // Clearing both together restarts the indexes at 0, so they match quetionList again after
        // a reload.
        wrap_question.removeAllViews();
        allAnswerViewHolder.clear();
        for (int i = 0; i < backVisitQuestionModelFetch.quetionList.size(); i++) {
            wrap_question.addView(getView(i));
        }
    }

    /**
     * Inflates the cell for one question, titled with its number and title. For a radio question,
     * each q_answers entry with q_status 1 becomes a row showing the answer, " , " and its q_desc
     * text, plus an edit field. An entry with status 0 becomes a plain row, and any other status
     * adds no row. A textarea question gets one answer3 row. An empty or "null" type gets one
     * answer4 row that shows q_desc.get(0). Each branch appends this question's row list to
     * allAnswerViewHolder.
     */
    public View getView(int position) {
        // Final copy for the click listeners; those clicks index allAnswerViewHolder with it, and
        // addView adds questions in order, so the entry exists before any click.
        final int position1 = position;
        BACKVISITQUESTION backVisitQuestion = backVisitQuestionModelFetch.quetionList
                .get(position);

        View holder = inflater.inflate(R.layout.g_back_visit_question_cell,
                null);
        TextView question_title = (TextView) holder
                .findViewById(R.id.question_title);
        // Position 0 with title "Age" becomes "1.Age".
        question_title.setText(String.valueOf(position + 1) + "."
                + backVisitQuestion.q_title);

        LinearLayout wrap_answer = (LinearLayout) holder
                .findViewById(R.id.wrap_answer);
        ArrayList<LinearLayout> answerViewHolderCell = new ArrayList<LinearLayout>();
        if (backVisitQuestion.q_type.equals("radio")) {
            for (int i = 0; i < backVisitQuestion.q_answers.size(); i++) {
                if (backVisitQuestion.q_status.get(i).intValue() == 1) {

                    LinearLayout answer = (LinearLayout) inflater.inflate(
                            R.layout.g_back_visit_question_answer2, null);
                    EditText text = (EditText) answer.findViewById(R.id.edit_content);



                    TextView answer_text = (TextView) answer
                            .findViewById(R.id.answer_text);
                    answer_text
                            .setText(backVisitQuestion.q_answers.get(i)
                                    + " , "
                                    + backVisitQuestion.q_desc.get(i));
                    RadioButton choose = (RadioButton) answer
                            .findViewById(R.id.choose);
                    // Rows are inflated separately, so single choice is kept by hand
                    choose.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            RadioButton radioButton = (RadioButton) v;
                            // Unchecks every row of this question, including the clicked one, then
                            // checks the clicked one again.
                            for (int j = 0; j < allAnswerViewHolder.get(position1).size(); j++) {

                                LinearLayout answer2 = allAnswerViewHolder
                                        .get(position1).get(j);
                                RadioButton choose = (RadioButton) answer2
                                        .findViewById(R.id.choose);
                                choose.setChecked(false);

                            }
                            radioButton.setChecked(true);

                        }
                    });
                    answerViewHolderCell.add(answer);
                    wrap_answer.addView(answer);

                } else if (backVisitQuestion.q_status.get(i).intValue() == 0) {
                    LinearLayout answer = (LinearLayout) inflater.inflate(
                            R.layout.g_back_visit_question_answer1, null);
                    TextView answer_text = (TextView) answer
                            .findViewById(R.id.answer_text);
                    answer_text.setText(backVisitQuestion.q_answers.get(i));

                    RadioButton choose = (RadioButton) answer
                            .findViewById(R.id.choose);
                    choose.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            RadioButton radioButton = (RadioButton) v;
                            for (int j = 0; j < allAnswerViewHolder.get(position1).size(); j++) {

                                LinearLayout answer2 = allAnswerViewHolder
                                        .get(position1).get(j);
                                RadioButton choose = (RadioButton) answer2
                                        .findViewById(R.id.choose);
                                choose.setChecked(false);

                            }
                            radioButton.setChecked(true);

                        }
                    });
                    answerViewHolderCell.add(answer);
                    wrap_answer.addView(answer);
                }

            }
            // Added once per radio question after the loop, even when no option produced a row.
            allAnswerViewHolder.add(answerViewHolderCell);

        } else if (backVisitQuestion.q_type.equals("textarea")) {

            LinearLayout answer = (LinearLayout) inflater.inflate(
                    R.layout.g_back_visit_question_answer3, null);
            EditText text = (EditText) answer.findViewById(R.id.edit_content);


            answerViewHolderCell.add(answer);
            allAnswerViewHolder.add(answerViewHolderCell);
            wrap_answer.addView(answer);

        } else if (backVisitQuestion.q_type.isEmpty()
                || backVisitQuestion.q_type.equals("null")) {
            LinearLayout answer = (LinearLayout) inflater.inflate(
                    R.layout.g_back_visit_question_answer4, null);

            TextView desc_text = (TextView) answer
                    .findViewById(R.id.desc_text);
            desc_text.setText(backVisitQuestion.q_desc.get(0));

            EditText text = (EditText) answer.findViewById(R.id.edit_content);

            answerViewHolderCell.add(answer);
            allAnswerViewHolder.add(answerViewHolderCell);
            wrap_answer.addView(answer);

        }
        return holder;

    }

}
