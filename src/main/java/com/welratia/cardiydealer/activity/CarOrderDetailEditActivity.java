/*
 * Edits an existing order passed in as a Parcelable extra and sends the changes to the server. The
 * order's type decides the screen. Type 1 shows maintenance items fetched from the server, with
 * checkboxes and extra rows added by hand. Types 2 and 3 show an image grid backed by the static
 * ImageUtils.selectBitmap list, plus price fields. totalPrice is shared by item toggles, detail
 * edits, added rows and the price dialog, and is sent as the order total. Saving a type 2 or 3
 * order first uploads each selected image in turn through imgObserver, then calls
 * updateOrderContent; type 1 calls it directly.
 */
package com.welratia.cardiydealer.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Html;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.common.AppContext;
import com.welratia.cardiydealer.common.common.AppManager;
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.model.CarInfo;
import com.welratia.cardiydealer.common.model.DetailData;
import com.welratia.cardiydealer.common.model.GuzhangInfo;
import com.welratia.cardiydealer.common.model.ImageItem;
import com.welratia.cardiydealer.common.model.Maintain;
import com.welratia.cardiydealer.common.model.MaintainList;
import com.welratia.cardiydealer.common.model.OrderDetail;
import com.welratia.cardiydealer.common.model.ResultReturn;
import com.welratia.cardiydealer.common.model.Toutiao;
import com.welratia.cardiydealer.common.ui.UIHelper;
import com.welratia.cardiydealer.common.ui.albums.ImageManager;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshBase;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshListView;
import com.welratia.cardiydealer.common.ui.quickadapter.BaseAdapterHelper;
import com.welratia.cardiydealer.common.ui.quickadapter.QuickAdapter;
import com.welratia.cardiydealer.common.utils.DeviceUtil;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;
import com.welratia.cardiydealer.common.utils.FileUtils;
import com.welratia.cardiydealer.common.utils.ImageUtils;
import com.welratia.cardiydealer.common.utils.Utils;
import com.welratia.cardiydealer.common.view.BackEditText;
import com.welratia.cardiydealer.common.view.DataGridView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CarOrderDetailEditActivity extends Activity {
	/**
	 * Extra key under which onCreate reads the OrderDetail; the extra must be present, because
	 * onCreate dereferences it straight away.
	 */
	public static final String KEY_ORDER = "key_order";
	/**
	 * Request and result codes come from Utils.setCodeId; CLOSE_RETURNCODE is the result set when
	 * a save succeeds.
	 */
	public static final int CLOSE_REQUESTCODE = Utils.setCodeId();;
	public static final int CLOSE_RETURNCODE = Utils.setCodeId();;
	private AppContext ac;
	private DataGridView noScrollgridview;// 拍照GridView
	private GridAdapter adapter;// 自定义的适配器
	private View parentView;
	private PopupWindow pop = null;
	private LinearLayout ll_popup;
	/**
	 * Set by startActionCamera before the camera starts, and read in onActivityResult for request
	 * code 1 to add the photo to the grid.
	 */
	private File mCameraImageFile; // 拍照产生的图片文件
	private OrderDetail mOrder;
	private ImageManager imageManager;
	private LayoutInflater inflater;

	private TextView textCar;
	private TextView textSub;
	private EditText textCurrent;
	private TextView textExplain;
	private TextView textOrderProgram;
	private TextView textMiantianTip;
	private LinearLayout maintainLayout;
	private ImageView weixiuImg;
	private LinearLayout weixiuSelect;

	private Button mBtnBack;
	private TextView textHeadTitle;
	private TextView textPrice;
	private TextView noyouhuiPrice;
	private TextView mSave;
	private TextView currentPrice;
	private RelativeLayout currentPriceL;

	private ScrollView delItemScroll;
	private LinearLayout delItemLayout;

	/**
	 * Parsed from textCurrent when Save is tapped; stays at its old value (0 at first) if the
	 * field is empty, and is clamped to 0 if negative before sending.
	 */
	protected int mCurrentMile;

	private PullToRefreshListView mListView;
	private QuickAdapter<Maintain> mAdapter;
	/**
	 * Server items after findInMaintainList, with the order's -1 and -2 rows appended; an index
	 * into this list is what the detail screen receives and hands back.
	 */
	private List<Maintain> list;
	private CarInfo mUserCar;
	/**
	 * Each item serialised by updateOrderContentCall for a type 1 order is appended here; the list
	 * is not cleared between saves.
	 */
	List<Maintain> selectList = new ArrayList<>();
	/**
	 * Running order total: starts as the order's price, is reset to 0 and rebuilt when the
	 * maintenance list arrives, then changed step by step by toggles, edits, added rows and the
	 * price dialog; it is always displayed with (int), so the fraction is dropped.
	 */
	private double totalPrice;
	/**
	 * Sum of getGongshi times quantity for the order's matched items, accumulated only in
	 * findInMaintainList.
	 */
	private double gongshi;
	/**
	 * The order's -2 row, found in findInMaintainList; stays null when the order has no such row,
	 * and every update to it checks for null first.
	 */
	private Maintain gongShiMaintain;

	private ImageView mAddItem;
	private FileUtils mFileUtils;

	/**
	 * Objects of the form {item_id, image} for uploaded images, where item_id is the 1-based
	 * upload order; sent as the content of type 2 and 3 orders.
	 */
	private JSONArray arrayImg = new JSONArray();

	private ProgressDialog progressDialog = null;
	private String token;

	private TextView textGongShi;
	/**
	 * Number of images uploaded in the current save, and so also the index of the next image to
	 * upload; being static, it is shared by every instance of this screen.
	 */
	private static int imgUploadSuccess = 0;

	/**
	 * Upload subscriptions; they are unsubscribed before a new upload round starts and again in
	 * onDestroy.
	 */
	private List<Subscription> mImgSubscriptionList = new ArrayList<>();

	/**
	 * Drives the upload chain one image at a time. Each uploadImgFile call subscribes this
	 * observer; onNext records the returned URL and moves the counter on, and onCompleted either
	 * uploads the next image or posts the order. With 3 images, uploads run for indexes 0, 1 and
	 * 2; after the third onNext the counter is 3, equal to the list size, so updateOrderContent
	 * runs.
	 */
	Observer<ResultReturn> imgObserver = new Observer<ResultReturn>() {
		@Override
		public void onCompleted() {
			// The dialog is no longer showing once a failure path has dismissed it, so returning
			// here stops the chain without posting the order.
			if (progressDialog != null && !progressDialog.isShowing()) {
				return;
			}
			// Every image has a URL, so the dialog text switches and the order itself is sent.
			if (imgUploadSuccess == ImageUtils.selectBitmap.size()) {
				if (progressDialog != null) {
					progressDialog
							.setMessage(getString(R.string.upload_content));
				}
				updateOrderContent();
			} else {
				// A null builder is treated as no network; the chain stops after the toast.
				CarRetrofitManager retrofitManager = CarRetrofitManager.builder();
				if (retrofitManager == null) {
					Toast.makeText(CarOrderDetailEditActivity.this,
							getString(R.string.no_network_connection),
							Toast.LENGTH_SHORT).show();
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
				} else {
					uploadImgFile(retrofitManager,
							ImageUtils.selectBitmap.get(imgUploadSuccess));
				}
			}
		}

		@Override
		public void onError(Throwable e) {
			if (e != null && progressDialog != null) {
				progressDialog.dismiss();
			}
		}

		@Override
		public void onNext(ResultReturn result) {
			// A null URL counts as a failed upload: dismissing the dialog makes the following
			// onCompleted return early, so no further images are sent and the order is not posted.
			if (result.getUrl() != null) {
				JSONObject orderItemObject = new JSONObject();
				// The id is 1-based, so the first image gets item_id 1.
				orderItemObject.put("item_id", imgUploadSuccess + 1);
				orderItemObject.put("image", result.getUrl());
				arrayImg.add(orderItemObject);
				imgUploadSuccess++;
			} else if (progressDialog != null) {
				progressDialog.dismiss();
				Toast.makeText(CarOrderDetailEditActivity.this,
						getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers with AppManager; onDestroy removes the screen again through finishActivity.
		AppManager.getAppManager().addActivity(this);

		ac = (AppContext) getApplication();
		imageManager = ImageManager.from(this);
		inflater = LayoutInflater.from(this);
		setContentView(R.layout.activity_order_detail_edit);
		// The token is passed to every server call made from this screen.
		token = FacilitySharedPreferences.getInstance().getString("token", "");
		// A missing extra leaves mOrder null, and the next line would throw before initView's own
		// null check runs.
		mOrder = (OrderDetail) getIntent().getParcelableExtra(KEY_ORDER);
		totalPrice = mOrder.getPriceTotal();
		// Reset here because findInMaintainList only adds to it.
		gongshi = 0;
		initView();
	}

	private void initView() {
		// Rooted at the app's save path; its image directory holds camera photos and the
		// compressed or re-saved upload copies.
		mFileUtils = new FileUtils(this, ac.getSavePath());
		parentView = findViewById(R.id.order_detail);
		mBtnBack = (Button) findViewById(R.id.btnBack);
		textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
		mBtnBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				CarOrderDetailEditActivity.this.finish();
			}
		});
		currentPriceL = (RelativeLayout) findViewById(R.id.order_current_price_l);
		currentPrice = (TextView) findViewById(R.id.current_price);
		weixiuSelect = (LinearLayout) findViewById(R.id.order_program_tip_l);
		weixiuImg = (ImageView) findViewById(R.id.order_program_tip_select);
		mSave = (TextView) findViewById(R.id.edit_save);
		// Validates the form for the order type, then either posts a type 1 order directly or
		// starts the image upload chain for types 2 and 3.
		mSave.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (textCurrent.getText().length() > 0) {
					// parseInt throws NumberFormatException if the text is not an integer within
					// int range.
					mCurrentMile = Integer.parseInt(textCurrent.getText()
							.toString());
				}
				if (mOrder.getType() == 1) {
					// Every added row needs a name and a non-zero price; the first row that fails
					// shows a dialog and the save is abandoned.
					if (delItemLayout.getChildCount() > 0) {
						for (int i = 0; i < delItemLayout.getChildCount(); i++) {
							LinearLayout item = (LinearLayout) delItemLayout
									.getChildAt(i);
							BackEditText itemSub = (BackEditText) item
									.findViewById(R.id.item_del_text);
							TextView itemPrice = (TextView) item
									.findViewById(R.id.item_del_price);
							if (itemSub.getText().length() == 0) {
								Utils.showDailog(CarOrderDetailEditActivity.this,
										"新增项目请添加项目名称！");
								return;
							}
							if (itemPrice.getText().length() == 0) {
								Utils.showDailog(CarOrderDetailEditActivity.this,
										"新增项目请添加项目金额！");
								return;
							}
							if (itemPrice.getText().length() > 0) {
								String price = itemPrice.getText().toString();
								// Prices are shown as "￥" followed by digits (set by inputDailog),
								// so the first character is dropped before parsing, e.g. "￥120"
								// becomes 120.0.
								if (price.contains("￥")) {
									price = price.substring(1);
								}
								if(Float.parseFloat(price)==0){
									Utils.showDailog(CarOrderDetailEditActivity.this,
											"新增项目金额不能为零！");
									return;
								}
							}
						}
					}

					progressDialog = new ProgressDialog(
							CarOrderDetailEditActivity.this);
					progressDialog.setCancelable(false);
					progressDialog.setMessage(getString(R.string.upload_content));
					progressDialog.show();
					updateOrderContent();
				} else if (mOrder.getType() == 2 || mOrder.getType() == 3) {
					// Checked in order: mileage, then at least one image, then a non-zero total;
					// only the first failing check is reported.
					if (mCurrentMile == 0) {
						Utils.showDailog(CarOrderDetailEditActivity.this, "请输入当前里程！");
					} else if (ImageUtils.selectBitmap == null
							|| ImageUtils.selectBitmap.size() == 0) {
						Utils.showDailog(CarOrderDetailEditActivity.this, "请上传图片！");
					} else if (totalPrice == 0.0) {
						Utils.showDailog(CarOrderDetailEditActivity.this, "请输入价格！");
					} else {
						progressDialog = new ProgressDialog(CarOrderDetailEditActivity.this);
						progressDialog.setCancelable(false);
						// After the checks above the list is non-empty, so this branch runs. It
						// resets the upload state, cancels any earlier uploads and sends image 0;
						// imgObserver chains the rest.
						if ((ImageUtils.selectBitmap != null
								&& ImageUtils.selectBitmap.size() > 0)
								|| imgUploadSuccess != ImageUtils.selectBitmap
										.size()) {
							// Clearing here keeps URLs from an earlier, interrupted round out of
							// the new content.
							arrayImg.clear();
							imgUploadSuccess = 0;
							for (int i = 0; i < mImgSubscriptionList.size(); i++) {
								Subscription item = mImgSubscriptionList
										.get(i);
								if (item != null && !item.isUnsubscribed()) {
									item.unsubscribe();
								}
							}
							mImgSubscriptionList.clear();
							progressDialog
									.setMessage(getString(R.string.upload_img));
							progressDialog.show();
							CarRetrofitManager retrofitManager = CarRetrofitManager
									.builder();
							if (retrofitManager == null) {
								Toast.makeText(
										CarOrderDetailEditActivity.this,
										getString(R.string.no_network_connection),
										Toast.LENGTH_SHORT).show();
								if (progressDialog != null) {
									progressDialog.dismiss();
								}
							} else {
								uploadImgFile(
										retrofitManager,
										ImageUtils.selectBitmap
												.get(imgUploadSuccess));
							}
						} else {
							progressDialog
									.setMessage(getString(R.string.upload_content));
							progressDialog.show();
							updateOrderContent();
						}

					}
				}
			}
		});
		textSub = (TextView) findViewById(R.id.order_program_sub);
		textCar = (TextView) findViewById(R.id.order_program_car);
		textCurrent = (EditText) findViewById(R.id.order_current_sub_text);
		textExplain = (TextView) findViewById(R.id.order_explain);
		textOrderProgram = (TextView) findViewById(R.id.order_program_tip);
		textMiantianTip = (TextView) findViewById(R.id.maintain_tip);
		maintainLayout = (LinearLayout) findViewById(R.id.program_list);
		noScrollgridview = (DataGridView) findViewById(R.id.noScrollgridview);
		// A fully transparent selector removes the pressed highlight from the grid cells.
		noScrollgridview.setSelector(new ColorDrawable(0));
		textPrice = (TextView) findViewById(R.id.order_current_price);
		// Flag 1 makes the dialog replace totalPrice with the entered value.
		textPrice.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				inputDailog((TextView) v, 1);
			}
		});
		noyouhuiPrice = (TextView) findViewById(R.id.order_noyouhui_price);
		// Flag 2 only relabels this field and caps the entry at the integer part of totalPrice;
		// the value is read back from the label when the order is sent.
		noyouhuiPrice.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				inputDailog((TextView) v, 2);
			}
		});
		delItemScroll = (ScrollView) findViewById(R.id.item_scroll);
		delItemLayout = (LinearLayout) findViewById(R.id.item_delete);
		// When a user car is present, the car line shows its plate followed by the description in
		// brackets; otherwise it shows the description alone.
		if (mOrder != null) {
			mUserCar = mOrder.getUserCar();
			textCar.setText(mOrder.getCarDesc());
			if (mOrder.getUserCar() != null) {
				textCar.setText(mOrder.getUserCar().getChepai() + "("
						+ mOrder.getCarDesc() + ")");
			}
			if (mOrder.getCurMileage() > 0) {
				textCurrent.setText(mOrder.getCurMileage() + "");
			}
			textHeadTitle.setText(R.string.maintain_title);
			// Shown as "￥" plus the integer part, e.g. 99.9 is shown as ￥99.
			noyouhuiPrice.setText("￥" + (int) mOrder.getNoyouhuiPrice());

			// Type 1 hides the editable price, shows the computed total and the item list, and
			// enables rows added by hand.
			if (mOrder.getType() == 1) {
				currentPriceL.setVisibility(View.GONE);
				currentPrice.setVisibility(View.VISIBLE);
				String text = getString(R.string.program_price_tip) + "  ￥"
						+ (int) totalPrice;
				currentPrice.setText(text);
				textHeadTitle.setText(R.string.maintain_program_title);
				// Distance since the last visit, e.g. current 15000 minus last 10000 gives 5000,
				// shown with the month count in the explanation.
				int betweenMileage = (mOrder.getCurMileage())
						- mOrder.getLastMiles();
				int betweenMonth = mOrder.getBetweenMonth();
				String explain = "说明： 已隔 <font color='#66ccff' size ='24'>"
						+ betweenMonth + "月/" + betweenMileage
						+ "公里</font>（标准6月/5000公里）";
				textExplain.setText(Html.fromHtml(explain));
				maintainLayout.setVisibility(View.VISIBLE);
				delItemScroll.setVisibility(View.VISIBLE);
				// Rows added with this button go into delItemLayout, which both the Save
				// validation and updateOrderContentCall walk through.
				mAddItem = (ImageView) findViewById(R.id.item_add_select);
				mAddItem.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						createItemProgram();
					}
				});
				textMiantianTip.setVisibility(View.VISIBLE);
				textMiantianTip.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						Toutiao news = new Toutiao();
						news.setAddress(CarRetrofitManager.SRC_URL + "/Car_files/baoyangzuoyexiangmu");
						news.setTitle("全车76项作业和免费检查项目");
						UIHelper.showHeadLineDetailActivity(
								CarOrderDetailEditActivity.this, news, false);
					}
				});
				// Builds the adapter and starts the fetch; totalPrice is rebuilt when the response
				// arrives.
				initListView();
			} else if (mOrder.getType() == 2) {
				currentPriceL.setVisibility(View.VISIBLE);
				currentPrice.setVisibility(View.GONE);
				textSub.setText(R.string.weixiu_sub_title);
				textHeadTitle.setText(R.string.weixiu_title);
				GuzhangInfo guzhangInfo = mOrder.getGuzhangInfo();
				if (guzhangInfo != null
						&& guzhangInfo.getDetailDataList() != null
						&& guzhangInfo.getDetailDataList().size() > 0) {
					String keyDetail = "";
					DetailData preItem = null;
					// For entries (A,x), (A,y), (B,z) the text becomes "A：x|y B：z". Entries with
					// empty detail add no text, but they still become preItem for the next
					// comparison.
					for (DetailData item : guzhangInfo.getDetailDataList()) {
						if (item.getKeyDetail() != null
								&& item.getKeyDetail().length() > 0) {
							if (preItem != null) {
								if (preItem.getKey().equalsIgnoreCase(
										item.getKey())) {
									keyDetail = keyDetail + "|"
											+ item.getKeyDetail();
								} else {
									keyDetail = keyDetail + " " + item.getKey()
											+ "：" + item.getKeyDetail();
								}
							} else {
								keyDetail = keyDetail + item.getKey() + "："
										+ item.getKeyDetail();
							}
						}
						preItem = item;
					}
					if (keyDetail.length() > 0)
						textExplain.setText(keyDetail);
				}
				textOrderProgram.setText(R.string.weixiu_sub_title);
				// Opens the repair description screen; onActivityResult handles its REPAIR codes
				// and replaces the order's data.
				weixiuSelect.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						UIHelper.showCarRepairDesActivity(
								CarOrderDetailEditActivity.this,
								mOrder.getGuzhangInfo(), true);
					}
				});
				weixiuImg.setVisibility(View.VISIBLE);
				// Sets up the image grid and the popup for picking photos; types 2 and 3 both need
				// images to save.
				Init();
			} else if (mOrder.getType() == 3) {
				currentPriceL.setVisibility(View.VISIBLE);
				currentPrice.setVisibility(View.GONE);
				textSub.setText(R.string.accident_order_case);
				textHeadTitle.setText(R.string.accident_title);
				// Fixed explanation text; tapping it opens a page under
				// CarRetrofitManager.SRC_URL.
				String explain = "无忧理赔：在线事故报修，尽享无忧理赔";
				textExplain.setText(Html.fromHtml(explain));
				textExplain.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						Toutiao news = new Toutiao();
						news.setAddress(CarRetrofitManager.SRC_URL + "/Car_files/fuwu/shigu.html");
						news.setTitle("事故说明");
						UIHelper.showHeadLineDetailActivity(
								CarOrderDetailEditActivity.this, news, false);
					}
				});
				textOrderProgram.setText(R.string.accident_sub_title);
				Init();
			}
		}
	}

	/**
	 * Holds the row most recently inflated by createItemProgram until the delayed add runs.
	 */
	private LinearLayout itemView;

	/**
	 * Builds a hand-added row. Deleting it subtracts its price from totalPrice. Tapping its price
	 * opens the dialog with flag 3, which takes the old amount out of the total and adds the new
	 * one.
	 */
	void createItemProgram() {
		itemView = (LinearLayout) inflater
				.inflate(R.layout.item_program, null);

		ImageView closeView = (ImageView) itemView
				.findViewById(R.id.item_del_select);
		LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				DeviceUtil.dp2px(this, 40));
		itemView.setLayoutParams(Params);
		closeView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The close icon's parent is the row itself, so that row is both searched for the
				// price and removed.
				LinearLayout parentView = (LinearLayout) v.getParent();
				TextView itemPrice = (TextView) parentView
						.findViewById(R.id.item_del_price);
				// A row whose price was never set has empty text, so nothing is taken off the
				// total.
				if (itemPrice.getText().toString().length() > 0) {
					String price = itemPrice.getText().toString();
					if (price.contains("￥")) {
						price = price.substring(1);
					}
					float current = Float.parseFloat(price);
					totalPrice -= current;
					String text = getString(R.string.program_price_tip)
							+ "  ￥" + (int) totalPrice;
					currentPrice.setText(text);
				}
				delItemLayout.removeView(parentView);
			}
		});
		TextView itemPrice = (TextView) itemView
				.findViewById(R.id.item_del_price);
		itemPrice.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				inputDailog((TextView) v, 3);
			}
		});

		// The row is attached 200 ms later through the layout's message queue; the Runnable reads
		// the itemView field when it runs.
		delItemLayout.postDelayed(new Runnable() {
			public void run() {
				delItemLayout.addView(itemView);
			}
		}, 200);
	}

	/**
	 * 弹出Popupwindow
	 */
	public void Init() {
		// The popup offers camera, album and cancel; a tap on its outer parent layout also closes
		// it, and every path clears the slide-in animation.
		pop = new PopupWindow(this);
		View view = getLayoutInflater().inflate(R.layout.item_popupwindows,
				null);
		ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
		pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// A background is set together with focusable and outside-touchable, so touches outside
		// the popup close it.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.setContentView(view);
		RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
		TextView bt1 = (TextView) view.findViewById(R.id.item_popupwindows_camera);
		TextView bt2 = (TextView) view.findViewById(R.id.item_popupwindows_Photo);
		TextView bt3 = (TextView) view.findViewById(R.id.item_popupwindows_cancel);
		parent.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		bt1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startActionCamera();
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		bt2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				UIHelper.showAlbumActivity(CarOrderDetailEditActivity.this);
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		bt3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		
		// The order's saved images are copied in only when the static list is empty, so images
		// already picked earlier are kept and not added twice.
		if (ImageUtils.selectBitmap.size() == 0
				&& mOrder.getImageItem() != null
				&& mOrder.getImageItem().size() > 0) {
			for (int i = 0; i < mOrder.getImageItem().size(); i++) {
				ImageUtils.selectBitmap.add(mOrder.getImageItem().get(i));
			}
		}

		noScrollgridview = (DataGridView) findViewById(R.id.noScrollgridview);
		noScrollgridview.setSelector(new ColorDrawable(0));
		adapter = new GridAdapter(this);
		// update starts the background loop that moves selectBitmapNum forward and refreshes the
		// grid.
		adapter.update();
		noScrollgridview.setAdapter(adapter);
		noScrollgridview.setVisibility(View.VISIBLE);
		noScrollgridview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The cell at index size is the add button and opens the popup; any other index
				// opens the image browser at that position. With 9 images getCount returns 9, so
				// no add cell is shown.
				if (arg2 == ImageUtils.selectBitmap.size()) {
					ll_popup.startAnimation(AnimationUtils.loadAnimation(
							CarOrderDetailEditActivity.this,
							R.anim.activity_translate_in));
					pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
				} else {
					UIHelper.showImageBrowserActivity(
							CarOrderDetailEditActivity.this, arg2);
				}
			}
		});
		
		// Shows the order's stored price with the fraction dropped.
		textPrice.setText("￥" + (int)mOrder.getPriceTotal());
	}

	/**
	 * 保养程序
	 */
	private void initListView() {
		mListView = (PullToRefreshListView) findViewById(R.id.listView);
		mAdapter = new QuickAdapter<Maintain>(this,
				R.layout.list_item_program_all) {
			@Override
			protected void convert(BaseAdapterHelper helper,
					final Maintain maintain) {

				RelativeLayout itemL = helper.getView(R.id.item_program);
				RelativeLayout itemPriceL = helper.getView(R.id.price_l);
				final CheckBox check = helper.getView(R.id.item_cb);
				final TextView price = helper.getView(R.id.price);
				final TextView priceOri = helper.getView(R.id.price_ori);
				final TextView priceOnly = helper.getView(R.id.price_only);
				final TextView name = helper.getView(R.id.name);
				// Rows are recycled, so both branches set every colour to match the item's checked
				// state.
				if (maintain.getDefautcheck()) {
					check.setChecked(true);
					price.setTextColor(getResources().getColor(
							R.color.text_color_blue));
					priceOri.setTextColor(getResources().getColor(
							R.color.text_color_blue));
					priceOnly.setTextColor(getResources().getColor(
							R.color.text_color_blue));
					name.setTextColor(getResources().getColor(
							R.color.text_color_gray));
				} else {
					check.setChecked(false);
					price.setTextColor(getResources().getColor(
							R.color.text_color_gray_light));
					priceOri.setTextColor(getResources().getColor(
							R.color.text_color_gray_light));
					priceOnly.setTextColor(getResources().getColor(
							R.color.text_color_gray_light));
					name.setTextColor(getResources().getColor(
							R.color.text_color_gray_light));
				}

				// The original price is struck through only when it is positive, above the current
				// price, and the row is not -2. For example price 80 and original 100 show "￥80"
				// and a struck " ￥100"; a quantity of 2 appends "*2" to both.
				if (maintain.getPriceOri() > 0
						&& maintain.getPrice() < maintain.getPriceOri()
						&& maintain.getId() != -2) {
					itemPriceL.setVisibility(View.VISIBLE);
					priceOnly.setVisibility(View.GONE);
					priceOri.setVisibility(View.VISIBLE);
					// Quantities of 0 and 1 are shown without a multiplier.
					if (maintain.getQuantity() == 1 || maintain.getQuantity() == 0) {
						price.setText("￥" + (int) maintain.getPrice());
						priceOri
								.setText(" ￥" + (int) maintain.getPriceOri());
					} else {
						price.setText("￥" + (int) maintain.getPrice() + "*"
								+ maintain.getQuantity());
						priceOri.setText(" ￥" + (int) maintain.getPriceOri()
								+ "*" + maintain.getQuantity());
					}
					priceOri.getPaint().setAntiAlias(true);
					// setFlags replaces all existing paint flags with strike-through plus
					// anti-aliasing.
					priceOri.getPaint().setFlags(
							Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);// 中间横线
				} else {
					itemPriceL.setVisibility(View.GONE);
					priceOnly.setVisibility(View.VISIBLE);
					if (maintain.getQuantity() == 1 || maintain.getQuantity() == 0) {
						priceOnly.setText("￥" + (int) maintain.getPrice());
					} else {
						priceOnly.setText("￥" + (int) maintain.getPrice() + "*"
								+ maintain.getQuantity());
					}
				}
				// A toggle adds or removes (price + gongshi) × quantity from totalPrice and moves
				// gongshi × quantity into the -2 row. With price 100, gongshi 20 and quantity 2,
				// checking adds 240 to the total and 40 to the -2 row.
				check.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						CheckBox cb = (CheckBox) view;
						RelativeLayout parent = (RelativeLayout) cb
								.getParent();
						if (parent != null) {
							TextView name = (TextView) parent
									.findViewById(R.id.name);
							TextView price = (TextView) parent
									.findViewById(R.id.price);
							TextView priceOri = (TextView) parent
									.findViewById(R.id.price_ori);
							TextView priceOnly = (TextView) parent
									.findViewById(R.id.price_only);
							if (cb.isChecked()) {
								totalPrice += (maintain.getPrice() + maintain
										.getGongshi()) * maintain.getQuantity();
								if (gongShiMaintain != null) {
									gongShiMaintain
											.setPrice(gongShiMaintain.getPrice()
													+ maintain.getGongshi()
													* maintain.getQuantity());
								}
								price.setTextColor(getResources().getColor(
										R.color.text_color_blue));
								priceOri.setTextColor(getResources().getColor(
										R.color.text_color_blue));
								priceOnly.setTextColor(getResources().getColor(
										R.color.text_color_blue));
								name.setTextColor(getResources().getColor(
										R.color.text_color_gray));
							} else {
								totalPrice -= (maintain.getPrice() + maintain
										.getGongshi()) * maintain.getQuantity();
								if (gongShiMaintain != null) {
									gongShiMaintain
											.setPrice(gongShiMaintain.getPrice()
													- maintain.getGongshi()
													* maintain.getQuantity());
								}
								price.setTextColor(getResources().getColor(
										R.color.text_color_gray_light));
								priceOri.setTextColor(getResources().getColor(
										R.color.text_color_gray_light));
								priceOnly.setTextColor(getResources().getColor(
										R.color.text_color_gray_light));
								name.setTextColor(getResources().getColor(
										R.color.text_color_gray_light));
							}
							// The state is stored on the model so that rebinding and
							// updateOrderContentCall both see it.
							maintain.setDefautcheck(cb.isChecked());
							String text = getString(R.string.program_price_tip)
									+ "  ￥" + (int) totalPrice;
							currentPrice.setText(text);

							// textGongShi is the price view of the -2 row, captured when that row
							// was bound, so it now shows the updated labour total.
							if (textGongShi != null) {
								textGongShi.setText(""
										+ (int) gongShiMaintain.getPrice());
							}
						}
					}
				});

				// The -2 row cannot be toggled; its price view is remembered so toggles can
				// refresh it.
				if (maintain.getId() == -2) {
					check.setClickable(false);
					textGongShi = (TextView) helper.getView(R.id.price);
				}

				// The -1 and -2 rows do not open the detail screen. Other rows pass their index in
				// list, which onActivityResult uses with the CarMaintainItemDetailActivity codes.
				if (maintain.getId() == -2 || maintain.getId() == -1) {
					itemL.setClickable(false);
					itemL.setEnabled(false);
				} else {
					itemL.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							int pose = list.indexOf(maintain);
							UIHelper.showMaintainItemDetail(
									CarOrderDetailEditActivity.this, maintain,
									pose, mOrder.getChejiahao(), true);
						}
					});
				}

				// Shown as "level：sum" when a level is set, otherwise just the sum.
				if (maintain.getLevel() != null) {
					helper.setText(R.id.name, maintain.getLevel() + "："
							+ maintain.getSum());
				} else {
					helper.setText(R.id.name, maintain.getSum());
				}
				ImageView select = (ImageView) helper.getView(R.id.select);
				// The extra icon is shown only for items whose itemNum is above 1.
				if (maintain.getItemNum() > 1) {
					select.setVisibility(View.VISIBLE);
				} else {
					select.setVisibility(View.INVISIBLE);
				}
			}
		};
		mListView.setAdapter(mAdapter);
		// Pulling is disabled, so the list is loaded once, from initListView.
		mListView.setMode(PullToRefreshBase.Mode.DISABLED);
		mListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
		getMaintainList();
	}

	/**
	 * Requests items for the user's car using last and current mileage and the last visit time. On
	 * the main thread the result replaces list, and totalPrice is reset and rebuilt from
	 * findInMaintainList. mUserCar must be non-null here.
	 */
	private void getMaintainList() {
		mAdapter.clear();
		CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();
		if (carRetrofitManager == null) {
			Toast.makeText(CarOrderDetailEditActivity.this,
					getString(R.string.no_network_connection),
					Toast.LENGTH_SHORT).show();
		} else {
			carRetrofitManager
					.getMaintainList(token, mUserCar.getId(),
							mOrder.getLastMiles(),
							mOrder.getCurMileage(), mOrder.getLastTime()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
							.doOnSubscribe(new Action0() {
								@Override
								public void call() {

								}
							}).subscribe(new Action1<MaintainList>()  {
								@Override
								public void call(MaintainList maintainList) {
									list = maintainList.getAllMaintain();
									// An empty result leaves the adapter empty and totalPrice at
									// the order's price.
									if (!list.isEmpty()) {
										totalPrice = 0;
										list = findInMaintainList(list);
										mAdapter.addAll(list);
										String text = getString(R.string.program_price_tip)
												+ "  ￥" + (int) totalPrice;
										currentPrice.setText(text);
									}
								}
							}, new Action1<Throwable>() {
								@Override
								public void call(Throwable throwable) {
									Toast.makeText(
											CarOrderDetailEditActivity.this,
											getString(R.string.load_fail),
											Toast.LENGTH_SHORT).show();
								}
							});
		}
	}

	/**
	 * Marks server items that the order already contains, adds price × quantity to totalPrice and
	 * gongshi × quantity to gongshi, then appends the order's -1 and -2 rows. A match is found by
	 * equal id, or otherwise by case-insensitive title with a positive order id; a title match
	 * copies the order's fields onto the server item.
	 */
	private List<Maintain> findInMaintainList(List<Maintain> mainList) {
		for (Maintain src : mainList) {
			src.setDefautcheck(false);
			if (mOrder.getMaintainItem() != null) {
				for (Maintain item : mOrder.getMaintainItem()) {
					// The inner loop stops at the first order item that matches, so the order
					// items' sequence decides which match wins.
					if (item.getId() == src.getId()) {
						src.setDefautcheck(true);
						src.setQuantity(item.getQuantity());
						// A quantity below 1 is raised to 1, e.g. 0 becomes 1, so the item still
						// counts once.
						if(src.getQuantity()<1){
							src.setQuantity(1);
						}
						gongshi += (src.getGongshi() * src.getQuantity());
						totalPrice += (src.getPrice() * src.getQuantity());
						break;
					} else if (item.getTitle().equalsIgnoreCase(src.getTitle())
							&& item.getId() > 0) {
						src.setDefautcheck(true);
						src.setBianhao(item.getBianhao());
						src.setDesc(item.getDesc());
						src.setGongshi(item.getGongshi());
						src.setId(item.getId());
						src.setImgs(item.getImgs());
						src.setLevel(item.getLevel());
						src.setPeriodMiles(item.getPeriodMiles());
						src.setPeriodTime(item.getPeriodTime());
						src.setPrice(item.getPrice());
						src.setPriceOri(item.getPriceOri());
						src.setSum(item.getSum());
						src.setTitle(item.getTitle());
						src.setQuantity(item.getQuantity());
						if(src.getQuantity()<1){
							src.setQuantity(1);
						}
						gongshi += (src.getGongshi() * src.getQuantity());
						totalPrice += (src.getPrice() * src.getQuantity());
						break;
					}
				}
			}
		}
		// The order's own -1 and -2 rows are appended after the server items and are always
		// checked.
		if (mOrder.getMaintainItem() != null) {
			for (Maintain item : mOrder.getMaintainItem()) {
				if (item.getId() == -1 || item.getId() == -2) {
					item.setDefautcheck(true);
					if (item.getId() == -1) {
						// A -1 row adds its price plus its gongshi, since it has no matching
						// server item to account for.
						totalPrice += item.getPrice() + item.getGongshi();
					}
					if (item.getId() == -2) {
						// The -2 row's price holds the labour total. Checkbox toggles and item
						// edits keep it in step with the selected items; without this row they
						// only change the total.
						gongShiMaintain = item;
						totalPrice += item.getPrice();
					}
					mainList.add(item);
				}
			}
		}
		return mainList;
	}

	/**
	 * A null call (no network or wrong waiter) only closes the dialog. In the "error" field of the
	 * response, "0" sets CLOSE_RETURNCODE and finishes, "1" shows a dialog whose OK finishes the
	 * screen, and any other value, including a missing one, shows a failure toast.
	 */
	private void updateOrderContent() {
		Call<ResponseBody> call = updateOrderContentCall();
		if (call == null && progressDialog != null) {
			progressDialog.dismiss();
		}
		if (call != null) {
			call.enqueue(new Callback<ResponseBody>() {
				@Override
				public void onResponse(Call<ResponseBody> call,
						Response<ResponseBody> response) {
					try {
						if (response.body() != null) {
							// string() consumes the response body, so it is read once and parsed
							// from this copy.
							String body = response.body().string();
							String error = JSON.parseObject(body).getString(
									"error");
							if (null != error) {
								if (error.equals("0")) {
									if (progressDialog != null) {
										progressDialog.dismiss();
									}
									Intent intent = new Intent();
									setResult(CLOSE_RETURNCODE, intent);
									CarOrderDetailEditActivity.this.finish();
								} else if (error.equals("1")) {
									if (progressDialog != null) {
										progressDialog.dismiss();
									}
									askDailog("该订单客户已完成支付");
								}
							}
							if (!"0".equals(error) && !"1".equals(error)) {
								if (progressDialog != null) {
									progressDialog.dismiss();
								}
								Toast.makeText(CarOrderDetailEditActivity.this,
										getString(R.string.load_fail),
										Toast.LENGTH_SHORT).show();
							}
						} else {
							if (progressDialog != null) {
								progressDialog.dismiss();
							}
						}
					} catch (IOException e) {
						e.printStackTrace();
						if (progressDialog != null) {
							progressDialog.dismiss();
						}
						Toast.makeText(CarOrderDetailEditActivity.this,
								getString(R.string.load_fail),
								Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void onFailure(Call<ResponseBody> call, Throwable t) {
					Toast.makeText(CarOrderDetailEditActivity.this,
							"onFailure:" + t.toString(), Toast.LENGTH_SHORT)
							.show();
					CarOrderDetailEditActivity.this.finish();
				}
			});
		}
	}

	/**
	 * Builds the update request for the order type. Returns null when there is no network, or when
	 * the id saved in preferences (default -1) differs from the order's waiter id.
	 */
	private Call<ResponseBody> updateOrderContentCall() {
		Call<ResponseBody> call = null;
		String content = null;
		CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();
		if (carRetrofitManager == null) {
			Toast.makeText(CarOrderDetailEditActivity.this,
					getString(R.string.no_network_connection),
					Toast.LENGTH_SHORT).show();
		} else {
			int id = FacilitySharedPreferences.getInstance().getInt("id", -1);
			if (mOrder.getWaiterId() != id) {
				Toast.makeText(CarOrderDetailEditActivity.this, getString(R.string.no_operation),
						Toast.LENGTH_SHORT).show();
			} else {
				if (mCurrentMile < 0) {
					mCurrentMile = 0;
				}

				// The field is read back from its "￥"-prefixed label; an empty label sends 0.
				float noyouhui = 0;
				String noyouhuiText = noyouhuiPrice.getText().toString();
				if (noyouhuiText.length() > 0) {
					if (noyouhuiText.contains("￥")) {
						noyouhui = Float.parseFloat(noyouhuiText.substring(1));
					} else {
						noyouhui = Float.parseFloat(noyouhuiText);
					}
				}

				// Every checked item in list is sent with its full fields; quantities of 0 or 1
				// are sent as 1.
				if (mOrder.getType() == 1) {
					JSONArray array = new JSONArray();
					if (list != null) {
						for (Maintain item : list) {
							if (item.getDefautcheck()) {
								JSONObject orderItemObject = new JSONObject();
								orderItemObject.put("item_id", item.getId());
								orderItemObject.put("title", item.getTitle());
								orderItemObject.put("sum", item.getSum());
								orderItemObject.put("desc", item.getDesc());
								orderItemObject.put("level", item.getLevel());
								orderItemObject.put("price_ori",
										item.getPriceOri());
								orderItemObject.put("price_now",
										item.getPrice());
								orderItemObject
										.put("gongshi", item.getGongshi());
								orderItemObject.put("bianhao",
										item.getBianhao());
								orderItemObject.put("period_miles",
										item.getPeriodMiles());
								orderItemObject.put("period_time",
										item.getPeriodTime());
								if (item.getQuantity() > 1) {
									orderItemObject.put("quantity",
											item.getQuantity());
								} else {
									orderItemObject.put("quantity", 1);
								}
								array.add(orderItemObject);
								selectList.add(item);
							}
						}
					}
					// Hand-added rows with both a name and a price are sent with item_id -1, a
					// fixed level label, no gongshi and quantity 1.
					if (delItemLayout.getChildCount() > 0) {
						for (int i = 0; i < delItemLayout.getChildCount(); i++) {
							LinearLayout item = (LinearLayout) delItemLayout
									.getChildAt(i);
							BackEditText itemSub = (BackEditText) item
									.findViewById(R.id.item_del_text);
							TextView itemPrice = (TextView) item
									.findViewById(R.id.item_del_price);
							if (itemSub.getText().length() > 0
									&& itemPrice.getText().length() > 0) {
								Maintain maintain = new Maintain();
								JSONObject orderItemObject = new JSONObject();
								orderItemObject.put("item_id", -1);
								maintain.setId(-1);
								orderItemObject.put("title", itemSub.getText());
								maintain.setTitle(itemSub.getText().toString());
								orderItemObject.put("sum", itemSub.getText());
								maintain.setSum(itemSub.getText().toString());
								orderItemObject.put("level", "新增");
								orderItemObject.put("desc", "");
								String price = itemPrice.getText().toString();
								if (price.contains("￥")) {
									price = price.substring(1);
								}
								float current = Float.parseFloat(price);
								maintain.setPriceOri(current);
								orderItemObject.put("price_ori", current);
								maintain.setPrice(current);
								orderItemObject.put("price_now", current);
								orderItemObject.put("gongshi", 0.0);
								orderItemObject.put("bianhao", "");
								orderItemObject.put("period_miles", 0);
								orderItemObject.put("period_time", 0);
								orderItemObject.put("quantity", 1);
								array.add(orderItemObject);
								selectList.add(maintain);
							}
						}
					}
					content = array.toString();
					// The order's stored total is updated before sending, so it matches the total
					// in the request.
					mOrder.setPriceTotal(totalPrice);
					call = carRetrofitManager.updateOrderContent(token,
							mOrder.getOrderId(), 1, content, totalPrice,
							mCurrentMile, null, 0, noyouhui);
				} else if (mOrder.getType() == 2 || mOrder.getType() == 3) {
					// Content stays null when no image URLs were gathered.
					if (arrayImg != null && arrayImg.size() > 0) {
						content = arrayImg.toString();
					}
					String guzhang = null;
					if (mOrder.getType() == 2) {
						// Groups neighbouring detail entries by key into arrays and adds "desc".
						// For example (A,x), (A,y), (B,z) produce {"A":["x","y"],"B":["z"]}. When
						// no data is present the result is "{}".
						JSONObject guzhangObject = new JSONObject();
						if (mOrder.getGuzhangInfo() != null
								&& mOrder.getGuzhangInfo().getDetailDataList() != null) {
							DetailData preItem = null;
							JSONArray guzhuangDetail = new JSONArray();
							for (DetailData item : mOrder.getGuzhangInfo()
									.getDetailDataList()) {
								if (preItem != null) {
									if (!preItem.getKey().equalsIgnoreCase(
											item.getKey())) {
										// A copy is stored because guzhuangDetail is cleared and
										// reused for the next key; storing it directly would let
										// clear() empty the saved group.
										JSONArray keyDetail = new JSONArray();
										for (int j = 0; j < guzhuangDetail
												.size(); j++) {
											keyDetail.add(guzhuangDetail.get(j));
										}
										guzhangObject.put(preItem.getKey(),
												keyDetail);
										guzhuangDetail.clear();
										guzhuangDetail.add(item.getKeyDetail());
									} else {
										guzhuangDetail.add(item.getKeyDetail());
									}
								} else {
									guzhuangDetail.add(item.getKeyDetail());
								}
								preItem = item;
							}
							// The last group is stored after the loop; no copy is needed, since
							// nothing clears it afterwards.
							if (preItem != null) {
								guzhangObject.put(preItem.getKey(),
										guzhuangDetail);
							}

							if (mOrder.getGuzhangInfo().getDes() != null) {
								guzhangObject.put("desc", mOrder
										.getGuzhangInfo().getDes());
							}
						}
						guzhang = guzhangObject.toJSONString();
					}
					mOrder.setPriceTotal(totalPrice);
					call = carRetrofitManager.updateOrderContent(token,
							mOrder.getOrderId(), mOrder.getType(), content,
							totalPrice, mCurrentMile, guzhang, 0,
							noyouhui);
				}

			}
		}

		return call;
	}

	/**
	 * 开始拍照
	 */
	private void startActionCamera() {
		// The directory is created if missing, and the camera writes to a new file there. The
		// result comes back with request code 1. Without a camera app the exception is swallowed
		// and nothing happens.
		try {
			File PHOTO_DIR = new File(mFileUtils.getStorageImageDirectory());
			if (!PHOTO_DIR.exists())
				PHOTO_DIR.mkdirs();
			mCameraImageFile = new File(PHOTO_DIR,
					ImageUtils.getPhotoFileName());
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(mCameraImageFile));
			startActivityForResult(intent, 1);
		} catch (ActivityNotFoundException e) {
		}
	}

	private void uploadImgFile(CarRetrofitManager retrofitManager,
			ImageItem imageItem) {
		String path = imageItem.getImagePath();
		if (path != null) {
			if (!path.toLowerCase().contains("http://")) {
				File file = new File(path);
				String fileName = Utils.getFileName(path);

				// The MIME type comes from the lowercased extension, e.g. "photo.JPG" looks up
				// "jpg".
				String type = Utils.getMimeType(fileName.substring(
						fileName.lastIndexOf(".") + 1).toLowerCase());
				if (type == null) {
					if (progressDialog != null) {
						progressDialog
								.setMessage(getString(R.string.upload_fail_type));
						progressDialog.dismiss();
					}
				} else if (type.contains("jpeg")) {
					String targetFileName = mFileUtils.getRandomString(10)
							+ ".jpg";
					// compressImage returns the written path, or null on failure, which closes the
					// dialog.
					targetFileName = ImageUtils.compressImage(path,
							mFileUtils.getStorageImageDirectory() + "/"
									+ targetFileName, 60);
					if (targetFileName != null) {
						File targetFile = new File(targetFileName);
						RequestBody photoRequestBody = RequestBody.create(
								MediaType.parse(type), targetFile);
						MultipartBody.Part photo = MultipartBody.Part
								.createFormData("pic", targetFileName,
										photoRequestBody);
						// The form field is named "pic"; imgObserver receives the result and
						// continues the chain.
						Subscription subscription = retrofitManager
								.uploadSimpleFile(photo)
								.subscribeOn(Schedulers.io())
								.observeOn(AndroidSchedulers.mainThread())
								.subscribe(imgObserver);
						mImgSubscriptionList.add(subscription);
					} else if (progressDialog != null) {
						progressDialog.dismiss();
					}
				} else {
					RequestBody photoRequestBody = RequestBody.create(
							MediaType.parse(type), file);
					MultipartBody.Part photo = MultipartBody.Part
							.createFormData("pic", fileName, photoRequestBody);
					Subscription subscription = retrofitManager
							.uploadSimpleFile(photo)
							.subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(imgObserver);
					mImgSubscriptionList.add(subscription);
				}
			} else {
				String fileName = Utils.getFileName(path);

				String type = Utils
						.getMimeType(fileName.substring(fileName
								.lastIndexOf(".") + 1));
				if (type == null) {
					if (progressDialog != null) {
						progressDialog
								.setMessage(getString(R.string.upload_fail_type));
						progressDialog.dismiss();
					}
				} else {
					// Flag 1 marks JPEG and 2 marks PNG for FileUtils.saveImage.
					int flag = 0;
					String targetFileName = null;
					if (type.contains("jpeg")) {
						flag = 1;
						targetFileName = mFileUtils.getRandomString(10)
								+ ".jpg";
					} else if (type.contains("png")) {
						flag = 2;
						targetFileName = mFileUtils.getRandomString(10)
								+ ".png";
					}

					targetFileName = mFileUtils.getStorageImageDirectory()
							+ "/" + targetFileName;

					// A save failure is only printed; the upload still goes ahead with the file at
					// targetFileName.
					try {
						FileUtils.saveImage(targetFileName,
								imageItem.getBitmap(), flag);
					} catch (IOException e1) {
						e1.printStackTrace();
					}

					File file = new File(targetFileName);
					RequestBody photoRequestBody = RequestBody.create(
							MediaType.parse(type), file);
					MultipartBody.Part photo = MultipartBody.Part
							.createFormData("pic", fileName, photoRequestBody);
					Subscription subscription = retrofitManager
							.uploadSimpleFile(photo)
							.subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(imgObserver);
					mImgSubscriptionList.add(subscription);
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A photo is added only below 9 images; the grid picks it up through adapter.update in
		// onResume.
		if (requestCode == 1
				&& resultCode == Activity.RESULT_OK) {
			if (mCameraImageFile != null
					&& ImageUtils.selectBitmap.size() < 9) {
				ImageItem takePhoto = new ImageItem();
				takePhoto.setImagePath(mCameraImageFile.getAbsolutePath());
				ImageUtils.selectBitmap.add(takePhoto);
			}
		} else if (requestCode == CarMaintainItemDetailActivity.CLOSE_REQUESTCODE && resultCode == CarMaintainItemDetailActivity.CLOSE_RETURNCODE) {
			Maintain item = data.getParcelableExtra("maintainitem");
			int i = data.getIntExtra("maintainitempose", -1);
			// The index must be valid; the -1 default would throw here.
			Maintain maintain = list.get(i);
			if (item.getQuantity() < 1) {
				item.setQuantity(1);
			}
			if (maintain.getQuantity() < 1) {
				maintain.setQuantity(1);
			}
			if (maintain.getDefautcheck()) {
				totalPrice = totalPrice
						- (maintain.getPrice() + maintain.getGongshi())
						* maintain.getQuantity()
						+ (item.getPrice() + item.getGongshi())
						* item.getQuantity();
				if (gongShiMaintain != null) {
					gongShiMaintain.setPrice(gongShiMaintain.getPrice()
							- maintain.getGongshi() * maintain.getQuantity()
							+ item.getGongshi() * item.getQuantity());
				}
			} else {
				// Returning from the detail screen checks an unchecked item and adds its full
				// amount.
				maintain.setDefautcheck(true);
				totalPrice += (item.getPrice() + item.getGongshi())
						* item.getQuantity();
				if (gongShiMaintain != null) {
					gongShiMaintain.setPrice(gongShiMaintain.getPrice()
							+ item.getGongshi() * item.getQuantity());
				}
			}
			currentPrice.setText(getString(R.string.program_price_tip)
					+ "  ￥" + (int) totalPrice);
			// Fields are copied onto the element already in list rather than replacing it, so the
			// adapter's entry and the index stay the same.
			maintain.setBianhao(item.getBianhao());
			maintain.setDesc(item.getDesc());
			maintain.setGongshi(item.getGongshi());
			maintain.setId(item.getId());
			maintain.setImgs(item.getImgs());
			maintain.setLevel(item.getLevel());
			maintain.setPeriodMiles(item.getPeriodMiles());
			maintain.setPeriodTime(item.getPeriodTime());
			maintain.setPrice(item.getPrice());
			maintain.setPriceOri(item.getPriceOri());
			maintain.setQa(item.getQa());
			maintain.setSum(item.getSum());
			maintain.setTitle(item.getTitle());
			maintain.setXiangqing(item.getXiangqing());
			maintain.setQuantity(item.getQuantity());
			mAdapter.notifyDataSetChanged();
		} else if (requestCode == CarRepairDesActivity.REPAIR_REQUESTCODE
				&& resultCode == CarRepairDesActivity.REPAIR_RETURNCODE) {
			// Rebuilds the explanation with the same grouping as initView and stores the new data
			// on mOrder, which updateOrderContentCall serialises.
			if (null != data) {
				GuzhangInfo guzhangInfo = data.getParcelableExtra("key_repair");
				if (guzhangInfo != null) {
					if (guzhangInfo.getDetailDataList() != null
							&& guzhangInfo.getDetailDataList().size() > 0) {
						String keyDetail = "";
						DetailData preItem = null;
						for (DetailData item : guzhangInfo.getDetailDataList()) {
							if (item.getKeyDetail() != null
									&& item.getKeyDetail().length() > 0) {
								if (preItem != null) {
									if (preItem.getKey().equalsIgnoreCase(
											item.getKey())) {
										keyDetail = keyDetail + "|"
												+ item.getKeyDetail();
									} else {
										keyDetail = keyDetail + " "
												+ item.getKey() + "："
												+ item.getKeyDetail();
									}
								} else {
									keyDetail = keyDetail + item.getKey() + "："
											+ item.getKeyDetail();
								}
							}
							preItem = item;
						}
						if (keyDetail.length() > 0)
							textExplain.setText(keyDetail);
					}
					mOrder.setGuzhangInfo(guzhangInfo);
				}
			}
		}
	}

	/**
	 * Returns true only when the keyboard was actually hidden; without an input service it returns
	 * false.
	 */
	public static Boolean hideInputMethod(Context context, View v) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
		return false;
	}

	/**
	 * True when v is an EditText and the touch lies outside its window bounds; the bounds are
	 * exclusive, so a touch on the edge counts as outside.
	 */
	public static boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			v.getLocationInWindow(leftTop);
			int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left
					+ v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// A touch-down outside the focused field hides the keyboard, clears focus and consumes the
		// event, so that tap does not reach the view below. If nothing was hidden the event goes
		// on as usual.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {
				if (hideInputMethod(this, v)) {
					v.clearFocus();
					return true;
				}
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onResume() {
		// Refreshed on return from the camera, album or browser, since those change the static
		// image list.
		if (adapter != null)
			adapter.update();
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// Pending uploads are cancelled so imgObserver does not run after the screen is gone.
		for (Subscription item : mImgSubscriptionList) {
			if (item != null && !item.isUnsubscribed()) {
				item.unsubscribe();
			}
		}
		super.onDestroy();
		AppManager.getAppManager().finishActivity(this);
	}

	/**
	 * Flag 1 replaces totalPrice with the entry. Flag 2 caps the entry at the integer part of
	 * totalPrice. Flag 3 (an added row) takes the row's amount out of the total when the dialog
	 * opens, then adds the new integer amount on OK, or restores the old one on cancel or bad
	 * input. With a row of ￥50 and a total of 300, the total is 250 while the dialog is open, 330
	 * after entering 80, and 300 after cancelling.
	 */
	private void inputDailog(final TextView priceView, final int flag) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this,
				AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);

		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.dialog_edittext, null);
		final EditText textView = (EditText) view.findViewById(R.id.edit_text);
		String inputPrice = priceView.getText().toString();
		float current = 0;
		if (inputPrice.length() > 0) {
			// Only a "￥"-prefixed label is parsed; any other text leaves current at 0 and the
			// field empty.
			if (inputPrice.contains("￥")) {
				inputPrice = inputPrice.substring(1);
				current = Float.parseFloat(inputPrice);
				if (flag == 3) {
					totalPrice -= current;
					textView.setInputType(InputType.TYPE_CLASS_NUMBER
							| InputType.TYPE_NUMBER_FLAG_SIGNED);
				}
			}
		} else {
			inputPrice = "";
		}
		// The amount to give back to the total when the dialog does not commit; 0 for flags 1 and
		// 2.
		final float taken = flag == 3 ? current : 0;
		// A current value of 0 shows an empty field instead of "0".
		if (current == 0) {
			textView.setText("");
		} else {
			textView.setText(inputPrice);
			textView.setSelection(inputPrice.length());
		}

		builder.setView(view);
		builder.setPositiveButton(getString(R.string.ok),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						String price = textView.getText().toString();
						if (price.length() > 0) {
							float current;
							try {
								current = Float.parseFloat(price);
							} catch (NumberFormatException e) {
								// Bad input restores the taken amount and closes without changing
								// the label.
								totalPrice += taken;
								Toast.makeText(CarOrderDetailEditActivity.this,
										"请输入正确的金额", Toast.LENGTH_SHORT).show();
								getWindow()
										.setSoftInputMode(
												WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
								dialog.dismiss();
								return;
							}
							if (flag == 1) {
								totalPrice = current;
							} else if (flag == 2) {
								// The entry is compared with the integer part of the total. With a
								// total of 199.5, entering 250 caps the value to 199.5, and the
								// label shows ￥199.
								if (current > (int) totalPrice) {
									Toast.makeText(
											CarOrderDetailEditActivity.this,
											"现金最大可以填写￥"
													+ (int) totalPrice + "元",
											Toast.LENGTH_SHORT).show();
									current = (float) totalPrice;
								}
							} else if (flag == 3) {
								// The row shows and sends the whole amount, so the total takes
								// the same value.
								totalPrice = totalPrice + (int) current;
								String text = getString(R.string.program_price_tip)
										+ "  ￥" + (int) totalPrice;
								currentPrice.setText(text);
							}
							// The label keeps only the integer part, and that is what later code
							// parses back.
							priceView.setText("￥" + (int) current);
						} else {
							// An empty entry sets the label to ￥0. For flag 3 the amount taken
							// when the dialog opened stays removed, matching the row's new ￥0.
							priceView.setText("￥0");
							if (flag == 1){
								totalPrice = 0;
							}
						}
						getWindow()
								.setSoftInputMode(
										WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
						dialog.dismiss();
					}
				});
		builder.setNegativeButton(getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						totalPrice += taken;
						getWindow()
								.setSoftInputMode(
										WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
						dialog.dismiss();
					}
				});
		// Back or an outside tap cancels the dialog and gives the taken amount back, as the cancel
		// button does.
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				totalPrice += taken;
			}
		});
		Dialog dialog = builder.create();
		dialog.setTitle("请输入金额");
		// The keyboard opens together with the dialog for immediate entry.
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		dialog.show();
	}

	// 询问对话框
	private void askDailog(String text) {
		// Shows a title-less message whose OK button also closes the screen; used when the server
		// answers with error "1".
		final AlertDialog.Builder builder = new AlertDialog.Builder(this,
				AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.dialog_text, null);
		TextView textView = (TextView) view.findViewById(R.id.text);
		textView.setText(text);
		builder.setView(view);
		builder.setPositiveButton(getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						CarOrderDetailEditActivity.this.finish();
					}
				});
		Dialog dialog = builder.create();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.show();
	}

	/**
	 * 图片适配器类
	 */
	@SuppressLint("HandlerLeak")
	public class GridAdapter extends BaseAdapter {
		private LayoutInflater inflater; // 视图容器
		private boolean shape; // 是否显示+

		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		private int selectedPosition = -1;// 选中的位置

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		public GridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public void update() {
			loading();
		}

		/**
		 * One cell per image plus the add cell, capped at 9: 3 images give 4 cells, 9 images give
		 * 9 cells and no add cell.
		 */
		public int getCount() {
			if (ImageUtils.selectBitmap.size() == 9)
				return 9;
			return (ImageUtils.selectBitmap.size() + 1);
		}

		public Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int arg0) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate( R.layout.image_item, parent, false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView
						.findViewById(R.id.image_view);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The add icon is decoded from resources each time this cell is bound.
			if (position == ImageUtils.selectBitmap.size()) {
				holder.image.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.icon_addpic_unfocused));
				if (position == 9) {
					holder.image.setVisibility(View.GONE);
				}
			} else {
				String path = ImageUtils.selectBitmap.get(position)
						.getImagePath();
				// Remote images are loaded through ImageManager; local ones use the bitmap held on
				// the item.
				if (path.toLowerCase().contains("http://")) {
					imageManager.displayImage(holder.image,
							ImageUtils.selectBitmap.get(position), -1);
				} else {
					holder.image.setImageBitmap(ImageUtils.selectBitmap.get(
							position).getBitmap());
				}
			}

			return convertView;
		}

		public class ViewHolder {
			public ImageView image;
		}

		/**
		 * Created on the main thread together with the adapter in Init, so what == 1 refreshes the
		 * grid there.
		 */
		Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					adapter.notifyDataSetChanged();
					break;
				}
				super.handleMessage(msg);
			}
		};

		/**
		 * A background loop raises ImageUtils.selectBitmapNum one step at a time until it reaches
		 * the list size. It posts a refresh for each step and once more at the end. The handler is
		 * created with the adapter on the main thread, so notifyDataSetChanged runs there.
		 */
		public void loading() {
			new Thread(new Runnable() {
				public void run() {
					while (true) {
						// selectBitmapNum is static state in ImageUtils; if it is already at or
						// above the list size, a single refresh is posted and the loop ends.
						if (ImageUtils.selectBitmapNum >= ImageUtils.selectBitmap
								.size()) {
							Message message = new Message();
							message.what = 1;
							handler.sendMessage(message);
							break;
						} else {
							ImageUtils.selectBitmapNum += 1;
							Message message = new Message();
							message.what = 1;
							handler.sendMessage(message);
						}
					}

				}
			}).start();
		}
	}

}
