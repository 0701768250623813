/*
 * Edits a personal description and hands it back to the caller. The current text arrives as the
 * "user_desc_key" extra and is placed in the edit box. The finish label returns the edited text
 * under the same key with RESULT_OK. The back button closes the screen without setting a result.
 */
package com.welratia.cardiydealer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.ui.swipebacklayout.SwipeBackActivity;

/**
 * 个人描述
 */
public class UserDescActivity extends SwipeBackActivity {

    private EditText etDesc;
    private Button btnBack;
    private TextView tvFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_desc);
        // initView must come first, since initData writes into etDesc.
        initView();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // The intent must carry extras; if getExtras() returns null, this call throws. A missing
        // key just leaves the box empty.
        String desc = intent.getExtras().getString("user_desc_key");
        etDesc.setText(desc);
    }

    private void initView() {
        etDesc = (EditText) findViewById(R.id.et_desc);
        btnBack = (Button) findViewById(R.id.btnBack);
        tvFinish = (TextView) findViewById(R.id.head_finish);
        TextView textTitle = (TextView) findViewById(R.id.textHeadTitle);
        textTitle.setText("设置个人信息");
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("user_desc_key", etDesc.getText().toString());
                intent.putExtras(bundle);
                // Uses the same key as the incoming extra, so the caller reads the result the same
                // way it passed the text in.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
