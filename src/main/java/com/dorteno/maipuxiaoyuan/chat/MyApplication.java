package com.dorteno.maipuxiaoyuan.chat;

/**
 * 聊天模块的全局值 (应用本身的 Application 是 application.MyApplication)
 */
public class MyApplication {
    /**
     * 当前用户的聊天昵称，登录聊天服务后用它更新昵称
     */
    public static String currentUserNick = "";
}
