/*
 * Hands the mobile number check to Utils.isMobileNO.
 */
package com.dorteno.maipuxiaoyuan.utils;

/**
 * 字符串校验
 */
public class StringUtils {
    /** 11位手机号 */
    public static boolean isMobileNO(String mobiles) {
        return Utils.isMobileNO(mobiles);
    }
}
