/*
 * Builds one row of the address book list from public fields, with the two constructors telling
 * headers from contacts. obj is typed Object, so a reader must cast it to the bean that matches
 * type.
 */
package com.dorteno.maipuxiaoyuan.bean;

/**
 * One row of the address book: a section header (type 0, built with the two-argument
 * constructor) or a contact. Contacts are type 1 class group, 2 teacher, 3 parent, and obj holds
 * the bean the row was built from. first is the section letter; relaName the text shown in
 * brackets after the name (relation, or a teacher's courses).
 */
public class ContactModel {

    public String id;
    public String name;
    public String avatar;
    public int type;
    public String first;
    public String relaName;
    public String hxAccount;
    public Object obj;
    /**
     * Ticked in the pick mode of the address book.
     */
    public boolean select;

    /**
     * Header row: only name and first are set, so type stays 0, select false, and id, avatar,
     * relaName, hxAccount and obj stay null.
     */
    public ContactModel(String name, String first) {
        this.name = name;
        this.first = first;
    }

    public ContactModel(String id, String name, String avatar, int type, String first,
                        String relaName, String hxAccount, Object obj) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.type = type;
        this.first = first;
        this.relaName = relaName;
        this.hxAccount = hxAccount;
        this.obj = obj;
    }
}
