package com.welratia.cardiydealer.adapter;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.DealerApplication;
import com.welratia.cardiydealer.ui.BaseActivity;
import com.welratia.cardiydealer.utils.ToastUtils;

import java.util.HashMap;

/**
 * Base of the app's RecyclerView adapters. currentActivity is the screen the list is shown on:
 * the current activity when the adapter is made, then the RecyclerView's own activity once the
 * adapter is attached. Rows use it for resources, to open screens and to call the server.
 */
public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected BaseActivity currentActivity;

    public BaseAdapter() {
        DealerApplication app = AppApplication.getInstance();
        Activity activity = app == null ? null : app.getCurretActivity();
        if (activity instanceof BaseActivity) {
            currentActivity = (BaseActivity) activity;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        Context context = recyclerView.getContext();
        if (context instanceof BaseActivity) {
            currentActivity = (BaseActivity) context;
        }
    }

    /**
     * Sends the request through the screen, so it is tagged and cancelled with it.
     */
    @SuppressWarnings("unchecked")
    public <T> void getDataFromServer(int method, String url, HashMap params, Class<T> clazz,
                                      Response.Listener<T> listener, Response.ErrorListener errorListener) {
        currentActivity.getDataFromServer(method, url, params, clazz, listener, errorListener);
    }

    public void showToast(String message) {
        ToastUtils.showToast(message, currentActivity != null ? currentActivity : AppApplication.getInstance());
    }
}
