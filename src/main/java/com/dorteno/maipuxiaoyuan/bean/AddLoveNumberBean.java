/*
 * Wraps the single contact record the server returns after a family number is stored, exposing its
 * slot number, record id, phone, name and sid through plain accessors. The wrapper holds one
 * ContactBean, which is null when the reply has no contact key, so callers check it before reading
 * any field.
 */
package com.dorteno.maipuxiaoyuan.bean;

/**
 * The family number just saved (equip/saveContact.action, under "contact").
 */
public class AddLoveNumberBean {

    private ContactBean contact;

    public ContactBean getContact() {
        return contact;
    }

    public void setContact(ContactBean contact) {
        this.contact = contact;
    }

    public static class ContactBean {

        /**
         * famNum is an int, so a reply without it reads as 0.
         */
        private int famNum;
        private int id;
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
