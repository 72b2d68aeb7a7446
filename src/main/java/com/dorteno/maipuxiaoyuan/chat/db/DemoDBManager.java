/*
 * Supplies one shared database manager, built when the class loads, so getInstance never returns
 * null.
 */
package com.dorteno.maipuxiaoyuan.chat.db;

/**
 * 聊天本地数据库管理 (单例)
 */
public class DemoDBManager {
    private static DemoDBManager dbMgr = new DemoDBManager();

    public static synchronized DemoDBManager getInstance() {
        return dbMgr;
    }

    /**
     * 登录前关闭上一个用户的库。会话只在内存里 (聊天服务的 EMChatManager)，没有打开的库，无可关闭。
     */
    public synchronized void closeDB() {
    }
}
