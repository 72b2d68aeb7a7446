/*
 * Stand-in for the Hyphenate (EaseMob) chat SDK 3.x: chat.EMChatManager. Not the library: the chat
 * server cannot be had, so the conversations are kept on the device in memory: a sent message is
 * added to the conversation with its receiver at once; none is loaded from anywhere else, so
 * loadAllConversations has nothing to do.
 */
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new HashMap<>();

    EMChatManager() {
    }

    public void loadAllConversations() {
    }

    public synchronized void sendMessage(EMMessage message) {
        EMConversation c = conversations.get(message.to);
        if (c == null) {
            c = new EMConversation();
            conversations.put(message.to, c);
        }
        c.messages.add(message);
    }

    /** The conversation with this user or group id, or null when there is none yet. */
    public synchronized EMConversation getConversation(String id) {
        return conversations.get(id);
    }
}
