/*
 * Stand-in for ShareSDK's WeChat utilities (not served): the screen WeChat opens with a message.
 * WeChat itself is not rebuilt; an intent may carry a message as the extras "wx_ext_info"
 * (an app message's text) and "wx_show" (show it rather than open the app).
 */
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("wx_ext_info")) {
            WXAppExtendObject payload = new WXAppExtendObject();
            payload.extInfo = getIntent().getStringExtra("wx_ext_info");
            WXMediaMessage message = new WXMediaMessage();
            message.mediaObject = payload;
            if (getIntent().getBooleanExtra("wx_show", false)) {
                onShowMessageFromWXReq(message);
            } else {
                onGetMessageFromWXReq(message);
            }
        }
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
