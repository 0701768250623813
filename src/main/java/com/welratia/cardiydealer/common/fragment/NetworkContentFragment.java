package com.welratia.cardiydealer.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.welratia.cardiydealer.common.view.BaseFragmentPagerAdapter;

/**
 * A page of a maintenance item's text (its details or questions and answers): a web address is
 * opened, other text is shown as HTML.
 */
public class NetworkContentFragment extends Fragment implements BaseFragmentPagerAdapter.UpdateAble {

    private String content;
    private WebView webView;

    public NetworkContentFragment(String content) {
        this.content = content;
        Bundle args = new Bundle();
        args.putString("content", content);
        setArguments(args);
    }

    /** The system re-creates the fragment through this one; onCreate then reads the text back. */
    public NetworkContentFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        content = getArguments().getString("content");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(getActivity());
        webView.setWebViewClient(new WebViewClient());
        update();
        return webView;
    }

    @Override
    public void update() {
        if (webView == null) {
            return;
        }
        String text = content == null ? "" : content.trim();
        if (text.startsWith("http://") || text.startsWith("https://")) {
            webView.loadUrl(text);
        } else {
            webView.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
        }
    }
}
