/*
 * Holds one response whose DataBean pairs five scores (moral, intel, physic, culture and labour)
 * with a matching Max value for each. All ten are floats behind plain getters and setters. Nothing
 * in this class relates a score to its maximum.
 */
package com.dorteno.maipuxiaoyuan.bean;

public class SpiderDataBean extends BaseNewBean {

    /**
     * code : 0
     * message : success
     * timeStamp : 1578020601193
     * data : {"moral":3,"intel":4,"physic":5,"culture":6,"labour":7,"moralMax":8,"intelMax":9,"physicMax":10,"cultureMax":11,"labourMax":12}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * moral : 3
         * intel : 4
         * physic : 5
         * culture : 6
         * labour : 7
         * moralMax : 8
         * intelMax : 9
         * physicMax : 10
         * cultureMax : 11
         * labourMax : 12
         */

        private float moral;
        private float intel;
        private float physic;
        private float culture;
        private float labour;
        /**
         * No check keeps a score at or below its Max, or keeps a Max above 0. Dividing moral 3 by
         * moralMax 8 gives 0.375, while a Max of 0 makes float division yield Infinity or NaN
         * instead of throwing.
         */
        private float moralMax;
        private float intelMax;
        private float physicMax;
        private float cultureMax;
        private float labourMax;

        /**
         * Returns the stored float unchanged; an unset score reads 0.0.
         */
        public float getMoral() {
            return moral;
        }

        public void setMoral(float moral) {
            this.moral = moral;
        }

        public float getIntel() {
            return intel;
        }

        public void setIntel(float intel) {
            this.intel = intel;
        }

        public float getPhysic() {
            return physic;
        }

        public void setPhysic(float physic) {
            this.physic = physic;
        }

        public float getCulture() {
            return culture;
        }

        public void setCulture(float culture) {
            this.culture = culture;
        }

        public float getLabour() {
            return labour;
        }

        public void setLabour(float labour) {
            this.labour = labour;
        }

        /**
         * Each Max accessor mirrors its score accessor, so the two values of a pair must be set
         * separately to stay consistent.
         */
        public float getMoralMax() {
            return moralMax;
        }

        public void setMoralMax(float moralMax) {
            this.moralMax = moralMax;
        }

        public float getIntelMax() {
            return intelMax;
        }

        public void setIntelMax(float intelMax) {
            this.intelMax = intelMax;
        }

        public float getPhysicMax() {
            return physicMax;
        }

        public void setPhysicMax(float physicMax) {
            this.physicMax = physicMax;
        }

        public float getCultureMax() {
            return cultureMax;
        }

        public void setCultureMax(float cultureMax) {
            this.cultureMax = cultureMax;
        }

        public float getLabourMax() {
            return labourMax;
        }

        public void setLabourMax(float labourMax) {
            this.labourMax = labourMax;
        }
    }
}
