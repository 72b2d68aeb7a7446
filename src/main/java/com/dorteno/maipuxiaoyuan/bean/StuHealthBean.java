/*
 * Holds one student's health and fitness record: identity fields such as name, avatar, sex, class,
 * number and birthday, then six test values kept as text. Keeping the tests as text lets an empty
 * value pass through unchanged, where a number type would need a default such as 0.
 */
package com.dorteno.maipuxiaoyuan.bean;

/**
 * Health and fitness data of a student, under "student".
 */
public class StuHealthBean {

    /**
     * Null until set; every getter below needs a non-null student.
     */
    private StudentBean student;

    public StudentBean getStudent() {
        return student;
    }

    public void setStudent(StudentBean student) {
        this.student = student;
    }

    /**
     * sex 0 is a boy, anything else a girl. The test values are text; an empty one is shown without
     * its unit.
     */
    public static class StudentBean {

        private String userName;
        private String avatar;
        /**
         * An int defaulting to 0, so a record with no sex value reads as a boy under the rule
         * above.
         */
        private int sex;
        private String className;
        /**
         * Text rather than a number, so leading zeros such as "007" survive.
         */
        private String number;
        /**
         * Text as received; nothing here parses or checks the date format.
         */
        private String birthday;
        /**
         * The six test values run from capacity to height; Double.parseDouble throws on an empty
         * string, so display code that parses one must check isEmpty first.
         */
        private String capacity;
        private String sitrea;
        private String rope;
        private String sprint;
        private String weight;
        private String height;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getCapacity() {
            return capacity;
        }

        public void setCapacity(String capacity) {
            this.capacity = capacity;
        }

        public String getSitrea() {
            return sitrea;
        }

        public void setSitrea(String sitrea) {
            this.sitrea = sitrea;
        }

        public String getRope() {
            return rope;
        }

        public void setRope(String rope) {
            this.rope = rope;
        }

        public String getSprint() {
            return sprint;
        }

        public void setSprint(String sprint) {
            this.sprint = sprint;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }
    }
}
