/*
 * Loads a follow-up questionnaire from the server, builds an answer form for it, checks that
 * required questions are answered, and submits the answers as a JSON array. init registers this
 * activity as listener on the fetch object and requests the questions. OnMessageResponse handles
 * both the question-list response and the submit response, telling them apart by URL. On a
 * successful load, addView calls getView once per question; each call appends that question's
 * answer rows to allAnswerViewHolder. isFillAll and getData later read entry i of
 * allAnswerViewHolder as question i of quetionList, so the two lists must stay aligned.
 */
package com.galmeto.mobile.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.external.maxwin.view.XListView;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.QzFramework.activity.BaseActivity;
import com.galmeto.QzFramework.view.ToastView;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.model.BACKVISITANSWER;
import com.galmeto.mobile.model.BACKVISITQUESTION;
import com.galmeto.mobile.model.STATUS;
import com.galmeto.mobile.modelfetch.BackVisitQuestionModelFetch;
import com.lordavex.android.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class G_BackVisitQuestionActivity extends BaseActivity implements
		View.OnClickListener, XListView.IXListViewListener, BusinessResponse {

	/** 资源 **/
	private Resources resource = null;
	private BackVisitQuestionModelFetch backVisitQuestionModelFetch;
	private LayoutInflater inflater;

	/**
	 * null_pager is the page shown when loading fails, and wrap_all holds the form shown on
	 * success.
	 */
	private FrameLayout null_pager;
	private View wrap_all;
	private TextView back_visit_head;
	private View submmit_question;

	private LinearLayout headText;
	private LinearLayout wrap_question;

	/**
	 * Holds one inner list per question, in the order getView built them, with that question's
	 * answer row layouts. Radio questions get one row per option whose status is 0 or 1. Text
	 * questions get a single row. The radio click handlers, isFillAll and getData all read the
	 * answers through these rows.
	 */
	public ArrayList<ArrayList<LinearLayout>> allAnswerViewHolder = new ArrayList<ArrayList<LinearLayout>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.g_back_visit_question);
		inflater = LayoutInflater.from(this);
		init();
		initActionBar();
	}

	private void init() {
		resource = this.getBaseContext().getResources();

		null_pager = (FrameLayout) findViewById(R.id.null_pager);
		wrap_all = (View) findViewById(R.id.wrap_all);
		// Both are hidden until the question response arrives, so neither an empty form nor the
		// failure page shows while loading.
		null_pager.setVisibility(View.GONE);
		wrap_all.setVisibility(View.GONE);
		back_visit_head = (TextView) findViewById(R.id.back_visit_head);
		submmit_question = (View) findViewById(R.id.submmit_question);
		submmit_question.setOnClickListener(this);

		wrap_question = (LinearLayout) findViewById(R.id.wrap_question);

		backVisitQuestionModelFetch = new BackVisitQuestionModelFetch(this);
		// The listener is registered before the request is sent so that the response reaches
		// OnMessageResponse.
		backVisitQuestionModelFetch.addResponseListener(this);
		backVisitQuestionModelFetch.getBackVisitQuetion(true);
	}

	/**
	 * Left empty: the questions are requested once, from init, and never refreshed or paged.
	 */
	@Override
	public void onRefresh(int id) {

	}

	@Override
	public void onLoadMore(int id) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_view_back:
			finish();
			break;
		case R.id.submmit_question:
			// Answers are sent only when every required question is answered; otherwise only a
			// toast is shown and nothing is sent.
			if (isFillAll()) {
				backVisitQuestionModelFetch.submmitBackVisitAnswer(getData());
			} else {
				ToastView toast = new ToastView(G_BackVisitQuestionActivity.this,
						"还有信息没填写完");
				toast.setGravity(Gravity.CENTER, 0, 0); // 提示框的位置
				toast.show();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Builds the cell for the question at position2, titled with its 1-based number (position 0
	 * gives "1." before the title). It also appends one entry to allAnswerViewHolder for each
	 * recognised type, so it must be called in question order.
	 */
	public View getView(int position2) {
		// Copied into a final local so that the click listeners below can capture it.
		final int position = position2;
		BACKVISITQUESTION backVisitQuestion = backVisitQuestionModelFetch.quetionList.get(position);
		View holder = inflater.inflate(R.layout.g_back_visit_question_cell,null);
		TextView question_title = (TextView) holder.findViewById(R.id.question_title);
		question_title.setText(String.valueOf(position+1)+"."+backVisitQuestion.q_title);
		LinearLayout wrap_answer = (LinearLayout) holder.findViewById(R.id.wrap_answer);
		//记录一道题的所有选项
		ArrayList<LinearLayout> answerViewHolderCell =new ArrayList<LinearLayout>();
		if (backVisitQuestion.q_type.equals("radio")) {
			for (int i = 0; i < backVisitQuestion.q_answers.size(); i++) {
				// Options with status 1 use a layout whose text joins the answer and its
				// description with " , " and adds an EditText for extra input. Options with status
				// 0 show the answer alone. Options with any other status get no row.
				if (backVisitQuestion.q_status.get(i) == 1) {
					LinearLayout answer = (LinearLayout) inflater.inflate(R.layout.g_back_visit_question_answer2,null);
					EditText text = (EditText) answer.findViewById(R.id.edit_content);
					TextView answer_text = (TextView) answer.findViewById(R.id.answer_text);
					answer_text.setText(backVisitQuestion.q_answers.get(i)+ " , "+ backVisitQuestion.q_desc.get(i));
					RadioButton choose = (RadioButton) answer.findViewById(R.id.choose);
					// The buttons sit in separate row layouts rather than one RadioGroup, so
					// exclusivity is done by hand: clear every button in this question's rows,
					// then check the clicked one. Example: with three rows, clicking the second
					// clears all three and leaves only the second checked.
					choose.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							RadioButton radioButton = (RadioButton) v;
							// Finds this question's rows by position, which is correct only while
							// allAnswerViewHolder entries match question order.
							for (int j = 0; j < allAnswerViewHolder.get(position).size(); j++) {
								RadioButton tempRadioButton = (RadioButton) allAnswerViewHolder.get(position).get(j).findViewById(R.id.choose);
								tempRadioButton.setChecked(false);
							}
							radioButton.setChecked(true);
						}
					});
					answerViewHolderCell.add(answer);
					wrap_answer.addView(answer);
				} else if (backVisitQuestion.q_status.get(i) == 0) {
					LinearLayout answer = (LinearLayout) inflater.inflate(R.layout.g_back_visit_question_answer1,null);
					TextView answer_text = (TextView) answer.findViewById(R.id.answer_text);
					answer_text.setText(backVisitQuestion.q_answers.get(i));
					RadioButton choose = (RadioButton) answer.findViewById(R.id.choose);
					choose.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							RadioButton radioButton = (RadioButton) v;
							for (int j = 0; j < allAnswerViewHolder.get(position).size(); j++) {
								RadioButton tempRadioButton = (RadioButton) allAnswerViewHolder.get(position).get(j).findViewById(R.id.choose);
								tempRadioButton.setChecked(false);
							}
							radioButton.setChecked(true);
						}
					});
					answerViewHolderCell.add(answer);
					wrap_answer.addView(answer);
				}
			}
			// Added once after the loop, even when no option produced a row, in which case the
			// list is empty.
			allAnswerViewHolder.add(answerViewHolderCell);
		}else if (backVisitQuestion.q_type.equals("textarea")) {
			LinearLayout answer = (LinearLayout) inflater.inflate(R.layout.g_back_visit_question_answer3, null);
			EditText text = (EditText) answer.findViewById(R.id.edit_content);
			answerViewHolderCell.add(answer);
			allAnswerViewHolder.add(answerViewHolderCell);
			wrap_answer.addView(answer);
		}else if (backVisitQuestion.q_type.isEmpty() || backVisitQuestion.q_type.equals("null")) {
			LinearLayout answer = (LinearLayout) inflater.inflate(R.layout.g_back_visit_question_answer4, null);
			TextView desc_text = (TextView) answer.findViewById(R.id.desc_text);
			desc_text.setText(backVisitQuestion.q_desc.get(0));
			EditText text = (EditText) answer.findViewById(R.id.edit_content);
			answerViewHolderCell.add(answer);
			allAnswerViewHolder.add(answerViewHolderCell);
			wrap_answer.addView(answer);
		}
		return holder;
	}

	/**
	 * Appends the cells in list order, which is what keeps allAnswerViewHolder indexed like
	 * quetionList.
	 */
	void addView() {
		for (int i = 0; i < backVisitQuestionModelFetch.quetionList.size(); i++) {
			View questionCell = getView(i);
			wrap_question.addView(questionCell);
		}
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		// The same listener receives both the question and the submit responses, so the URL suffix
		// decides which one this is.
		if (url.endsWith(ProtocolConst.BACK_VISIT_QUESTION)) {
			STATUS responseStatus = STATUS.fromJson(jo.optJSONObject("status"));
			if (responseStatus.succeed == 1) {
				null_pager.setVisibility(View.GONE);
				wrap_all.setVisibility(View.VISIBLE);
				// The header text comes from the fetch object, which is assumed to be filled by
				// the time the response is delivered.
				back_visit_head.setText(backVisitQuestionModelFetch.back_visit_head);
				addView();
			} else {
				null_pager.setVisibility(View.VISIBLE);
				wrap_all.setVisibility(View.GONE);
			}
		} else if (url.endsWith(ProtocolConst.BACK_VISIT_COMMIT)) {
			STATUS responseStatus = STATUS.fromJson(jo.optJSONObject("status"));
			// A successful submit closes the screen; a failed one keeps the form filled so the
			// user can retry.
			if (responseStatus.succeed == 1) {
				ToastView toast = new ToastView(G_BackVisitQuestionActivity.this,
						"提交成功");
				toast.setGravity(Gravity.CENTER, 0, 0); // 提示框的位置
				toast.show();
				finish();
			} else {
				ToastView toast = new ToastView(G_BackVisitQuestionActivity.this,
						"提交失败");
				toast.setGravity(Gravity.CENTER, 0, 0); // 提示框的位置
				toast.show();
			}
		}
	}

	/**
	 * 判断是否填写完整
	 */
	public boolean isFillAll() {
		// Returns false at the first required question (q_need 1) that is unanswered; questions
		// that are not required are skipped. A radio question counts as answered when any of its
		// buttons is checked. A text question counts as answered when its text has non-zero
		// length, so whitespace alone passes.
		for (int i = 0; i < allAnswerViewHolder.size(); i++) {
			BACKVISITQUESTION backVisitQuestion = backVisitQuestionModelFetch.quetionList.get(i);
			if (backVisitQuestion.q_need == 1) {
				// 必须填写
				if (backVisitQuestion.q_type.equals("radio")) {
					ArrayList<LinearLayout> answerViewHolderCell = allAnswerViewHolder.get(i);
					boolean is_choose = false;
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
					LinearLayout answer = allAnswerViewHolder.get(i).get(0);
					EditText edit_content = (EditText) answer.findViewById(R.id.edit_content);
					if (edit_content.getText().toString().isEmpty()){
						return false;
					}
				} else if (backVisitQuestion.q_type.isEmpty() || backVisitQuestion.q_type.equals("null")) {
					LinearLayout answer = allAnswerViewHolder.get(i).get(0);
					EditText edit_content = (EditText) answer.findViewById(R.id.edit_content);
					if (edit_content.getText().toString().isEmpty()){
						return false;
					}
				}
			}
		}
		return true;
	}
	
	/**
	 * Builds one JSON entry per question through BACKVISITANSWER.toJson, passing the chosen row
	 * index and any typed text.
	 */
	public JSONArray getData(){
		JSONArray answers = new JSONArray();
		for (int i = 0; i < allAnswerViewHolder.size(); i++) {
			BACKVISITQUESTION backVisitQuestion = backVisitQuestionModelFetch.quetionList.get(i);
			BACKVISITANSWER answerCell = new BACKVISITANSWER(String.valueOf(backVisitQuestion.q_id));
			// The value -2 is kept when no radio button is checked and for text questions.
			// textcontent stays null unless a text question is read or a status-1 option is
			// checked. Example: rows [status 0, status 1] with the second checked and "abc" typed
			// gives toJson(1, "abc").
			int choosePosition = -2;
			String textcontent = null;
			if (backVisitQuestion.q_type.equals("radio")) {
				ArrayList<LinearLayout> answerViewHolderCell = allAnswerViewHolder.get(i);
				for (int j = 0; j < answerViewHolderCell.size(); j++) {
					LinearLayout answer = answerViewHolderCell.get(j);
					RadioButton choose = (RadioButton) answer.findViewById(R.id.choose);
					if (choose.isChecked()) {
						choosePosition = j;
						if (backVisitQuestion.q_status.get(j) == 1) {
							EditText edit_content = (EditText) answer.findViewById(R.id.edit_content);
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
				EditText edit_content = (EditText) allAnswerViewHolder.get(i).get(0).findViewById(R.id.edit_content);
				textcontent = edit_content.getText().toString();
				try {
					answers.put(answerCell.toJson(choosePosition, textcontent));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (backVisitQuestion.q_type.isEmpty() || backVisitQuestion.q_type.equals("null")) {
				EditText edit_content = (EditText) allAnswerViewHolder.get(i).get(0).findViewById(R.id.edit_content);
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
	protected void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause so the analytics library can time this screen's
		// sessions.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        // A result code of 2 delivered to this screen closes it; other codes are ignored.
        switch (resultCode) {
		case 2:
			finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * ActionBar
	 */
	private void initActionBar(){
		// 获取ActionBar
		ActionBar actionBar = getActionBar();
		// 显示返回图标
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		// 显示标题
		actionBar.setTitle("客户回访表填写");
	}
	
	/**
	 * The action bar's home/up icon closes the screen, the same as a top_view_back click.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
		// 触摸图标(返回)
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
