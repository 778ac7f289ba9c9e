/*
 * Debug screen for choosing the server address the app uses by reading and writing ServerConfig's
 * static fields. Three radio buttons map to defaultUrl, alternateUrl and customUrl.
 * refreshCurrentUrl checks the button matching currentUrl at start, and onCheckedChanged only
 * previews the chosen address in the label. Tapping save copies the choice into currentUrl and,
 * for the custom choice, the typed text into customUrl. The activity itself is both the click
 * listener and the check-change listener.
 */
package com.galmeto.qzframework.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.galmeto.mobile.config.ServerConfig;
import com.lordavex.android.R;

/**
 * 增加url切换的选项
 * */
public class ServerUrlSettingActivity extends BaseActivity implements
        View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Holds the view references looked up in onCreate.
     */
    private class SettingViews {
        TextView currentUrlView;
        RadioGroup urlRadioGroup;
        TextView customUrlView;
        TextView saveView;
    }

    private SettingViews settingViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.server_url_setting);
        settingViews = new SettingViews();
        settingViews.currentUrlView = (TextView) findViewById(R.id.current_url_desc);
        settingViews.urlRadioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        settingViews.urlRadioGroup.setOnCheckedChangeListener(this);
        settingViews.customUrlView = (TextView) findViewById(R.id.custom_url);
        settingViews.saveView = (TextView) findViewById(R.id.save);
        settingViews.saveView.setOnClickListener(this);
        // The check-change listener is already set, so check() inside refreshCurrentUrl also runs
        // onCheckedChanged before the label is set again.
        refreshCurrentUrl();
    }

    private void refreshCurrentUrl() {
        // Matching runs default, alternate, custom, so the first equal field wins; if none match,
        // no button is checked and the label keeps its layout text.
        if (ServerConfig.currentUrl.equals(ServerConfig.defaultUrl)) {
            settingViews.urlRadioGroup.check(R.id.radio0);
            settingViews.currentUrlView.setText("当前服务器的地址是："
                    + ServerConfig.defaultUrl);
        } else if (ServerConfig.currentUrl.equals(ServerConfig.alternateUrl)) {
            settingViews.urlRadioGroup.check(R.id.radio1);
            settingViews.currentUrlView.setText("当前服务器的地址是："
                    + ServerConfig.alternateUrl);
        } else if (ServerConfig.currentUrl.equals(ServerConfig.customUrl)) {
            settingViews.urlRadioGroup.check(R.id.radio2);
            // Only the custom case copies the stored address into the input field.
            settingViews.customUrlView.setText(ServerConfig.customUrl);
            settingViews.currentUrlView.setText("当前服务器的地址是："
                    + ServerConfig.customUrl);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                if (settingViews.urlRadioGroup.getCheckedRadioButtonId() == R.id.radio0) {
                    ServerConfig.currentUrl = ServerConfig.defaultUrl;
                } else if (settingViews.urlRadioGroup
                        .getCheckedRadioButtonId() == R.id.radio1) {
                    ServerConfig.currentUrl = ServerConfig.alternateUrl;
                } else if (settingViews.urlRadioGroup
                        .getCheckedRadioButtonId() == R.id.radio2) {
                    // Empty input leaves both currentUrl and customUrl unchanged.
                    if (settingViews.customUrlView.getText() == null
                            || settingViews.customUrlView.getText().toString()
                            .isEmpty()) {
                        Toast.makeText(ServerUrlSettingActivity.this,
                                "服务器地址输入不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        ServerConfig.customUrl = settingViews.customUrlView
                                .getText().toString();
                        ServerConfig.currentUrl = ServerConfig.customUrl;
                        settingViews.currentUrlView.setText("当前服务器的地址是："
                                + ServerConfig.customUrl);
                    }
                }

                // Follows every save tap, so an empty custom address shows both messages.
                Toast.makeText(ServerUrlSettingActivity.this, "配置成功请重新刷新界面",
                        Toast.LENGTH_SHORT).show();

                break;
            default:
                break;
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio0:
                settingViews.currentUrlView.setText("当前服务器的地址是："
                        + ServerConfig.defaultUrl);
                break;
            case R.id.radio1:
                settingViews.currentUrlView.setText("当前服务器的地址是："
                        + ServerConfig.alternateUrl);
                break;
            case R.id.radio2:
                settingViews.currentUrlView.setText("当前服务器的地址是："
                        + ServerConfig.customUrl);
                break;
            default:
                break;
        }
    }
}
