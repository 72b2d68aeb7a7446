/*
 * A response model for the banner request. data holds the banner list plus two activity tiles of
 * the same shape: image path, title, link and action code. The classes have only getters and
 * setters and validate nothing, so fields that are never set stay null and an action that is never
 * set stays 0.
 */
package com.dorteno.maipuxiaoyuan.javabean;

import com.dorteno.maipuxiaoyuan.bean.BaseNewBean;
import java.util.List;

/**
 * Banners and activity tiles (banner/getBanner).
 */
public class BannerBean extends BaseNewBean {

    /**
     * Null until it is set. Callers reach banner, homeActivity and parentActivity through it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Carousel entries, kept in list order.
         */
        private List<Banner> banner;
        /**
         * The same type as parentActivity, so both tiles follow the action codes described on
         * HomeActivityBean.
         */
        private HomeActivityBean homeActivity;
        private HomeActivityBean parentActivity;

        public List<Banner> getBanner() {
            return banner;
        }

        public void setBanner(List<Banner> banner) {
            this.banner = banner;
        }

        public HomeActivityBean getHomeActivity() {
            return homeActivity;
        }

        public void setHomeActivity(HomeActivityBean homeActivity) {
            this.homeActivity = homeActivity;
        }

        public HomeActivityBean getParentActivity() {
            return parentActivity;
        }

        public void setParentActivity(HomeActivityBean parentActivity) {
            this.parentActivity = parentActivity;
        }

        /**
         * path is the image. action 1 opens url as a web page titled name.
         */
        public static class Banner {

            /**
             * The image shown for this banner.
             */
            private String path;
            private String name;
            /**
             * Used as the page address when action is 1.
             */
            private String url;
            /**
             * 0 when not set, which matches neither documented code.
             */
            private int action;

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getAction() {
                return action;
            }

            public void setAction(int action) {
                this.action = action;
            }
        }

        /**
         * action 1 opens url as a web page; 3 opens the class circle with url as its tag.
         */
        public static class HomeActivityBean {

            private String path;
            private String name;
            /**
             * A web address for action 1, but a class-circle tag for action 3.
             */
            private String url;
            /**
             * 0 when not set, which matches neither documented code.
             */
            private int action;

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getAction() {
                return action;
            }

            public void setAction(int action) {
                this.action = action;
            }
        }
    }
}
