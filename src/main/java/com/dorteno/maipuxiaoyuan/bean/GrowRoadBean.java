/*
 * Maps a student's star values for the growth road: base reply fields come from BaseNewBean, and
 * data holds the total star with one float per category.
 */
package com.dorteno.maipuxiaoyuan.bean;

/**
 * Star values of a student for the growth road (student/growroad).
 */
public class GrowRoadBean extends BaseNewBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * star is the total; the five others are the values per category.
     */
    public static class DataBean {

        /**
         * Floats, so values such as 3.5 keep their fraction; each is 0.0 when its field is
         * missing.
         */
        private float intel;
        private float culture;
        private float labour;
        private float moral;
        private float physic;
        /**
         * Held apart from the five categories and never computed from them here, so a total of 4.5
         * need not equal their sum or mean.
         */
        private float star;

        public float getIntel() {
            return intel;
        }

        public void setIntel(float intel) {
            this.intel = intel;
        }

        public float getCulture() {
            return culture;
        }

        public void setCulture(float culture) {
            this.culture = culture;
        }

        public float getLabour() {
            return labour;
        }

        public void setLabour(float labour) {
            this.labour = labour;
        }

        public float getMoral() {
            return moral;
        }

        public void setMoral(float moral) {
            this.moral = moral;
        }

        public float getPhysic() {
            return physic;
        }

        public void setPhysic(float physic) {
            this.physic = physic;
        }

        public float getStar() {
            return star;
        }

        public void setStar(float star) {
            this.star = star;
        }
    }
}
