/*
 * Stand-in for the app's copy of EaseUI (com.hyphenate.easeui.utils): FilterUtils. Not the library:
 * keeps only the Chinese (Han/CJK) characters of the text.
 */
package com.hyphenate.easeui.utils;

public class FilterUtils {
    public static String filterChinese(String text) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (Character.UnicodeScript.of(cp) == Character.UnicodeScript.HAN) out.appendCodePoint(cp);
            i += Character.charCount(cp);
        }
        return out.toString();
    }
}
