/*
 * Process-wide holder for a single Volley RequestQueue. init must get a non-null context before
 * getInstance is used, because getInstance otherwise returns null. Each request gets a tag so that
 * cancelPendingRequests can cancel every queued request with that tag at once.
 */
package com.teltavel.libu.http;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class RequestManager {

	private static final String TAG = RequestManager.class.getSimpleName();

	private RequestQueue mRequestQueue;

	private static RequestManager mInstance;

	private RequestManager(Context context) {
		mRequestQueue = Volley.newRequestQueue(context);
	}

	public RequestQueue getRequestQueue() {
		return mRequestQueue;
	}

	/**
	 * 添加请求队列
	 *
	 * @param request 请求
	 * @param tag     TAG(方便于取消请求)
	 */
	public <T> void addToRequestQueue(Request<T> request, String tag) {
		// A null or empty tag falls back to "RequestManager".
		request.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
		getRequestQueue().add(request);
	}

	/**
	 * 取消请求
	 */
	public void cancelPendingRequests(Object tag) {
		if (mRequestQueue != null) {
			mRequestQueue.cancelAll(tag);
		}
	}

	public static void init(Context context) {
		if (context != null && mInstance == null) {
			synchronized (RequestManager.class) {
				if (mInstance == null) {
					mInstance = new RequestManager(context);
				}
			}
		}
	}

	public static RequestManager getInstance() {
		return mInstance;
	}

}
