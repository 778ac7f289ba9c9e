/*
 * Shows six placeholder entries and lets the user pick them in order, numbering each pick. The
 * row's selection marker holds the state, and the adapter's first and clickCount arrays at that
 * position mirror it. onCreate sets the layout, binds the views, then fills the list, attaches the
 * adapter and installs the item listener, in that order. Every handled button closes the screen.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordavex.android.R;
import com.lordavex.android.adapter.MyTravelsBookListViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 旅行记组合
 */
public class TravelsGroupActivity extends AppCompatActivity {

    @Bind(R.id.backIconImageView)
    ImageView backIconImageView;
    @Bind(R.id.logoImageView)
    ImageView logoImageView;
    @Bind(R.id.logoLayout)
    RelativeLayout logoLayout;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.actionBar)
    RelativeLayout actionBar;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.btCancel)
    Button btCancel;
    @Bind(R.id.btConfirm)
    Button btConfirm;
    @Bind(R.id.linear1)
    LinearLayout linear1;
    @Bind(R.id.listView)
    ListView listView;
    /**
     * Backing data for the adapter; initData must fill it before initAdapter hands it over.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Positions in the order they were picked; because of the deselect rule, removal is always
     * from the end.
     */
    private List<Integer> selectPositionList = new ArrayList<>();
    private MyTravelsBookListViewAdapter listViewAdapter;

    /**
     * Starts this screen with no extras, so the caller only receives a request code back.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, TravelsGroupActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travels_group);
        // Must follow setContentView, because views are looked up in that layout, and must precede
        // initView, which writes to title.
        ButterKnife.bind(this);
        initView();
        initData();
        initAdapter();
        initListener();
    }

    private void initView() {
        title.setText("游记组合");
    }

    private void initData() {
        // Produces the entries "第一条:0" through "第一条:5".
        for (int i = 0; i < 6; i++) {
            list.add("第一条:" + i);
        }
    }

    private void initAdapter() {
        listViewAdapter = new MyTravelsBookListViewAdapter(this, list);
        listView.setAdapter(listViewAdapter);
    }

    private void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Lives in the listener, counts how many rows are currently picked, and gives the
            // number shown on the next pick.
            int clickCount = 0;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LinearLayout linearSelect = (LinearLayout) view.findViewById(R.id.linearSelect);
                TextView tvCount = (TextView) view.findViewById(R.id.tvCount);
                // The visibility of the row's marker is the only selection state that is
                // consulted.
                switch (linearSelect.getVisibility()) {
                    case View.GONE:
                        linearSelect.setVisibility(View.VISIBLE);
                        // Example: picking row 2 and then row 4 shows 1 and 2 and leaves
                        // selectPositionList as [2, 4].
                        clickCount++;
                        tvCount.setText(clickCount + "");
                        selectPositionList.add(position);
                        listViewAdapter.first[position] = 1;
                        listViewAdapter.clickCount[position] = clickCount;
                        break;
                    case View.VISIBLE:
                        // only the most recently selected item can be deselected
                        String staCount = tvCount.getText().toString().trim();
                        // Continuing the example: tapping row 2 while the count is 2 does nothing,
                        // because "1" is not "2"; tapping row 4 hides its marker and drops the
                        // count to 1.
                        if (TextUtils.equals(staCount, clickCount + "")) {
                            linearSelect.setVisibility(View.GONE);
                            clickCount--;
                            tvCount.setText(clickCount + "");
                            // Dropping the last entry is correct because the check above
                            // guarantees the tapped row was picked last.
                            selectPositionList.remove(selectPositionList.size() - 1);
                            listViewAdapter.first[position] = 0;
                            // The unpicked position stores the decremented count, and first being
                            // 0 is what marks it unpicked.
                            listViewAdapter.clickCount[position] = clickCount;
                        }
                        break;
                }
            }
        });
    }


    @OnClick({R.id.btCancel, R.id.btConfirm, R.id.logoLayout})
    public void onClick(View view) {
        // Each handled id finishes without calling setResult, so the caller gets RESULT_CANCELED.
        switch (view.getId()) {
            case R.id.btCancel:
                finish();
                break;
            case R.id.logoLayout:
                finish();
                break;
            case R.id.btConfirm:
                finish();


                break;
            default:
                break;

        }
    }

}
