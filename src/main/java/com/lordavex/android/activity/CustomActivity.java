/*
 * Shows a custom-trip request form with a gender toggle, name and phone fields, a destination
 * picker, and a description box whose length is counted live. onCreate sets the layout, binds the
 * views through the generated binder and then attaches the text watcher, because the watcher needs
 * etExplain and tvTextCount already bound. Clicks from six views arrive in onClick, which closes
 * the screen, offers a phone call, updates the gender selection or opens other screens. The
 * destination chosen in the place picker comes back through onActivityResult, which keeps its id
 * in dest_id and shows its name in tvSite.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.lordavex.android.R;

/**
 * 我的定制
 */
public class CustomActivity extends BaseActivity {
    @Bind(R.id.backIconImageView)
    ImageView backIconImageView;
    @Bind(R.id.logoImageView)
    ImageView logoImageView;
    @Bind(R.id.logoLayout)
    RelativeLayout logoLayout;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tvConsult)
    TextView tvConsult;
    @Bind(R.id.actionBar)
    RelativeLayout actionBar;
    @Bind(R.id.ivImgHead)
    ImageView ivImgHead;
    @Bind(R.id.ivStyleM)
    ImageView ivStyleM;
    @Bind(R.id.linearSelectM)
    LinearLayout linearSelectM;
    @Bind(R.id.ivStyleF)
    ImageView ivStyleF;
    @Bind(R.id.linearSelectF)
    LinearLayout linearSelectF;
    @Bind(R.id.linear1)
    LinearLayout linear1;
    @Bind(R.id.etName)
    EditText etName;
    @Bind(R.id.etPhone)
    EditText etPhone;
    @Bind(R.id.tvSite)
    TextView tvSite;
    @Bind(R.id.iv1)
    ImageView iv1;
    @Bind(R.id.etExplain)
    EditText etExplain;
    @Bind(R.id.tvTextCount)
    TextView tvTextCount;
    @Bind(R.id.add)
    TextView add;
    @Bind(R.id.tvStyleM)
    TextView tvStyleM;
    @Bind(R.id.tvStyleF)
    TextView tvStyleF;
    /**
     * Holds "M" or "F" after a gender tile is tapped, and stays empty until then.
     */
    private String sex = "";
    /**
     * Set from the "dest_id" extra of a returned result. It stays empty until a result with code
     * 1001 arrives.
     */
    private String dest_id = "";
    /**
     * Used only as the denominator of the counter label. The watcher does not stop input beyond
     * it.
     */
    private int MAX_LENGTH = 10;
    private int textCount = 0;

    /**
     * Launches this screen so that the caller's onActivityResult receives requestCode when this
     * screen closes.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CustomActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom);
        // Binding must follow setContentView because the binder looks the views up in the inflated
        // layout. initListener must follow binding, or etExplain would still be null.
        ButterKnife.bind(this);
        initListener();
    }

    private void initListener() {
        etExplain.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Recounts the whole text on every change rather than adding count, so pastes and
                // deletions are handled the same way. For example, typing "abc" gives textCount 3
                // and the label "3/10".
                textCount = etExplain.getText().toString().length();
                tvTextCount.setText(textCount + "/" + MAX_LENGTH);
            }

        });
    }

    /**
     * One handler serves six views and dispatches on the clicked view's id. Any other id falls
     * through the switch and does nothing.
     */
    @OnClick({R.id.logoLayout, R.id.tvConsult, R.id.linearSelectM,
            R.id.linearSelectF, R.id.tvSite, R.id.add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.logoLayout:
                finish();
                break;
            case R.id.tvConsult:
                // Builds a warning dialog. Its cancel button only dismisses it, and its confirm
                // button dismisses it and then tries to place the call.
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText("电话咨询").showCancelButton(true)
                        .setContentText("12345").setCancelText("取消")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }).setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:12345"));
                                // only dial when the call permission has been granted
                                if (ActivityCompat.checkSelfPermission(CustomActivity.this, "android.permission.CALL_PHONE")
                                        == PackageManager.PERMISSION_GRANTED) {
                                    startActivity(intent);
                                }
                            }
                        }).show();
                break;
            case R.id.linearSelectM:
                // Selecting M swaps both icons, gives the M tile its highlighted background and
                // white text, and sets the F side to gray, so exactly one side looks selected. The
                // F case below mirrors this.
                ivStyleM.setImageResource(R.drawable.appicon2016032659);
                ivStyleF.setImageResource(R.drawable.appicon2016032662);
                linearSelectM.setBackgroundResource(R.drawable.m_button_bg);
                linearSelectF.setBackgroundResource(R.drawable.fm_button_bg);
                tvStyleM.setTextColor(getResources().getColor(R.color.white));
                tvStyleF.setTextColor(getResources().getColor(R.color.gray_color));
                sex = "M";
                break;
            case R.id.linearSelectF:
                ivStyleM.setImageResource(R.drawable.appicon2016032660);
                ivStyleF.setImageResource(R.drawable.appicon2016032661);
                linearSelectF.setBackgroundResource(R.drawable.f_button_bg);
                linearSelectM.setBackgroundResource(R.drawable.fm_button_bg);
                tvStyleF.setTextColor(getResources().getColor(R.color.white));
                tvStyleM.setTextColor(getResources().getColor(R.color.gray_color));
                sex = "F";
                break;
            case R.id.tvSite:
                // The place picker and the list screen both use request code 1000.
                // onActivityResult therefore cannot tell them apart by request code and switches
                // on the result code instead.
                PlaceActivity.startActivityForResult(this, 1000);
                break;
            case R.id.add:
                CustomListActivity.startActivityForResult(this, 1000);
                break;
        }
    }

    //地区result
    public static final int RESULT_OK = 1001;

    /**
     * The switch tests resultCode against this class's own RESULT_OK. That constant is 1001 and
     * hides Activity.RESULT_OK (-1), so standard results such as -1 or 0 are ignored. Only screens
     * that return 1001 update the destination.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK: {
                // getStringExtra returns null when the extra is absent, so dest_id becomes null in
                // that case.
                dest_id = data.getStringExtra("dest_id");
                // Only the place name is shown; the id is kept in dest_id. A missing name extra
                // leaves the label empty.
                tvSite.setText(data.getStringExtra("dest_name"));
            }
            break;
        }
    }
}
