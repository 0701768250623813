/*
 * Collects a shop's city, brand, name, address, contact and phone from a form and submits them
 * through CarRetrofitManager.addShop. AddCarShop checks in order: the phone format (only when a
 * phone is given), then the five other fields as required, then whether a network manager is
 * available. Only after all three checks does it send the request asynchronously. The callback
 * parses the JSON reply and closes the screen when its "error" field equals "0".
 */
package com.welratia.cardiydealer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.ui.swipebacklayout.SwipeBackActivity;
import com.welratia.cardiydealer.common.utils.Utils;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CarShopAddActivity extends SwipeBackActivity {

    private Button mBtnBack;
    private TextView textHeadTitle;
    private EditText textCity;
    private EditText textPinPai;
    private EditText textName;
    private EditText textAddress;
    private EditText textMobile;
    private EditText textContact;
    private Button mAddShop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addcarshop);
        initView();
    }

    private void initView() {
        mBtnBack = (Button) findViewById(R.id.btnBack);
        textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
        textHeadTitle.setText(R.string.shop_4s);
        mBtnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        textCity = (EditText) findViewById(R.id.shop_city_text);
        textName = (EditText) findViewById(R.id.shop_name_text);
        textPinPai = (EditText) findViewById(R.id.shop_pinpai_text);
        textAddress = (EditText) findViewById(R.id.shop_address_text);
        textContact = (EditText) findViewById(R.id.shop_contact_text);
        textMobile = (EditText) findViewById(R.id.shop_phone_text);

        mAddShop = (Button) findViewById(R.id.btn_add_shop);
        mAddShop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AddCarShop();
            }
        });
    }

    private void AddCarShop() {
        String mobile = textMobile.getText().toString().trim();
        // The phone is optional. An empty value skips the format check and is sent as an empty
        // string, and a non-empty value must pass Utils.isMobileNO.
        if (!mobile.isEmpty()) {
            if (!Utils.isMobileNO(mobile)) {
                Toast.makeText(this, getString(R.string.error_phone),
                        Toast.LENGTH_SHORT).show();
                return;
            }
        }
        String city = textCity.getText().toString().trim();
        String pinpai = textPinPai.getText().toString().trim();
        String address = textAddress.getText().toString().trim();
        String contact = textContact.getText().toString().trim();
        String name = textName.getText().toString().trim();
        // All five of these are required. Values are trimmed first, so input made only of spaces
        // counts as empty.
        if (city.isEmpty() || pinpai.isEmpty() || address.isEmpty() || contact.isEmpty() || name.isEmpty()) {
            Toast.makeText(this, getString(R.string.content_null),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();
        // A null manager from builder() is reported as no network connection, and nothing is sent.
        if (carRetrofitManager == null) {
            Toast.makeText(this, getString(R.string.no_network_connection),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // Arguments are positional, so this order (city, brand, address, contact, phone, name)
        // must stay in line with addShop's parameters.
        Call<ResponseBody> responseBodyCall = carRetrofitManager.addShop(city, pinpai, address, contact, mobile, name);
        // The request is sent asynchronously and AddCarShop returns at once. The outcome is
        // handled only in this callback.
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.body() != null) {
                        // string() consumes the response body, so the body is read exactly once,
                        // here.
                        String result = response.body().string();
                        String error = JSON.parseObject(result).getString("error");
                        // Any other "error" value, or none at all, leaves the form open with no
                        // message, so the user can edit the fields and send again.
                        if (error != null && error.equals("0")) {
                            finish();
                            Toast.makeText(CarShopAddActivity.this, getString(R.string.shop_commit_success), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(CarShopAddActivity.this, "error", Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException e) {
                    // A failure reading the body is logged and reported, and the form stays open.
                    e.printStackTrace();
                    Toast.makeText(CarShopAddActivity.this, "error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure shows the exception text and closes the form, and the
                // entered values are lost.
                Toast.makeText(CarShopAddActivity.this, "onFailure:" + t.toString(), Toast.LENGTH_SHORT).show();
                finish();
            }
        });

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
    }

}
