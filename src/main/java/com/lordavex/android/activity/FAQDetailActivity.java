/*
 * Displays one question and its answer. A caller starts the screen through startActivityForResult,
 * passing both strings as intent extras. onCreate binds the views, reads the extras and puts them
 * into the two text views, and a tap on the logo layout finishes the screen. If
 * StringUtils.isBlank reports either extra, the activity finishes itself during onCreate.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.framework.android.activity.BaseActivity;
import com.framework.android.tool.StringUtils;
import com.lordavex.android.R;

public class FAQDetailActivity extends BaseActivity {
    @Bind(R.id.backIconImageView)
    ImageView backIconImageView;
    @Bind(R.id.logoImageView)
    ImageView logoImageView;
    @Bind(R.id.logoLayout)
    RelativeLayout logoLayout;
    @Bind(R.id.title_actionbar)
    TextView titleActionbar;
    @Bind(R.id.actionBar)
    RelativeLayout actionBar;
    @Bind(R.id.mQuestionTitle)
    TextView mQuestionTitle;
    @Bind(R.id.view1)
    View view1;
    @Bind(R.id.mAnswerContent)
    TextView mAnswerContent;

    private String answer;

    private String question;

    /**
     * Called through the listener attached at bind time; the switch is keyed on the view id, and
     * any id other than logoLayout is ignored.
     */
    @OnClick({R.id.logoLayout})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.logoLayout:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 跳转到常见问题详情页
     */
    public static void startActivityForResult(Activity activity, int requestCode, String Question, String Answer) {
        // The extra keys "question" and "answer" must match the keys initIntent reads, or both
        // values arrive as null.
        Intent intent = new Intent(activity, FAQDetailActivity.class);
        intent.putExtra("question", Question);
        intent.putExtra("answer", Answer);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faqdetail);
        ButterKnife.bind(this);
        initIntent();
        setData();
    }

    private void setData() {
        mQuestionTitle.setText(question);
        mAnswerContent.setText(answer);

    }

    /**
     * finish only schedules the close, so onCreate still goes on to setData with whatever values
     * were read before the screen goes away.
     */
    private void initIntent() {
        answer = getIntent().getStringExtra("answer");
        question = getIntent().getStringExtra("question");
        if (StringUtils.isBlank(answer) || StringUtils.isBlank(question)) {
            finish();
        }
    }
}
