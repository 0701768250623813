/*
 * Shows a pull-to-refresh list of the signed-in sales user's comments for the status chosen at
 * construction. onActivityCreated reads the token, builds the adapter and listeners, then asks for
 * the list. Pull-to-refresh and update() do the same reset: clear the list and adapter, clear
 * isLoadAll, and ask again. The request runs on an IO thread and its result arrives on the main
 * thread. A successful, non-empty response fills the adapter in one go and sets isLoadAll, which
 * stops further requests until the next reset.
 */
package com.welratia.cardiydealer.common.fragment;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.model.Comment;
import com.welratia.cardiydealer.common.model.CommentsList;
import com.welratia.cardiydealer.common.ui.UIHelper;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshBase;
import com.welratia.cardiydealer.common.ui.pulltorefresh.PullToRefreshListView;
import com.welratia.cardiydealer.common.ui.quickadapter.BaseAdapterHelper;
import com.welratia.cardiydealer.common.ui.quickadapter.QuickAdapter;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;
import com.welratia.cardiydealer.common.utils.StringUtils;
import com.welratia.cardiydealer.common.view.BaseFragmentPagerAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CommentFragment extends Fragment implements BaseFragmentPagerAdapter.UpdateAble {
    /**
     * Read once in onActivityCreated from the preference key "token", defaulting to an empty
     * string, and sent with every comment request.
     */
    private String token;
    private PullToRefreshListView mListView;
    /**
     * Status filter; -1 comes from the no-arg constructor. 10 is sent to the server as -1 and then
     * narrowed on the client to statuses 2, 3 and 4.
     */
    private int mStatus = -1;
    /**
     * True once a non-empty response has been added; while it is true, getAllCommitList makes no
     * request.
     */
    private boolean isLoadAll;

    private Activity context;

    /**
     * Holds the last list handed to the adapter and stays null until the first non-empty response;
     * resets clear it only when it exists.
     */
    private List<Comment> mCommentList = null;
    private QuickAdapter<Comment> mCommentAdapter;
    private DecimalFormat df;


    /**
     * The status is fixed for the fragment's life and kept in the arguments, so a fragment that
     * the system re-creates through the no-arg constructor reads it back in onCreate. The format
     * always shows one decimal and at least one integer digit, so 0.5 shows as "0.5" and 4.56 as
     * "4.6".
     */
    public CommentFragment(int status) {
        super();
        df = new DecimalFormat("######0.0");
        mStatus = status;
        Bundle args = new Bundle();
        args.putInt("status", status);
        setArguments(args);
    }

    public CommentFragment() {
        this(-1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both constructors call setArguments, so the bundle is present and the status set at
        // construction replaces the field's -1 default.
        mStatus = getArguments().getInt("status");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_list, container, false);
        mListView = (PullToRefreshListView) view.findViewById(R.id.listView);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The activity is captured here, not in the constructor, because the adapter, Toast and
        // detail launch all need an attached activity.
        context = getActivity();

        token = FacilitySharedPreferences.getInstance().getString("token", "");

        // Must run before getAllCommitList, which uses mListView and, on success, mCommentAdapter.
        initOrderView();
        getAllCommitList();
    }

    private void initOrderView() {
        // Each row gets a type label, a date, a score or status text, the content, and a car
        // description line.
        mCommentAdapter = new QuickAdapter<Comment>(context, R.layout.list_item_commit) {
            @Override
            protected void convert(BaseAdapterHelper helper, Comment comments) {
                String orderType = "";
                // Codes not listed here, such as 6 or 8, leave the label as an empty string.
                switch (comments.getType()) {
                    case 1:
                        orderType = CommentFragment.this.getString(R.string.order_maintain);
                        break;
                    case 2:
                        orderType = CommentFragment.this.getString(R.string.order_repair);
                        break;
                    case 3:
                        orderType = CommentFragment.this.getString(R.string.order_accident);
                        break;
                    case 4:
                        orderType = CommentFragment.this.getString(R.string.order_xub);
                        break;
                    case 5:
                        orderType = CommentFragment.this.getString(R.string.order_buycar);
                        break;
                    case 7:
                        orderType = CommentFragment.this.getString(R.string.order_chongzhi);
                        break;
                    default:
                        break;
                }

                String status = "";
                switch (comments.getStatus()) {
                    case 0:
                        status = CommentFragment.this.getString(R.string.opinion_status_un);
                        break;
                    case 1:
                        status = CommentFragment.this.getString(R.string.opinion_status_rep);
                        break;
                    case 2:
                        status = CommentFragment.this.getString(R.string.opinion_status_ok);
                        break;
                    case 3:
                        status = CommentFragment.this.getString(R.string.opinion_status_no);
                        break;
                    case 4:
                        status = CommentFragment.this.getString(R.string.opinion_status_cancel);
                        break;
                    default:
                        break;
                }

                helper.setText(R.id.order_id, orderType);
                helper.setText(R.id.commet_date, StringUtils.getDate(comments.getPosttime()));

                // Statuses 2 and up show the status text in the score field. Statuses 0 and 1 show
                // the fenzhi value through df; for example, status 1 with fenzhi 4 shows "4.0".
                if (comments.getStatus() >= 2) {
                    helper.setText(R.id.commet_fenshu, status);
                } else {
                    helper.setText(R.id.commet_fenshu, df.format(comments.getFenzhi()));
                }

                helper.setText(R.id.commet_content, comments.getContent());

                // Gives "plate(desc)"; for example, "A123" and "Sedan" give "A123(Sedan)". Java
                // concatenation turns a null part into the text "null".
                String desc = comments.getOrder_chepai() + "(" + comments.getCarDesc() + ")";
                helper.setText(R.id.commet_dec, desc);
            }
        };

        // Cleared before the first load so that getAllCommitList is not skipped.
        isLoadAll = false;
        mListView.withLoadMoreView();
        mListView.setAdapter(mCommentAdapter);

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resets the same state that update() resets, so the following call really
                // requests again.
                if (mCommentList != null) {
                    mCommentList.clear();
                }
                isLoadAll = false;
                mCommentAdapter.clear();
                getAllCommitList();
            }
        });

        mListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Position 0 never opens a detail view, and a missing parent is ignored.
                if (position == 0 || parent == null) {
                    return;
                }
                // The null check covers positions that have no Comment behind them.
                Comment comment = (Comment) parent.getItemAtPosition(position);
                if (comment == null) {
                    return;
                }
                // Launch comment detail
                UIHelper.showCommentDetailActivity(context, comment.getId(), comment);
            }
        });
    }

    /**
     * 筛选状态为 2、3、4 的评论
     */
    public List<Comment> getCommentAdopt(List<Comment> commentList) {
        // Returns a new list and leaves the input unchanged; an empty input gives an empty list.
        // For example, statuses [0, 2, 4, 1] give the items with 2 and 4.
        List<Comment> list = new ArrayList<>();
        for (Comment item : commentList) {
            if (item.getStatus() == 2 ||
                    item.getStatus() == 3 ||
                    item.getStatus() == 4) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * 获取所有评论列表
     */
    private void getAllCommitList() {
        // Skipped when everything is already loaded; only a refresh or update() clears the flag.
        if (!isLoadAll) {
            CarRetrofitManager builder = CarRetrofitManager.builder();
            // With no manager, a toast is shown and the list state is left exactly as it was.
            if (builder == null) {
                Toast.makeText(context, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
                return;
            }
            int status = mStatus;
            if (status == 10) status = -1;
            builder.getCommentsForSalesUser(token, status)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            mListView.setLoadMoreViewTextLoading();
                        }
                    }).subscribe(new Action1<CommentsList>() {
                @Override
                public void call(CommentsList commentsList) {
                    // Stops the pull indicator on every response, including empty ones and those
                    // with an error code.
                    mListView.onRefreshComplete();
                    // Counts as success only when the error text ends in "0"; any other response
                    // changes nothing beyond stopping the refresh.
                    if (commentsList.getError().endsWith("0")) {
                        if (commentsList.getComments().isEmpty()) {
                            mListView.setLoadMoreViewTextNoData();
                        } else {
                            // The whole list arrives in one response, so the flag blocks any
                            // further request. The footer says no more data even if the status-10
                            // filter leaves nothing.
                            isLoadAll = true;
                            mListView.setLoadMoreViewTextNoMoreData();

                            mCommentList = commentsList.getCommentsByDate();
                            if (mStatus == 10) {
                                mCommentList = getCommentAdopt(mCommentList);
                            }
                            mCommentAdapter.addAll(mCommentList);
                        }

                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // isLoadAll stays false here, so the next refresh or update() retries.
                    mListView.onRefreshComplete();
                    mListView.setLoadMoreViewTextError();
                }
            });
        }
    }

    @Override
    public void update() {
        if (mCommentAdapter != null) {
            if (mCommentList != null) {
                mCommentList.clear();
            }
            isLoadAll = false;
            mCommentAdapter.clear();
            getAllCommitList();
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
