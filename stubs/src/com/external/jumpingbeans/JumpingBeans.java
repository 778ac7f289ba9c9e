// Stand-in for com.external.jumpingbeans.JumpingBeans, the app's copy of frakbot's JumpingBeans (not served): the
// chosen characters of a TextView jump up and down in a loop, one after another when the wave is on.
package com.external.jumpingbeans;

import android.animation.ValueAnimator;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.SuperscriptSpan;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class JumpingBeans {

    private final List<JumpingBeansSpan> spans;

    private JumpingBeans(List<JumpingBeansSpan> spans) {
        this.spans = spans;
    }

    public static Builder with(TextView textView) {
        return new Builder(textView);
    }

    public static class Builder {

        private final TextView textView;
        private int startPos;
        private int endPos;
        private boolean isWave = true;
        private int loopDuration = 1300;
        private float animatedDutyCycle = 0.65f;

        Builder(TextView textView) {
            this.textView = textView;
            this.endPos = textView.getText().length();
        }

        /** The characters from start (inclusive) to end (exclusive) jump. */
        public Builder makeTextJump(int start, int end) {
            startPos = start;
            endPos = end;
            return this;
        }

        /** True: the characters jump one after another; false: all together. */
        public Builder setIsWave(boolean wave) {
            isWave = wave;
            return this;
        }

        /** Length of one loop, in milliseconds. */
        public Builder setLoopDuration(int duration) {
            loopDuration = duration;
            return this;
        }

        /** Share (0..1) of each loop in which a character is in the air. */
        public Builder setAnimatedDutyCycle(float dutyCycle) {
            animatedDutyCycle = dutyCycle;
            return this;
        }

        /** Puts the jumping characters into the TextView and starts them. */
        public JumpingBeans build() {
            CharSequence text = textView.getText();
            int start = Math.max(0, startPos);
            int end = Math.min(text.length(), endPos);
            SpannableStringBuilder sbb = new SpannableStringBuilder(text);
            List<JumpingBeansSpan> spans = new ArrayList<>();
            int count = Math.max(end - start, 1);
            int waveCharDelay = isWave ? (int) (loopDuration * animatedDutyCycle / count) : 0;
            for (int pos = start; pos < end; pos++) {
                JumpingBeansSpan span = new JumpingBeansSpan(textView, loopDuration, (pos - start) * waveCharDelay,
                        animatedDutyCycle);
                sbb.setSpan(span, pos, pos + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spans.add(span);
            }
            textView.setText(sbb);
            return new JumpingBeans(spans);
        }
    }

    /** Raises its character by the animated shift. */
    private static class JumpingBeansSpan extends SuperscriptSpan implements ValueAnimator.AnimatorUpdateListener {

        private final TextView textView;
        private final int delay;
        private final int loopDuration;
        private final float animatedRange;
        private int shift;
        private ValueAnimator jumpAnimator;

        JumpingBeansSpan(TextView textView, int loopDuration, int delay, float animatedRange) {
            this.textView = textView;
            this.loopDuration = loopDuration;
            this.delay = delay;
            this.animatedRange = animatedRange;
        }

        @Override
        public void updateMeasureState(TextPaint tp) {
            initIfNecessary(tp.ascent());
            tp.baselineShift = shift;
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            initIfNecessary(tp.ascent());
            tp.baselineShift = shift;
        }

        private void initIfNecessary(float ascent) {
            if (jumpAnimator != null) {
                return;
            }
            shift = 0;
            int maxShift = (int) ascent / 2;
            jumpAnimator = ValueAnimator.ofInt(0, maxShift);
            jumpAnimator.setDuration(loopDuration);
            jumpAnimator.setStartDelay(delay);
            jumpAnimator.setRepeatCount(ValueAnimator.INFINITE);
            jumpAnimator.setRepeatMode(ValueAnimator.RESTART);
            jumpAnimator.setInterpolator(new LinearInterpolator() {
                @Override
                public float getInterpolation(float input) {
                    // up and down in the first animatedRange of the loop, then rest
                    if (input > animatedRange) {
                        return 0f;
                    }
                    return (float) Math.sin(input / animatedRange * Math.PI);
                }
            });
            jumpAnimator.addUpdateListener(this);
            jumpAnimator.start();
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            shift = (Integer) animation.getAnimatedValue();
            textView.invalidate();
        }
    }
}
