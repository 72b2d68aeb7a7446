/*
 * Maps a school's grades and their classes into a two-level list. data holds one DataBean per
 * grade, each with its name and a list of ClassBean entries that give a short class name and its
 * id.
 */
package com.dorteno.maipuxiaoyuan.bean;

import java.util.List;

/**
 * Grades of a school with their classes (grade_class/byschool).
 */
public class GradeClassBean extends BaseNewBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String gradeName;
        /**
         * Null when a grade arrives without this key, so a reader walking grades then classes must
         * check both lists.
         */
        private List<ClassBean> classes;

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public List<ClassBean> getClasses() {
            return classes;
        }

        public void setClasses(List<ClassBean> classes) {
            this.classes = classes;
        }

        public static class ClassBean {

            private String simpleName;
            /**
             * Kept as a String, so callers that need a number must parse it.
             */
            private String classId;

            public String getSimpleName() {
                return simpleName;
            }

            public void setSimpleName(String simpleName) {
                this.simpleName = simpleName;
            }

            public String getClassId() {
                return classId;
            }

            public void setClassId(String classId) {
                this.classId = classId;
            }
        }
    }
}
