package com.welratia.cardiydealer.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.net.http.ATTJsonRequest;
import com.welratia.cardiydealer.ui.action.InitViews;
import com.welratia.cardiydealer.widget.LoadingProgressDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Base of the screens. onCreate sets getLayoutId() as the content, binds the views, registers on
 * the EventBus when isEventBusOpen(), then runs initData() and bindListener(). Requests go
 * through the app-wide Volley queue, tagged with the screen, and are cancelled when it is
 * destroyed.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, InitViews {

    private static final int REQUEST_PHOTO_PERMISSION = 1001;
    private static final int REQUEST_STORAGE_PERMISSION = 1002;

    protected String TAG = getClass().getSimpleName();
    protected String tag = TAG;
    /** This screen, under the names the subclasses use. */
    protected BaseActivity activity = this;
    protected BaseActivity context = this;
    protected Context mContext = this;

    private LoadingProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        if (isEventBusOpen()) {
            EventBus.getDefault().register(this);
        }
        initData();
        bindListener();
    }

    /**
     * Override to return true to be registered on the EventBus from onCreate to onDestroy.
     */
    public boolean isEventBusOpen() {
        return false;
    }

    @Override
    protected void onDestroy() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        AppApplication.getInstance().getRequestQueue().cancelAll(this);
        if (isEventBusOpen() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    //region Messages and progress
    public void showToast(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** Shows the loading dialog with its message, or the latest one, replacing any shown. */
    public LoadingProgressDialog showProgress(String message) {
        if (isFinishing()) {
            return mProgressDialog;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new LoadingProgressDialog(this, R.style.LoadingProgressTheme);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(message);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        return mProgressDialog;
    }

    public LoadingProgressDialog showProgress() {
        return showProgress("加载中...");
    }

    public LoadingProgressDialog showProgressDialog() {
        return showProgress();
    }

    public LoadingProgressDialog showLoading() {
        return showProgress();
    }

    public void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
    //endregion

    //region Server
    public <T> void getDataFromServer(int method, String url, Class<T> cls,
                                      Response.Listener<T> listener, Response.ErrorListener errorListener) {
        getDataFromServer(method, url, null, cls, listener, errorListener);
    }

    /**
     * Sends params as a form (POST) or appended to the url (GET), and parses the reply into cls.
     */
    public <T> void getDataFromServer(int method, String url, Map<String, String> params, Class<T> cls,
                                      Response.Listener<T> listener, Response.ErrorListener errorListener) {
        if (params != null && method == Request.Method.GET) {
            StringBuilder query = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                query.append(query.length() == 0 && !url.contains("?") ? "?" : "&")
                        .append(Uri.encode(entry.getKey())).append("=").append(Uri.encode(entry.getValue()));
            }
            url = url + query;
        }
        ATTJsonRequest<T> request = new ATTJsonRequest<>(method, url, cls, listener, errorListener);
        if (params != null) {
            request.addParams(params);
            Log.i("request", url + "\nparams:" + params);
        }
        addToRequestQueue(request);
    }

    /** POSTs body as JSON and parses the reply into cls. */
    public <T> void getDataFromServer(String url, JSONObject body, Class<T> cls,
                                      Response.Listener<T> listener, Response.ErrorListener errorListener) {
        addToRequestQueue(new ATTJsonRequest<>(url, cls, body, listener, errorListener));
    }

    protected void addToRequestQueue(Request<?> request) {
        // Tagged with this screen, so onDestroy cancels what is still pending.
        request.setTag(this);
        AppApplication.getInstance().getRequestQueue().add(request);
    }
    //endregion

    //region Permissions
    /**
     * Asks for the camera (and, before Android 13, storage) and calls doPhotoOperate() once they
     * are granted.
     */
    public void requestPhotoPermission() {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        addStoragePermissions(permissions);
        requestPermissionsThen(permissions, REQUEST_PHOTO_PERMISSION);
    }

    /** Called when the photo permissions are granted: take or pick the photo here. */
    public void doPhotoOperate() {
    }

    /**
     * Asks for storage (before Android 13) and calls doHaveStoragePermission() once granted.
     */
    public void requestStoragePermission() {
        List<String> permissions = new ArrayList<>();
        addStoragePermissions(permissions);
        requestPermissionsThen(permissions, REQUEST_STORAGE_PERMISSION);
    }

    /** Called when the storage permissions are granted. */
    public void doHaveStoragePermission() {
    }

    private void addStoragePermissions(List<String> permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    private void requestPermissionsThen(List<String> permissions, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            onPermissionsGranted(requestCode);
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), requestCode);
        }
    }

    private void onPermissionsGranted(int requestCode) {
        if (requestCode == REQUEST_PHOTO_PERMISSION) {
            doPhotoOperate();
        } else if (requestCode == REQUEST_STORAGE_PERMISSION) {
            doHaveStoragePermission();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PHOTO_PERMISSION && requestCode != REQUEST_STORAGE_PERMISSION) {
            return;
        }
        if (grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                showToast(requestCode == REQUEST_PHOTO_PERMISSION ? "请允许使用相机和存储权限" : "请允许使用存储权限");
                return;
            }
        }
        onPermissionsGranted(requestCode);
    }
    //endregion

    /**
     * On a touch outside every given view, hides the soft keyboard and clears the focus. Call it
     * from dispatchTouchEvent.
     */
    public void hideInputWhenTouchOtherView(Activity activity, MotionEvent event, View... views) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return;
        }
        if (views != null) {
            for (View view : views) {
                if (view != null && isTouchInView(view, event)) {
                    return;
                }
            }
        }
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
            focus.clearFocus();
        }
    }

    private boolean isTouchInView(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Rect rect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        return rect.contains((int) event.getRawX(), (int) event.getRawY());
    }
}
