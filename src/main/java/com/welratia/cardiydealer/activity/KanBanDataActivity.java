/*
 * Form for adding one value to a board index, prefilled with the index's name, its unit, the
 * passed date and the first sub-index. save checks, in order, that the value is non-empty, that
 * the date parses and that the value is numeric. It then posts addAboardData with the stored
 * token, and only a server OK returns RESULT_OK and closes the screen.
 */
package com.welratia.cardiydealer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.http.ErrorCodeCallback;
import com.welratia.cardiydealer.common.model.KanbanDetail;
import com.welratia.cardiydealer.common.model.KanbanIndex;
import com.welratia.cardiydealer.common.ui.swipebacklayout.SwipeBackActivity;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;
import com.welratia.cardiydealer.common.utils.StringUtils;

/**
 * 记数: records a value of a board index ("key_kanbandata") on a day of the chosen month
 * ("key_kanbanselect", the month's last day). Only an editor of the index ("key_flag") can save.
 */
public class KanBanDataActivity extends SwipeBackActivity {

    private KanbanDetail mKanbanDetail;
    private EditText editValue;
    private EditText editSub;
    private EditText editTime;
    private EditText editComment;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kanban_data);
        // The token is read once, when the screen is created, and is "" when none is stored. save
        // sends this value.
        token = FacilitySharedPreferences.getInstance().getString("token", "");
        mKanbanDetail = getIntent().getParcelableExtra("key_kanbandata");
        String time = getIntent().getStringExtra("key_kanbanselect");
        boolean editor = getIntent().getBooleanExtra("key_flag", false);
        ((Button) findViewById(R.id.btnBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.textHeadTitle)).setText(
                mKanbanDetail == null ? "" : mKanbanDetail.getName());
        ((TextView) findViewById(R.id.kanban_unit)).setText(
                mKanbanDetail == null || mKanbanDetail.getUnit() == null ? "" : mKanbanDetail.getUnit());
        editValue = (EditText) findViewById(R.id.kanban_value);
        editSub = (EditText) findViewById(R.id.kanban_sub);
        editTime = (EditText) findViewById(R.id.kanban_time);
        editComment = (EditText) findViewById(R.id.kanban_comment);
        // The passed date only prefills the field; the user can edit it, so save checks it again.
        editTime.setText(time == null ? "" : time);
        // Only the first sub-index's name is prefilled, and the field stays empty when there is
        // none. What save sends is the field's text, not an id.
        if (mKanbanDetail != null && mKanbanDetail.getSubList() != null && !mKanbanDetail.getSubList().isEmpty()) {
            KanbanIndex first = mKanbanDetail.getSubList().get(0);
            editSub.setText(first.getName());
        }
        Button save = (Button) findViewById(R.id.kanban_save);
        // Users who are not editors never see the save button, so save cannot be triggered for
        // them.
        save.setVisibility(editor ? View.VISIBLE : View.GONE);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        String value = editValue.getText().toString().trim();
        String time = editTime.getText().toString().trim();
        // The value is trimmed first, so input made only of spaces counts as empty.
        if (value.length() == 0) {
            Toast.makeText(this, R.string.kanban_value_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // The date must be one StringUtils.toDate can parse; a null result means it is rejected.
        if (StringUtils.toDate(time) == null) {
            Toast.makeText(this, R.string.kanban_time_wrong, Toast.LENGTH_SHORT).show();
            return;
        }
        double number;
        try {
            // "12.5" becomes 12.5. Text such as "abc" fails here and shows the same message as an
            // empty value.
            number = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            Toast.makeText(this, R.string.kanban_value_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        CarRetrofitManager manager = CarRetrofitManager.builder();
        // A null manager from builder() is reported as having no network, and nothing is sent.
        if (manager == null) {
            Toast.makeText(KanBanDataActivity.this, R.string.no_network_connection, Toast.LENGTH_SHORT).show();
            return;
        }
        // Sends the index id, the sub-index text, the parsed number, the date as typed and the
        // trimmed comment.
        manager.addAboardData(token, mKanbanDetail.getId(),
                editSub.getText().toString().trim(), number, time,
                editComment.getText().toString().trim()).enqueue(new ErrorCodeCallback(KanBanDataActivity.this) {
            @Override
            protected void onOk() {
                Toast.makeText(KanBanDataActivity.this, R.string.kanban_saved, Toast.LENGTH_SHORT).show();
                // RESULT_OK tells the opening screen that a value was added, so it can reload.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
