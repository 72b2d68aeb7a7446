/*
 * Holds one page of the gift-shop list. data pairs totalPage with listdata, the GiftBean rows of
 * that page. totalPage tells a caller when to stop asking for further pages. It stays 0 if the
 * reply lacks it, so a missing value looks like no pages at all.
 */
package com.dorteno.maipuxiaoyuan.javabean;

import com.dorteno.maipuxiaoyuan.bean.BaseNewBean;
import java.util.List;

/**
 * One page of the gift shop (gift/list).
 */
public class GiftHomeListBean extends BaseNewBean {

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
         * Holds only the rows of this page and can be null or empty. Each page reply brings a new
         * list; rows are never added to an earlier one.
         */
        private List<GiftBean> listdata;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<GiftBean> getListdata() {
            return listdata;
        }

        public void setListdata(List<GiftBean> listdata) {
            this.listdata = listdata;
        }

        /**
         * stock and price are numbers as text.
         */
        public static class GiftBean {

            /**
             * mId is text, so ids are compared with equals and not with ==.
             */
            private String mId;
            private String name;
            private String imgUrl;
            private String giftDesc;
            /**
             * stock and price are Strings. For example, price "12.5" needs Float.parseFloat before
             * it can be multiplied or compared, and null text makes the parse throw.
             * GiftDetailBean carries price as a float and stock as an int.
             */
            private String stock;
            private String price;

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

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getGiftDesc() {
                return giftDesc;
            }

            public void setGiftDesc(String giftDesc) {
                this.giftDesc = giftDesc;
            }

            public String getStock() {
                return stock;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
