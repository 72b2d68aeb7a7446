/*
 * Copies the id and name out of a chat SDK group into a plain Serializable object that can travel
 * in an Intent extra.
 */
package com.dorteno.maipuxiaoyuan.bean;

import com.hyphenate.chat.EMGroup;

import java.io.Serializable;

/**
 * The class chat group, copied out of the chat SDK's group so that it can go back in an Intent
 * extra (the SDK group itself is not Serializable).
 */
public class ClassGroup implements Serializable {

    private String groupId;
    private String groupName;

    /**
     * Reads both values once, so later changes to the SDK group are not reflected here; a null
     * group throws a NullPointerException.
     */
    public ClassGroup(EMGroup group) {
        this.groupId = group.getGroupId();
        this.groupName = group.getGroupName();
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
