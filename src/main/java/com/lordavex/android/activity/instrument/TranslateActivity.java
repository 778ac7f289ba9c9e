/*
 * Keeps the current source and target languages as pairs of display name and short code. It sends
 * the trimmed input with those codes to TranslateModelFetch, and on its response clears the input
 * and reloads the stored rows. The rows live in one list shared with TranslateAdapter; loadResults
 * refills it in place and notifies the adapter. The adapter reports row actions back through
 * myHandler, which opens a dialog or speaks text through a TextToSpeech engine created on first
 * use and shut down in onDestroy. Picked languages come back through onActivityResult.
 */
package com.lordavex.android.activity.instrument;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.external.litepal.crud.DataSupport;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.InputMethodUtils;
import com.framework.android.tool.ToastUtils;
import com.lordavex.android.R;
import com.lordavex.android.adapter.instrument.TranslateAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.instrument.TranslateBeanCache;
import com.lordavex.android.modelfetch.instrument.TranslateModelFetch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 翻译: translates typed text from the source to the target language (both picked in
 * SelectLanguageActivity, Chinese to English at first). Every translation is kept on the device,
 * and the list below shows them newest first; a row can be read in full, spoken or deleted.
 */
public class TranslateActivity extends BaseActivity implements View.OnClickListener, BusinessResponse {

    /**
     * The request codes tell onActivityResult which side a picked language goes to.
     */
    private static final int REQUEST_SOURCE_LANGUAGE = 1001;
    private static final int REQUEST_TARGET_LANGUAGE = 1002;

    private TranslateModelFetch translateModelFetch;
    private TextView tvSl;
    private TextView tvTl;
    private EditText etInput;
    private TranslateAdapter adapter;
    /**
     * The adapter holds this same list, so it is only cleared and refilled, never replaced.
     */
    private final List<TranslateBeanCache> results = new ArrayList<>();
    private TextToSpeech textToSpeech;

    /**
     * Each display name is kept together with its code; swapping or picking always changes both of
     * a pair.
     */
    private String slName = "中文";
    private String sl = "zh";
    private String tlName = "英语";
    private String tl = "en";

    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, TranslateActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translate);
        ((TextView) findViewById(R.id.title)).setText(R.string.translate_title);
        findViewById(R.id.logoLayout).setOnClickListener(this);
        tvSl = (TextView) findViewById(R.id.tvSl);
        tvTl = (TextView) findViewById(R.id.tvTl);
        etInput = (EditText) findViewById(R.id.etInput);
        tvSl.setOnClickListener(this);
        tvTl.setOnClickListener(this);
        findViewById(R.id.ivSwap).setOnClickListener(this);
        findViewById(R.id.tvTranslate).setOnClickListener(this);

        ListView listView = (ListView) findViewById(R.id.listView);
        adapter = new TranslateAdapter(this, myHandler, results);
        listView.setAdapter(adapter);

        translateModelFetch = new TranslateModelFetch(this);
        translateModelFetch.addResponseListener(this);
        showLanguages();
        loadResults(false);
    }

    private void showLanguages() {
        tvSl.setText(slName);
        tvTl.setText(tlName);
    }

    /**
     * Reads the kept translations, newest first. With justTranslated the newest row is marked.
     */
    private void loadResults(boolean justTranslated) {
        results.clear();
        // A null result leaves the list empty, and the adapter is still notified, so it shows no
        // rows.
        List<TranslateBeanCache> all = DataSupport.findAll(TranslateBeanCache.class);
        if (all != null) {
            results.addAll(all);
            Collections.reverse(results);
        }
        // The flag is set on every load: false on the first one in onCreate, true after each
        // translate response.
        adapter.isFanyi = justTranslated;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logoLayout:
                finish();
                break;
            case R.id.tvSl:
                SelectLanguageActivity.startActivityForResult(this, REQUEST_SOURCE_LANGUAGE, slName);
                break;
            case R.id.tvTl:
                SelectLanguageActivity.startActivityForResult(this, REQUEST_TARGET_LANGUAGE, tlName);
                break;
            case R.id.ivSwap:
                // Swaps name and code through temporaries, e.g. 中文/zh and 英语/en become 英语/en and
                // 中文/zh, then refreshes both labels.
                String name = slName;
                String shortName = sl;
                slName = tlName;
                sl = tl;
                tlName = name;
                tl = shortName;
                showLanguages();
                break;
            case R.id.tvTranslate:
                // The input is trimmed first, so text of only spaces counts as empty and shows a
                // toast without sending a request.
                String q = etInput.getText().toString().trim();
                if (TextUtils.isEmpty(q)) {
                    ToastUtils.show("请输入要翻译的内容");
                    return;
                }
                // The keyboard is hidden before the request; the text stays in the field until a
                // response clears it.
                InputMethodUtils.hideSoftInput(this, v);
                translateModelFetch.translate(sl, tl, q);
                break;
            default:
                break;
        }
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // Only the translate response clears the input and reloads with the newest row marked; an
        // error leaves the input for another try.
        if (url.equals(UrlConst.TOOLS_TRANSLATE_TRANSLATE)) {
            etInput.setText("");
            loadResults(true);
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable error, JSONObject jsonObject) throws JSONException {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's answer counts only with result code 1001 and both extras non-empty;
        // anything else keeps the current languages.
        if (resultCode != 1001 || data == null || data.getExtras() == null) {
            return;
        }
        String name = data.getExtras().getString("name");
        String shortName = data.getExtras().getString("shortName");
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(shortName)) {
            return;
        }
        // A request code other than the two constants changes nothing, though the labels are still
        // refreshed.
        if (requestCode == REQUEST_SOURCE_LANGUAGE) {
            slName = name;
            sl = shortName;
        } else if (requestCode == REQUEST_TARGET_LANGUAGE) {
            tlName = name;
            tl = shortName;
        }
        showLanguages();
    }

    /**
     * Row actions of TranslateAdapter: what 1 shows a translation in full, what 2 speaks it.
     */
    @SuppressLint("HandlerLeak")
    private final Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            if (msg.what == 1) {
                new AlertDialog.Builder(TranslateActivity.this)
                        .setTitle(data.getString("startText"))
                        .setMessage(data.getString("endText"))
                        .setPositiveButton("关闭", null)
                        .show();
            } else if (msg.what == 2) {
                int position = data.getInt("position");
                // The row's own target language is used while the position is inside the list, so
                // text is spoken in the language it was translated to; an out-of-range position
                // falls back to the current target code.
                String language = position < results.size() ? results.get(position).getTl() : tl;
                speak(data.getString("speakText"), language);
            }
        }
    };

    private void speak(final String text, final String language) {
        // The engine is created once; the first request is spoken from onInit when the engine is
        // ready, and later ones are spoken at once.
        if (textToSpeech == null) {
            textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        speakNow(text, language);
                    } else {
                        ToastUtils.show("语音播报不可用");
                    }
                }
            });
        } else {
            speakNow(text, language);
        }
    }

    @SuppressWarnings("deprecation")
    private void speakNow(String text, String language) {
        // The short code, e.g. en, becomes the locale; QUEUE_FLUSH drops anything still being
        // spoken.
        textToSpeech.setLanguage(new Locale(language));
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    protected void onDestroy() {
        if (textToSpeech != null) {
            // Releases the engine's resources; the engine exists only if speak was called.
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }
}
