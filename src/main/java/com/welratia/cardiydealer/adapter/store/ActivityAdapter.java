/*
 * Lists store activities in a RecyclerView, showing each one's title, creation time and logo, and
 * opens StoreActivityActivity with the activity id when a row is tapped. setList replaces the data
 * and addList appends a page, and both redraw every row. Rows start the new screen from the
 * activity the application reports as current, not from a context the adapter holds.
 */
package com.welratia.cardiydealer.adapter.store;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.PagedAdapter;
import com.welratia.cardiydealer.model.Activity;
import com.welratia.cardiydealer.ui.store.StoreActivityActivity;
import com.welratia.cardiydealer.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityAdapter extends RecyclerView.Adapter<ActivityAdapter.ViewHolder> implements PagedAdapter<Activity> {
    /**
     * setList keeps the caller's list object, so addList appends to it.
     */
    private List<Activity> list = new ArrayList<>();

    public void setList(List<Activity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void addList(List<Activity> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvTitle.setText(list.get(position).getTitle());
        String time = list.get(position).getCreatetime();
        // Today is detected by matching year, month and day against now. Such a time shows 今天
        // ("today") followed by HH:mm, and any other day shows only the date as yyyy.MM.dd.
        if (TimeUtils.getYear() == TimeUtils.getYear(time) && TimeUtils.getMonth() == TimeUtils.getMonth(time) && TimeUtils.getday() == TimeUtils.getday(time)) {
            holder.tvTime.setText("" +
                    "今天" + TimeUtils.dateToTime(TimeUtils.timeToDate(time), "HH:mm"));
        } else {
            holder.tvTime.setText(TimeUtils.dateToTime(TimeUtils.timeToDate(time), "yyyy.MM.dd"));
        }
        // The logo string is parsed as a URI and loaded by the Fresco view.
        holder.ivLogo.setImageURI(Uri.parse(list.get(position).getLogo()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent's context and the activity that starts it are both the one
                // AppApplication reports as current at tap time.
                Intent intent = new Intent(AppApplication.getInstance().getCurretActivity(), StoreActivityActivity.class);
                Log.i("id",""+list.get(position).getId());
                intent.putExtra("id", list.get(position).getId());
                AppApplication.getInstance().getCurretActivity().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_logo)
        SimpleDraweeView ivLogo;
        @BindView(R.id.ll_more)
        LinearLayout llMore;
        @BindView(R.id.ll_notify_item)
        LinearLayout llNotifyItem;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
