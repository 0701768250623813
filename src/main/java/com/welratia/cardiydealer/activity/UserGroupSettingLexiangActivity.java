/*
 * Lets the user edit lower and upper bounds for five named items (xianjin, daijinquan, leijizhe,
 * meidou, hongbao) of the Group passed in under KEY_GROUP. onCreate reads the Group and calls
 * initData, which wires the header, binds ten EditTexts and fills them from the Group's huiyuan
 * list. Tapping the header finish view runs setData once per pair, swaps the collected list into
 * huiyuan, attaches the Group to the result intent under "group" and finishes. The back button
 * finishes without setting a result. The activity is added to AppManager in onCreate and passed to
 * its finishActivity in onDestroy.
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

public class UserGroupSettingLexiangActivity extends Activity{

		public final static String KEY_GROUP = "key_group";
		
		/**
		 * Request code a caller can use when starting this screen; the finish handler answers with
		 * SETTING_LEXIANG_RETURNCODE as the result code.
		 */
		public final static int SETTING_LEXIANG_REQUESTCODE = 1056;
		public final static int SETTING_LEXIANG_RETURNCODE = 1057;

		private Group mGroupInfo;

		private Button mBtnBack;
		private TextView textHeadTitle;
		private TextView textAdd;

		private EditText cashPre, daijinquanPre, meidouPre, leijizhePre, hongbaoPre;
		private EditText cashAfter, daijinquanAfter, meidouAfter, leijizheAfter, hongbaoAfter;
		
		/**
		 * Filled only by setData during a finish tap and then handed to the Group whole; items are
		 * only ever appended, never removed.
		 */
		private List<GroupItem> list = new ArrayList<>();

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			AppManager.getAppManager().addActivity(this);

			setContentView(R.layout.activity_group_setting_lexiang);
			
			
			// May be null, in which case the prefill below is skipped and every field starts
			// blank.
			mGroupInfo = getIntent().getParcelableExtra(KEY_GROUP);

			initData();
		}

		private void initData() {

			mBtnBack = (Button) findViewById(R.id.btnBack);
			textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
			textHeadTitle.setText("会员乐享");
			mBtnBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			
			// The header's head_add view is relabelled and reused as the finish button.
			textAdd = (TextView) findViewById(R.id.head_add);
			textAdd.setText(R.string.finish);
			textAdd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					setResult(SETTING_LEXIANG_RETURNCODE, intent);
					setData(cashPre, cashAfter, "xianjin");
					setData(daijinquanPre, daijinquanAfter, "daijinquan");
					setData(leijizhePre, leijizheAfter, "leijizhe");
					setData(meidouPre, meidouAfter, "meidou");
					setData(hongbaoPre, hongbaoAfter, "hongbao");
					// Replaces the whole huiyuan list, so a pair left blank on screen is dropped
					// from the Group rather than kept from before.
					mGroupInfo.setHuiyuan(list);
					intent.putExtra("group", mGroupInfo);
					finish();
				}
			});
			
			cashPre = (EditText) findViewById(R.id.group_cash_pre);
			cashAfter = (EditText) findViewById(R.id.group_cash_next);
			
			daijinquanPre = (EditText) findViewById(R.id.group_daijinquan_pre);
			daijinquanAfter = (EditText) findViewById(R.id.group_daijinquan_next);
			
			leijizhePre = (EditText) findViewById(R.id.group_leijizhe_pre);
			leijizheAfter = (EditText) findViewById(R.id.group_leijizhe_next);
			
			hongbaoPre = (EditText) findViewById(R.id.group_hongbao_pre);
			hongbaoAfter = (EditText) findViewById(R.id.group_hongbao_next);
			
			meidouPre = (EditText) findViewById(R.id.group_meidou_pre);
			meidouAfter = (EditText) findViewById(R.id.group_meidou_next);
			
			// Items are matched by name; unknown names are ignored, and if a name appears twice
			// the later item's values overwrite the earlier ones.
			if (mGroupInfo != null && mGroupInfo.getHuiyuan() != null) {
				for (GroupItem item : mGroupInfo.getHuiyuan()) {
					if (item.getName().equals("hongbao")) {
						// -1 is the stored "unset" marker, so such a bound leaves its field empty
						// instead of showing "-1".
						if (item.getMin() != -1)
							hongbaoPre.setText("" + item.getMin());
						if (item.getMax() != -1)
							hongbaoAfter.setText("" + item.getMax());
					}else if (item.getName().equals("daijinquan")) {
						if (item.getMin() != -1)
							daijinquanPre.setText("" + item.getMin());
						if (item.getMax() != -1)
							daijinquanAfter.setText("" + item.getMax());
					}else if (item.getName().equals("meidou")) {
						if (item.getMin() != -1)
							meidouPre.setText("" + item.getMin());
						if (item.getMax() != -1)
							meidouAfter.setText("" + item.getMax());
					}else if (item.getName().equals("leijizhe")) {
						if (item.getMin() != -1)
							leijizhePre.setText("" + item.getMin());
						if (item.getMax() != -1)
							leijizheAfter.setText("" + item.getMax());
					}else if (item.getName().equals("xianjin")) {
						if (item.getMin() != -1)
							cashPre.setText("" + item.getMin());
						if (item.getMax() != -1)
							cashAfter.setText("" + item.getMax());
					}
				}
			}

		}
		
		/**
		 * Parses both fields; an empty or non-integer field stays -1. An item is appended only if
		 * either bound is above -1, e.g. pre "" and next "30" give min -1, max 30, while pre "-5"
		 * and next "" append nothing.
		 */
		private void setData(EditText editPre, EditText editNext, String name){
			// -1 marks an unset bound
			int pre = -1;
			int next = -1;
			if (editPre.getText() != null && editPre.getText().length() > 0) {
				try {
					pre = Integer.parseInt(editPre.getText().toString());
				} catch (NumberFormatException e) {
					pre = -1;
				}
			}
			if (editNext.getText() != null && editNext.getText().length() > 0) {
				try {
					next = Integer.parseInt(editNext.getText().toString());
				} catch (NumberFormatException e) {
					next = -1;
				}
			}
			
			// A negative entry counts as unset here but is still saved when the other bound is
			// set: pre "-5", next "10" stores min -5.
			if (pre > -1 || next > -1){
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
