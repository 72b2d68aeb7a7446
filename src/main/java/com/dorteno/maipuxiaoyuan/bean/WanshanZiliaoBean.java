/*
 * Holds two int ids, sid and uid, inside the public student field, which has no getter or setter,
 * unlike the ids themselves.
 */
package com.dorteno.maipuxiaoyuan.bean;

/**
 * Answer of a successful student binding (account/binding.action), read by Gson through the
 * public field student.
 */
public class WanshanZiliaoBean {

    public StudentBean student;

    /**
     * The bound student and the parent account it was bound to.
     */
    public static class StudentBean {

        /**
         * Both ids default to 0 when never set, so a 0 cannot be told apart from a missing id.
         */
        private int sid;
        private int uid;

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}
