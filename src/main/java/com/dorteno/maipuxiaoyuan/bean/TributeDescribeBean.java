/*
 * Carries the blessing texts offered as choices, each an id with its content, on top of
 * BaseNewBean's shared reply fields.
 */
package com.dorteno.maipuxiaoyuan.bean;

import java.util.List;

/**
 * Blessing texts to choose from when giving a gift (gift/descrigive).
 */
public class TributeDescribeBean extends BaseNewBean {

    private List<DescribeBean> data;

    public List<DescribeBean> getData() {
        return data;
    }

    public void setData(List<DescribeBean> data) {
        this.data = data;
    }

    public static class DescribeBean {

        /**
         * getmId and setmId keep the mId spelling, so the accessor names follow the field.
         */
        private String mId;
        private String content;

        public String getmId() {
            return mId;
        }

        public void setmId(String mId) {
            this.mId = mId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
