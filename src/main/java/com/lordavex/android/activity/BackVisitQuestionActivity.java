/*
 * Loads a follow-up questionnaire from the server, renders one block per question and posts the
 * answers back. init hides both the content and the empty page, then asks DataModelFetch for the
 * questions. OnMessageResponse then either shows the empty page or sets the heading and builds the
 * blocks through addView and getView. getView stores each question's answer rows in
 * allAnswerViewHolder. isFillAll and getData later walk that list by index next to
 * dataFetch.quetionList, so entry i of both must describe the same question. Submitting first
 * checks the required answers, then sends them as a JSON array, and the screen closes once the
 * success dialog is confirmed.
 */
package com.lordavex.android.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.BACKVISITANSWER;
import com.lordavex.android.model.BACKVISITQUESTION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.modelfetch.DataModelFetch;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves both as the click listener for the submit view and as the response listener that init
 * registers on DataModelFetch.
 */
public class BackVisitQuestionActivity extends BaseActivity implements View.OnClickListener, BusinessResponse {

    private DataModelFetch dataFetch;

    private TextView back_visit_head;

    /**
     * wrap_all holds the questionnaire and submit view; null_pager replaces it when loading
     * reports failure.
     */
    private View  wrap_all, submmit_question;

    private FrameLayout null_pager;

    private LinearLayout wrap_question;

    private LayoutInflater inflater;

    private LinearLayout headText;

    private Resources resource;

    /**
     * One list per rendered question, in question order. It holds that question's answer rows:
     * each displayed option row for radio, or the single row of a text question.
     */
    public ArrayList<ArrayList<LinearLayout>> allAnswerViewHolder = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_visit_question);
        inflater = LayoutInflater.from(this);
        init();
        initActionBar(); // 初始化标题栏
    }

    private void init() {

        null_pager = (FrameLayout) findViewById(R.id.null_pager);
        wrap_all = findViewById(R.id.wrap_all);

        // Both panes start hidden, so nothing shows until the question request answers.
        null_pager.setVisibility(View.GONE);
        wrap_all.setVisibility(View.GONE);

        back_visit_head = (TextView) findViewById(R.id.back_visit_head);
        submmit_question = findViewById(R.id.submmit_question);
        submmit_question.setOnClickListener(this);
        wrap_question = (LinearLayout) findViewById(R.id.wrap_question);

        dataFetch = new DataModelFetch(this);
        dataFetch.addResponseListener(this);
        // The reply arrives in OnMessageResponse, which matches it by this same url.
        dataFetch.getBackVisitQuetion(UrlConst.BACK_VISIT_QUESTION);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submmit_question:
                // Validation runs first, and only a fully filled form is sent, as the array
                // getData builds.
                if (isFillAll())
                    dataFetch.submmitBackVisitAnswer(UrlConst.BACK_VISIT_COMMIT, getData());
                else
                    ToastViewUtils.show("还有信息没填写完");
                break;

        }
    }


    //对每一个问题应该干的事
    public View getView(final int position1) {

        // position1 indexes quetionList and is also the index this question's row list takes in
        // allAnswerViewHolder, because addView builds the questions in order.
        BACKVISITQUESTION backVisitQuestion = dataFetch.quetionList.get(position1);

        View holder = inflater.inflate(R.layout.g_back_visit_question_cell, null);

        TextView question_title = (TextView) holder.findViewById(R.id.question_title);
        // Questions are numbered from one: index 0 titled "Age" shows "1.Age".
        question_title.setText((position1 + 1) + "." + backVisitQuestion.q_title);

        LinearLayout wrap_answer = (LinearLayout) holder.findViewById(R.id.wrap_answer);

        ArrayList<LinearLayout> answerViewHolderCell = new ArrayList<>();

        // Only the types radio, textarea, an empty string or the text "null" produce rows; any
        // other type adds no entry to allAnswerViewHolder, which shifts every later index.
        if (backVisitQuestion.q_type.equals("radio")) {
            //单选框 问题
            for (int i = 0; i < backVisitQuestion.q_answers.size(); i++) {
                // q_status picks each option's layout: 1 gives a row with an extra text box and 0
                // a plain row. Options with any other status get no row, so row index j matches
                // option index i only when every status is 0 or 1.
                if (backVisitQuestion.q_status.get(i) == 1) {
                    LinearLayout answer = (LinearLayout) inflater.inflate(R.layout.g_back_visit_question_answer2, null);
                    final EditText text = (EditText) answer.findViewById(R.id.edit_content);
                    TextView answer_text = (TextView) answer.findViewById(R.id.answer_text);
                    // Example: answer "Other" with description "please specify" shows "Other ,
                    // please specify".
                    answer_text.setText(backVisitQuestion.q_answers.get(i) + " , " + backVisitQuestion.q_desc.get(i));
                    final RadioButton choose = (RadioButton) answer.findViewById(R.id.choose);
                    choose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //如果选中当前的，把其他的都设置为没选中
                            RadioButton radioButton = (RadioButton) v;

                            // Each option has its own inflated layout rather than a shared
                            // RadioGroup, so exclusivity is done by hand: every row of this
                            // question is unchecked, then the tapped one is checked. With three
                            // options, tapping the second leaves only the second checked.
                            for (int j = 0; j < allAnswerViewHolder.get(position1).size(); j++) {
                                RadioButton other = (RadioButton) allAnswerViewHolder.get(position1).get(j).findViewById(R.id.choose);
                                other.setChecked(false);
                            }
                            radioButton.setChecked(true);
                        }
                    });
                    answerViewHolderCell.add(answer);
                    wrap_answer.addView(answer);
                } else if (backVisitQuestion.q_status.get(i) == 0) {
                    LinearLayout answer = (LinearLayout) inflater.inflate(R.layout.g_back_visit_question_answer1, null);
                    TextView answer_text = (TextView) answer.findViewById(R.id.answer_text);
                    answer_text.setText(backVisitQuestion.q_answers.get(i));
                    final RadioButton choose = (RadioButton) answer.findViewById(R.id.choose);

                    choose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //如果选中当前的，把其他的都设置为没选中
                            RadioButton radioButton = (RadioButton) v;
                            // This loop walks the same row list as the handler above, so rows with
                            // and without a text box in one question exclude each other.
                            for (int j = 0; j < allAnswerViewHolder.get(position1).size(); j++) {
                                RadioButton other = (RadioButton) allAnswerViewHolder.get(position1).get(j).findViewById(R.id.choose);
                                other.setChecked(false);
                            }
                            radioButton.setChecked(true);
                        }
                    });
                    answerViewHolderCell.add(answer);
                    wrap_answer.addView(answer);
                }
            }
            // The list is added after the loop, but the click handlers only read it on a later
            // tap, when the list is already in place.
            allAnswerViewHolder.add(answerViewHolderCell);

        } else if (backVisitQuestion.q_type.equals("textarea")) {
            //大面积填写框
            LinearLayout answer = (LinearLayout) inflater.inflate(R.layout.g_back_visit_question_answer3, null);
            final EditText text = (EditText) answer.findViewById(R.id.edit_content);

            answerViewHolderCell.add(answer);
            allAnswerViewHolder.add(answerViewHolderCell);
            wrap_answer.addView(answer);

        } else if (backVisitQuestion.q_type.isEmpty() || backVisitQuestion.q_type.equals("null")) {
            //单行填写框
            LinearLayout answer = (LinearLayout) inflater.inflate(R.layout.g_back_visit_question_answer4, null);
            TextView desc_text = (TextView) answer.findViewById(R.id.desc_text);
            // Single-line questions use the first description entry as their label, so q_desc must
            // hold at least one item.
            desc_text.setText(backVisitQuestion.q_desc.get(0));

            final EditText text = (EditText) answer.findViewById(R.id.edit_content);
            answerViewHolderCell.add(answer);
            allAnswerViewHolder.add(answerViewHolderCell);
            wrap_answer.addView(answer);
        }

        return holder;
    }

    void addView() {

        // Building the questions in list order keeps the allAnswerViewHolder indices equal to the
        // quetionList indices.
        for (int i = 0; i < dataFetch.quetionList.size(); i++) {
            wrap_question.addView(getView(i));
        }
    }


    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCacheData) throws JSONException {

        if (url.equals(UrlConst.BACK_VISIT_QUESTION)) {
            STATUS responseStatus = STATUS.fromJson(jo.optJSONObject("status"));

            // On success, the heading comes from data.back_visit_head and getView reads the
            // questions from dataFetch.quetionList, which must already be filled when this reply
            // arrives. Any other status shows the empty page.
            if (responseStatus.succeed == 1) {
                null_pager.setVisibility(View.GONE);
                wrap_all.setVisibility(View.VISIBLE);
                back_visit_head.setText(jo.optJSONObject("data").optString("back_visit_head"));
                addView();
            } else {
                null_pager.setVisibility(View.VISIBLE);
                wrap_all.setVisibility(View.GONE);
            }
        } else if (url.equals(UrlConst.BACK_VISIT_COMMIT)) {
            STATUS responseStatus = STATUS.fromJson(jo.optJSONObject("status"));
            if (responseStatus.succeed == 1) {
                // Confirming the success dialog closes the screen. A failure only shows an error
                // dialog and keeps the entered answers for another try.
                new SweetAlertDialog(BackVisitQuestionActivity.this, SweetAlertDialog.SUCCESS_TYPE).setTitleText("提交成功").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        finish();
                    }
                }).show();
            } else {
                new SweetAlertDialog(BackVisitQuestionActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("提交失败").show();
            }
        }

    }

    /**
     * Left empty, so a failed request shows no message and leaves both panes as hidden as init set
     * them.
     */
    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject jo) throws JSONException {

    }


    //判断是否都已经填写全了
    public boolean isFillAll() {
        // Loops over the built row lists and looks up each question by the same index. Only
        // questions with q_need 1 are checked, and the first missing answer returns false.
        for (int i = 0; i < allAnswerViewHolder.size(); i++) {
            BACKVISITQUESTION backVisitQuestion = dataFetch.quetionList.get(i);
            if (backVisitQuestion.q_need == 1) {
                //当前问题如果必须填写的
                if (backVisitQuestion.q_type.equals("radio")) {
                    //单选问题
                    ArrayList<LinearLayout> answerViewHolderCell = allAnswerViewHolder.get(i);

                    boolean is_choose = false;
                    // A radio question counts as answered when any of its rows is checked; the
                    // text box of a checked row is not checked for content.
                    for (int j = 0; j < answerViewHolderCell.size(); j++) {
                        RadioButton choose = (RadioButton) answerViewHolderCell.get(j).findViewById(R.id.choose);
                        if (choose.isChecked()) {
                            is_choose = true;
                        }
                    }

                    if (!is_choose) {
                        return false;
                    }
                } else if (backVisitQuestion.q_type.equals("textarea")) {
                    //大面积填写框
                    LinearLayout answer = allAnswerViewHolder.get(i).get(0);
                    EditText edit_content = (EditText) answer.findViewById(R.id.edit_content);
                    // Only an empty string fails, so text made only of spaces counts as filled.
                    if (edit_content.getText().toString().isEmpty()) {
                        return false;
                    }

                } else if (backVisitQuestion.q_type.isEmpty() || backVisitQuestion.q_type.equals("null")) {
                    //单行填写框
                    LinearLayout answer = allAnswerViewHolder.get(i).get(0);
                    EditText edit_content = (EditText) answer.findViewById(R.id.edit_content);
                    if (edit_content.getText().toString().isEmpty()) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    public JSONArray getData() {

        // Holds one entry per built question, in order, each made by BACKVISITANSWER.toJson from
        // the question id, the chosen row index and any text.
        JSONArray answers = new JSONArray();

        for (int i = 0; i < allAnswerViewHolder.size(); i++) {

            BACKVISITQUESTION backVisitQuestion = dataFetch.quetionList.get(i);
            BACKVISITANSWER answerCell = new BACKVISITANSWER(String.valueOf(backVisitQuestion.q_id));

            // -2 is passed unchanged for text questions and for a radio question with no row
            // checked. Example: checking the third row sets it to 2.
            int choosePosition = -2;
            String textcontent = null;
            if (backVisitQuestion.q_type.equals("radio")) {
                //单选框 问题
                ArrayList<LinearLayout> answerViewHolderCell = allAnswerViewHolder.get(i);
                for (int j = 0; j < answerViewHolderCell.size(); j++) {
                    LinearLayout answer = answerViewHolderCell.get(j);

                    RadioButton choose = (RadioButton) answer.findViewById(R.id.choose);
                    // If more than one row is checked, the last one wins, because the loop keeps
                    // overwriting choosePosition.
                    if (choose.isChecked()) {
                        choosePosition = j;
                        //状态为1的选项带有填写框，选中时读取其内容
                        if (backVisitQuestion.q_status.get(j) == 1) {
                            EditText edit_content = (EditText) answer.findViewById(R.id.edit_content);
                            textcontent = edit_content.getText().toString();
                        }
                    }
                }
                try {
                    // A JSONException is only logged, and this question is left out of the array.
                    answers.put(answerCell.toJson(choosePosition, textcontent));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (backVisitQuestion.q_type.equals("textarea")) {
                //大面积填写框
                LinearLayout answer = allAnswerViewHolder.get(i).get(0);
                // Text questions always send their text, even an empty string when the question is
                // optional.
                EditText edit_content = (EditText) answer.findViewById(R.id.edit_content);
                textcontent = edit_content.getText().toString();
                try {
                    answers.put(answerCell.toJson(choosePosition, textcontent));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (backVisitQuestion.q_type.isEmpty() || backVisitQuestion.q_type.equals("null")) {
                //单行填写框
                LinearLayout answer = allAnswerViewHolder.get(i).get(0);
                EditText edit_content = (EditText) answer.findViewById(R.id.edit_content);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen that returns result code 2 closes this screen as well; other codes are
        // ignored.
        switch (resultCode) {
            case 2:
                finish();
                break;
        }
    }

    /**
     * 初始化actionbar
     */
    private void initActionBar() {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle("客户回访表填写");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The home arrow enabled in initActionBar closes the screen, like Back.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
