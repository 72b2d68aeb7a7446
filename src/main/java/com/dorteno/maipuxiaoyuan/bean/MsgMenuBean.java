/*
 * Holds a message menu response whose DataBean carries four groups of fields: school, class, sys
 * and work. Each group has an int count, a long date and a String message, and the DataBean adds
 * two extra strings named custom and customs. Every member is a plain getter or setter, so nothing
 * is derived or checked. Unset counts and dates read as 0, while unset strings read as null.
 */
package com.dorteno.maipuxiaoyuan.bean;

public class MsgMenuBean extends BaseNewBean {

    /**
     * code : 0
     * message : success
     * timeStamp : 1554617991602
     * data : {"schoolMsg":"2018-08-02 14:57:25 2936米学校卫生保洁公告","schoolCount":105,"schoolDate":1533193045000,"classMsg":"","sysMsg":"2018-08-02 14:58:59 2936米系统消息","sysCount":200,"sysDate":1533193105000,"classDate":1523598726000,"classCount":0,"workMsg":"","workCount":0,"workDate":1523605599000}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Counts are int and default to 0, so a missing count and a real 0 look the same.
         */
        private int classCount;
        /**
         * Dates must be long: the sample's 13-digit value 1533193045000 is far above 2147483647,
         * the int maximum, and would not fit in an int.
         */
        private long classDate;
        private String classMsg;
        private int schoolCount;
        private long schoolDate;
        private String schoolMsg;
        private int sysCount;
        private long sysDate;
        private String sysMsg;
        private int workCount;
        private long workDate;
        private String workMsg;
        /**
         * custom and customs are not in the sample payload; they stay null unless a response or a
         * caller sets them.
         */
        private String custom;
        private String customs;

        public int getSysCount() {
            return sysCount;
        }

        public void setSysCount(int sysCount) {
            this.sysCount = sysCount;
        }

        public String getSysMsg() {
            return sysMsg;
        }

        public void setSysMsg(String sysMsg) {
            this.sysMsg = sysMsg;
        }

        /**
         * Returns the raw stored long; no formatting or time-zone conversion happens in this
         * class.
         */
        public long getSysDate() {
            return sysDate;
        }

        public void setSysDate(long sysDate) {
            this.sysDate = sysDate;
        }

        public int getSchoolCount() {
            return schoolCount;
        }

        public void setSchoolCount(int schoolCount) {
            this.schoolCount = schoolCount;
        }

        public String getSchoolMsg() {
            return schoolMsg;
        }

        public void setSchoolMsg(String schoolMsg) {
            this.schoolMsg = schoolMsg;
        }

        public long getSchoolDate() {
            return schoolDate;
        }

        public void setSchoolDate(long schoolDate) {
            this.schoolDate = schoolDate;
        }

        public int getClassCount() {
            return classCount;
        }

        public void setClassCount(int classCount) {
            this.classCount = classCount;
        }

        public String getClassMsg() {
            return classMsg;
        }

        public void setClassMsg(String classMsg) {
            this.classMsg = classMsg;
        }

        public long getClassDate() {
            return classDate;
        }

        public void setClassDate(long classDate) {
            this.classDate = classDate;
        }

        /**
         * The work group follows the same count, message and date layout as the other three
         * groups.
         */
        public int getWorkCount() {
            return workCount;
        }

        public void setWorkCount(int workCount) {
            this.workCount = workCount;
        }

        public String getWorkMsg() {
            return workMsg;
        }

        public void setWorkMsg(String workMsg) {
            this.workMsg = workMsg;
        }

        public long getWorkDate() {
            return workDate;
        }

        public void setWorkDate(long workDate) {
            this.workDate = workDate;
        }

        public String getCustom() {
            return custom;
        }

        public void setCustom(String custom) {
            this.custom = custom;
        }

        public String getCustoms() {
            return customs;
        }

        public void setCustoms(String customs) {
            this.customs = customs;
        }
    }
}
