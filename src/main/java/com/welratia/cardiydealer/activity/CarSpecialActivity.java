/*
 * Lets the user view or edit a single remark held in a DetailData passed under KEY_SPECIAL. The
 * boolean KEY_SPECIALFLAG extra chooses between edit mode (true) and read-only mode (false). In
 * edit mode the finish action packs the current text into a new DetailData and returns it with
 * SPECIAL_RETURNCODE.
 */
package com.welratia.cardiydealer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.model.DetailData;
import com.welratia.cardiydealer.common.ui.swipebacklayout.SwipeBackActivity;

/**
 * 备注
 */
public class CarSpecialActivity extends SwipeBackActivity {

    /**
     * These are fixed numbers. A caller checks the request code it used and this return code
     * before reading the KEY_SPECIAL extra.
     */
    public static final int SPECIAL_RETURNCODE = 996;
    public static final int SPECIAL_REQUESTCODE = 994;
    public static final String KEY_SPECIAL = "key_special";
    public static final String KEY_SPECIALFLAG = "key_specialflag";
    private Button mBtnBack;
    private TextView textHeadTitle;
    private TextView textHeadFinish;
    private RelativeLayout selectSpecial;
    private EditText editSpecial;
    private TextView textSpecial;
    private boolean flag;//true:编辑,false:显示
    private DetailData detailData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_special);
        detailData = getIntent().getParcelableExtra(KEY_SPECIAL);
        flag = getIntent().getBooleanExtra(KEY_SPECIALFLAG, false);
        initView();
    }

    private void initView() {
        mBtnBack = (Button) findViewById(R.id.btnBack);
        textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
        textHeadTitle.setText(R.string.book_order_special_title);
        mBtnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        textHeadFinish = (TextView) findViewById(R.id.head_finish);
        // The listener is attached in both modes. Read-only mode hides the button further down
        // instead of leaving it unwired.
        textHeadFinish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A fresh DetailData is returned, not the incoming one. Only key and keyDetail are
                // set, and each only when its view holds text; an empty view leaves that field as
                // the no-argument constructor sets it.
                DetailData detailData = new DetailData();
                if (editSpecial.getText().length() > 0) {
                    detailData.setKeyDetail(editSpecial.getText().toString());
                }
                // textSpecial is assigned later in initView. This works because clicks cannot
                // arrive before initView returns.
                if (textSpecial.getText().length() > 0) {
                    detailData.setKey(textSpecial.getText().toString());
                }
                Intent intent = new Intent();
                intent.putExtra(KEY_SPECIAL, detailData);
                setResult(SPECIAL_RETURNCODE, intent);
                finish();
            }
        });
        selectSpecial = (RelativeLayout) findViewById(R.id.order_special_select);
        selectSpecial.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        textSpecial = (TextView) findViewById(R.id.order_special_text);
        editSpecial = (EditText) findViewById(R.id.special_text);
        // Shows the stored remark when there is one. With no remark, read-only mode shows the
        // literal "无" and edit mode leaves the box empty.
        if (detailData != null && detailData.getKeyDetail() != null) {
            if (detailData.getKeyDetail() != null && detailData.getKeyDetail().length() > 0) {
                editSpecial.setText(detailData.getKeyDetail());
            } else {
                if (!flag) {
                    editSpecial.setText("无");
                }
            }
        } else {
            if (!flag) {
                editSpecial.setText("无");
            }
        }
        if (!flag) {
            textHeadFinish.setVisibility(View.GONE);
            editSpecial.setEnabled(false);
            editSpecial.setClickable(false);
        }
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
