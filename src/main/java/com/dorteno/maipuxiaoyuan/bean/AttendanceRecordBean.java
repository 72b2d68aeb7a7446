/*
 * Holds an attendance record response: the class extends BaseNewBean and adds one data field. Its
 * DataBean carries a student name, event and calendar titles, an award, a description, two day
 * counts, a start and end time, and an array of card times. All members are plain getters and
 * setters with no checks, so unset objects read as null and unset numbers read as 0.
 */
package com.dorteno.maipuxiaoyuan.bean;

public class AttendanceRecordBean  extends BaseNewBean{

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    public static class DataBean {
        private String award;

        private String describe;
        private String eventName;
        /**
         * Primitive counts default to 0, so a count that was never set reads the same as a real 0.
         */
        private int noCardDays;
        private String stuName;
        private int cardDays;
        private String calendarTitle;
        /**
         * Times are long, so values past the int maximum of 2147483647 fit; when unset they read
         * 0.
         */
        private long endTime;
        private long startTime;
        /**
         * The array is kept by reference: setCardTime stores the caller's array and getCardTime
         * returns that same array, so editing it changes this bean.
         */
        private long[] cardTime;

        public String getAward() {
            return award;
        }

        public void setAward(String award) {
            this.award = award;
        }

        public String getCalendarTitle() {
            return calendarTitle;
        }

        public void setCalendarTitle(String calendarTitle) {
            this.calendarTitle = calendarTitle;
        }

        public long[] getCardTime() {
            return cardTime;
        }

        public void setCardTime(long[] cardTime) {
            this.cardTime = cardTime;
        }

        public int getCardDays() {
            return cardDays;
        }

        public void setCardDays(int cardDays) {
            this.cardDays = cardDays;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getEventName() {
            return eventName;
        }

        public void setEventName(String eventName) {
            this.eventName = eventName;
        }

        public int getNoCardDays() {
            return noCardDays;
        }

        public void setNoCardDays(int noCardDays) {
            this.noCardDays = noCardDays;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public String getStuName() {
            return stuName;
        }

        public void setStuName(String stuName) {
            this.stuName = stuName;
        }

    }
}
