/*
 * Carries the detail reply for one gift. data is a GiftDetail with the gift's picture, name,
 * price, text and stock, plus the parent's points. Price and points are floats here, while the
 * shop list carries price as text, so code moving between the two must convert.
 */
package com.dorteno.maipuxiaoyuan.javabean;

import com.dorteno.maipuxiaoyuan.bean.BaseNewBean;
import java.io.Serializable;

/**
 * One gift of the shop and the parent's points (gift/detail).
 */
public class GiftDetailBean extends BaseNewBean {

    private GiftDetail data;

    public GiftDetail getData() {
        return data;
    }

    public void setData(GiftDetail data) {
        this.data = data;
    }

    /**
     * Passed on as the "bean" extra. userGold is the parent's points balance.
     */
    public static class GiftDetail implements Serializable {

        /**
         * All fields are String or primitive, so Java serialization carries the whole object as it
         * is.
         */
        private String imgUrlDetail;
        private String name;
        /**
         * price and userGold are both float, so they compare directly. For example, price 30 with
         * userGold 25.5 leaves the parent 4.5 short for one piece.
         */
        private float price;
        private String giftDesc;
        /**
         * Stays 0 if never set, which reads the same as no stock at all.
         */
        private int stock;
        private float userGold;

        public String getImgUrlDetail() {
            return imgUrlDetail;
        }

        public void setImgUrlDetail(String imgUrlDetail) {
            this.imgUrlDetail = imgUrlDetail;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public String getGiftDesc() {
            return giftDesc;
        }

        public void setGiftDesc(String giftDesc) {
            this.giftDesc = giftDesc;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public float getUserGold() {
            return userGold;
        }

        public void setUserGold(float userGold) {
            this.userGold = userGold;
        }
    }
}
