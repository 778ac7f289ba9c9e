/*
 * Copies EmotionIcon's tag-to-image map into a list each time the view is created, filling the map
 * first if it is empty, and shows the images in a grid whose positions index that list. Every
 * action works on the EditText given by setEditText; without it, taps do nothing. The send button
 * follows the handler: it is hidden when onCreateView runs without one and shown by setHandler,
 * whether that is called before or after the view exists.
 */
package com.lordavex.android.fragment.community;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.framework.android.fragment.BaseFragment;
import com.lordavex.android.R;
import com.lordavex.android.tool.chattingtool.MsgTextToPng;
import com.lordavex.android.tool.community.EmotionIcon;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Emoticon panel under a comment input. Tapping an emoticon puts its tag ("#[微笑]#") into the
 * input at the cursor, drawn as the picture; "删除" removes the character before the cursor, and
 * "发送", when a handler is set, hands the input's text to the handler (message obj) and clears the
 * input.
 */
public class ExpressionFragmentTwo extends BaseFragment {

    private Activity mActivity;
    private EditText editText;
    private Handler handler;
    /**
     * The grid's click and drawing both read this list by position, so they always refer to the
     * same entry.
     */
    private final List<Map.Entry<String, Integer>> emotions = new ArrayList<>();

    /**
     * The input the emoticons go into.
     */
    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    /**
     * Receives the text to send; without it the panel has no send action.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
        if (getView() != null) {
            getView().findViewById(R.id.tvSend).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expression_two, container, false);
        // emotionMap is static and filled only while empty, so later panels reuse it.
        if (EmotionIcon.emotionMap.isEmpty()) {
            EmotionIcon.initHasMap();
        }
        // Cleared first so a recreated view does not list the emoticons twice.
        emotions.clear();
        emotions.addAll(EmotionIcon.emotionMap.entrySet());

        GridView gridView = (GridView) view.findViewById(R.id.gridView);
        gridView.setAdapter(new EmotionAdapter());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                insertEmotion(emotions.get(position).getKey());
            }
        });
        view.findViewById(R.id.tvDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editText != null) {
                    // A down and an up are both sent, so the EditText sees a complete press of the
                    // delete key.
                    editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                }
            }
        });
        View tvSend = view.findViewById(R.id.tvSend);
        tvSend.setVisibility(handler == null ? View.GONE : View.VISIBLE);
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (handler == null || editText == null) {
                    return;
                }
                String text = editText.getText().toString();
                // Text of only spaces is not sent and stays in the input; otherwise the untrimmed
                // text goes out.
                if (TextUtils.isEmpty(text.trim())) {
                    return;
                }
                // Only obj is set, so the receiver gets the text as a String in msg.obj.
                Message message = handler.obtainMessage();
                message.obj = text;
                handler.sendMessage(message);
                editText.setText("");
            }
        });
        return view;
    }

    private void insertEmotion(String tag) {
        if (editText == null) {
            return;
        }
        Editable editable = editText.getText();
        // getSelectionStart gives -1 when the input has no cursor; it is raised to 0 so the tag
        // goes at the start.
        int start = Math.max(editText.getSelectionStart(), 0);
        editable.insert(start, tag);
        // Redraws the whole text so every tag shows as its picture.
        editText.setText(new MsgTextToPng(mActivity).handler(editText, editable.toString()));
        // The cursor goes after the inserted tag: a cursor at 3 and a 6-character tag give 9. The
        // value is capped at the new text length in case redrawing changed the length.
        editText.setSelection(Math.min(start + tag.length(), editText.getText().length()));
    }

    private class EmotionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return emotions.size();
        }

        @Override
        public Object getItem(int position) {
            return emotions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView;
            // A recycled cell is reused only when it is an ImageView; otherwise a new cell is
            // built.
            if (convertView instanceof ImageView) {
                imageView = (ImageView) convertView;
            } else {
                imageView = new ImageView(mActivity);
                // Converts 40 dp to pixels: density 2.0 gives 80-pixel squares.
                int size = (int) (40 * mActivity.getResources().getDisplayMetrics().density);
                imageView.setLayoutParams(new GridView.LayoutParams(size, size));
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
            imageView.setImageResource(emotions.get(position).getValue());
            return imageView;
        }
    }
}
