/*
 * Stand-in for the QQ open SDK (com.tencent.tauth, pre-3.5, no onWarning): IUiListener. Not the
 * library: the callbacks of a QQ sign-in or user-info call.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
