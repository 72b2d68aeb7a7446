/*
 * Carries the list of a student's teachers. Each DataBean holds an id, a name, a head image, a
 * course text and a chat account. Each DataBean also orders itself by name, so a list of them can
 * be sorted directly with Collections.sort or kept in a sorted collection.
 */
package com.dorteno.maipuxiaoyuan.bean;

import java.io.Serializable;
import java.text.Collator;
import java.util.List;
import java.util.Locale;

/**
 * Teachers of the student (parent/myteacher).
 */
public class TearchFriendsBean extends BaseNewBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Passed on as the "teacherBean" extra. Sorted by userName in Chinese (pinyin) order, so the
     * address book can group rows by first letter.
     */
    public static class DataBean implements Serializable, Comparable<DataBean> {

        private String mId;
        private String userName;
        private String headImg;
        private String courses;
        private String hxAccount;

        public String getmId() {
            return mId;
        }

        public void setmId(String mId) {
            this.mId = mId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getCourses() {
            return courses;
        }

        public void setCourses(String courses) {
            this.courses = courses;
        }

        public String getHxAccount() {
            return hxAccount;
        }

        public void setHxAccount(String hxAccount) {
            this.hxAccount = hxAccount;
        }

        @Override
        public int compareTo(DataBean o) {
            // A null name compares as the empty string, so teachers without a name sort before all
            // others instead of throwing.
            String a = userName == null ? "" : userName;
            String b = o.userName == null ? "" : o.userName;
            // A Chinese-locale collator is fetched on every comparison. Its order follows that
            // locale rather than the char codes String.compareTo would use, and two names the
            // collator judges equal give 0.
            return Collator.getInstance(Locale.CHINA).compare(a, b);
        }
    }
}
