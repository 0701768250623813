/*
 * Lets the user create or edit a board index entry with a title, a unit, read and edit members and
 * up to 20 sub-items. onCreate reads a KanbanDetail from the intent, and its absence switches the
 * screen to create mode. initView fills the fields and starts a chain that adds the existing
 * sub-item rows one by one. Member picks come back through onActivityResult, which replaces the
 * detail's lists and redraws the summary labels. The header add button validates the input and
 * sends a create or update request, while onResume reloads the shop's existing indexes for the
 * duplicate-title check.
 */
package com.welratia.cardiydealer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.model.CarShopWaiter;
import com.welratia.cardiydealer.common.model.KanbanDetail;
import com.welratia.cardiydealer.common.model.KanbanIndex;
import com.welratia.cardiydealer.common.model.KanbanIndexList;
import com.welratia.cardiydealer.common.ui.UIHelper;
import com.welratia.cardiydealer.common.ui.swipebacklayout.SwipeBackActivity;
import com.welratia.cardiydealer.common.utils.DeviceUtil;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;
import com.welratia.cardiydealer.common.view.BackEditText;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class KanbanDetailEditActivity extends SwipeBackActivity {

    /**
     * Intent extra key for the KanbanDetail passed in, and also the key this screen reads from the
     * member screen's result intent.
     */
    public final static String KEY_KANBANDETAIL = "key_kanbandetail";

    private LayoutInflater inflater;
    private TextView textAdd;
    private Button mBtnBack;
    private TextView textHeadTitle;
    private EditText editTitle;
    private EditText editDanwei;
    private ImageView mAddItem;
    private RelativeLayout jiBieSelect;
    private RelativeLayout quanXianSelect;
    private TextView textJiBie;
    private TextView textQuanXian;
    private String token;

    /**
     * Set only by loadInfo and only when the shop has at least one index; while null, the
     * duplicate-title check is skipped.
     */
    private KanbanIndexList mKanban = null;
    private KanbanDetail mKanbanDetail = null;
    /**
     * Chooses the create or the update request, and stops the sub-item chain from running when
     * creating.
     */
    private boolean isNew = false;
    private LinearLayout delItemLayout;
    private LinearLayout itemView;
    /**
     * Index into getSubList() of the next existing sub-item to turn into a row; it rises by one
     * each time a row is scheduled.
     */
    private int subNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kanban_detail_edit);
        inflater = LayoutInflater.from(this);
        mKanbanDetail = getIntent().getParcelableExtra(KEY_KANBANDETAIL);
        // A missing extra means a new entry, so an empty KanbanDetail is made for the member
        // pickers and the request builder to work on.
        if (mKanbanDetail == null) {
            isNew = true;
            mKanbanDetail = new KanbanDetail();
        } else {
            isNew = false;
        }
        // Falls back to an empty string when no token is stored, and that value is sent with every
        // request on this screen.
        token = FacilitySharedPreferences.getInstance().getString("token", "");
        initView();
    }

    private void initView() {
        mBtnBack = (Button) findViewById(R.id.btnBack);
        textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
        textHeadTitle.setText(R.string.kanban_detail_title);
        mBtnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        textAdd = (TextView) findViewById(R.id.head_add);
        textAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                updateOrCreateKanBan();
            }
        });

        editTitle = (EditText) findViewById(R.id.kanban_name_text);
        editDanwei = (EditText) findViewById(R.id.kanban_danwei_text);
        textJiBie = (TextView) findViewById(R.id.kanban_jibie_text);
        textQuanXian = (TextView) findViewById(R.id.kanban_quanxian_text);
        jiBieSelect = (RelativeLayout) findViewById(R.id.kanban_jibie_select);
        quanXianSelect = (RelativeLayout) findViewById(R.id.kanban_quanxian_select);
        // flag 1: members who may read the board
        jiBieSelect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The current detail is handed over so the picker starts from the lists already
                // chosen here.
                UIHelper.showKanbanMemberEditActivity(
                        KanbanDetailEditActivity.this, mKanbanDetail, 1);
            }
        });
        // flag 2: members who may edit the board
        quanXianSelect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                UIHelper.showKanbanMemberEditActivity(
                        KanbanDetailEditActivity.this, mKanbanDetail, 2);
            }
        });

        delItemLayout = (LinearLayout) findViewById(R.id.item_delete);

        if (!isNew) {
            editTitle.setText(mKanbanDetail.getName());
            editDanwei.setText(mKanbanDetail.getUnit());
            // Open wins over any read ids. Otherwise the label shows "部分公开" only if readids is
            // non-empty and some read member is selected; if readids is non-empty but no member is
            // selected, the label keeps its layout text.
            if (mKanbanDetail.isIsopen()) {
                textJiBie.setText("公开");
            } else if (mKanbanDetail.getReadids() != null
                    && mKanbanDetail.getReadids().length() > 0) {
                // 判断是部分公开的话，就说是部分公开吧。
                for (CarShopWaiter shopWaiter : mKanbanDetail.getReadList()) {
                    if (shopWaiter.isSelected()) {
                        textJiBie.setText("部分公开");
                        break;
                    }
                }
            } else {
                textJiBie.setText("未指定");
            }
            // When the edit list is null the label keeps its layout text.
            if (mKanbanDetail.getEditList() != null) {
                mKanbanDetail.setEditList(mKanbanDetail.getEditList());
                String name = null;
                int num = 0;
                // Counts the selected editors and keeps the first name; with three selected the
                // label reads "name等", with one just the name, and with none "未指定".
                for (CarShopWaiter waiter : mKanbanDetail.getEditList()) {
                    if (waiter.isSelected()) {
                        if (name == null) {
                            name = waiter.getRealName();
                        }
                        num++;
                    }
                }
                if (num > 1) {
                    textQuanXian.setText(name + "等");
                } else if (num == 1) {
                    textQuanXian.setText(name);
                } else {
                    textQuanXian.setText("未指定");
                }
            }
            // Only the first existing sub-item is created here; createItemProgram schedules each
            // following one after its own row is added, so subNum goes from 0 to 1 here.
            if (mKanbanDetail.getSubList() != null
                    && mKanbanDetail.getSubList().size() > 0) {
                createItemProgram(mKanbanDetail.getSubList().get(subNum).getName());
                subNum++;
            }
        }

        mAddItem = (ImageView) findViewById(R.id.item_add_select);
        mAddItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                createItemProgram(null);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the member selection screen
        if (requestCode == KanbanMemberEditActivity.CLOSE_REQUESTCODE
                && resultCode == KanbanMemberEditActivity.CLOSE_RETURNCODE) {
            // A result without data leaves all labels and lists unchanged.
            if (data == null) {
                return;
            }
            boolean selectFlag = false;
            KanbanDetail detail = data.getParcelableExtra(KEY_KANBANDETAIL);
            // If the returned read list is null, isopen is not copied either and selectFlag stays
            // false, so the label falls to "未指定".
            if (detail.getReadList() != null) {
                mKanbanDetail.setReadList(detail.getReadList());
                mKanbanDetail.setIsopen(detail.isIsopen());
                if (!detail.isIsopen()) {
                    // 判断是部分公开的话，就说是部分公开吧。
                    for (CarShopWaiter shopWaiter : detail.getReadList()) {
                        if (shopWaiter.isSelected()) {
                            textJiBie.setText("部分公开");
                            selectFlag = true;
                            break;
                        }
                    }

                } else {
                    selectFlag = true;
                    textJiBie.setText("公开");
                }
            }
            if (!selectFlag) {
                textJiBie.setText("未指定");
            }
            // selectFlag is reused for the edit list and now means "a first editor name has been
            // written".
            selectFlag = false;
            if (detail.getEditList() != null) {
                mKanbanDetail.setEditList(detail.getEditList());
                // With selected editors A, B and C, A is written, then at B "等" is appended and
                // the loop stops, giving "A等".
                for (CarShopWaiter waiter : detail.getEditList()) {
                    if (waiter.isSelected()) {
                        // Like initView, "等" follows the first selected name only when more
                        // than one is selected.
                        if (selectFlag) {
                            textQuanXian.append("等");
                            break;
                        }
                        textQuanXian.setText(waiter.getRealName());
                        selectFlag = true;
                    }
                }
            }
            if (!selectFlag) {
                textQuanXian.setText("未指定");
            }
        }
    }

    /**
     * Builds one sub-item row 40dp high with its price view hidden and its name preset when given.
     * The row's delete icon removes the row from delItemLayout. The row is added 200 ms later, and
     * when editing it then starts the next existing sub-item. For three sub-items, rows appear at
     * about 200, 400 and 600 ms, and the chain stops once subNum reaches 3. Rows from the add
     * button run the same check after they are added.
     */
    void createItemProgram(String name) {
        final LinearLayout itemView = (LinearLayout) inflater.inflate(
                R.layout.item_program, null);
        ImageView closeView = (ImageView) itemView.findViewById(R.id.item_del_select);
        LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(
                this, 40)
        );
        itemView.setLayoutParams(Params);
        closeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View iv) {
                // The cast expects the delete icon's direct parent to be the row itself.
                LinearLayout parentView = (LinearLayout) iv.getParent();
                delItemLayout.removeView(parentView);
            }
        });
        BackEditText itemText = (BackEditText) itemView.findViewById(R.id.item_del_text);
        if (name != null) {
            itemText.setText(name);
        }
        TextView itemPrice = (TextView) itemView.findViewById(R.id.item_del_price);
        itemPrice.setVisibility(View.GONE);
        // add the row later, then chain the next existing sub-item
        delItemLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                delItemLayout.addView(itemView);
                if (!isNew && mKanbanDetail.getSubList() != null
                        && subNum < mKanbanDetail.getSubList().size()) {
                    createItemProgram(mKanbanDetail.getSubList().get(subNum).getName());
                    subNum++;
                }
            }
        }, 200L);
    }

    /**
     * Returns null after a toast when there is no client, the title or unit is empty, a new title
     * matches an existing one, or there are more than 20 rows; otherwise it returns an unsent
     * create or update call.
     */
    private Call<ResponseBody> updateOrCreateKanBanCall() {
        Call<ResponseBody> call = null;
        CarRetrofitManager client = CarRetrofitManager.builder();
        if (client == null) {
            Toast.makeText(this, getString(R.string.no_network_connection),
                    Toast.LENGTH_SHORT).show();
            return call;
        }

        String title = editTitle.getText().toString();
        if (title == null || title.length() <= 0) {
            Toast.makeText(this, "标题不能为空！", Toast.LENGTH_SHORT)
                    .show();
            return call;
        }

        String danwei = editDanwei.getText().toString();
        if (danwei == null || danwei.length() <= 0) {
            Toast.makeText(this, "指标单位不能为空！", Toast.LENGTH_SHORT).show();
            return call;
        }

        // The duplicate check is made only in create mode and only against the list loadInfo last
        // stored.
        if (isNew && mKanban != null && mKanban.getKanbanIndexList() != null
                && mKanban.getKanbanIndexList().size() > 0) {
            for (KanbanIndex kanbanIndex : mKanban.getKanbanIndexList()) {
                // The comparison ignores case, so "Sales" clashes with an existing "sales".
                if (kanbanIndex.getName().equalsIgnoreCase(title)) {
                    Toast.makeText(this, "标题不能和已有看板条目标题相同！",
                            Toast.LENGTH_SHORT).show();
                    return call;
                }
            }
        }

        // The open state is sent as the string "true" or "false".
        String isopen = "false";
        if (mKanbanDetail.isIsopen()) {
            isopen = "true";
        }

        // editid stays null when the edit list is null or empty, and becomes "[]" when the list
        // has entries but none is selected; readids below follows the same rule.
        String editid = null;
        if (mKanbanDetail.getEditList() != null && mKanbanDetail.getEditList().size() > 0) {
            JSONArray array = new JSONArray();
            for (CarShopWaiter waiter : mKanbanDetail.getEditList()) {
                if (waiter.isSelected()) {
                    array.add(waiter.getId());
                }
            }
            editid = array.toString();
        }
        String readids = null;
        if (mKanbanDetail.getReadList() != null && mKanbanDetail.getReadList().size() > 0) {
            JSONArray array = new JSONArray();
            for (CarShopWaiter waiter : mKanbanDetail.getReadList()) {
                if (waiter.isSelected()) {
                    array.add(waiter.getId());
                }
            }
            readids = array.toString();
        }

        // The 20-row limit counts every row, including blank ones. Blank rows are then left out,
        // and each named row is sent with priority 1000. With no rows, subIndexs is "[]".
        JSONArray array = new JSONArray();
        if (delItemLayout.getChildCount() > 0) {
            if (delItemLayout.getChildCount() > 20) {
                Toast.makeText(this,
                        "二级指标限定个数为20,请删除多余的！", Toast.LENGTH_SHORT).show();
                return call;
            }

            for (int i = 0; i < delItemLayout.getChildCount(); i++) {
                LinearLayout child = (LinearLayout) delItemLayout.getChildAt(i);
                EditText itemName = (EditText) child.findViewById(R.id.item_del_text);
                if (itemName.getText().length() > 0) {
                    JSONObject item = new JSONObject();
                    item.put("name", itemName.getText());
                    item.put("priority", 1000);
                    array.add(item);
                }
            }
        }
        String subIndexs = array.toString();
        // Create passes read ids before edit ids, while update passes edit ids before read ids,
        // together with the entry's id.
        if (isNew) {
            call = client.createBoardIndex(token, editTitle.getText().toString(),
                    editDanwei.getText().toString(), subIndexs, readids, editid, isopen);
        } else {
            call = client.updateBoardIndex(token, mKanbanDetail.getId(),
                    editTitle.getText().toString(), editDanwei.getText().toString(),
                    subIndexs, editid, readids, isopen);
        }

        return call;
    }

    /**
     * Closes the screen only when the response JSON has "error" equal to "0". Other bodies show a
     * toast, and so do transport failures.
     */
    private void updateOrCreateKanBan() {
        Call<ResponseBody> call = updateOrCreateKanBanCall();
        if (call != null) {
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // An IOException while reading the body is only printed, so no toast appears
                    // and the screen stays open.
                    try {
                        if (response.body() != null) {
                            String res = response.body().string();
                            String error = JSON.parseObject(res).getString("error");
                            if (error != null && error.equals("0")) {
                                finish();
                            } else {
                                Toast.makeText(KanbanDetailEditActivity.this,
                                        "error", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(KanbanDetailEditActivity.this,
                                    "error", Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(KanbanDetailEditActivity.this,
                            "error", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Fetches every board index of this shop on the io scheduler and handles the result on the
     * main thread. An empty result leaves mKanban as it was.
     */
    private void loadInfo() {
        CarRetrofitManager client = CarRetrofitManager.builder();
        if (client == null) {
            Toast.makeText(this, getString(R.string.no_network_connection),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        client.getAllboardindexThisshop(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<KanbanIndexList>() {
                    @Override
                    public void call(KanbanIndexList kanbanIndexList) {
                        if (!kanbanIndexList.getKanbanIndexList().isEmpty()) {
                            mKanban = kanbanIndexList;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(KanbanDetailEditActivity.this, "error", Toast.LENGTH_SHORT).show();
                    }
                });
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
    }

}
