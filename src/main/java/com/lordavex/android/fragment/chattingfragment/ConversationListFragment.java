/*
 * Copies JMessageClient's conversation list into a local list on each onResume and redraws an
 * inner adapter that reads only that list. This keeps the row positions and the click handler's
 * conversations.get(position) in step. The rows, unread counts included, are read only in
 * refreshConversations, so they change when the page resumes. A tap passes the conversation's
 * target id, app key and title to JiguangChatActivity as "targetId", "targetAppKey" and
 * "userName".
 */
package com.lordavex.android.fragment.chattingfragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.framework.android.fragment.BaseFragment;
import com.lordavex.android.R;
import com.lordavex.android.activity.chattingactivity.JiguangChatActivity;
import com.lordavex.android.tool.chattingtool.MsgTextToPng;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

/**
 * 私信: the user's IM conversations, newest first as the IM client keeps them. Each row shows the
 * other user, the last message and its time, and the unread count; a tap opens the chat. The list
 * is read again whenever the page comes back.
 */
public class ConversationListFragment extends BaseFragment {

    /**
     * Set in onAttach; used for the chat intent, for row inflation and by MsgTextToPng.
     */
    private Activity mActivity;
    private ListView listView;
    private TextView tvEmpty;
    private ConversationAdapter adapter;
    /**
     * The adapter's only data; refreshConversations empties and refills it.
     */
    private final List<Conversation> conversations = new ArrayList<>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_conversation_list, container, false);
        listView = (ListView) mainView.findViewById(R.id.listView);
        tvEmpty = (TextView) mainView.findViewById(R.id.tvEmpty);
        adapter = new ConversationAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Conversation conversation = conversations.get(position);
                Intent intent = new Intent(mActivity, JiguangChatActivity.class);
                intent.putExtra("targetId", conversation.getTargetId());
                intent.putExtra("targetAppKey", conversation.getTargetAppKey());
                intent.putExtra("userName", conversation.getTitle());
                startActivity(intent);
            }
        });
        return mainView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading again on each resume picks up conversations and unread counts that changed while
        // the chat screen was open.
        refreshConversations();
    }

    private void refreshConversations() {
        conversations.clear();
        List<Conversation> list = JMessageClient.getConversationList();
        // A null list from the IM client is treated as no conversations, which shows tvEmpty.
        if (list != null) {
            conversations.addAll(list);
        }
        tvEmpty.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    private class ConversationAdapter extends BaseAdapter {

        /**
         * One formatter per adapter: two-digit month and day, then 24-hour hour and minute.
         */
        private final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public Object getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids do not stay fixed across refreshes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, and every field below is set on each call, so a reused row keeps
            // nothing from its previous conversation.
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.conversation_list_item, parent, false);
            }
            Conversation conversation = conversations.get(position);
            ((TextView) convertView.findViewById(R.id.conv_item_name)).setText(conversation.getTitle());

            TextView content = (TextView) convertView.findViewById(R.id.msg_item_content);
            Message latest = conversation.getLatestMessage();
            // Only text messages get a preview, run through MsgTextToPng with this TextView; any
            // other content, or no message, leaves the line empty.
            if (latest != null && latest.getContent() instanceof TextContent) {
                content.setText(new MsgTextToPng(mActivity).handler(content, ((TextContent) latest.getContent()).getText()));
            } else {
                content.setText("");
            }
            TextView date = (TextView) convertView.findViewById(R.id.msg_item_date);
            // new Date reads the value as milliseconds; 0 or less leaves the time blank.
            date.setText(conversation.getLastMsgDate() > 0 ? timeFormat.format(new Date(conversation.getLastMsgDate())) : "");

            TextView unread = (TextView) convertView.findViewById(R.id.new_msg_number);
            int unreadCount = conversation.getUnReadMsgCnt();
            // The number is set even while hidden, and it shows only when above zero.
            unread.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
            unread.setText(String.valueOf(unreadCount));
            return convertView;
        }
    }
}
