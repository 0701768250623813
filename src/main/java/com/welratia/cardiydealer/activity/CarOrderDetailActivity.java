/*
 * Shows the detail of one car service order handed in through the launching intent. It fills the
 * header, car line, mileage, explanation, photos and price according to the order's type. For type
 * 1 it also fetches a maintenance list from the server, merges it into the order's own items and
 * shows those items in a non-refreshing list. When launched with KEY_CONFIRM set, edit and confirm
 * controls appear. A returning edit screen triggers a reload that replaces mOrder and reruns
 * initData, while confirming opens a dialog whose OK button calls the pay endpoint and returns the
 * order as this activity's result.
 */
package com.welratia.cardiydealer.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.common.AppContext;
import com.welratia.cardiydealer.common.common.AppManager;
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.model.DetailData;
import com.welratia.cardiydealer.common.model.GuzhangInfo;
import com.welratia.cardiydealer.common.model.Maintain;
import com.welratia.cardiydealer.common.model.MaintainList;
import com.welratia.cardiydealer.common.model.OrderDetail;
import com.welratia.cardiydealer.common.model.OrderInfo;
import com.welratia.cardiydealer.common.model.Toutiao;
import com.welratia.cardiydealer.common.ui.UIHelper;
import com.welratia.cardiydealer.common.ui.albums.ImageAdapter;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshBase;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshListView;
import com.welratia.cardiydealer.common.ui.quickadapter.BaseAdapterHelper;
import com.welratia.cardiydealer.common.ui.quickadapter.QuickAdapter;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;
import com.welratia.cardiydealer.common.utils.Utils;
import com.welratia.cardiydealer.common.view.DataGridView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Relies on onCreate reading mOrder and flag before initView and initData run, since both build
 * their views and click handlers from those two fields.
 */
public class CarOrderDetailActivity extends Activity {
    private PullToRefreshListView mListView;
    private QuickAdapter<Maintain> mAdapter;
    /**
     * Holds the last list received from the maintenance endpoint, which is then replaced by the
     * order's own item list once matching has run.
     */
    private List<Maintain> list;
    /**
     * Running sum of each item's price times its quantity (or the price alone when quantity is 0
     * or 1), added by findInMaintainList; the price text on screen comes from the order's
     * priceTotal instead.
     */
    private double totalPrice;
    /**
     * Intent extra holding the parcelable order to display; when it is absent, mOrder stays null
     * and initData fills nothing.
     */
    public static final String KEY_ORDER = "key_order";
    /**
     * Intent boolean extra; true shows the edit and confirm controls, while false or absent hides
     * them.
     */
    public static final String KEY_CONFIRM = "key_confirm";
    private OrderDetail mOrder;
    private AppContext ac;
    private String token;

    /**
     * Result code pair obtained from Utils.setCodeId() when the class loads; CLOSE_RETURNCODE is
     * what callers receive after the order is confirmed.
     */
    public static final int CLOSE_REQUESTCODE = Utils
            .setCodeId();
    public static final int CLOSE_RETURNCODE = Utils
            .setCodeId();

    private Button mBtnBack;
    private TextView textHeadTitle;
    private TextView textSub;
    private TextView textCar;
    private TextView textCurrent;
    private TextView textExplain;
    private TextView textTitleSub;
    private LinearLayout maintainLayout;
    private LinearLayout weixiuSelect;
    private LinearLayout gridviewLayout;
    private ImageView weixiuImg;
    private DataGridView noScrollgridview;
    private ImageAdapter imageAdapter;
    private TextView textPrice;
    private TextView comfirmText;
    private TextView textHeadModify;

    /**
     * Copy of the KEY_CONFIRM extra, read before initView so the header edit link and the confirm
     * text can be shown or hidden.
     */
    private boolean flag = false;
    /**
     * Full image URLs for the current order, built in initData and passed unchanged to the gallery
     * screen so that tapped positions match the grid.
     */
    private ArrayList<String> mList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_car_order_detail);

        ac = (AppContext) getApplication();
        token = (String) FacilitySharedPreferences.getInstance().getString(
                "token", "");

        // Both extras must be read before initView, because it decides visibility and handlers
        // from flag, and those handlers reach mOrder through the field.
        mOrder = getIntent().getParcelableExtra(KEY_ORDER);
        flag = getIntent().getBooleanExtra(KEY_CONFIRM, false);
        initView();
        initData();
    }

    /**
     * Binds the views and wires the buttons; only the back button is active in every mode.
     */
    private void initView() {
        mBtnBack = (Button) findViewById(R.id.btnBack);
        textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarOrderDetailActivity.this.finish();

            }
        });

        textHeadModify = (TextView) findViewById(R.id.head_modify);
        if (flag) {
            textHeadModify.setVisibility(View.VISIBLE);
            textHeadModify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the edit screen for the current order; its result comes back to
                    // onActivityResult, which reloads the order when the edit screen's close codes
                    // match.
                    UIHelper.showCarOrderDetailEditActivity(
                            CarOrderDetailActivity.this, mOrder);
                }
            });
        } else {
            textHeadModify.setVisibility(View.GONE);
        }

        weixiuSelect = (LinearLayout) findViewById(R.id.order_program_tip_l);
        weixiuImg = (ImageView) findViewById(R.id.order_program_tip_select);
        textSub = (TextView) findViewById(R.id.program_sub);
        textCar = (TextView) findViewById(R.id.program_car);
        textCurrent = (TextView) findViewById(R.id.current_sub_text);
        textExplain = (TextView) findViewById(R.id.order_explain);
        textTitleSub = (TextView) findViewById(R.id.sub_title);
        maintainLayout = (LinearLayout) findViewById(R.id.program_list);
        gridviewLayout = (LinearLayout) findViewById(R.id.grid_view_l);
        noScrollgridview = (DataGridView) findViewById(R.id.noScrollgridview);
        noScrollgridview.setSelector(new ColorDrawable(0)); // 去掉GridView选中时的黄色底色
        textPrice = (TextView) findViewById(R.id.current_price);

        comfirmText = (TextView) findViewById(R.id.order_ok);
        if (flag) {
            comfirmText.setVisibility(View.VISIBLE);
            comfirmText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An order already at status 3 is returned to the caller without another
                    // server call. Any other status first goes through the confirmation dialog,
                    // whose message is the confirm button's own text.
                    if (mOrder.getStatus() == 3) {
                        Intent intent = new Intent();
                        setResult(CLOSE_RETURNCODE, intent);
                        intent.putExtra("order", mOrder);
                        finish();
                    } else
                        askDailog(comfirmText.getText().toString());

                }
            });
        } else {
            comfirmText.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the screen from mOrder and may run more than once, since loadOrderDetail calls it
     * again after an edit; a null order leaves every view as laid out.
     */
    private void initData() {
        if (mOrder != null) {
            // The plate number is prefixed only when a user car is attached; for example, plate
            // AB123 with description Sedan gives "AB123(Sedan)".
            textCar.setText(mOrder.getCarDesc());
            if (mOrder.getUserCar() != null) {
                textCar.setText(mOrder.getUserCar().getChepai() + "("
                        + mOrder.getCarDesc() + ")");
            }
            // A mileage of zero or less is shown as "0".
            if (mOrder.getCurMileage() > 0) {
                textCurrent.setText(mOrder.getCurMileage() + "");
            } else
                textCurrent.setText("0");
            if (mOrder.getType() == 1) {
                textHeadTitle.setText(R.string.maintain_program_title);
                // Mileage since the last service; for example, current 12000 and last 7000 give
                // 5000. It is shown with the month gap inside a coloured font tag, rendered
                // through Html.fromHtml and followed by a fixed standard in parentheses.
                int between = mOrder.getCurMileage() - mOrder.getLastMiles();
                int year = mOrder.getBetweenMonth();
                String string = "说明： 已隔 <font color='#66ccff' " + "size ='24'>"
                        + (year + "月/" + between + "公里") + "</font>（标准6月/5000公里）";
                textExplain.setText(Html.fromHtml(string));

                maintainLayout.setVisibility(View.VISIBLE);
            } else if (mOrder.getType() == 2) {
                // A missing or empty title keeps the layout's default subtitle text.
                if (mOrder.getTitle() != null && mOrder.getTitle().length() > 0)
                    textSub.setText(mOrder.getTitle());
                textTitleSub.setText(R.string.weixiu_sub_title);
                textHeadTitle.setText(R.string.weixiu_title);
                GuzhangInfo info = mOrder.getGuzhangInfo();
                if (info != null && (info.getDetailDataList() != null)
                        && (info.getDetailDataList().size() > 0)) {
                    String text = "";
                    DetailData prevData = null;
                    // Joins the fault details into one line. Consecutive entries whose keys match
                    // case-insensitively are joined with "|", a new key starts a " key：detail"
                    // part, and entries with an empty detail add nothing. For (A,x),(A,y),(B,z)
                    // the text becomes "A：x|y B：z".
                    for (DetailData data : info.getDetailDataList()) {

                        if (data.getKeyDetail() != null
                                && data.getKeyDetail().length() > 0){
                            if (prevData != null) {
                                if (prevData.getKey().equalsIgnoreCase(
                                        data.getKey())){
                                    text += "|"+data.getKeyDetail();
                                }
                                else
                                    text = text + " "
                                            + data.getKey()
                                            + "："
                                            + data.getKeyDetail();
                            } 
                            else{
                                text = text + data.getKey() + "："
                                        + data.getKeyDetail();
                            }

                        }
                        // prevData is updated even for skipped entries, so the next entry is
                        // compared with the skipped one's key; for example, (A,x),(B,""),(B,z)
                        // yields "A：x|z".
                        prevData = data;
                    }
                    // When no entry had a detail, the explanation keeps its previous text.
                    if ((text != null) && (text.length() > 0))
                        textExplain.setText(text);
                }

                // Tapping the fault area opens the repair description for this order's fault info;
                // the final false is passed through to that screen unchanged.
                weixiuSelect
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UIHelper.showCarRepairDesActivity(
                                        CarOrderDetailActivity.this,
                                        mOrder.getGuzhangInfo(),
                                        false);
                            }
                        });
                weixiuImg.setVisibility(View.VISIBLE);
                if (mOrder.getImageItem() != null
                        && mOrder.getImageItem().size() > 0) {
                    mList = new ArrayList<String>();
                    for (int i = 0; i < mOrder.getImageItem()
                            .size(); i++) {
                        String path = mOrder.getImageItem()
                                .get(i).getImagePath();
                        if (path.startsWith("http://") || path.startsWith("https://"))
                            mList.add(path);
                        else
                            mList.add(CarRetrofitManager.SRC_URL
                                    + path);

                    }

                    // The grid and its container are shown only when the order has images;
                    // otherwise the container keeps its layout visibility.
                    imageAdapter = new ImageAdapter(
                            CarOrderDetailActivity.this, mList);
                    noScrollgridview.setAdapter(imageAdapter);

                    gridviewLayout.setVisibility(View.VISIBLE);
               
                    noScrollgridview
                            .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                @Override
                                public void onItemClick(AdapterView<?> arg0,
                                        View arg1, int arg2, long arg3) {
                                    // Opens the gallery at the tapped position; mList is read at
                                    // tap time, so it holds whatever list the latest initData run
                                    // built.
                                    Intent intent = new Intent(
                                            CarOrderDetailActivity.this,
                                            ImageGalleryActivity.class);
                                    intent.putStringArrayListExtra(
                                            "images",
                                            mList);
                                    intent.putExtra(
                                            "position",
                                            arg2);
                                    startActivity(intent);
                                }
                            });
                }

                // The total is cast to int, which truncates, so 199.9 is shown as 199.
                String price = getString(R.string.program_price_tip) + "  ￥"
                        + (int) mOrder.getPriceTotal();
                textPrice.setText(price);
            } else if (mOrder.getType() == 3) {
                textSub.setText(R.string.accident_order_case);
                textTitleSub.setText(R.string.accident_sub_title);
                textHeadTitle.setText(R.string.accident_title);
                // Fixed explanation text for this type; tapping it opens a headline detail page at
                // SRC_URL plus a fixed path, with a fixed title.
                String string = "无忧理赔：在线事故报修，尽享无忧理赔";
                textExplain.setText(Html.fromHtml(string));
                textExplain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toutiao toutiao = new Toutiao();
                        toutiao.setAddress(CarRetrofitManager.SRC_URL + "/Car_files/fuwu/shigu.html");
                        toutiao.setTitle("事故说明");
                        UIHelper.showHeadLineDetailActivity(CarOrderDetailActivity.this, toutiao, false);
                    }
                });
                // Uses the same image handling as type 2: relative paths get SRC_URL prepended,
                // and the grid opens the gallery at the tapped index.
                if (mOrder.getImageItem() != null
                        && mOrder.getImageItem().size() > 0) {
                    mList = new ArrayList<String>();
                    for (int i = 0; i < mOrder.getImageItem()
                            .size(); i++) {
                        String path = mOrder.getImageItem()
                                .get(i).getImagePath();
                        if (path.startsWith("http://") || path.startsWith("https://"))
                            mList.add(path);
                        else
                            mList.add(CarRetrofitManager.SRC_URL
                                    + path);

                    }

                    imageAdapter = new ImageAdapter(
                            CarOrderDetailActivity.this, mList);
                    noScrollgridview.setAdapter(imageAdapter);

                    gridviewLayout.setVisibility(View.VISIBLE);
                 
                    noScrollgridview
                            .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                @Override
                                public void onItemClick(AdapterView<?> arg0,
                                        View arg1, int arg2, long arg3) {
                                    Intent intent = new Intent(
                                            CarOrderDetailActivity.this,
                                            ImageGalleryActivity.class);
                                    intent.putStringArrayListExtra(
                                            "images",
                                            mList);
                                    intent.putExtra(
                                            "position",
                                            arg2);
                                    startActivity(intent);
                                }
                            });
                }

                String price = getString(R.string.program_price_tip) + "  ￥"
                        + (int) mOrder.getPriceTotal();
                textPrice.setText(price);
            }
            // The maintenance list is loaded only for type 1, after the header and explanation are
            // set; each call builds a new adapter and starts a new fetch.
            if (mOrder.getType() == 1) {
                initMaintainView();
            }
        }
    }

    /**
     * Builds the adapter for maintenance rows, installs it with pull-to-refresh disabled, then
     * starts the fetch that fills it.
     */
    private void initMaintainView() {
        mListView = (PullToRefreshListView) findViewById(R.id.listView);
        mAdapter = new QuickAdapter<Maintain>(this, R.layout.list_item_program) {
            @Override
            protected void convert(BaseAdapterHelper helper,
                    final Maintain maintain) {
                RelativeLayout itemL = helper.getView(R.id.item_program);

                // The row name is "level：sum" when a level is present, otherwise the sum alone.
                if (maintain.getLevel() != null) {
                    String text = maintain.getLevel() + "："
                            + maintain.getSum();
                    helper.setText(R.id.name, text);
                } else
                    helper.setText(R.id.name, maintain.getSum());

                // Quantity 0 or 1 shows just the price, such as "￥120"; larger quantities add a
                // multiplier, so price 120 with quantity 3 gives "￥120*3". The price is truncated
                // to int.
                if (maintain.getQuantity() == 1 || maintain.getQuantity() == 0)
                    helper.setText(R.id.price,
                            "￥" + (int) maintain.getPrice());
                else {
                    helper.setText(R.id.price, "￥" + ((int) maintain.getPrice())
                            + "*" + maintain.getQuantity());
                }
                ImageView select = helper.getView(R.id.select);
                // The select marker is visible only when itemNum, copied from the server list in
                // findInMaintainList, is above 1.
                if (maintain.getItemNum() > 1)
                    select.setVisibility(View.VISIBLE);
                else
                    select.setVisibility(View.INVISIBLE);

                // Rows with id -1 or -2 get their click handler cleared; every other row opens the
                // item detail.
                if (maintain.getId() == -2 || maintain.getId() == -1) {
                    itemL.setOnClickListener(null);
                } else
                    itemL.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position passed on is the item's index in the order's own list,
                            // found with indexOf, so it depends on Maintain's equality; an item
                            // not in that list gives -1.
                            int pose = mOrder.getMaintainItem().indexOf(
                                    maintain);
                            UIHelper.showMaintainItemDetail(
                                    CarOrderDetailActivity.this, maintain, pose,
                                    mOrder.getChejiahao(), false);
                        }
                    });
            }
        };
        mListView.setAdapter(mAdapter);
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);

        // The list-level item listener does nothing; rows react through the per-row listener set
        // in convert.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {

            }

        });
        getMaintainList();

    }

    /**
     * Clears the adapter before fetching, so a failed or empty response leaves the list empty.
     * Without a network manager it shows a toast and returns without sending a request.
     */
    private void getMaintainList() {
        mAdapter.clear();
        CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();
        if (carRetrofitManager == null) {
            Toast.makeText(this, getString(R.string.no_network_connection),
                    Toast.LENGTH_SHORT).show();
            return;
        } else
            carRetrofitManager
                    .getMaintainList(token, mOrder.getCarId(),
                            mOrder.getLastMiles(), mOrder.getCurMileage(),
                            mOrder.getLastTime())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                        }
                    })
                    .subscribe(new Action1<MaintainList>() {
                        @Override
                        public void call(MaintainList maintainList) {
                            list = maintainList.getAllMaintain();
                            // An empty server list leaves the adapter empty and the price text
                            // untouched. Otherwise the rows shown are the order's own items after
                            // merging, not the server list.
                            if (!list.isEmpty()) {
                                list = findInMaintainList(list);
                                mAdapter.addAll(list);
                                String price = getString(R.string.program_price_tip)
                                        + "  ￥"
                                        + (int) mOrder
                                                .getPriceTotal();
                                textPrice.setText(price);
                            }
                        }

                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable t) {
                            // Any error from the request is reported only as a load-failure toast,
                            // and the cleared list stays empty.
                            Toast.makeText(CarOrderDetailActivity.this,
                                    getString(R.string.load_fail),
                                    Toast.LENGTH_SHORT).show();
                        }
                    });

    }

    /**
     * For each order item, scans the server list for the first entry with the same id or the same
     * title ignoring case. On a match it marks the order item as checked and copies qa, the detail
     * text and itemNum from it, then adds the item's cost to totalPrice. Returns the order's own
     * item list, not mainList.
     */
    private List<Maintain> findInMaintainList(List<Maintain> mainList) {

        if (mOrder.getMaintainItem() != null) {
            for (Maintain item : mOrder.getMaintainItem()) {
                for (Maintain maintain : mainList) {
                    if (item.getId() == maintain.getId()
                            || item.getTitle().equalsIgnoreCase(
                                    maintain.getTitle())) {
                        item.setDefautcheck(true);
                        item.setQa(maintain.getQa());
                        item.setXiangqing(maintain.getXiangqing());
                        item.setItemNum(maintain.getItemNum());
                        break;
                    }
                }
                // A quantity above 1 multiplies, so 80 with quantity 2 adds 160; quantity 0 or 1
                // adds the price once.
                if (item.getQuantity() > 1)
                    totalPrice += item.getPrice() * item.getQuantity();
                else
                    totalPrice += item.getPrice();
            }
        }
        return mOrder.getMaintainItem();
    }

    /**
     * Sends the pay request for the current order id with the saved token; without a network
     * manager it shows a toast and sends nothing.
     */
    private void beginPayOrder() {
        CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();
        if (carRetrofitManager == null) {
            Toast.makeText(this, getString(R.string.no_network_connection),
                    Toast.LENGTH_SHORT).show();
            return;
        } else
            carRetrofitManager.beginPayOrder(token, mOrder.getOrderId())
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call,
                                Response<ResponseBody> response) {
                            try {
                                // A null body, or a body without an "error" field, produces no
                                // feedback.
                                if (response.body() != null) {
                                    // The body can be read only once, and reading it may throw
                                    // IOException, which is logged and reported here.
                                    String string = response.body().string();
                                    JSONObject obj = JSON
                                            .parseObject(string);
                                    String error = obj.getString("error");
                                    if (error != null) {
                                        // Error "0" is treated as success: the order is marked
                                        // status 3 and returned to the caller with
                                        // CLOSE_RETURNCODE, as the confirm button does for orders
                                        // already at that status. Any other value shows the
                                        // server's "message" field.
                                        if (error.equals("0")) {
                                            mOrder.setStatus(3);
                                            Intent intent = new Intent();
                                            setResult(CLOSE_RETURNCODE, intent);
                                            intent.putExtra("order", mOrder);
                                            finish();
                                        } else {
                                            String msg = obj.getString("message");
                                            Toast.makeText(
                                                    CarOrderDetailActivity.this,
                                                    msg, Toast.LENGTH_SHORT)
                                                    .show();
                                        }
                                    }

                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                Toast.makeText(CarOrderDetailActivity.this,
                                        "begin pay error", Toast.LENGTH_SHORT)
                                        .show();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call,
                                Throwable t) {
                            // Transport failures show the same toast as a failure to read the
                            // body.
                            Toast.makeText(CarOrderDetailActivity.this,
                                    "begin pay error", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the edit screen with its close code triggers a reload; all other
        // results are ignored.
        if (requestCode == CarOrderDetailEditActivity.CLOSE_REQUESTCODE) {
            if (resultCode == CarOrderDetailEditActivity.CLOSE_RETURNCODE) {
                loadOrderDetail();
            }
        }
    }

    /**
     * Fetches the order again by id. On success it stores the order through
     * AppContext.setOrderInfo, takes the returned order as mOrder and reruns initData to refresh
     * the screen. Does nothing when the token is null or empty or no network manager is available.
     */
    private void loadOrderDetail() {
        if (token == null || token.isEmpty()) {

        } else {
            CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();
            if (carRetrofitManager != null) {

                carRetrofitManager.getOrderDetailbyId(token, mOrder.getOrderId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<OrderInfo>() {
                        @Override
                        public void call(OrderInfo orderInfo) {
                            if (orderInfo != null) {
                                // mOrder is replaced before initData so that later clicks and the
                                // confirm path use the reloaded order.
                                mOrder = ac.setOrderInfo(orderInfo);
                                initData();
                            }
                        }

                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable t) {
                            Toast.makeText(CarOrderDetailActivity.this,
                                    getString(R.string.load_fail),
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
            }
        }

    }

    /**
     * Shows a titleless confirmation dialog with the given text; OK starts the pay request, and
     * Cancel only closes the dialog.
     */
    private void askDailog(String comfirmText2) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                CarOrderDetailActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        LayoutInflater factory = LayoutInflater
                .from(CarOrderDetailActivity.this);
        final View view = factory.inflate(R.layout.dialog_text, null);
        TextView text = (TextView) view.findViewById(R.id.text);
        text.setText(comfirmText2);
        builder.setView(view);
        builder.setPositiveButton(getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed right after the request is sent, without waiting
                        // for the response; the response callback then finishes the activity or
                        // shows a toast.
                        beginPayOrder();
                        dialog.dismiss();
                    }

                });
        builder.setNegativeButton(getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }

                });
        Dialog dialog = builder.create();

        // Window features must be requested before the dialog is shown, because they cannot be
        // requested once its content is installed.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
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
        // Pairs with the addActivity call made at the start of onCreate.
        AppManager.getAppManager().finishActivity(this);
    }

}
