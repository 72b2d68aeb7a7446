/*
 * Stand-in for Umeng share 6.x (com.umeng.socialize): ShareAction. Not the library: open() shows
 * the display list as a simple dialog of the platform names; choosing one only closes it (no share
 * happens here, nothing goes to the network).
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private Object media;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < names.length; i++) {
            switch (displayList[i]) {
                case QQ: names[i] = "QQ"; break;
                case QZONE: names[i] = "QQ空间"; break;
                case WEIXIN: names[i] = "微信"; break;
                default: names[i] = "微信朋友圈"; break;
            }
        }
        // choosing a platform only closes the dialog
        new AlertDialog.Builder(activity).setItems(names, (dialog, which) -> { }).setNegativeButton("取消", null).show();
    }
}
