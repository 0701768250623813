/*
 * Shows a checklist of car fault entries and returns the checked ones to the caller as a
 * GuzhangInfo result. When pos is 1, each entry of the guzhangbuwei array gets one row, and rows
 * are pre-checked from mKeyInfo. When pos is 2, each key in mKeyInfo adds a header row plus one
 * row per item of that key's string array, and rows are pre-checked from mGuzhangInfo by
 * keyDetail. onCreate builds the shared list in initView, creates the adapter in
 * initDetailDataView, and only then fills the adapter. Rows can be toggled and the finish button
 * shows only when the KEY_DETAILFLAG extra is true.
 */
package com.welratia.cardiydealer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.model.DetailData;
import com.welratia.cardiydealer.common.model.GuzhangInfo;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshBase;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshListView;
import com.welratia.cardiydealer.common.ui.quickadapter.BaseAdapterHelper;
import com.welratia.cardiydealer.common.ui.quickadapter.QuickAdapter;
import com.welratia.cardiydealer.common.ui.swipebacklayout.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

public class DetailDataActivity extends SwipeBackActivity {

	public static final String KEY_DETAILDATA = "key_detaildata";
	public static final String KEY_DETAILKEY = "key_detailkey";
	public static final String KEY_DETAILPOS = "key_detailpos";
	public static final String KEY_DETAILFLAG = "key_detailflag";

	public static final int DETAILDATA_REQUESTCODE = 1022;
	public static final int DETAILDATA_RETURNCODE = 1023;

	private Button mBtnBack;
	private TextView textHeadTitle;
	private TextView textHeadFinish;

	private PullToRefreshListView mListView;

	private String[] guzhangbuwei;
	private String[] yibiaoxianxiang;
	private String[] yixiangzhendongxianxiang;
	private String[] kongtiaoxianxiang;
	private String[] dianqixianxiang;
	private String[] dipanxianxiang;
	private String[] zhuanxiangxianxiang;
	private String[] zhidongxianxiang;
	private String[] fadongjixianxiang;
	private String[] shoudongxianxiang;
	private String[] zidongxianxiang;
	private String[] wujixianxiang;
	private String[] duomeitixianxiang;

	/**
	 * One list is shared by initView, setGuoZhangDetail, the adapter rows and the finish handler,
	 * and row clicks change its items directly.
	 */
	private List<DetailData> list = null;
	private List<DetailData> guzhangList = null;
	
	/**
	 * Takes the value 1 or 2 to choose the mode. The default of -1 leaves the list empty and the
	 * title unset.
	 */
	private int pos;
	private GuzhangInfo mKeyInfo;
	
	private GuzhangInfo mGuzhangInfo;
	private boolean flag;

	private QuickAdapter<DetailData> mAdapter;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detaildata);

		mGuzhangInfo = getIntent().getParcelableExtra(KEY_DETAILDATA);
		mKeyInfo = getIntent().getParcelableExtra(KEY_DETAILKEY);
		pos = getIntent().getIntExtra(KEY_DETAILPOS, -1);
		flag = getIntent().getBooleanExtra(KEY_DETAILFLAG, false);
		list = new ArrayList<DetailData>();
		// Both modes read this array, so it must be loaded before initView runs.
		guzhangbuwei = getResources().getStringArray(R.array.guzhangbuwei);
		initView();
		initDetailDataView();
		// Must come after both init calls, because initView fills list and initDetailDataView
		// creates mAdapter.
		mAdapter.addAll(list);
	}

	private void initView() {
		mBtnBack = (Button) findViewById(R.id.btnBack);
		textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);

		if (pos == 1) {
			textHeadTitle.setText(R.string.car_guzhang_pos_title);
			for (int i = 0; i < guzhangbuwei.length; i++) {
				DetailData data = new DetailData();
				data.setKey(guzhangbuwei[i]);
				if (mKeyInfo != null && mKeyInfo.getDetailDataList() != null) {
					for (DetailData d : mKeyInfo.getDetailDataList()) {
						// The match ignores case. For example, with entries {"A","B"} and a saved
						// key "b", row B starts checked.
						if (guzhangbuwei[i].equalsIgnoreCase(d.getKey())) {
							data.setSelected(true);
							break;
						}
					}
				}
				list.add(data);
			}
		} else if (pos == 2) {
			textHeadTitle.setText(R.string.car_guzhang_pos_des_title);
			if (mKeyInfo != null && mKeyInfo.getDetailDataList() != null) {
				// Each saved key appends its own block, so a key that appears twice adds its
				// header and items twice. d.getKey() must not be null here.
				for (int i = 0; i < mKeyInfo.getDetailDataList().size(); i++) {
					DetailData d = mKeyInfo.getDetailDataList().get(i);
					// The chain tests entries 0 to 11 in order and takes the first one that
					// matches. A key that matches none of them adds no rows.
					if (d.getKey().equalsIgnoreCase(guzhangbuwei[0])) {
						yibiaoxianxiang = getResources().getStringArray(
								R.array.yibiaoxianxiang);
						setGuoZhangDetail(yibiaoxianxiang, 0);
					} else if (d.getKey().equalsIgnoreCase(guzhangbuwei[1])) {
						yixiangzhendongxianxiang = getResources()
								.getStringArray(R.array.yixiangzhendongxianxiang);
						setGuoZhangDetail(yixiangzhendongxianxiang, 1);
					} else if (d.getKey().equalsIgnoreCase(guzhangbuwei[2])) {
						kongtiaoxianxiang = getResources().getStringArray(
								R.array.kongtiaoxianxiang);
						setGuoZhangDetail(kongtiaoxianxiang, 2);
					} else if (d.getKey().equalsIgnoreCase(guzhangbuwei[3])) {
						dianqixianxiang = getResources().getStringArray(
								R.array.dianqixianxiang);
						setGuoZhangDetail(dianqixianxiang, 3);
					} else if (d.getKey().equalsIgnoreCase(guzhangbuwei[4])) {
						dipanxianxiang = getResources().getStringArray(
								R.array.dipanxianxiang);
						setGuoZhangDetail(dipanxianxiang, 4);
					} else if (d.getKey().equalsIgnoreCase(guzhangbuwei[5])) {
						zhuanxiangxianxiang = getResources().getStringArray(
								R.array.zhuanxiangxianxiang);
						setGuoZhangDetail(zhuanxiangxianxiang, 5);
					} else if (d.getKey().equalsIgnoreCase(guzhangbuwei[6])) {
						zhidongxianxiang = getResources().getStringArray(
								R.array.zhidongxianxiang);
						setGuoZhangDetail(zhidongxianxiang, 6);
					} else if (d.getKey().equalsIgnoreCase(guzhangbuwei[7])) {
						fadongjixianxiang = getResources().getStringArray(
								R.array.fadongjixianxiang);
						setGuoZhangDetail(fadongjixianxiang, 7);
					} else if (d.getKey().equalsIgnoreCase(guzhangbuwei[8])) {
						shoudongxianxiang = getResources().getStringArray(
								R.array.shoudongxianxiang);
						setGuoZhangDetail(shoudongxianxiang, 8);
					} else if (d.getKey().equalsIgnoreCase(guzhangbuwei[9])) {
						zidongxianxiang = getResources().getStringArray(
								R.array.zidongxianxiang);
						setGuoZhangDetail(zidongxianxiang, 9);
					} else if (d.getKey().equalsIgnoreCase(guzhangbuwei[10])) {
						wujixianxiang = getResources().getStringArray(
								R.array.wujixianxiang);
						setGuoZhangDetail(wujixianxiang, 10);
					} else if (d.getKey().equalsIgnoreCase(guzhangbuwei[11])) {
						duomeitixianxiang = getResources().getStringArray(
								R.array.duomeitixianxiang);
						setGuoZhangDetail(duomeitixianxiang, 11);
					}
				}

				// Header rows have an empty keyDetail, so they are checked only when a saved item
				// also has an empty keyDetail.
				for (DetailData d1 : list) {
					if (mGuzhangInfo != null
							&& mGuzhangInfo.getDetailDataList() != null) {
						for (DetailData d2 : mGuzhangInfo.getDetailDataList()) {
							if (d2.getKeyDetail().equalsIgnoreCase(
									d1.getKeyDetail())) {
								d1.setSelected(true);
								break;
							}
						}
					}
				}
			}
		}

		mBtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		textHeadFinish = (TextView) findViewById(R.id.head_finish);
		textHeadFinish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GuzhangInfo info = new GuzhangInfo();
				guzhangList = new ArrayList<DetailData>();
				// In mode 1, any checked row is kept. In mode 2, checked rows are kept only if
				// their keyDetail is non-empty, which leaves out header rows.
				for (DetailData data : list) {
					if (data.isSelected() && pos == 1) {
						guzhangList.add(data);
					} else {
						if (data.isSelected() && pos == 2) {
							if (data.getKeyDetail().length() > 0) {
								guzhangList.add(data);
							}
						}
					}
				}
				info.setDetailDataList(guzhangList);
				// The description is carried over, so the caller does not lose it when it replaces
				// its GuzhangInfo.
				if (mGuzhangInfo != null) {
					info.setDes(mGuzhangInfo.getDes());
				}
				Intent data = new Intent();
				// The extra is named "key" in mode 1 and "keyInfo" in mode 2, and the caller must
				// read the name that matches.
				if (pos == 1) {
					data.putExtra("key", info);
				} else if (pos == 2) {
					data.putExtra("keyInfo", info);
				}
				// The result code is DETAILDATA_RETURNCODE rather than RESULT_OK.
				setResult(DETAILDATA_RETURNCODE, data);
				finish();
			}
		});

		// Without the flag, the screen is read-only. The finish button is hidden and the rows get
		// no click listener.
		if (!flag) {
			textHeadFinish.setVisibility(View.GONE);
		}

	}

	/**
	 * Adds a header row with an empty keyDetail for the key at this index, then one row for each
	 * string in buf. For example, buf {"x","y"} with index 3 adds three rows, all keyed
	 * guzhangbuwei[3]. The parameter hides the pos field.
	 */
	void setGuoZhangDetail(String[] buf, int pos) {
		DetailData summarry = new DetailData();
		summarry.setKey(guzhangbuwei[pos]);
		summarry.setKeyDetail("");
		list.add(summarry);
		for (int j = 0; j < buf.length; j++) {
			DetailData d = new DetailData();
			d.setKey(guzhangbuwei[pos]);
			d.setKeyDetail(buf[j]);
			list.add(d);
		}
	}

	private void initDetailDataView() {
		mListView = (PullToRefreshListView) findViewById(R.id.listView);
		mAdapter = new QuickAdapter<DetailData>(this,
				R.layout.list_item_detaildata) {
			@Override
			protected void convert(final BaseAdapterHelper helper,
					final DetailData item) {
				final RelativeLayout itemL = helper.getView(R.id.datail);
				final CheckBox check = helper.getView(R.id.item_cb);
				final TextView title = helper.getView(R.id.title);
				if (pos == 1) {
					// The checkbox is set from item.isSelected() each time the row is bound, so
					// recycled views show the right state.
					check.setChecked(item.isSelected());
					check.setClickable(false);
					helper.setText(R.id.name, item.getKey());
				} else if (pos == 2) {
					// An empty keyDetail marks a header row. Only its title shows, and the
					// clickable part is hidden.
					if (item.getKeyDetail().length() == 0) {
						title.setVisibility(View.VISIBLE);
						helper.setText(R.id.title, item.getKey());
						itemL.setVisibility(View.GONE);
					} else {
						title.setVisibility(View.GONE);
						itemL.setVisibility(View.VISIBLE);
						check.setChecked(item.isSelected());
						check.setClickable(false);
						helper.setText(R.id.name, item.getKeyDetail());
					}
				}
				// Clicking a row flips the checkbox and writes the new state back into the item,
				// which is what the finish handler reads.
				if (flag) {
					itemL.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// v is the row layout itself, and its checkbox is looked up inside it.
							CheckBox check = (CheckBox) v.findViewById(R.id.item_cb);
							check.setChecked(!check.isChecked());
							item.setSelected(check.isChecked());
						}
					});
				}
			}
		};

		mListView.setAdapter(mAdapter);
		// The list is built locally, so pull-to-refresh is turned off.
		mListView.setMode(PullToRefreshBase.Mode.DISABLED);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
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
	}

}
