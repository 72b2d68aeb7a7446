/*
 * Holds one page of the gifts a parent has exchanged, in the same shape as the shop list: data
 * pairs totalPage with listdata. Each GiftLibraryBean row has an id, a name, text, a picture, a
 * count and a float price.
 */
package com.dorteno.maipuxiaoyuan.javabean;

import com.dorteno.maipuxiaoyuan.bean.BaseNewBean;
import java.util.List;

/**
 * One page of gifts the parent has exchanged (gift/parentexch).
 */
public class GiftLibraryListBean extends BaseNewBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Stays 0 when absent, so a caller reads a missing value as no pages.
         */
        private int totalPage;
        private List<GiftLibraryBean> listdata;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<GiftLibraryBean> getListdata() {
            return listdata;
        }

        public void setListdata(List<GiftLibraryBean> listdata) {
            this.listdata = listdata;
        }

        /**
         * Unlike GiftBean in the shop list, the id field here is named id and not mId, and price
         * is already a float. Rows from the two lists therefore need different handling.
         */
        public static class GiftLibraryBean {

            private String id;
            private String name;
            /**
             * An int that stays 0 if never set. A total worth is price times counts; for example,
             * price 2.5 with counts 4 gives 10.0.
             */
            private int counts;
            private String giftDesc;
            private String imgUrl;
            private float price;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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

            public String getGiftDesc() {
                return giftDesc;
            }

            public void setGiftDesc(String giftDesc) {
                this.giftDesc = giftDesc;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public float getPrice() {
                return price;
            }

            public void setPrice(float price) {
                this.price = price;
            }
        }
    }
}
