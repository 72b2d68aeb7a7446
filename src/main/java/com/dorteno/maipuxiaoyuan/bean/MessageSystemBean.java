/*
 * Carries a list of school messages, each a Serializable MessagesBean that can travel to another
 * screen whole. The list is reachable both as the public field and through the getter, and both
 * see the same reference, so a setMessages call also changes what direct field readers see.
 */
package com.dorteno.maipuxiaoyuan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * School messages of a parent (message/getMessages.action), read through the public field
 * messages or getMessages().
 */
public class MessageSystemBean {

    /**
     * Null until set, so an empty reply and a missing one differ only in whether this is an empty
     * list or null.
     */
    public List<MessagesBean> messages;

    public List<MessagesBean> getMessages() {
        return messages;
    }

    public void setMessages(List<MessagesBean> messages) {
        this.messages = messages;
    }

    /**
     * One message. Serializable, because the detail screen receives it as "key". addDateTime is
     * the paging cursor of the next load.
     */
    public static class MessagesBean implements Serializable {

        /**
         * id is an int defaulting to 0; since the object is Serializable, every field here,
         * isCheck included, is carried along when it is passed to the detail screen.
         */
        private int id;
        private String title;
        private String msg;
        private String sender;
        private String addDate;
        private String addDateTime;
        /**
         * Ticked for deletion in the edit mode of the list; not sent by the server.
         */
        public boolean isCheck;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getSender() {
            return sender;
        }

        public void setSender(String sender) {
            this.sender = sender;
        }

        public String getAddDate() {
            return addDate;
        }

        public void setAddDate(String addDate) {
            this.addDate = addDate;
        }

        public String getAddDateTime() {
            return addDateTime;
        }

        public void setAddDateTime(String addDateTime) {
            this.addDateTime = addDateTime;
        }
    }
}
