/*
 * Maps the fence event list as public fields only: ordinates wraps array, and each ArrayBean is
 * one event read by direct field access.
 */
package com.dorteno.maipuxiaoyuan.bean;

import java.util.List;

/**
 * 高德 电子围栏进出记录. Public fields are read directly, without getters.
 */
public class GaodeMonitoredRecordBean {

    public OrdinatesBean ordinates;

    public static class OrdinatesBean {

        public List<ArrayBean> array;

        /**
         * One fence event: the fence title, type "0" leaving or "1" entering (a numeric string),
         * and the time as display text.
         */
        public static class ArrayBean {

            public String title;
            /**
             * A string, so compare it as "1".equals(type) rather than as a number.
             */
            public String type;
            public String time;
        }
    }
}
