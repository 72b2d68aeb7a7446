/*
 * Holds the categories a score can be added under as a two-level tree: the types list first, then
 * each type's array of sub-items. A caller picks a category from types and then a sub-item from
 * its array. subType, like type, is kept as a String, so codes pass through exactly as sent.
 */
package com.dorteno.maipuxiaoyuan.bean;

import java.util.List;

/**
 * Evaluation categories of a student (evalua/getQuotaTypes.action), read by Gson through the
 * public field types.
 */
public class AddScoreActivityBean {

    /**
     * This field is public, with no accessor, so callers read and replace the list directly. It is
     * null if the reply lacks it.
     */
    public List<TypesBean> types;

    /**
     * One category: its label, its id and its sub-items.
     */
    public static class TypesBean {

        private String tagName;
        private String type;
        private List<ArrayBean> array;

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<ArrayBean> getArray() {
            return array;
        }

        public void setArray(List<ArrayBean> array) {
            this.array = array;
        }

        public static class ArrayBean {

            private String subTypeName;
            private String subType;

            public String getSubTypeName() {
                return subTypeName;
            }

            public void setSubTypeName(String subTypeName) {
                this.subTypeName = subTypeName;
            }

            public String getSubType() {
                return subType;
            }

            public void setSubType(String subType) {
                this.subType = subType;
            }
        }
    }
}
