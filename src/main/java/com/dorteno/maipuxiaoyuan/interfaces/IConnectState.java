package com.dorteno.maipuxiaoyuan.interfaces;

/**
 * 功能:错误网络状态
 */

public interface IConnectState {

    //链接错误
    void onConnectError();

    //服务器返回错误
    void onLoadError();

}
