/*
 * Carries the list of a student's terms, each with an id, a name and a current-term flag, on top
 * of BaseNewBean's shared reply fields.
 */
package com.dorteno.maipuxiaoyuan.bean;

import java.util.List;

/**
 * Terms of a student (student/getStudentTerms). The screens also keep it as JSON in the
 * "student_term" preference.
 */
public class TermBean extends BaseNewBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * cur is 1 for the current term.
     */
    public static class DataBean {

        private String mId;
        private String name;
        /**
         * An int, so any value other than 1, including 0 when never set, marks a term that is not
         * current. Nothing here ensures that exactly one term has the flag.
         */
        private int cur;

        public String getmId() {
            return mId;
        }

        public void setmId(String mId) {
            this.mId = mId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCur() {
            return cur;
        }

        public void setCur(int cur) {
            this.cur = cur;
        }
    }
}
