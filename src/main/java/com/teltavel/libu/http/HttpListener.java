package com.teltavel.libu.http;

import com.android.volley.VolleyError;

/**
 * Callbacks for a VolleyController. noNet is called instead of sending when the device is offline.
 * BaseModel here is a type variable.
 */
public interface HttpListener<BaseModel> {
	void onSuccess(VolleyController httpController, BaseModel response);

	void onError(VolleyController httpController, VolleyError error);

	void noNet(VolleyController httpController);
}
