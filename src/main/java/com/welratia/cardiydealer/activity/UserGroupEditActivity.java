/*
 * Lets the user name a customer group, see which customers from a passed-in list match the group's
 * filter rules, and save the group to the server. The customer list and any existing group arrive
 * as intent extras. Each onResume re-filters the list through selectKeQingList against the current
 * rules, so rules returned from the settings screen through onActivityResult apply on return. Row
 * ticks drive SMS and group-message sending. Both the back and finish buttons go through a save
 * prompt, and saving serialises the rules with saveGroup.
 */
package com.welratia.cardiydealer.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.welratia.cardiydealer.common.model.KeFu;
import com.welratia.cardiydealer.common.model.KeQing;
import com.welratia.cardiydealer.common.model.KeQingInfo;
import com.welratia.cardiydealer.common.ui.UIHelper;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshBase;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshListView;
import com.welratia.cardiydealer.common.ui.quickadapter.BaseAdapterHelper;
import com.welratia.cardiydealer.common.ui.quickadapter.QuickAdapter;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;
import com.welratia.cardiydealer.common.utils.StringUtils;
import com.welratia.cardiydealer.common.utils.Utils;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserGroupEditActivity extends Activity {

    /**
     * Holds this activity so that listeners and Picasso can use it as both a Context and a request
     * tag.
     */
    private Activity context;
    private Button mBtnBack;
    private PullToRefreshListView mListView;
    /**
     * Shows the filtered customers; it is rebuilt from scratch on every onResume by
     * loadCustomerService.
     */
    private QuickAdapter<KeQingInfo> mAdapter;
    /**
     * Stays null until the first load. After that it is the filtered list the buttons and
     * checkboxes read from. It holds the same KeQingInfo objects as the intent's list, so tick
     * states survive re-filtering.
     */
    private List<KeQingInfo> mKeQingInfoList = null;
    /**
     * Read from shared preferences with an empty default. It is sent with every add or update
     * request.
     */
    private String token;
    private KeQing mKeQing;
    private Group mGroupInfo;
    private EditText editGroupName;
    private TextView textAdd;
    private TextView smsSend;
    private TextView messageSend;
    private TextView textSelect;
    private TextView textHeadTitle;
    private TextView textSelectAll;
    private TextView groupName;
    /**
     * True when no group came in the intent. This picks the add request over the update request
     * when saving.
     */
    private boolean updateOrNew;
    /**
     * Intent extra keys under which callers pass the customer list and the group to edit.
     */
    public static final String KEY_KEQING = "key_keqing";
    public static final String KEY_GROUP = "key_group";
    /**
     * Tracks only the last select-all press, not the real tick state. After manual ticking, the
     * next press may set or clear everything regardless of what is shown.
     */
    private boolean select = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_edit_group);

        // Both extras may be absent. A missing group becomes an empty Group, so later code can use
        // mGroupInfo without a null check.
        mKeQing = getIntent().getParcelableExtra(KEY_KEQING);
        mGroupInfo = getIntent().getParcelableExtra(KEY_GROUP);
        if (mGroupInfo == null) {
            mGroupInfo = new Group();
            updateOrNew = true;
        } else {
            updateOrNew = false;
        }

        context = this;
        // Read once here, so a token changed while this screen is open is not picked up.
        token = FacilitySharedPreferences.getInstance().getString("token", "");
        // Looked up before initData because initData sets the adapter and listeners on this view.
        mListView = (PullToRefreshListView) findViewById(R.id.listView);
        initData();
    }

    /**
     * Wires the header buttons, send buttons, select-all toggle and list adapter. It runs once
     * from onCreate, and the list itself is filled later by loadCustomerService.
     */
    void initData() {
        mBtnBack = (Button) findViewById(R.id.btnBack);
        textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
        textHeadTitle.setText(R.string.message_group);
        // Back and finish both ask whether to save. Leaving this screen therefore always goes
        // through askDailog, never straight to finish.
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askDailog();
            }
        });

        groupName = (TextView) findViewById(R.id.group_name_v);
        textAdd = (TextView) findViewById(R.id.head_add);
        textAdd.setText(R.string.finish);
        textAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askDailog();
            }
        });
        smsSend = (TextView) findViewById(R.id.group_send_sms);
        smsSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the mobiles of ticked customers with a trailing semicolon each. Two ticked
                // numbers A and B give "smsto:A;B;" for the system SMS app.
                String phones ="";
                if (mKeQingInfoList != null) {
                    for (KeQingInfo item : mKeQingInfoList) {
                        if (item.isDefautcheck())
                            phones += item.getMobile()+";";
                    }
                }
                if (phones.length() !=0) {
                    Uri smsToUri = Uri.parse("smsto:" + phones);
                    Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
                    startActivity(intent);
                } else {
                    Toast.makeText(UserGroupEditActivity.this, "请选择收件人", Toast.LENGTH_SHORT).show();
                }
            }
        });
        messageSend = (TextView) findViewById(R.id.group_send_message);
        messageSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies only id, real name and icon of each ticked customer into fresh KeQingInfo
                // objects. Those are wrapped in a new KeQing and passed to the group chat screen.
                KeQing keQing = new KeQing();
                List<KeQingInfo> keQingInfoList = new ArrayList<>();
                if (mKeQingInfoList != null) {
                    for (KeQingInfo item : mKeQingInfoList) {
                        if (item.isDefautcheck()) {
                            KeQingInfo keQingInfo = new KeQingInfo();
                            keQingInfo.setUserId(item.getUserId());
                            keQingInfo.setRealname(item.getRealname());
                            keQingInfo.setIcon(item.getIcon());
                            keQingInfoList.add(keQingInfo);
                        }
                    }
                }
                if (keQingInfoList.size() == 0) {
                    Toast.makeText(UserGroupEditActivity.this, "请选择收件人", Toast.LENGTH_SHORT).show();
                } else {
                    keQing.setKeQinglist(keQingInfoList);
                    UIHelper.showMessageChatGroupActivity(UserGroupEditActivity.this, keQing);
                }
            }
        });
        editGroupName = (EditText) findViewById(R.id.group_name);

        textSelect = (TextView) findViewById(R.id.group_select_op);
        textSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the rule editor with the current group. The edited group comes back
                // through onActivityResult and is applied by the next onResume.
                UIHelper.showUserGroupSettingActivity(UserGroupEditActivity.this, mGroupInfo);
            }
        });
        textSelectAll = (TextView) findViewById(R.id.group_select_all);
        textSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mKeQingInfoList == null) {
                    return;
                }
                // Sets every visible customer to the opposite of the last toggle. The header then
                // shows either all or none of the total, e.g. "客户分组(5/5)" then "客户分组(0/5)".
                for (KeQingInfo item : mKeQingInfoList) {
                    if (!select) {
                        item.setDefautcheck(true);
                    } else {
                        item.setDefautcheck(false);
                    }
                }
                if (!select) {
                    select = true;
                    groupName.setText("客户分组(" + mKeQingInfoList.size() + "/" + mKeQingInfoList.size() + ")");
                } else {
                    select = false;
                    groupName.setText("客户分组(" + 0 + "/" + mKeQingInfoList.size() + ")");
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        // mGroupInfo is never null at this point after onCreate, so an existing group's name or an
        // empty new group's name is always shown.
        if (mGroupInfo != null)
            editGroupName.setText(mGroupInfo.getName());
        mAdapter = new QuickAdapter<KeQingInfo>(context, R.layout.list_item_group) {

            @Override
            protected void convert(BaseAdapterHelper helper, KeQingInfo waiter) {
                // Icon paths are relative and get the image host prepended. With no icon, the
                // view is cleared, so a recycled row keeps no other customer's picture.
                if (waiter.getIcon() != null && waiter.getIcon().length() != 0) {
                    helper.setImageUrl(R.id.iv_news, CarRetrofitManager.SRC_URL + waiter.getIcon());
                } else {
                    helper.setImageUrl(R.id.iv_news, null);
                }
                helper.setText(R.id.name, waiter.getChepai());
                final RelativeLayout item = helper.getView(R.id.item);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIHelper.showUserDetailActivity(UserGroupEditActivity.this, waiter);
                    }
                });
                // Only sex values 1 and 0 set the title, with a gender suffix added to the real
                // name. Other values set no title here.
                if (waiter.getSex() == 1)
                    helper.setText(R.id.title, waiter.getRealname() + "(男)");
                else if (waiter.getSex() == 0)
                    helper.setText(R.id.title, waiter.getRealname() + "(女)");
                helper.setText(R.id.dj, waiter.getCatelog());
                CheckBox select = (CheckBox) helper.getView(R.id.select);
                select.setChecked(waiter.isDefautcheck());
                // The tick is stored on the customer object itself. The header count is then
                // recounted over the whole filtered list on every click, e.g. 2 ticked of 7 gives
                // "客户分组(2/7)".
                select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CheckBox cb = (CheckBox) v;
                        waiter.setDefautcheck(cb.isChecked());
                        if (mKeQingInfoList != null) {
                            int i = 0;
                            for (KeQingInfo item : mKeQingInfoList) {
                                if (item.isDefautcheck())
                                    i++;
                            }
                            groupName.setText("客户分组(" + i + "/" + mKeQingInfoList.size() + ")");
                        }
                    }
                });
            }
        };
        mListView.setAdapter(mAdapter);
        // Pull gestures are off, which is why the refresh and last-item listeners below do
        // nothing.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        // 下拉、上拉监听器
        mListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                    @Override
                    public void onRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                    }
                });

        // 上拉到最底部监听器
        mListView
                .setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
                    @Override
                    public void onLastItemVisible() {
                    }
                });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // 点击头部无效
                if (position == 0 || parent == null) {
                    return;
                }
                // The position is passed to the parent as-is, so the list's own header offset is
                // handled by getItemAtPosition.
                KeQingInfo waiter = (KeQingInfo) parent.getItemAtPosition(position);
                if (waiter == null)
                    return;
                UIHelper.showUserDetailActivity(context, waiter);
            }
        });

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Value 2 is AbsListView.SCROLL_STATE_FLING. Image loads tagged with this activity
                // pause during a fling and resume when scrolling slows or stops.
                if (scrollState == 2) {
                    Picasso.with(context).pauseTag(context);
                } else {
                    Picasso.with(context).resumeTag(context);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Serialises the group rules into the JSON text sent as the group content. Only sections with
     * data are written, except that the level section appears whenever the level flag is set.
     */
    private JSONObject saveGroup() {
        JSONObject object = null;
        if (mGroupInfo != null) {
            object = new JSONObject();
            if (mGroupInfo.getKefu() != null && mGroupInfo.getKefu().size() > 0) {
                JSONArray array = new JSONArray();
                for (String content : mGroupInfo.getKefu()) {
                    array.add(content);
                }
                // Customer-service ids and styles are copied as plain string arrays under "kefu"
                // and "style".
                object.put("kefu", array);
            }

            if (mGroupInfo.getStyle() != null && mGroupInfo.getStyle().size() > 0) {
                JSONArray array = new JSONArray();
                for (String content : mGroupInfo.getStyle()) {
                    array.add(content);
                }
                object.put("style", array);
            }

            if (mGroupInfo.getTixing() != null && mGroupInfo.getTixing().size() > 0) {
                // Reminder bounds use the -99999 sentinel, so negative day counts survive
                // serialisation. An item with min -30 and max 7 is written as {"min":-30,"max":7}
                // under its own name.
                JSONObject tixingObject = new JSONObject();
                for (GroupItem item : mGroupInfo.getTixing()) {
                    createTiXingJsonGroupItem(tixingObject, item);
                }
                object.put("tixing", tixingObject);
            }

            // Written whenever the level flag is set, even with no level items. In that case the
            // object still carries a "catelog" array, which may be empty.
            if (mGroupInfo.isLevelFlag()) {
                JSONObject levelObject = new JSONObject();
                if (mGroupInfo.getLevelList() != null && mGroupInfo.getLevelList().size() > 0) {
                    for (GroupItem item : mGroupInfo.getLevelList()) {
                        createJsonGroupItem(levelObject, item);
                    }
                }
                if (mGroupInfo.getBendianF() != null) {
                    levelObject.put("bendian", mGroupInfo.isBendian());
                }
                // Category letters are added in the fixed order G, M, P, V. With M and V on, the
                // array is ["M","V"].
                JSONArray array = new JSONArray();
                if (mGroupInfo.isCatelogG()) {
                    array.add("G");
                }
                if (mGroupInfo.isCatelogM()) {
                    array.add("M");
                }
                if (mGroupInfo.isCatelogP()) {
                    array.add("P");
                }
                if (mGroupInfo.isCatelogV()) {
                    array.add("V");
                }
                levelObject.put("catelog", array);
                object.put("level", levelObject);
            }

            if (mGroupInfo.getHuiyuan() != null && mGroupInfo.getHuiyuan().size() > 0) {
                JSONObject huiyuanObject = new JSONObject();
                for (GroupItem item : mGroupInfo.getHuiyuan()) {
                    createJsonGroupItem(huiyuanObject, item);
                }
                object.put("huiyuan", huiyuanObject);
            }

            // Address and registration items are written at the top level, keyed by their own item
            // names, not inside a section object.
            if (mGroupInfo.getAddress() != null) {
                createJsonGroupItem(object, mGroupInfo.getAddress());
            }

            if (mGroupInfo.getZhuce() != null) {
                createJsonGroupItem(object, mGroupInfo.getZhuce());
            }
        }
        return object;
    }

    /**
     * Builds the add or update request, or returns null after telling the user why. A null result
     * comes from no network manager or from an empty group name, and the caller then sends
     * nothing.
     */
    private Call<ResponseBody> updateOrNewGroupContentCall() {
        Call<ResponseBody> call = null;
        CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();
        if (carRetrofitManager == null) {
            Toast.makeText(this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
        } else {
            if (editGroupName.getText().length() > 0) {
                String name = editGroupName.getText().toString();
                // saveGroup only returns null for a null group, which onCreate rules out by
                // creating an empty one.
                String content = saveGroup().toString();
                if (updateOrNew)
                    call = carRetrofitManager.addKeqingfenzhu(token, content, name);
                else
                    call = carRetrofitManager.updateKeQingFenZhu(token, mGroupInfo.getId(), content, name);
            } else {
                Utils.showDailog(UserGroupEditActivity.this, "分组名称为空");
            }
        }

        return call;
    }

    /**
     * Sends the request asynchronously. The screen closes only when the server reports error "0"
     * or the call fails outright; other replies leave it open so the user can retry.
     */
    private void updateOrNewGroupContent() {

        Call<ResponseBody> call = updateOrNewGroupContentCall();
        if (call != null) {
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (response.body() != null) {
                            // string() reads the whole body once and can throw IOException, which
                            // is caught below and shown as "error".
                            String result = response.body().string();
                            JSONObject object = JSON.parseObject(result);
                            String error = object.getString("error");
                            if (error != null && error.equals("0")) {
                                finish();
                            } else {
                                Toast.makeText(UserGroupEditActivity.this, "error", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(UserGroupEditActivity.this, "error", Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(UserGroupEditActivity.this, "error", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable error) {
                    Toast.makeText(UserGroupEditActivity.this, "onFailure:" + error.toString(), Toast.LENGTH_SHORT).show();
                    // A transport failure still closes the screen after showing the failure text.
                    finish();
                }
            });
        }
    }

    /**
     * Writes item bounds under the item's name, skipping any bound of -1 or less as unset. Min 3
     * with max -1 gives {"min":3}, and both unset give {}. A second item with the same name
     * replaces the first.
     */
    private void createJsonGroupItem(JSONObject contentObject, GroupItem item) {
        JSONObject object = new JSONObject();
        if (item.getMin() > -1) {
            object.put("min", item.getMin());
        }
        if (item.getMax() > -1) {
            object.put("max", item.getMax());
        }
        contentObject.put(item.getName(), object);
    }

    /**
     * Same shape as createJsonGroupItem but with -99999 as the unset threshold. Reminder bounds
     * can therefore be negative day counts.
     */
    private void createTiXingJsonGroupItem(JSONObject contentObject, GroupItem item) {
        JSONObject object = new JSONObject();
        if (item.getMin() > -99999) {
            object.put("min", item.getMin());
        }
        if (item.getMax() > -99999) {
            object.put("max", item.getMax());
        }
        contentObject.put(item.getName(), object);
    }

    /**
     * Returns only the customers that pass every configured rule section. Sections are checked in
     * order: reminders, branch and category, registration, level counts, wallet, customer service,
     * then style. A customer is skipped at its first failing section. Within the customer-service
     * and style sections one match is enough. Item names not recognised here impose no condition.
     * With no group the input list is returned unchanged.
     */
    private List<KeQingInfo> selectKeQingList(List<KeQingInfo> keQingInfoList) {
        if (mGroupInfo != null) {
            List<KeQingInfo> tempList = new ArrayList<KeQingInfo>();
            for (KeQingInfo keQing : keQingInfoList) {
                // Starts true for each customer. Each section either leaves it true or skips the
                // customer with continue, so later sections begin from a passing state.
                boolean selectFalg = true;
                // type tixing
                if (mGroupInfo.getTixing() != null) {
                    for (GroupItem item : mGroupInfo.getTixing()) {
                        if (item.getName().equalsIgnoreCase("xubao")) {
                            // When a renewal rule exists, a customer with no renewal date fails it
                            // outright, whatever the bounds are.
                            if (keQing.getXubaoDate() == null || keQing.getXubaoDate().length() <= 0) {
                                selectFalg = false;
                                break;
                            }
                            // The day count is the negated result of isExpireCurrentDay. It is
                            // compared against bounds where -99999 means unset, so min 0 and max
                            // 30 keep day counts from 0 to 30 inclusive.
                            int day = -(StringUtils.isExpireCurrentDay(keQing.getXubaoDate()));
                            if (item.getMin() != -99999 && day < item.getMin()) {
                                selectFalg = false;
                                break;
                            }
                            if (item.getMax() != -99999 && item.getMax() < day) {
                                selectFalg = false;
                                break;
                            }
                        } else if (item.getName().equalsIgnoreCase("baoyang")) {
                            if (keQing.getBaoyangDate() == null || keQing.getBaoyangDate().length() <= 0) {
                                selectFalg = false;
                                break;
                            }
                            int day = -(StringUtils.isExpireCurrentDay(keQing.getBaoyangDate()));
                            if (item.getMin() != -99999 && day < item.getMin()) {
                                selectFalg = false;
                                break;
                            }
                            if (item.getMax() != -99999 && item.getMax() < day) {
                                selectFalg = false;
                                break;
                            }
                        }
                    }
                    if (!selectFalg)
                        continue;
                }

                // type bendian & catelog
                if ((mGroupInfo.getBendianF() != null
                        && ((mGroupInfo.isBendian() && keQing.getBendian() == 0) || (mGroupInfo.isBendianNo() && keQing.getBendian() == 1)))
                        || (mGroupInfo.getCatelog() != null && mGroupInfo.getCatelog().length() > 0
                        && (keQing.getCatelog() == null || !mGroupInfo.getCatelog().contains(keQing.getCatelog())))) {
                    continue;
                }

                // type zhuce
                if (mGroupInfo.getZhuce() != null) {
                    // Registration uses isExpireNowDay without negation and -1 as the unset bound.
                    // A customer with no registration date is dropped whenever this rule exists.
                    String date = keQing.getRegisterDate();
                    if (date == null || date.length() <= 0)
                        continue;
                    else {
                        int day = StringUtils.isExpireNowDay(date);
                        if ((mGroupInfo.getZhuce().getMin() != -1 && day < mGroupInfo.getZhuce().getMin())
                                || (mGroupInfo.getZhuce().getMax() != -1 && mGroupInfo.getZhuce().getMax() < day))
                            continue;
                    }
                }

                // type level
                if (mGroupInfo.getLevelList() != null) {
                    // Each level item names one count field on the customer and bounds it
                    // inclusively, with -1 meaning unset. For example, xb_times with min 2 and max
                    // -1 keeps customers with two or more.
                    for (GroupItem item : mGroupInfo.getLevelList()) {
                        if (item.getName().equalsIgnoreCase("xb_times")) {
                            int value = keQing.getXbTimes();
                            if (item.getMin() != -1 && value < item.getMin()) {
                                selectFalg = false;
                                break;
                            }
                            if (item.getMax() != -1 && item.getMax() < value) {
                                selectFalg = false;
                                break;
                            }
                        } else if (item.getName().equalsIgnoreCase("years")) {
                            int value = keQing.getYears();
                            if (item.getMin() != -1 && value < item.getMin()) {
                                selectFalg = false;
                                break;
                            }
                            if (item.getMax() != -1 && item.getMax() < value) {
                                selectFalg = false;
                                break;
                            }
                        } else if (item.getName().equalsIgnoreCase("cz_times")) {
                            int value = keQing.getCzTimes();
                            if (item.getMin() != -1 && value < item.getMin()) {
                                selectFalg = false;
                                break;
                            }
                            if (item.getMax() != -1 && item.getMax() < value) {
                                selectFalg = false;
                                break;
                            }
                        } else if (item.getName().equalsIgnoreCase("sg_times")) {
                            int value = keQing.getSgTimes();
                            if (item.getMin() != -1 && value < item.getMin()) {
                                selectFalg = false;
                                break;
                            }
                            if (item.getMax() != -1 && item.getMax() < value) {
                                selectFalg = false;
                                break;
                            }
                        } else if (item.getName().equalsIgnoreCase("by_times")) {
                            int value = keQing.getByTimes();
                            if (item.getMin() != -1 && value < item.getMin()) {
                                selectFalg = false;
                                break;
                            }
                            if (item.getMax() != -1 && item.getMax() < value) {
                                selectFalg = false;
                                break;
                            }
                        } else if (item.getName().equalsIgnoreCase("ordertimesin2years")) {
                            int value = keQing.getOrdertimesin2years();
                            if (item.getMin() != -1 && value < item.getMin()) {
                                selectFalg = false;
                                break;
                            }
                            if (item.getMax() != -1 && item.getMax() < value) {
                                selectFalg = false;
                                break;
                            }
                        } else if (item.getName().equalsIgnoreCase("wx_times")) {
                            int value = keQing.getWxTimes();
                            if (item.getMin() != -1 && value < item.getMin()) {
                                selectFalg = false;
                                break;
                            }
                            if (item.getMax() != -1 && item.getMax() < value) {
                                selectFalg = false;
                                break;
                            }
                        }
                    }
                    if (!selectFalg)
                        continue;
                }

                // type huiyuan
                if (mGroupInfo.getHuiyuan() != null) {
                    for (GroupItem item : mGroupInfo.getHuiyuan()) {
                        if (item.getName().equalsIgnoreCase("hongbao")) {
                            // Wallet amounts are doubles compared against the item bounds, with -1
                            // meaning unset. A hongbao rule with max 50 keeps a balance of 50.0
                            // but drops 50.01.
                            double value = keQing.getWalletInfo().getHongBao();
                            if (item.getMin() != -1 && value < item.getMin()) {
                                selectFalg = false;
                                break;
                            }
                            if (item.getMax() != -1 && item.getMax() < value) {
                                selectFalg = false;
                                break;
                            }
                        } else if (item.getName().equalsIgnoreCase("xianjin")) {
                            double value = keQing.getWalletInfo().getCash();
                            if (item.getMin() != -1 && value < item.getMin()) {
                                selectFalg = false;
                                break;
                            }
                            if (item.getMax() != -1 && item.getMax() < value) {
                                selectFalg = false;
                                break;
                            }
                        } else if (item.getName().equalsIgnoreCase("daijinquan")) {
                            double value = keQing.getWalletInfo().getDaiJinQuan();
                            if (item.getMin() != -1 && value < item.getMin()) {
                                selectFalg = false;
                                break;
                            }
                            if (item.getMax() != -1 && item.getMax() < value) {
                                selectFalg = false;
                                break;
                            }
                        } else if (item.getName().equalsIgnoreCase("meidou")) {
                            double value = keQing.getWalletInfo().getMeiDou();
                            if (item.getMin() != -1 && value < item.getMin()) {
                                selectFalg = false;
                                break;
                            }
                            if (item.getMax() != -1 && item.getMax() < value) {
                                selectFalg = false;
                                break;
                            }
                        } else if (item.getName().equalsIgnoreCase("leijizhe")) {
                            // Scaled by 100 and truncated before comparing, so 0.856 becomes 85
                            // and is checked against bounds given in hundredths. The scaling is
                            // decimal, so 0.29 becomes 29 rather than 28.
                            int value = BigDecimal.valueOf(keQing.getWalletInfo().getLeiJiZhe()).movePointRight(2).intValue();
                            if (item.getMin() != -1 && value < item.getMin()) {
                                selectFalg = false;
                                break;
                            }
                            if (item.getMax() != -1 && item.getMax() < value) {
                                selectFalg = false;
                                break;
                            }
                        }
                    }
                    if (!selectFalg)
                        continue;
                }

                // type kefu
                if (mGroupInfo.getKefu() != null && mGroupInfo.getKefu().size() > 0) {
                    // Passes if any configured service id, parsed as an integer, equals the id of
                    // any of the customer's assigned service staff. Customers with no staff list
                    // fail.
                    selectFalg = false;
                    for (String item : mGroupInfo.getKefu()) {
                        if (keQing.getZhuanshuList() != null) {
                            for (KeFu kefu : keQing.getZhuanshuList()) {
                                int id = Integer.parseInt(item);
                                if (id == kefu.getId()) {
                                    selectFalg = true;
                                    break;
                                }
                            }
                            if (selectFalg)
                                break;
                        }
                    }
                    if (!selectFalg)
                        continue;
                }

                // type style
                if (mGroupInfo.getStyle() != null && mGroupInfo.getStyle().size() > 0) {
                    // Passes if the customer's model equals any configured style, ignoring case. A
                    // customer with no model fails.
                    selectFalg = false;
                    for (String item : mGroupInfo.getStyle()) {
                        if (keQing.getChexing() != null && keQing.getChexing().equalsIgnoreCase(item)) {
                            selectFalg = true;
                            break;
                        }
                    }
                    if (!selectFalg)
                        continue;
                }
                tempList.add(keQing);
            }

            keQingInfoList = tempList;
        }

        return keQingInfoList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replaces the whole group only for the settings screen's own request and return codes.
        // The list is not refreshed here but by onResume, which runs afterwards.
        if (requestCode == UserGroupSettingActivity.SETTING_REQUESTCODE && resultCode == UserGroupSettingActivity.SETTING_RETURNCODE && data != null) {
            mGroupInfo = data.getParcelableExtra("group");
        }
    }

    /**
     * Clears the adapter first, so with no customer list the screen shows an empty list. Otherwise
     * it filters, counts existing ticks for the header and refills the adapter.
     */
    private void loadCustomerService() {
        mAdapter.clear();
        if (mKeQing != null && !mKeQing.getKeQinglist().isEmpty()) {
            mKeQingInfoList = selectKeQingList(mKeQing.getKeQinglist());
            // The header count reflects the ticks the customers already carry.
            int checked = 0;
            for (KeQingInfo item : mKeQingInfoList) {
                if (item.isDefautcheck())
                    checked++;
            }
            groupName.setText("客户分组(" + checked + "/" + mKeQingInfoList.size() + ")");
            mAdapter.addAll(mKeQingInfoList);
        }
    }

    /**
     * Yes saves and leaves closing to the request result. No closes without saving. The dialog is
     * dismissed right after the request is queued, and the request keeps running after that.
     */
    private void askDailog() {
        // The second argument selects a dialog theme by its numeric id.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 5);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_text, null);
        ((TextView) view.findViewById(R.id.text)).setText("是否保存?");
        builder.setView(view);
        builder.setPositiveButton(getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        updateOrNewGroupContent();
                        dialog.dismiss();
                    }
                });

        builder.setNegativeButton(getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        finish();
                    }
                });

        Dialog dialog = builder.create();
        // Must be called before show(), since window features cannot be requested once the
        // dialog's content is set up.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-filtering on every resume applies any rules returned from the settings screen. Ticks
        // are kept because they live on the shared customer objects.
        loadCustomerService();
        Picasso.with(context).resumeTag(context);
    }

    @Override
    public void onPause() {
        super.onPause();
        Picasso.with(context).pauseTag(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels this activity's pending image loads, then removes it from the app's activity
        // stack, which pairs with the addActivity call in onCreate.
        Picasso.with(context).cancelTag(context);
        AppManager.getAppManager().finishActivity(this);
    }
}
