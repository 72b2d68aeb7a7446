/*
 * Maps one page of the class circle feed: a page count and a list of posts. Each post carries
 * author details, a label, pictures, content blocks and replies. totalPage tells how many pages
 * exist, so a caller loading further pages can stop once it reaches that count. Likes and comments
 * both live in replies and are told apart by type. These classes only hold data; splitting the
 * picture lists and formatting addTime are left to callers.
 */
package com.dorteno.maipuxiaoyuan.bean;

import java.util.List;

/**
 * One page of class circle posts (circle/listClassEvas, listEvasWithStu, listMailiInfo,
 * listEvasByUid).
 */
public class ClassCircleBean extends BaseNewBean {

    /**
     * This is null when the reply lacks data, so check it before reading totalPage or list.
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
         * For example, with totalPage 3, a caller that has loaded three pages has nothing more to
         * fetch. A missing key reads as 0.
         */
        private int totalPage;
        /**
         * Posts are kept in reply order, and the list is null if absent.
         */
        private List<EvaluatesBean> list;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<EvaluatesBean> getList() {
            return list;
        }

        public void setList(List<EvaluatesBean> list) {
            this.list = list;
        }

        /**
         * dataType 1 is a teacher's post, 2 a student's, 3 an event board entry. state 1 means the
         * current user has liked it. addTime is epoch milliseconds. pics and thumbPics are comma-
         * separated URL lists in the same order. labelCode is a numeric string such as "1000".
         */
        public static class EvaluatesBean {

            /**
             * evaluateId and pid are kept as strings, so comparing ids is a string comparison.
             */
            private String evaluateId;
            /**
             * dataType is 0 when absent, which matches none of the three listed kinds.
             */
            private int dataType;
            private String pid;
            private String name;
            private String avatar;
            private String className;
            private String course;
            /**
             * master is an int carried through unchanged; no accessor interprets it.
             */
            private int master;
            /**
             * labelCode is compared as text, so "1000" matches a label code of "1000" but "01000"
             * does not.
             */
            private String labelCode;
            private String labelName;
            private String title;
            /**
             * transactionCode and evaCourse pass through as strings, and nothing here reads them.
             */
            private String transactionCode;
            private String evaCourse;
            /**
             * addTime is a long because epoch milliseconds exceed the int range. For example,
             * 1500000000000 is far above 2147483647, so narrowing it to int would corrupt the
             * value.
             */
            private long addTime;
            /**
             * state defaults to 0 when absent, which reads as not liked. setState lets a caller
             * change it locally after a like.
             */
            private int state;
            /**
             * Suppose pics is "a.jpg,b.jpg" and thumbPics is "a_s.jpg,b_s.jpg". After splitting
             * both on commas, index 0 of one list pairs with index 0 of the other, so callers read
             * both lists by the same position.
             */
            private String pics;
            private String thumbPics;
            /**
             * contents and replies are null when absent; an empty list means the post has no
             * blocks or no replies.
             */
            private List<ContentBean> contents;
            private List<RepliesBean> replies;

            public String getEvaluateId() {
                return evaluateId;
            }

            public void setEvaluateId(String evaluateId) {
                this.evaluateId = evaluateId;
            }

            public int getDataType() {
                return dataType;
            }

            public void setDataType(int dataType) {
                this.dataType = dataType;
            }

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public String getCourse() {
                return course;
            }

            public void setCourse(String course) {
                this.course = course;
            }

            public int getMaster() {
                return master;
            }

            public void setMaster(int master) {
                this.master = master;
            }

            public String getLabelCode() {
                return labelCode;
            }

            public void setLabelCode(String labelCode) {
                this.labelCode = labelCode;
            }

            public String getLabelName() {
                return labelName;
            }

            public void setLabelName(String labelName) {
                this.labelName = labelName;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTransactionCode() {
                return transactionCode;
            }

            public void setTransactionCode(String transactionCode) {
                this.transactionCode = transactionCode;
            }

            public String getEvaCourse() {
                return evaCourse;
            }

            public void setEvaCourse(String evaCourse) {
                this.evaCourse = evaCourse;
            }

            public long getAddTime() {
                return addTime;
            }

            public void setAddTime(long addTime) {
                this.addTime = addTime;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getPics() {
                return pics;
            }

            public void setPics(String pics) {
                this.pics = pics;
            }

            public String getThumbPics() {
                return thumbPics;
            }

            public void setThumbPics(String thumbPics) {
                this.thumbPics = thumbPics;
            }

            public List<ContentBean> getContents() {
                return contents;
            }

            public void setContents(List<ContentBean> contents) {
                this.contents = contents;
            }

            public List<RepliesBean> getReplies() {
                return replies;
            }

            public void setReplies(List<RepliesBean> replies) {
                this.replies = replies;
            }

            /**
             * passLevel is set for homework results; otherwise content is the comment text.
             */
            public static class ContentBean {

                private String content;
                private String passLevel;
                /**
                 * star is an int and reads as 0 when absent. studentNames is one string rather
                 * than a list, so any splitting is left to the caller.
                 */
                private int star;
                private String studentNames;

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getPassLevel() {
                    return passLevel;
                }

                public void setPassLevel(String passLevel) {
                    this.passLevel = passLevel;
                }

                public int getStar() {
                    return star;
                }

                public void setStar(int star) {
                    this.star = star;
                }

                public String getStudentNames() {
                    return studentNames;
                }

                public void setStudentNames(String studentNames) {
                    this.studentNames = studentNames;
                }
            }

            /**
             * type 1 is a like; any other type is a comment (content is its text).
             */
            public static class RepliesBean {

                /**
                 * type defaults to 0 when absent. Since 0 is not 1, such a reply counts as a
                 * comment, and its content may be null.
                 */
                private int type;
                private String name;
                private String content;

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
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
            }
        }
    }
}
