/*
 * Binds customer-service messages to recycled item_my_message rows. Each bind writes the title,
 * text and time, then shows or hides the reply section based on the reply text alone. The reply
 * time plays no part in that choice.
 */
package com.lordavex.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordavex.android.R;
import com.lordavex.android.model.MY_MESSAGE;

import java.util.List;

/**
 * The user's messages to customer service: title, text and time of each message, and the reply
 * with its time once customer service has answered.
 */
public class MessageAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<MY_MESSAGE> list;

    public MessageAdapter(Context context, List<MY_MESSAGE> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row is inflated against parent without attaching, so the layout's own size params
        // are kept. Later calls reuse convertView.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_message, parent, false);
        }
        MY_MESSAGE message = list.get(position);
        ((TextView) convertView.findViewById(R.id.tvTitle)).setText(message.msg_title);
        ((TextView) convertView.findViewById(R.id.tvContent)).setText(message.msg_content);
        ((TextView) convertView.findViewById(R.id.tvTime)).setText(message.msg_time);
        View replyLayout = convertView.findViewById(R.id.linearReply);
        // TextUtils.isEmpty treats null and "" alike, so a message with no reply, or an empty one,
        // hides the section. For example, a null re_msg_content gives GONE.
        if (TextUtils.isEmpty(message.re_msg_content)) {
            replyLayout.setVisibility(View.GONE);
        } else {
            // The section is made visible explicitly because a recycled row may come from a hidden
            // message. Its reply texts are overwritten just below.
            replyLayout.setVisibility(View.VISIBLE);
            ((TextView) convertView.findViewById(R.id.tvReply)).setText(message.re_msg_content);
            ((TextView) convertView.findViewById(R.id.tvReplyTime)).setText(message.re_msg_time);
        }
        return convertView;
    }
}
