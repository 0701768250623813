/*
 * Shows three date strings taken from a KeQingInfo passed in the launching Intent under
 * KEY_USERINFO, under a header whose back button finishes the activity. onCreate reads the extra,
 * inflates the layout, binds the views in initView and then fills them in initData, which needs
 * the views already bound.
 */
package com.welratia.cardiydealer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.model.KeQingInfo;
import com.welratia.cardiydealer.common.ui.swipebacklayout.SwipeBackActivity;

public class UserNoticeActivity extends SwipeBackActivity {
	/**
	 * Extra key under which callers must put the KeQingInfo parcelable.
	 */
	public static final String KEY_USERINFO = "key_userinfo";
	private TextView textCarMaintian, textHeadTitle, textCarNianjian,
			textCarXubao;
	private Button mBtnBack;
	private KeQingInfo mWaiter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Null when the extra is absent, in which case initData leaves all three texts unchanged.
		mWaiter = getIntent().getParcelableExtra(KEY_USERINFO);
		setContentView(R.layout.activity_user_notice);
		initView();
		initData();
	}

	private void initView() {
		mBtnBack = (Button) findViewById(R.id.btnBack);
		textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
		textHeadTitle.setText("业务提醒");
		mBtnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		textCarNianjian = (TextView) findViewById(R.id.car_notice_mot_text);
		textCarXubao = (TextView) findViewById(R.id.car_notice_insure_text);
		textCarMaintian = (TextView) findViewById(R.id.car_notice_maintain_text);

	}

	private void initData() {
		// Each null date is shown as an empty string; getRegisterDate goes to car_notice_mot_text,
		// getXubaoDate to the insure view and getBaoyangDate to the maintain view.
		if (mWaiter != null) {
			if (mWaiter.getRegisterDate() != null) {
				textCarNianjian.setText(mWaiter.getRegisterDate());
			} else {
				textCarNianjian.setText("");
			}
			if (mWaiter.getXubaoDate() != null) {
				textCarXubao.setText(mWaiter.getXubaoDate());
			} else {
				textCarXubao.setText("");
			}
			if (mWaiter.getBaoyangDate() != null) {
				textCarMaintian.setText(mWaiter.getBaoyangDate());
			} else {
				textCarMaintian.setText("");
			}
		}
	}

	/**
	 * These lifecycle overrides only delegate to the superclass.
	 */
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
