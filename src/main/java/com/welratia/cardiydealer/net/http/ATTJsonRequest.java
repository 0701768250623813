/*
 * Builds a Volley request that sends either a JSON string body or form parameters, and turns the
 * reply into a JSONObject or, through Gson, an instance of the given class. The constructor fixes
 * the target class and a retry policy. parseNetworkResponse stores any Set-Cookie header in the
 * app preferences, and getHeaders reads it back, so each later request carries the last cookie the
 * server set. A body string set by the POST-with-JSON constructor takes priority in getBody and
 * getBodyContentType; otherwise Volley's own form encoding of getParams applies. Parsed values
 * reach the caller through deliverResponse.
 */
package com.welratia.cardiydealer.net.http;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.utils.PreferenceUtils;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ATTJsonRequest<T> extends Request<T> {

    /**
     * Receives parsed results; when null, deliverResponse drops them.
     */
    private final Response.Listener<T> mListener;

    private Gson mGson;
    /**
     * Target type for parsing: exactly JSONObject is built directly, any other class goes through
     * Gson.
     */
    private Class<T> mClass;

    private static final String PROTOCOL_CHARSET = "utf-8";

    /**
     * Set only by the JSON constructor when its JSONObject is non-null; while non-null it replaces
     * the form parameters as the request body.
     */
    private String mRequestBody = null;

    private boolean isPretreatment = true;

    /**
     * Created lazily by addParams; while null, getParams returns an empty map.
     */
    private Map<String, String> mParams = null;

    public ATTJsonRequest(int method, String url, Class<T> cls,
                          Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);

        mGson = new Gson();

        mClass = cls;
        mListener = listener;

        // Timeout 10000 ms, one retry, backoff multiplier 1: a request makes at most two attempts,
        // and the retry's timeout grows by 10000 × 1 to 20000 ms.
        RetryPolicy policy = new DefaultRetryPolicy(10 * 1000, 1, 1f);
        setRetryPolicy(policy);
    }


    public void setPretreatment(boolean pretreatment) {
        isPretreatment = pretreatment;
    }

    public ATTJsonRequest(String url, Class<T> cls,
            Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(Method.GET, url, cls, listener, errorListener);
    }

    public ATTJsonRequest(String url, Class<T> cls, JSONObject requestBody,
            Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // A null requestBody leaves mRequestBody null, so getBody falls back to the form
        // parameters.
        this(Method.POST, url, cls, listener, errorListener);
        if(requestBody != null) {
            mRequestBody = requestBody.toString();
        }
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {

        // networkResponse is null when no HTTP reply arrived (timeout, no connection), so the raw
        // body is logged only when the server answered.
        if(volleyError.networkResponse!=null) {
            Log.e("error", new String(volleyError.networkResponse.data));
        }

        return super.parseNetworkError(volleyError);
    }

    @Override
    public void deliverError(VolleyError error) {
        super.deliverError(error);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse networkResponse) {
        String body ="";
        try {

            // Saved before parsing, so a reply whose body fails to parse still updates the stored
            // cookie.
            String cookieString = networkResponse.headers.get("Set-Cookie");
            if(cookieString != null && !"".equals(cookieString)) {
                saveSettingNote("Cookie", cookieString);
            }
            // The charset comes from the Content-Type header; Volley's parser falls back to
            // ISO-8859-1 when none is given.
            body = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));
            Log.i("body", body);
            body.replaceAll("\r", "%r%");
            body.replaceAll("\n", "%r%");
            body.replaceAll("</p>", "%r%");
            body.replaceAll("<\\/p>", "%r%");
            body.replaceAll("\t", "");
            // Compares exact class names, so a subclass of JSONObject would go through Gson
            // instead.
            if(mClass.getName().equals(JSONObject.class.getName())) {
                return Response.success((T) new JSONObject(body),
                        HttpHeaderParser.parseCacheHeaders(networkResponse));
            }
            // A body that Gson cannot map onto mClass throws and lands in the catch below.
            return Response.success(mGson.fromJson(body, mClass),
                    HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (Exception e) {
            Log.i("ATTJsonRequest", e.getMessage());
            StackTraceElement[] stackTraceElementArray = e.getStackTrace();
            String errorline="";
            for(StackTraceElement element : stackTraceElementArray){
                errorline +="\n" +element.toString();
            }
            Log.i("ATTJsonRequest", errorline);
            Map<String, String> errorMap = new HashMap<String, String>();
            errorMap.put("url", this.getUrl());
            errorMap.put("body", mRequestBody);
            errorMap.put("result", body);
            errorMap.put("error_message", e.getMessage());
            errorMap.put("error_line", errorline);

            JSONObject object = new JSONObject(errorMap);
            // Any failure in parsing is handed to Volley as a ParseError that carries the raw
            // response, so the error listener receives it instead of the success listener.
            return Response.error(new ParseError(networkResponse));
        }
    }

    /**
     * Pairs with getSettingNote: both use the application context and the same key.
     */
    private void saveSettingNote(String key, String content)
    {
        PreferenceUtils.setPrefString(AppApplication.getInstance(), key, content);
    }

    private String getSettingNote(String key) {
        return PreferenceUtils.getPrefString(AppApplication.getInstance(), key, "");
    }

    @Override
    protected void deliverResponse(T t) {
        if (mListener != null) {
            mListener.onResponse(t);
        }
    }

    @Override
    public byte[] getBody() {
        try {

            // A JSON string wins; otherwise Volley encodes getParams as a form body, or returns
            // null when there are no parameters.
            if(mRequestBody != null) {
                return mRequestBody == null ? null : mRequestBody.getBytes(PROTOCOL_CHARSET);
            } else {
                return super.getBody();
            }
        } catch (AuthFailureError authFailureError) {
            authFailureError.printStackTrace();
        } catch (UnsupportedEncodingException uee) {
            VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", mRequestBody, PROTOCOL_CHARSET);
            return null;
        }
        return null;
    }

    @Override
    public String getBodyContentType() {
        // Follows the same choice as getBody, so the content type always matches the body actually
        // sent.
        if(mRequestBody != null) {
            return "application/json; charset=" + PROTOCOL_CHARSET;
        }
        return super.getBodyContentType();
    }

    @Override
    protected Map<String, String> getParams() {
        // Returns the live map rather than a copy, so parameters added before the request is sent
        // still take effect.
        return mParams == null ? Collections.<String, String>emptyMap() : mParams;
    }

    public void setParams(Map<String, String> params) {
        // Keeps the caller's map by reference; later addParams calls write into that same map.
        this.mParams = params;
    }

    public void addParams(String key, String value) {
        if(mParams == null) {
            mParams = new HashMap<String, String>();
        }
        mParams.put(key, value);
    }

    public void addParams(Map<String, String> params) {
        if(mParams == null) {
            mParams = new HashMap<String, String>();
        }
        mParams.putAll(params);
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        // Every request sends the fixed appkey header and the cookie stored from the last
        // Set-Cookie reply.
        headers.put("appkey", "testkey");
        headers.put("Cookie", getSettingNote("Cookie"));
        return headers;
    }
}
