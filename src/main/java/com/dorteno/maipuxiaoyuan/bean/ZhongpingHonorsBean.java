/*
 * Groups a student's honour items by category: one list of every item, plus one list each for
 * moral, intel, physic, culture and labour. All six lists share the AllBean shape. The five
 * per-category classes extend AllBean without adding anything, so any item can be handled as an
 * AllBean whichever list it came from. Each item carries an id, a subtype name, points, a date as
 * text and an int category code.
 */
package com.dorteno.maipuxiaoyuan.bean;

import java.util.List;

/**
 * Honour items of a student grouped by category (all, and one list per category), under
 * "honors". An item's id fetches the full record (evalua/getQuota.action).
 */
public class ZhongpingHonorsBean {

    /**
     * Null until set; each of the six lists below is separate and may be null on its own.
     */
    private HonorsBean honors;

    public HonorsBean getHonors() {
        return honors;
    }

    public void setHonors(HonorsBean honors) {
        this.honors = honors;
    }

    public static class HonorsBean {

        /**
         * Nothing here keeps all in step with the five category lists, so their sizes need not add
         * up to its size.
         */
        private List<AllBean> all;
        private List<MoralBean> moral;
        private List<IntelBean> intel;
        private List<PhysicBean> physic;
        private List<CultureBean> culture;
        private List<LabourBean> labour;

        public List<AllBean> getAll() {
            return all;
        }

        public void setAll(List<AllBean> all) {
            this.all = all;
        }

        public List<MoralBean> getMoral() {
            return moral;
        }

        public void setMoral(List<MoralBean> moral) {
            this.moral = moral;
        }

        public List<IntelBean> getIntel() {
            return intel;
        }

        public void setIntel(List<IntelBean> intel) {
            this.intel = intel;
        }

        public List<PhysicBean> getPhysic() {
            return physic;
        }

        public void setPhysic(List<PhysicBean> physic) {
            this.physic = physic;
        }

        public List<CultureBean> getCulture() {
            return culture;
        }

        public void setCulture(List<CultureBean> culture) {
            this.culture = culture;
        }

        public List<LabourBean> getLabour() {
            return labour;
        }

        public void setLabour(List<LabourBean> labour) {
            this.labour = labour;
        }

        /** One honour item: its name, points, date and category code (1000 moral ... 5000 labour). */
        public static class AllBean {

            /**
             * An int that reads 0 when never set.
             */
            private int id;
            private String subTypeName;
            private int point;
            /**
             * The date stays text; nothing here parses it or orders items by it.
             */
            private String addDate;
            /**
             * An int, so an unset type reads 0, which lies outside the category codes. Reading
             * this code is how you tell which category an item in the all list belongs to.
             */
            private int type;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public String getAddDate() {
                return addDate;
            }

            public void setAddDate(String addDate) {
                this.addDate = addDate;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * Adds nothing to AllBean; the separate class only gives the moral list its own element
         * type.
         */
        public static class MoralBean extends AllBean {
        }

        public static class IntelBean extends AllBean {
        }

        public static class PhysicBean extends AllBean {
        }

        public static class CultureBean extends AllBean {
        }

        public static class LabourBean extends AllBean {
        }
    }
}
