/*
 * Creates a new customer group or shows and edits an existing one, depending on the "type" extra:
 * 1 adds, and any other value edits the group whose "id" extra is fetched first. The group's
 * content string is the filter condition. getCustoms sends it to the search endpoint and fills the
 * adapter and the count labels. EditGroupActivity edits the condition, and onActivityResult takes
 * it back and reruns the search. Rows are selected one by one through onSelect or as a range
 * through dismiss; the selected phones feed an SMS intent, and saving posts the name and
 * condition, then closes the screen on success.
 */
package com.welratia.cardiydealer.ui.custom;

import com.welratia.cardiydealer.net.ServerUrl;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.custom.CustomAdapter;
import com.welratia.cardiydealer.model.User;
import com.welratia.cardiydealer.model.UserGroup;
import com.welratia.cardiydealer.model.list.UserList;
import com.welratia.cardiydealer.model.result.UserGroupResult;
import com.welratia.cardiydealer.ui.BaseListActivity;
import com.welratia.cardiydealer.ui.dialog.SelectNumbersDialog;
import com.welratia.cardiydealer.utils.StringUtils;
import com.welratia.cardiydealer.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 分组详情
 */
public class GroupInfoActivity extends BaseListActivity implements CustomAdapter.InnerListener, SelectNumbersDialog
        .InnerListener {

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @BindView(R.id.toolbar_right_img)
    ImageView toolbarRightImg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_is_select)
    ImageView ivIsSelect;
    @BindView(R.id.tv_select_num)
    TextView tvSelectNum;
    @BindView(R.id.ll_select_all)
    LinearLayout llSelectAll;
    @BindView(R.id.ll_send_mail)
    LinearLayout llSendMail;

    private CustomAdapter adapter;

    /**
     * Starts empty so clicks before the group loads have an object to read; in edit mode the
     * server's group replaces it.
     */
    private UserGroup userGroup = new UserGroup();

    /**
     * Holds the last search result and starts empty. onSelect, dismiss and the SMS button all read
     * it.
     */
    private List<User> list = new ArrayList<>();

    private boolean isSelectAll = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLoadPre(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean isLoadMore() {
        return false;
    }

    @Override
    public void getlist(int page) {
        // The page number is ignored; a pull-to-refresh just reruns the search with the current
        // condition.
        getCustoms();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_more:
                Intent intent1 = new Intent(context, EditGroupActivity.class);
                // Request code 100 sends the current condition to EditGroupActivity; the edited
                // condition comes back in onActivityResult.
                intent1.putExtra("data", userGroup.getContent());
                startActivityForResult(intent1, 100);
                break;
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.toolbar_right_text:
                // isFastClick guards against saving twice from quick repeated taps.
                if (!Utils.isFastClick()) {
                    if (StringUtils.isEmpty(etName)) {
                        showToast("请输入分组名称");
                        return;
                    }
                    HashMap<String, String> params = new HashMap<>();
                    params.put("content", userGroup.getContent());
                    params.put("name", etName.getText().toString().trim());
                    String url;
                    // Add mode sends the user id, and edit mode sends the existing group id; both
                    // send the condition and the trimmed name.
                    if (getIntent().getIntExtra("type", 0) == 1) { // 添加
                        params.put("eId", AppApplication.getUserId() + "");
                        url = ServerUrl.ADD_USER_GROUP;
                    } else { // 编辑
                        params.put("id", userGroup.getId() + "");
                        url = ServerUrl.UPDATE_USER_GROUP;
                    }
                    showProgress();
                    getDataFromServer(1, url, params, JSONObject.class,
                            (Response.Listener<JSONObject>) response -> {
                                hideProgress();
                                // optInt returns 0 when "error" is absent, so a response without
                                // that field counts as success.
                                int error = response.optInt("error");
                                if (error == 0) {
                                    if (getIntent().getIntExtra("type", 0) == 1) { // 添加
                                        showToast("添加成功");
                                    } else { // 编辑
                                        showToast("修改成功");
                                    }
                                    finish();
                                } else {
                                    showToast("保存失败");
                                }
                            }, error -> {
                                hideProgress();
                                showToast(Utils
                                        .getErrorMessage(error));
                            });
                }
                break;

            case R.id.ll_select_all:
                if (Utils.isFastClick()) return;
                // The dialog gets the current row count as its upper bound and reports the chosen
                // range back through dismiss.
                SelectNumbersDialog.newInstance(this, adapter.getItemCount()).show(getSupportFragmentManager());
                break;

            case R.id.ll_send_mail:
                String phones = "";
                int num = 0;
                // Selected phones are joined with ';' in list order. The 51st selected user
                // triggers the warning and stops the loop, but the SMS screen still opens with the
                // first 50 numbers; for example, 60 selected users give a toast and a message
                // addressed to 50 numbers.
                for (User u : list) {
                    if (u.isSelect()) {
                        if (++num > 50) {
                            showToast("单次群发短信不能超过50人");
                            break;
                        }
                        if (StringUtils.isEmpty(phones)) phones = u.getPhone();
                        else phones = phones + ";" + u.getPhone();
                    }
                }
                // With no user selected, phones stays empty and no SMS screen is opened.
                if (StringUtils.isEmpty(phones)) {
                    showToast("请先选择客户");
                    return;
                }
                // An ACTION_SENDTO intent with a smsto: URI hands the recipients to the SMS app.
                Uri uri = Uri.parse("smsto:" + phones);
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                startActivity(intent);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_info;
    }

    @Override
    public void bindListener() {
        toolbarLeft.setOnClickListener(this);
        llMore.setOnClickListener(this);
        toolbarRightText.setOnClickListener(this);
        llSelectAll.setOnClickListener(this);
        llSendMail.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Load-more is switched off because one search returns the whole result.
        refresh.setEnableLoadMore(false);
        adapter = new CustomAdapter(true);
        adapter.setInnerListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        listView.setLayoutManager(mLayoutManager);
        listView.setAdapter(adapter);
        if (getIntent().getIntExtra("type", 0) == 1) { // 添加
            toolbarTitle.setText("添加分组");
            userGroup.setContent("{}"); // a new group starts with no condition
            showLoading();
            getCustoms();
        } else { // 编辑
            toolbarTitle.setText("分组详细");
            HashMap<String, String> params = new HashMap<>();
            // A missing "id" extra sends 0. The customer search starts only after the group
            // arrives, so it uses the stored condition. On failure only a toast is shown.
            params.put("id", getIntent().getIntExtra("id", 0) + "");
            getDataFromServer(1, ServerUrl.GET_USER_GROUP_INFO, params,
                    UserGroupResult.class, new Response.Listener<UserGroupResult>() {
                        @Override
                        public void onResponse(UserGroupResult response) {
                            userGroup = response.getResults();
                            etName.setText(userGroup.getName());
                            showLoading();
                            getCustoms();
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            showToast(Utils
                                    .getErrorMessage(error));
                        }
                    });
        }
        // Both modes use the toolbar's right text as the save button.
        toolbarRightText.setText("保存");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returned intent with data is taken as the edited condition, and the search is then
        // rerun with it.
        if (data != null) {
            userGroup.setContent(data.getStringExtra("data"));
            getCustoms();
        }
    }

    private void getCustoms() {
        HashMap<String, String> params = new HashMap<>();
        params.put("data", userGroup.getContent());
        // eId is added only when hasCustomAllListPermission returns false, which limits the search
        // to the current user's id in that case.
        if (!AppApplication.hasCustomAllListPermission()) {
            params.put("eId", AppApplication.getUserId() + "");
        }
        params.put("sId", AppApplication.getStoreId() + "");
        params.put("userguid", AppApplication.getUserGuid());
        getDataFromServer(1, ServerUrl.GET_CUSTOM_SEARCH_LIST, params,
                UserList.class, new Response.Listener<UserList>() {
                    @Override
                    public void onResponse(UserList response) {
                        hideProgress();
                        finishRefresh();
                        // The new result replaces list, so the selection counter is reset to 0 and
                        // the select-all icon is cleared.
                        list = response.getResults();
                        adapter.setList(response.getResults());
                        tvCount.setText("条件筛选（" + list.size() + "人）");
                        tvSelectNum.setText("已选数量（" + 0 + "人）");
                        ivIsSelect.setSelected(false);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideProgress();
                        finishRefresh();
                        showToast(Utils
                                .getErrorMessage(error));
                    }
                });
    }

    @Override
    public void onSelect(int position) {
        // The position is not used. The selected users in list are recounted on every call, and
        // the icon is marked whenever at least one is selected.
        int i = 0;
        for (User u : list) {
            if (u.isSelect()) i++;
        }
        tvCount.setText("条件筛选（" + list.size() + "人）");
        tvSelectNum.setText("已选数量（" + i + "人）");
        ivIsSelect.setSelected(i > 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // This runs before normal dispatch, so a touch outside etName can hide the keyboard and
        // still reach its target view.
        hideInputWhenTouchOtherView(context, event, etName);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void dismiss(int start, int end) {
        // start and end are counted as inclusive, so the count is end - start + 1; for example,
        // start 1 and end 10 shows 10 people.
        adapter.setSelect(start, end);
        tvCount.setText("条件筛选（" + list.size() + "人）");
        tvSelectNum.setText("已选数量（" + (end - start + 1) + "人）");
        ivIsSelect.setSelected(true);
    }
}
