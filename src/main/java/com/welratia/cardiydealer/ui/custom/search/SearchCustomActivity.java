/*
 * Shows a filter screen built from a shared search-list layout with a toolbar. The back image
 * closes the activity. On init it fills in the toolbar title and the right-hand text, then
 * requests the employee list for the current store. Request failures are reported as a toast
 * message.
 */
package com.welratia.cardiydealer.ui.custom.search;

import com.welratia.cardiydealer.net.ServerUrl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.model.list.EmployeeList;
import com.welratia.cardiydealer.ui.BaseActivity;
import com.welratia.cardiydealer.utils.Utils;

import java.util.HashMap;

public class SearchCustomActivity extends BaseActivity {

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

    /**
     * Only the toolbar's left image is registered with this listener, so the single case is the
     * only id that can arrive here.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_search_list;
    }

    @Override
    public void bindListener() {
        toolbarLeft.setOnClickListener(this);
    }

    @Override
    public void initData() {
        toolbarTitle.setText("客服专员筛选");
        toolbarRightText.setText("保存");
        // The store id is sent as a string by prefixing it with an empty string.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sId", "" + AppApplication.getStoreId());
        getDataFromServer(1, ServerUrl.GET_EMPLOYEE_LIST, params, EmployeeList.class, new Response.Listener<EmployeeList>() {
            @Override
            public void onResponse(EmployeeList response) {

            }
        }, new Response.ErrorListener() {
            // Utils.getErrorMessage turns the Volley error into the text shown in the toast.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                showToast(Utils.getErrorMessage(volleyError));
            }
        });
    }
}
