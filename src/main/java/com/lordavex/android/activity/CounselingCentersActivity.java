/*
 * Shows four collapsible groups of question-and-answer entries. onCreate binds the views and
 * copies four question lists from the ContactModelFetch singleton into local lists. Nothing is
 * drawn until a group header is clicked. Each header click flips that group's flag: opening
 * rebuilds the group's rows from its list, and closing removes them all. Tapping a row opens
 * FAQDetailActivity with that entry's question and answer text.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.framework.android.activity.BaseActivity;
import com.framework.android.tool.logger.Logger;
import com.lordavex.android.R;
import com.lordavex.android.model.FAQ;
import com.lordavex.android.modelfetch.ContactModelFetch;

import java.util.ArrayList;

public class CounselingCentersActivity extends BaseActivity {

    /**
     * The fields are non-private because the binder assigns them directly. They stay null until
     * ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.logoLayout)
    RelativeLayout logoLayout;
    @Bind(R.id.backIconImageView)
    ImageView backIconImageView;
    @Bind(R.id.logoImageView)
    ImageView logoImageView;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.actionBar)
    RelativeLayout actionBar;
    @Bind(R.id.question1Layout)
    LinearLayout question1Layout;
    @Bind(R.id.question2Layout)
    LinearLayout question2Layout;
    @Bind(R.id.question3Layout)
    LinearLayout question3Layout;
    @Bind(R.id.question4Layout)
    LinearLayout question4Layout;
    @Bind(R.id.title1)
    LinearLayout title1;
    @Bind(R.id.title2)
    LinearLayout title2;
    @Bind(R.id.title3)
    LinearLayout title3;
    @Bind(R.id.title4)
    LinearLayout title4;

    /**
     * Local copies of the four question lists, filled in initData. The numbers 1 to 4 pair each
     * list with the header, flag and layout of the same number.
     */
    private ArrayList<FAQ> faqList1 = new ArrayList<>();
    private ArrayList<FAQ> faqList2 = new ArrayList<>();
    private ArrayList<FAQ> faqList3 = new ArrayList<>();
    private ArrayList<FAQ> faqList4 = new ArrayList<>();

    /**
     * Expanded state per group, all starting collapsed. True means the matching layout currently
     * holds rows.
     */
    private boolean faq1 = false;
    private boolean faq2 = false;
    private boolean faq3 = false;
    private boolean faq4 = false;

    /**
     * One handler serves the back area and the four headers. The four header branches are the same
     * apart from which list, flag and layout they use.
     */
    @OnClick({R.id.logoLayout, R.id.title1, R.id.title2, R.id.title3, R.id.title4})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.logoLayout:
                this.finish();
                break;
            case R.id.title1:
                // Collapsing empties the layout, so the group shows only its header.
                if (faq1) {
                    faq1 = false;
                    question1Layout.removeAllViews();
                } else {
                    faq1 = true;
                    // Cleared before filling, so reopening a group never stacks new rows on top of
                    // old ones.
                    question1Layout.removeAllViews();
                    Logger.i("faqList1.size() = " + faqList1.size());
                    // Line views go only between entries, so n entries add 2n-1 children; 3
                    // entries give row, line, row, line, row. An empty list adds nothing, but the
                    // group still counts as open.
                    for (int i = 0; i < faqList1.size(); i++) {
                        // The item is final so that each row's click listener captures its own
                        // entry.
                        final FAQ item = faqList1.get(i);
                        View rootView = LayoutInflater.from(this).inflate(R.layout.tabs_fragment_consult_fag_item, null);
                        TextView mTitle = (TextView) rootView.findViewById(R.id.mTitle);
                        mTitle.setText(item.getQuestion());
                        mTitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Request code 1000 is passed along. The detail screen receives
                                // the question and answer text directly rather than an index.
                                FAQDetailActivity.startActivityForResult(CounselingCentersActivity.this, 1000, item.getQuestion(), item.getAnswer());
                            }
                        });
                        question1Layout.addView(rootView);

                        if (i + 1 < faqList1.size()) {
                            View lineView = LayoutInflater.from(this).inflate(R.layout.line, null);
                            question1Layout.addView(lineView);
                        }
                    }

                }

                break;
            case R.id.title2:
                if (faq2) {
                    faq2 = false;
                    question2Layout.removeAllViews();
                } else {
                    faq2 = true;
                    question2Layout.removeAllViews();
                    for (int i = 0; i < faqList2.size(); i++) {
                        final FAQ item = faqList2.get(i);
                        View rootView = LayoutInflater.from(this).inflate(R.layout.tabs_fragment_consult_fag_item, null);
                        TextView mTitle = (TextView) rootView.findViewById(R.id.mTitle);
                        mTitle.setText(item.getQuestion());
                        mTitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                FAQDetailActivity.startActivityForResult(CounselingCentersActivity.this, 1000, item.getQuestion(), item.getAnswer());
                            }
                        });
                        question2Layout.addView(rootView);

                        if (i + 1 < faqList2.size()) {
                            View lineView = LayoutInflater.from(this).inflate(R.layout.line, null);
                            question2Layout.addView(lineView);
                        }
                    }
                }
                break;
            case R.id.title3:
                if (faq3) {
                    faq3 = false;
                    question3Layout.removeAllViews();
                } else {
                    faq3 = true;
                    question3Layout.removeAllViews();
                    for (int i = 0; i < faqList3.size(); i++) {
                        final FAQ item = faqList3.get(i);
                        View rootView = LayoutInflater.from(this).inflate(R.layout.tabs_fragment_consult_fag_item, null);
                        TextView mTitle = (TextView) rootView.findViewById(R.id.mTitle);
                        mTitle.setText(item.getQuestion());
                        mTitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                FAQDetailActivity.startActivityForResult(CounselingCentersActivity.this, 1000, item.getQuestion(), item.getAnswer());
                            }
                        });
                        question3Layout.addView(rootView);

                        if (i + 1 < faqList3.size()) {
                            View lineView = LayoutInflater.from(this).inflate(R.layout.line, null);
                            question3Layout.addView(lineView);
                        }
                    }
                }
                break;
            case R.id.title4:
                if (faq4) {
                    faq4 = false;
                    question4Layout.removeAllViews();
                } else {
                    faq4 = true;
                    question4Layout.removeAllViews();
                    for (int i = 0; i < faqList4.size(); i++) {
                        final FAQ item = faqList4.get(i);
                        View rootView = LayoutInflater.from(this).inflate(R.layout.tabs_fragment_consult_fag_item, null);
                        TextView mTitle = (TextView) rootView.findViewById(R.id.mTitle);
                        mTitle.setText(item.getQuestion());
                        mTitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                FAQDetailActivity.startActivityForResult(CounselingCentersActivity.this, 1000, item.getQuestion(), item.getAnswer());
                            }
                        });
                        question4Layout.addView(rootView);

                        if (i + 1 < faqList4.size()) {
                            View lineView = LayoutInflater.from(this).inflate(R.layout.line, null);
                            question4Layout.addView(lineView);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Launches this screen for a result with the caller's request code. No extras are needed
     * because the data comes from ContactModelFetch.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CounselingCentersActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_counseling_centers);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Clearing first stops the lists from gaining duplicates if this runs again. addAll copies the
     * entries present at this moment, so later additions or removals in the singleton's lists are
     * not reflected until initData runs again.
     */
    private void initData() {
        faqList1.clear();
        faqList2.clear();
        faqList3.clear();
        faqList4.clear();
        faqList1.addAll(ContactModelFetch.getInstance(this).questionList1);
        faqList2.addAll(ContactModelFetch.getInstance(this).questionList2);
        faqList3.addAll(ContactModelFetch.getInstance(this).questionList3);
        faqList4.addAll(ContactModelFetch.getInstance(this).questionList4);
    }

}
