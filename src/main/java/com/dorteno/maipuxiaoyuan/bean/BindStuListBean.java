/*
 * Carries the students a name search returned, behind the status envelope, as flat rows of name,
 * identifier, photo path, sex and class. Each row also holds UI selection state. checked starts
 * false on every row, since booleans default to false, and becomes true only when a caller sets
 * it.
 */
package com.dorteno.maipuxiaoyuan.bean;

import java.util.List;

/**
 * Students of a class that match a name (parent/likestudent).
 */
public class BindStuListBean extends BaseNewBean {

    private List<StuBean> data;

    public List<StuBean> getData() {
        return data;
    }

    public void setData(List<StuBean> data) {
        this.data = data;
    }

    /**
     * headImg is a path relative to BASE_URL. sex 0 is male, anything else female. checked is not
     * sent by the server; the list sets it for the row the parent picks.
     */
    public static class StuBean {

        private String studentName;
        private String idCard;
        private String headImg;
        /**
         * A missing key reads as 0 and therefore as male; 1, or any other non-zero value, reads as
         * female.
         */
        private int sex;
        private String className;
        /**
         * Keeping only one row checked is the caller's job, because setChecked does not clear the
         * other rows.
         */
        private boolean checked;

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
