/*
 * Base class for dialog fragments that bind views with ButterKnife, send Volley requests and can
 * use EventBus. onCreateView inflates getLayoutId, binds, then runs init, initData and
 * bindListener in that order. onStart applies the size, position, dim, animation and cancel
 * settings held by the chainable setters to the window, so setters take effect only if called
 * before the dialog starts. Every request is tagged with the dialog, so onDestroy can cancel them
 * together with the progress dialog and any EventBus registration.
 */
package com.welratia.cardiydealer.ui.dialog;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.net.http.ATTJsonRequest;
import com.welratia.cardiydealer.ui.BaseActivity;
import com.welratia.cardiydealer.ui.action.InitViews;
import com.welratia.cardiydealer.utils.DensityUtil;
import com.welratia.cardiydealer.widget.LoadingProgressDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public abstract class BaseDialog extends DialogFragment implements View.OnClickListener, InitViews {
    /**
     * Defaults read by initParams: 0.5 dim, width and height 0 meaning derived, margin in dp
     * passed to DensityUtil, animation 0 meaning none, and cancelable true.
     */
    private float mDimAmount = 0.5f;
    private boolean mShowBottomEnable;
    private int mWidth;
    private int mHeight;
    private int mMargin = 0;
    private int mAnimStyle = 0;
    private boolean mOutCancel = true;

    private LoadingProgressDialog mProgressDialog;

    protected BaseActivity activity;

    private Unbinder unbinder;

    //region LifeCycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must be a BaseActivity or this cast throws; showProgress and showToast
        // use it.
        activity = (BaseActivity) getActivity();
    }

    @Override
    public void onStart() {
        super.onStart();
        initParams();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before initData and bindListener because both read the bound fields.
        unbinder = ButterKnife.bind(this, view);
        init();
        initData();
        bindListener();
        return view;
    }

    public void init() {
        if (isEventBusOpen()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The generated bindings null the fields here, so view access after this point fails.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        // Uses the tag set in addRequest, so only this dialog's requests are cancelled.
        AppApplication.getInstance().getRequestQueue().cancelAll(this);
        if (isEventBusOpen()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
    //endregion

    //region 通用
    protected LoadingProgressDialog showProgress(String message) {
        // A single progress dialog is created lazily and reused; hideProgress only hides it, and
        // onDestroy dismisses it.
        if (mProgressDialog == null) {
            mProgressDialog = new LoadingProgressDialog(activity, R.style.LoadingProgressTheme);
        }

        mProgressDialog.setMessage(message);
        mProgressDialog.show();
        mProgressDialog.setCanceledOnTouchOutside(false);
        return mProgressDialog;
    }

    public void hideProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.hide();

        }
    }

    public <T> void getDataFromServer(int method, String url, Class<T> clazz,
                                      Response.Listener<T> listener, Response.ErrorListener errorListener) {
        ATTJsonRequest<T> request = new ATTJsonRequest<>(method, url, clazz, listener, errorListener);
        Log.i("Http", "url:" + url);
        addRequest(request);
    }

    public <T> void getDataFromServer(int method, String url, Map<String, String> params,
                                      Class<T> clazz, Response.Listener<T> listener,
                                      Response.ErrorListener errorListener) {
        // Method 0 is Volley's GET. Params are appended URL encoded in the map's iteration order,
        // e.g. {a=1, b=2} gives url?a=1&b=2 (url&a=1&b=2 when url already has a query), with no
        // fixed order. Non-null params are also added to the request for every method.
        if (params != null && method == 0) {
            String u = "";
            boolean first = true;
            for (Map.Entry<String, String> entry : params.entrySet()) {

                if (first && !url.contains("?")) {
                    u = u + "?" + Uri.encode(entry.getKey()) + "=" + Uri.encode(entry.getValue());
                } else {
                    u = u + "&" + Uri.encode(entry.getKey()) + "=" + Uri.encode(entry.getValue());
                }
                first = false;
            }
            url = url + u;
        }

        ATTJsonRequest<T> request = new ATTJsonRequest<>(method, url, clazz, listener, errorListener);
        if (params != null) {
            request.addParams(params);
            Log.i("request", url + "\nparams:" + params.toString());
        }
        addRequest(request);
    }

    /**
     * Uses the ATTJsonRequest constructor that takes a JSONObject body, and passes no method.
     */
    public <T> void getDataFromServer(String url, JSONObject body, Class<T> clazz,
                                      Response.Listener<T> listener,
                                      Response.ErrorListener errorListener) {
        ATTJsonRequest<T> request = new ATTJsonRequest<>(url, clazz, body, listener, errorListener);
        addRequest(request);
    }

    public void getImageFromServer(String url, Response.Listener<Bitmap> listener, Response.ErrorListener errorListener) {
        // A maxWidth and maxHeight of 0 leave the image unscaled; RGB_565 uses 2 bytes per pixel
        // and has no alpha.
        ImageRequest request = new ImageRequest(url, listener, 0, 0, Bitmap.Config.RGB_565, errorListener);
        addRequest(request);
    }

    protected void addRequest(Request<?> request) {
        request.setTag(this);
        AppApplication.getInstance()
                .getRequestQueue()
                .add(request);
    }

    protected void showToast(String content) {
        Toast toast = Toast.makeText(activity, content, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
    //endregion

    public boolean isEventBusOpen() {
        // Subclasses return true to be registered in init and unregistered in onDestroy.
        return false;
    }

    private void initParams() {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(null);
            WindowManager.LayoutParams params = window.getAttributes();
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            params.dimAmount = mDimAmount;
            if (mShowBottomEnable) {
                params.gravity = Gravity.BOTTOM;
            }
            if (mWidth == 0) {
                // With no explicit width the dialog spans the screen minus the margin on both
                // sides; e.g. widthPixels 1080 with dip2px(margin) returning 48 gives 1080 - 96 =
                // 984.
                params.width = dm.widthPixels - DensityUtil.dip2px(getContext(), mMargin) * 2;
            } else {
                params.width = DensityUtil.dip2px(getContext(), mWidth);
            }
            if (mHeight == 0) {
                // A height of 0 lets the content decide the height.
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            } else {
                params.height = DensityUtil.dip2px(getContext(), mHeight);
            }
            if (mAnimStyle != 0) {
                window.setWindowAnimations(mAnimStyle);
            }
            window.setAttributes(params);
        }
        // mOutCancel controls both back-press and outside-touch dismissal through setCancelable.
        setCancelable(mOutCancel);
    }

    public BaseDialog setDimAmout(float dimAmout) {
        mDimAmount = dimAmout;
        return this;
    }

    public BaseDialog setShowBottom(boolean showBottom) {
        mShowBottomEnable = showBottom;
        return this;
    }

    public BaseDialog setSize(int width, int height) {
        mWidth = width;
        mHeight = height;
        return this;
    }

    public BaseDialog setMargin(int margin) {
        mMargin = margin;
        return this;
    }

    public BaseDialog setAnimStyle(int animStyle) {
        mAnimStyle = animStyle;
        return this;
    }

    public BaseDialog setOutCancel(boolean outCancel) {
        mOutCancel = outCancel;
        return this;
    }

    public BaseDialog show(FragmentManager manager) {
        // The current time in milliseconds is the fragment tag, so separate shows get different
        // tags.
        super.show(manager, String.valueOf(System.currentTimeMillis()));
        return this;
    }
}
