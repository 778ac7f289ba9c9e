/*
 * Lists the file names found in the proof directory and has a button that opens the user's trip
 * orders, or the sign-in screen when there is no session. The directory is read and a new adapter
 * is built in every onResume, so files added while another screen was on top show up on return.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.framework.android.activity.BaseActivity;
import com.framework.android.tool.ToastUtils;
import com.lordavex.android.R;
import com.lordavex.android.adapter.ProofAdapter;
import com.lordavex.android.consts.ConfigConst;
import com.lordavex.android.model.SESSION;

import java.io.File;

public class ProofActivity extends BaseActivity {

    // views
    private TextView myprooftotrip;
    private ListView myprooflistview;

    private ProofAdapter proofAdapter;

    private File folder;
    private String[] allPictureFiles;

    private String savePath = ConfigConst.PROOF_DIR_PATH;

    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent mIntent = new Intent(activity, ProofActivity.class);
        activity.startActivityForResult(mIntent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proof);

        initActionBar();
        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
        initAdapter();
    }

    private void initAdapter() {
        proofAdapter = new ProofAdapter(this, allPictureFiles);
        myprooflistview.setAdapter(proofAdapter);
    }

    private void initListener() {
        myprooftotrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no session, a toast asks the user to sign in and the sign-in screen opens
                // instead of the order list.
                if (SESSION.getInstance().isNull()) {
                    ToastUtils.show("请先登录");
                    SignInNewActivity.startActivityForResult(ProofActivity.this, 1000);
                } else {
                    OrderListActivity.startActivityForResult(ProofActivity.this, 1000, "trip");
                }
            }
        });
    }

    private void initData() {
        folder = new File(savePath);
        // File.list returns bare names rather than paths, in no guaranteed order. It returns null
        // if the path is not a directory or cannot be read, and that value goes to the adapter
        // unchanged.
        allPictureFiles = folder.list();
    }

    private void initActionBar() {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("安排详情");
        // 返回按钮
        findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initView() {
        myprooftotrip = (TextView) findViewById(R.id.my_proof_to_trip);
        myprooflistview = (ListView) findViewById(R.id.my_proof_listview);
    }
}
