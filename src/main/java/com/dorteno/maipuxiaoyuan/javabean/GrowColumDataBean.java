/*
 * Holds a student's star values month by month. data carries items, one ItemBean per month, plus a
 * describe text.
 */
package com.dorteno.maipuxiaoyuan.javabean;

import com.dorteno.maipuxiaoyuan.bean.BaseNewBean;
import java.util.List;

/**
 * Star values of a student per month (student/growTrack).
 */
public class GrowColumDataBean extends BaseNewBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null or empty when the reply has no months, so check it before reading any item.
         */
        private List<ItemBean> items;
        private String describe;

        public List<ItemBean> getItems() {
            return items;
        }

        public void setItems(List<ItemBean> items) {
            this.items = items;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public static class ItemBean {

            /**
             * month is an int and star is a float, so month 3 with star 4.5 needs no parsing. Both
             * stay 0 if never set, so a missing month reads as month 0.
             */
            private int month;
            private float star;

            public int getMonth() {
                return month;
            }

            public void setMonth(int month) {
                this.month = month;
            }

            public float getStar() {
                return star;
            }

            public void setStar(float star) {
                this.star = star;
            }
        }
    }
}
