/*
 * Shows a membership-benefits web page for the current store. initData sets the toolbar title,
 * configures the WebView, hides the image scroll view in favour of the WebView and loads a URL
 * built from ServerUrl.DISCOUNT_INTRODUCE with AppApplication.getStoreId() appended. The left
 * toolbar image closes the screen through onClick, which bindListener wires up.
 */
package com.welratia.cardiydealer.ui.center;

import com.welratia.cardiydealer.net.ServerUrl;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.ui.BaseActivity;

/**
 * 会员政策网页
 */
public class DiscountIntroduceActivity extends BaseActivity {

    /**
     * 左侧按钮
     */
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    /**
     * 标题
     */
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * 右侧按钮文字
     */
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    /**
     * 右侧按钮图片
     */
    @BindView(R.id.toolbar_right_img)
    ImageView toolbarRightImg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.image_iv)
    ImageView imageIv;
    @BindView(R.id.image_sv)
    ScrollView imageSv;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    /**
     * 绑定监听
     */
    @Override
    public void bindListener() {
        toolbarLeft.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        toolbarTitle.setText("会员乐享");

        // Settings are applied before loadUrl so the first request already uses them, including
        // the custom user agent and enabled JavaScript.
        setupWebView(webView);
        // The layout holds both an image area and a web view, and only the web view is shown for
        // this page.
        imageSv.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        // Plain concatenation with no separator: if the store id is 12, the URL is the constant
        // followed directly by 12.
        webView.loadUrl(ServerUrl.DISCOUNT_INTRODUCE+ AppApplication.getStoreId());

    }

    protected void setupWebView(WebView webview) {
        WebSettings localWebSettings = webview.getSettings();
        localWebSettings.setDisplayZoomControls(false);//隐藏缩放控件
        localWebSettings.setSupportMultipleWindows(true);
        // Pinch zoom stays available through the built-in controls while the on-screen zoom
        // buttons are hidden by the line above.
        localWebSettings.setBuiltInZoomControls(true);
        localWebSettings.setSupportZoom(true);
        // Together with overview mode, the page is laid out at its declared viewport width and
        // zoomed out to fit the screen width.
        localWebSettings.setUseWideViewPort(true);
        localWebSettings.setLoadWithOverviewMode(true);
        localWebSettings.setJavaScriptEnabled(true);
        // Network loads bypass the HTTP cache, so each visit fetches the page again.
        localWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        localWebSettings.setPluginState(WebSettings.PluginState.ON);
        localWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Replaces the whole default user agent, so the server sees only this fixed string.
        localWebSettings.setUserAgentString("wuliu-android");
        // 启用DOM Storage
        localWebSettings.setDomStorageEnabled(true);
        // 这两个属性更改缓存大小和缓存目录的
        localWebSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        // Places the app cache under the app's own cache directory; the size limit set above is
        // 1024*1024*8 = 8,388,608 bytes.
        localWebSettings.setAppCachePath(getApplicationContext().getCacheDir()
                .getAbsolutePath());
        localWebSettings.setAllowFileAccess(true);
        // 允许应用缓存
        localWebSettings.setAppCacheEnabled(true);

        // Gives the WebView focus so key and text input reach the page.
        webview.requestFocus();
        webview.setVerticalScrollBarEnabled(false);
        webview.setHorizontalScrollBarEnabled(false);
    }
}
