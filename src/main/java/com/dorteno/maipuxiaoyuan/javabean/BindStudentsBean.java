/*
 * Holds the reply that lists the students bound to a parent. data is a list of StudentsBean, and
 * each one is a flat record of ids and names for one student. Getters return the stored list
 * itself and setters keep the reference they are given, so a change made through either is seen by
 * both.
 */
package com.dorteno.maipuxiaoyuan.javabean;

import com.dorteno.maipuxiaoyuan.bean.BaseNewBean;
import java.io.Serializable;
import java.util.List;

/**
 * Students bound to a parent (parent/myStudent). The chosen one becomes the app's current student.
 */
public class BindStudentsBean extends BaseNewBean {

    /**
     * Null until set. A null list and an empty list are separate cases that a caller must check
     * before it iterates.
     */
    private List<StudentsBean> data;

    public List<StudentsBean> getData() {
        return data;
    }

    public void setData(List<StudentsBean> data) {
        this.data = data;
    }

    /**
     * Kept as JSON in preferences and passed as the "item" extra.
     */
    public static class StudentsBean implements Serializable {

        /**
         * Every field is a String, so Java serialization covers the whole object with no extra
         * work. Any field that is never set stays null, mId included.
         */
        private String mId;
        private String studentName;
        private String headImg;
        private String classId;
        private String className;
        private String schoolId;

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

        public String getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }
    }
}
