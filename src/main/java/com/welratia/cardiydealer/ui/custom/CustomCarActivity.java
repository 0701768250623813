/*
 * Shows one customer's car details and lets the user switch between that customer's cars. initData
 * wires a SearchCarType2Adapter and posts the store, customer, employee and session identifiers to
 * GET_CUSTOM_CAR_LIST. The response list is stored in list and given to the adapter. initCarInfo
 * fills the detail views from the chosen index: first the car whose code the caller passed, later
 * any row the user taps. Leaving by the toolbar button or the back key goes through back, which
 * returns RESULT_OK with the QR code currently shown.
 */
package com.welratia.cardiydealer.ui.custom;

import com.welratia.cardiydealer.net.ServerUrl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.custom.SearchCarType2Adapter;
import com.welratia.cardiydealer.adapter.main.decoration.DividerItemDecoration;
import com.welratia.cardiydealer.model.UserCar;
import com.welratia.cardiydealer.model.list.UserCarList;
import com.welratia.cardiydealer.ui.BaseActivity;
import com.welratia.cardiydealer.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomCarActivity extends BaseActivity {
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
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.et_carcode)
    TextView etCarcode;
    @BindView(R.id.et_carcode2)
    TextView etCarcode2;
    @BindView(R.id.et_car_qr_code)
    TextView etCarQrCode;
    @BindView(R.id.tv_regist_time)
    TextView tvRegistTime;
    @BindView(R.id.et_name)
    TextView etName;
    @BindView(R.id.et_pp_code)
    TextView etPpCode;
    @BindView(R.id.et_fd_code)
    TextView etFdCode;
    @BindView(R.id.et_id_code)
    TextView etIdCode;

    /**
     * Shared by the response handler, the adapter's click callback and initCarInfo; the adapter is
     * given this same instance, so a tapped position indexes the matching car.
     */
    private List<UserCar> list = new ArrayList<>();
    private SearchCarType2Adapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_car;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                back();
                break;
        }
    }

    // returns the shown car's QR code to the caller
    private void back() {
        Intent intent = new Intent();
        // The QR code is read from the text view, not the model, so if the list never loaded the
        // caller gets whatever the view currently shows.
        intent.putExtra("carQRCode", etCarQrCode.getText().toString().trim());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void bindListener() {
        toolbarLeft.setOnClickListener(this);
    }

    @Override
    public void initData() {
        toolbarTitle.setText("车型信息");
        adapter = new SearchCarType2Adapter();
        // Taps reach initCarInfo with the adapter position.
        adapter.setOnItemListener(new SearchCarType2Adapter.OnItemListener() {
            @Override
            public void onClick(int pos) {
                initCarInfo(pos);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(manager);
        listView.addItemDecoration(new DividerItemDecoration(context));
        listView.setAdapter(adapter);

        HashMap<String, String> params = new HashMap<>();
        params.put("sId", "" + AppApplication.getStoreId());
        // The customer id comes from the intent and falls back to 0 when the caller passed none.
        params.put("userid", "" + getIntent().getIntExtra("userid", 0));
        params.put("eId", "" + AppApplication.getUserId());
        params.put("userguid", AppApplication.getUserGuid());
        getDataFromServer(Request.Method.POST, ServerUrl.GET_CUSTOM_CAR_LIST, params, UserCarList.class, new Response.Listener<UserCarList>() {
            @Override
            public void onResponse(UserCarList response) {
                // Replaces the list as a whole, so from then on the click callback reads the new
                // cars.
                list = response.getResults();
                adapter.setList(list);
                // An empty response leaves the detail views at their layout text.
                if (list.size() > 0) {
                    // select the car passed in by the caller, else show the first one
                    for (int i = 0; i < list.size(); i++) {
                        // TextUtils.equals handles null, so a null carCode extra matches a car
                        // whose code is also null. Example: codes [A, B, C] with extra "B" show
                        // index 1, mark it selected and return.
                        if (TextUtils.equals(list.get(i).getCarCode(), getIntent().getStringExtra("carCode"))) {
                            initCarInfo(i);
                            adapter.setSelectPos(i);
                            return;
                        }
                    }
                    // With no match the first car is shown, but setSelectPos is not called, so the
                    // adapter's highlight is left as it was.
                    initCarInfo(0);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only a message is shown; the list and the views stay as they were.
                showMessage(Utils.getErrorMessage(error));
            }
        });
    }

    private void initCarInfo(int pos) {
        // pos must be a valid index into list, since get throws otherwise.
        UserCar car = list.get(pos);
        if (car == null) return;
        // Without a car type, both model lines keep their previous text, for example that of the
        // car shown before the tap. With one, the first line reads the type, a space, the year and
        // 款.
        if (car.getCarType() != null) {
            etCarcode.setText(car.getCarType().getCarType() + " " + car.getCarType().getYear() + "款");
            etCarcode2.setText(car.getCarType().getEngineName() + " " + car.getCarType().getGearboxName() + " " + car.getCarType().getLevel());
        }
        // The remaining fields are overwritten on every call, null values included.
        etCarQrCode.setText(car.getCarQRCode());
        tvRegistTime.setText(car.getRegistTime());
        etName.setText(car.getName());
        etPpCode.setText(car.getPpCode());
        etFdCode.setText(car.getFdCode());
        etIdCode.setText(car.getIdCode());
    }

    @Override
    public void onBackPressed() {
        back();
    }
}
