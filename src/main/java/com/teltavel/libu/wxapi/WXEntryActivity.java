/*
 * Handles messages delivered through the WeChat handler activity. A request message relaunches
 * this app through its own launch intent. A shown message whose content is an app-extension object
 * displays that object's extInfo in a short toast.
 */
package com.teltavel.libu.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {
  @Override
  public void onGetMessageFromWXReq(WXMediaMessage msg) {
    // A null message is ignored and the app is not relaunched.
    if (msg != null) {
      Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
      startActivity(iLaunchMyself);
    }
  }

  @Override
  public void onShowMessageFromWXReq(WXMediaMessage msg) {
    // Other media types, or a message with no media object, show nothing.
    if (msg != null && msg.mediaObject != null
        && (msg.mediaObject instanceof WXAppExtendObject)) {
      WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
      Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
    }
  }
}
