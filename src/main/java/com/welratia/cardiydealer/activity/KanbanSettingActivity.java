/*
 * Lets the user order kanban indexes and split them into followed and ignored groups by dragging
 * rows in one list, and saves that choice on the server. Each onResume calls loadInfo, which
 * fetches every index, then getFaviourate, which fetches the saved order, applies it, copies the
 * items and inserts an id -1 divider between followed and ignored rows. A drop moves the row
 * inside the adapter's list, flips its ignored flag when it crosses the divider, and setFaviourate
 * posts the whole order back. A failed save calls loadInfo, so the list is rebuilt from the
 * server's state.
 */
package com.welratia.cardiydealer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.model.KanbanIndex;
import com.welratia.cardiydealer.common.model.KanbanIndexList;
import com.welratia.cardiydealer.common.ui.UIHelper;
import com.welratia.cardiydealer.common.ui.swipebacklayout.SwipeBackActivity;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;
import com.welratia.cardiydealer.common.utils.LogUtils;
import com.welratia.cardiydealer.common.view.DraggableListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 个性化设置
 */
public class KanbanSettingActivity extends SwipeBackActivity {
	private Button mBtnBack;
	private TextView textAdd;
	private TextView textHeadTitle;

	private DraggableListView guanzhuDraggableListView;
	/**
	 * Wraps mGuanzhuKanbanIndexList itself, not a copy, so the adapter's remove and insert change
	 * the list that setFaviourate reads.
	 */
	private KanbanAdapter guanzhuAdapter = null;
	private KanbanAdapter noguanzhuAdapter = null;

	/**
	 * Read once in onCreate and sent with every request made here.
	 */
	private String token;
	private int level;
	/**
	 * The server's full list; getKanbanByPriority sorts it in place.
	 */
	private List<KanbanIndex> mKanbanIndexList;
	private KanbanIndexList mKanban;
	private KanbanIndex mKanbanIndex;
	/**
	 * The rows on screen: copies of the server items plus the divider item with id -1.
	 */
	private List<KanbanIndex> mGuanzhuKanbanIndexList;
	private List<KanbanIndex> mNoUseList;

	/**
	 * Handles a finished drag. With 3 followed rows at 0 to 2, the divider at 3 and ignored rows
	 * at 4 and 5, dragging 1 to 4 marks the item ignored and dragging 4 to 1 marks it followed.
	 */
	private DraggableListView.DropListener onDrop = new DraggableListView.DropListener() {
		@Override
		public void drop(int from, int to) {

			LogUtils.LOGD("DraggableListView from:" + from + " to:" + to);
			KanbanIndex item = (KanbanIndex) guanzhuAdapter.getItem(from);
			// The divider row cannot be moved; the list is left unchanged.
			if (item.getId() < 0) {
				return;
			}
			int followItemsCount = guanzhuAdapter.getFollowItemsCount();
			// Followed rows sit above the divider, so this count is also the divider's index.
			int followItemMaxIndex = followItemsCount;
			LogUtils.LOGD("DraggableListView followItemsCount：" + followItemsCount + " followItemMaxIndex：" + followItemMaxIndex);
			// When to equals the divider index, removing the item first shifts the divider up by
			// one, so the insert places the item just below it, which matches the ignored flag set
			// here.
			if (from <= followItemMaxIndex && to >= followItemMaxIndex) {
				if (!item.isIgnored()) {
					item.setIgnored(true);
				}
			}
			if (from >= followItemsCount && to <= followItemMaxIndex) {
				if (item.isIgnored()) {
					item.setIgnored(false);
				}
			}
			// The position `to` is applied to the list after the removal.
			guanzhuAdapter.remove(from);
			guanzhuAdapter.insert(item, to);

			// Every drop posts the complete order, not just the moved item.
			setFaviourate();

		}
	};

	private DraggableListView.RemoveListener onRemove = new DraggableListView.RemoveListener() {

		@Override
		public void remove(int which) {
			guanzhuAdapter.remove(which);
		}
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kanban_setting);
		token = FacilitySharedPreferences.getInstance().getString("token", "");
		// Stays -1 when no level is stored; only levels 1 and 2 get the add button.
		level = FacilitySharedPreferences.getInstance().getInt("level", -1);
		initView();

	}

	private void initView() {
		mBtnBack = (Button) findViewById(R.id.btnBack);
		textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
		textHeadTitle.setText(R.string.kanban_setting_title);
		mBtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		textAdd = (TextView) findViewById(R.id.head_add);
		textAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UIHelper.showKanbaoDetailEditActivity(KanbanSettingActivity.this, null);
			}
		});
		if (level == 1 || level == 2) {
			textAdd.setVisibility(View.VISIBLE);
		} else {
			textAdd.setVisibility(View.GONE);
		}


		guanzhuDraggableListView = (DraggableListView) findViewById(R.id.guanzhu_listView);
		guanzhuDraggableListView.setDropListener(onDrop);
		guanzhuDraggableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (parent != null) {
					// getItemAtPosition reads from the adapter's getItem, so this is the displayed
					// copy, not the item in mKanbanIndexList.
					mKanbanIndex = (KanbanIndex) parent.getItemAtPosition(position);
					if (mKanbanIndex == null) {
						return;
					}
					UIHelper.showKanbaoDetailActivity(KanbanSettingActivity.this, mKanbanIndex);
				}
			}
		});

	}

	private void loadInfo() {
		CarRetrofitManager retrofitManager;
		if ((retrofitManager = CarRetrofitManager.builder()) == null) {
			Toast.makeText(this, getString(R.string.no_network_connection), Toast
					.LENGTH_SHORT).show();
		} else {
			retrofitManager.getBoardIndexList(token).subscribeOn(Schedulers.io()).observeOn
					(AndroidSchedulers.mainThread()).subscribe(new Action1<KanbanIndexList>() {
				@Override
				public void call(KanbanIndexList kanbanIndexList) {

					// An empty result changes nothing, so a list cleared by onResume stays empty.
					if (!kanbanIndexList.getKanbanIndexList().isEmpty()) {
						mKanban = kanbanIndexList;
						mKanbanIndexList = kanbanIndexList.getKanbanIndexList();
						getFaviourate();
					}
				}
			}, new Action1<Throwable>() {
				@Override
				public void call(Throwable throwable) {
					Toast.makeText(KanbanSettingActivity.this, getString(R.string.no_network_connection),
							Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	/**
	 * Reads mKanbanIndexList, so it has to run after loadInfo has stored the server's items.
	 */
	private void getFaviourate() {
		CarRetrofitManager retrofitManager;
		if ((retrofitManager = CarRetrofitManager.builder()) == null) {
			Toast.makeText(this, getString(R.string.no_network_connection), Toast
					.LENGTH_SHORT).show();
		} else {
			retrofitManager.getFaviourate(token).enqueue(new Callback<ResponseBody>() {
				@Override
				public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
					try {
						if (response.body() != null) {
							String responseString = response.body().string();
							JSONObject jsonObject = JSON.parseObject(responseString);
							String error = jsonObject.getString("error");
							// Any error value other than "0", or a missing one, stops here and
							// leaves the current adapter as it is.
							if (error == null || error.equals("") || !error.equals("0")) {
								return;
							}
							String itemStr = jsonObject.getString("faviourate");
							JSONArray jsonArray = JSON.parseArray(itemStr);
							if (jsonArray != null) {
								// j is the entry's position in the saved array: the second entry
								// gets priority 1 if followed and 1001 if ignored, which sorts
								// every ignored entry after every followed one. Items missing from
								// the array keep their earlier priority.
								for (int j = 0; j < jsonArray.size(); j++) {
									JSONObject itemObj = jsonArray.getJSONObject(j);
									int index_id = itemObj.getInteger("index_id");
									// The scan stops at the first item with a matching id.
									for (KanbanIndex item : mKanbanIndexList) {
										if (item.getId() == index_id) {
											boolean ignored = itemObj.getBooleanValue("ignored");
											item.setIgnored(ignored);
											if (ignored) {
												item.setPriority(j + 1000);
											} else {
												item.setPriority(j);
											}
											break;
										}
									}

								}
							}

							mKanbanIndexList = getKanbanByPriority();

							mGuanzhuKanbanIndexList = new ArrayList<KanbanIndex>();
							//深度拷贝，避免修改列表项时影响mKanbanIndexList
							for (KanbanIndex item : mKanbanIndexList) {
								KanbanIndex newItem = new KanbanIndex();
								newItem.setId(item.getId());
								newItem.setIgnored(item.isIgnored());
								newItem.setName(item.getName());
								newItem.setPriority(item.getPriority());
								newItem.setUnit(item.getUnit());
								mGuanzhuKanbanIndexList.add(newItem);
							}

							int divider_posi = 0;
							//统计关注项数量，作为分隔项的位置
							for (KanbanIndex kanbanIndex : mGuanzhuKanbanIndexList) {
								if (!kanbanIndex.isIgnored()) {
									divider_posi++;
								}
							}
							//插入id为-1的分隔项，其后为不关注的项
							KanbanIndex kanbanIndexUnFavour = new KanbanIndex();
							kanbanIndexUnFavour.setId(-1);
							kanbanIndexUnFavour.setIgnored(true);
							// With 3 followed items out of 5, the divider goes in at index 3. This
							// matches the boundary only when the sort has placed every followed
							// item before every ignored one, as the j and j+1000 priorities do.
							mGuanzhuKanbanIndexList.add(divider_posi, kanbanIndexUnFavour);

							guanzhuAdapter = new KanbanAdapter(KanbanSettingActivity.this,
									mGuanzhuKanbanIndexList);
							// Retrofit delivers enqueue callbacks on the Android main thread, so
							// the adapter can be set here.
							guanzhuDraggableListView.setAdapter(guanzhuAdapter);
						}

					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(Call<ResponseBody> call, Throwable t) {
					Toast.makeText(KanbanSettingActivity.this, getString(R.string.no_network_connection),
							Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	/**
	 * Turns the current row order into priorities: a followed row at index 2 gets 2, and an
	 * ignored row at index 4 gets 1004. The divider row is sent too, as index_id -1 with ignored
	 * true.
	 */
	private void setFaviourate() {
		JSONArray orderJsonArray = new JSONArray();

		for (int i = 0; i < mGuanzhuKanbanIndexList.size(); i++) {
			KanbanIndex item = mGuanzhuKanbanIndexList.get(i);
			JSONObject orderItemObject = new JSONObject();
			orderItemObject.put("index_id", item.getId());
			orderItemObject.put("ignored", item.isIgnored());
			if (item.isIgnored()) {
				orderItemObject.put("priority", i + 1000);
			} else {
				orderItemObject.put("priority", i);
			}
			orderJsonArray.add(orderItemObject);
		}
		final String faviourate = orderJsonArray.toString();

		CarRetrofitManager retrofitManager;
		if ((retrofitManager = CarRetrofitManager.builder()) == null) {
			Toast.makeText(this, getString(R.string.no_network_connection), Toast
					.LENGTH_SHORT).show();
		} else {
			LogUtils.LOGD("faviourate: " + faviourate);
			retrofitManager.setFaviourate(token, faviourate).enqueue(new Callback<ResponseBody>() {
				@Override
				public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
					try {
						if (response.body() != null) {
							String responseString = response.body().string();
							JSONObject jsonObject = JSON.parseObject(responseString);
							String error = jsonObject.getString("error");
							// A failed save reloads from the server, so the screen drops the local
							// change.
							if (error == null || error.equals("") || !error.equals("0")) {
								loadInfo();
							}
						}

					} catch (IOException e) {
						e.printStackTrace();
						// An unreadable reply is handled like a failed save.
						loadInfo();
					}
				}

				@Override
				public void onFailure(Call<ResponseBody> call, Throwable t) {
					Toast.makeText(KanbanSettingActivity.this, getString(R.string.no_network_connection),
							Toast.LENGTH_SHORT).show();
					loadInfo();
				}
			});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// When the detail screen closes with this result code, the current order is posted again
		// if the returned index is still in the list.
		if (requestCode == KanbanDetailActivity.CLOSE_REQUESTCODE && resultCode == KanbanDetailActivity.CLOSE_RETURNCODE) {
			if (data == null || mGuanzhuKanbanIndexList == null) {
				return;
			}
			mKanbanIndex = data.getParcelableExtra("key_kanban");
			for (int i = 0; i < mGuanzhuKanbanIndexList.size(); i++) {
				KanbanIndex item = mGuanzhuKanbanIndexList.get(i);
				// Only the id is compared; the returned object does not replace the row.
				if (item.getId() == mKanbanIndex.getId()) {
					setFaviourate();
					break;
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The list and the adapter are set in the same callback, so a non-null list means
		// guanzhuAdapter is set as well. Clearing first removes the old rows until the reload
		// finishes.
		if (mGuanzhuKanbanIndexList != null) {
			mGuanzhuKanbanIndexList.clear();
			guanzhuAdapter.notifyDataSetChanged();
		}
		// Reloads each time the screen comes back, so changes made on other screens are shown.
		loadInfo();
	}

	/**
	 * Returns a new list holding the same item objects, which is why getFaviourate copies each
	 * item before showing it.
	 */
	public List<KanbanIndex> getKanbanByPriority() {
		List<KanbanIndex> tempKanbanIndexList = new ArrayList<>();
		//根据优先级进行从小到大排序
		Collections.sort(mKanbanIndexList, new DateComparator());
		tempKanbanIndexList.addAll(mKanbanIndexList);

		return tempKanbanIndexList;
	}


	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Orders items by ascending priority; both arguments are cast to KanbanIndex.
	 */
	static class DateComparator implements Comparator<Object> {
		@Override
		public int compare(Object object1, Object object2) {
			KanbanIndex model1 = (KanbanIndex) object1;
			KanbanIndex model2 = (KanbanIndex) object2;
			int d1 = model1.getPriority();
			int d2 = model2.getPriority();
			// Equal priorities are ties, so items the user never ordered keep the server's order.
			return d1 > d2 ? 1 : d1 < d2 ? -1 : 0;
		}
	}


	/**
	 * Shows two kinds of row: normal index rows and the divider, told apart by id.
	 */
	class KanbanAdapter extends BaseAdapter {
		private final int TYPE_NORMAL = 0;
		private final int TYPE_UNUSUAL = 1;

		private Context mContext;
		private List<KanbanIndex> mList;

		public KanbanAdapter(Context context, List<KanbanIndex> list) {
			this.mContext = context;
			this.mList = list;
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Returns the position, so ids change when rows move.
			return position;
		}

		public List<KanbanIndex> getList() {
			return mList;
		}

		/**
		 * Changes the shared list and refreshes the view at once.
		 */
		public void remove(int position) {
			mList.remove(position);
			notifyDataSetChanged();

		}

		public void insert(KanbanIndex item, int position) {
			mList.add(position, item);
			notifyDataSetChanged();
		}

		@Override
		public int getItemViewType(int position) {
			LogUtils.LOGD("mList.get(position).getId:" + mList.get(position).getId());
			//id为-1的分隔项使用另一种布局
			return mList.get(position).getId() >= 0 ? TYPE_NORMAL : TYPE_UNUSUAL;
		}

		@Override
		public int getViewTypeCount() {
			// Must match the two values getItemViewType returns, so ListView only passes back a
			// recycled view of the same type.
			return 2;
		}

		/**
		 * Leaves out the divider; because followed rows come first, the result is also the
		 * divider's index.
		 */
		public int getFollowItemsCount() {
			int nums = 0;
			for (KanbanIndex kanbanIndex : mList) {
				if (!kanbanIndex.isIgnored() && kanbanIndex.getId() >= 0) {
					nums++;
				}
			}
			return nums;
		}

		/**
		 * The divider is marked ignored, so the id check keeps it out of this count.
		 */
		public int getUnfollowItemsCount() {
			int nums = 0;
			for (KanbanIndex kanbanIndex : mList) {
				if (kanbanIndex.isIgnored() && kanbanIndex.getId() >= 0) {
					nums++;
				}
			}
			return nums;
		}


		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			HolderViewNormal holderViewNormal = null;
			View view = convertView;
			int type = getItemViewType(position);

			// No view to reuse: the layout is picked by row type and its holder is stored as the
			// tag.
			if (view == null) {
				switch (type) {
					case TYPE_NORMAL:
						holderViewNormal = new HolderViewNormal();
						view = LayoutInflater.from(mContext).inflate(
								R.layout.list_item_drag, parent, false);
						holderViewNormal.title = (TextView) view
								.findViewById(R.id.label);
						view.setTag(holderViewNormal);
						break;
					case TYPE_UNUSUAL:
						HolderViewUnusual holderViewUnusual = new HolderViewUnusual();
						view = LayoutInflater.from(mContext).inflate(
								R.layout.list_item_drag_2, parent, false);
						view.setTag(holderViewUnusual);
						break;
				}
			} else {
				// A recycled view already has this type's layout and holder in its tag.
				switch (type) {
					case TYPE_NORMAL:
						holderViewNormal = (HolderViewNormal) view.getTag();
						break;
					case TYPE_UNUSUAL:
						HolderViewUnusual holderViewUnusual1 = (HolderViewUnusual) view.getTag();
						break;
				}
			}
			// Only normal rows get data; the divider layout shows nothing that depends on the
			// item.
			switch (type) {
				case TYPE_NORMAL:
					KanbanIndex item = mList.get(position);
					LogUtils.LOGD("item：" + item.toString());
					if (item != null) {
						// Shows the label as name followed by the unit in brackets.
						holderViewNormal.title.setText(item.getName() + "(" + item.getUnit() + ")");
					}
					break;
			}


			return view;
		}

		class HolderViewNormal {
			TextView title;
		}

		class HolderViewUnusual {
		}
	}

}
