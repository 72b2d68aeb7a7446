/*
 * Carries one article reply: status fields come from BaseNewBean, and data holds the title and
 * content text. data is null when never set, so readers check it before reading either field.
 */
package com.dorteno.maipuxiaoyuan.bean;

/**
 * Reply of user_guide/serviceTerm: one article (服务条款 / 隐私条款) shown by ArticleActivity.
 */
public class SeriveTermBean extends BaseNewBean {

    /**
     * data : {"title":"服务条款","content":"..."}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
