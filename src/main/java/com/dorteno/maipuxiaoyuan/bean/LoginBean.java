/*
 * Maps the answer of the legacy login and exposes the account through one public field. UserBean
 * holds the numeric uid, the names, the registration date as text and uupwd, with no logic of its
 * own.
 */
package com.dorteno.maipuxiaoyuan.bean;

/**
 * Answer of the legacy login (account/login.action), read through the public field user.
 */
public class LoginBean {

    /**
     * Null when the answer carries no user key, so check it before reading its fields.
     */
    public UserBean user;

    /**
     * The logged-in account: uupwd is the password used for the chat login.
     */
    public static class UserBean {

        /**
         * An int here, unlike the long ids of the contact beans.
         */
        private int uid;
        private String userName;
        private String fullName;
        private String regDate;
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

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getRegDate() {
            return regDate;
        }

        public void setRegDate(String regDate) {
            this.regDate = regDate;
        }

        public String getUupwd() {
            return uupwd;
        }

        public void setUupwd(String uupwd) {
            this.uupwd = uupwd;
        }
    }
}
