/*
 * Holds one student location entry in public fields, with no accessors.
 */
package com.dorteno.maipuxiaoyuan.bean;

/**
 * 获取宝贝位置表
 */

public class GaodeMapGetLocationBean {

    /**
     * student : {"sid":20,"loc":"东经12454241864適俄罗斯995745","userName":"宝贝","imei":"123456789012348","type":1}
     */

    public StudentBean student;

    /**
     * Non-static inner class: creating one requires an enclosing GaodeMapGetLocationBean instance.
     */
    public class StudentBean {
        /**
         * sid : 20
         * loc : 东经12454241864適俄罗斯995745
         * userName : 宝贝
         * imei : 123456789012348
         * type : 1
         */

        public String avatar;
        public int sid;
        public String loc;
        public String userName;
        public String imei;
        public int type;

    }
}
