package com.welratia.cardiydealer.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.model.KeQing;
import com.welratia.cardiydealer.common.model.KeQingInfo;

/**
 * 群发消息: the chat screen for the customers of a group ("key_keqinggroup"): a message goes to
 * each of them (their ids joined with commas as sendMessage's sendto) and is listed once sent.
 */
public class MessageChatGroupActivity extends MessageChatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KeQing keQing = getIntent().getParcelableExtra("key_keqinggroup");
        StringBuilder ids = new StringBuilder();
        int count = 0;
        if (keQing != null && keQing.getKeQinglist() != null) {
            for (KeQingInfo info : keQing.getKeQinglist()) {
                ids.append(count++ > 0 ? "," : "").append(info.getUserId());
            }
        }
        sendTo = ids.toString();
        ((TextView) findViewById(R.id.textHeadTitle)).setText(getString(R.string.message_group_title, count));
    }

    @Override
    protected void sent(String content) {
        lines.add(content);
        adapter.notifyDataSetChanged();
    }
}
