/*
 * Stand-in for Umeng analytics (com.umeng.analytics, 2018-era API): MobclickAgent. Not the library:
 * the usage-report service cannot be had here, so nothing is recorded or sent.
 */
package com.umeng.analytics;

public class MobclickAgent {
    public static void onPageEnd(String pageName) {
    }
}
