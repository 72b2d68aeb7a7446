/*
 * Carries the rows of the gift ranking board, each with a rank, an image path, a user name and a
 * value, on top of BaseNewBean's shared reply fields.
 */
package com.dorteno.maipuxiaoyuan.bean;

import java.util.List;

/**
 * Gift ranking board (gift/giftBoard).
 */
public class TributeBoardListBean extends BaseNewBean {

    /**
     * Null until set; nothing here sorts the rows, so they stay in the order they were set.
     */
    private List<TributeBoardBean> data;

    public List<TributeBoardBean> getData() {
        return data;
    }

    public void setData(List<TributeBoardBean> data) {
        this.data = data;
    }

    /**
     * sort is the rank as text. imgUrl is relative to BASE_URL. value is a number as text.
     */
    public static class TributeBoardBean {

        /**
         * Rank and value are both text, so sorting them as strings puts "10" before "2"; parse
         * them first when order matters.
         */
        private String sort;
        private String imgUrl;
        private String userName;
        private String value;

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
