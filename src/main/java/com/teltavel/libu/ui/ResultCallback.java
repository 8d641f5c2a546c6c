package com.teltavel.libu.ui;

/**
 * What the login fragment asks of its host: its QQ login and its WeChat login.
 */
public interface ResultCallback {
    void onQqLogin();

    void onWechatLogin();
}
