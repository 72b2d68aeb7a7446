/*
 * Callback that a screen implements to reload its data on retry.
 */
package com.dorteno.maipuxiaoyuan.interfaces;

/**
 * 功能:重新加载数据，当点击错误状态界面
 */

public interface IInitData {
    void onReloadData();
}
