// Stand-in for SuperTextView 2.x class com.allen.library.SuperTextView (view library, not served here): a
// RelativeLayout with a centre column of three texts (top, centre, bottom); a text left empty takes no room.
package com.allen.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Builds one centred vertical column of three TextViews; a setter hides its view when the text is
 * null or empty and shows it otherwise, and a getter reads the text back.
 */
public class SuperTextView extends RelativeLayout {

    private TextView centerTopView;
    private TextView centerView;
    private TextView centerBottomView;

    public SuperTextView(Context context) {
        super(context);
        init(context);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        // Texts given as the view's own XML attributes are not read here, unlike the library,
        // which takes them from attrs.
        super(context, attrs);
        init(context);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        centerTopView = text(context, column);
        centerView = text(context, column);
        centerBottomView = text(context, column);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(column, params);
    }

    private static TextView text(Context context, LinearLayout column) {
        TextView view = new TextView(context);
        view.setTextColor(Color.parseColor("#373737"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setGravity(Gravity.CENTER);
        view.setVisibility(View.GONE);
        column.addView(view);
        return view;
    }

    private static void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public SuperTextView setCenterString(String string) {
        setText(centerView, string);
        return this;
    }

    public String getCenterString() {
        return centerView.getText().toString();
    }

    public SuperTextView setCenterTopString(String string) {
        setText(centerTopView, string);
        return this;
    }

    public String getCenterTopString() {
        return centerTopView.getText().toString();
    }

    public SuperTextView setCenterBottomString(String string) {
        setText(centerBottomView, string);
        return this;
    }

    public String getCenterBottomString() {
        return centerBottomView.getText().toString();
    }
}
