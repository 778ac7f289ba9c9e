/*
 * Builds one row per follow-up question, choosing the answer cells by q_type: radio choices, a
 * text area, or a single described text field. The cells inflated for each question are recorded
 * in allAnswerViewHolder at that question's position. The radio click handlers use that record to
 * uncheck every answer of the same question before checking the tapped one. Each getView call
 * rebuilds the row and replaces the record, so the handlers act on the cells from the most recent
 * build of that position.
 */
package com.galmeto.mobile.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmeto.mobile.model.BACKVISITQUESTION;
import com.lordavex.android.R;

import java.util.ArrayList;

/**
 * 
 * G_回访
 * 
 */

public class G_BackVisitQuestionAdapter extends BaseAdapter{
	
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private Activity context;
	public ArrayList<BACKVISITQUESTION> list;
	private LayoutInflater inflater;
	
	/**
	 * One entry per question. Click handlers read allAnswerViewHolder.get(position), so question
	 * n's answer rows must sit at index n. Each getView call for a known q_type stores its entry at that index.
	 */
	public ArrayList<ArrayList<LinearLayout>> allAnswerViewHolder = new ArrayList<ArrayList<LinearLayout>>();
	
	/**
	 * Pads with empty lists so that set never goes out of range. For example, with size 1 and
	 * position 3, three entries are added to reach size 4, then index 3 is replaced.
	 */
	private void putAnswerCell(int position, ArrayList<LinearLayout> cell) {
		while (allAnswerViewHolder.size() <= position) {
			allAnswerViewHolder.add(new ArrayList<LinearLayout>());
		}
		allAnswerViewHolder.set(position, cell);
	}
	
	/** 构造方法会传进来 list */
	public G_BackVisitQuestionAdapter(Activity context, ArrayList<BACKVISITQUESTION> quetionList) {
		this.context=context;
		this.list=quetionList;
		inflater = LayoutInflater.from(context);
	}
	
	/** 返回list的总数 */
	@Override
	public int getCount() {
		return list.size();
	}

	/** 返回list的某一行 */
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	/** 返回list的某一行的ID */
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/** 根据位置填充list的每个item */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		//回访数据池
		BACKVISITQUESTION backVisitQuestion=list.get(position);
		//获取xml界面
		convertView=inflater.inflate(R.layout.g_back_visit_question_cell, null);
		//xml控件的实例化
		TextView question_title = (TextView) convertView.findViewById(R.id.question_title);
		// Numbering is 1-based: position 0 puts "1." before its title.
		question_title.setText(String.valueOf(position+1)+"."+backVisitQuestion.q_title);
		// q_type is read with equals and isEmpty below, so it must not be null. A value other than
		// radio, textarea, empty or the string "null" leaves wrap_answer empty and records nothing
		// for this position.
		final LinearLayout wrap_answer = (LinearLayout) convertView.findViewById(R.id.wrap_answer);
		
		//和每个有radioButton的item一一对应的ArrayList
		final ArrayList<LinearLayout> answerViewHolderCell = new ArrayList<LinearLayout>();
		
		//判断 q_type有可能为 radio/textarea/null
		if (backVisitQuestion.q_type.equals("radio")) {
			//遍历每个答案选项
			for (int i = 0; i < backVisitQuestion.q_answers.size(); i++) {
				//判断 q_status有可能为1/0
				if (backVisitQuestion.q_status.get(i) == 1) {
					//一个radio对应一个EditText 对应一个TextView
					LinearLayout answer = (LinearLayout) inflater.inflate(R.layout.g_back_visit_question_answer2, null);
					// Status 1 answers use the layout with an edit field and show the answer
					// followed by its q_desc text. q_status and q_desc must have at least as many
					// entries as q_answers.
					final EditText editEditText = (EditText) answer.findViewById(R.id.edit_content);
					
					TextView answer_text = (TextView) answer.findViewById(R.id.answer_text);
					answer_text.setText(backVisitQuestion.q_answers.get(i)+backVisitQuestion.q_desc.get(i));
					
					//设定 OnClickListener
					RadioButton choose = (RadioButton) answer.findViewById(R.id.choose);
					
					choose.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							RadioButton radioButton = (RadioButton) v;
							// Unchecks every recorded radio of this question and then checks the
							// tapped one, which limits each question to one choice across its
							// separately inflated cells.
							for (int j = 0; j < allAnswerViewHolder.get(position).size(); j++) {
									RadioButton cell_choose = (RadioButton) allAnswerViewHolder.get(position).get(j).findViewById(R.id.choose);
									cell_choose.setChecked(false);
							}
							radioButton.setChecked(true);
						}
					});
					
					
					answerViewHolderCell.add(answer);
					
					//一个item对应一个answer
					wrap_answer.addView(answer);
				}else if (backVisitQuestion.q_status.get(i) == 0) {
					//一个radio对应TextView
					LinearLayout answer = (LinearLayout) inflater.inflate(R.layout.g_back_visit_question_answer1, null);
					TextView answer_text = (TextView) answer.findViewById(R.id.answer_text);
					answer_text.setText(backVisitQuestion.q_answers.get(i));
					
					//设定 OnClickListener
					RadioButton choose = (RadioButton) answer.findViewById(R.id.choose);
					choose.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							RadioButton radioButton = (RadioButton) v;
							for (int j = 0; j < allAnswerViewHolder.get(position).size(); j++) {
								RadioButton cell_choose = (RadioButton) allAnswerViewHolder.get(position).get(j).findViewById(R.id.choose);
								cell_choose.setChecked(false);
							}
							radioButton.setChecked(true);
						}
					});
					
					answerViewHolderCell.add(answer);
					//一个item对应一个answer
					wrap_answer.addView(answer);
				}
			}
			// Stored even when no answer had status 0 or 1, so the index still matches position.
			putAnswerCell(position, answerViewHolderCell);
		}else if (backVisitQuestion.q_type.equals("textarea")) {
			//一个LinearLayout 对应一个 EditText
			LinearLayout answer = (LinearLayout) inflater.inflate(R.layout.g_back_visit_question_answer3, null);
			// The text-area cell is recorded, although it has no radio, so this position's entry
			// reflects the current build.
			EditText edit_content = (EditText) answer.findViewById(R.id.edit_content);
			answerViewHolderCell.add(answer);
			
			putAnswerCell(position, answerViewHolderCell);
			//一个item对应一个answer
			wrap_answer.addView(answer);
		}else if (backVisitQuestion.q_type.isEmpty() || backVisitQuestion.q_type.equals("null")) {
			//说明只有一个文本框
			LinearLayout answer = (LinearLayout) inflater.inflate(R.layout.g_back_visit_question_answer4, null);
			TextView desc_text = (TextView) answer.findViewById(R.id.desc_text);
			// Reads q_desc.get(0), so this branch needs at least one description entry.
			desc_text.setText(backVisitQuestion.q_desc.get(0));
			EditText edit_content = (EditText) answer.findViewById(R.id.edit_content);
			answerViewHolderCell.add(answer);
			
			putAnswerCell(position, answerViewHolderCell);
			//一个item对应一个answer
			wrap_answer.addView(answer);
		}
		
		
		// The row is always newly inflated, so each call also replaces this position's record with
		// the new cells.
		return convertView;
	}
	
}
