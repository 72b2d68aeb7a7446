/*
 * Models a class timetable as a list of days, each with a day name and a list of lessons giving
 * the period, the course name and a colour state. Each lesson carries its own period number, so a
 * day's list need not hold every period or keep them in order.
 */
package com.dorteno.maipuxiaoyuan.bean;

import java.util.List;

/**
 * Timetable of a student's class (course/getSchedule.action), under "schedules": one entry per
 * school day, Monday first.
 */
public class ScheduleBean {

    private List<SchedulesBean> schedules;

    public List<SchedulesBean> getSchedules() {
        return schedules;
    }

    public void setSchedules(List<SchedulesBean> schedules) {
        this.schedules = schedules;
    }

    /**
     * One day: weekin is its name ("周一".."周六"), array its lessons.
     */
    public static class SchedulesBean {

        /**
         * Kept as the literal day text, so code matching a day compares against these exact
         * strings.
         */
        private String weekin;
        private List<ArrayBean> array;

        public String getWeekin() {
            return weekin;
        }

        public void setWeekin(String weekin) {
            this.weekin = weekin;
        }

        public List<ArrayBean> getArray() {
            return array;
        }

        public void setArray(List<ArrayBean> array) {
            this.array = array;
        }

        /**
         * One lesson: classNo is the period (1..8), cname the course, state picks its colour
         * (0..3).
         */
        public static class ArrayBean {

            /**
             * With periods 1..8, a zero-based row index is classNo - 1, e.g. period 3 sits in row
             * 2; 0 means the value was missing.
             */
            private int classNo;
            private String cname;
            private int state;

            public int getClassNo() {
                return classNo;
            }

            public void setClassNo(int classNo) {
                this.classNo = classNo;
            }

            public String getCname() {
                return cname;
            }

            public void setCname(String cname) {
                this.cname = cname;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }
        }
    }
}
