/*
 * Volley request that turns a response body into an object of a given class. Volley calls
 * parseNetworkResponse on its worker thread, which decodes the bytes with the charset from the
 * headers, parses them with Gson and attaches cache data taken from the headers. deliverResponse
 * then hands the object to the listener. A bad charset or bad JSON becomes a ParseError, which
 * Volley passes to the error listener instead.
 */
package com.calderio.module.utils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Volley request whose response body is parsed by Gson into the given class; headers and params
 * fall back to Volley's own when passed null.
 */
public class GsonRequest<T> extends Request<T> {

	/**
	 * One Gson per request, built with defaults, so Expose annotations on the target class have no
	 * effect here.
	 */
	private final Gson mGson = new Gson();
	private final Class<T> mClass;
	private final Map<String, String> mHeaders;
	private final Map<String, String> mParams;
	private final Response.Listener<T> mListener;
	/**
	 * Starts at NORMAL; a new priority should be set before the request is queued, since the queue
	 * orders requests as they enter.
	 */
	private Priority mPriority = Priority.NORMAL;

	public GsonRequest(int method, String url, Class<T> clazz, Map<String, String> headers,
			Map<String, String> params, Response.Listener<T> listener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		mClass = clazz;
		mHeaders = headers;
		mParams = params;
		mListener = listener;
	}

	public void setPriority(Priority priority) {
		mPriority = priority;
	}

	@Override
	public Priority getPriority() {
		return mPriority;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		return mHeaders != null ? mHeaders : super.getHeaders();
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return mParams != null ? mParams : super.getParams();
	}

	@Override
	protected void deliverResponse(T response) {
		mListener.onResponse(response);
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		try {
			// Decodes with the charset named in the Content-Type header, or Volley's default when
			// the header names none.
			String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
			// Gson returns null for an empty body, and that null then reaches the listener as the
			// response.
			return Response.success(mGson.fromJson(json, mClass), HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			// Raised when the header names a charset the runtime does not support.
			return Response.error(new ParseError(e));
		} catch (JsonSyntaxException e) {
			// Malformed JSON, or a value that does not fit mClass, lands here.
			return Response.error(new ParseError(e));
		}
	}
}
