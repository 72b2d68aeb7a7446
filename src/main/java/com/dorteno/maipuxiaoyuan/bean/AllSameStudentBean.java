/*
 * Lists the students that tie on a binding request so the parent can pick one, each described by
 * name, class and an identifier. Only idCard matters for the follow-up request; name and class are
 * there to be shown. The list is null if the reply lacks it.
 */
package com.dorteno.maipuxiaoyuan.bean;

import java.util.List;

/**
 * Students that match a binding request equally (account/binding.action, result "105"), under
 * "students". The parent picks one, whose idCard is sent with the next request.
 */
public class AllSameStudentBean {

    private List<StudentsBean> students;

    public List<StudentsBean> getStudents() {
        return students;
    }

    public void setStudents(List<StudentsBean> students) {
        this.students = students;
    }

    public static class StudentsBean {

        /**
         * idCard is kept as a String and sent back exactly as received; no accessor checks its
         * format.
         */
        private String idCard;
        private String studentName;
        private String className;

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }
    }
}
