/*
 * Holds the list of students bound to one parent account. Each entry carries the student's id,
 * name, avatar, number, area name, access name and class name. The outer class only wraps the
 * list. Only the nested StudentsBean is Serializable, because single entries travel to other
 * screens on their own.
 */
package com.dorteno.maipuxiaoyuan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Students bound to a parent account (account/getbindStuds.action), under "students".
 */
public class StudentCardMessge {

    /**
     * Stays null when never set, so readers must check it before iterating.
     */
    private List<StudentsBean> students;

    public List<StudentsBean> getStudents() {
        return students;
    }

    public void setStudents(List<StudentsBean> students) {
        this.students = students;
    }

    /**
     * One student and its card. Serializable, because the card screen receives it as "item".
     * number is the student number.
     */
    public static class StudentsBean implements Serializable {

        /**
         * An int that defaults to 0 when never set, so a 0 cannot be told apart from a missing id;
         * it is the only numeric field of a student here.
         */
        private int sid;
        private String userName;
        private String avatar;
        private String number;
        private String areaName;
        private String accessName;
        private String className;

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getAccessName() {
            return accessName;
        }

        public void setAccessName(String accessName) {
            this.accessName = accessName;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }
    }
}
