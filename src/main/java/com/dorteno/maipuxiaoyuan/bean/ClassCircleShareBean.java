/*
 * Models the share list of the parents circle as Gson maps it: the outer object exposes one public
 * list, and each Iteme keeps the server values as sent, mostly as text. Nothing here parses pic,
 * type, agrees or state, so splitting the paths, comparing type codes and converting the like
 * count are left to the code that reads them.
 */
package com.dorteno.maipuxiaoyuan.bean;

import java.util.List;

/**
 * Shares of the parents circle (share/query.action), read through the public field shares (Gson).
 */
public class ClassCircleShareBean {

    /**
     * Public and read without a getter; Gson leaves it null when the answer has no shares key, so
     * check it before iterating.
     */
    public List<Iteme> shares;

    /**
     * One share. pic holds "|"-separated relative paths; type is "1000".."4000" (the category);
     * agrees is the like count as text; state "0" not liked yet, "1" liked.
     */
    public static class Iteme {

        /**
         * The only numeric field; the rest are strings even where they hold numbers, such as
         * agrees.
         */
        private int id;
        private String addDateTime;
        private String addDate;
        private String avatar;
        private String sname;
        private String remark;
        /**
         * Kept as one string, e.g. "a.jpg|b.jpg" yields two paths once split; String.split takes a
         * regex, so the bar must be escaped as "\\|", and each relative path needs a base address
         * before loading.
         */
        private String pic;
        private String point;
        private String subTypeName;
        private String tag;
        private String type;
        /**
         * Held as text, so any arithmetic on the like count needs a parse first, e.g. "12" parsed
         * to 12 before adding one.
         */
        private String agrees;
        private String state;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAddDateTime() {
            return addDateTime;
        }

        public void setAddDateTime(String addDateTime) {
            this.addDateTime = addDateTime;
        }

        public String getAddDate() {
            return addDate;
        }

        public void setAddDate(String addDate) {
            this.addDate = addDate;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getSname() {
            return sname;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public String getSubTypeName() {
            return subTypeName;
        }

        public void setSubTypeName(String subTypeName) {
            this.subTypeName = subTypeName;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAgrees() {
            return agrees;
        }

        public void setAgrees(String agrees) {
            this.agrees = agrees;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
