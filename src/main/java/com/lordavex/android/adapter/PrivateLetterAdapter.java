/*
 * Shows a private message thread in a list, reversing the stored order so list position 0 shows
 * the last record in listDatas. Each row is inflated fresh, using the left layout when msg_status
 * is "0" and the right layout otherwise, and then filled with the message text and sender's head
 * picture. A row's timestamp is hidden when it equals the timestamp of the row shown just before
 * it, which getView works out from the list again on each call, kept in the time field.
 */
package com.lordavex.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.M_MSG_RECORD;

import java.util.LinkedList;

/**
 * 类名：PrivateLetterAdapter
 * 功能：私信适配器
 */
public class PrivateLetterAdapter extends BaseAdapter {
    private LinkedList<M_MSG_RECORD> listDatas;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private Context context;
    /**
     * Holds the send time of the previous shown row during one getView call; it is recomputed at
     * the start of every call.
     */
    private String time = "";

    public PrivateLetterAdapter(Context context, LinkedList<M_MSG_RECORD> list) {
        this.context = context;
        listDatas = list;
    }

    @Override
    public int getCount() {
        return listDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return listDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = null;
        M_MSG_RECORD mMsgRecord;
        // The previous shown row for position i holds record size - i, since position i itself
        // maps to size - 1 - i; position 0 has no previous row, so time is empty.
        if (i > 0) {
            time = listDatas.get(listDatas.size() - i).send_time;
        } else {
            time = "";
        }
        // Example with three records: position 0 shows record 2, position 1 shows record 1 and
        // compares its time with record 2.
        mMsgRecord = listDatas.get(listDatas.size() - 1 - i);
        // equals is called on msg_status, so a record with a null status throws here.
        if (mMsgRecord.msg_status.equals("0")) {
            v = (RelativeLayout) RelativeLayout.inflate(context, R.layout.left_private_letter_item, null);
        } else {
            v = (RelativeLayout) RelativeLayout.inflate(context, R.layout.right_private_letter_item, null);
        }
        TextView tvSendTime = (TextView) v.findViewById(R.id.tvSendTime);
        TextView tvMsg = (TextView) v.findViewById(R.id.tvMsg);
        ImageView ivHeadPic = (ImageView) v.findViewById(R.id.ivHeadPic);
        // If records 2 and 1 both carry the same send_time, position 1 hides its timestamp and
        // shows only the message.
        if (!time.equals(mMsgRecord.send_time)) {
            tvSendTime.setText(mMsgRecord.send_time);
            time = mMsgRecord.send_time;
        } else {
            tvSendTime.setVisibility(View.GONE);
        }
        tvMsg.setText(mMsgRecord.msg);
        // Head pictures load by URL with the shared head options from the application class.
        imageLoader.displayImage(mMsgRecord.head_pic, ivHeadPic, LordavexApplication.options_head);
        return v;
    }
}
