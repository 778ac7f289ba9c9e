package com.lordavex.android.view.instrument;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.framework.android.tool.DensityUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.application.LordavexApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Editor for text mixed with pictures: text blocks and pictures stacked vertically, starting with
 * one empty text block. getRichEditData writes the content as one string in which each picture is
 * replaced by {@link #signStr}, and lists the pictures (local paths or URLs) in the same order.
 * With intercept on, the editor only displays its content.
 */
public class RichTextEditor extends LinearLayout {

    /**
     * Marker standing for one picture in the saved content; ten characters starting with '&'.
     */
    public final String signStr = "&img_sign&";

    private boolean intercept = false;

    public RichTextEditor(Context context) {
        super(context);
        init();
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        addView(createEditText(""));
    }

    /**
     * True makes the editor read-only: touches no longer reach the text blocks and the pictures'
     * delete buttons.
     */
    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
        for (int i = 0; i < getChildCount(); i++) {
            applyIntercept(getChildAt(i));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return intercept || super.onInterceptTouchEvent(ev);
    }

    /**
     * Appends text: it fills the last text block when that one is still empty, otherwise it goes
     * into a new block.
     */
    public void insertText(String text) {
        View last = getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
        if (last instanceof EditText && TextUtils.isEmpty(((EditText) last).getText())) {
            ((EditText) last).setText(text);
        } else {
            addView(createEditText(text));
        }
    }

    /**
     * Adds a picture from a local file, followed by an empty text block to go on writing.
     */
    public void insertImage(String imagePath) {
        addImage(imagePath, "file://" + imagePath);
    }

    /**
     * Adds a picture already on the server, followed by an empty text block.
     */
    public void insertImageByURL(String imageUrl) {
        addImage(imageUrl, imageUrl);
    }

    /**
     * "text": the content with each picture as signStr; "imgUrls": List of the pictures' paths or
     * URLs in content order.
     */
    public HashMap<String, Object> getRichEditData() {
        StringBuilder text = new StringBuilder();
        List<String> imgUrls = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) {
                text.append(((EditText) child).getText().toString());
            } else if (child.getTag() instanceof String) {
                text.append(signStr);
                imgUrls.add((String) child.getTag());
            }
        }
        HashMap<String, Object> data = new HashMap<>();
        data.put("text", text.toString());
        data.put("imgUrls", imgUrls);
        return data;
    }

    private void addImage(String source, String uri) {
        int margin = DensityUtils.dp2px(getContext(), 5);
        final FrameLayout imageItem = new FrameLayout(getContext());
        imageItem.setTag(source);
        LayoutParams itemParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 200));
        itemParams.setMargins(0, margin, 0, margin);
        imageItem.setLayoutParams(itemParams);

        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageItem.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageLoader.getInstance().displayImage(uri, imageView, LordavexApplication.options);

        ImageView delete = new ImageView(getContext());
        delete.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        int size = DensityUtils.dp2px(getContext(), 28);
        imageItem.addView(delete, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT));
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removeView(imageItem);
            }
        });
        applyIntercept(imageItem);

        addView(imageItem);
        addView(createEditText(""));
    }

    private EditText createEditText(String text) {
        EditText editText = new EditText(getContext());
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setGravity(Gravity.TOP | Gravity.LEFT);
        editText.setTextSize(15);
        editText.setText(text);
        editText.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        applyIntercept(editText);
        return editText;
    }

    private void applyIntercept(View child) {
        if (child instanceof EditText) {
            child.setFocusable(!intercept);
            child.setFocusableInTouchMode(!intercept);
        } else if (child instanceof FrameLayout && ((FrameLayout) child).getChildCount() > 1) {
            ((FrameLayout) child).getChildAt(1).setVisibility(intercept ? GONE : VISIBLE);
        }
    }
}
