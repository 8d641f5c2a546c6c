/*
 * Runs one POST call. The constructor copies the caller's params into its own map. execute calls
 * noNet and stops when the device is offline. Otherwise it adds the stored user's token and
 * user_id and queues a GsonRequest under the given tag. Volley then calls onResponse or
 * onErrorResponse on this object, and both forward to the listener when there is one.
 */
package com.teltavel.libu.http;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.apkfuns.logutils.LogUtils;
import com.teltavel.libu.App;
import com.teltavel.libu.api.LocalCache;
import com.teltavel.libu.common.util.MapUtil;
import com.teltavel.libu.common.util.NetUtil;
import com.teltavel.libu.model.BaseModel;
import com.teltavel.libu.model.User;

import java.util.HashMap;
import java.util.Map;

public class VolleyController implements Response.ErrorListener, Response.Listener<BaseModel> {

	private String url;
	private GsonRequest gsonRequest;
	private HttpListener listener;
	private String tag;
	private Map<String, String> params = new HashMap<>();

	public VolleyController(String tag, String url, Map<String, String> params, HttpListener listener) {
		this.tag = tag;
		this.url = url;
		this.listener = listener;
		// The map is copied, so the token and user_id added in execute never reach the caller's
		// map.
		if (!MapUtil.isEmpty(params)) this.params.putAll(params);
	}

	public void execute() {
		if (!NetUtil.isAvailable(App.context)) {
			if (listener != null)
				listener.noNet(this);
			return;
		}

		// With no stored user, the request goes out without token or user_id.
		User user = LocalCache.loadUser();
		if (user != null) {
			params.put("token", user.getToken());
			params.put("user_id", String.valueOf(user.getId()));
		}

		gsonRequest = new GsonRequest(getMethod(), url, params, this, this);
		RequestManager.getInstance().addToRequestQueue(gsonRequest, tag);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (listener != null) {
			LogUtils.e(url + " ---> onErrorResponse.");
			listener.onError(this, error);
		}
	}

	@Override
	public void onResponse(BaseModel response) {
		if (listener != null)
			listener.onSuccess(this, response);
	}

	/**
	 * Every call made through this class is a POST.
	 */
	public int getMethod() {
		return Request.Method.POST;
	}
}
