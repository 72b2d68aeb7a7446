/*
 * Stand-in for the AMap 3D map SDK (com.autonavi.amap.mapcore; an older line than the 6.x jars,
 * which lack this class): Md5Utility. Not the library: the MD5 of the text's UTF-8 bytes as
 * lower-case hex, two digits per byte ("123456" -> e10adc3949ba59abbe56e057f20f883e); the app
 * hashes passwords with it.
 */
package com.autonavi.amap.mapcore;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utility {
    public static String getStringMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(32);
            for (byte b : digest) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
