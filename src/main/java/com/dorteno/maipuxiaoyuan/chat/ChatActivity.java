/*
 * Shows a simple one-to-one or group chat screen on top of the Hyphenate EMClient chat manager.
 * onCreate reads the extras to choose the chat type, the peer or group id and the title, wires the
 * back and send buttons, and fills the list. Sending hands a text message to the chat manager,
 * clears the input and reloads the list. refreshMessages rebuilds the whole list from the
 * conversation each time, so the list shows only what the conversation holds at that moment.
 */
package com.dorteno.maipuxiaoyuan.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

/**
 * 聊天页 (单聊，chatType 为 2 时群聊)
 * userId：群聊时是群组id；单聊时没有 hxAccount 就是对方的聊天账号，有 hxAccount 时是显示的名字；
 * hxAccount：对方的聊天账号 (可带 ",学生id")；groupName：群名
 */
public class ChatActivity extends Activity {
    /**
     * The id that messages are sent to and that the conversation is looked up by; it is set once
     * in onCreate.
     */
    private String toChatUsername;
    private EMMessage.ChatType chatType;
    private String title;
    private ArrayAdapter<String> adapter;
    private EditText et_sendmessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_chat);
        Intent intent = getIntent();
        String userId = intent.getStringExtra("userId");
        String hxAccount = intent.getStringExtra("hxAccount");
        // Any chatType other than 2, including a missing extra (which defaults to 1), opens a
        // single chat.
        if (intent.getIntExtra("chatType", 1) == 2) {
            chatType = EMMessage.ChatType.GroupChat;
            toChatUsername = userId;
            title = intent.getStringExtra("groupName");
        } else {
            chatType = EMMessage.ChatType.Chat;
            // split keeps only the part before the first comma, so "abc,12" sends to "abc"; with
            // no comma the whole account is used.
            toChatUsername = TextUtils.isEmpty(hxAccount) ? userId : hxAccount.split(",")[0];
            // title becomes userId even when userId was not used as the recipient, so the label
            // shown for the peer is whatever userId holds.
            title = userId;
        }
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        et_sendmessage = (EditText) findViewById(R.id.et_sendmessage);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.message_list)).setAdapter(adapter);
        findViewById(R.id.btn_send).setOnClickListener(v -> sendTextMessage(et_sendmessage.getText().toString()));
        refreshMessages();
    }

    private void sendTextMessage(String content) {
        // Input of only blanks, such as spaces, is rejected, but a message that has text is sent
        // untrimmed.
        if (TextUtils.isEmpty(content.trim())) {
            ToastUtil.showToast(this, "不能发送空白消息");
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        message.setChatType(chatType);
        EMClient.getInstance().chatManager().sendMessage(message);
        et_sendmessage.setText("");
        // The list is rebuilt right after the send call, without waiting on any send result.
        refreshMessages();
    }

    /**
     * 显示与对方的全部消息
     */
    private void refreshMessages() {
        // Clearing first keeps messages from being listed twice across refreshes.
        adapter.clear();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        if (conversation != null) {
            for (EMMessage m : conversation.getAllMessages()) {
                String from = m.direct() == EMMessage.Direct.SEND ? "我" : title;
                // Non-text messages show only their type in brackets, for example "[IMAGE]".
                String text = m.getBody() instanceof EMTextMessageBody
                        ? ((EMTextMessageBody) m.getBody()).getMessage() : "[" + m.getType() + "]";
                adapter.add(from + "：" + text);
            }
        }
    }
}
