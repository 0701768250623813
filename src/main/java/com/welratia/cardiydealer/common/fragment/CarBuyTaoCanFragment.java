/*
 * Shows one car-purchase package as a list of priced items and keeps two running totals: the plain
 * sum of the selected items, and that sum less the package discount while the package's discount
 * flag holds. The order and package come from the fragment arguments. onActivityCreated builds the
 * list and the starting totals, and after that each item tap, custom-row price entry or row
 * removal adjusts totalPrice, totalYouhuiPrice and the package's taocan price in place. The user
 * can add free-form rows, each with a name and a price typed into a dialog. The commit button
 * turns the selected items and the filled custom rows into JSON and sends it with the order id
 * through Retrofit, then closes the activity with a result on success.
 */
package com.welratia.cardiydealer.common.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.activity.CarBuyTaoCaoActivity;
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.model.CarBuyTaoCanInfo;
import com.welratia.cardiydealer.common.model.CarBuyTaoCanItem;
import com.welratia.cardiydealer.common.model.OrderDetail;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshBase;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshListView;
import com.welratia.cardiydealer.common.ui.quickadapter.BaseAdapterHelper;
import com.welratia.cardiydealer.common.ui.quickadapter.QuickAdapter;
import com.welratia.cardiydealer.common.utils.DeviceUtil;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;
import com.welratia.cardiydealer.common.view.BaseFragmentPagerAdapter;

import java.io.IOException;
import java.math.BigDecimal;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CarBuyTaoCanFragment extends Fragment implements BaseFragmentPagerAdapter.UpdateAble {
	/**
	 * Set from getActivity() in onActivityCreated and used for toasts, dialogs and dp conversion,
	 * so those paths work only once that callback has run.
	 */
	private Activity context;
	/**
	 * Kept from onCreateView so that custom rows can be inflated later, when the add icon is
	 * tapped.
	 */
	private LayoutInflater inflater;
	private PullToRefreshListView mListView;
	private TextView textPrice,textYouhuiPrice,textTip;
	private Button mTaocanCommmit;
	private ImageView mAddItem;
	/**
	 * Holds only the most recently inflated custom row; each call to createItemProgram replaces
	 * it.
	 */
	private LinearLayout itemView;
	/**
	 * Container of the user-added rows; commit reads every child's name and price from it.
	 */
	private LinearLayout delItemLayout;

	/**
	 * Both totals are adjusted step by step by taps, dialog entries and row removals, and
	 * totalYouhuiPrice is copied into the package's taocan price, which is the price sent on
	 * commit.
	 */
	private double totalPrice, totalYouhuiPrice;
	/**
	 * Its list items are the same objects the adapter shows, so selection changes made by taps are
	 * what commit later reads.
	 */
	private CarBuyTaoCanInfo mItem = null;
	/**
	 * Supplies the order id and current mileage for the update request.
	 */
	private OrderDetail mOrder;

	private QuickAdapter<CarBuyTaoCanItem> mAdapter;

	/**
	 * The order and package are also kept in the arguments, so a fragment that the system
	 * re-creates through the no-arg constructor reads them back in onCreate. Both must be
	 * non-null, since onCreateView reads mItem at once.
	 */
	@SuppressLint("ValidFragment")
	public CarBuyTaoCanFragment(OrderDetail order, CarBuyTaoCanInfo item) {
		mOrder = order;
		mItem = item;
		Bundle args = new Bundle();
		args.putParcelable("order", order);
		args.putParcelable("item", item);
		setArguments(args);
	}

	public CarBuyTaoCanFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A fragment built with the no-arg constructor has no arguments unless they are set
		// elsewhere, so getArguments() must be non-null when this runs.
		mOrder = getArguments().getParcelable("order");
		mItem = getArguments().getParcelable("item");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_taocan, container, false);
		this.inflater = inflater;
		mListView = (PullToRefreshListView) view
				.findViewById(R.id.listView);
		textTip = (TextView) view.findViewById(R.id.taocan_explain);
		// onCreate has already filled mItem from the arguments, so the package comment can be
		// shown at once.
		textTip.setText(mItem.getComment());

		textYouhuiPrice = (TextView) view.findViewById(R.id.current_price_youhui);
		textPrice = (TextView) view.findViewById(R.id.current_price);
		delItemLayout = (LinearLayout) view.findViewById(R.id.item_delete);
		mAddItem = (ImageView) view.findViewById(R.id.item_add_select);
		// Each tap appends one more custom row, so the number of rows is unbounded.
		mAddItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				createItemProgram();
			}
		});

		mTaocanCommmit = (Button) view.findViewById(R.id.btn_car_edit_save);
		// Commit sends mItem as it stands after all the user's taps and entries.
		mTaocanCommmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				updateOrderContent(mItem);
			}
		});

		return view;
	}

	/**
	 * Inflates a custom row with an editable name and a tappable price label, and wires its delete
	 * and price handlers. It needs inflater and context to be set.
	 */
	void createItemProgram() {
		itemView = (LinearLayout) inflater
				.inflate(R.layout.item_program, null);
		ImageView closeView = (ImageView) itemView
				.findViewById(R.id.item_del_select);
		// The row is fixed at 40 dp high, converted to pixels for the current screen.
		LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				DeviceUtil.dp2px(context, 40));
		itemView.setLayoutParams(Params);

		closeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The close icon's direct parent is taken to be the row itself, and that row is
				// what gets removed from delItemLayout.
				LinearLayout parentView = (LinearLayout) v.getParent();
				TextView itemPrice = (TextView) parentView
						.findViewById(R.id.item_del_price);
				// An empty label means no amount was ever entered, so the totals stay as they are.
				// For "￥120", both totals drop by 120 and the package price follows the discounted
				// total.
				if (itemPrice.getText().toString().length() > 0) {
					String priceText = itemPrice.getText().toString();
					// the price is shown with a leading currency sign
					if (priceText.startsWith("￥")) {
						priceText = priceText.substring(1);
					}
					Float current = Float.parseFloat(priceText);
					totalPrice = totalPrice - current;
					textPrice.setText("" + totalPrice);
					totalYouhuiPrice = totalYouhuiPrice - current;
					textYouhuiPrice.setText("" + totalYouhuiPrice);
					mItem.setTaocanPrice(totalYouhuiPrice);
				}
				delItemLayout.removeView(parentView);
			}
		});

		TextView itemPrice = (TextView) itemView
				.findViewById(R.id.item_del_price);
		// Tapping the price label opens the amount dialog for that label only.
		itemPrice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				inputDailog((TextView) v);
			}
		});

		// The new row is added 200 ms later; each task adds the row inflated by its own call.
		final LinearLayout newRow = itemView;
		// Until this task runs, the new row is not a child of delItemLayout, so a commit made
		// within those 200 ms would not include it.
		delItemLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				delItemLayout.addView(newRow);
			}
		}, 200);
	}

	/**
	 * Builds the update request from the package's current state. It returns null, after a toast,
	 * when no Retrofit manager can be built.
	 */
	private Call<ResponseBody> updateOrderContentCall(
			CarBuyTaoCanInfo carBuyTaoCanInfo) {
		Call<ResponseBody> call=null;
		CarRetrofitManager carRetrofitManager = CarRetrofitManager
				.builder();
		// A null manager is treated as no network; the caller enqueues nothing when it receives
		// null.
		if (carRetrofitManager==null) {
			Toast.makeText(
					context,
					getString(R.string.no_network_connection), Toast.LENGTH_SHORT)
					.show();
			return call;
		}

		// Stays null when neither a taocan block nor an item list was collected, and is then sent
		// as null content.
		String maiche_content = null;
		JSONObject taocanInfoObject = new JSONObject();
		if (carBuyTaoCanInfo.getList() != null) {
			// The taocan block is built only while the discount flag holds. It holds the package's
			// selected items other than id -2, and it is attached only when at least one item
			// qualifies.
			if (carBuyTaoCanInfo.isYouhuiFlag()) {
				JSONObject taocanObject = new JSONObject();
				taocanObject
						.put("taocan_name", carBuyTaoCanInfo.getName());
				taocanObject.put("taocan_youhui",
						carBuyTaoCanInfo.getYouHui());
				taocanObject.put("comment", carBuyTaoCanInfo.getComment());
				taocanObject.put("taocan_id", carBuyTaoCanInfo.getId());

				JSONArray taocanArray = new JSONArray();
				for (CarBuyTaoCanItem item : carBuyTaoCanInfo
						.getList()) {
					if (item.isYouhuiInclude() && item.isSelected()
							&& item.getId() != -2) {
						JSONObject orderItemObject = new JSONObject();
						orderItemObject.put("item_id", item.getId());
						orderItemObject.put("item_name", item.getName());
						orderItemObject.put("item_catlog", item.getCatlog());
						orderItemObject.put("item_price",
								item.getItemPrice());
						orderItemObject.put("item_price_ori",
								item.getItemPriceOri());
						taocanArray.add(orderItemObject);
					}
				}
				if (taocanArray.size() > 0) {
					taocanObject.put("taocan_item_list", taocanArray);
					taocanInfoObject.put("taocan", taocanObject);
				}
			}

			JSONArray itemArray = new JSONArray();
			for (CarBuyTaoCanItem item : carBuyTaoCanInfo
					.getList()) {
				// Selected items outside the package go to item_list whether or not the package
				// discount applies; so do the package's own selected items once it is broken.
				if ((!item.isYouhuiInclude() || !carBuyTaoCanInfo.isYouhuiFlag() && item.getId() != -2)
						&& item.isSelected()) {
					JSONObject orderItemObject = new JSONObject();
					orderItemObject.put("item_id", item.getId());
					orderItemObject.put("item_name", item.getName());
					orderItemObject.put("item_catlog", item.getCatlog());
					orderItemObject.put("item_price", item.getItemPrice());
					orderItemObject.put("item_price_ori",
							item.getItemPriceOri());
					itemArray.add(orderItemObject);
				}
			}

			// Rows whose delayed add has not run yet are not counted here.
			if (delItemLayout.getChildCount() > 0) {
				// Custom rows are sent only when both name and price are filled, with item_id
				// "-1", an empty catlog, and price and original price both the label's amount
				// without its leading "￥" (for example 120 for "￥120").
				for (int i = 0; i < delItemLayout.getChildCount(); i++) {
					LinearLayout item = (LinearLayout) delItemLayout
							.getChildAt(i);
					EditText itemSub = (EditText) item
							.findViewById(R.id.item_del_text);
					TextView itemPrice = (TextView) item
							.findViewById(R.id.item_del_price);
					if (itemSub.getText().length() > 0
							&& itemPrice.getText().length() > 0) {
						JSONObject orderItemObject = new JSONObject();
						orderItemObject.put("item_id", "-1");
						orderItemObject.put("item_name", itemSub.getText()
								.toString());
						orderItemObject.put("item_catlog", "");
						String amount = itemPrice.getText().toString().replace("￥", "");
						orderItemObject.put("item_price", amount);
						orderItemObject.put("item_price_ori", amount);
						itemArray.add(orderItemObject);
					}
				}
			}

			// Without any selected or custom items, the item_list key is left out entirely.
			if (itemArray.size() > 0) {
				taocanInfoObject.put("item_list", itemArray);
			}
		}

		// The object's size counts its keys, which here can only be "taocan" and "item_list".
		if (taocanInfoObject.size() > 0) {
			maiche_content = taocanInfoObject.toString();
		}

		// The session token is read from shared preferences, with an empty string when none is
		// stored.
		String token = FacilitySharedPreferences.getInstance().getString(
				"token", "");
		// The amount sent is the package's taocan price, which is the discounted total as last
		// written by the UI handlers; the other fixed arguments are passed as they stand.
		call = carRetrofitManager.updateOrderContent(
				token, mOrder.getOrderId(), 5, maiche_content,
				carBuyTaoCanInfo.getTaocanPrice(), mOrder.getCurMileage(),
				null, 2000.0, 0.0);
		return call;
	}

	/**
	 * Sends the request asynchronously. On success it sets the activity result and closes the
	 * activity; any other reply shows an "error" toast.
	 */
	private void updateOrderContent(final CarBuyTaoCanInfo carBuyTaoCanInfo) {
		Call<ResponseBody> call = updateOrderContentCall(carBuyTaoCanInfo);
		if (call != null) {
			call.enqueue(new Callback<ResponseBody>() {
				@Override
				public void onResponse(Call<ResponseBody> call,
						Response<ResponseBody> response) {
					try {
						if (response.body() != null) {
							String json = response.body().string();
							String error = JSON.parseObject(json).getString(
									"error");

							// Only an "error" field equal to the string "0" counts as success. Any
							// other value, a missing key, a null body or a read failure leaves the
							// screen open.
							if (error != null && error.equals("0")) {
								Intent intent = new Intent();
								context.setResult(
										CarBuyTaoCaoActivity.CLOSE_RETURNCODE,
										intent);
								intent.putExtra("CarBuyTaoCanInfo", mItem);
								intent.putExtra("price", totalYouhuiPrice);

								context.finish();
							} else {
								Toast.makeText(context, "error",
										Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(context, "error", Toast.LENGTH_SHORT)
									.show();
						}
					} catch (IOException e) {
						e.printStackTrace();
						Toast.makeText(context, "error", Toast.LENGTH_SHORT)
								.show();
					}
				}

				@Override
				public void onFailure(Call<ResponseBody> call, Throwable t) {
					// A network failure shows the throwable's text and closes the activity without
					// setting a result here.
					Toast.makeText(context, "onFailure:" + t.toString(),
							Toast.LENGTH_SHORT).show();
					context.finish();
				}
			});
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// context must be set before initTaoCanView, because the adapter and every later handler
		// use it.
		context = getActivity();
		initTaoCanView();
	}

	/**
	 * The undiscounted total is the sum of the preselected items; the discounted total takes the
	 * package's discount off it while the whole package is kept.
	 */
	private void initTaoCanView() {
		// BigDecimal.valueOf goes through each double's string form, so prices of 0.1 and 0.2 sum
		// to exactly 0.3 here. Later tap updates use plain double arithmetic.
		BigDecimal sum = BigDecimal.ZERO;
		for (CarBuyTaoCanItem item : mItem.getList()) {
			if (item.isSelected()) {
				sum = sum.add(BigDecimal.valueOf(item.getItemPrice()));
			}
		}
		totalPrice = sum.doubleValue();
		// Example: with selected items at 100.5 and 200 and a discount of 50 while the flag holds,
		// totalPrice is 300.5 and totalYouhuiPrice is 250.5.
		totalYouhuiPrice = mItem.isYouhuiFlag()
				? sum.subtract(BigDecimal.valueOf(mItem.getYouHui())).doubleValue() : totalPrice;
		mItem.setTaocanPrice(totalYouhuiPrice);
		textYouhuiPrice.setText("￥" + totalYouhuiPrice);
		textPrice.setText("￥" + totalPrice);

		// Each row is painted from its item's state, because rows are rebuilt whenever the list
		// redraws.
		mAdapter = new QuickAdapter<CarBuyTaoCanItem>(context,
				R.layout.list_item_taocan) {
			@Override
			protected void convert(BaseAdapterHelper helper,
					final CarBuyTaoCanItem carBuyTaoCanItem) {
				RelativeLayout programItem = helper.getView(R.id.item_program);
				RelativeLayout itemPriceL = helper.getView(R.id.price_l);
				final CheckBox check = (CheckBox) helper.getView(R.id.item_cb);
				final TextView price = (TextView) helper.getView(R.id.price);
				final TextView priceOri = (TextView) helper
						.getView(R.id.price_ori);
				final TextView priceOnly = (TextView) helper
						.getView(R.id.price_only);
				final TextView name = (TextView) helper.getView(R.id.name);

				// Selected rows show their prices in blue and their name in gray; unselected rows
				// show everything in light gray.
				if (carBuyTaoCanItem.isSelected()) {
					check.setChecked(true);
					priceOri.setTextColor(getResources().getColor(
							R.color.text_color_blue));
					price.setTextColor(getResources().getColor(
							R.color.text_color_blue));
					priceOnly.setTextColor(getResources().getColor(
							R.color.text_color_blue));
					name.setTextColor(getResources()
							.getColor(R.color.text_color_gray));
				} else {
					check.setChecked(false);
					priceOri.setTextColor(getResources().getColor(
							R.color.text_color_gray_light));
					price.setTextColor(getResources().getColor(
							R.color.text_color_gray_light));
					priceOnly.setTextColor(getResources().getColor(
							R.color.text_color_gray_light));
					name.setTextColor(getResources()
							.getColor(R.color.text_color_gray_light));
				}

				// A non-empty catlog is shown as a prefix before the name, joined by a full-width
				// colon.
				if (carBuyTaoCanItem.getCatlog() != null
						&& carBuyTaoCanItem.getCatlog().length() > 0) {
					name.setText(carBuyTaoCanItem.getCatlog() + "："
							+ carBuyTaoCanItem.getName());
				} else {
					name.setText(carBuyTaoCanItem.getName());
				}
				// A struck-through original price appears only when it is positive and above the
				// current price. For example, 80 against 100 shows "￥80" beside a struck "￥100";
				// otherwise a single price is shown.
				if (carBuyTaoCanItem.getItemPriceOri() > 0
						&& carBuyTaoCanItem.getItemPrice() <carBuyTaoCanItem
								.getItemPriceOri()) {
					itemPriceL.setVisibility(View.VISIBLE);
					priceOnly.setVisibility(View.GONE);
					priceOri.setVisibility(View.VISIBLE);
					price.setText(" ￥" + carBuyTaoCanItem.getItemPrice());
					priceOri.setText("￥" + carBuyTaoCanItem.getItemPriceOri());
					priceOri.getPaint().setAntiAlias(true);// 抗锯齿
					priceOri.getPaint().setFlags(
							Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
				} else {
					itemPriceL.setVisibility(View.GONE);
					priceOnly.setVisibility(View.VISIBLE);
					priceOnly.setText("￥" + carBuyTaoCanItem.getItemPrice());
				}
				// The checkbox only displays the state; toggling happens through the row click
				// below.
				check.setClickable(false);
				check.setEnabled(false);

				// Rows whose id is -2 get no click listener, so their selection stays as loaded.
				if (carBuyTaoCanItem.getId() != -2) {
					programItem.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							RelativeLayout parent = (RelativeLayout) view;
							if (parent != null) {
								CheckBox check = (CheckBox) parent
										.findViewById(R.id.item_cb);
								TextView name = (TextView) parent
										.findViewById(R.id.name);
								TextView price = (TextView) parent
										.findViewById(R.id.price);
								final TextView priceOri = (TextView) parent
										.findViewById(R.id.price_ori);
								final TextView priceOnly = (TextView) parent
										.findViewById(R.id.price_only);
								// The new state is written back to the shared item and the
								// discount flag is recomputed before the totals, so the totals
								// reflect the new selection.
								check.setChecked(!check.isChecked());
								carBuyTaoCanItem.setSelected(check.isChecked());

								setYouhuiFlag();

								if (check.isChecked()) {
									// Example: totalPrice 300, discount 50, flag on, and a package
									// item priced 100 is unselected; the flag turns off,
									// totalPrice becomes 200 and totalYouhuiPrice 200. Because
									// totalYouhuiPrice is rebuilt from totalPrice, custom-row
									// amounts already in totalPrice stay included.
									totalPrice = totalPrice
											+ carBuyTaoCanItem.getItemPrice();
									if (mItem.isYouhuiFlag()) {
										totalYouhuiPrice = totalPrice
												- mItem.getYouHui();
									} else {
										totalYouhuiPrice = totalPrice;
									}
									priceOri.setTextColor(getResources()
											.getColor(R.color.text_color_blue));
									price.setTextColor(getResources().getColor(
											R.color.text_color_blue));
									priceOnly.setTextColor(getResources()
											.getColor(R.color.text_color_blue));
									name.setTextColor(getResources().getColor(
											R.color.text_color_gray));
								} else {
									totalPrice = totalPrice
											- carBuyTaoCanItem.getItemPrice();
									if (mItem.isYouhuiFlag()) {
										totalYouhuiPrice = totalPrice
												- mItem.getYouHui();
									} else {
										totalYouhuiPrice = totalPrice;
									}

									priceOri.setTextColor(getResources()
											.getColor(
													R.color.text_color_gray_light));
									price.setTextColor(getResources().getColor(
											R.color.text_color_gray_light));
									priceOnly
											.setTextColor(getResources()
													.getColor(
															R.color.text_color_gray_light));
									name.setTextColor(getResources().getColor(
											R.color.text_color_gray_light));
								}

								// Here the totals are written as bare numbers, without the "￥"
								// prefix used at start-up and in the dialog.
								textPrice.setText("" + totalPrice);
								textYouhuiPrice.setText("" + totalYouhuiPrice);
								mItem.setTaocanPrice(totalYouhuiPrice);
							}
						}
					});
				}
			}
		};

		mListView.setAdapter(mAdapter);
		// Pull-to-refresh is turned off, so the list is only a static view of the package.
		mListView.setMode(PullToRefreshBase.Mode.DISABLED);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

			}
		});

		getTaoCanList();
	}

	/**
	 * Leaves the flag false when any package item is unselected, and true when every package item
	 * is selected. An empty list leaves the flag unchanged.
	 */
	private void setYouhuiFlag() {
		// Example: with package items A selected and B unselected, A sets the flag true and B then
		// sets it false and stops the loop.
		for (CarBuyTaoCanItem item : mItem.getList()) {
			if (item.isYouhuiInclude() && !item.isSelected()) {
				mItem.setYouhuiFlag(false);
				break;
			}
			if (!mItem.isYouhuiFlag()) {
				mItem.setYouhuiFlag(true);
			}
		}
	}

	/**
	 * Fills the adapter with the package's own item objects, so selections made in the list are
	 * changes to mItem itself.
	 */
	private void getTaoCanList() {
		mAdapter.clear();
		mAdapter.addAll(mItem.getList());
	}

	/**
	 * Pager refresh requests have no effect on this page.
	 */
	@Override
	public void update() {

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

	/**
	 * Pressing OK takes the row's previous price out of both totals before adding the new value,
	 * so it is not counted twice. The label is expected to start with "￥", which
	 * substring(1) drops.
	 */
	private void inputDailog(final TextView priceView) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context,
				AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.dialog_edittext, null);
		final EditText textView = (EditText) view.findViewById(R.id.edit_text);
		String inputPrice = priceView.getText().toString();
		// previous is read only from a label containing "￥". A new row's label is empty, so its
		// first entry counts from 0.
		float previous = 0;
		if (inputPrice.length() > 0) {
			if (inputPrice.contains("￥")) {
				inputPrice = inputPrice.substring(1);
				previous = Float.parseFloat(inputPrice);
			}
		} else {
			inputPrice = "";
		}
		// Example: a label of "￥80" and an entry of 120 raise both totals by 40, and the label
		// becomes "￥120".
		final float oldPrice = previous;
		textView.setText(inputPrice);
		textView.setSelection(inputPrice.length());

		builder.setView(view);

		builder.setPositiveButton(getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						String price = textView.getText().toString();
						// The totals and the label keep only the integer part, so 12.7 adds 12 and
						// shows "￥12". An empty entry counts as 0 and shows "￥0".
						float current = 0;
						if (price.length() > 0) {
							try {
								current = (int) Float.parseFloat(price);
							} catch (NumberFormatException e) {
								Toast.makeText(context, "请输入正确的金额", Toast.LENGTH_SHORT).show();
								context.getWindow().setSoftInputMode(
										WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
								dialog.dismiss();
								return;
							}
						}
						// Both totals move by the same difference, so the discount already taken
						// off totalYouhuiPrice is kept.
						totalPrice = totalPrice - oldPrice + current;
						totalYouhuiPrice = totalYouhuiPrice - oldPrice + current;
						priceView.setText("￥" + (int) current);
						textPrice.setText("￥" + totalPrice);
						textYouhuiPrice.setText("￥" + totalYouhuiPrice);
						mItem.setTaocanPrice(totalYouhuiPrice);

						// The keyboard that was forced open for the dialog is hidden again on the
						// activity window.
						context.getWindow().setSoftInputMode(
								WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
						dialog.dismiss();
					}
				});
		builder.setNegativeButton(getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						context.getWindow()
								.setSoftInputMode(
										WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
						dialog.dismiss();
					}
				});

		Dialog dialog = builder.create();
		dialog.setTitle("请输入金额");
		// The keyboard is shown at once, so the amount can be typed without tapping the field
		// first.
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		dialog.show();
	}
}
