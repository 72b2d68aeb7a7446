/*
 * Wraps a single honour record fetched by id. Its fields and accessors match the entries of the
 * honours list bean, but it is declared as its own nested type. The two entry types share no
 * common base, so code written for one does not accept the other, and a new field must be added to
 * both by hand.
 */
package com.dorteno.maipuxiaoyuan.bean;

import java.io.Serializable;

/**
 * One honour record by id (evalua/getQuota.action, under "honor").
 */
public class AddScoreActivityMessageBean1 {

    /**
     * This is null when the reply carries no honor key, so callers check it before reading any
     * field.
     */
    private HonorBean honor;

    public HonorBean getHonor() {
        return honor;
    }

    public void setHonor(HonorBean honor) {
        this.honor = honor;
    }

    /**
     * One honour record. Serializable, because the detail screen receives it as an Intent extra.
     * pic holds "|"-separated relative paths; type is the category (1000 moral, 2000 intel,
     * 3000 physic, 4000 culture, other labour).
     */
    public static class HonorBean implements Serializable {

        private int id;
        private String remark;
        private String avatar;
        /**
         * pic joins every picture path with "|", so "x/1.png|x/2.png" yields two paths. Each path
         * is relative and needs a base before it can be loaded.
         */
        private String pic;
        private String tag;
        private String studentName;
        private String addDate;
        /**
         * addDate and addDateTime arrive as strings and are stored unparsed; any formatting is
         * done by the caller.
         */
        private String addDateTime;
        private String subTypeName;
        /**
         * point and type default to 0 when absent. A type of 0 matches none of 1000 to 4000 and so
         * counts as labour.
         */
        private int point;
        private int type;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public String getAddDate() {
            return addDate;
        }

        public void setAddDate(String addDate) {
            this.addDate = addDate;
        }

        public String getAddDateTime() {
            return addDateTime;
        }

        public void setAddDateTime(String addDateTime) {
            this.addDateTime = addDateTime;
        }

        public String getSubTypeName() {
            return subTypeName;
        }

        public void setSubTypeName(String subTypeName) {
            this.subTypeName = subTypeName;
        }

        public int getPoint() {
            return point;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
