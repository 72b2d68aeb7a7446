/*
 * Stand-in for banner 1.4.10 (com.youth.banner): listener.OnBannerListener. Not the library: called
 * by the stand-in Banner when a page is clicked.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
