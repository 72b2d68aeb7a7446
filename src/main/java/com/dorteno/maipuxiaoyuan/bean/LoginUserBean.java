/*
 * Maps the parent login reply: base reply fields come from BaseNewBean, and data pairs the
 * parent's AcoountBean with the token string.
 */
package com.dorteno.maipuxiaoyuan.bean;

/**
 * Reply of parent/login: the account and its token.
 */
public class LoginUserBean extends BaseNewBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private AcoountBean parent;
        /**
         * Held as given; nothing here stores or refreshes it.
         */
        private String token;

        public AcoountBean getParent() {
            return parent;
        }

        public void setParent(AcoountBean parent) {
            this.parent = parent;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
