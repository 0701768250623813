/*
 * Shows one order's progress history as a vertical list. onCreate reads the token and the
 * OrderDetail passed under KEY_ORDER, and initView binds the header and the list container.
 * loadOrderProgress then fetches the progress entries for that order id and calls addItem once per
 * entry. initView must run before loading, because addItem adds rows into mUnderLineLinearLayout.
 */
package com.welratia.cardiydealer.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.model.OrderDetail;
import com.welratia.cardiydealer.common.model.Progress;
import com.welratia.cardiydealer.common.model.ProgressList;
import com.welratia.cardiydealer.common.ui.swipebacklayout.SwipeBackActivity;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;
import com.welratia.cardiydealer.common.view.UnderLineLinearLayout;

import java.util.Collections;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OrderProgressActivity extends SwipeBackActivity {

    /**
     * Intent extra key under which callers pass the OrderDetail to show.
     */
    public static final String KEY_ORDER = "key_order";
    private Button mBtnBack;
    private TextView textHeadTitle;
    private UnderLineLinearLayout mUnderLineLinearLayout;
    private OrderDetail mOrder;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_order_progress);
        token = FacilitySharedPreferences.getInstance().getString("token", "");
        // Read before loadOrderProgress, which needs this order's id for the request.
        mOrder = getIntent().getParcelableExtra(KEY_ORDER);
        initView();
        loadOrderProgress();
    }

    private void initView() {
        mBtnBack = (Button) findViewById(R.id.btnBack);
        textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
        textHeadTitle.setText(R.string.order_progress_title);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mUnderLineLinearLayout = (UnderLineLinearLayout) findViewById(R.id.underline_layout);

    }

    private void loadOrderProgress() {
        // Without a token nothing is requested, and the list stays empty with no message.
        if (token == null || token.isEmpty())
            return;
        CarRetrofitManager retrofitManager = CarRetrofitManager.builder();
        if (retrofitManager == null) {
            // A null manager is treated as no connection: only a Toast is shown and nothing is
            // loaded.
            Toast.makeText(this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
        } else {
            retrofitManager.getOrderProgress(token, mOrder.getOrderId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Action1<ProgressList>() {
                                @Override
                                public void call(ProgressList progresses) {
                                    if (progresses != null) {
                                        // Reversed in place before adding, so rows show in the
                                        // opposite of server order; e.g. server entries A, B, C
                                        // appear top to bottom as C, B, A.
                                        Collections.reverse(progresses.getProgresses());
                                        for (Progress temp : progresses.getProgresses()) {
                                            addItem(temp.getContent(), temp.getTime());
                                        }
                                    }
                                }
                            },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // Any request failure shows only a generic "error" Toast, and
                                    // rows already added stay.
                                    Toast.makeText(OrderProgressActivity.this, "error", Toast.LENGTH_SHORT).show();
                                }
                            }
                    );

        }
    }

    /**
     * 添加item
     */
    private void addItem(String content, String time) {
        // The parent is passed for layout params but not attached here; addView below appends the
        // row at the end.
        View v = LayoutInflater.from(this).inflate(R.layout.item_vertical, mUnderLineLinearLayout, false);
        TextView tx_action_content = (TextView) v.findViewById(R.id.tx_action);
        TextView tx_action_time= (TextView) v.findViewById(R.id.tx_action_time);
        tx_action_content.setText(content);
        tx_action_time.setText(time);
        mUnderLineLinearLayout.addView(v);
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
