/*
 * Stand-in for the Hyphenate (EaseMob) chat SDK 3.x: chat.EMGroupManager. Not the library: the chat
 * server cannot be had, so the groups are those kept on the device in memory (none to begin with);
 * loadAllGroups has nothing further to load.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMGroupManager {
    private final List<EMGroup> groups = new ArrayList<>();

    EMGroupManager() {
    }

    public void loadAllGroups() {
    }

    /** A copy of the groups known on this device; empty, never null. */
    public List<EMGroup> getAllGroups() {
        return new ArrayList<>(groups);
    }
}
