/*
 * Maps one page of evaluation records: base reply fields come from BaseNewBean, and data gives the
 * page count and this page's items. Each ItemBean keeps its values as the server sends them.
 * Category codes, stars and the two picture strings are interpreted only by whoever reads them;
 * nothing here splits or checks them.
 */
package com.dorteno.maipuxiaoyuan.bean;

import java.util.List;

/**
 * One page of evaluation records (student/evarecord).
 */
public class EvaluateRecoedBean extends BaseNewBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Counts pages, not items; it is 0 when the field is missing.
         */
        private int totalPage;
        /**
         * Holds only the records of this page, not of all pages; null when the field is missing.
         */
        private List<ItemBean> list;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<ItemBean> getList() {
            return list;
        }

        public void setList(List<ItemBean> list) {
            this.list = list;
        }

        /**
         * labelCode is "1000".."5000" for the five categories. pics and thumbPics are comma-
         * separated URL lists in the same order.
         */
        public static class ItemBean {

            private String headImg;
            private String studentName;
            private String addTimeStr;
            /**
             * Text, not a number, so it must be compared with equals against strings such as
             * "1000".
             */
            private String labelCode;
            private String labelName;
            private String content;
            /**
             * An int star count; its range is not checked here.
             */
            private int star;
            /**
             * Split on "," to get the URLs, e.g. "a.jpg,b.jpg" gives two. The i-th entry of
             * thumbPics is the small image of the i-th entry here, so both lists must be split the
             * same way.
             */
            private String pics;
            private String thumbPics;

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public String getStudentName() {
                return studentName;
            }

            public void setStudentName(String studentName) {
                this.studentName = studentName;
            }

            public String getAddTimeStr() {
                return addTimeStr;
            }

            public void setAddTimeStr(String addTimeStr) {
                this.addTimeStr = addTimeStr;
            }

            public String getLabelCode() {
                return labelCode;
            }

            public void setLabelCode(String labelCode) {
                this.labelCode = labelCode;
            }

            public String getLabelName() {
                return labelName;
            }

            public void setLabelName(String labelName) {
                this.labelName = labelName;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getStar() {
                return star;
            }

            public void setStar(int star) {
                this.star = star;
            }

            public String getPics() {
                return pics;
            }

            public void setPics(String pics) {
                this.pics = pics;
            }

            public String getThumbPics() {
                return thumbPics;
            }

            public void setThumbPics(String thumbPics) {
                this.thumbPics = thumbPics;
            }
        }
    }
}
