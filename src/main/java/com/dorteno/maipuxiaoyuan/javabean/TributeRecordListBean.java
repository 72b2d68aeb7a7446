/*
 * Holds one page of the gifts the parent has given to teachers. data pairs totalPage with
 * listdata, the TributeRecordBean rows of the page. Each row names the gift, the teacher and
 * course, and the student, and carries the card content, the amount and the time. A row can be
 * handed whole to another screen.
 */
package com.dorteno.maipuxiaoyuan.javabean;

import com.dorteno.maipuxiaoyuan.bean.BaseNewBean;
import java.io.Serializable;
import java.util.List;

/**
 * One page of gifts the parent has given to teachers (gift/parentgive).
 */
public class TributeRecordListBean extends BaseNewBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Stays 0 when absent, so a caller comparing page numbers against it sees no further
         * pages.
         */
        private int totalPage;
        private List<TributeRecordBean> listdata;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<TributeRecordBean> getListdata() {
            return listdata;
        }

        public void setListdata(List<TributeRecordBean> listdata) {
            this.listdata = listdata;
        }

        /**
         * Passed on as the "bean" extra. createTime is epoch milliseconds as text.
         */
        public static class TributeRecordBean implements Serializable {

            /**
             * All fields are String or int, so Java serialization carries the row as it is when it
             * goes into an extra.
             */
            private String mId;
            private String giftName;
            private String imgUrlGive;
            private String teacherName;
            private String courseName;
            private String content;
            /**
             * An int that stays 0 if never set.
             */
            private int amount;
            /**
             * Parse it with Long.parseLong before formatting; for example, "1000" gives 1000 ms,
             * one second after the epoch. Null or non-numeric text throws NumberFormatException.
             */
            private String createTime;
            private String studentName;

            public String getmId() {
                return mId;
            }

            public void setmId(String mId) {
                this.mId = mId;
            }

            public String getGiftName() {
                return giftName;
            }

            public void setGiftName(String giftName) {
                this.giftName = giftName;
            }

            public String getImgUrlGive() {
                return imgUrlGive;
            }

            public void setImgUrlGive(String imgUrlGive) {
                this.imgUrlGive = imgUrlGive;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getStudentName() {
                return studentName;
            }

            public void setStudentName(String studentName) {
                this.studentName = studentName;
            }
        }
    }
}
