/*
 * Stand-in for the Hyphenate (EaseMob) chat SDK 3.x: chat.EMGroup. Not the library: a chat group
 * kept on the device (id, name, description).
 */
package com.hyphenate.chat;

public class EMGroup {
    private final String groupId;
    private final String groupName;
    private final String description;

    EMGroup(String groupId, String groupName, String description) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.description = description;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getDescription() {
        return description;
    }
}
