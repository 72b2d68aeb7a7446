/*
 * Holds the list of relation choices. data is a list of RelatesBean, and each one is an int id
 * with a display name.
 */
package com.dorteno.maipuxiaoyuan.javabean;

import com.dorteno.maipuxiaoyuan.bean.BaseNewBean;
import java.util.List;

/**
 * Relations a parent can have to a student (parent/relate).
 */
public class RealteBean extends BaseNewBean {

    private List<RelatesBean> data;

    public List<RelatesBean> getData() {
        return data;
    }

    public void setData(List<RelatesBean> data) {
        this.data = data;
    }

    public static class RelatesBean {

        /**
         * An int, unlike the text ids in the other beans, so it compares with ==. It stays 0 if
         * never set.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
