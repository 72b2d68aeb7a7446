/*
 * Stand-in for Umeng share 6.x (com.umeng.socialize.bean): SHARE_MEDIA. Not the library: the share
 * and sign-in platforms the app names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}
