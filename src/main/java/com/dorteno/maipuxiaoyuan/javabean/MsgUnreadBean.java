/*
 * Holds the unread counts for the parent's home screen. result carries the success code and datas
 * carries three counts as text.
 */
package com.dorteno.maipuxiaoyuan.javabean;

import com.dorteno.maipuxiaoyuan.bean.BaseNewBean;

/**
 * Unread counts for the home badges (message/msgNoticeParent). This reply carries result "100" on
 * success, not status.
 */
public class MsgUnreadBean extends BaseNewBean {

    /**
     * Compare it with "100".equals(getResult()). A missing key leaves it null, which makes that
     * test false, so a missing result reads as failure.
     */
    private String result;
    private DatasBean datas;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    /**
     * Counts as numeric text.
     */
    public static class DatasBean {

        /**
         * Each count needs Integer.parseInt before use; for example, "3" gives 3. A null count
         * makes Integer.parseInt throw NumberFormatException.
         */
        private String attend;
        private String test;
        private String classCircle;

        public String getAttend() {
            return attend;
        }

        public void setAttend(String attend) {
            this.attend = attend;
        }

        public String getTest() {
            return test;
        }

        public void setTest(String test) {
            this.test = test;
        }

        public String getClassCircle() {
            return classCircle;
        }

        public void setClassCircle(String classCircle) {
            this.classCircle = classCircle;
        }
    }
}
