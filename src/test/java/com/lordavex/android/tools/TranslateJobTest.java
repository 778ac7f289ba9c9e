/*
 * Tests the translator screen. One test picks a target language through `SelectLanguageActivity`,
 * hands the result back and translates a phrase the server knows. The other checks that a phrase
 * the server cannot translate is refused. `openTranslator` starts the screen the way a caller
 * does. `translate` types the text, taps translate, waits for the request and lets the answer
 * arrive.
 */
package com.lordavex.android.tools;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.lordavex.android.R;
import com.lordavex.android.activity.instrument.SelectLanguageActivity;
import com.lordavex.android.activity.instrument.TranslateActivity;
import com.lordavex.android.model.instrument.LanguageBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The translator with its language picker; the stand-in translates from its phrase table. */
@RunWith(RobolectricTestRunner.class)
public class TranslateJobTest extends ToolsTestBase {

    private TranslateActivity openTranslator() {
        Activity host = host();
        TranslateActivity.startActivityForResult(host, 1000);
        return open(TranslateActivity.class, started(host)).get();
    }

    private void translate(TranslateActivity translator, String text) {
        ((EditText) translator.findViewById(R.id.etInput)).setText(text);
        // Counting requests first lets the wait detect that the translate call went out. `settle`
        // then lets the result list or the toast update.
        int before = server.requests().size();
        click(translator, R.id.tvTranslate);
        waitFor(() -> server.requests().size() > before);
        settle();
    }

    @Test
    public void chineseIntoThaiPickedFromTheLanguageList() {
        TranslateActivity translator = openTranslator();
        // The source language starts preset, so only the target is picked here.
        assertEquals("中文", text(translator, R.id.tvSl));
        click(translator, R.id.tvTl);
        Intent pick = started(translator);
        SelectLanguageActivity picker = open(SelectLanguageActivity.class, pick).get();
        final ListView languages = (ListView) picker.findViewById(R.id.listView);
        waitFor(() -> items(languages) > 0);
        // `thai` stays -1 if the entry is absent, which makes the tap fail. The loop starts after
        // the header rows because list positions count them.
        int thai = -1;
        for (int i = languages.getHeaderViewsCount(); i < languages.getAdapter().getCount(); i++) {
            if ("泰语".equals(((LanguageBean) languages.getAdapter().getItem(i)).name)) {
                thai = i;
            }
        }
        tapRow(languages, thai);
        // Robolectric does not pass results between separately built activities, so the picker's
        // result is delivered to the translator by hand.
        returnResult(translator, pick, picker);
        assertEquals("泰语", text(translator, R.id.tvTl));

        translate(translator, "你好");
        // The target language goes to the server as its code, th, not as its shown name.
        assertEquals("th", sent("tools/translate/translate", "tl"));
        ListView results = (ListView) translator.findViewById(R.id.listView);
        // One translated pair is listed, with the source text and its result in the same row.
        assertEquals(1, items(results));
        assertEquals("你好", text(row(results, 0), R.id.tvStartText));
        assertEquals("สวัสดี", text(row(results, 0), R.id.tvEndText));
    }

    @Test
    public void aPhraseWithoutATranslationIsRefusedAndNothingIsKept() {
        TranslateActivity translator = openTranslator();
        translate(translator, "今天天气很好");
        assertEquals("暂时无法翻译：今天天气很好", ShadowToast.getTextOfLatestToast());
        // A refused phrase adds no row to the result list.
        assertEquals(0, items((ListView) translator.findViewById(R.id.listView)));
    }
}
