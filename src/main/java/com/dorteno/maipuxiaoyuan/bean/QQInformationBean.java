/*
 * Holds only the nickname of the QQ account; it stays null until set.
 */
package com.dorteno.maipuxiaoyuan.bean;

/**
 * The QQ user info of the logged-in QQ account.
 */
public class QQInformationBean {

    private String nickname;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
