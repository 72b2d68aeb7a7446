/*
 * Holds the parent-friend list, each FriendsBean carrying numeric ids, display names, an avatar
 * and a remark; the list is null until set.
 */
package com.dorteno.maipuxiaoyuan.bean;

import java.util.List;

/**
 * Parent friends (friend/getParfriends.action, cached in allsPatriarch.txt), under "friends".
 */
public class ParentFriendBean {

    private List<FriendsBean> friends;

    public List<FriendsBean> getFriends() {
        return friends;
    }

    public void setFriends(List<FriendsBean> friends) {
        this.friends = friends;
    }

    public static class FriendsBean {

        /**
         * id, uid and sid are ints defaulting to 0; SortModel keeps sid as a String, so moving a
         * friend into it needs String.valueOf(sid), e.g. 15 becomes "15".
         */
        private int id;
        private int uid;
        private int sid;
        /**
         * friendName and userName are separate values; SortModel has name and userName, so
         * friendName is the one without a same-named counterpart there.
         */
        private String friendName;
        private String userName;
        private String avatar;
        /**
         * Free text; null when never set.
         */
        private String remark;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public String getFriendName() {
            return friendName;
        }

        public void setFriendName(String friendName) {
            this.friendName = friendName;
        }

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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
