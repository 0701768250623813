/*
 * Shows one customer's level breakdown from the KeQingInfo placed in the launching intent under
 * KEY_USERINFO. onCreate reads that extra, inflates the layout, and then calls initView and
 * initData in that order: initView binds the header and ten pairs of description and value views,
 * and initData fills them from the record. When the extra is absent, every row keeps its layout
 * text. Nothing reloads after creation, so the screen shows the record as it was at launch.
 */
package com.welratia.cardiydealer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.model.KeQingInfo;
import com.welratia.cardiydealer.common.ui.swipebacklayout.SwipeBackActivity;

public class UserLevelActivity extends SwipeBackActivity {
	/**
	 * Intent extra key under which the caller must put a Parcelable KeQingInfo; without it mWaiter
	 * is null and initData writes nothing.
	 */
	public static final String KEY_USERINFO = "key_userinfo";

	private Button mBtnBack;
	private TextView textHeadTitle;

	private TextView textCatelog, catelog;
	private TextView textYears, years;
	private TextView textBytimes, bytimes;
	private TextView textWXtimes, wxtimes;
	private TextView textSGtimes, sgtimes;
	private TextView textOrdertimesin2years, ordertimesin2years;
	private TextView textXBtimes, xbtimes;
	private TextView textMZtimes, mztimes;
	private TextView textCZtimes, cztimes;
	private TextView textBendian, bendian;

	/**
	 * Customer record read once in onCreate; null when the intent carries no such extra.
	 */
	private KeQingInfo mWaiter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mWaiter = getIntent().getParcelableExtra(KEY_USERINFO);
		setContentView(R.layout.activity_user_level);
		// initView has to run first, because initData calls setText on the view fields that only
		// initView assigns; reversing the order throws a NullPointerException.
		initView();
		initData();
	}

	private void initView() {
		mBtnBack = (Button) findViewById(R.id.btnBack);
		textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
		textHeadTitle.setText("客户等级");
		mBtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Each row pairs a descriptive view (the id ending in _text) with a short value view;
		// initData fills the descriptive views from counts and the value views from the level
		// code.
		textCatelog = (TextView) findViewById(R.id.catelog_text);
		catelog = (TextView) findViewById(R.id.catelog);

		textYears = (TextView) findViewById(R.id.years_text);
		years = (TextView) findViewById(R.id.years);

		textBytimes = (TextView) findViewById(R.id.by_times_text);
		bytimes = (TextView) findViewById(R.id.by_times);

		textWXtimes = (TextView) findViewById(R.id.wx_times_text);
		wxtimes = (TextView) findViewById(R.id.wx_times);

		textSGtimes = (TextView) findViewById(R.id.sg_times_text);
		sgtimes = (TextView) findViewById(R.id.sg_times);

		textOrdertimesin2years = (TextView) findViewById(R.id.ordertimesin2years_text);
		ordertimesin2years = (TextView) findViewById(R.id.ordertimesin2years);

		textXBtimes = (TextView) findViewById(R.id.xb_times_text);
		xbtimes = (TextView) findViewById(R.id.xb_times);

		textMZtimes = (TextView) findViewById(R.id.mz_times_text);
		mztimes = (TextView) findViewById(R.id.mz_times);

		textCZtimes = (TextView) findViewById(R.id.cz_times_text);
		cztimes = (TextView) findViewById(R.id.cz_times);

		textBendian = (TextView) findViewById(R.id.bendian_text);
		bendian = (TextView) findViewById(R.id.bendian);
	}

	private void initData() {
		if (mWaiter != null) {
			// Matching ignores case, but the value view always shows the upper-case letter, so "v"
			// displays "V" with the VIP label; any other letter leaves both catelog views at their
			// layout text.
			if (mWaiter.getCatelog() != null) {
				if (mWaiter.getCatelog().equalsIgnoreCase("G")) {
					textCatelog.setText("新客户没有注册订单客户");
					catelog.setText("G");
				} else if (mWaiter.getCatelog().equalsIgnoreCase("M")) {
					textCatelog.setText("手动添加但未转化为VIP客户");
					catelog.setText("M");
				} else if (mWaiter.getCatelog().equalsIgnoreCase("P")) {
					textCatelog.setText("批量导入但未转化为VIP客户");
					catelog.setText("P");
				} else if (mWaiter.getCatelog().equalsIgnoreCase("V")) {
					textCatelog.setText("VIP客户");
					catelog.setText("V");
				}
			}

			// Each count is concatenated between a fixed prefix and unit, so a years value of 3
			// appears as the digit 3 inside the label; these lines are set even when the level
			// code below is missing or too short.
			textYears.setText("历史服务" + mWaiter.getYears() + "年");

			textBytimes.setText("历史保养" + mWaiter.getByTimes() + "次");

			textWXtimes.setText("历史维修" + mWaiter.getWxTimes() + "次");

			textSGtimes.setText("历史事故" + mWaiter.getSgTimes() + "次");

			textOrdertimesin2years.setText("历史服务" + mWaiter.getOrdertimesin2years() + "个");

			textXBtimes.setText("历史续保" + mWaiter.getXbTimes() + "次");

			textMZtimes.setText("历史美装" + mWaiter.getMzTimes() + "次");

			textCZtimes.setText("历史充值" + mWaiter.getCzTimes() + "次");

			// Only 1 counts as own-shop sales, as in the group rules; every other value shows the
			// non-own-shop label.
			if (mWaiter.getBendian() == 1) {
				textBendian.setText("自店销售");
			} else {
				textBendian.setText("非自店销售");
			}

			// each character of the level code after the first holds one criterion's grade
			if (mWaiter.getUserLevel() != null
					&& mWaiter.getUserLevel().length() >= 10) {
				// Indexes 1 to 9 fill the nine grade rows in display order, with years at index 1
				// and bendian at index 9. A code shorter than ten characters leaves every grade
				// row at its layout default.
				years.setText(mWaiter.getUserLevel().substring(1, 2));

				// Each substring(i, i + 1) takes exactly one character; for a code such as
				// "A123456789", bytimes shows "2" and character 0, here "A", is never displayed.
				bytimes.setText(mWaiter.getUserLevel().substring(2, 3));

				wxtimes.setText(mWaiter.getUserLevel().substring(3, 4));

				sgtimes.setText(mWaiter.getUserLevel().substring(4, 5));

				ordertimesin2years.setText(mWaiter.getUserLevel().substring(5,
						6));

				xbtimes.setText(mWaiter.getUserLevel().substring(6, 7));

				mztimes.setText(mWaiter.getUserLevel().substring(7, 8));

				cztimes.setText(mWaiter.getUserLevel().substring(8, 9));

				// The length check above keeps this last slice in bounds; any characters after
				// index 9 in a longer code are ignored.
				bendian.setText(mWaiter.getUserLevel().substring(9, 10));
			}
		}
	}

	/**
	 * These lifecycle overrides only delegate to the superclass and add no behaviour.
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
