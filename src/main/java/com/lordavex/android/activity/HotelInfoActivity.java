/*
 * Lets the user edit the first hotel entry of a GOOD_SERVICE passed in by the caller, then hands
 * the changed object back as an activity result. A caller starts it through
 * startActivityForResult, which puts the object under the "goods" extra. onCreate reads that extra
 * before building the views, because initView fills the three fields from hotel_info_list.get(0).
 * Confirm writes the texts back only when all three are non-blank and returns result code 1001
 * with the object under the same "goods" key. Cancel and the logo close the screen without a
 * result.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.framework.android.activity.BaseActivity;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.model.GOOD_SERVICE;

public class HotelInfoActivity extends BaseActivity {

    /**
     * The caller picks the request code and gets it back in its own onActivityResult; a successful
     * save answers with result code 1001.
     */
    public static void startActivityForResult(Activity activity, int code, GOOD_SERVICE goods) {
        Intent intent = new Intent(activity, HotelInfoActivity.class);
        intent.putExtra("goods", goods);
        activity.startActivityForResult(intent, code);
    }

    private ProgressLayout progressLayout;

    private EditText hotel_name, hotel_address, hotel_tell;
    private TextView confirm, cancel;

    /**
     * Comes from the "goods" extra and is edited in place, then sent back whole, so this screen
     * returns every part other than the first hotel entry as it received it.
     */
    private GOOD_SERVICE goods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_info);
        // initIntent has to run before initView, which reads goods to fill the fields.
        initIntent();
        initActionBar();
        initView();
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (null == intent) {
            finish();
        } else {
            goods = (GOOD_SERVICE) intent.getParcelableExtra("goods");
            if (null == goods) {
                finish();
            }
        }
    }

    /**
     * Saves only when none of the three fields is blank according to StringUtils.isBlank.
     * Otherwise a toast says the information is incomplete and the screen stays open. On success
     * the same goods object goes back under "goods" with result code 1001.
     */
    private void saveData() {
        if (!StringUtils.isBlank(hotel_name.getText().toString())
                && !StringUtils.isBlank(hotel_address.getText().toString())
                && !StringUtils.isBlank(hotel_tell.getText().toString())) {
            // Only element 0 of hotel_info_list is written, and the texts are stored exactly as
            // typed.
            goods.hotel_info_list.get(0).hotel = hotel_name.getText().toString();
            goods.hotel_info_list.get(0).hotel_add = hotel_address.getText().toString();
            goods.hotel_info_list.get(0).hotel_tel = hotel_tell.getText().toString();
            Intent intent = new Intent();
            intent.putExtra("goods", goods);
            setResult(1001, intent);
            finish();
        } else {
            ToastUtils.show("信息不完整,无法保存.");
        }
    }

    private void initView() {
        progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
        // The progress view is shown while the fields are filled and switched to content at the
        // end of this same call.
        progressLayout.showProgress();

        hotel_name = (EditText) findViewById(R.id.hotel_name);
        // Each field starts with the current value of the first hotel entry, so the user edits
        // that value instead of retyping it.
        hotel_name.setText(goods.hotel_info_list.get(0).hotel);

        hotel_address = (EditText) findViewById(R.id.hotel_address);
        hotel_address.setText(goods.hotel_info_list.get(0).hotel_add);

        hotel_tell = (EditText) findViewById(R.id.hotel_tell);
        hotel_tell.setText(goods.hotel_info_list.get(0).hotel_tel);

        confirm = (TextView) findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                saveData();
            }
        });

        cancel = (TextView) findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel finishes without setResult, so the caller gets the default cancelled
                // result and no "goods" data.
                finish();
            }
        });

        progressLayout.showContent();
    }

    private void initActionBar() {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("修改酒店信息");
        findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
