/*
 * A value for one feature tile: an id, a display name and an icon resource. It is Serializable, so
 * it can be put into Intents or Bundles.
 */
package com.dorteno.maipuxiaoyuan.homemore;

import java.io.Serializable;

/**
 * 首页功能格子的一项：编号、名称 (首页和"更多"按名称打开功能) 和图标
 */
public class ChannelItem implements Serializable {
    private int id;
    private String name;
    /**
     * A drawable resource id, which DragAdapter passes to setImageResource.
     */
    private int icon;

    public ChannelItem(int id, String name, int icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
