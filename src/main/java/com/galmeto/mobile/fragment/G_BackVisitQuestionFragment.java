/*
 * Builds a questionnaire form from questions loaded by BackVisitQuestionModelFetch, checks that
 * required questions are answered, and submits the answers as a JSON array. onCreate creates the
 * fetch and registers this fragment as its listener, and initView then either requests the
 * questions or redraws ones already loaded. When the question reply arrives, setContent has
 * getView inflate one cell per question, and getView appends that question's answer rows to
 * allAnswerViewHolder. isFillAll and getData read the widgets back by index, so entry i of
 * allAnswerViewHolder must belong to question i of quetionList. A submit reply shows a toast and,
 * on success, closes the host activity.
 */
package com.galmeto.mobile.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.external.maxwin.view.XListView;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.QzFramework.view.ToastView;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.model.BACKVISITANSWER;
import com.galmeto.mobile.model.BACKVISITQUESTION;
import com.galmeto.mobile.model.STATUS;
import com.galmeto.mobile.modelfetch.BackVisitQuestionModelFetch;
import com.lordavex.android.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回访问卷Fragment
 */
public class G_BackVisitQuestionFragment extends Fragment implements
		BusinessResponse, XListView.IXListViewListener, OnClickListener {

	/**
	 * Set from the host activity in initView and used by getView to inflate question cells and
	 * answer rows, so getView must not run before initView.
	 */
	LayoutInflater inflater;

	/**
	 * 没数据view
	 */
	private FrameLayout null_pager;

	/**
	 * 有数据view
	 */
	private View wrap_all;

	/**
	 * 答案容器
	 */
	public ArrayList<ArrayList<LinearLayout>> allAnswerViewHolder = new ArrayList<ArrayList<LinearLayout>>();

	/**
	 * 问题标题
	 */
	private TextView back_visit_head;

	/**
	 * 问题容器
	 */
	private LinearLayout wrap_question;

	/**
	 * 滑动ViewPager
	 */
	private ViewPager pager;

	/**
	 * 标题
	 */
	private LinearLayout headText;

	/**
	 * 回访问卷Fetch
	 */
	private BackVisitQuestionModelFetch backVisitQuestionModelFetch;

	/**
	 * Set to true by setContent once questions exist, so a recreated view redraws from the fetch's
	 * cached list instead of requesting again.
	 */
	private boolean hasNetData = false;

	/**
	 * 提交问题
	 */
	private View submmit_question;

	/**
	 * The pager is read only in initView to choose the request flag; with the no-argument
	 * constructor it stays null and no request is made.
	 */
	public G_BackVisitQuestionFragment(ViewPager pager) {
		this.pager = pager;
	}

	public G_BackVisitQuestionFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The listener is registered before any request is sent, so every reply reaches
		// OnMessageResponse.
		backVisitQuestionModelFetch = new BackVisitQuestionModelFetch(
				getActivity());
		backVisitQuestionModelFetch.addResponseListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.g_back_visit_question, null);
		initView(view);
		return view;
	}

	private void initView(View view) {
		inflater = LayoutInflater.from(getActivity());

		null_pager = (FrameLayout) view.findViewById(R.id.null_pager);
		wrap_all = view.findViewById(R.id.wrap_all); // 有数据
		// Kept hidden until setContent learns whether any questions came back.
		null_pager.setVisibility(View.GONE);

		back_visit_head = (TextView) view.findViewById(R.id.back_visit_head);
		submmit_question = (View) view.findViewById(R.id.submmit_question);
		submmit_question.setOnClickListener(this);
		wrap_question = (LinearLayout) view.findViewById(R.id.wrap_question);

		if (!hasNetData) {
			// 加载数据
			if (pager != null) {
				// 根据选中条目请求接口
				if (pager.getCurrentItem() == 2) {
					backVisitQuestionModelFetch.getBackVisitQuetion(true);
				} else {
					backVisitQuestionModelFetch.getBackVisitQuetion(false);
				}
			}
		} else {
			// 显示数据
			setContent();
		}

	}

	public void setContent() {
		// With an empty list only the empty-state view is shown, and hasNetData stays false, so
		// the next initView requests again.
		if (backVisitQuestionModelFetch.quetionList.size() > 0) {
			hasNetData = true;
			null_pager.setVisibility(View.GONE);
			wrap_all.setVisibility(View.VISIBLE);
			back_visit_head
					.setText(backVisitQuestionModelFetch.back_visit_head);
			addView();
		} else {
			// 无数据
			null_pager.setVisibility(View.VISIBLE);
			wrap_all.setVisibility(View.GONE);
		}
	}

	/**
	 * 添加问题
	 * 
	 */
	void addView() {
		// Both are cleared before rebuilding, so calling setContent again neither duplicates rows
		// nor shifts the indexes that isFillAll and getData rely on.
		allAnswerViewHolder.clear();
		wrap_question.removeAllViews();
		// 填充数据
		for (int i = 0; i < backVisitQuestionModelFetch.quetionList.size(); i++) {
			// 添加问题
			wrap_question.addView(getView(i));
		}
	}

	/**
	 * 获取View
	 * 
	 * @param position
	 * @return
	 */
	public View getView(final int position) {
		// Final copy captured by the click listeners so each radio row knows which question's rows
		// to uncheck.
		final int position1 = position;
		final BACKVISITQUESTION backVisitQuestion = backVisitQuestionModelFetch.quetionList
				.get(position);
		View holder = inflater
				.inflate(R.layout.g_back_visit_question_cell, null);

		TextView question_title = (TextView) holder
				.findViewById(R.id.question_title);
		// Numbering is one-based: the question at position 0 is shown as "1." followed by its
		// title.
		question_title.setText(String.valueOf(position + 1) + "."
				+ backVisitQuestion.q_title);

		LinearLayout wrap_answer = (LinearLayout) holder
				.findViewById(R.id.wrap_answer);

		final ArrayList<LinearLayout> answerViewHolderCell = new ArrayList<LinearLayout>();

		// 单选类型
		if (backVisitQuestion.q_type.equals("radio")) {

			// 添加多个单选答案和容器
			for (int i = 0; i < backVisitQuestion.q_answers.size(); i++) {
				// q_status decides each answer's row: 1 adds a row with an input box, 0 a plain
				// row, and any other value adds no row at all.
				if (backVisitQuestion.q_status.get(i) == 1) {
					// 单选带输入框
					LinearLayout answer = (LinearLayout) inflater.inflate(
							R.layout.g_back_visit_question_answer2, null);
					EditText text = (EditText) answer
							.findViewById(R.id.edit_content);

					TextView answer_text = (TextView) answer
							.findViewById(R.id.answer_text);
					// The row label joins the answer and its description, for example "Other ,
					// please specify".
					answer_text.setText(backVisitQuestion.q_answers.get(i)
							+ " , " + backVisitQuestion.q_desc.get(i));

					RadioButton choose = (RadioButton) answer
							.findViewById(R.id.choose);
					// Each radio button sits in its own inflated row, so no RadioGroup links them;
					// on click every row of this question is unchecked and then only the clicked
					// one is checked.
					choose.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							RadioButton radioButton = (RadioButton) v;
							for (int j = 0; j < allAnswerViewHolder.get(
									position1).size(); j++) {
								RadioButton choose = (RadioButton) allAnswerViewHolder
										.get(position1).get(j)
										.findViewById(R.id.choose);
								choose.setChecked(false);
							}
							radioButton.setChecked(true);
						}
					});

					answerViewHolderCell.add(answer);
					wrap_answer.addView(answer);
				} else if (backVisitQuestion.q_status.get(i) == 0) {
					// 当前单选
					LinearLayout answer = (LinearLayout) inflater.inflate(
							R.layout.g_back_visit_question_answer1, null);

					TextView answer_text = (TextView) answer
							.findViewById(R.id.answer_text);
					answer_text.setText(backVisitQuestion.q_answers.get(i));

					RadioButton choose = (RadioButton) answer
							.findViewById(R.id.choose);
					choose.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							RadioButton radioButton = (RadioButton) v;
							for (int j = 0; j < allAnswerViewHolder.get(
									position1).size(); j++) {
								RadioButton choose = (RadioButton) allAnswerViewHolder
										.get(position1).get(j)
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

			// Added only after every row exists, so the index of this list matches the question
			// position.
			allAnswerViewHolder.add(answerViewHolderCell);

			return holder;
		} else if (backVisitQuestion.q_type.equals("textarea")) {
			// A textarea question gets one row, stored at index 0 where isFillAll and getData look
			// for it.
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

			// 描述文字
			TextView desc_text = (TextView) answer.findViewById(R.id.desc_text);
			// An empty or "null" type shows the first description entry, so q_desc must hold at
			// least one element.
			desc_text.setText(backVisitQuestion.q_desc.get(0));

			EditText text = (EditText) answer.findViewById(R.id.edit_content);
			answerViewHolderCell.add(answer);
			allAnswerViewHolder.add(answerViewHolderCell);
			wrap_answer.addView(answer);
		}

		return holder;
	}

	/**
	 * 是否填写完整
	 * 
	 * @return
	 */
	public boolean isFillAll() {
		// Returns false at the first required question left unanswered; optional questions are
		// skipped.
		boolean is_fill = true;

		for (int i = 0; i < allAnswerViewHolder.size(); i++) {
			BACKVISITQUESTION backVisitQuestion = backVisitQuestionModelFetch.quetionList
					.get(i);
			// 必填
			if (backVisitQuestion.q_need == 1) {
				if (backVisitQuestion.q_type.equals("radio")) {
					ArrayList<LinearLayout> answerViewHolderCell = allAnswerViewHolder
							.get(i);

					// 没选择
					boolean is_choose = false;
					for (int j = 0; j < answerViewHolderCell.size(); j++) {
						RadioButton choose = (RadioButton) answerViewHolderCell
								.get(j).findViewById(R.id.choose);
						// A question counts as answered if any of its rows is checked.
						if (choose.isChecked()) {
							is_choose = true;
						}
					}
					if (is_choose == false) {
						is_fill = false;
						break;
					}
				} else if (backVisitQuestion.q_type.equals("textarea")) {
					LinearLayout answer = allAnswerViewHolder.get(i).get(0);
					EditText edit_content = (EditText) answer
							.findViewById(R.id.edit_content);
					// 必填单没填
					if (edit_content.getText().toString().isEmpty()) {
						is_fill = false;
						break;
					}
				} else if (backVisitQuestion.q_type.isEmpty()
						|| backVisitQuestion.q_type.equals("null")) {
					LinearLayout answer = allAnswerViewHolder.get(i).get(0);
					EditText edit_content = (EditText) answer
							.findViewById(R.id.edit_content);
					// 必填单没填
					if (edit_content.getText().toString().isEmpty()) {
						is_fill = false;
						break;
					}
				}
			}
		}

		return is_fill;
	}

	/**
	 * 获取填写的答案
	 * 
	 * @return
	 */
	public JSONArray getData() {

		// Builds one answer object per question from the current widget state.
		JSONArray answers = new JSONArray();

		for (int i = 0; i < allAnswerViewHolder.size(); i++) {
			BACKVISITQUESTION backVisitQuestion = backVisitQuestionModelFetch.quetionList
					.get(i);
			BACKVISITANSWER answerCell = new BACKVISITANSWER(
					String.valueOf(backVisitQuestion.q_id));
			// 文字
			String textcontent = null;
			// Stays -2 for text questions and for a radio question with nothing checked; otherwise
			// it becomes the row index of the checked button.
			int choosePosition = -2;

			if (backVisitQuestion.q_type.equals("radio")) {
				ArrayList<LinearLayout> answerViewHolderCell = allAnswerViewHolder
						.get(i);
				for (int j = 0; j < answerViewHolderCell.size(); j++) {
					LinearLayout answer = answerViewHolderCell.get(j);
					RadioButton choose = (RadioButton) answer
							.findViewById(R.id.choose);

					if (choose.isChecked()) {
						choosePosition = j;

						// Text is sent only for a checked row whose status is 1, the row with an
						// input box.
						if (backVisitQuestion.q_status.get(j) == 1) {
							EditText edit_content = (EditText) answer
									.findViewById(R.id.edit_content);
							textcontent = edit_content.getText().toString();
						}
					}
				}
				try {
					// If toJson throws, the stack trace is printed and this question is left out
					// of the array.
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

			} else if (backVisitQuestion.q_type.isEmpty()
					|| backVisitQuestion.q_type.equals("null")) {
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

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		// Replies are told apart by the request URL's suffix.
		if (url.endsWith(ProtocolConst.BACK_VISIT_QUESTION)) { // 获取问答列表
			setContent();
		} else if (url.endsWith(ProtocolConst.BACK_VISIT_COMMIT)) {// 上传答案返回
			// The reply's "status" object decides the outcome; only succeed equal to 1 counts as
			// success, which also closes the host activity.
			STATUS responseStatus = STATUS.fromJson(jo.optJSONObject("status"));
			if (responseStatus.succeed == 1) {
				ToastView toast = new ToastView(getActivity(), "提交成功");
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				getActivity().finish();
			} else {
				ToastView toast = new ToastView(getActivity(), "提交失败");
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
	}

	@Override
	public void onRefresh(int id) {
	}

	@Override
	public void onLoadMore(int id) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submmit_question:
			// The answers are sent only when every required question is filled; otherwise a toast
			// asks the user to finish.
			if (isFillAll()) {
				// 请求接口
				backVisitQuestionModelFetch.submmitBackVisitAnswer(getData());
			} else {
				// 提示信息没填写完
				ToastView toast = new ToastView(getActivity(), "还有信息没填写完");
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			break;
		default:
			break;
		}
	}
}
