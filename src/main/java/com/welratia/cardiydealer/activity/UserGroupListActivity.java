/*
 * Shows the dealer's customer groups in a swipe-menu list, loads them from the server on every
 * resume, and deletes them on request. loadInfo fetches the list on an IO thread, parses each
 * group's JSON content string into typed fields through convertContentToGroup and setGroupItem,
 * and fills mGroupAdapter on the main thread. mGroupList holds the loaded groups and is shared by
 * two handlers: the swipe-menu handler looks groups up by position, and deleteKeQingFenZhu removes
 * a deleted group and refills the adapter. Tapping a row, the edit swipe item or the add button
 * opens the group editor with the KeQing received in the Intent.
 */
package com.welratia.cardiydealer.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.common.AppManager;
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.model.Group;
import com.welratia.cardiydealer.common.model.GroupItem;
import com.welratia.cardiydealer.common.model.GroupList;
import com.welratia.cardiydealer.common.model.KeQing;
import com.welratia.cardiydealer.common.ui.UIHelper;
import com.welratia.cardiydealer.common.ui.quickadapter.BaseAdapterHelper;
import com.welratia.cardiydealer.common.ui.quickadapter.QuickAdapter;
import com.welratia.cardiydealer.common.ui.swipemenulistview.PullToRefreshSwipeMenuListView;
import com.welratia.cardiydealer.common.ui.swipemenulistview.RefreshTime;
import com.welratia.cardiydealer.common.ui.swipemenulistview.SwipeMenu;
import com.welratia.cardiydealer.common.ui.swipemenulistview.SwipeMenuCreator;
import com.welratia.cardiydealer.common.ui.swipemenulistview.SwipeMenuItem;
import com.welratia.cardiydealer.common.utils.DeviceUtil;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UserGroupListActivity extends Activity implements PullToRefreshSwipeMenuListView.IXListViewListener {
	/**
	 * Intent extra key under which callers pass the KeQing parcelable; it is forwarded unchanged
	 * to every editor launch.
	 */
	public static final String KEY_KEQING = "key_keqing";

	/**
	 * Group last chosen by a tap or a swipe; the edit and delete handlers read it right after
	 * setting it.
	 */
	private Group mGroupInfo;
	private Handler mHandler;
	private PullToRefreshSwipeMenuListView mListView;
	private QuickAdapter<Group> mGroupAdapter;
	/**
	 * Groups from the last non-empty load; their positions match the adapter rows, which the swipe
	 * handler relies on.
	 */
	private List<Group> mGroupList;
	private Button mBtnBack;
	private TextView textHeadTitle;
	private TextView textAdd;

	private KeQing mKeQing;
	/**
	 * Auth token read once in onCreate and sent with both the list request and the delete request.
	 */
	private String token;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getAppManager().addActivity(this);

		setContentView(R.layout.activity_swipe_list);

		Intent intent = getIntent();
		mKeQing = intent.getParcelableExtra(KEY_KEQING);
		FacilitySharedPreferences preferences = FacilitySharedPreferences
				.getInstance();
		token = preferences.getString("token", "");

		mListView = (PullToRefreshSwipeMenuListView) findViewById(R.id.listView);

		// initData needs mListView assigned above, since it sets the listeners, the menu creator
		// and the adapter on it.
		initData();
	}

	void initData() {
		mBtnBack = (Button) findViewById(R.id.btnBack);
		textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
		textHeadTitle.setText(R.string.message_group);
		mBtnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		textAdd = (TextView) findViewById(R.id.head_add);
		textAdd.setText(R.string.new_add);
		textAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UIHelper.showUserGroupEditActivity(UserGroupListActivity.this,
						null, mKeQing);
			}
		});

		// Pull-to-refresh and load-more are both off, so onRefresh and onLoadMore only fire if
		// these flags are turned back on; the data comes from loadInfo in onResume instead.
		mListView.setPullRefreshEnable(false);
		mListView.setPullLoadEnable(false);
		mListView.setXListViewListener(this);

		mHandler = new Handler();

		// create a MenuCreator
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				// create "open" item
				SwipeMenuItem openItem = new SwipeMenuItem(
						getApplicationContext());
				// set item background
				openItem.setBackground(new ColorDrawable(getResources()
						.getColor(R.color.green)));
				// set item width
				openItem.setWidth(DeviceUtil.dp2px(
						UserGroupListActivity.this, 90));
				// set a icon
				openItem.setIcon(R.drawable.user_comment);
				// add to menu
				menu.addMenuItem(openItem);

				// create "delete" item
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						getApplicationContext());
				// set item background
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F,
						0x25)));
				// set item width
				deleteItem.setWidth(DeviceUtil.dp2px(
						UserGroupListActivity.this, 90));
				// set a icon
				deleteItem.setIcon(R.drawable.xiangqing_ic_del);
				// add to menu
				menu.addMenuItem(deleteItem);
			}
		};
		// set creator
		mListView.setMenuCreator(creator);

		mListView
				.setOnMenuItemClickListener(new PullToRefreshSwipeMenuListView.OnMenuItemClickListener() {

					@Override
					public void onMenuItemClick(int position, SwipeMenu menu,
							int index) {
						// position indexes mGroupList directly, which works because loadInfo and
						// the delete callback both fill the adapter from this same list in the
						// same order.
						mGroupInfo = mGroupList.get(position);
						switch (index) {
						case 0:
							UIHelper.showUserGroupEditActivity(
									UserGroupListActivity.this, mGroupInfo,
									mKeQing);
							break;
						case 1:
							// Delete goes straight to the server with no confirmation; the row
							// disappears only once the response reports success.
							deleteKeQingFenZhu(mGroupInfo.getId());
							break;
						default:
							break;
						}
					}
				});

		mGroupAdapter = new QuickAdapter<Group>(UserGroupListActivity.this,
				R.layout.list_item_substyle) {
			@Override
			protected void convert(BaseAdapterHelper helper, Group content) {
				helper.setText(R.id.year, content.getName());
			}
		};
		mListView.setAdapter(mGroupAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (parent != null) {
					// The group is taken from the adapter rather than from mGroupList; a null item
					// does nothing.
					mGroupInfo = (Group) parent.getItemAtPosition(position);
					if (mGroupInfo != null) {
						UIHelper.showUserGroupEditActivity(
								UserGroupListActivity.this, mGroupInfo, mKeQing);
					}
				}
			}
		});
	}

	/**
	 * Sends a delete for the given id. If the response's "error" field is the string "0", it
	 * removes the first group with that id from mGroupList and rebuilds the adapter from the list.
	 * Any other outcome (null body, another error value, unreadable body or network failure) shows
	 * load_fail and leaves the list as it was. A null manager shows no_network_connection and
	 * nothing is sent.
	 */
	private void deleteKeQingFenZhu(int id) {
		CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();
		if (carRetrofitManager == null) {
			Toast.makeText(this, getString(R.string.no_network_connection),
					Toast.LENGTH_SHORT).show();
		} else {
			Call<ResponseBody> call = carRetrofitManager
					.deleteKeQingFenZhu(token, id);
			call.enqueue(new Callback<ResponseBody>() {

				@Override
				public void onResponse(Call<ResponseBody> call,
						Response<ResponseBody> response) {
					try {
						// Retrofit gives a null body for a non-success HTTP status, so that case
						// falls through to the load_fail toast below.
						if (response.body() != null) {
							String result = response.body().string();
							JSONObject jsonObject = JSON.parseObject(result);
							String err = jsonObject.getString("error");
							// A missing "error" key gives null and counts as failure, as does any
							// value other than "0".
							if (err != null && err.equals("0")) {
								for (int i = 0; i < mGroupList.size(); i++) {
									if (mGroupList.get(i).getId() == id) {
										mGroupList.remove(i);
										break;
									}
								}
								// Clearing the adapter and re-adding from mGroupList keeps the
								// adapter rows and list positions in step for the swipe handler.
								mGroupAdapter.clear();
								mGroupAdapter.addAll(mGroupList);
								// Returning here skips the failure toast that follows the success
								// branch.
								return;
							}
						}
						Toast.makeText(UserGroupListActivity.this,
								getString(R.string.load_fail),
								Toast.LENGTH_SHORT).show();
					} catch (IOException e) {
						// A failure to read the body is logged and shown as load_fail.
						e.printStackTrace();
						Toast.makeText(UserGroupListActivity.this,
								getString(R.string.load_fail),
								Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void onFailure(Call<ResponseBody> call, Throwable t) {
					Toast.makeText(UserGroupListActivity.this,
							getString(R.string.load_fail), Toast.LENGTH_SHORT)
							.show();
				}
			});
		}
	}

	/**
	 * Clears the rows at once, then fetches the groups on an IO thread and handles the result on
	 * the main thread, where the adapter may be touched. A non-empty result replaces mGroupList,
	 * has each group's content parsed and fills the adapter; an empty result leaves the rows
	 * empty. Errors show load_fail, and a null manager shows no_network_connection and leaves the
	 * list cleared.
	 */
	private void loadInfo() {
		mGroupAdapter.clear();

		CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();
		if (carRetrofitManager == null) {
			Toast.makeText(this, getString(R.string.no_network_connection),
					Toast.LENGTH_SHORT).show();
		} else {
			Observable<GroupList> obs = carRetrofitManager
					.getKeQingFenZhuList(token);
			obs.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.doOnSubscribe(new Action0() {
						@Override
						public void call() {
						}
					}).subscribe(new Action1<GroupList>() {
						@Override
						public void call(GroupList ret) {
							mGroupAdapter.clear();
							if (!ret.getFenZhuList().isEmpty()) {
								mGroupList = ret.getFenZhuList();
								for (Group group : mGroupList) {
									// Parsing happens before addAll, so editors opened from a row
									// already see the typed kefu, style, tixing, huiyuan and level
									// fields.
									convertContentToGroup(group);
								}
								mGroupAdapter.addAll(mGroupList);
							}
						}
					}, new Action1<Throwable>() {
						@Override
						public void call(Throwable error) {
							Toast.makeText(UserGroupListActivity.this,
									getString(R.string.load_fail),
									Toast.LENGTH_SHORT).show();
						}
					});
		}
	}

	/**
	 * Uses -1 as the missing-bound marker.
	 */
	private GroupItem setGroupItem(JSONObject jsonObject, String key) {
		return setGroupItem(jsonObject, key, -1);
	}

	/** As above, with the given marker for a missing bound (-99999 for the tixing day offsets). */
	private GroupItem setGroupItem(JSONObject jsonObject, String key, int unset) {
		// The sub-object is read as a string and parsed again; an absent key gives null and so no
		// item. Example: with key "zhuce" and {"zhuce":{"min":3}}, the result has min 3, max -1
		// and name "zhuce".
		String groupValue = jsonObject.getString(key);
		GroupItem item = null;
		if (groupValue != null) {
			item = new GroupItem();
			JSONObject orgJsonObject = JSON.parseObject(groupValue);
			// unset marks a missing bound
			if (orgJsonObject.getInteger("min") != null) {
				item.setMin(orgJsonObject.getInteger("min"));
			} else {
				item.setMin(unset);
			}
			if (orgJsonObject.getInteger("max") != null) {
				item.setMax(orgJsonObject.getInteger("max"));
			} else {
				item.setMax(unset);
			}
			// The item carries its key as its name, so readers can tell entries apart even when
			// absent keys shift list positions.
			item.setName(key);
		}
		return item;
	}

	/**
	 * Fills a Group's typed fields from its JSON content string; null or empty content leaves the
	 * group untouched. Each section is optional and is set only when its key is present. Within
	 * tixing, huiyuan and level, items are added in a fixed key order and absent keys are skipped.
	 */
	private void convertContentToGroup(Group group) {
		if (group.getContent() == null || group.getContent().length() <= 0) {
			return;
		}
		JSONObject jsonObject = JSON.parseObject(group.getContent());

		JSONArray jsonArray = jsonObject.getJSONArray("kefu");
		if (jsonArray != null) {
			ArrayList<String> kefu = new ArrayList<String>();
			for (int i = 0; i < jsonArray.size(); i++) {
				String item = jsonArray.getString(i);
				kefu.add(item);
			}
			group.setKefu(kefu);
		}

		JSONArray styleJsonArray = jsonObject.getJSONArray("style");
		if (styleJsonArray != null) {
			ArrayList<String> style = new ArrayList<String>();
			for (int i = 0; i < styleJsonArray.size(); i++) {
				String item = styleJsonArray.getString(i);
				style.add(item);
			}
			group.setStyle(style);
		}

		String tixingContent = jsonObject.getString("tixing");
		if (tixingContent != null) {
			List<GroupItem> groupList = new ArrayList<GroupItem>();
			JSONObject tixingObject = JSON.parseObject(tixingContent);
			// baoyang is added before xubao; if only xubao is present, it becomes element 0.
			GroupItem groupItem = setGroupItem(tixingObject, "baoyang", -99999);
			if (groupItem != null) {
				groupList.add(groupItem);
			}
			groupItem = setGroupItem(tixingObject, "xubao", -99999);
			if (groupItem != null) {
				groupList.add(groupItem);
			}
			group.setTixing(groupList);
		}

		String huiyuanContent = jsonObject.getString("huiyuan");
		if (huiyuanContent != null) {
			List<GroupItem> groupList = new ArrayList<GroupItem>();
			JSONObject huiyuanObject = JSON.parseObject(huiyuanContent);
			GroupItem groupItem = setGroupItem(huiyuanObject, "hongbao");
			if (groupItem != null) {
				groupList.add(groupItem);
			}
			groupItem = setGroupItem(huiyuanObject, "xianjin");
			if (groupItem != null) {
				groupList.add(groupItem);
			}
			groupItem = setGroupItem(huiyuanObject, "daijinquan");
			if (groupItem != null) {
				groupList.add(groupItem);
			}
			groupItem = setGroupItem(huiyuanObject, "meidou");
			if (groupItem != null) {
				groupList.add(groupItem);
			}
			groupItem = setGroupItem(huiyuanObject, "leijizhe");
			if (groupItem != null) {
				groupList.add(groupItem);
			}
			group.setHuiyuan(groupList);
		}

		String levelContent = jsonObject.getString("level");
		if (levelContent != null) {
			// levelFlag is set whenever a level object exists, even if none of its keys match; the
			// settings screen shows its level hint from this flag alone.
			group.setLevelFlag(true);
			List<GroupItem> groupList = new ArrayList<GroupItem>();
			JSONObject levelObject = JSON.parseObject(levelContent);
			GroupItem groupItem = setGroupItem(levelObject, "xb_times");
			if (groupItem != null) {
				groupList.add(groupItem);
			}
			groupItem = setGroupItem(levelObject, "years");
			if (groupItem != null) {
				groupList.add(groupItem);
			}
			groupItem = setGroupItem(levelObject, "cz_times");
			if (groupItem != null) {
				groupList.add(groupItem);
			}
			groupItem = setGroupItem(levelObject, "by_times");
			if (groupItem != null) {
				groupList.add(groupItem);
			}
			groupItem = setGroupItem(levelObject, "sg_times");
			if (groupItem != null) {
				groupList.add(groupItem);
			}
			groupItem = setGroupItem(levelObject, "ordertimesin2years");
			if (groupItem != null) {
				groupList.add(groupItem);
			}
			groupItem = setGroupItem(levelObject, "wx_times");
			if (groupItem != null) {
				groupList.add(groupItem);
			}
			JSONArray catelogJsonArray = levelObject.getJSONArray("catelog");
			if (catelogJsonArray != null) {
				// Only G, M, P and V are kept, case-insensitively and in array order, and each one
				// sets its flag. For example, ["g","V","X"] gives catelog "GV" with catelogG and
				// catelogV true.
				String catelog = "";
				for (int i = 0; i < catelogJsonArray.size(); i++) {
					String item = catelogJsonArray.getString(i);
					if (item.equalsIgnoreCase("G")) {
						group.setCatelogG(true);
						catelog += "G";
					} else if (item.equalsIgnoreCase("M")) {
						group.setCatelogM(true);
						catelog += "M";
					} else if (item.equalsIgnoreCase("P")) {
						group.setCatelogP(true);
						catelog += "P";
					} else if (item.equalsIgnoreCase("V")) {
						group.setCatelogV(true);
						catelog += "V";
					}
				}
				group.setCatelog(catelog);
			}
			// getBoolean returns null only when "bendian" is absent; an explicit false is the
			// "not own shop" choice.
			if (levelObject.getBoolean("bendian") != null) {
				// true gives bendian true and bendianNo false, and false gives the reverse;
				// bendianF records that the key was present either way.
				group.setBendian(levelObject.getBoolean("bendian"));
				group.setBendianNo(!levelObject.getBoolean("bendian"));
				group.setBendianF("bendian");
			} else {
				// An absent key clears both choices and leaves bendianF as it was.
				group.setBendian(false);
				group.setBendianNo(false);
			}
			group.setLevelList(groupList);
		}

		// zhuce and address are single items read from the top level, not lists.
		GroupItem groupItem = setGroupItem(jsonObject, "zhuce");
		if (groupItem != null) {
			group.setZhuce(groupItem);
		}
		groupItem = setGroupItem(jsonObject, "address");
		if (groupItem != null) {
			group.setAddress(groupItem);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		loadInfo();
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

	/**
	 * Restores the stored refresh-time label and stops both the refresh and load-more indicators.
	 */
	private void onLoad() {
		mListView.setRefreshTime(RefreshTime
				.getRefreshTime(getApplicationContext()));
		mListView.stopRefresh();
		mListView.stopLoadMore();
	}

	@Override
	public void onRefresh() {
		// Nothing is fetched here: after 2000 ms it stores the current time, formatted MM-dd HH:mm
		// in the default locale, and stops the indicators through onLoad.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm",
						Locale.getDefault());
				RefreshTime.setRefreshTime(getApplicationContext(),
						df.format(new Date()));
				onLoad();
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		// Also only waits 2000 ms and stops the indicators; nothing more is loaded.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				onLoad();
			}
		}, 2000);
	}
}
