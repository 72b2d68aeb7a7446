/*
 * Stand-in for the Hyphenate (EaseMob) chat SDK 3.x: chat.EMConversation. Not the library: the
 * messages of one conversation, kept on the device in memory, oldest first.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    final List<EMMessage> messages = new ArrayList<>();

    EMConversation() {
    }

    public List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }
}
