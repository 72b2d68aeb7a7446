/*
 * Holds the schools of one city in the public list schools, null until set; each entry pairs a
 * text id with a display name, and the id is a String, not a number.
 */
package com.dorteno.maipuxiaoyuan.bean;

import java.util.List;

/**
 * Schools of a city (access/getSchools.action), read by Gson through the public field schools.
 */
public class SchoolVoBean {

    public List<SchoolsBean> schools;

    public static class SchoolsBean {

        private String id;
        private String name;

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
    }
}
