/*
 * Stand-in for the Hyphenate (EaseMob) chat SDK 3.x: chat.EMChatManager. Not the library: the chat
 * server cannot be had; conversations would be kept on the device, and none is loaded from anywhere
 * else, so loadAllConversations has nothing to do.
 */
package com.hyphenate.chat;

public class EMChatManager {
    EMChatManager() {
    }

    public void loadAllConversations() {
    }
}
