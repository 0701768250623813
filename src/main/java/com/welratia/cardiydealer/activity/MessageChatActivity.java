/*
 * Chat with one person, whose id and name come from the customer extra or, failing that, the staff
 * extra. load fetches the whole conversation with RxJava on the io scheduler and rebuilds the
 * shared lines list on the main thread. send posts the trimmed text to sendTo, and on success
 * clears the field and calls sent, which reloads by default. Subclasses change the behaviour by
 * replacing sendTo after super.onCreate and overriding sent, using the protected lines and
 * adapter.
 */
package com.welratia.cardiydealer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.http.ErrorCodeCallback;
import com.welratia.cardiydealer.common.model.CarShopWaiter;
import com.welratia.cardiydealer.common.model.KeQingInfo;
import com.welratia.cardiydealer.common.model.MessageContent;
import com.welratia.cardiydealer.common.model.MessageContentList;
import com.welratia.cardiydealer.common.model.MessageItem;
import com.welratia.cardiydealer.common.ui.swipebacklayout.SwipeBackActivity;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 消息: the messages with one person, a customer ("key_keqinginfo", from the customer screens) or
 * a staff member ("key_message", from a message notification), and a field to send one.
 */
public class MessageChatActivity extends SwipeBackActivity {

    private String token;
    private int peerId;
    /** The ids the field's messages go to, joined with commas (the peer's, or a group's members'). */
    protected String sendTo;
    protected ArrayAdapter<String> adapter;
    protected final List<String> lines = new ArrayList<>();
    private EditText editContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_chat);
        token = FacilitySharedPreferences.getInstance().getString("token", "");
        String name = "";
        KeQingInfo info = getIntent().getParcelableExtra("key_keqinginfo");
        CarShopWaiter waiter = getIntent().getParcelableExtra("key_message");
        // The customer extra wins when both are present. With neither, peerId stays 0 and the
        // title is empty.
        if (info != null) {
            peerId = info.getUserId();
            name = info.getRealname();
        } else if (waiter != null) {
            peerId = waiter.getId();
            name = waiter.getRealName();
        }
        // The default target is the single peer id, so 42 becomes "42"; subclasses may overwrite
        // it once this method returns.
        sendTo = String.valueOf(peerId);
        ((Button) findViewById(R.id.btnBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.textHeadTitle)).setText(name == null ? "" : name);
        // The adapter wraps lines itself, so changes to lines appear after notifyDataSetChanged.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines);
        ((ListView) findViewById(R.id.listView)).setAdapter(adapter);
        editContent = (EditText) findViewById(R.id.et_content);
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        load();
    }

    private void load() {
        CarRetrofitManager manager = CarRetrofitManager.builder();
        // A screen opened without a person, peerId 0, loads nothing. The list stays empty.
        if (manager == null || peerId <= 0) {
            return;
        }
        // The request runs on an io thread and both callbacks run on the main thread, so lines and
        // the adapter are only touched there.
        manager.getMessages(token, peerId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MessageContentList>() {
                    @Override
                    public void call(MessageContentList list) {
                        // Each load replaces the whole list rather than appending. A null response
                        // leaves it empty.
                        lines.clear();
                        if (list != null && list.getMessage() != null) {
                            for (MessageContent content : list.getMessage()) {
                                // Each MessageContent holds its own list of MessageItem; an entry
                                // whose list is null is skipped.
                                if (content.getMessage() == null) {
                                    continue;
                                }
                                for (MessageItem item : content.getMessage()) {
                                    // Each row reads "sender  time" (two spaces), then the text on
                                    // the next line.
                                    lines.add(item.getFromName() + "  " + item.getSendtime() + "\n" + item.getContent());
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed load only shows a toast; the lines shown before stay.
                        Toast.makeText(MessageChatActivity.this, R.string.load_fail, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /** After a message went out: shows the conversation again. */
    protected void sent(String content) {
        load();
    }

    private void send() {
        final String content = editContent.getText().toString().trim();
        CarRetrofitManager manager = CarRetrofitManager.builder();
        // Blank or all-space input is dropped without a message.
        if (content.length() == 0) {
            return;
        }
        if (manager == null) {
            Toast.makeText(this, R.string.no_network_connection, Toast.LENGTH_SHORT).show();
            return;
        }
        manager.sendMessage(token, content, sendTo).enqueue(new ErrorCodeCallback(MessageChatActivity.this) {
            @Override
            protected void onOk() {
                // The field is cleared only after the server accepts, so a failed send keeps the
                // text for another try.
                editContent.setText("");
                sent(content);
            }
        });
    }
}
