/*
 * Holds one response whose DataBean carries three values, sumNumber, giftNumber and integral, each
 * stored as a String.
 */
package com.dorteno.maipuxiaoyuan.bean;

public class FindPromptBean extends BaseNewBean{

    /**
     * sumNumber : 73
     * giftNumber : 76
     * integral 82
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
         * The sample shows these as numbers such as 73. Because they are kept as text, they must
         * be parsed before any arithmetic, and they read null rather than 0 when never set.
         */
        private String sumNumber;
        private String giftNumber;
        private String integral;

        public String getSumNumber() {
            return sumNumber;
        }

        public void setSumNumber(String sumNumber) {
            this.sumNumber = sumNumber;
        }

        public String getGiftNumber() {
            return giftNumber;
        }

        public void setGiftNumber(String giftNumber) {
            this.giftNumber = giftNumber;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }
    }
}
