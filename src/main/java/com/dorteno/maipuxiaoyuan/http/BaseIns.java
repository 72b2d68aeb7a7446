/*
 * Holds the instruction codes as public static String constants, one per device setting, each
 * labelled by its trailing comment. Most codes share the "T65-" prefix and differ only in the
 * number after the hyphen.
 */
package com.dorteno.maipuxiaoyuan.http;

public class BaseIns {
    /**
     * Nothing is stored per instance, since all the fields are static.
     */
    public BaseIns() {
    }
    /**
     * The T65 suffixes are not listed in numeric order, so check the whole list before adding a
     * new number.
     */
    public static String INS_CARD_NOONE_TURN_REMOTE = "T65-27"; //无人打入远程监听
    public static String INS_CARD_OPEN_REMOTE_lISTEN = "T65-24"; //开机远程监听
    public static String INS_CARD_NO_SHUTDOWN = "T65-25";    //关机提醒
    public static String INS_CARD_CALL_TIME = "T65-26" ;//通话时长设置
    /**
     * "T40" has no hyphen suffix, unlike the T65 group.
     */
    public static String INS_ELECTRONIC_FENCE = "T40";//电子围栏
    public static String INS_REMOTE_DORMACY = "T65-14"; //远程休眠
    public static String INS_REMOTE_AWAKEN = "T65-15";//远程唤醒
    public static String INS_REMOTE_LISTENING = "T65-40";//远程监听
    public static String INS_CARD_NO_STRANGE = "T65-17"; //陌生来电限制
    public static String INS_CARD_SOS = "T65-2"; //SOS设置
    public static String INS_CARD_QUIET_MODE = "T65-41"; //安静模式
    public static String INS_CARD_CHANGE_NOTICE = "T65-20";//换卡提醒
    public static String INS_CARD_AUTO_LOCK = "T65-42";//自动锁定

    public static  String INS_CARD_MANUAL_LOCKEY ="T65-43";   //手动解锁

    public static String INS_CARD_TELEPHONE_BOOK = "T65-3";//电话本设置
    public static String INS_CARD_HANDS_FREE ="T65-32";//免提设置
    public static String INS_CARD_ALARM_SET = "T65-39";//闹钟设置
    public static String INS_CARD_LOW_POWER_NOTICE = "T65-28";//低电量提醒设置(上报)
    public static String INS_POWER_SAVE = "T65-31";//省电模式设置
    /**
     * This is the only code with a word suffix after the hyphen instead of a number.
     */
    public static String INS_KEY_CALL = "Tkey-call";//一键联系设置
}
