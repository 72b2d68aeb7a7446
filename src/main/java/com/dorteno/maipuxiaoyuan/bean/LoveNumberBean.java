/*
 * Maps the family numbers of the student card as a flat list of ContactsBean entries, each with
 * its slot, ids, name and mobile number.
 */
package com.dorteno.maipuxiaoyuan.bean;

import java.util.List;

/**
 * Family numbers of the student card (equip/getContacts.action, under "contacts").
 */
public class LoveNumberBean {

    private List<ContactsBean> contacts;

    public List<ContactsBean> getContacts() {
        return contacts;
    }

    public void setContacts(List<ContactsBean> contacts) {
        this.contacts = contacts;
    }

    /**
     * One family number; famNum is its slot on the card (1..4).
     */
    public static class ContactsBean {

        /**
         * Nothing here keeps the slots unique or within 1..4, so a reader mapping slots to rows
         * must handle gaps and repeats itself.
         */
        private int famNum;
        private int id;
        /**
         * A String, so leading zeros in the number are kept.
         */
        private String mobile;
        private String name;
        private int sid;

        public int getFamNum() {
            return famNum;
        }

        public void setFamNum(int famNum) {
            this.famNum = famNum;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }
    }
}
