/*
 * Shows one recorded board value, its date, sub-index, value with unit and comment, and lets an
 * editor remove it with removeAboardData. Removal succeeds only through ErrorCodeCallback.onOk,
 * which returns RESULT_OK and closes the screen.
 */
package com.welratia.cardiydealer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.http.ErrorCodeCallback;
import com.welratia.cardiydealer.common.model.KanbanData;
import com.welratia.cardiydealer.common.ui.swipebacklayout.SwipeBackActivity;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;
import com.welratia.cardiydealer.common.utils.Utils;

/**
 * 记数详情: one recorded value of a board index ("key_kanbandata"); an editor ("key_flag") can
 * delete it.
 */
public class KanBanDataLookActivity extends SwipeBackActivity {

    private KanbanData mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kanban_data_look);
        mData = getIntent().getParcelableExtra("key_kanbandata");
        boolean editor = getIntent().getBooleanExtra("key_flag", false);
        ((Button) findViewById(R.id.btnBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.textHeadTitle)).setText(R.string.kanban_data_title);
        // Without the extra, every field keeps its layout default.
        if (mData != null) {
            ((TextView) findViewById(R.id.kanban_time)).setText(mData.getTime());
            ((TextView) findViewById(R.id.kanban_sub)).setText(mData.getSubIndex());
            ((TextView) findViewById(R.id.kanban_value)).setText(Utils.getDoubleString(mData.getValue())
                    + (mData.getUnit() == null ? "" : mData.getUnit()));
            ((TextView) findViewById(R.id.kanban_comment)).setText(mData.getComment());
        }
        Button delete = (Button) findViewById(R.id.kanban_delete);
        // The button shows only when the user is an editor and a record was passed, so delete can
        // read mData's id.
        delete.setVisibility(editor && mData != null ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
    }

    private void delete() {
        // The token is read when the delete is made, not when the screen opens.
        String token = FacilitySharedPreferences.getInstance().getString("token", "");
        CarRetrofitManager manager = CarRetrofitManager.builder();
        if (manager == null) {
            Toast.makeText(KanBanDataLookActivity.this, R.string.no_network_connection, Toast.LENGTH_SHORT).show();
            return;
        }
        manager.removeAboardData(token, mData.getId()).enqueue(new ErrorCodeCallback(KanBanDataLookActivity.this) {
            @Override
            protected void onOk() {
                // The result is set only after the server confirms. Otherwise the screen stays
                // open with the record shown.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
