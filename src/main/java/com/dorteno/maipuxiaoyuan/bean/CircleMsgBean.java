/*
 * Holds one response whose DataBean carries an award text, a hint and a showButton value; all
 * members are plain getters and setters without checks.
 */
package com.dorteno.maipuxiaoyuan.bean;

public class CircleMsgBean extends BaseNewBean {

    /**
     * code : 0
     * message : success
     * timeStamp : 1537348908004
     * data : {"award":"签收即可获得8积分","hint":"家长查看后讲该信息推送给听课老师","showButton":"0"}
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
         * award : 签收即可获得8积分
         * hint : 家长查看后讲该信息推送给听课老师
         * showButton : 0
         */

        private String award;
        private String hint;
        /**
         * Kept as a String: the sample's showButton "0" reads back as that text, so comparisons
         * must be made against "0" rather than the number 0.
         */
        private String showButton;

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public String getShowButton() {
            return showButton;
        }

        public void setShowButton(String showButton) {
            this.showButton = showButton;
        }

        public String getAward() {
            return award;
        }

        public void setAward(String award) {
            this.award = award;
        }
    }
}
