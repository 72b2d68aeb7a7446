/*
 * Carries a student's list of honours on top of BaseNewBean's shared reply fields. Each DataBean
 * gives a name, an image URL, a star value and a custom flag that decides how the honour is shown.
 */
package com.dorteno.maipuxiaoyuan.bean;

import java.util.List;

/**
 * Honours of a student (honor/studentHonors).
 */
public class StudentHonorsBean extends BaseNewBean {

    /**
     * Null until set; check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * custom 1 is a prize, anything else a regular honour whose star value is shown. small is the
     * image URL.
     */
    public static class DataBean {

        /**
         * An int flag, so an unset value reads 0 and falls into the regular-honour case, not the
         * prize case.
         */
        private int custom;
        private String small;
        private String name;
        private int star;

        public int getCustom() {
            return custom;
        }

        public void setCustom(int custom) {
            this.custom = custom;
        }

        public String getSmall() {
            return small;
        }

        public void setSmall(String small) {
            this.small = small;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }
    }
}
