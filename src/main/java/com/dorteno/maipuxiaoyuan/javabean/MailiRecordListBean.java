/*
 * Holds one page of the parent's points record. data combines totalPage, a GoldBean with the
 * totals, and listdata, the ItemBean rows of this page. Because GoldBean sits beside the rows,
 * every page reply carries the totals again. Rows and totals use different types for amounts, text
 * in rows and float in totals, so they must be converted before they are compared.
 */
package com.dorteno.maipuxiaoyuan.javabean;

import com.dorteno.maipuxiaoyuan.bean.BaseNewBean;
import java.util.List;

/**
 * One page of points (麦粒) received or spent, with the totals (parent/goldrecord).
 */
public class MailiRecordListBean extends BaseNewBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int totalPage;
        /**
         * Null if the reply lacks it, so getGold().getTotal() needs a null check first.
         */
        private GoldBean gold;
        private List<ItemBean> listdata;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public GoldBean getGold() {
            return gold;
        }

        public void setGold(GoldBean gold) {
            this.gold = gold;
        }

        public List<ItemBean> getListdata() {
            return listdata;
        }

        public void setListdata(List<ItemBean> listdata) {
            this.listdata = listdata;
        }

        public static class GoldBean {

            /**
             * Both floats stay 0 if never set, which reads the same as a real zero.
             */
            private float total;
            private float consume;

            public float getTotal() {
                return total;
            }

            public void setTotal(float total) {
                this.total = total;
            }

            public float getConsume() {
                return consume;
            }

            public void setConsume(float consume) {
                this.consume = consume;
            }
        }

        /**
         * time is epoch milliseconds. optType 0 is spent, anything else received. gold is a number
         * as text.
         */
        public static class ItemBean {

            private String name;
            /**
             * An int that stays 0 if never set.
             */
            private int counts;
            private long time;
            /**
             * Any value other than 0 counts as received, so 1 and 2 both read as received. An
             * optType that is never set stays 0 and therefore reads as spent.
             */
            private int optType;
            /**
             * Text, unlike the float totals in GoldBean. For example, Float.parseFloat("3.5")
             * gives 3.5, and null text throws.
             */
            private String gold;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getCounts() {
                return counts;
            }

            public void setCounts(int counts) {
                this.counts = counts;
            }

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }

            public int getOptType() {
                return optType;
            }

            public void setOptType(int optType) {
                this.optType = optType;
            }

            public String getGold() {
                return gold;
            }

            public void setGold(String gold) {
                this.gold = gold;
            }
        }
    }
}
