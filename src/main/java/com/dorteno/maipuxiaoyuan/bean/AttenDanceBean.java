/*
 * Maps one attendance reply: the envelope's status and msg come from the base class, and a data
 * object adds an explanatory text, two counters and the day's records. Each record pairs a
 * half-day marker with a state code, a time and a photo. data is null when the reply has no data
 * key. Nothing here parses time or checks state, so a value outside 1 to 3 reaches callers
 * unchanged.
 */
package com.dorteno.maipuxiaoyuan.bean;

import java.util.List;

/**
 * Reply of parent/attend: one student's attendance on one day (cur_date), with the school's
 * attendance times and the late / leave counts of the last 30 days.
 */
public class AttenDanceBean extends BaseNewBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String explain;
        /**
         * late and leave are ints, so a reply missing either one reads as 0 rather than failing.
         */
        private int late;
        private int leave;
        /**
         * This is null when absent. Records are kept in reply order, and ampm tells morning from
         * afternoon.
         */
        private List<RecordBean> records;

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public int getLate() {
            return late;
        }

        public void setLate(int late) {
            this.late = late;
        }

        public int getLeave() {
            return leave;
        }

        public void setLeave(int leave) {
            this.leave = leave;
        }

        public List<RecordBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordBean> records) {
            this.records = records;
        }

        /**
         * One record of the day: ampm "am" or "pm"; state 1 到校, 2 请假, 3 迟到; time "HH:mm";
         * pic the gate camera's photo (absolute URL); name where it was taken.
         */
        public static class RecordBean {

            private String ampm;
            /**
             * state is 0 when missing, which matches none of the three listed codes.
             */
            private int state;
            /**
             * A time such as "07:45" stays a string, so it compares as text and must be parsed
             * before any arithmetic.
             */
            private String time;
            private String pic;
            private String name;

            public String getAmpm() {
                return ampm;
            }

            public void setAmpm(String ampm) {
                this.ampm = ampm;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
