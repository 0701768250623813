/*
 * Displays one order passed in through the intent and lets the assigned staff member move it
 * forward. onCreate reads the OrderDetail stored under KEY_ORDER, binds every view in initView,
 * fills the type-specific rows in initData, and colours the four-step progress bar and action
 * buttons in initViewProgress. onResume then refetches the order, replaces mOrder, runs both fill
 * steps again and copies the new status into the local order table. Order types 1 to 5 choose the
 * labels, visible rows and target screens, while the status number chooses the button texts. The
 * main action button's current text is read back in its click handler to decide what a tap does.
 */
package com.welratia.cardiydealer.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.common.AppContext;
import com.welratia.cardiydealer.common.db.dao.OrderContentDao;
import com.welratia.cardiydealer.common.db.entity.OrderContent;
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.model.CarBuyTaoCan;
import com.welratia.cardiydealer.common.model.CarBuyTaoCanInfo;
import com.welratia.cardiydealer.common.model.CarBuyTaoCanItem;
import com.welratia.cardiydealer.common.model.CarInfo;
import com.welratia.cardiydealer.common.model.CarShopWaiter;
import com.welratia.cardiydealer.common.model.DaiJinQuan;
import com.welratia.cardiydealer.common.model.DaiJinQuanInfo;
import com.welratia.cardiydealer.common.model.DaiJinQuanInfoList;
import com.welratia.cardiydealer.common.model.DaiJinQuanList;
import com.welratia.cardiydealer.common.model.DetailData;
import com.welratia.cardiydealer.common.model.GuzhangInfo;
import com.welratia.cardiydealer.common.model.KeFu;
import com.welratia.cardiydealer.common.model.KeQing;
import com.welratia.cardiydealer.common.model.KeQingInfo;
import com.welratia.cardiydealer.common.model.OrderDetail;
import com.welratia.cardiydealer.common.model.OrderInfo;
import com.welratia.cardiydealer.common.model.Toutiao;
import com.welratia.cardiydealer.common.model.WalletInfo;
import com.welratia.cardiydealer.common.ui.UIHelper;
import com.welratia.cardiydealer.common.ui.swipebacklayout.SwipeBackActivity;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;
import com.welratia.cardiydealer.common.utils.ImageUtils;
import com.welratia.cardiydealer.common.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Single-order screen built on SwipeBackActivity. mOrder is the only order state. Click handlers
 * created in initView read that field when tapped, so they always act on the copy that the latest
 * reload stored.
 */
@SuppressWarnings("deprecation")
public class CarOrderCommitActivity extends SwipeBackActivity {

    /**
     * Intent extra key for the OrderDetail parcelable that opens this screen; onCreate reads it
     * with getParcelableExtra.
     */
    public static final String KEY_ORDER = "key_order";

    private Button mBtnBack;
    private TextView textHeadTitle;
    private Button mBtnUserInfo;

    /**
     * First segment of the progress bar; initViewProgress turns it blue once status reaches 2.
     */
    private View mSuccessLine;
    /**
     * Step two of the progress bar: the circle, its label and the lines on each side. They are
     * recoloured when status is 2 or more.
     */
    private View mServer ;
    private TextView mServerText ;
    private View mServerLineRight ;
    private View mServerLineLeft ;
    /**
     * Step three of the progress bar, recoloured once status passes 4.
     */
    private View mBalance ;
    private TextView mBalanceText ;
    private View mBalanceLineRight ;
    private View mBalanceLineLeft ;
	/**
	 * Final step of the progress bar, recoloured only for status 6 or 8.
	 */
	private View mfinish ;
	private TextView mfinishText ;
	private View mfinishLineLeft ;

    /**
     * Shows the shop name saved in preferences, not a value from the order.
     */
    private TextView orderShop;
    private TextView orderCar;
    
    private TextView orderContact;
    private TextView orderPhone;
    private TextView orderCreate;
    private TextView orderCreateTime;
    private TextView orderRequest;
    private TextView orderRequestTime;
    private ImageView orderRequestImg;
    private TextView carBuyTypeTip;
    
    private RelativeLayout helpSelect;
    private TextView orderHelp;
    private View helpSelectLine;
    
    private TextView orderServerTip;
    /**
     * Staff row; its label, its name and the chooser it opens all depend on the order type.
     */
    private TextView orderServer;
    private RelativeLayout serverSelect;
    private RelativeLayout orderSpecialSelect;
    private TextView orderSpecial;
    private RelativeLayout requestDataSelect;
    private RelativeLayout baodanAddressSelect;
    private View baodanAddressLine;
    
    /**
     * Tip line under the order; initData sets its text and, for types 2 and 3, a tap action.
     */
    private TextView orderTip;
    private RelativeLayout rushSelect;
    private View rushSelectLine;
    private RelativeLayout couponBuySelect;
    private LinearLayout couponBuyTipSelect;
    
    /**
     * Total price row, shown as a whole number of yuan.
     */
    private TextView mOrderCash;
    /**
     * Secondary button. initViewProgress sets its label, and its click handler routes by type and
     * status.
     */
    private TextView mOrderDetail;
    /**
     * Main action button. Its text is both the label and the state that its click handler branches
     * on.
     */
    private TextView mOrderWait;
    private TextView mOrderCancel;
    private TextView mOrderProgress;
    private TextView orderBaodan;
    private TextView orderBaodanAddress;
    
    /**
     * Order being shown. It is set from the intent in onCreate and replaced by loadOrderDetail on
     * each server reload.
     */
    private OrderDetail mOrder;
    /**
     * Access to the local order table; it is used off the main thread in updateOrderToDB.
     */
    private OrderContentDao mOrderDao;

    private TextView textCarName;
    private TextView textCarNumber;
    private TextView textCarVIN;
    private TextView textCarEngine;
    private TextView textRegDate;
    private LinearLayout baoxianDetail;
    private TextView tip3;
    private TextView textRenewalCoupon;
    private Button couponBuy;
    
    /**
     * Application object; loadOrderDetail uses its setOrderInfo to turn the server reply into an
     * OrderDetail.
     */
    private AppContext ac;
    /**
     * Session token from shared preferences, empty when none is stored. loadCarBuyTaoCan and
     * loadOrderDetail return at once on an empty token; the other calls send it unchanged.
     */
    private String token;
	
	/**
	 * Car-buy package data fetched by loadCarBuyTaoCan and reshaped by setTaoCanInfo before being
	 * passed to the package screen.
	 */
	private CarBuyTaoCan mCarBuyTaoCan;
		
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_car_order);

        ac = (AppContext)getApplication();

        mOrderDao = new OrderContentDao(this);

        // If the extra is absent, getParcelableExtra returns null and mOrder starts as null;
        // initData skips its whole body in that case.
        OrderDetail order = getIntent().getParcelableExtra(KEY_ORDER);
        mOrder = order;
        token = FacilitySharedPreferences.getInstance().getString("token", "");

        // Resets both the shared static image selection in ImageUtils and its counter, so this
        // screen starts with nothing selected.
        ImageUtils.selectBitmap.clear();
        ImageUtils.selectBitmapNum = 0;

        // initView must run first. initData and initViewProgress write into the fields it looks
        // up, and those fields would still be null without it.
        initView();
        
        initData();
        
        // These two fills use the intent copy. onResume follows and runs them again with the
        // server copy that loadOrderDetail brings back.
        initViewProgress();        
    }

    /**
     * Looks up every view into its field and attaches the click handlers that do not depend on
     * order type. Type-dependent handlers are added later in initData.
     */
    private void initView() {

        mBtnBack = (Button)findViewById(R.id.btnBack);
        textHeadTitle = (TextView)findViewById(R.id.textHeadTitle);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();				
			}
		});

        mBtnUserInfo = (Button)findViewById(R.id.head_btnuser);
        mBtnUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the customer profile. getKeQingdetail asks the server for the customer by
                // the order's user id and VIN field.
                getKeQingdetail(mOrder.getUserId());
            }
        });
        
        orderShop = (TextView) findViewById(R.id.order_shop);

        mSuccessLine = findViewById(R.id.view1_line);
        
        mServer = findViewById(R.id.view2);
        mServerText = (TextView) findViewById(R.id.order_server);
        mServerLineRight = findViewById(R.id.view2_line_right);
        mServerLineLeft = findViewById(R.id.view2_line_left);
        
        mBalance = findViewById(R.id.view3);
        mBalanceText = (TextView) findViewById(R.id.order_balance);
        mBalanceLineRight = findViewById(R.id.view3_line_right);
        mBalanceLineLeft = findViewById(R.id.view3_line_left);
        
        mfinish = findViewById(R.id.view4);
        mfinishText = (TextView) findViewById(R.id.order_finish);
        mfinishLineLeft = findViewById(R.id.view4_line);
        
        orderCar = (TextView) findViewById(R.id.order_car);

        orderContact = (TextView) findViewById(R.id.contact_text);
        orderContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL dials directly and needs the CALL_PHONE permission, which the
                // manifest does not ask for; without it the dialer opens instead.
                Intent mIntent = new Intent(Intent.ACTION_CALL);
                mIntent.setData(Uri.parse("tel:" + mOrder.getMobile()));
                try {
                    startActivity(mIntent);
                } catch (SecurityException e) {
                    mIntent.setAction(Intent.ACTION_DIAL);
                    startActivity(mIntent);
                }
            }
        });

        orderPhone = (TextView) findViewById(R.id.phone_text);
        orderCreate = (TextView) findViewById(R.id.order_time);
        orderCreateTime = (TextView) findViewById(R.id.order_time_text);
        orderRequestTime = (TextView) findViewById(R.id.request_data_text);
        orderRequest = (TextView) findViewById(R.id.request_data);

        helpSelect = (RelativeLayout) findViewById(R.id.help_select);
        orderHelp = (TextView) findViewById(R.id.help_text);
        helpSelectLine = findViewById(R.id.help_select_line);
        
        carBuyTypeTip = (TextView) findViewById(R.id.help);

        orderServerTip = (TextView) findViewById(R.id.server);
        orderServer = (TextView) findViewById(R.id.server_text);
        serverSelect = (RelativeLayout) findViewById(R.id.server_select);
        // Placeholder handler. Once mOrder is non-null, initData replaces it for every type with
        // one that opens the staff chooser.
        serverSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	
            }
        });
        
        orderSpecialSelect = (RelativeLayout) findViewById(R.id.special_select);
        orderSpecialSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The special-request screen opens whenever the order has a request string, even
                // an empty one. With null, the tap does nothing.
                if(mOrder.getSpecialReq() != null){
                    DetailData mData = new DetailData();
                    mData.setKeyDetail(mOrder.getSpecialReq());
                    UIHelper.showCarSpecialActivity(CarOrderCommitActivity.this, mData, false);
                }
            }
        });
        orderSpecial = (TextView) findViewById(R.id.special_text);

        requestDataSelect = (RelativeLayout) findViewById(R.id.request_data_select);
        
        orderTip = (TextView) findViewById(R.id.order_tip);
        rushSelect = (RelativeLayout) findViewById(R.id.rush_select);
        rushSelectLine= findViewById(R.id.rush_select_line);
        couponBuySelect = (RelativeLayout)findViewById(R.id.coupon_buy_select);
        couponBuyTipSelect = (LinearLayout)findViewById(R.id.coupon_buy_tip_select);

        orderRequestImg = (ImageView) findViewById(R.id.request_data_img);
        
        mOrderCash = (TextView) findViewById(R.id.order_wait_cash);

        mOrderDetail = (TextView) findViewById(R.id.order_wait_detail);
        mOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// Routing for the secondary button. Renewal orders (type 4) always open the
            	// renewal detail read-only. Other types in status 2 to 4 open an editable view,
            	// and type 5 first loads its packages. In any other status, type 5 opens the
            	// car-buy detail and the other types open the order detail, both read-only.
            	if(mOrder.getType() == 4)
					UIHelper.showCarRenewalDetailActivity(CarOrderCommitActivity.this, mOrder, false);
            	else{
					if(mOrder.getStatus() > 1 &&
							mOrder.getStatus() <= 4){
                        if (mOrder.getType() == 5) {
                            // The package screen opens from loadCarBuyTaoCan's callback, after
                            // setTaoCanInfo has rebuilt the package list.
                            loadCarBuyTaoCan();
                        }else
                            UIHelper.showCarOrderDetailEditActivity(CarOrderCommitActivity.this, mOrder);
					}
					else{
                        if (mOrder.getType() == 5) {
                            UIHelper.showCarBuyOrderDetailActivity(CarOrderCommitActivity.this, mOrder, false);
                        }else
						UIHelper.showCarOrderDetailActivity(CarOrderCommitActivity.this, mOrder, false);
					}
            	}
            }
        });
        mOrderWait = (TextView) findViewById(R.id.order_wait_commit);
        mOrderWait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Staff id stored in preferences, -1 when absent. Only the waiter assigned to the
                // order may act; anyone else just gets the no_operation toast.
                int id = FacilitySharedPreferences.getInstance().getInt("id", -1);
                if(mOrder.getWaiterId() != id)
                    Toast.makeText(CarOrderCommitActivity.this,
                            getString(R.string.no_operation), Toast.LENGTH_SHORT).show();
            	else if(!mOrderWait.getText().toString().equalsIgnoreCase(getString(R.string.order_wait_cash))){
            		// With order_wait_cash (status 3) as the text, a tap does nothing. With
            		// order_to_payinfo (status above 5), the tap opens the cash screen in view
            		// mode. Both checks use equalsIgnoreCase against the same string resources
            		// that initViewProgress writes, so a label change in one place must be matched
            		// in the other.
            		if(mOrderWait.getText().toString().equalsIgnoreCase(getString(R.string.order_to_payinfo))){
            			UIHelper.showCarOrderCashActivity(CarOrderCommitActivity.this, mOrder, false);
            		}
            		else {
						// Status 2 to 4 opens the detail screen for the order's type in editable
						// mode (true).
						if(mOrder.getStatus() > 1 &&
								mOrder.getStatus() <= 4){
							if(mOrder.getType() == 4)
								UIHelper.showCarRenewalDetailActivity(CarOrderCommitActivity.this, mOrder, true);
                            else if (mOrder.getType() == 5) {
                                UIHelper.showCarBuyOrderDetailActivity(CarOrderCommitActivity.this, mOrder, true);
                            }else
								UIHelper.showCarOrderDetailActivity(CarOrderCommitActivity.this, mOrder, true);
						}
            			else {
                            // Status 5 opens the cash screen with true. Any other status, such as
                            // 0 or 1, asks for confirmation using the button's own text; only
                            // status 1 then starts the order.
                            if (mOrder.getStatus() == 5) {
                                UIHelper.showCarOrderCashActivity(CarOrderCommitActivity.this, mOrder, true);
                            } else {
                                askDailog(mOrderWait.getText().toString());
                            }
                        }
            		}
            	}
            }
        });
        
        baodanAddressLine = findViewById(R.id.baodan_address_line);
        orderBaodan = (TextView) findViewById(R.id.baodan_tip);
        baodanAddressSelect = (RelativeLayout)findViewById(R.id.baodan_address_r);
        orderBaodanAddress = (TextView) findViewById(R.id.baodan_address_text);
        
        textCarName = (TextView)findViewById(R.id.owner_name_text);
        textCarNumber = (TextView)findViewById(R.id.owner_number_text);
        textCarVIN = (TextView)findViewById(R.id.car_vin_text);
        textCarEngine = (TextView)findViewById(R.id.car_engine_num_text);
        textRegDate = (TextView)findViewById(R.id.car_reg_date_text);
        baoxianDetail = (LinearLayout)findViewById(R.id.baodan_detail);
        
        tip3 = (TextView)findViewById(R.id.coupon_tip3);
        textRenewalCoupon = (TextView)findViewById(R.id.coupon_detail);
        couponBuy = (Button)findViewById(R.id.coupon_buy);
    }

	/**
	 * Fills the order rows in four passes. The first pass handles the order type: title, tips and
	 * visible rows. The second sets the rows common to all types: price, car, contact and special
	 * request. The third fills the staff row, whose field and chooser code depend on type. The
	 * last applies the type 5 overrides, which must come after the staff pass because both write
	 * the creation-time row. The method runs on every reload as well as at creation.
	 */
	private void initData() {
        // Shop name saved in preferences, empty string when absent.
        String shop = FacilitySharedPreferences.getInstance().getString("shop_name", "");
        orderShop.setText(shop);
        
        if(mOrder != null){
        	if(mOrder.getType() == 1){
        		// Mileage since the last service. Example: a current mileage of 15000, a last
        		// recorded mileage of 10000 and 6 months between give a highlighted "6月/5000公里"
        		// ahead of the fixed standard. The markup is rendered through Html.fromHtml.
        		int mile= mOrder.getCurMileage() - mOrder.getLastMiles();
        		int month = mOrder.getBetweenMonth();
        		String str = "说明： 已隔 <font color='#66ccff' size ='24'>"
        				+ month + "月/" + mile + "公里</font>（标准6月/5000公里）";
        		orderTip.setText(Html.fromHtml(str));
        		
        		// The title is the type's label, followed by the order number when one exists.
        		// Each type below uses the same pattern with its own label.
        		if(mOrder.getBianhao() != null && mOrder.getBianhao().length() > 0){
                	textHeadTitle.setText(getString(R.string.order_maintain)+mOrder.getBianhao());
                }
                else {
                	textHeadTitle.setText(getString(R.string.order_maintain));
                }
        		
                requestDataSelect.setVisibility(View.VISIBLE);
                helpSelect.setVisibility(View.GONE);
                helpSelectLine.setVisibility(View.GONE);
                
                orderRequestTime.setText(mOrder.getYuyuetime());
        	}
        	else if (mOrder.getType() == 2) {
        		orderTip.setText(R.string.weixiu_tip);
        		// Builds a one-line fault summary. Entries with an empty detail are skipped but
        		// still become preInfo, so they break a run of equal keys. Consecutive entries
        		// whose keys match, ignoring case, share one label and are joined with "|".
        		// Example: (A,x),(A,y),(B,z) gives "A：x|y B：z", while (A,x),(B,""),(A,y) gives
        		// "A：x A：y". If nothing is collected, the tip keeps weixiu_tip.
        		GuzhangInfo info = mOrder.getGuzhangInfo();
        		if(info != null && info.getDetailDataList() != null && info.getDetailDataList().size() > 0){
        			String str = "";
        			DetailData preInfo = null;
        			for(DetailData detail : info.getDetailDataList()){
        				if(detail.getKeyDetail() != null && detail.getKeyDetail().length() > 0){
        					if(preInfo != null){
        						if(preInfo.getKey().equalsIgnoreCase(detail.getKey()))
            						str += "|" + detail.getKeyDetail();
            					else 
            						str += " " + detail.getKey() + "：" + detail.getKeyDetail();
        					}
        					else{
        						str += detail.getKey() + "：" + detail.getKeyDetail();
        					}
        				}
        				preInfo = detail;
        			}
        			if(str.length() > 0){
        				orderTip.setText(str);
        			}
        		}
                // Tapping the tip opens the repair description with the whole GuzhangInfo, not the
                // shortened summary.
                orderTip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIHelper.showCarRepairDesActivity(CarOrderCommitActivity.this, mOrder.getGuzhangInfo(), false);
                    }
                });
                if(mOrder.getBianhao() != null && mOrder.getBianhao().length() > 0){
                	textHeadTitle.setText(getString(R.string.order_repair)+mOrder.getBianhao());
                }
                else {
                	textHeadTitle.setText(getString(R.string.order_repair));
                }
                requestDataSelect.setVisibility(View.VISIBLE);
                helpSelect.setVisibility(View.GONE);
                helpSelectLine.setVisibility(View.GONE);
                orderRequest.setText(R.string.appoint_data);
                orderRequestTime.setText(mOrder.getYuyuetime());
        	}
            else if(mOrder.getType() == 3){
            	orderServerTip.setText(getString(R.string.accident));
            	if(mOrder.getBianhao() != null && mOrder.getBianhao().length() > 0){
                	textHeadTitle.setText(getString(R.string.order_accident)+mOrder.getBianhao());
                }
                else {
                	textHeadTitle.setText(getString(R.string.order_accident));
                }
            	orderRequest.setText(R.string.car_accident);
            	orderRequestImg.setVisibility(View.VISIBLE);
            	// location is a JSON string. Only its "name" field is shown, and the row's tap
            	// passes the raw string to the map screen.
            	if(mOrder.getLocation() != null){
            		JSONObject json = JSON.parseObject(mOrder.getLocation());
            		String addr = json.getString("name");
            		orderRequestTime.setText(addr);
            	}
            	requestDataSelect.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						UIHelper.showBdmapActivity(CarOrderCommitActivity.this, mOrder.getLocation());
					}
				});
            	orderTip.setText(R.string.accident_order_case);
            	orderTip.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Toutiao toutiao = new Toutiao();
						// Tapping the tip opens a fixed explanation page under
						// CarRetrofitManager.SRC_URL in the headline viewer.
						toutiao.setAddress(CarRetrofitManager.SRC_URL + "/Car_files/fuwu/shigu.html");
						toutiao.setTitle("事故说明");
						UIHelper.showHeadLineDetailActivity(CarOrderCommitActivity.this, toutiao, false);
					}
				});
            	if(mOrder.getHelp() != null){
            		orderHelp.setText(mOrder.getHelp());
            	}
            	helpSelect.setVisibility(View.GONE);
                helpSelectLine.setVisibility(View.GONE);
            	rushSelect.setVisibility(View.GONE);
                rushSelectLine.setVisibility(View.GONE);
            }
        	else if(mOrder.getType() == 4){
                if(mOrder.getBianhao() != null && mOrder.getBianhao().length() > 0){
                	textHeadTitle.setText(getString(R.string.order_xub)+mOrder.getBianhao());
                }
                else {
                	textHeadTitle.setText(getString(R.string.order_xub));
                }
            	orderServerTip.setText(getString(R.string.renewal_sever));
                orderCreate.setText(R.string.renewal_data);
            	orderRequest.setText(R.string.renewal_out_data);
            	// Expiry date for a renewal. It starts from jiaoqiang when that is non-empty, then
            	// switches to shangye when both exist and StringUtils.compareTime(jiaoqiang,
            	// shangye) returns true. With an empty jiaoqiang, shangye is never consulted and
            	// the row is given null.
            	String shangYeDate = null;
            	if(mOrder.getJiaoqiang() != null && mOrder.getJiaoqiang().length() > 0){
            		shangYeDate = mOrder.getJiaoqiang();
            	}
            	if(mOrder.getShangye() != null && mOrder.getShangye().length() > 0){
            		if(shangYeDate != null){
                		if(StringUtils.compareTime(shangYeDate, mOrder.getShangye()))
                			shangYeDate = mOrder.getShangye();
                	}
            	}
            	orderRequestTime.setText(shangYeDate);
            	orderSpecialSelect.setVisibility(View.GONE);
            	orderTip = (TextView) findViewById(R.id.order_tip);
            	// Reminder text: the insurer name, a separator, and the jiaoqiang value passed
            	// through StringUtils.getDate.
            	String str = "提醒：" + mOrder.getBaoxiangongsi() + " | "
        				+ StringUtils.getDate(mOrder.getJiaoqiang());
        		orderTip.setText(str);
        		rushSelect.setVisibility(View.GONE);
                rushSelectLine.setVisibility(View.GONE);
                baoxianDetail.setVisibility(View.VISIBLE);
                
                // baodanType 1 and 2 pick the delivery label. Only 2 reveals the address row and
                // its divider, with empty text when no address is stored. Any other value leaves
                // the layout's label.
                if(mOrder.getBaodanType() == 1){
                	orderBaodan.setText(R.string.baodan_get2);
                }
                else if(mOrder.getBaodanType() == 2){
                	orderBaodan.setText(R.string.baodan_get1);
                	baodanAddressSelect.setVisibility(View.VISIBLE);
                	baodanAddressLine.setVisibility(View.VISIBLE);
                	if(mOrder.getBaodanAddress() != null){
                		orderBaodanAddress.setText(mOrder.getBaodanAddress());
                	}
                	else {
                		orderBaodanAddress.setText("");
                	}
                }
                
                // Each vehicle field is set only when present, so missing ones keep the layout
                // text.
                if(mOrder.getUserCar() != null){
                	CarInfo car = mOrder.getUserCar();
                	if(car.getOwnerName() != null)
                		textCarName.setText(car.getOwnerName());
                	if(car.getIdcode() != null)
                		textCarNumber.setText(car.getIdcode());
                	if(car.getChejiahao() != null)
                		textCarVIN.setText(car.getChejiahao());
                	if(car.getEnginecode() != null)
                		textCarEngine.setText(car.getEnginecode());
                	// A registration time equal to that fixed string is treated as no date and is
                	// not shown.
                	if(car.getRegisterTime() != null && !car.getRegisterTime().equals("1971-01-01 00:00:00"))
                		textRegDate.setText(StringUtils.getDate(car.getRegisterTime()));                	
                }
                
                // Coupon rows start out visible for renewals. getDaiJinQuanList, called further
                // down for type 4, hides them again when the order has no vouchers.
                couponBuySelect.setVisibility(View.VISIBLE);
                couponBuyTipSelect.setVisibility(View.VISIBLE);
                tip3.setText("抵险款");
            }
            else if (mOrder.getType() == 5) {
                orderTip.setText(R.string.car_buy_tip);
                if(mOrder.getBianhao() != null && mOrder.getBianhao().length() > 0){
                	textHeadTitle.setText(getString(R.string.order_buycar)+mOrder.getBianhao());
                }
                else {
                	textHeadTitle.setText(getString(R.string.order_buycar));
                }
                requestDataSelect.setVisibility(View.VISIBLE);
                orderRequest.setText(R.string.car_buy_time);
                orderRequestTime.setText(mOrder.getYuyuetime());
                
                rushSelect.setVisibility(View.GONE);
                rushSelectLine.setVisibility(View.GONE);
                // Type 5 also shows the coupon rows, but no voucher request is made for it, so
                // they keep the layout contents.
                couponBuySelect.setVisibility(View.VISIBLE);
                couponBuyTipSelect.setVisibility(View.VISIBLE);
                helpSelect.setVisibility(View.VISIBLE);
                carBuyTypeTip.setText(R.string.car_way);
        	}
            // The total is cast to int, which drops the fraction: 1999.9 shows as "￥1999".
            mOrderCash.setText("￥"+(int)mOrder.getPriceTotal());

            // The car text is the description alone, or the plate plus the description in brackets
            // when the order carries the customer's car.
            String car = mOrder.getCarDesc();
            orderCar.setText(car);
            if(mOrder.getUserCar() != null){
            	car = mOrder.getUserCar().getChepai() + "(" + mOrder.getCarDesc() + ")";
            	orderCar.setText(car);
            }
            orderContact.setText(mOrder.getContact());
            orderPhone.setText(mOrder.getMobile());

            if(mOrder.getSpecialReq() != null && mOrder.getSpecialReq().length() > 0){
                orderSpecial.setText(mOrder.getSpecialReq());
            }
            
            // Staff row. Accident orders (type 3) use the accident adviser, renewals (type 4) the
            // insurance staff, and every other type the service waiter. When the stored name is
            // null, setWaiterInfo fetches it by id. The chooser opens with code 3, 4 or 1 and the
            // current id, and the pick comes back through onActivityResult.
            if(mOrder.getType() == 3){
            	orderCreateTime.setText(mOrder.getCreateTime());
            	orderServerTip.setText("理赔顾问：");
            	if(mOrder.getAccident() != null){
            		orderServer.setText(mOrder.getAccident());
            	}
            	else {
                    setWaiterInfo(mOrder.getWaiterId());
                }
                serverSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    	UIHelper.showCarPersonelActivity(CarOrderCommitActivity.this, 3, mOrder.getOrderId(), mOrder.getWaiterId());
                    }
                });
            }
            else if(mOrder.getType() == 4){
            	orderCreateTime.setText(mOrder.getCreateTime());
            	if(mOrder.getBaoxian() != null){
            		orderServer.setText(mOrder.getBaoxian());
            	}
            	else {
                    setWaiterInfo(mOrder.getBaoxianId());
                }
                serverSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    	UIHelper.showCarPersonelActivity(CarOrderCommitActivity.this, 4, mOrder.getOrderId(), mOrder.getBaoxianId());
                    }
                });
                // Only renewal orders load vouchers.
                getDaiJinQuanList();
            }
            else {
            	// For types 1, 2 and 5, the creation row shows the actual arrival time, or the
            	// "未到店" text when starttime is null or empty.
            	orderCreate.setText("实际到店：");
            	if(mOrder.getStarttime() != null && mOrder.getStarttime().length() > 0){
            		orderCreateTime.setText(mOrder.getStarttime());
            	}
            	else {
            		orderCreateTime.setText("未到店");
            	}
            	if(mOrder.getWaiter() != null){
            		orderServer.setText(mOrder.getWaiter());
            	}
            	else {
                    setWaiterInfo(mOrder.getWaiterId());
                }
                serverSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    	UIHelper.showCarPersonelActivity(CarOrderCommitActivity.this, 1, mOrder.getOrderId(), mOrder.getWaiterId());
                    }
                });
            }
            // Runs after the staff pass because that pass also set the creation row for type 5;
            // here the row is relabelled to show the car colour.
            if(mOrder.getType() == 5){
                orderCreate.setText(R.string.car_color);
                orderCreateTime.setText(mOrder.getCarColor());
                // carBuyType 1 shows the first purchase label; every other value shows the second.
                if(mOrder.getCarBuyType() == 1){
                    orderHelp.setText(R.string.car_buy_type1);
                }else{
                    orderHelp.setText(R.string.car_buy_type2);
                }
            }
		}
    }
    
    /**
     * Confirmation dialog showing the given text. OK starts the order only while status is still
     * 1; for any other status it just closes. Both buttons dismiss the dialog, and the title bar
     * is removed before show.
     */
    private void askDailog(String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this,5);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_text,null);
        TextView textView = (TextView)view.findViewById(R.id.text);
        textView.setText(text);
        builder.setView(view);
        builder.setPositiveButton(getString(R.string.ok),new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                if(mOrder.getStatus() == 1){
                    beginOrder();
                }

                arg0.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.cancel),new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
            }
        });

        Dialog dialog = builder.create();

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }	

	/**
	 * Fetches the sale packages for the order's car series on an IO thread and handles the result
	 * on the main thread. A non-null reply is stored, rebuilt by setTaoCanInfo and passed with
	 * mOrder to the package screen. A null reply or an error shows a toast. Without a token,
	 * nothing happens.
	 */
	private void loadCarBuyTaoCan() {
        if (token == null || token.isEmpty())
            return;
        CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();
        if (carRetrofitManager == null) {
            Toast.makeText(this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
        } else {
            Observable<CarBuyTaoCan> repos = carRetrofitManager.getCheXiSaleInfo(token, mOrder.getChexiId());
            repos.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<CarBuyTaoCan>() {
                        @Override
                        public void call(CarBuyTaoCan carBuyTaoCan) {
                            if (carBuyTaoCan != null) {
                                mCarBuyTaoCan = carBuyTaoCan;
                                setTaoCanInfo();
                                UIHelper.showCarBuyTaoCaoActivity(CarOrderCommitActivity.this, mCarBuyTaoCan, mOrder);
                            } else {
                                Toast.makeText(CarOrderCommitActivity.this, "error", Toast.LENGTH_SHORT).show();
                            }
                        }

                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Toast.makeText(CarOrderCommitActivity.this, "error", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

	// Builds the package list; id -2 is the whole-car item, id -1 the custom package and custom extra items
	void setTaoCanInfo()
	{
        // These four values are set first because the two id -2 car items built below read their
        // name and price back from mCarBuyTaoCan.
        mCarBuyTaoCan.setCarstyle(mOrder.getCarDesc());
        mCarBuyTaoCan.setChexingId(mOrder.getChexingId());
        mCarBuyTaoCan.setCarpinpai(mOrder.getTitle());
        mCarBuyTaoCan.setLuoChePrice(mOrder.getLuochejia());
        List<CarBuyTaoCanItem> list = new ArrayList<CarBuyTaoCanItem>();
        List<CarBuyTaoCanInfo> list2 = new ArrayList<CarBuyTaoCanInfo>();

        // The flat item catalogue arrives as a JSON array string. Each object becomes one item
        // with an id, a name, current and original prices, and a category.
        String orgContent = mCarBuyTaoCan.getTaocanItemList();
        if (orgContent != null && orgContent.length() > 0) {
            JSONArray array = JSON.parseArray(orgContent);
            for (int i = 0; i < array.size(); i++) {
                JSONObject obj = array.getJSONObject(i);
                CarBuyTaoCanItem info = new CarBuyTaoCanItem();

                info.setId(obj.getInteger("item_id"));
                info.setName(obj.getString("item_name"));
                info.setItemPrice(obj.getDouble("item_price"));
                info.setItemPriceOri(obj.getDouble("item_price_ori"));
                info.setCatlog(obj.getString("item_catlog"));
                list.add(info);
            }
        }

        // Packages also arrive as a JSON array string. Each one starts with its discount flag set,
        // and a package without a taocan_items array gets no list here.
        orgContent = mCarBuyTaoCan.getTaocan();
        if (orgContent != null && orgContent.length() > 0) {
            JSONArray array = JSON.parseArray(orgContent);
            for (int i = 0; i < array.size(); i++) {
                JSONObject obj = array.getJSONObject(i);
                CarBuyTaoCanInfo info = new CarBuyTaoCanInfo();

                info.setId(obj.getInteger("taocan_id"));
                info.setName(obj.getString("taocan_name"));
                info.setComment(obj.getString("comment"));
                info.setYouHui(obj.getDouble("taocan_youhui"));
                info.setYouhuiFlag(true);
                // Each package gets its own copies. The car item comes first, always selected and
                // inside the discount. Then comes one copy of every catalogue item, selected and
                // counted in the discount only if its id appears in taocan_items. Example:
                // catalogue ids 10, 11, 12 and taocan_items [11] give [car, 10 off, 11 on, 12
                // off]. Because they are copies, a selection made in one package does not change
                // another.
                JSONArray arrayItem = obj.getJSONArray("taocan_items");
                if (arrayItem != null && arrayItem.size() > 0) {
                    List<CarBuyTaoCanItem> orgltList = new ArrayList<CarBuyTaoCanItem>();
                    CarBuyTaoCanItem item = new CarBuyTaoCanItem();
                    item.setSelected(true);
                    item.setYouhuiInclude(true);
                    item.setCatlog("整车");
                    item.setId(-2);
                    item.setName(mCarBuyTaoCan.getCarpinpai());
                    item.setItemPrice(mCarBuyTaoCan.getLuoChePrice());
                    item.setItemPriceOri(mCarBuyTaoCan.getLuoChePrice());
                    orgltList.add(item);
                    for (CarBuyTaoCanItem mCarBuyTaoCanItem : list) {
                        CarBuyTaoCanItem mCarBuyTaoCanItemSon = new CarBuyTaoCanItem();
                        mCarBuyTaoCanItemSon.setSelected(false);
                        mCarBuyTaoCanItemSon.setYouhuiInclude(false);
                        for (int k = 0; k < arrayItem.size(); k++) {
                            int it = arrayItem.getIntValue(k);
                            if (mCarBuyTaoCanItem.getId() == it) {
                                mCarBuyTaoCanItemSon.setSelected(true);
                                mCarBuyTaoCanItemSon.setYouhuiInclude(true);
                                break;
                            }
                        }
                        mCarBuyTaoCanItemSon.setCatlog(mCarBuyTaoCanItem.getCatlog());
                        mCarBuyTaoCanItemSon.setId(mCarBuyTaoCanItem.getId());
                        mCarBuyTaoCanItemSon.setName(mCarBuyTaoCanItem.getName());
                        mCarBuyTaoCanItemSon.setItemPrice(mCarBuyTaoCanItem.getItemPrice());
                        mCarBuyTaoCanItemSon.setItemPriceOri(mCarBuyTaoCanItem.getItemPriceOri());
                        orgltList.add(mCarBuyTaoCanItemSon);
                    }

                    info.setList(orgltList);
                }

                list2.add(info);
            }
        }

        // The self-chosen package, id -1, is always appended last, with no discount and the flag
        // off. Its list is the car item followed by the catalogue items themselves rather than
        // copies.
        CarBuyTaoCanInfo mCarBuyTaoCanInfo = new CarBuyTaoCanInfo();
        mCarBuyTaoCanInfo.setId(-1);
        mCarBuyTaoCanInfo.setName("我要自选");
        mCarBuyTaoCanInfo.setYouHui(0);
        mCarBuyTaoCanInfo.setYouhuiFlag(false);
        CarBuyTaoCanItem item = new CarBuyTaoCanItem();
        item.setSelected(true);
        item.setYouhuiInclude(true);
        item.setCatlog("整车");
        item.setId(-2);
        item.setName(mCarBuyTaoCan.getCarpinpai());
        item.setItemPrice(mCarBuyTaoCan.getLuoChePrice());
        item.setItemPriceOri(mCarBuyTaoCan.getLuoChePrice());
        List<CarBuyTaoCanItem> orgltList = new ArrayList<CarBuyTaoCanItem>();
        orgltList.add(item);
        orgltList.addAll(list);
        mCarBuyTaoCanInfo.setList(orgltList);
        list2.add(mCarBuyTaoCanInfo);

        // Restores the order's saved choice. The package whose id equals the saved package id
        // becomes current by index and takes the saved discount flag. If several packages share
        // that id, the last one wins.
        for (int j = 0; j < list2.size(); j++) {
            CarBuyTaoCanInfo item2 = list2.get(j);
            if (item2.getId() == mOrder.getCarBuyTaoCanInfo().getId()) {
                mCarBuyTaoCan.setCurrentTaocan(j);
                item2.setYouhuiFlag(mOrder.getCarBuyTaoCanInfo().isYouhuiFlag());

                // An item ends up selected only when the saved list holds a selected item with the
                // same id. Each saved item that does not match sets it to false before the loop
                // moves on. Example: a saved list of (-2 on, 11 on) leaves the car and 11
                // selected, and 10 and 12 not. With an empty saved list, the items keep their
                // earlier state.
                for (CarBuyTaoCanItem item3 : item2.getList()) {
                    for (CarBuyTaoCanItem item4 : mOrder.getCarBuyTaoCanInfo().getList()) {
                        if (item4.getId() == item3.getId() && item4.isSelected()) {
                            item3.setSelected(true);
                            break;
                        } else {
                            item3.setSelected(false);
                        }

                    }

                }

                // Saved items with id -1 are the customer's own additions. Each one is appended to
                // the matched package as selected and outside the discount. They are added after
                // the selection loop, so that loop never touches them.
                for (CarBuyTaoCanItem item5 : mOrder.getCarBuyTaoCanInfo().getList()) {
                    if (item5.getId() == -1) {
                        CarBuyTaoCanItem itemCreate = new CarBuyTaoCanItem();
                        itemCreate.setId(-1);
                        itemCreate.setName(item5.getName());
                        itemCreate.setSelected(true);
                        itemCreate.setYouhuiInclude(false);
                        itemCreate.setCatlog(item5.getCatlog());
                        itemCreate.setItemPrice(item5.getItemPrice());
                        itemCreate.setItemPriceOri(item5.getItemPriceOri());
                        item2.getList().add(itemCreate);
                    }
                }
            }
        }

        mCarBuyTaoCan.setList(list2);
    }

    /**
     * Tells the server to start the order. Retrofit delivers these callbacks on the main thread by
     * default, so views are updated directly. A reply whose "error" is "0" moves the local copy to
     * status 2 and redraws the progress bar, and any other value shows the server's message. A
     * missing "error" or a null body, as Retrofit gives for unsuccessful replies, does nothing.
     * The local database gets the new status only at the next reload.
     */
    private void beginOrder(){
    	CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();
		if (carRetrofitManager == null) {
			Toast.makeText(this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
		} else {
			Call<ResponseBody> repos = carRetrofitManager.beginOrder(token, mOrder.getOrderId());
			repos.enqueue(new retrofit2.Callback<ResponseBody>() {
				@Override
				public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
					try {
						if (response.body() != null) {
							String responseBody = response.body().string();
							JSONObject obj = JSON.parseObject(responseBody);
							String error = obj.getString("error");
							if(error != null){
								if (error.equals("0")) {
									mOrder.setStatus(2);
									initViewProgress();
								}
								else {
									String msg = obj.getString("message");
									Toast.makeText(CarOrderCommitActivity.this, msg, Toast.LENGTH_SHORT).show();
								}
							}
						}
					} catch (IOException e) {
						e.printStackTrace();
						Toast.makeText(CarOrderCommitActivity.this, "begin error", Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void onFailure(Call<ResponseBody> call, Throwable t) {
					Toast.makeText(CarOrderCommitActivity.this, "begin error", Toast.LENGTH_SHORT).show();
				}
			});
		}
    }
    
    @SuppressWarnings("unused")
	private void cancelOrder(){
    	CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();
		if (carRetrofitManager == null) {
			Toast.makeText(this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
		} else {
			Call<ResponseBody> repos = carRetrofitManager.cancelOrder(token, mOrder.getOrderId());
			repos.enqueue(new retrofit2.Callback<ResponseBody>() {
				@Override
				public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
					try {
						if (response.body() != null) {
							String responseBody = response.body().string();
							JSONObject obj = JSON.parseObject(responseBody);
							String error = obj.getString("error");
							if(error != null){
								if (error.equals("0")) {
									mOrder.setStatus(7);
									initViewProgress();
								}
								else {
									String msg = obj.getString("message");
									Toast.makeText(CarOrderCommitActivity.this, msg, Toast.LENGTH_SHORT).show();
								}
							}
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(Call<ResponseBody> call, Throwable t) {
					Toast.makeText(CarOrderCommitActivity.this, "cancel pay error", Toast.LENGTH_SHORT).show();
				}
			});
		}
    }

    /**
     * Looks up the customer by user id and the order's VIN field. Only the first entry of a
     * non-empty list is used: it is expanded by convertContentToKeQingList and passed to the user
     * detail screen. An empty or null reply does nothing, and an error shows a toast.
     */
    private void getKeQingdetail(int userId) {
        CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();
        if (carRetrofitManager == null) {
            Toast.makeText(this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
        } else {
            Observable<KeQing> repos = carRetrofitManager.getKeQingListByUserid(token, userId, mOrder.getChejiahao());
            repos.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<KeQing>() {
                        @Override
                        public void call(KeQing mCarOrderList) {
                            if (mCarOrderList != null && mCarOrderList.getKeQinglist() != null && !mCarOrderList.getKeQinglist().isEmpty() && mCarOrderList.getKeQinglist().get(0) != null) {
                                List<KeQingInfo> list = mCarOrderList.getKeQinglist();
                                KeQingInfo mKeQingOrder = list.get(0);

                                KeQingInfo info = convertContentToKeQingList(mKeQingOrder);
                                UIHelper.showUserDetailActivity(CarOrderCommitActivity.this, info);
                            }
                        }

                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Toast.makeText(CarOrderCommitActivity.this, "error", Toast.LENGTH_SHORT).show();
                        }
                    });

        }
    }

    /**
     * Expands three JSON string fields of the given object in place and returns the same object.
     * huiyuan becomes a WalletInfo; meidou is read as a double and cut to int, so 12.8 becomes 12.
     * level fills the visit counters and level fields. kefuList becomes the list of assigned
     * staff, each with an id, a type and a name. A null field leaves its targets unset.
     */
    private KeQingInfo convertContentToKeQingList(KeQingInfo info){
        if(info.getHuiyuan() != null){
            JSONObject json = JSON.parseObject(info.getHuiyuan());
            WalletInfo wallet = new WalletInfo();
            wallet.setLeiJiZhe(json.getDouble("leijizhe"));
            wallet.setHongBao(json.getDouble("hongbao"));
            
            Double meidoudouble = json.getDouble("meidou");
            int meidou = meidoudouble.intValue();

            wallet.setMeiDou(meidou);
            wallet.setDaiJinQuan(json.getDouble("daijinquan"));
            wallet.setCash(json.getDouble("cash"));
            info.setWalletInfo(wallet);
        }

        if(info.getLevel() != null){
            JSONObject json = JSON.parseObject(info.getLevel());
            info.setWxTimes(json.getInteger("wx_times"));
            info.setXbTimes(json.getInteger("xb_times"));
            info.setSgTimes(json.getInteger("sg_times"));
            info.setCzTimes(json.getInteger("cz_times"));
            info.setCatelog(json.getString("catelog"));
            info.setUserLevel(json.getString("level"));
            info.setBendian(json.getInteger("bendian"));
            info.setByTimes(json.getInteger("by_times"));
            info.setMzTimes(json.getInteger("mz_times"));
            info.setOrdertimesin2years(json.getInteger("ordertimesin2years"));
            info.setYears(json.getInteger("years"));
        }

        if(info.getKefuList() != null){
            List<KeFu> zhuanshuList = new ArrayList<KeFu>();
            JSONArray array = JSON.parseArray(info.getKefuList());
            for (int i = 0; i < array.size(); i++) {
                JSONObject obj = array.getJSONObject(i);
                KeFu keFu = new KeFu();
                keFu.setId(obj.getInteger("waiter_id"));
                keFu.setWaiterType(obj.getInteger("waiter_type"));
                keFu.setName(obj.getString("waiter_name"));
                zhuanshuList.add(keFu);
            }
            info.setZhuanshuList(zhuanshuList);
        }
        return info;
    }
    
    /**
     * Fetches a staff member by id and stores the name and phone in the order fields for its type.
     * Type 3 uses the accident fields, type 4 the insurance fields, and any other type the waiter
     * fields. The name is then shown in the staff row. Errors are ignored, leaving the row's
     * previous text.
     */
    private void setWaiterInfo(int waiterId){
        CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();
        if (carRetrofitManager == null) {
            Toast.makeText(this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
        } else {
            Observable<CarShopWaiter> repos = carRetrofitManager.getUserInfo(waiterId);
            repos.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<CarShopWaiter>() {
                        @Override
                        public void call(CarShopWaiter mCarShopWaiter) {
                            if(mOrder != null){
                               if(mOrder.getType() == 3){
                                   mOrder.setAccident(mCarShopWaiter.getRealName());
                                   mOrder.setAccidentMobile(mCarShopWaiter.getMobile());
                               }
                               else if(mOrder.getType() == 4){
                                   mOrder.setBaoxian(mCarShopWaiter.getRealName());
                                   mOrder.setBaoxianMobile(mCarShopWaiter.getMobile());
                               }
                               else {
                                   mOrder.setWaiter(mCarShopWaiter.getRealName());
                                   mOrder.setWaiterMobile(mCarShopWaiter.getMobile());
                               }
                               orderServer.setText(mCarShopWaiter.getRealName());
                            }
                        }

                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });

        }
    }

	/**
	 * Looks up the progress and cancel views again on each call. The cancel button is always
	 * hidden here.
	 */
	private void initViewProgressHandle(){
		mOrderProgress = (TextView) findViewById(R.id.order_progress);
		mOrderProgress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {				
				UIHelper.showOrderProgressActivity(CarOrderCommitActivity.this, mOrder);					
			}
		});
		mOrderCancel = (TextView) findViewById(R.id.order_cancel);
		mOrderCancel.setVisibility(View.GONE);
	}
	
	/**
	 * Maps status to the progress bar and the button labels. Example for status 6: step two, step
	 * three and the final step turn blue, the secondary button reads order_to_look and the main
	 * button order_to_payinfo. Status 7 gives the same labels but leaves the final step grey. For
	 * status 0 or 1, the main button keeps the layout text, or "开始报价" for type 4, and a tap leads
	 * to the confirmation dialog.
	 */
	private void initViewProgress(){
		initViewProgressHandle();
		
		if(mOrder.getType() == 4)
			mOrderWait.setText("开始报价");
		
		if (mOrder.getStatus() >= 2) {
            mSuccessLine.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
            mServer.setBackgroundResource(R.drawable.common_circle_blue);
            mServerText.setTextColor(getResources().getColor(R.color.text_color_blue));
            mServerLineLeft.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
            mOrderDetail.setText(R.string.order_to_modify);
            if(mOrder.getType() == 4)
    			mOrderWait.setText("报价单");
            else
            	mOrderWait.setText(R.string.order_to_finish);
            		
            // Status 3 overrides the label set just above; with this text, a tap on the main
            // button does nothing.
            if(mOrder.getStatus() == 3){
            	mOrderWait.setText(R.string.order_wait_cash);
            }
            
            // Later labels overwrite earlier ones: status 5 ends on order_to_buy, and any status
            // above 5 ends on order_to_payinfo.
            if(mOrder.getStatus() > 4) {
                mServerLineRight.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                mBalance.setBackgroundResource(R.drawable.common_circle_blue);
                mBalanceText.setTextColor(getResources().getColor(R.color.text_color_blue));
                mBalanceLineLeft.setBackgroundColor(getResources().getColor(R.color.text_color_blue));

                if (mOrder.getStatus() == 5) {
                    mOrderWait.setText(R.string.order_to_buy);
                }

                if (mOrder.getStatus() > 5) {
                    mOrderDetail.setText(R.string.order_to_look);
                    if (mOrder.getStatus() == 6 ||
                            mOrder.getStatus() == 8){
                        mBalanceLineRight.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                        mfinish.setBackgroundResource(R.drawable.common_circle_blue);
                        mfinishText.setTextColor(getResources().getColor(R.color.text_color_blue));
                        mfinishLineLeft.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    }
                    mOrderWait.setText(R.string.order_to_payinfo);
                }
            }
        }
	}

	/**
	 * Result of the staff chooser. A type 1 pick becomes the order's waiter and a type 3 pick its
	 * accident adviser, both shown in the staff row. A type 5 pick changes nothing. After any
	 * non-null pick, the screen closes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == CarPersonelActivity.SERVER_REQUESTCODE
				&& resultCode == CarPersonelActivity.SERVER_RETURNCODE) {
			CarShopWaiter waiter = data.getParcelableExtra("key_server");
			if(waiter != null){
				if(waiter.getWaiterType() == 1){
					orderServer.setText(waiter.getRealName());
					mOrder.setWaiterId(waiter.getId());
					mOrder.setWaiter(waiter.getRealName());
					mOrder.setWaiterMobile(waiter.getMobile());
				}
				else if(waiter.getWaiterType() == 3){
					orderServer.setText(waiter.getRealName());
					mOrder.setAccidentId(waiter.getId());
					mOrder.setAccident(waiter.getRealName());
					mOrder.setAccidentMobile(waiter.getMobile());
				}
				else if(waiter.getWaiterType() == 5){
					
				}
				finish();
	  		}
	   
	  }
	}
	
	/**
	 * Reloads the order by id. On success mOrder is replaced first, so initData, initViewProgress
	 * and updateOrderToDB all use the new copy; the database write comes last and runs on its own
	 * thread. A null reply does nothing, an error shows a toast, and without a token no request is
	 * sent.
	 */
	private void loadOrderDetail() {
        if (token == null || token.isEmpty())
            return;
        CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();
        if (carRetrofitManager != null) {
			Observable<OrderInfo> repos = carRetrofitManager.getOrderDetailbyId(token, mOrder.getOrderId());
			repos.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<OrderInfo>() {
                        @Override
						public void call(OrderInfo orderInfo) {
							if (orderInfo != null) {
								mOrder = ac.setOrderInfo(orderInfo);
		                        initData();
		                        initViewProgress();
		                        updateOrderToDB();
							}
						}

					}, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Toast.makeText(CarOrderCommitActivity.this, "error", Toast.LENGTH_SHORT).show();
                        }
                    });
		}
	}
	
	/**
	 * Copies the status into the local order row on a new thread. It acts only when exactly one
	 * row has this order id and that row's status differs. No matching row, or duplicate rows,
	 * leave the table unchanged.
	 */
	private void updateOrderToDB() {
		new Thread(new Runnable() {
			
			@Override
			public void run() {				
				List<OrderContent> list = mOrderDao.getOrderByOrderId(mOrder.getOrderId());
				if(!list.isEmpty() && list.size() == 1){
					OrderContent orderContent = list.get(0);
					if(mOrder.getStatus() != orderContent.getStatus()){						
						orderContent.setStatus(mOrder.getStatus());
						mOrderDao.update(orderContent);
					}
				}
			}
		}).start();
	}
	
	/**
	 * Fetches the vouchers tied to this order, its type and its customer. An empty list hides both
	 * coupon rows. Otherwise values are summed by voucher type, and only type 3 is shown. A
	 * non-zero sum is displayed cut to int with "已购买". A zero sum calls getDaiJinQuanInfoList to
	 * show the on-sale offer and sets the label to "未购买". Example: vouchers (3, 100), (3, 50.5)
	 * and (1, 20) show "￥150". Errors are ignored.
	 */
	private void getDaiJinQuanList() {
        CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();
        if (carRetrofitManager == null) {
            Toast.makeText(this,
                    getString(R.string.no_network_connection), Toast.LENGTH_SHORT)
                    .show();
        } else {
            Observable<DaiJinQuanList> repos = carRetrofitManager
                    .getDaiJinQuanListForSalesSser(token, mOrder.getOrderId(), mOrder.getType(), mOrder.getUserId());
            repos.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {

                        @Override
                        public void call() {
                        }
                    })
                    .map(new Func1<DaiJinQuanList, DaiJinQuanList>() {
                        @Override
                        public DaiJinQuanList call(DaiJinQuanList list) {
                            return list;
                        }
                    })
                    .subscribe(new Action1<DaiJinQuanList>() {
                        @Override
                        public void call(DaiJinQuanList daiJinQuanList) {
                            if (daiJinQuanList.getDaiJinQuanlist().isEmpty()) {
                                couponBuySelect.setVisibility(View.GONE);
                                couponBuyTipSelect.setVisibility(View.GONE);
                            } else {
                                double weixiu = 0;
                                double meizhuan = 0;
                                double xubao = 0;
                                double maiche = 0;

                                for (DaiJinQuan daiJinQuanInfo : daiJinQuanList.getDaiJinQuanlist()) {
                                    switch (daiJinQuanInfo.getType()) {
                                        case 1:
                                            weixiu += daiJinQuanInfo.getValue();
                                            break;
                                        case 2:
                                            meizhuan += daiJinQuanInfo.getValue();
                                            break;
                                        case 3:
                                            xubao += daiJinQuanInfo.getValue();
                                            break;
                                        case 4:
                                            maiche += daiJinQuanInfo.getValue();
                                            break;
                                    }

                                }
                                if (xubao != 0) {
                                    textRenewalCoupon.setText("￥" + (int) xubao);
                                    couponBuy.setText("已购买");
                                } else {
                                    getDaiJinQuanInfoList();
                                    couponBuy.setText("未购买");
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
    }
	
	/**
	 * Loads the type 3 vouchers on sale for the shop id stored in preferences, -1 when absent. It
	 * does nothing when no network manager is available, and errors are ignored.
	 */
	private void getDaiJinQuanInfoList() {
        CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();
        if (carRetrofitManager == null) {
        } else {
            int shopId = FacilitySharedPreferences.getInstance().getInt("shop_id", -1);

            Observable<DaiJinQuanInfoList> repos = carRetrofitManager.getDaiJinQuanInsale(shopId, 3)
            		.subscribeOn(Schedulers
                            .io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {

                        @Override
                        public void call() {
                        }
                    });

            repos.subscribe(new Action1<DaiJinQuanInfoList>() {
                @Override
                public void call(DaiJinQuanInfoList mDaiJinQuanInfoList1) {
                    if(mDaiJinQuanInfoList1 != null && mDaiJinQuanInfoList1.getDaiJinQuanInfoList().size() > 0) {

                        // Only the entries left after the filter below count, and the first of
                        // them is the one priced and shown.
                        List<DaiJinQuanInfo> list = mDaiJinQuanInfoList1.getDaiJinQuanInfoListByValue();
                        // keep only vouchers that are on sale
                        Iterator<DaiJinQuanInfo> iterator = list.iterator();
                        while (iterator.hasNext()) {
                            if (iterator.next().getInsale() != 1) {
                                iterator.remove();
                            }
                        }
                        if (list.isEmpty()) {
                            return;
                        }
    					DaiJinQuanInfo info = list.get(0);
    					// The face value is the voucher value plus every zengsong bonus, and the
    					// price applies zhekoulv. Example: a value of 900 with bonuses totalling
    					// 100 gives a face value of 1000. With zhekoulv 0.8, (int)(1000 × 2) is
    					// 2000, and dividing by 10 gives 200, so the price shown is 800 next to
    					// 1000. Integer.parseInt throws on a bonus value that is not a plain
    					// integer.
    					int bonus = 0;
    					if(info.getZengsong() != null && info.getZengsong().length() > 0){
                           JSONArray array = JSON.parseArray(info.getZengsong());
                           for (int i = 0; i < array.size(); i++) {
                               JSONObject json = array.getJSONObject(i);
                               int bon = Integer.parseInt(json.getString("value"));
                               bonus += bon;
                           }
                        }

                        bonus += info.getValue();
                        int value = bonus;
                        int voucher = (int)(bonus*(10 - info.getZhekoulv()*10));
                        voucher = voucher/10;
                        value -= voucher;
                        String str = "<font color='#66ccff' size ='28'>￥" + value
                                    + "</font>"
                                    + "<font color='#666666' size ='24'>￥" + bonus
                                    + "</font>";
    					textRenewalCoupon.setText(Html.fromHtml(str));
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                }
            });
        }
	}

    /**
     * Reloads the order on every return to the screen, including the first show right after
     * onCreate. Changes made in screens opened from here therefore appear when the user comes
     * back.
     */
    @Override
	public void onResume() {
		super.onResume();
		loadOrderDetail();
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
