package com.dorteno.maipuxiaoyuan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Unread replies on the class circle (circle/queryUnReadReply). Passed on as the "data" extra.
 */
public class UnReadBean extends BaseNewBean implements Serializable {

    private List<UnreadData> data;

    public List<UnreadData> getData() {
        return data;
    }

    public void setData(List<UnreadData> data) {
        this.data = data;
    }

    public static class UnreadData implements Serializable {

        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
