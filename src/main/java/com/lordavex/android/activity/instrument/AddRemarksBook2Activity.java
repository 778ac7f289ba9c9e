/*
 * Lets the user edit one remark string and hand it back. The launcher passes the current text as
 * the remark extra, onCreate fills the field with it, and save returns the trimmed text. Leaving
 * through the logo sets no result here, so the caller's remark stays as it was.
 */
package com.lordavex.android.activity.instrument;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.framework.android.activity.BaseActivity;
import com.lordavex.android.R;

/**
 * Edits the remark of an account-book entry. It opens with the current remark; "保存" returns the
 * text as the "remark" extra with result code 1001, back leaves the remark unchanged.
 */
public class AddRemarksBook2Activity extends BaseActivity implements View.OnClickListener {

    private EditText etRemark;

    public static void startActivityForResult(Activity activity, int requestCode, String remark) {
        Intent intent = new Intent(activity, AddRemarksBook2Activity.class);
        intent.putExtra("remark", remark);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_remarks_book2);
        ((TextView) findViewById(R.id.title)).setText(R.string.add_remarks_title);
        findViewById(R.id.logoLayout).setOnClickListener(this);
        findViewById(R.id.tvSave).setOnClickListener(this);
        etRemark = (EditText) findViewById(R.id.etRemark);
        String remark = getIntent().getStringExtra("remark");
        // A null extra leaves the field empty; otherwise the cursor goes to the end of the
        // filled-in text.
        if (remark != null) {
            etRemark.setText(remark);
            etRemark.setSelection(remark.length());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logoLayout:
                finish();
                break;
            case R.id.tvSave:
                Intent intent = new Intent();
                // Trimmed before it is returned, so input that is only spaces comes back as an
                // empty string; the caller must check result code 1001 before reading the extra.
                intent.putExtra("remark", etRemark.getText().toString().trim());
                setResult(1001, intent);
                finish();
                break;
            default:
                break;
        }
    }
}
