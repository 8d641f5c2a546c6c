package com.teltavel.libu.common;

import com.android.volley.VolleyError;
import com.teltavel.libu.http.HttpListener;
import com.teltavel.libu.http.VolleyController;
import com.teltavel.libu.util.ToastUtils;

/**
 * An HttpListener whose callers handle only success; a failed or impossible request is toasted.
 */
public abstract class HttpCallback implements HttpListener<Object> {

    @Override
    public void onError(VolleyController httpController, VolleyError error) {
        ToastUtils.toast("网络请求失败");
    }

    @Override
    public void noNet(VolleyController httpController) {
        ToastUtils.toast("网络不可用");
    }
}
