/*
 * Carries the label choices for the class circle as a list of entries, each with a code, a name
 * and a picture, behind the status envelope. Codes stay strings, so comparing one code with
 * another is a string comparison. The list is null if the reply lacks it.
 */
package com.dorteno.maipuxiaoyuan.bean;

import java.util.List;

/**
 * Labels offered on the class circle (parent/label).
 */
public class CircleLableBean extends BaseNewBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * code is the label code ("1000".."6000"); pic may be null; the adapter then shows a local icon.
     */
    public static class DataBean {

        private String code;
        private String name;
        private String pic;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
