/*
 * Shows the current user's locally stored chat messages as one row per conversation, and opens a
 * chat screen with the other party when a row is tapped. onCreate reads the user id into mId,
 * builds the header, adapter and listeners in initView, and then fills the list once through
 * loadMessage. loadMessage reads messages through the DAO, sorts them newest first, converts them
 * to MessageItem and keeps one entry per pair of participants. mId decides, both when a row is
 * drawn and when it is clicked, whether the "from" or the "to" side is the other party. Picasso
 * requests tagged with this activity are paused and resumed while scrolling and through the
 * lifecycle, and cancelled on destroy.
 */
package com.welratia.cardiydealer.activity;

import com.welratia.cardiydealer.common.http.CarRetrofitManager;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.db.dao.MessageDao;
import com.welratia.cardiydealer.common.db.entity.Message;
import com.welratia.cardiydealer.common.model.KeQingInfo;
import com.welratia.cardiydealer.common.model.MessageItem;
import com.welratia.cardiydealer.common.ui.UIHelper;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshBase;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshListView;
import com.welratia.cardiydealer.common.ui.quickadapter.BaseAdapterHelper;
import com.welratia.cardiydealer.common.ui.quickadapter.QuickAdapter;
import com.welratia.cardiydealer.common.ui.swipebacklayout.SwipeBackActivity;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;
import com.welratia.cardiydealer.common.utils.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class UserMessageActivity extends SwipeBackActivity {
	private PullToRefreshListView mListView;
	private QuickAdapter<MessageItem> mAdapter;
	private MessageItem mMessage;
	private MessageDao mMessageDao;
	private TextView textHeadTitle;
	private Button mBtnBack;
	/**
	 * Current user's id from preferences, or -1 when none is stored; a message whose toId equals
	 * it was received, so its sender is the other party.
	 */
	private int mId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		// Read before loadMessage fills the adapter, since convert and the click listener compare
		// every message against it.
		mId = FacilitySharedPreferences.getInstance().getInt("id", -1);

		mListView = (PullToRefreshListView) findViewById(R.id.listView);
		mMessageDao = new MessageDao(this);
		initView();
		loadMessage();
	}

	void initView() {
		mBtnBack = (Button) findViewById(R.id.btnBack);
		textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
		textHeadTitle.setText(R.string.user_message);
		mBtnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mAdapter = new QuickAdapter<MessageItem>(this,
				R.layout.list_item_message) {
			@Override
			protected void convert(BaseAdapterHelper helper, MessageItem content) {
				if (content != null) {
					// For a received message the sender's icon is shown, otherwise the
					// recipient's; a null or empty icon passes null so a recycled row does not
					// keep a previous image.
					if (mId == content.getToId()) {
						if (content.getFromIcon() != null
								&& !content.getFromIcon().isEmpty()) {
							helper.setImageUrl(R.id.logo,
									CarRetrofitManager.SRC_URL + content.getFromIcon());
						} else {
							helper.setImageUrl(R.id.logo, null);
						}
					} else {
						if (content.getToIcon() != null
								&& !content.getToIcon().isEmpty()) {
							helper.setImageUrl(R.id.logo,
									CarRetrofitManager.SRC_URL + content.getToIcon());
						} else {
							helper.setImageUrl(R.id.logo, null);
						}
					}
					// Same from/to choice as for the icon; an empty string is set rather than
					// skipping, so recycled views are overwritten.
					if (mId == content.getToId()) {
						if (content.getFromName() != null
								&& !content.getFromName().isEmpty()) {
							helper.setText(R.id.name, content.getFromName());
						} else {
							helper.setText(R.id.name, "");
						}
					} else {
						if (content.getToName() != null
								&& !content.getToName().isEmpty()) {
							helper.setText(R.id.name, content.getToName());
						} else {
							helper.setText(R.id.name, "");
						}
					}
					if (content.getContent() != null
							&& !content.getContent().isEmpty()) {
						helper.setText(R.id.content, content.getContent());
					} else {
						helper.setText(R.id.content, "");
					}
					if (content.getSendtime() != null
							&& !content.getSendtime().isEmpty()) {
						helper.setText(R.id.data, StringUtils.friendly_time(content.getSendtime()));
					} else {
						helper.setText(R.id.data, "");
					}
				}
			}
		};
		// Everything is loaded at once from the local database, so reaching the last item only
		// ends the refresh state and shows the no-more-data footer.
		mListView.withLoadMoreView();
		mListView.setAdapter(mAdapter);
		mListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				mListView.onRefreshComplete();
				mListView.setLoadMoreViewTextNoMoreData();
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 is ignored; other positions are resolved through the parent's
				// getItemAtPosition rather than indexing the adapter directly.
				if (position == 0) {
					return;
				}
				if (parent == null) {
					return;
				}
				mMessage = (MessageItem) parent.getItemAtPosition(position);
				if (mMessage != null) {
					// Describes the other party using the same rule as convert, so the chat opens
					// with whoever this user talked to.
					KeQingInfo waiter = new KeQingInfo();
					if (mId == mMessage.getToId()) {
						waiter.setUserId(mMessage.getFromId());
						waiter.setRealname(mMessage.getFromName());
						waiter.setIcon(mMessage.getFromIcon());
					} else {
						waiter.setUserId(mMessage.getToId());
						waiter.setRealname(mMessage.getToName());
						waiter.setIcon(mMessage.getToIcon());
					}
					UIHelper.showMessageChatActivity(UserMessageActivity.this, waiter);
				}
			}
		});
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Image loading pauses only during a fling and resumes on idle or touch scrolling.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
					Picasso.with(UserMessageActivity.this).pauseTag(UserMessageActivity.this);
				} else {
					Picasso.with(UserMessageActivity.this).resumeTag(UserMessageActivity.this);
				}
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
	}

	private void loadMessage() {
		// Rows are added with addAll; an empty or null result shows the no-data footer instead.
		mListView.onRefreshComplete();
		List<MessageItem> messageList = getMergeMessage();
		if (messageList != null && messageList.size() > 0) {
			mListView.setLoadMoreViewTextNoMoreData();
			mAdapter.addAll(messageList);
		} else {
			mListView.setLoadMoreViewTextNoData();
		}
	}

	private List<MessageItem> getMergeMessage() {
		List<MessageItem> list = new ArrayList<MessageItem>();
		int id = FacilitySharedPreferences.getInstance().getInt("id", -1);
		List<Message> MessageList = mMessageDao.getMessageByUserId(id);
		// Sorting newest first before the duplicate pass makes the entry kept for each
		// conversation its latest message.
		MessageList = getMessageListByDate(MessageList);
		if (MessageList != null) {
			for (Message newItem : MessageList) {
				MessageItem item = new MessageItem();
				item.setId(newItem.getMessageId());
				item.setFromId(newItem.getFromId());
				item.setFromIcon(newItem.getFromIcon());
				item.setFromName(newItem.getFromName());
				item.setToId(newItem.getToId());
				item.setContent(newItem.getContent());
				item.setSendtime(newItem.getSendTime());
				item.setRead(newItem.isRead());
				item.setToName(newItem.getToName());
				item.setToIcon(newItem.getToIcon());
				list.add(item);
			}
		}
		// Keep only the first (newest) message of each conversation pair
		for (int i = 0; i < list.size() - 1; i++) {
			// Walks backward from the end so removing index j does not shift entries not yet
			// checked; a match is the same pair in either direction. Example: [A→B newest, B→A,
			// A→C] with i=0 removes B→A, leaving [A→B, A→C].
			for (int j = list.size() - 1; j > i; j--) {
				if ((list.get(j).getFromId() == list.get(i).getFromId() && list
						.get(j).getToId() == list.get(i).getToId())
						|| (list.get(j).getFromId() == list.get(i).getToId() && list
								.get(j).getToId() == list.get(i).getFromId())) {
					list.remove(j);
				}
			}
		}
		return list;
	}

	/**
	 * Sorts the caller's list in place and returns a new list with the same elements; a null
	 * argument makes Collections.sort throw NullPointerException.
	 */
	public List<Message> getMessageListByDate(List<Message> messageList) {
		List<Message> freeList = new ArrayList<Message>();
		Collections.sort(messageList, new DateComparator());
		freeList.addAll(messageList);
		return freeList;
	}

	/**
	 * Orders messages by parsed send time, latest first, with unparsable times last and two
	 * unparsable ones equal. Example: item1 at 14:00 and item2 at 13:00 give d2.compareTo(d1) < 0,
	 * so item1 comes first.
	 */
	static class DateComparator implements Comparator<Object> {
		public int compare(Object object1, Object object2) {
			Message item1 = (Message) object1;
			Message item2 = (Message) object2;
			Date d1 = StringUtils.toDateTime(item1.getSendTime());
			Date d2 = StringUtils.toDateTime(item2.getSendTime());
			if (d1 == null && d2 == null) {
				return 0;
			} else if (d1 == null) {
				return 1;
			} else if (d2 == null) {
				return -1;
			}
			return d2.compareTo(d1);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Tag matches the one the scroll listener pauses, so returning to the screen undoes a
		// pause left by a fling or onPause.
		Picasso.with(this).resumeTag(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		Picasso.with(this).pauseTag(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops pending image requests tagged with this activity so none complete after it is
		// destroyed.
		Picasso.with(this).cancelTag(this);
	}
}
