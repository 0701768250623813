/*
 * initData reads the extras once and decides which of the two content views to show. It loads
 * content into that view and sets the other to GONE. isCollect starts from the extra and is
 * updated by EventBus events, so a later tap on 分享 passes ShareDialog the latest saved state. Back
 * first walks the WebView's history before closing the screen.
 */
package com.welratia.cardiydealer.ui.web;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.model.event.BaseEvent;
import com.welratia.cardiydealer.ui.BaseActivity;
import com.welratia.cardiydealer.ui.dialog.ShareDialog;
import com.welratia.cardiydealer.utils.StringUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Opens a banner link. Extra "type" 0: "linkUrl" is a web page shown in the WebView; type 1:
 * "linkUrl" is a picture shown at full width in a scroll view. An article (extra "id" above 0, with
 * "isCollect", "title" and "logo") gets a 分享 button that opens ShareDialog to save or share it.
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @BindView(R.id.toolbar_right_img)
    ImageView toolbarRightImg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.image_sv)
    ScrollView imageSv;
    @BindView(R.id.image_iv)
    ImageView imageIv;

    /**
     * Saved state handed to ShareDialog; it starts from the "isCollect" extra and onCollectChanged
     * overwrites it.
     */
    private boolean isCollect;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initData() {
        String linkUrl = getIntent().getStringExtra("linkUrl");
        // An empty link shows a toast and returns before anything is set. The title, share button
        // and both content views keep their layout defaults, and the screen stays open.
        if (StringUtils.isEmpty(linkUrl)) {
            showToast("链接地址为空");
            return;
        }
        isCollect = getIntent().getBooleanExtra("isCollect", false);
        // The share button is made visible only for a positive id; otherwise it keeps whatever
        // visibility the layout gives it.
        if (getIntent().getIntExtra("id", 0) > 0) {
            toolbarRightText.setText("分享");
            toolbarRightText.setVisibility(View.VISIBLE);
        }
        // Only type 1 takes the picture branch; any other value, including a missing extra (0),
        // loads the link in the WebView.
        if (getIntent().getIntExtra("type", 0) == 1) {
            toolbarTitle.setText("详情");
            webView.setVisibility(View.GONE);
            imageSv.setVisibility(View.VISIBLE);
            // Glide loads the picture asynchronously, tied to this activity's lifecycle, and the
            // scroll view lets a tall image be scrolled.
            Glide.with(this).load(linkUrl).into(imageIv);
        } else {
            imageSv.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            WebSettings settings = webView.getSettings();
            // Scripts and DOM storage are turned on for pages that need them to render.
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            // Wide viewport plus overview mode lays the page out at its declared viewport width
            // and zooms out so that width fits the screen.
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            // Links inside the page open here, not in an outside browser.
            webView.setWebViewClient(new WebViewClient());
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    // In this branch the toolbar text comes only from the page's title; the null
                    // check covers a title arriving after the bound fields may have been cleared.
                    if (toolbarTitle != null && StringUtils.notEmpty(title)) {
                        toolbarTitle.setText(title);
                    }
                }
            });
            webView.loadUrl(linkUrl);
        }
    }

    @Override
    public void bindListener() {
        toolbarLeft.setOnClickListener(this);
        toolbarRightText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.toolbar_right_text:
                // The dialog gets the article id, the current isCollect and the title and logo
                // extras, read again from the intent on each tap.
                ShareDialog.newInstance(getIntent().getIntExtra("id", 0), isCollect,
                        getIntent().getStringExtra("title"), getIntent().getStringExtra("logo"))
                        .show(getSupportFragmentManager());
                break;
            default:
                break;
        }
    }

    /** ShareDialog's event 6: the article was saved (1) or removed (0). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectChanged(BaseEvent<Integer> event) {
        // Only event type 6 is handled here. A result of 1 sets the state to saved, and any other
        // value sets it to not saved.
        if (event.getEventType() == 6) {
            isCollect = event.getResults() == 1;
        }
    }

    @Override
    public boolean isEventBusOpen() {
        // Returns true so BaseActivity's event bus handling covers this screen; onCollectChanged
        // only receives events through it.
        return true;
    }

    @Override
    public void onBackPressed() {
        // In picture mode the WebView is GONE, so back closes the screen straight away; in web
        // mode it first steps back through page history.
        if (webView.getVisibility() == View.VISIBLE && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }
}
