package com.lordavex.android.tool.chattingtool;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.lordavex.android.tool.community.EmotionIcon;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the emoticon tags of a message ("#[微笑]#", see EmotionIcon) into their pictures, sized to
 * the text of the TextView that will show it. A tag that is not in EmotionIcon stays as text.
 */
public class MsgTextToPng {

    private static final Pattern TAG = Pattern.compile("#\\[[^\\[\\]#]+\\]#");

    private Context context;

    public MsgTextToPng(Context context) {
        this.context = context;
    }

    /**
     * How many known emoticon tags the text holds.
     */
    public int handlerCount(String text) {
        int count = 0;
        Matcher matcher = TAG.matcher(text);
        while (matcher.find()) {
            if (EmotionIcon.emotionMap.containsKey(matcher.group())) {
                count++;
            }
        }
        return count;
    }

    /**
     * Pictures a little larger than the text, for a short preview.
     */
    public SpannableStringBuilder handler(TextView textView, String text) {
        return convert(textView, text, 1.3f);
    }

    /**
     * Pictures a little larger than the text, for a full message.
     */
    public SpannableStringBuilder handler1(TextView textView, String text) {
        return convert(textView, text, 1.3f);
    }

    /**
     * Pictures as large as the text, for a message with many emoticons (10 or more), so the lines
     * keep their height.
     */
    public SpannableStringBuilder handlerPng1(TextView textView, String text) {
        return convert(textView, text, 1.0f);
    }

    private SpannableStringBuilder convert(TextView textView, String text, float scale) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int size = (int) (textView.getTextSize() * scale);
        Matcher matcher = TAG.matcher(text);
        while (matcher.find()) {
            Integer resId = EmotionIcon.emotionMap.get(matcher.group());
            if (resId == null) {
                continue;
            }
            Drawable drawable = ContextCompat.getDrawable(context, resId);
            drawable.setBounds(0, 0, size, size);
            builder.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
