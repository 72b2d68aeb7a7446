/*
 * Holds the unread class-circle replies to the user's posts as a list of UnreadData. Both the
 * outer class and each entry are Serializable, so the whole object can go into an Intent extra and
 * be rebuilt on the next screen. Under Java serialization, a superclass such as BaseNewBean that
 * is not itself Serializable needs an accessible no-argument constructor, and its fields are not
 * carried over.
 */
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

    /**
     * One reply to my post: type 1 a like, 2 a comment (content); evaContent is the post's text.
     */
    public static class UnreadData implements Serializable {

        private String avatar;
        private String name;
        private String content;
        /**
         * An int, so an unset type reads 0, which is neither a like nor a comment.
         */
        private int type;
        /**
         * Stored as a plain long with no unit attached here; formatting it as a date is left to
         * the reader.
         */
        private long addTime;
        private String evaluateId;
        private String evaContent;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getAddTime() {
            return addTime;
        }

        public void setAddTime(long addTime) {
            this.addTime = addTime;
        }

        public String getEvaluateId() {
            return evaluateId;
        }

        public void setEvaluateId(String evaluateId) {
            this.evaluateId = evaluateId;
        }

        public String getEvaContent() {
            return evaContent;
        }

        public void setEvaContent(String evaContent) {
            this.evaContent = evaContent;
        }
    }
}
