/*
 * Wraps the list of check-in activities behind the shared status envelope. Each entry is a flat
 * record with an id, a name, a completion code and a path, and nothing here filters or orders the
 * entries.
 */
package com.dorteno.maipuxiaoyuan.bean;

import java.util.List;

/**
 * Check-in activities of a student (parent/dakalist).
 */
public class BeforeActListBean extends BaseNewBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * isFinish 1 is finished, -1 means the student did not take part; other values are in progress.
     */
    public static class DataBean {

        private String mId;
        private String eventName;
        /**
         * isFinish is 0 when the key is absent. That falls into the in-progress group, because 0
         * is neither 1 nor -1.
         */
        private int isFinish;
        private String path;

        public String getmId() {
            return mId;
        }

        public void setmId(String mId) {
            this.mId = mId;
        }

        public String getEventName() {
            return eventName;
        }

        public void setEventName(String eventName) {
            this.eventName = eventName;
        }

        public int getIsFinish() {
            return isFinish;
        }

        public void setIsFinish(int isFinish) {
            this.isFinish = isFinish;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
