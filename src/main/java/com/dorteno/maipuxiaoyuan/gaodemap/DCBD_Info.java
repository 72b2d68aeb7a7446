/*
 * Keeps account fields and app settings in the private SharedPreferences file "dcbdInformation"
 * and exposes them as static getters and setters. All accessors share one SharedPreferences and
 * one Editor, which are set only in the constructor. The constructor must therefore run once with
 * a Context before any static call; otherwise the call throws a NullPointerException. Each getter
 * returns a fixed default when its key is absent, and each setter writes a single key and commits
 * it at once.
 */
package com.dorteno.maipuxiaoyuan.gaodemap;

import android.content.Context;
import android.content.SharedPreferences;

public class DCBD_Info {
	private static String userId;
	private static String loginName;
	private static String loginPassword;
	private static String userAvatar;
	private static boolean isCheckGPS;
	private static boolean isfirstusetheapp;
	private static String userSex;
	private static String refreshStateOfRoadsInterval;
	private static String refreshOnlineUserInterval;
	private static String fullName;
	private static String ttsrole;
	private static String navimode;
	
	private static String speakspeed;
	
	/**
	 * Shared by every accessor. Each new DCBD_Info replaces this and the editor, but both still
	 * point at the same named file.
	 */
	private static SharedPreferences dcbdInformation;
	private static SharedPreferences.Editor editor;
	
	public DCBD_Info(Context context) {
		dcbdInformation = context.getSharedPreferences("dcbdInformation", Context.MODE_PRIVATE);
		editor = dcbdInformation.edit();
	}
	/**
	 * The speed, navigation mode, TTS role, nickname and sex settings fall back to fixed strings
	 * when unset; for example, getTtsrole returns "xiaoyan" on a fresh install.
	 */
	public static String getSpeakspeed() {
		return dcbdInformation.getString("speakspeed", "正常语速");
	}
	public static void setSpeakspeed(String speakspeed) {
		// commit writes synchronously and blocks the calling thread until the write finishes.
		editor.putString("speakspeed", speakspeed).commit();
	}
	public static String getNavimode() {
		return dcbdInformation.getString("navimode", "简洁播报");
	}
	public static void setNavimode(String navimode) {
		editor.putString("navimode", navimode).commit();
	}
	public static String getTtsrole() {
		return dcbdInformation.getString("ttsrole", "xiaoyan");
	}
	public static void setTtsrole(String ttsrole) {
		editor.putString("ttsrole", ttsrole).commit();
	}
	public static String getFullName() {
		return dcbdInformation.getString("fullName", "请添加昵称");
	}
	public static void setFullName(String fullName) {
		editor.putString("fullName", fullName).commit();
	}
	/**
	 * Both refresh intervals are stored as strings with a default of "3", so callers must parse
	 * them into numbers themselves.
	 */
	public static String getRefreshOnlineUserInterval() {
		return dcbdInformation.getString("refreshOnlineUserInterval", "3");
	}
	public static void setRefreshOnlineUserInterval(String refreshOnlineUserInterval) {
		editor.putString("refreshOnlineUserInterval", refreshOnlineUserInterval).commit();
	}
	public static String getRefreshStateOfRoadsInterval() {
		return dcbdInformation.getString("refreshStateOfRoadsInterval", "3");
	}
	public static void setRefreshStateOfRoadsInterval(String refreshStateOfRoadsInterval) {
		editor.putString("refreshStateOfRoadsInterval", refreshStateOfRoadsInterval).commit();
	}
	public static String getUserSex() {
		return dcbdInformation.getString("userSex", "请选择性别");
	}
	public static void setUserSex(String userSex) {
		editor.putString("userSex", userSex).commit();
	}
	/**
	 * The GPS check and first-use flags both default to true until they are explicitly set to
	 * false.
	 */
	public static boolean isCheckGPS() {
		return dcbdInformation.getBoolean("isCheckGPS", true);
	}
	public static void setCheckGPS(boolean isCheckGPS) {
		editor.putBoolean("isCheckGPS", isCheckGPS).commit();
	}
	/**
	 * The stored key is "isfirstusetheapp", which is spelled differently from the method name; any
	 * direct read of the preference must use that key.
	 */
	public static boolean isIsfirstusethapp() {
		return dcbdInformation.getBoolean("isfirstusetheapp", true);
	}
	public static void setIsfirstusethapp(boolean isfirstusetheapp) {
		editor.putBoolean("isfirstusetheapp", isfirstusetheapp).commit();
	}
	/**
	 * Account fields default to an empty string rather than null when unset.
	 */
	public static String getUserId() {
		return dcbdInformation.getString("userId", "");
	}
	public static void setUserId(String userId) {
		editor.putString("userId", userId).commit();
	}
	public static String getLoginName() {
		return dcbdInformation.getString("loginName", "");
	}
	public static void setLoginName(String loginName) {
		editor.putString("loginName", loginName).commit();
	}
	public static String getLoginPassword() {
		return dcbdInformation.getString("loginPassword", "");
	}
	public static void setLoginPassword(String loginPassword) {
		editor.putString("loginPassword", loginPassword).commit();
	}
	public static String getUserAvatar() {
		return dcbdInformation.getString("userAvatar", "");
	}
	public static void setUserAvatar(String userAvatar) {
		editor.putString("userAvatar", userAvatar).commit();
	}
	
}
