/*
 * Maps a student's totals month by month: items holds one ItemsBean per month, each with the month
 * number, an integral total and five category points as ints. No values are computed here; sums,
 * charts and comparisons across months are left to readers.
 */
package com.dorteno.maipuxiaoyuan.bean;

import java.util.List;

/**
 * Monthly totals of a student (evalua/getStudItalItems.action), under "items".
 */
public class GrowBean {

    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One month: the total integral and the points of each category.
     */
    public static class ItemsBean {

        /**
         * Stored as sent; its range is not checked here.
         */
        private int month;
        /**
         * Stored as sent, not derived from the five category points below; nothing here makes them
         * add up to it.
         */
        private int integral;
        private int moral;
        private int intel;
        private int physic;
        private int culture;
        private int labour;

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public int getMoral() {
            return moral;
        }

        public void setMoral(int moral) {
            this.moral = moral;
        }

        public int getIntel() {
            return intel;
        }

        public void setIntel(int intel) {
            this.intel = intel;
        }

        public int getPhysic() {
            return physic;
        }

        public void setPhysic(int physic) {
            this.physic = physic;
        }

        public int getCulture() {
            return culture;
        }

        public void setCulture(int culture) {
            this.culture = culture;
        }

        public int getLabour() {
            return labour;
        }

        public void setLabour(int labour) {
            this.labour = labour;
        }
    }
}
