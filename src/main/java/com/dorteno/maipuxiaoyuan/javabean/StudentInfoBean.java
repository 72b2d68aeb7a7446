/*
 * Holds the header data of the current student. data is one DataBean with names, a picture,
 * relate, class and school names, counters and the newTermEvent flag. relate and the flag are text
 * while the counters are ints, so each kind is checked in a different way: text with equals and a
 * null check, ints with numbers.
 */
package com.dorteno.maipuxiaoyuan.javabean;

import com.dorteno.maipuxiaoyuan.bean.BaseNewBean;

/**
 * Header data of the current student (parent/mystudent).
 */
public class StudentInfoBean extends BaseNewBean {

    /**
     * Null until set, so getData() must be checked before any field is read.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * relate is "1".."6" (father, mother, grandparents). newTermEvent "1" asks the parent to
     * confirm the new term.
     */
    public static class DataBean {

        /**
         * Stays null if never set, as every String field here does.
         */
        private String mId;
        private String studentName;
        private String headImg;
        /**
         * Compare it as text, for example "2".equals(getRelate()). A null relate matches none of
         * the values.
         */
        private String relate;
        /**
         * An int that stays 0 if never set, as star, days and times below do, so a missing key
         * reads as zero.
         */
        private int type;
        private String className;
        private String schoolName;
        private int star;
        private int days;
        private int times;
        private String achiName;
        /**
         * Check it with "1".equals(getNewTermEvent()), which also handles null. Any other value,
         * or null, means no confirmation is asked.
         */
        private String newTermEvent;

        public String getmId() {
            return mId;
        }

        public void setmId(String mId) {
            this.mId = mId;
        }

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getRelate() {
            return relate;
        }

        public void setRelate(String relate) {
            this.relate = relate;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public String getAchiName() {
            return achiName;
        }

        public void setAchiName(String achiName) {
            this.achiName = achiName;
        }

        public String getNewTermEvent() {
            return newTermEvent;
        }

        public void setNewTermEvent(String newTermEvent) {
            this.newTermEvent = newTermEvent;
        }
    }
}
