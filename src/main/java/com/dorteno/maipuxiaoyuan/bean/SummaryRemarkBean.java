/*
 * Carries one term remark on top of BaseNewBean's shared reply fields: its id, a user name, the
 * remark text and a draft-or-submitted flag.
 */
package com.dorteno.maipuxiaoyuan.bean;

/**
 * A teacher's or parent's term remark (summary_remark/teacherRemark, parentRemark).
 */
public class SummaryRemarkBean extends BaseNewBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * sendSave is "0" for a draft and "1" once submitted.
     */
    public static class DataBean {

        private String mId;
        private String userName;
        private String remark;
        /**
         * A String, not a boolean, so compare it with "1" or "0" by equals; null or any other
         * value is neither a draft nor submitted.
         */
        private String sendSave;

        /**
         * getmId and setmId follow the field name mId as it stands.
         */
        public String getmId() {
            return mId;
        }

        public void setmId(String mId) {
            this.mId = mId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSendSave() {
            return sendSave;
        }

        public void setSendSave(String sendSave) {
            this.sendSave = sendSave;
        }
    }
}
