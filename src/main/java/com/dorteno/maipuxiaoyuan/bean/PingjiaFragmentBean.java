/*
 * Holds a student's evaluation summary through the public field student: an avatar path, a total
 * and five per-category point counts, all plain values with accessors.
 */
package com.dorteno.maipuxiaoyuan.bean;

/**
 * Evaluation totals of a student (evalua/getStudAchieve.action), read through the public field
 * student.
 */
public class PingjiaFragmentBean {

    /**
     * Public and null until set, so readers check it before use; StudentAchieveBean holds the same
     * five categories without the avatar and total.
     */
    public StudentBean student;

    /**
     * avatar is a path relative to BASE_URL; integral the total, the rest the points per category.
     */
    public static class StudentBean {

        private String avatar;
        /**
         * Ints defaulting to 0, so a student with no record reads as 0 in every category rather
         * than as absent; nothing here checks that integral equals the sum of the five.
         */
        private int integral;
        private int moral;
        private int intel;
        private int physic;
        private int culture;
        private int labour;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public int getMoral() {
            return moral;
        }

        public void setMoral(int moral) {
            this.moral = moral;
        }

        public int getIntel() {
            return intel;
        }

        public void setIntel(int intel) {
            this.intel = intel;
        }

        public int getPhysic() {
            return physic;
        }

        public void setPhysic(int physic) {
            this.physic = physic;
        }

        public int getCulture() {
            return culture;
        }

        public void setCulture(int culture) {
            this.culture = culture;
        }

        public int getLabour() {
            return labour;
        }

        public void setLabour(int labour) {
            this.labour = labour;
        }
    }
}
