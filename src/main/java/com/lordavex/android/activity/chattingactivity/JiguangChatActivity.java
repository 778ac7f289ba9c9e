/*
 * Runs a one-to-one text chat on the JMessage IM client. onCreate opens the single conversation
 * for the target name and app key, resets its unread count and loads its stored messages.
 * refreshMessages rebuilds the messages list from the conversation after opening and after each
 * send, and ChatAdapter draws that list. Each row puts the text through MsgTextToPng into either
 * the send or the receive view, depending on the message direction.
 */
package com.lordavex.android.activity.chattingactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.framework.android.activity.BaseActivity;
import com.lordavex.android.R;
import com.lordavex.android.tool.chattingtool.MsgTextToPng;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

/**
 * Private IM chat with one user (extras "targetId": the user's IM name, "targetAppKey", and
 * "userName" for the title). It shows the conversation's text messages, the user's own on the
 * right, and sends typed text through the IM client. Opening the chat marks its messages read.
 */
public class JiguangChatActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in onCreate before the first refresh; every refresh and every send goes through it.
     */
    private Conversation conversation;
    /**
     * A snapshot of the conversation, rebuilt whole on each refresh rather than added to.
     */
    private final List<Message> messages = new ArrayList<>();
    private ChatAdapter adapter;
    private ListView listView;
    private EditText etInput;
    private MsgTextToPng msgTextToPng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiguang_chat);
        msgTextToPng = new MsgTextToPng(this);

        Intent intent = getIntent();
        String targetId = intent.getStringExtra("targetId");
        String targetAppKey = intent.getStringExtra("targetAppKey");
        String userName = intent.getStringExtra("userName");

        ((TextView) findViewById(R.id.title)).setText(TextUtils.isEmpty(userName) ? targetId : userName);
        findViewById(R.id.logoLayout).setOnClickListener(this);
        findViewById(R.id.btSend).setOnClickListener(this);
        listView = (ListView) findViewById(R.id.listView);
        etInput = (EditText) findViewById(R.id.etInput);
        adapter = new ChatAdapter();
        listView.setAdapter(adapter);

        conversation = Conversation.createSingleConversation(targetId, targetAppKey);
        conversation.resetUnreadCount();
        refreshMessages();
    }

    private void refreshMessages() {
        // Clearing first and then copying makes the list mirror the conversation; a null result
        // from getAllMessage leaves it empty.
        messages.clear();
        List<Message> all = conversation.getAllMessage();
        if (all != null) {
            messages.addAll(all);
        }
        adapter.notifyDataSetChanged();
        // Jumps to the last row, the newest message, after each rebuild.
        listView.setSelection(adapter.getCount() - 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logoLayout:
                finish();
                break;
            case R.id.btSend:
                String text = etInput.getText().toString();
                // Input that is only whitespace is ignored, but other text is sent untrimmed.
                if (TextUtils.isEmpty(text.trim())) {
                    return;
                }
                Message message = conversation.createSendTextMessage(text);
                JMessageClient.sendMessage(message);
                // The field is cleared and the list refreshed right after the send call, without
                // waiting for a delivery result.
                etInput.setText("");
                refreshMessages();
                break;
            default:
                break;
        }
    }

    private class ChatAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused, so each bind sets both views again: one made visible and filled,
            // the other hidden.
            if (convertView == null) {
                convertView = LayoutInflater.from(JiguangChatActivity.this).inflate(R.layout.item_jiguang_chat_msg, parent, false);
            }
            Message message = messages.get(position);
            TextView tvReceive = (TextView) convertView.findViewById(R.id.tvReceive);
            TextView tvSend = (TextView) convertView.findViewById(R.id.tvSend);
            // Any content that is not TextContent shows as empty text.
            String text = message.getContent() instanceof TextContent ? ((TextContent) message.getContent()).getText() : "";
            boolean mine = message.getDirect() == MessageDirect.send;
            TextView shown = mine ? tvSend : tvReceive;
            shown.setVisibility(View.VISIBLE);
            shown.setText(msgTextToPng.handler(shown, text));
            (mine ? tvReceive : tvSend).setVisibility(View.GONE);
            return convertView;
        }
    }
}
