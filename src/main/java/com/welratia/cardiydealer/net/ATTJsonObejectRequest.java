/*
 * Builds a Volley request that sends an optional JSON object as its body and parses the reply body
 * into a JSONObject. Extra string parameters build up in mParams through the set and add methods,
 * and getParams reports them.
 */
package com.welratia.cardiydealer.net;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ATTJsonObejectRequest<T> extends JsonRequest<JSONObject> {
	private Map<String, String> mParams = null;
	public ATTJsonObejectRequest(int method, String url, JSONObject jsonRequest,
							  Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(method, url, (jsonRequest == null) ? null : jsonRequest.toString(), listener,
				errorListener);
	}

	public ATTJsonObejectRequest(String url, JSONObject jsonRequest,
							  Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		// With no JSON body the request is a GET; with one it is a POST.
		this(jsonRequest == null ? Method.GET : Method.POST, url, jsonRequest,
				listener, errorListener);
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(
			NetworkResponse response) {
		try {
			// Decodes the raw bytes with the charset named in the response headers, falling back
			// to Volley's default when none is given.
			String jsonString = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
			return Response.success(new JSONObject(jsonString),
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			// Both failure kinds become a ParseError, which Volley hands to the error listener
			// instead of the success listener.
			return Response.error(new ParseError(e));
		} catch (JSONException je) {
			return Response.error(new ParseError(je));
		}
	}
	@Override
	protected Map<String, String> getParams() {
		return mParams == null ? Collections.<String, String> emptyMap()
				: mParams;
	}
	public void setParams(Map<String, String> params){
		// Stores the caller's map itself, so later addParams calls write into that same map.
		mParams = params;
	}
	public void addParams(String key, String value){
		if(mParams == null){
			// The map is created on first use, so getParams returns an empty map until a parameter
			// is added.
			mParams = new HashMap<String, String>();
		}
		mParams.put(key, value);
	}
	public void addParams(Map<String , String> params){
		if(mParams == null){
			mParams = new HashMap<String, String>();
		}
		mParams.putAll(params);
	}
}
