/*
 * Maps a period of school attendance in three levels: the period's start and end dates, one
 * AttendsBean per day, and per day a list of ArrayBean punches. Dates and times stay strings, so
 * any parsing or sorting is left to the reader.
 */
package com.dorteno.maipuxiaoyuan.bean;

import java.util.List;

/**
 * School attendance of a student over a period (attend/querySchAttend.action).
 */
public class KaoqinBean {

    /**
     * Kept as text exactly as sent; no date format is checked here.
     */
    private String startDate;
    private String endDate;
    /**
     * Null when the key is missing, as is each day's array when its key is missing.
     */
    private List<AttendsBean> attends;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public List<AttendsBean> getAttends() {
        return attends;
    }

    public void setAttends(List<AttendsBean> attends) {
        this.attends = attends;
    }

    /**
     * One day: sday is the day text, array its punches (one or two, morning first).
     */
    public static class AttendsBean {

        private String sday;
        private List<ArrayBean> array;

        public String getSday() {
            return sday;
        }

        public void setSday(String sday) {
            this.sday = sday;
        }

        public List<ArrayBean> getArray() {
            return array;
        }

        public void setArray(List<ArrayBean> array) {
            this.array = array;
        }

        /**
         * One punch: ampm is "上午" (morning) or the afternoon text, stime the time.
         */
        public static class ArrayBean {

            /**
             * Text, so telling morning from afternoon is a string comparison, e.g.
             * "上午".equals(ampm) picks the morning punch.
             */
            private String ampm;
            private String stime;

            public String getAmpm() {
                return ampm;
            }

            public void setAmpm(String ampm) {
                this.ampm = ampm;
            }

            public String getStime() {
                return stime;
            }

            public void setStime(String stime) {
                this.stime = stime;
            }
        }
    }
}
