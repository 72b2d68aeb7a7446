/*
 * Holds the new account from a registration reply in the public field user: its numeric uid, its
 * user name and a chat-login password, each null or 0 until set.
 */
package com.dorteno.maipuxiaoyuan.bean;

/**
 * Answer of the legacy registration (account/register.action), read through the public field
 * user.
 */
public class StudentBoundBean {

    public UserBean user;

    /**
     * The new account: uupwd is the password used for the chat login.
     */
    public static class UserBean {

        /**
         * 0 when absent, which callers cannot tell apart from a real uid of 0.
         */
        private int uid;
        private String userName;
        private String uupwd;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUupwd() {
            return uupwd;
        }

        public void setUupwd(String uupwd) {
            this.uupwd = uupwd;
        }
    }
}
