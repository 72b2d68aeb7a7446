/*
 * Models one page of a parent's messages: the reply's status fields come from BaseNewBean, data
 * holds totalPage and the listdata items, and each item lists the classes it is meant for. Items
 * and their class entries are Serializable, so a whole item can be handed to the detail screen.
 * Nothing here is checked or copied, and every nested value is null or zero until set.
 */
package com.dorteno.maipuxiaoyuan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the parent's messages (parent/mymsg).
 */
public class MsgListBean extends BaseNewBean {

    /**
     * Null when no data block was set, so readers check it before reading totalPage or listdata.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * 0 when absent, so a loader that compares its current page against this value sees no
         * further page to fetch.
         */
        private int totalPage;
        /**
         * Entries of this page in reply order; null when absent.
         */
        private List<ListDataBean> listdata;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<ListDataBean> getListdata() {
            return listdata;
        }

        public void setListdata(List<ListDataBean> listdata) {
            this.listdata = listdata;
        }

        /**
         * Passed to the detail screen as an extra. addTime is epoch milliseconds. fileUrls is a
         * comma-separated URL list.
         */
        public static class ListDataBean implements Serializable {

            private String messageId;
            private String title;
            private String content;
            private String senderName;
            /**
             * A long because epoch milliseconds overflow an int: even 30 days after the epoch is
             * 2,592,000,000 ms, already above Integer.MAX_VALUE of 2,147,483,647.
             */
            private long addTime;
            /**
             * false by default, so an item whose reply omits the flag is treated as unread.
             */
            private boolean read;
            private List<ClassListBean> classes;
            /**
             * Splitting on commas yields each URL, e.g. "a.jpg,b.jpg" gives two entries; null
             * means no attachment list at all.
             */
            private String fileUrls;
            /**
             * Holds a single address, not a list like fileUrls.
             */
            private String voiceUrl;

            public String getMessageId() {
                return messageId;
            }

            public void setMessageId(String messageId) {
                this.messageId = messageId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getSenderName() {
                return senderName;
            }

            public void setSenderName(String senderName) {
                this.senderName = senderName;
            }

            public long getAddTime() {
                return addTime;
            }

            public void setAddTime(long addTime) {
                this.addTime = addTime;
            }

            public boolean isRead() {
                return read;
            }

            public void setRead(boolean read) {
                this.read = read;
            }

            public List<ClassListBean> getClasses() {
                return classes;
            }

            public void setClasses(List<ClassListBean> classes) {
                this.classes = classes;
            }

            public String getFileUrls() {
                return fileUrls;
            }

            public void setFileUrls(String fileUrls) {
                this.fileUrls = fileUrls;
            }

            public String getVoiceUrl() {
                return voiceUrl;
            }

            public void setVoiceUrl(String voiceUrl) {
                this.voiceUrl = voiceUrl;
            }

            /**
             * A class the message is meant for.
             */
            public static class ClassListBean implements Serializable {

                /**
                 * classId is a String, so comparing it with numeric ids needs a conversion.
                 */
                private String classId;
                private String className;

                public String getClassId() {
                    return classId;
                }

                public void setClassId(String classId) {
                    this.classId = classId;
                }

                public String getClassName() {
                    return className;
                }

                public void setClassName(String className) {
                    this.className = className;
                }
            }
        }
    }
}
