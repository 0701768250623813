/*
 * A Retrofit callback that reads the raw body as a JSON object and calls the subclass's onOk only
 * when its "error" field reads as "0". Anything else shows a toast instead.
 */
package com.welratia.cardiydealer.common.http;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.welratia.cardiydealer.R;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A /Car/ write answered {error: "0", ...}: onOk runs. Any other answer shows "error", and a
 * request that failed shows load_fail.
 */
public abstract class ErrorCodeCallback implements Callback<ResponseBody> {

    private final Context context;

    protected ErrorCodeCallback(Context context) {
        this.context = context;
    }

    protected abstract void onOk();

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            // A null body counts as failure. The body can only be read once, since string()
            // consumes the stream.
            String error = response.body() == null ? null
                    : JSON.parseObject(response.body().string()).getString("error");
            // fastjson's getString turns a numeric 0 into "0" as well, and "0".equals also copes
            // with a null error.
            if ("0".equals(error)) {
                onOk();
            } else {
                Toast.makeText(context, "error", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(context, "error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Toast.makeText(context, R.string.load_fail, Toast.LENGTH_SHORT).show();
    }
}
