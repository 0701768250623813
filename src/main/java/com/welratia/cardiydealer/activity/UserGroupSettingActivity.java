/*
 * Hub screen for editing one Group's filter sections. Each row opens its own sub-screen through
 * UIHelper with the current group, and a returned group replaces mGroupInfo in onActivityResult.
 * Android calls onActivityResult before onResume, so onResume then shows the detail_tip hint on
 * each row whose section holds data. Finish sets SETTING_RETURNCODE and closes, while Back closes
 * without setting a result.
 */
package com.welratia.cardiydealer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.common.AppManager;
import com.welratia.cardiydealer.common.model.Group;
import com.welratia.cardiydealer.common.ui.UIHelper;

public class UserGroupSettingActivity extends Activity {
	/**
	 * Intent extra key for the Group being edited; when it is missing, onResume shows no hints.
	 */
	public static final String KEY_GROUP = "key_group";
	/**
	 * Request and result code pair for this screen; SETTING_RETURNCODE is the result the Finish
	 * button sets.
	 */
	public static final int SETTING_REQUESTCODE = 1050;
	public static final int SETTING_RETURNCODE = 1051;

	/**
	 * Working copy of the group, replaced whole by each returned group, so the hints reflect the
	 * last copy received.
	 */
	private Group mGroupInfo;
	private Button mBtnBack;
	private TextView textHeadTitle;
	private TextView textAdd;

	private RelativeLayout kefuSelect;
	private RelativeLayout styleSelect;
	private RelativeLayout dateSelect;
	private RelativeLayout levelSelect;
	private RelativeLayout addressSelect;
	private RelativeLayout lexiangSelect;
	private RelativeLayout yewuSelect;

	private TextView kefuText;
	private TextView styleText;
	private TextView dateText;
	private TextView levelText;
	private TextView addressText;
	private TextView lexiangText;
	private TextView yewuText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getAppManager().addActivity(this);

		setContentView(R.layout.activity_group_setting);

		Intent intent = getIntent();
		mGroupInfo = intent.getParcelableExtra(KEY_GROUP);

		initData();
	}

	void initData() {
		mBtnBack = (Button) findViewById(R.id.btnBack);
		textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
		textHeadTitle.setText(R.string.group_setting_title);
		mBtnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		textAdd = (TextView) findViewById(R.id.head_add);
		textAdd.setText(R.string.finish);
		textAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				setResult(SETTING_RETURNCODE, intent);
				intent.putExtra("group", mGroupInfo);
				finish();
			}
		});
		kefuSelect = (RelativeLayout)findViewById(R.id.setting_kefu_select);
		kefuSelect.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UIHelper.showUserGroupSettingCustomerActivity(
						UserGroupSettingActivity.this, mGroupInfo);
			}
		});
		styleSelect = (RelativeLayout)findViewById(R.id.setting_style_select);
		styleSelect.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UIHelper.showUserGroupSettingStyleActivity(
						UserGroupSettingActivity.this, mGroupInfo);
			}
		});
		// The date row and the address row open the same sub-screen and differ only in the label
		// string passed to it.
		dateSelect = (RelativeLayout)findViewById(R.id.setting_date_select);
		dateSelect.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UIHelper.showUserGroupSettingOneActivity(
						UserGroupSettingActivity.this, mGroupInfo, "注册日期");
			}
		});
		levelSelect = (RelativeLayout)findViewById(R.id.setting_level_select);
		levelSelect.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UIHelper.showUserGroupSettingLevelActivity(
						UserGroupSettingActivity.this, mGroupInfo);
			}
		});
		addressSelect = (RelativeLayout)findViewById(R.id.setting_address_select);
		addressSelect.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UIHelper.showUserGroupSettingOneActivity(
						UserGroupSettingActivity.this, mGroupInfo, "客户地址");
			}
		});
		lexiangSelect = (RelativeLayout)findViewById(R.id.setting_lexiang_select);
		lexiangSelect.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UIHelper.showUserGroupSettingLexiangActivity(
						UserGroupSettingActivity.this, mGroupInfo);
			}
		});
		// The notice row edits the group's tixing items, and its hint is yewuText.
		yewuSelect = (RelativeLayout)findViewById(R.id.setting_notice_select);
		yewuSelect.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UIHelper.showUserGroupSettingNoticeActivity(
						UserGroupSettingActivity.this, mGroupInfo);
			}
		});
		
		kefuText = (TextView)findViewById(R.id.setting_kefu_tip);
		styleText = (TextView)findViewById(R.id.setting_style_tip);
		dateText = (TextView)findViewById(R.id.setting_date_tip);
		levelText = (TextView)findViewById(R.id.setting_level_tip);
		addressText = (TextView)findViewById(R.id.setting_address_tip);
		lexiangText = (TextView)findViewById(R.id.setting_lexiang_tip);
		yewuText = (TextView)findViewById(R.id.setting_notice_tip);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == UserGroupSettingCustomerActivity.SETTING_CUSTOMER_REQUESTCODE && resultCode == UserGroupSettingCustomerActivity.SETTING_CUSTOMER_RETURNCODE) {
			if (data != null) {
				mGroupInfo = data.getParcelableExtra("group");
			}
		} else if (requestCode == 1054 && resultCode == 1055) {
			if (data != null) {
				mGroupInfo = data.getParcelableExtra("group");
			}
		} else if (requestCode == UserGroupSettingLexiangActivity.SETTING_LEXIANG_REQUESTCODE && resultCode == UserGroupSettingLexiangActivity.SETTING_LEXIANG_RETURNCODE) {
			if (data != null) {
				mGroupInfo = data.getParcelableExtra("group");
			}
		} else if (requestCode == UserGroupSettingNoticeActivity.SETTING_NOTICE_REQUESTCODE && resultCode == UserGroupSettingNoticeActivity.SETTING_NOTICE_RETURNCODE) {
			if (data != null) {
				mGroupInfo = data.getParcelableExtra("group");
			}
		} else if (requestCode == UserGroupSettingLevelActivity.SETTING_LEVEL_REQUESTCODE && resultCode == UserGroupSettingLevelActivity.SETTING_LEVEL_RETURNCODE) {
			if (data != null) {
				mGroupInfo = data.getParcelableExtra("group");
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mGroupInfo != null) {
			if (mGroupInfo.getKefu() != null && mGroupInfo.getKefu().size() > 0) {
				kefuText.setText(R.string.detail_tip);
			} else {
				kefuText.setText(null);
			}
			if (mGroupInfo.getStyle() != null && mGroupInfo.getStyle().size() > 0) {
				styleText.setText(R.string.detail_tip);
			} else {
				styleText.setText(null);
			}
			if (mGroupInfo.getZhuce() != null) {
				dateText.setText(R.string.detail_tip);
			} else {
				dateText.setText(null);
			}
			if (mGroupInfo.getAddress() != null) {
				addressText.setText(R.string.detail_tip);
			} else {
				addressText.setText(null);
			}
			// Level uses the flag set when a level object was parsed, so an empty level section
			// still shows the hint.
			if (mGroupInfo.isLevelFlag()) {
				levelText.setText(R.string.detail_tip);
			} else {
				levelText.setText(null);
			}
			// tixing feeds yewuText on the notice row, and huiyuan feeds lexiangText.
			if (mGroupInfo.getTixing() != null && mGroupInfo.getTixing().size() > 0) {
				yewuText.setText(R.string.detail_tip);
			} else {
				yewuText.setText(null);
			}
			if (mGroupInfo.getHuiyuan() != null && mGroupInfo.getHuiyuan().size() > 0) {
				lexiangText.setText(R.string.detail_tip);
			} else {
				lexiangText.setText(null);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the addActivity call in onCreate.
		AppManager.getAppManager().finishActivity(this);
	}
}
