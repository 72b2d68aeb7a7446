/*
 * Holds the list of class parents, one DataBean per student with the parent's pid, student details
 * and hxAccount. DataBean implements Comparable, so Collections.sort can order the list by student
 * name under Chinese collation, which the address book relies on.
 */
package com.dorteno.maipuxiaoyuan.bean;

import java.text.Collator;
import java.util.List;
import java.util.Locale;

/**
 * Parents of the student's class (parent/myfriend).
 */
public class ParFriendsBean extends BaseNewBean {

    /**
     * Null when absent; sorting it requires a non-null list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Sorted by studentName in Chinese (pinyin) order, so the address book can group rows by first
     * letter.
     */
    public static class DataBean implements Comparable<DataBean> {

        private String pid;
        private String sid;
        private String studentName;
        private String studentHeadImg;
        private String relateName;
        private String hxAccount;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public String getStudentHeadImg() {
            return studentHeadImg;
        }

        public void setStudentHeadImg(String studentHeadImg) {
            this.studentHeadImg = studentHeadImg;
        }

        public String getRelateName() {
            return relateName;
        }

        public void setRelateName(String relateName) {
            this.relateName = relateName;
        }

        public String getHxAccount() {
            return hxAccount;
        }

        public void setHxAccount(String hxAccount) {
            this.hxAccount = hxAccount;
        }

        @Override
        public int compareTo(DataBean o) {
            // A null name is compared as the empty string, which collates before any non-empty
            // name, so unnamed students come first instead of causing an exception.
            String a = studentName == null ? "" : studentName;
            String b = o.studentName == null ? "" : o.studentName;
            // Fetches a Collator for Locale.CHINA on every comparison; names that collate equal
            // return 0, and a stable sort such as Collections.sort then keeps their server order.
            return Collator.getInstance(Locale.CHINA).compare(a, b);
        }
    }
}
