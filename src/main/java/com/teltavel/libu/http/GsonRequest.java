/*
 * Volley request whose every response body becomes a BaseModel. The constructor fixes the timeout
 * and retry count. parseNetworkResponse reads the body as text, unzipping it when it is gzip, logs
 * it with the URL and parses it with JsonUtils; an IOException becomes a ParseError.
 * deliverResponse passes the model to the listener, and getParams supplies the form fields.
 */
package com.teltavel.libu.http;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.apkfuns.logutils.LogUtils;
import com.teltavel.libu.util.JsonUtils;
import com.teltavel.libu.model.BaseModel;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class GsonRequest extends Request<BaseModel> {

	private final Response.Listener mListener;
	private Map<String, String> mParams;

	public GsonRequest(int method, String url, Map<String, String> params, Response.Listener listener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		// Sets a timeout of 20 * 1000 = 20000 ms with 0 retries, so each request gets a single
		// attempt.
		setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 0, DefaultRetryPolicy
				.DEFAULT_BACKOFF_MULT));
		mParams = params;
		mListener = listener;
	}

	/**
	 * Joins two bytes big-endian, e.g. 0x1f and 0x8b give (0x1f << 8) | 0x8b = 0x1f8b. The & 0xff
	 * stops the sign-extended second byte from setting high bits.
	 */
	private int getShort(byte[] data) {
		return (data[0] << 8) | data[1] & 0xff;
	}

	// Reads the body as text, inflating it first when it starts with the gzip magic number
	private String getRealString(byte[] data) throws IOException {
		int magic = getShort(new byte[]{data[0], data[1]});
		boolean isGzip = magic == 0x1f8b;
		StringBuilder sb = new StringBuilder();
		InputStream stream = new ByteArrayInputStream(data);
		if (isGzip) {
			stream = new GZIPInputStream(stream);
		}
		// readLine drops line breaks, so a multi-line body is joined into one string. The reader
		// uses the platform default charset.
		BufferedReader streamReader = new BufferedReader(new
				InputStreamReader(stream), 1000);
		String line;
		while ((line = streamReader.readLine()) != null) {
			sb.append(line);
		}
		// Closing the outer stream also closes the GZIPInputStream when one was wrapped around it.
		stream.close();
		line = sb.toString();
		return line;
	}

	@Override
	protected Response<BaseModel> parseNetworkResponse(NetworkResponse response) {

		try {
			String json = getRealString(response.data);
			LogUtils.e(getUrl() + " : " + (!TextUtils.isEmpty(json) ? json : "return null."));
			// Volley's cache entry is built from the response headers.
			return Response.success(JsonUtils.parse(json, BaseModel.class),
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (IOException e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(BaseModel response) {
		// Hands the parsed model to the listener given in the constructor.
		mListener.onResponse(response);
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		// Mask the session token before logging the parameters
		Map<String, String> loggedParams = mParams == null ? null : new HashMap<>(mParams);
		if (loggedParams != null && loggedParams.containsKey("token")) {
			loggedParams.put("token", "***");
		}
		LogUtils.d(loggedParams);
		// The real token goes to the network; only the logged copy is masked.
		return mParams;
	}

}
