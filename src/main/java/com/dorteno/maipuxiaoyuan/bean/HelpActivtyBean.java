/*
 * Maps the help content in two levels, sections then pages. The outer object exposes only the
 * public news list. NewsBean is not Serializable and ArrayBean is, so a single page, not a whole
 * section, can be passed to another screen.
 */
package com.dorteno.maipuxiaoyuan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Help pages, read through the public field news: news[0] the card help, news[1] the app help.
 */
public class HelpActivtyBean {

    /**
     * List.get by position throws IndexOutOfBoundsException when fewer than two sections arrive,
     * and the field is null when the key is missing.
     */
    public List<NewsBean> news;

    /**
     * One help section: its title and its pages.
     */
    public static class NewsBean {

        private String title;
        private List<ArrayBean> array;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<ArrayBean> getArray() {
            return array;
        }

        public void setArray(List<ArrayBean> array) {
            this.array = array;
        }

        /**
         * One help page; context is its HTML text. Serializable, because the detail screen
         * receives it as "item".
         */
        public static class ArrayBean implements Serializable {

            private String title;
            private String context;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContext() {
                return context;
            }

            public void setContext(String context) {
                this.context = context;
            }
        }
    }
}
