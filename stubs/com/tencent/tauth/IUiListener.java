/*
 * Stand-in for the QQ SDK (not served): told how a QQ request ended.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
