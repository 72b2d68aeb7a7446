/*
 * Base RxJava observer for responses extending BaseNewBean that maps network failures to an
 * optional toast plus one of two IConnectState callbacks. The only state is the context. The
 * no-argument constructor leaves it null, which skips every toast. Every other callback is empty,
 * so subclasses override only what they need.
 */
package com.dorteno.maipuxiaoyuan.http.retrofit_request;

import android.content.Context;

import com.dorteno.maipuxiaoyuan.bean.BaseNewBean;
import com.dorteno.maipuxiaoyuan.interfaces.IConnectState;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class MyObserver<T extends BaseNewBean> implements Observer<T>, IConnectState {

    private Context mContext;

    public MyObserver() {
    }

    public MyObserver(Context context) {
        this.mContext = context;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {

    }

    /**
     * When offline with no DNS, an UnknownHostException reaches onConnectError, not onLoadError. A
     * socket timeout and any other throwable reach onLoadError instead.
     */
    @Override
    public void onError(Throwable e) {

        if (e instanceof ConnectException || e instanceof UnknownHostException) {//连接异常
            if (mContext != null) {
                ToastUtil.showToast(mContext, "加载失败，请检查网络是否正常！");
            }
            onConnectError();
        } else if (e instanceof SocketTimeoutException) {//连接超时
            if (mContext != null) {
                ToastUtil.showToast(mContext, "连接超时，请检查网络是否正常！");
            }
            onLoadError();
        } else {
            onLoadError();
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onConnectError() {

    }

    @Override
    public void onLoadError() {

    }
}
