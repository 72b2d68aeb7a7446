/*
 * Turns each Han character into the capital initial of its pinyin and leaves other characters as
 * they are. It does this by comparing the character under the Chinese Collator with the first
 * character of each initial. One shared instance holds the Collator.
 */
package com.dorteno.maipuxiaoyuan.utils;

import java.text.Collator;
import java.util.Locale;

/**
 * 汉字转拼音首字母 (通讯录字母栏用)
 * 按中文排序规则 (拼音序) 与每个声母的第一个字比较得出首字母，适用于常用字 (GB2312 一级汉字)；
 * 非汉字原样保留。
 */
public class TextPinyinUtil {
    /** 各首字母拼音序上的第一个字，与 LETTERS 一一对应 */
    private static final String FIRST_CHARS = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    private static TextPinyinUtil instance;
    private final Collator collator = Collator.getInstance(Locale.CHINA);

    /**
     * Creates the single instance lazily; synchronized so that two threads cannot each create one.
     */
    public static synchronized TextPinyinUtil getInstance() {
        if (instance == null) {
            instance = new TextPinyinUtil();
        }
        return instance;
    }

    /**
     * 每个字的拼音首字母 (大写)，如 "张小明" 为 "ZXM"
     */
    public String getPinyin(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            sb.append(firstLetter(c));
        }
        return sb.toString();
    }

    private char firstLetter(char c) {
        if (Character.UnicodeScript.of(c) != Character.UnicodeScript.HAN) {
            return c;
        }
        String s = String.valueOf(c);
        // Scans the boundaries from the last one down, and the first boundary the character sorts
        // at or after gives its letter. For example 张 sorts after 匝 and so gives Z. A Han
        // character that sorts before 啊 falls through and is returned unchanged.
        for (int i = FIRST_CHARS.length() - 1; i >= 0; i--) {
            if (collator.compare(s, String.valueOf(FIRST_CHARS.charAt(i))) >= 0) {
                return LETTERS.charAt(i);
            }
        }
        return c;
    }
}
