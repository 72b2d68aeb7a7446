/*
 * Holds the reply for one uploaded picture; data carries its single url field.
 */
package com.dorteno.maipuxiaoyuan.javabean;

import com.dorteno.maipuxiaoyuan.bean.BaseNewBean;

/**
 * Reply of uploadFile.do: data.url is the uploaded picture's address on the server.
 */
public class PicUploadResultBean extends BaseNewBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null if data came back without a url, so check it before using it.
         */
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
