/*
 * Shows the details of one board index entry chosen on the previous screen. Each time the screen
 * resumes, it fetches the detail for the id passed in the launching intent. It fills in the name,
 * unit, visibility label and sub-index list, then fetches the shop's staff and marks which members
 * appear in the detail's edit and read id arrays. Those two staff lists are stored on the fetched
 * detail object, and the edit and member screens receive that object from the header and row
 * clicks. Both requests run on an I/O thread and deliver their results on the main thread.
 */
package com.welratia.cardiydealer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.model.CarShopWaiter;
import com.welratia.cardiydealer.common.model.CarShopWaiterList;
import com.welratia.cardiydealer.common.model.KanbanDetail;
import com.welratia.cardiydealer.common.model.KanbanIndex;
import com.welratia.cardiydealer.common.ui.UIHelper;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshBase;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshListView;
import com.welratia.cardiydealer.common.ui.quickadapter.BaseAdapterHelper;
import com.welratia.cardiydealer.common.ui.quickadapter.QuickAdapter;
import com.welratia.cardiydealer.common.ui.swipebacklayout.SwipeBackActivity;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class KanbanDetailActivity extends SwipeBackActivity {
    /**
     * Intent extra key under which the launching screen must put a parcelable KanbanIndex.
     * onCreate reads it and onResume uses its id, so launching without it fails on the first
     * resume.
     */
    public static final String KEY_KANBANINDEX = "key_kanbanindex";
    public static final String KEY_KANBAN = "key_kanban";

    public final static int CLOSE_REQUESTCODE = 1018;
    public final static int CLOSE_RETURNCODE = 1019;

    private Button mBtnBack;
    private TextView textHeadTitle;
    private TextView textAdd;
    private TextView textName;
    private TextView textDanwei;
    private TextView textJiBie;
    private TextView textQuanXian;
    private View jiBieLine;
    private RelativeLayout jiBieSelect;
    private View quanXianLine;
    private RelativeLayout quanXianSelect;

    private PullToRefreshListView mListView;
    private QuickAdapter<KanbanIndex> mAdapter;

    /**
     * Detail from the latest successful fetch. It stays null until the first response with error
     * "0" arrives, and the click handlers pass whatever it holds at the moment of the click.
     */
    private KanbanDetail mKanbanDetail;

    private KanbanIndex mKanbanIndex;
    private String token;

    /**
     * User level read from preferences, -1 when nothing is stored. Only 1 and 2 reveal the add
     * button and the two selection rows.
     */
    private int level;

    /**
     * Rebuilt on every staff response with one entry per shop member, selected when the member's
     * id is in the detail's edit id array. The same list instance is cleared and refilled, then
     * attached to mKanbanDetail.
     */
    private List<CarShopWaiter> editList = new ArrayList<>();
    /**
     * Same as editList but matched against the detail's read id array.
     */
    private List<CarShopWaiter> readList = new ArrayList<>();

    /**
     * Kept so onDestroy can cancel requests still in flight. Each new request overwrites the
     * previous reference.
     */
    private Subscription detailSubscription;
    private Subscription usersSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kanban_detail);

        FacilitySharedPreferences pref = FacilitySharedPreferences.getInstance();
        // Token sent with every request; an empty string is sent when none is stored.
        token = pref.getString("token", "");
        mKanbanIndex = getIntent().getParcelableExtra(KEY_KANBANINDEX);

        level = pref.getInt("level", -1);

        // The detail is not fetched here but in onResume, so it is fetched again whenever the
        // screen comes back to the front, for example after the edit screen closes.
        initView();
    }

    private void initView() {
        mBtnBack = (Button) this.findViewById(R.id.btnBack);

        textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
        textHeadTitle.setText(R.string.kanban_detail_title);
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
                // Opens the edit screen with the currently loaded detail, including the staff
                // lists attached by getsHopusers.
                UIHelper.showKanbaoDetailEditActivity(KanbanDetailActivity.this, mKanbanDetail);
            }
        });

        textName = (TextView) findViewById(R.id.kanban_name_text);
        textDanwei = (TextView) findViewById(R.id.kanban_danwei_text);
        textJiBie = (TextView) findViewById(R.id.kanban_jibie_text);
        textQuanXian = (TextView) findViewById(R.id.kanban_quanxian_text);
        jiBieLine = findViewById(R.id.kanban_jibie_line);
        jiBieSelect = (RelativeLayout) findViewById(R.id.kanban_jibie_select);
        quanXianLine = findViewById(R.id.kanban_quanxian_line);
        quanXianSelect = (RelativeLayout) findViewById(R.id.kanban_quanxian_select);

        mListView = (PullToRefreshListView) findViewById(R.id.listView);

        jiBieSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the member screen with mode 1 from the row whose label shows the
                // visibility state. The quanXian row below passes 2 for the row whose label shows
                // the editors.
                UIHelper.showKanbanMemberActivity(KanbanDetailActivity.this, mKanbanDetail, 1);
            }
        });

        quanXianSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showKanbanMemberActivity(KanbanDetailActivity.this, mKanbanDetail, 2);
            }
        });

        // Levels 1 and 2 get the add button, both selection rows and their divider lines. Any
        // other value, including the default -1, hides all five views.
        if ((level == 1) || (level == 2)) {
            textAdd.setVisibility(View.VISIBLE);
            jiBieSelect.setVisibility(View.VISIBLE);
            jiBieLine.setVisibility(View.VISIBLE);
            quanXianSelect.setVisibility(View.VISIBLE);
            quanXianLine.setVisibility(View.VISIBLE);

        } else {
            textAdd.setVisibility(View.GONE);
            jiBieSelect.setVisibility(View.GONE);
            jiBieLine.setVisibility(View.GONE);
            quanXianSelect.setVisibility(View.GONE);
            quanXianLine.setVisibility(View.GONE);
        }

        initKanBanView();

    }

    private void initKanBanView() {

        // Each row shows only the sub-index name, written into the view with id year; priority is
        // parsed but not displayed.
        mAdapter = new QuickAdapter<KanbanIndex>(this, R.layout.list_item_substyle) {
            @Override
            protected void convert(BaseAdapterHelper helper, KanbanIndex KanbanIndex) {
                helper.setText(R.id.year, KanbanIndex.getName());
            }
        };
        mListView.setAdapter(mAdapter);
        // Pull-to-refresh is turned off, so the list changes only when onResume re-fetches the
        // detail.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

    }

    /**
     * Fetches the detail for the given id and fills the header fields and sub-index list. On
     * success it then starts the staff request, which depends on the detail's id arrays.
     */
    private void getBoardIndexDetail(int id) {
        CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();
        // A null manager is treated as no connection: a toast is shown and no request is made.
        if (carRetrofitManager == null) {
            Toast.makeText(this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
            return;
        }
        detailSubscription = carRetrofitManager.getBoardIndexDetail(token, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<KanbanDetail>() {
                    @Override
                    public void call(KanbanDetail kanbanDetail) {
                        // Only an error code of "0" counts as success. Any other response leaves
                        // the screen as it was and does not start the staff request.
                        if ((kanbanDetail != null) && kanbanDetail.getError().equals("0")) {
                            mKanbanDetail = kanbanDetail;
                            textName.setText(mKanbanDetail.getName());
                            textDanwei.setText(mKanbanDetail.getUnit());
                            // The visibility label has three outcomes. An open board gets the
                            // first label. A closed board with a non-empty readids string, e.g.
                            // "[3,7]", gets the second. Otherwise it gets the third, the same text
                            // used below when no editor matches.
                            if (mKanbanDetail.isIsopen()) {
                                textJiBie.setText("\u516c\u5f00");
                            } else {
                                if (mKanbanDetail.getReadids() != null && mKanbanDetail.getReadids().length() > 0) {
                                    textJiBie.setText("\u90e8\u5206\u53ef\u89c1");
                                } else {
                                    textJiBie.setText("\u672a\u6307\u5b9a");
                                }
                            }

                            // subIndex holds a JSON array of objects with name and priority. For
                            // example, [{"name":"A","priority":1},{"name":"B","priority":2}]
                            // produces two rows, A then B, in array order. When the string is null
                            // or empty, the adapter keeps whatever rows it already had.
                            String content = mKanbanDetail.getSubIndex();
                            if (content != null && content.length() > 0) {
                                List<KanbanIndex> kanbanIndexList = new ArrayList<KanbanIndex>();
                                JSONArray array = JSON.parseArray(content);
                                for (int i = 0; i < array.size(); i++) {
                                    JSONObject object = array.getJSONObject(i);
                                    KanbanIndex item = new KanbanIndex();
                                    item.setName(object.getString("name"));
                                    item.setPriority(object.getInteger("priority"));
                                    kanbanIndexList.add(item);
                                }
                                mKanbanDetail.setSubList(kanbanIndexList);
                                // The adapter is cleared before the add, so repeated resumes
                                // replace the rows instead of appending duplicates.
                                mAdapter.clear();
                                mAdapter.addAll(kanbanIndexList);
                            }

                            // Chained here because the matching below reads mKanbanDetail's
                            // editids and readids. This guarantees the detail is set before the
                            // staff response is handled.
                            getsHopusers();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        Toast.makeText(KanbanDetailActivity.this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Fetches the shop's staff and builds the edit and read selection lists from the detail's id
     * arrays, then sets the editors label. It must only run after mKanbanDetail has been assigned.
     */
    private void getsHopusers() {
        CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();
        if (carRetrofitManager == null) {
            Toast.makeText(this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
            return;
        }
        usersSubscription = carRetrofitManager.getsHopusers(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CarShopWaiterList>() {
                    @Override
                    public void call(CarShopWaiterList carShopWaiterList) {
                        if (carShopWaiterList != null && carShopWaiterList.getShopWaiterList() != null) {
                            editList.clear();
                            String editFrist = null;
                            CarShopWaiter newCarShopWaiter;
                            // editids is parsed as a JSON array of integer ids. A null parse
                            // result is replaced by an empty array, so every member ends up
                            // unselected and the label falls through to the unassigned text.
                            JSONArray edit = JSON.parseArray(mKanbanDetail.getEditids());
                            if (edit == null) {
                                edit = new JSONArray();
                            }
                            // Each member is copied into a new object, so the selected flags in
                            // editList and readList are independent of each other and of the
                            // response objects.
                            for (CarShopWaiter shopWaiterItem : carShopWaiterList.getShopWaiterList()) {
                                newCarShopWaiter = new CarShopWaiter();
                                newCarShopWaiter.setId(shopWaiterItem.getId());
                                newCarShopWaiter.setLevel(shopWaiterItem.getLevel());
                                newCarShopWaiter.setRealName(shopWaiterItem.getRealName());
                                newCarShopWaiter.setWaiterType(shopWaiterItem.getWaiterType());
                                newCarShopWaiter.setSelected(false);
                                // Linear search that stops at the first matching id. editFrist
                                // records the first selected member in staff-list order, not in
                                // edit-array order.
                                for (int j = 0; j < edit.size(); j++) {
                                    int value = edit.getIntValue(j);
                                    if (shopWaiterItem.getId() == value) {
                                        newCarShopWaiter.setSelected(true);
                                        if (editFrist == null) {
                                            editFrist = newCarShopWaiter.getRealName();
                                        }
                                        break;
                                    }
                                }

                                editList.add(newCarShopWaiter);
                            }

                            // The count comes from the id array, not from the matches. With edit
                            // [5,42] where only member 5, named X, exists, edit.size() is 2, so
                            // the label is X plus the suffix. With [42] and no match, editFrist
                            // stays null and the unassigned label is shown.
                            if (edit.size() > 0 && editFrist != null) {
                                // more than one editor: show the first name followed by "etc."
                                if (edit.size() > 1) {
                                    textQuanXian.setText(editFrist + "\u7b49");
                                } else {
                                    textQuanXian.setText(editFrist);
                                }
                            } else {
                                textQuanXian.setText("\u672a\u6307\u5b9a");
                            }

                            readList.clear();
                            // The read ids are matched the same way as the edit ids. No label is
                            // set here because the visibility label was already chosen in the
                            // detail handler.
                            JSONArray read = JSON.parseArray(mKanbanDetail.getReadids());
                            if (read == null) {
                                read = new JSONArray();
                            }
                            for (CarShopWaiter shopWaiterItem : carShopWaiterList.getShopWaiterList()) {
                                newCarShopWaiter = new CarShopWaiter();
                                newCarShopWaiter.setId(shopWaiterItem.getId());
                                newCarShopWaiter.setLevel(shopWaiterItem.getLevel());
                                newCarShopWaiter.setRealName(shopWaiterItem.getRealName());
                                newCarShopWaiter.setWaiterType(shopWaiterItem.getWaiterType());
                                newCarShopWaiter.setSelected(false);
                                for (int j = 0; j < read.size(); j++) {
                                    int value = read.getIntValue(j);
                                    if (shopWaiterItem.getId() == value) {
                                        newCarShopWaiter.setSelected(true);
                                        break;
                                    }
                                }

                                readList.add(newCarShopWaiter);
                            }
                            // Attaching both lists to the detail lets the edit and member screens
                            // receive the current selections together with the detail object.
                            mKanbanDetail.setEditList(editList);
                            mKanbanDetail.setReadList(readList);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        Toast.makeText(KanbanDetailActivity.this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void removeBoardIndex() {
        CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();
        if (carRetrofitManager == null) {
            Toast.makeText(this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
            return;
        }
        carRetrofitManager.removeBoardIndex(token, mKanbanIndex.getId())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            if (response.body() != null) {
                                String body = response.body().string();
                                String error = JSON.parseObject(body).getString("error");
                                if (error != null && error.equals("0")) {
                                    finish();
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume re-fetches the detail, and through it the staff list, so changes made on
        // the edit or member screens show up when returning here.
        getBoardIndexDetail(mKanbanIndex.getId());
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each subscription is null until its request has been started. Unsubscribing stops
        // pending results from updating views of a destroyed activity.
        if (detailSubscription != null) {
            detailSubscription.unsubscribe();
        }
        if (usersSubscription != null) {
            usersSubscription.unsubscribe();
        }
    }

}
