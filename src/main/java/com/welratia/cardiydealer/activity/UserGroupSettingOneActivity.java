/*
 * Edits a single min/max pair whose meaning is chosen by the KEY_NAME extra: "注册日期" maps to the
 * Group's zhuce item and "客户地址" to its address item. onCreate reads the Group and name, and
 * initData sets the header title to the name, picks the field label and prefills both EditTexts
 * from the matching item. A finish tap parses both fields, stores a new GroupItem or null in the
 * matching Group field, puts the Group in the result intent under "group" and finishes. Any other
 * name leaves the fields blank and the Group unchanged.
 */
package com.welratia.cardiydealer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.common.AppManager;
import com.welratia.cardiydealer.common.model.Group;
import com.welratia.cardiydealer.common.model.GroupItem;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;

public class UserGroupSettingOneActivity extends Activity{

		public final static String KEY_GROUP = "key_group";
		/**
		 * Holds the display name that is compared against the two literal strings to pick which
		 * Group field is edited.
		 */
		public final static String KEY_NAME = "key_name";
		
		public final static int SETTING_ONE_REQUESTCODE = 1054;
		/**
		 * Result code sent back by the finish handler; callers can match it against their
		 * SETTING_ONE_REQUESTCODE request.
		 */
		public final static int SETTING_ONE_RETURNCODE = 1055;

		private String token;

		private Group mGroupInfo;
		private String name;

		private Button mBtnBack;
		private TextView textHeadTitle;
		private TextView textAdd;

		private TextView textName;
		private EditText pre, after;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			AppManager.getAppManager().addActivity(this);

			setContentView(R.layout.activity_group_setting_one);
			
			mGroupInfo = getIntent().getParcelableExtra(KEY_GROUP);
			name = getIntent().getStringExtra(KEY_NAME);

			token = FacilitySharedPreferences.getInstance().getString(
					"token", "");

			initData();
		}

		void initData() {

			mBtnBack = (Button) findViewById(R.id.btnBack);
			textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
			textHeadTitle.setText(name);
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
					setResult(SETTING_ONE_RETURNCODE, intent);
					// Same parsing rule as the other group screens: empty or non-integer text
					// leaves the bound at -1.
					int min = -1;
					int max = -1;
					if (pre.getText() != null && pre.getText().length() > 0) {
						try {
							min = Integer.parseInt(pre.getText().toString());
						} catch (NumberFormatException e) {
							min = -1;
						}
					}
					if (after.getText() != null && after.getText().length() > 0) {
						try {
							max = Integer.parseInt(after.getText().toString());
						} catch (NumberFormatException e) {
							max = -1;
						}
					}
					if (name.equals("注册日期")) {
						// With min 3 and max blank, zhuce becomes an item named "zhuce" with min
						// 3, max -1; with both blank or negative, the else branch clears zhuce to
						// null.
						if (min > -1 || max > -1){
							GroupItem item = new GroupItem();
							item.setName("zhuce");
							item.setMax(max);
							item.setMin(min);
							mGroupInfo.setZhuce(item);
						}else{
							mGroupInfo.setZhuce(null);
						}
					}else if (name.equals("客户地址")) {
						if (min > -1 || max > -1){
							GroupItem item = new GroupItem();
							item.setName("address");
							item.setMax(max);
							item.setMin(min);
							mGroupInfo.setAddress(item);
						}else{
							// A null address removes this condition from the Group instead of
							// storing an all-unset item.
							mGroupInfo.setAddress(null);
						}
					}
					intent.putExtra("group", mGroupInfo);
					finish();
				}
			});
			
			textName = (TextView) findViewById(R.id.name);
			pre = (EditText) findViewById(R.id.group_one_pre);
			after = (EditText) findViewById(R.id.group_one_next);
			
			// Picks the label for the value range and prefills from the same Group field that the
			// finish handler writes, so the two name checks must stay in step.
			if (name.equals("注册日期")) {
				textName.setText("已注册天数");
				if (mGroupInfo != null && mGroupInfo.getZhuce() != null) {
					// -1 marks an unset bound, so it leaves the field empty.
					if (mGroupInfo.getZhuce().getMin() != -1)
						pre.setText("" + mGroupInfo.getZhuce().getMin());
					if (mGroupInfo.getZhuce().getMax() != -1)
						after.setText("" + mGroupInfo.getZhuce().getMax());
				}
			}else if (name.equals("客户地址")) {
				textName.setText("离店距离");
				if (mGroupInfo != null && mGroupInfo.getAddress() != null) {
					if (mGroupInfo.getAddress().getMin() != -1)
						pre.setText("" + mGroupInfo.getAddress().getMin());
					if (mGroupInfo.getAddress().getMax() != -1)
						after.setText("" + mGroupInfo.getAddress().getMax());
				}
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
		public void onDestroy() {
			super.onDestroy();
			AppManager.getAppManager().finishActivity(this);
		}
}
