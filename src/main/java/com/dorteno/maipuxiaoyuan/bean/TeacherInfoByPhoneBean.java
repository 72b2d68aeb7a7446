/*
 * Carries one class's school, class and teacher names, its classId and a card value, on top of
 * BaseNewBean's shared reply fields.
 */
package com.dorteno.maipuxiaoyuan.bean;

/**
 * The class of a head teacher, looked up by the teacher's phone (sys_user/getClassInfo).
 */
public class TeacherInfoByPhoneBean extends BaseNewBean {

    /**
     * Null until set; callers must check it before reading any field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String schoolName;
        private String className;
        private String teacherName;
        /**
         * classId is text, not a number, so compare it with equals. card is also text, and its
         * format is not checked here.
         */
        private String classId;
        private String card;

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public String getCard() {
            return card;
        }

        public void setCard(String card) {
            this.card = card;
        }
    }
}
