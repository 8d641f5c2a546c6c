package com.teltavel.libu.ui;

/**
 * What the login fragment asks of its host: QQ login on accept, WeChat login on reject.
 */
public interface ResultCallback {
    void onAccept();

    void onReject();
}
