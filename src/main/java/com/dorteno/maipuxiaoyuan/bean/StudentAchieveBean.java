/*
 * Holds a student's five category scores behind a private student field with accessors; the same
 * endpoint also feeds PingjiaFragmentBean, which adds an avatar and a total.
 */
package com.dorteno.maipuxiaoyuan.bean;

/**
 * Evaluation totals of a student (evalua/getStudAchieve.action), under "student".
 */
public class StudentAchieveBean {

    /**
     * Null until set, so getStudent() can return null.
     */
    private StudentBean student;

    public StudentBean getStudent() {
        return student;
    }

    public void setStudent(StudentBean student) {
        this.student = student;
    }

    /**
     * Points per category.
     */
    public static class StudentBean {

        /**
         * Ints defaulting to 0, so a category the reply leaves out reads as 0, the same as a real
         * score of zero.
         */
        private int moral;
        private int intel;
        private int physic;
        private int culture;
        private int labour;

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
