/*
 * Holds a class timetable as a list of days. Each DataBean names a week and lists its ClassNosBean
 * lessons, and each lesson has a classNo and a courseName. One lesson is found by matching week
 * first, then classNo within that day.
 */
package com.dorteno.maipuxiaoyuan.javabean;

import com.dorteno.maipuxiaoyuan.bean.BaseNewBean;
import java.util.List;

/**
 * Timetable of a class (course_table/schedule).
 */
public class ScheduleBean extends BaseNewBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Text, so it is matched with equals.
         */
        private String week;
        private List<ClassNosBean> classnos;

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public List<ClassNosBean> getClassnos() {
            return classnos;
        }

        public void setClassnos(List<ClassNosBean> classnos) {
            this.classnos = classnos;
        }

        /**
         * classNo counts the lessons of the day from 1.
         */
        public static class ClassNosBean {

            /**
             * A lesson that is missing from classnos has no entry at all, so a day's list can be
             * shorter than the day's number of lessons. A classNo that is never set stays 0, which
             * is below the first lesson.
             */
            private int classNo;
            private String courseName;

            public int getClassNo() {
                return classNo;
            }

            public void setClassNo(int classNo) {
                this.classNo = classNo;
            }

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }
        }
    }
}
