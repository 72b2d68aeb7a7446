/*
 * Wraps a single boolean behind the status envelope. data is null when absent, and result defaults
 * to false, so a missing flag reads as no check-in function.
 */
package com.dorteno.maipuxiaoyuan.bean;

/**
 * Whether the class has the check-in function (circle/hasCardFunc).
 */
public class CardFuncBean extends BaseNewBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private boolean result;

        public boolean isResult() {
            return result;
        }

        public void setResult(boolean result) {
            this.result = result;
        }
    }
}
