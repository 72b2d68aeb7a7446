/*
 * Holds fence entries in a public list, using public fields and no accessors.
 */
package com.dorteno.maipuxiaoyuan.bean;

import java.io.Serializable;
import java.util.List;

public class GaodeGetAreaSettingBean implements Serializable {


    public List<FencesBean> fences ;

    /**
     * Non-static inner class, so each instance needs an enclosing GaodeGetAreaSettingBean, and
     * serializing it also writes that outer object.
     */
    public class FencesBean implements Serializable {

        /**
         * id : 30
         * sid : 6
         * radius : 100
         * name : 学校
         * notice : 1
         */

        public int id;
        public int sid;
        public int radius;
        public String point;
        public String name;
        public int notice;

    }
}
