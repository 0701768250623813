/*
 * Serves as the base for fragment screens. onCreateView inflates getLayoutId, binds views with
 * ButterKnife, then runs init, initData and bindListener in that order. The network helpers wrap
 * calls in ATTJsonRequest or ImageRequest, tag each with this fragment and queue it on the
 * application's shared Volley queue, so onDestroy can cancel everything the fragment started.
 * onDestroy also closes the loading dialog and unregisters from EventBus, while onDestroyView
 * releases the view bindings.
 */
package com.welratia.cardiydealer.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.net.http.ATTJsonRequest;
import com.welratia.cardiydealer.ui.action.InitViews;
import com.welratia.cardiydealer.widget.LoadingProgressDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public abstract class BaseFragment extends Fragment implements View.OnClickListener,InitViews {
    protected View rootView = null;
    /**
     * Set in onCreate by a cast, so a host that is not a BaseActivity fails there; null before
     * onCreate, which showToast and showProgress depend on.
     */
    protected BaseActivity activity;
    // 外部传递的参数
    private int cursor;

    /**
     * Created in onCreateView and released in onDestroyView; the pair can repeat while the
     * fragment instance lives on.
     */
    private Unbinder unbinder;

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public int getCursor() {
        return this.cursor;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BaseActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With attachToRoot false, the container only supplies layout params and the fragment
        // manager attaches the view itself.
        View view = inflater.inflate(getLayoutId(),container,false);
        // 绑定xml
        unbinder = ButterKnife.bind(this,view);

        // Runs after binding so subclasses can use bound views; initData runs before bindListener,
        // so listeners attach only after the data is set up.
        init();

        // 初始化数据
        initData();
        // 绑定监听
        bindListener();

        return view;
    }

    public void init() {
        // The isRegistered check matters because onCreateView can run again for the same instance,
        // and EventBus throws on a second register.
        if(isEventBusOpen() && !EventBus.getDefault().isRegistered(this)) {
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

    public boolean isEventBusOpen() {
        // Subclasses return true to opt in; the same answer is read in init and onDestroy, so it
        // must not change during the fragment's life.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        if(mProgressDialog != null) {
            hideProgress();
        }
        // Cancels every queued or running request that addToRequestQueue tagged with this
        // fragment, so no listener fires after destruction.
        AppApplication.getInstance().getRequestQueue().cancelAll(this);
        if(isEventBusOpen()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    protected void showToast(String message) {
        Toast toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private LoadingProgressDialog mProgressDialog;

    /**
     * Each call dismisses any previous dialog, then creates a new one and replaces the reference.
     */
    protected LoadingProgressDialog showProgress() {
        hideProgress();
        mProgressDialog = new LoadingProgressDialog(activity,
                R.style.LoadingProgressTheme2);
        mProgressDialog.setProgressStyle(2);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
        return mProgressDialog;
    }

    /**
     * Only dismisses; the reference stays, so a later call dismisses the same dialog again.
     */
    public void hideProgress() {
        if(mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    public <T> void getDataFromServer(int method, String url, Class<T> cls, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // Raw type: the response type is carried only by cls, which chooses Gson or JSONObject
        // parsing.
        ATTJsonRequest request = new ATTJsonRequest(method, url, cls, listener, errorListener);
        Log.i("Http", "url:" + url);
        this.addToRequestQueue(request);
    }

    public <T> void getDataFromServer(int method, String url, Map<String, String> params, Class<T> cls, Response.Listener<T> listener, Response.ErrorListener errorListener) {

        // GET params are appended URL encoded, in the order the map yields. For
        // example, {a=1, b=2} gives url?a=1&b=2 (url&a=1&b=2 when url already has a query).
        if (params != null && method == Request.Method.GET) {
            boolean first = true;
            String urlParam = "";
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (first && !url.contains("?")) {
                    urlParam += ("?" + Uri.encode(entry.getKey()) + "=" + Uri.encode(entry.getValue()));
                } else {
                    urlParam += ("&" + Uri.encode(entry.getKey()) + "=" + Uri.encode(entry.getValue()));
                }
                first = false;
            }
            url = url + urlParam;
        }
        ATTJsonRequest request = new ATTJsonRequest(method, url, cls, listener, errorListener);
        // The same map is also set as form parameters: for POST it becomes the body, while for GET
        // Volley sends no body and the query string carries it.
        if (params != null) {
            request.addParams(params);
            Log.i("request", url + "\nparams:" + params.toString());
        }
        this.addToRequestQueue(request);
    }

    public <T> void getDataFromServer(String url, JSONObject requestBody, Class<T> cls, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // Always a POST; a null requestBody sends it with no body.
        ATTJsonRequest request = new ATTJsonRequest(url, cls, requestBody, listener, errorListener);

        this.addToRequestQueue(request);
    }

    public void getImageFromServer(String url, Response.Listener<Bitmap> listener, Response.ErrorListener errorListener) {
        // Width and height 0 decode at full size; RGB_565 takes 2 bytes a pixel, so a 1000×1000
        // image needs about 2 MB.
        ImageRequest request = new ImageRequest(url, listener, 0, 0, Bitmap.Config.RGB_565, errorListener);


        this.addToRequestQueue(request);
    }


    protected void addToRequestQueue(Request<?> request) {
        // The tag is what onDestroy's cancelAll(this) matches on.
        request.setTag(this);
        AppApplication.getInstance().getRequestQueue().add(request);
    }

    public void skipToLoginActivity() {
    }

}
