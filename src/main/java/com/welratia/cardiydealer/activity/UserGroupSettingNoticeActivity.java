/*
 * Lets the user edit lower and upper bounds for two named items, baoyang and xubao, kept in the
 * tixing list of the Group passed in under KEY_GROUP. initData wires the header, binds four
 * EditTexts and prefills them from tixing. A finish tap runs setData for each pair, replaces
 * tixing with the collected list, puts the Group in the result intent under "group" and finishes.
 * Unlike the sibling screens, this one uses -99999 rather than -1 as the unset marker, both when
 * reading and when saving.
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

import java.util.ArrayList;
import java.util.List;

public class UserGroupSettingNoticeActivity extends Activity{

		public final static String KEY_GROUP = "key_group";
		
		/**
		 * Request code a caller can use to start this screen; the result code sent back is
		 * SETTING_NOTICE_RETURNCODE.
		 */
		public final static int SETTING_NOTICE_REQUESTCODE = 1058;
		public final static int SETTING_NOTICE_RETURNCODE = 1059;

		private Group mGroupInfo;

		private Button mBtnBack;
		private TextView textHeadTitle;
		private TextView textAdd;

		private EditText xubaoPre, baoyangPre;
		private EditText xubaoAfter, baoyangAfter;
		
		/**
		 * Collects the items setData builds during a finish tap; it becomes the Group's new tixing
		 * list.
		 */
		private List<GroupItem> list = new ArrayList<>();

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			AppManager.getAppManager().addActivity(this);

			setContentView(R.layout.activity_group_setting_notice);
			
			mGroupInfo = getIntent().getParcelableExtra(KEY_GROUP);

			initData();
		}

		void initData() {

			mBtnBack = (Button) findViewById(R.id.btnBack);
			textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
			textHeadTitle.setText("业务提醒");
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
					setResult(SETTING_NOTICE_RETURNCODE, intent);
					setData(baoyangPre, baoyangAfter, "baoyang");
					setData(xubaoPre, xubaoAfter, "xubao");
					// Any pair with both fields blank is absent from the new list, so its earlier
					// setting is discarded.
					mGroupInfo.setTixing(list);
					intent.putExtra("group", mGroupInfo);
					finish();
				}
			});
			
			baoyangPre = (EditText) findViewById(R.id.group_baoyang_pre);
			baoyangAfter = (EditText) findViewById(R.id.group_baoyang_next);
			xubaoPre = (EditText) findViewById(R.id.group_xubao_pre);
			xubaoAfter = (EditText) findViewById(R.id.group_xubao_next);
			
			// Emptied before any finish tap can append to it, so the saved list holds only what
			// setData adds.
			list.clear();
			
			// Skipped when no Group was passed or it has no tixing list, leaving all four fields
			// blank.
			if (mGroupInfo != null && mGroupInfo.getTixing() != null) {
				for (GroupItem item : mGroupInfo.getTixing()) {
					if (item.getName().equals("xubao")) {
						// Bounds equal to -99999 stay blank; any other value, including negatives
						// such as -1, is shown.
						if (item.getMin() != -99999)
							xubaoPre.setText("" + item.getMin());
						if (item.getMax() != -99999)
							xubaoAfter.setText("" + item.getMax());
					} else if (item.getName().equals("baoyang")) {
						if (item.getMin() != -99999)
							baoyangPre.setText("" + item.getMin());
						if (item.getMax() != -99999)
							baoyangAfter.setText("" + item.getMax());
					}
				}
			}

		}
		
		/**
		 * Appends an item when at least one bound is entered. An empty or unreadable field stays
		 * -99999 in the saved item, so pre "7" with next empty gives min 7, max -99999.
		 */
		private void setData(EditText editPre, EditText editNext, String name){
			// -99999 marks an unset bound
			int pre = -99999;
			int next = -99999;
			if (editPre.getText() != null && editPre.getText().length() > 0) {
				try {
					pre = Integer.parseInt(editPre.getText().toString());
				} catch (NumberFormatException e) {
					pre = -99999;
				}
			}
			if (editNext.getText() != null && editNext.getText().length() > 0) {
				try {
					next = Integer.parseInt(editNext.getText().toString());
				} catch (NumberFormatException e) {
					next = -99999;
				}
			}
			
			// Only a value of exactly -99999 counts as unset, so an entry like "-1" is kept as a
			// real bound.
			if (pre > -99999 || next > -99999){
				GroupItem item = new GroupItem();
				item.setName(name);
				item.setMax(next);
				item.setMin(pre);
				list.add(item);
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
