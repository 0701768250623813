package com.welratia.cardiydealer.activity;

import com.welratia.cardiydealer.common.http.CarRetrofitManager;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.ui.swipebacklayout.SwipeBackActivity;

public class ContentDetailActivity extends SwipeBackActivity {

	public static final String KEY_CONTENT = "key_content";

	private Button mBtnBack;
	private TextView textHeadTitle;

	private WebView mWvNews;
	private String mUrl;

	/**
	 * Starts false, so the first double tap enters full screen.
	 */
	private boolean isFullScreen;
	private RelativeLayout mHeader;
	private RelativeLayout mFooter;
	private GestureDetector gd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_content_detail);

		initView();
		regOnDoubleEvent();
		// mUrl is null when the intent carries no KEY_CONTENT extra, and then nothing is loaded.
		if (mUrl != null)
			contentHasLoadView();
	}

	void initView() {
		mHeader = (RelativeLayout) findViewById(R.id.content_detail_header);
		mBtnBack = (Button) findViewById(R.id.btnBack);
		textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
		mWvNews = (WebView) findViewById(R.id.wv_news);

		mUrl = getIntent().getStringExtra(KEY_CONTENT);
		textHeadTitle.setText(R.string.back);

		mBtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	void contentHasLoadView() {
		if (mUrl != null) {
			mWvNews.setDrawingCacheEnabled(true);
			if (mUrl.startsWith("http://") || mUrl.startsWith("https://")) {
				mWvNews.loadUrl(mUrl);
			} else {
				// relative paths are resolved against the content server
				mWvNews.loadUrl(CarRetrofitManager.SRC_URL + mUrl);
			}
		}
	}

	private void regOnDoubleEvent() {
		gd = new GestureDetector(this,
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onDoubleTap(MotionEvent e) {
						// The flag is flipped first, and the branch below applies its new value.
						isFullScreen = !isFullScreen;
						if (!isFullScreen) {
							WindowManager.LayoutParams params = getWindow()
									.getAttributes();
							// Clearing FLAG_FULLSCREEN and then FLAG_LAYOUT_NO_LIMITS gives the
							// status bar back and lets the header show again.
							params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
							getWindow().setAttributes(params);
							getWindow().clearFlags(
									WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
							mHeader.setVisibility(View.VISIBLE);
							if (mFooter != null) {
								mFooter.setVisibility(View.VISIBLE);
							}
						} else {
							WindowManager.LayoutParams params = getWindow()
									.getAttributes();
							params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
							getWindow().setAttributes(params);
							getWindow()
									.addFlags(
											WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
							mHeader.setVisibility(View.GONE);
							if (mFooter != null) {
								mFooter.setVisibility(View.GONE);
							}
						}
						return true;
					}
				});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The detector's return value is ignored and the event always continues to the normal
		// dispatch, so the WebView still scrolls and takes taps.
		gd.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}
}
