package com.teltavel.libu.http;

import com.android.volley.VolleyError;

/**
 * Callbacks for a VolleyController. noNet is called instead of sending when the device is offline.
 */
public interface HttpListener<T> {
	void onSuccess(VolleyController httpController, T response);

	void onError(VolleyController httpController, VolleyError error);

	void noNet(VolleyController httpController);
}
