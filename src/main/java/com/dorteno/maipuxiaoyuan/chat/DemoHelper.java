/*
 * Keeps one process-wide helper, created on the first getInstance call, that stores the chat
 * account name set before login and hands out one UserProfileManager that all later calls share.
 */
package com.dorteno.maipuxiaoyuan.chat;

/**
 * 聊天的全局帮助类 (单例)：当前聊天用户和用户资料
 */
public class DemoHelper {
    private static DemoHelper instance;
    private String username;
    private UserProfileManager userProManager;

    /**
     * synchronized so that two threads calling it first cannot each build their own instance.
     */
    public synchronized static DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    /**
     * 登录聊天服务前设置当前用户的聊天账号
     */
    public void setCurrentUserName(String username) {
        this.username = username;
    }

    /**
     * The manager is built on the first request and then returned unchanged, so every caller
     * shares it.
     */
    public UserProfileManager getUserProfileManager() {
        if (userProManager == null) {
            userProManager = new UserProfileManager();
        }
        return userProManager;
    }

    /**
     * 当前用户的资料
     */
    public static class UserProfileManager {
        /**
         * 取当前用户的资料。本应用没有另外的资料服务器，登录后已用 currentUserNick 更新了聊天昵称，
         * 这里没有可再取的。
         */
        public void asyncGetCurrentUserInfo() {
        }
    }
}
