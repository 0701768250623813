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
import com.welratia.cardiydealer.common.model.KeQing;
import com.welratia.cardiydealer.common.model.KeQingInfo;
import com.welratia.cardiydealer.common.ui.swipebacklayout.SwipeBackActivity;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 群发消息: sends one message to the customers of a group ("key_keqinggroup"), the ids joined with
 * commas as sendMessage's to_id.
 */
public class MessageChatGroupActivity extends SwipeBackActivity {

    private KeQing mKeQing;
    private EditText editContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_chat_group);
        mKeQing = getIntent().getParcelableExtra("key_keqinggroup");
        int count = mKeQing == null || mKeQing.getKeQinglist() == null ? 0 : mKeQing.getKeQinglist().size();
        ((Button) findViewById(R.id.btnBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.textHeadTitle)).setText(getString(R.string.message_group_title, count));
        editContent = (EditText) findViewById(R.id.et_content);
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    private void send() {
        String content = editContent.getText().toString().trim();
        if (content.length() == 0 || mKeQing == null || mKeQing.getKeQinglist() == null
                || mKeQing.getKeQinglist().isEmpty()) {
            return;
        }
        CarRetrofitManager manager = CarRetrofitManager.builder();
        if (manager == null) {
            Toast.makeText(this, R.string.no_network_connection, Toast.LENGTH_SHORT).show();
            return;
        }
        StringBuilder ids = new StringBuilder();
        for (KeQingInfo info : mKeQing.getKeQinglist()) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(info.getUserId());
        }
        String token = FacilitySharedPreferences.getInstance().getString("token", "");
        manager.sendMessage(token, content, ids.toString()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String error = response.body() == null ? null
                            : JSON.parseObject(response.body().string()).getString("error");
                    if ("0".equals(error)) {
                        Toast.makeText(MessageChatGroupActivity.this, R.string.message_sent, Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(MessageChatGroupActivity.this, "error", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(MessageChatGroupActivity.this, "error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(MessageChatGroupActivity.this, R.string.load_fail, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
