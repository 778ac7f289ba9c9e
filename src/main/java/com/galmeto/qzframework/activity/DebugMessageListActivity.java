/*
 * Debug screen, titled with the debughome_log string, that lists recorded messages in a ListView
 * fed by a DebugMessageAdapter built from this activity. Taps go to DebugMessageItemClickListener,
 * also built with this activity.
 */
package com.galmeto.qzframework.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.galmeto.qzframework.adapter.DebugMessageAdapter;
import com.lordavex.android.R;

/**
 * 请求数据列表
 * 
 */
public class DebugMessageListActivity extends BaseActivity {

    private TextView titleView;

    private ListView messageListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.debug_message_list);

        // 设置标题
        titleView = (TextView) findViewById(R.id.navigationbar_title);
        String str_title = getString(R.string.debughome_log);
        titleView.setText(str_title);

        messageListView = (ListView) findViewById(R.id.debugMessageList);
        // The adapter receives only the context; no list is passed in here.
        DebugMessageAdapter messageAdapter = new DebugMessageAdapter(this);
        messageListView.setAdapter(messageAdapter);
        messageListView.setOnItemClickListener(new DebugMessageItemClickListener(this));
    }
}
