/*
 * Stand-in for the Hyphenate (EaseMob) chat SDK 3.x: chat.EMClient. Not the library: the chat
 * server cannot be had, so the chat state is kept on the device in memory. login records the
 * current user and calls onSuccess at once (the app's own server has already checked the account);
 * logout clears it and returns 0 (no error); updateCurrentUserNick keeps the nick and returns true.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatManager chatManager = new EMChatManager();
    private String currentUser;
    private String currentUserNick;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void login(String user, String password, EMCallBack callback) {
        currentUser = user;
        callback.onSuccess();
    }

    /**
     * unbindDeviceToken is ignored here; the library unbinds the push token when it is true.
     */
    public int logout(boolean unbindDeviceToken) {
        currentUser = null;
        currentUserNick = null;
        return 0;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public boolean updateCurrentUserNick(String nick) {
        currentUserNick = nick;
        return true;
    }
}
