/*
 * Shows a refreshable list of statistic items, each comparing this month's sum with last year,
 * last month and a target. Every onResume calls loadInfo, which fetches the item list through an
 * Rx observable using the saved token and hands a non-empty result to getFaviourate. getFaviourate
 * fetches a JSON preference list that sets each matching item's priority and ignored flag, sorts
 * the items by priority and puts copies of the non-ignored ones into the adapter. Tapping a row
 * opens a chart screen for that item, and the header opens a settings screen.
 */
package com.welratia.cardiydealer.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.common.AppManager;
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.model.Tongji;
import com.welratia.cardiydealer.common.model.TongjiList;
import com.welratia.cardiydealer.common.ui.UIHelper;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshBase;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshListView;
import com.welratia.cardiydealer.common.ui.quickadapter.BaseAdapterHelper;
import com.welratia.cardiydealer.common.ui.quickadapter.QuickAdapter;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;
import com.welratia.cardiydealer.common.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

//看板
public class KanBanActivity extends Activity {

    private Button mBtnBack;
    private Tongji mTongjiInfo;
    private PullToRefreshListView mListView;
    /**
     * Holds the list last returned by the server; getFaviourate replaces it with a priority-sorted
     * list.
     */
    private List<Tongji> mTongjiList;
    /**
     * Holds fresh copies of only the non-ignored items, in priority order; this is what the
     * adapter shows.
     */
    private List<Tongji> mGuanzhuTongjiList;
    private QuickAdapter<Tongji> mTongjiAdapter;
    /**
     * Sorts ascending by priority and casts both arguments to Tongji, so it may only be used on
     * lists of Tongji.
     */
    static class PriorityComparator implements Comparator<Object>{

        @Override
        public int compare(Object lhs, Object rhs) {
            Tongji item1 = (Tongji)lhs;
            Tongji item2 = (Tongji)rhs;
            int d1 = item1.getPriority();
            int d2 = item2.getPriority();

            // Returns -1, 0 or 1 by comparing the values, so priorities 1002, 0 and 1 sort as 0,
            // 1, 1002. Equal priorities give 0, and Collections.sort is stable, so tied items keep
            // their server order.
            return (d1 > d2)?1:((d1 < d2)?-1:0);
        }
    }

    private TextView textAdd;
    private TextView textHeadTitle;
    private String token;
    /**
     * Only the latest list request is kept; each loadInfo call overwrites it so that onDestroy can
     * cancel it.
     */
    private Subscription mSubscription;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_kanban);
        // Read once at creation with an empty default, then sent with both requests.
        token = FacilitySharedPreferences.getInstance().getString("token", "");
        mListView = (PullToRefreshListView) findViewById(R.id.listView);
        // Only wires views and listeners; the first load happens in onResume, which runs after
        // onCreate.
        initData();
    }

    void initData() {
        mBtnBack = (Button) findViewById(R.id.btnBack);
        textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
        textHeadTitle.setText(R.string.kanban_title);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KanBanActivity.this.finish();
            }
        });
        textAdd = (TextView) findViewById(R.id.head_add);
        textAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showKanbanSettingActivity(KanBanActivity.this);
            }
        });

        // Binds one row: this month's sum and unit, then three comparison cells, each showing the
        // compared value with a percentage in brackets.
        mTongjiAdapter = new QuickAdapter<Tongji>(this, R.layout.list_item_kanban) {
            @Override
            protected void convert(BaseAdapterHelper helper, Tongji content) {
                if (content != null) {
                    helper.setText(R.id.name, content.getName());
                    helper.setText(R.id.number, Utils.getDoubleString(content.getThisMonthSum()));
                    helper.setText(R.id.unit, content.getUnit());
                    double thisNum = content.getThisMonthSum();
                    double num = content.getLastyearMonthSum();
                    float bili;
                    String s;
                    // Year-over-year change is computed only when both sums are positive. For
                    // example, 120 against 100 gives (120-100)/100 = 0.2, which rounds to "20%",
                    // and 80 against 100 gives "-20%". Any other case shows the default tip text.
                    if(thisNum > 0 && num > 0){
                        bili = (float) ((content.getThisMonthSum() - content.getLastyearMonthSum()) / content.getLastyearMonthSum());
                        s = Math.round(bili * 100)  + "%";
                    }else{
                        s = getString(R.string.kanban_default_tip);
                    }
                    helper.setText(R.id.an_num, Utils.getDoubleString(num) + "(" + s + ")");
                    TextView textView = (TextView)helper.getView(R.id.an_num);
                    // Red when this month is strictly greater than the compared value; equal or
                    // lower values show green. The same rule is applied to all three cells.
                    if(thisNum > num){
                        textView.setTextColor(getResources().getColor(R.color.text_color_red));
                    }else{
                        textView.setTextColor(getResources().getColor(R.color.text_color_green));
                    }

                    // The same variables are reused for month-over-month: 90 this month against 60
                    // last month gives 0.5, shown as "50%".
                    num = content.getLastMonthSum();
                    if(thisNum > 0 && num > 0){
                        bili = (float) ((thisNum - num) / num);
                        s = Math.round(bili * 100)  + "%";
                    }else{
                        s = getString(R.string.kanban_default_tip);
                    }
                    helper.setText(R.id.mom_num, Utils.getDoubleString(num) + "(" + s + ")");
                    textView = (TextView)helper.getView(R.id.mom_num);
                    if(thisNum > num){
                        textView.setTextColor(getResources().getColor(R.color.text_color_red));
                    }else{
                        textView.setTextColor(getResources().getColor(R.color.text_color_green));
                    }

                    // Gives target completion as this month divided by the target, e.g. 45 of 60
                    // is 0.75, shown as "75%". Only the target must be positive, so a zero sum
                    // shows "0%".
                    num = content.getThisMonthTarget();
                    if(num > 0){
                        bili = (float) (thisNum / num);
                        s = Math.round(bili * 100)  + "%";
                    }else{
                        s = getString(R.string.kanban_default_tip);
                    }
                    helper.setText(R.id.now_num, Utils.getDoubleString(num) + "(" + s + ")");
                    textView = (TextView)helper.getView(R.id.now_num);
                    if(thisNum > num){
                        textView.setTextColor(getResources().getColor(R.color.text_color_red));
                    }else{
                        textView.setTextColor(getResources().getColor(R.color.text_color_green));
                    }
                }
            }
        };

        mListView.withLoadMoreView();
        mListView.setAdapter(mTongjiAdapter);

        // Pull-to-refresh empties the list at once, then runs the same two-step load as onResume.
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                mTongjiAdapter.clear();
                loadInfo();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 never opens a chart. Other positions are looked up through the
                    // parent, so the index follows the parent's own item numbering.
                    if (position == 0 || parent == null) {
                        return;
                    }

                    // Kept in a field and passed to the chart screen; a null item opens nothing.
                    mTongjiInfo = (Tongji)parent.getItemAtPosition(position);

                    if (mTongjiInfo != null) {
                        UIHelper.showKanBanChartActivity(KanBanActivity.this, mTongjiInfo);
                    }
                }
        });
    }

    /**
     * First step of the load: clears the rows, then requests the item list. When the manager
     * cannot be built, only a no-network toast is shown.
     */
    private void loadInfo() {
        mTongjiAdapter.clear();
        CarRetrofitManager manager = CarRetrofitManager.builder();
        if (manager == null) {
            Toast.makeText(this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
        } else {
            // The request runs on the IO scheduler and results are observed on the main thread, so
            // the callbacks below can touch views directly.
            mSubscription = manager.getBoardIndexCountInfoList(token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            // Runs when the subscription starts, before any result arrives, to
                            // show the loading text.
                            mListView.setLoadMoreViewTextLoading();
                        }
                    })
                    .subscribe(new Action1<TongjiList>() {
                        @Override
                        public void call(TongjiList list) {
                            mListView.onRefreshComplete();
                            // An empty result shows the no-data text and leaves the adapter empty;
                            // mTongjiList keeps its previous contents.
                            if (list.getIndexCountinfoList().isEmpty()){
                                mListView.setLoadMoreViewTextNoData();
                            }else {
                                mTongjiList = list.getIndexCountinfoList();
                                // The second request needs mTongjiList to be set first, because it
                                // ranks those items.
                                getFaviourate();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            mListView.onRefreshComplete();
                            mListView.setLoadMoreViewTextError();
                        }
                    });
        }
    }

    /**
     * Second step of the load: fetches a preference list and maps it onto mTongjiList by id.
     * Retrofit's enqueue delivers callbacks on the Android main thread, so the adapter can be
     * updated here.
     */
    private void getFaviourate() {
        CarRetrofitManager manager = CarRetrofitManager.builder();
        if (manager == null) {
            Toast.makeText(this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
        } else {
            manager.getFaviourate(token).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (response.body() != null) {
                            String ret = response.body().string();
                            JSONObject obj = JSON.parseObject(ret);
                            String error = obj.getString("error");
                            // Only an "error" value of exactly "0" changes the list; any other
                            // reply leaves the rows as they were.
                            if (error != null && error.equals("0")) {
                                String items = obj.getString("faviourate");
                                JSONArray array = JSON.parseArray(items);
                                if (array != null) {
                                    // The array index sets the order. Shown items get priority i
                                    // and ignored ones get 1000 + i, so after the ascending sort
                                    // the shown items come first in array order. For example, [A
                                    // ignored, B, C] gives A=1000, B=1, C=2. Entries whose id
                                    // matches no item are skipped.
                                    for (int i = 0; i < array.size(); i++) {
                                        JSONObject item = array.getJSONObject(i);
                                        int id = item.getInteger("index_id");
                                        for (Tongji info : mTongjiList) {
                                            if (info.getId() == id) {
                                                boolean ignored = item.getBooleanValue("ignored");
                                                info.setIgnored(ignored);
                                                if (ignored)
                                                    info.setPriority(1000 + i);
                                                else
                                                    info.setPriority(i);
                                                // Stops at the first item with a matching id, so
                                                // only one item per id gets the setting.
                                                break;
                                            }
                                        }
                                    }
                                }

                                // Sorts mTongjiList in place, and the result is also assigned back
                                // to it.
                                mTongjiList = getTongjiByPriority();
                                mGuanzhuTongjiList = new ArrayList<Tongji>();
                                // Builds new objects rather than reusing the sorted ones. Priority
                                // is not copied, but order is kept by adding the items in sorted
                                // sequence.
                                for (Tongji info : mTongjiList) {
                                    if (!info.isIgnored()) {
                                        Tongji tongjiInfo = new Tongji();
                                        tongjiInfo.setId(info.getId());
                                        tongjiInfo.setIgnored(info.isIgnored());
                                        tongjiInfo.setName(info.getName());
                                        tongjiInfo.setLastMonthSum(info.getLastMonthSum());
                                        tongjiInfo.setLastyearMonthSum(info.getLastyearMonthSum());
                                        tongjiInfo.setThisMonthSum(info.getThisMonthSum());
                                        tongjiInfo.setThisMonthTarget(info.getThisMonthTarget());
                                        tongjiInfo.setUnit(info.getUnit());
                                        tongjiInfo.setThisMonth(info.getThisMonth());
                                        mGuanzhuTongjiList.add(tongjiInfo);
                                    }
                                }
                                mListView.setLoadMoreViewTextNoMoreData();
                                // Cleared again just before filling, so rows from any earlier fill
                                // are not duplicated.
                                mTongjiAdapter.clear();
                                mTongjiAdapter.addAll(mGuanzhuTongjiList);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Reading the body can throw IOException; this shows the error text in the
                        // footer.
                        mListView.setLoadMoreViewTextError();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    mListView.setLoadMoreViewTextError();
                }
            });
    }
    }
    /**
     * Has a side effect: it sorts the mTongjiList field itself, then returns a new list holding
     * the same object references.
     */
    public List<Tongji> getTongjiByPriority() {
        List<Tongji> list = new ArrayList<>();
        Collections.sort(mTongjiList, new PriorityComparator());
        list.addAll(mTongjiList);
        return list;
    }

    @Override
    public void onResume() {
        // Reloading here means both lists are fetched again each time the screen comes back,
        // including after returning from the settings or chart screen.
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
        // Cancels the list subscription so its callbacks no longer run after the activity is
        // destroyed.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        // Pairs with the addActivity registration made in onCreate.
        AppManager.getAppManager().finishActivity(this);
    }
}
