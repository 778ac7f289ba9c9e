/*
 * Limits an EditText by the GBK byte length of its text, using an InputFilter that trims each
 * insertion to the bytes still free. The limit applies only after setMaxByteLength is called,
 * because that call installs the filter. Until then the default limit of Integer.MAX_VALUE is
 * never checked.
 */
package com.lordavex.android.view.community;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import java.nio.charset.Charset;

/**
 * EditText limited by length in bytes rather than characters: a Chinese character counts as two
 * bytes (GBK), a letter or digit as one. Input that would pass the limit is cut at the last
 * character that still fits.
 */
public class MaxByteLengthEditText extends EditText {

    private static final Charset GBK = Charset.forName("GBK");

    private int maxByteLength = Integer.MAX_VALUE;

    public MaxByteLengthEditText(Context context) {
        super(context);
    }

    public MaxByteLengthEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxByteLengthEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxByteLength(int maxByteLength) {
        this.maxByteLength = maxByteLength;
        // setFilters replaces the whole filter array, so any filters set earlier on this field are
        // dropped.
        setFilters(new InputFilter[]{new ByteLengthFilter()});
    }

    private static int byteLength(CharSequence text) {
        return text.toString().getBytes(GBK).length;
    }

    private class ByteLengthFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Bytes left for the insertion are the limit minus the text that stays, which is dest
            // without the replaced range [dstart, dend). With a limit of 10, dest "abcd" (4 bytes)
            // and nothing replaced, keep is 6.
            int keep = maxByteLength - (byteLength(dest) - byteLength(dest.subSequence(dstart, dend)));
            if (keep <= 0) {
                return "";
            }
            // Returning null tells the framework to accept the source unchanged.
            if (byteLength(source.subSequence(start, end)) <= keep) {
                return null;
            }
            int used = 0;
            int i = start;
            // Counts one char at a time and stops at the first one that would pass keep. With keep
            // 3 and two Chinese characters of 2 bytes each, only the first is kept.
            while (i < end) {
                int charBytes = byteLength(source.subSequence(i, i + 1));
                if (used + charBytes > keep) {
                    break;
                }
                used += charBytes;
                i++;
            }
            return source.subSequence(start, i);
        }
    }
}
