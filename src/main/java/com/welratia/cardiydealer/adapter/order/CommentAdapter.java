/*
 * Fills RecyclerView rows from OrderComment items in the base adapter's list, inflating with the
 * parent's context so no context is stored. Each bind sets every view from the comment, so
 * recycled rows carry nothing over, and it installs a fresh click listener that captures that
 * row's comment.
 */
package com.welratia.cardiydealer.adapter.order;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.BaseListAdapter;
import com.welratia.cardiydealer.model.OrderComment;
import com.welratia.cardiydealer.ui.comment.CommentDetailActivity;
import com.welratia.cardiydealer.utils.StringUtils;
import com.welratia.cardiydealer.utils.Utils;

/**
 * Customers' comments on orders: who, when, the car, the text, the points, the order and the review
 * state. A row opens CommentDetailActivity with the comment's "id".
 */
public class CommentAdapter extends BaseListAdapter<OrderComment, CommentAdapter.ViewHolder> {

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final OrderComment comment = list.get(position);
        if (comment.getUser() != null && StringUtils.notEmpty(comment.getUser().getAvatar())) {
            holder.ivAvatar.setImageURI(Uri.parse(comment.getUser().getAvatar()));
        } else {
            holder.ivAvatar.setImageURI(Uri.parse("res:///" + R.drawable.defaultpic));
        }
        // Without a user the name is set blank rather than left from a recycled row.
        holder.tvName.setText(comment.getUser() == null ? "" : comment.getUser().getName());
        holder.tvTime.setText(comment.getCreatetime());
        holder.tvCarInfo.setText(comment.getTitle());
        holder.tvContent.setText(comment.getContent());
        // Appending an empty string makes the points a CharSequence, so setText never treats the
        // number as a string resource id.
        holder.tvPoint.setText(comment.getPoint() + "");
        // Shows the type's name, a space and the order id; a type above 10 gives an empty name, so
        // the text then starts with the space.
        holder.tvOrderType.setText(getOrderTypeName(comment.getType()) + " " + comment.getOrderId());
        holder.tvState.setText(getStateName(comment.getState()));
        // Comments still waiting for a review or a recheck stand out in red.
        if (comment.getState() == 0 || comment.getState() == 1) {
            holder.tvState.setTextColor(holder.itemView.getResources().getColor(R.color.red));
        } else {
            holder.tvState.setTextColor(holder.itemView.getResources().getColor(R.color.blackLight));
        }
        // Set on every bind, replacing the listener left by the row's previous comment.
        holder.llBase.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), CommentDetailActivity.class);
            intent.putExtra("id", comment.getId());
            v.getContext().startActivity(intent);
        });
    }

    /**
     * Order types as the comment detail names them: 0 保养, 1 维修, 2 事故, 3 续保, 4 买车, 10 钣喷
     * (Utils.getOrderType's names); the types after 10 have none here.
     */
    private String getOrderTypeName(int type) {
        // Only the upper bound is checked; negative types go straight to Utils.getOrderType.
        return type > 10 ? "" : Utils.getOrderType(type);
    }

    /**
     * Maps review states 0 to 4 to fixed labels; any other value shows an empty label, and
     * onBindViewHolder paints only states 0 and 1 in red.
     */
    private String getStateName(int state) {
        switch (state) {
            case 0:
                return "未审核";
            case 1:
                return "等待复核";
            case 2:
                return "通过";
            case 3:
                return "撤回";
            case 4:
                return "不通过";
            default:
                return "";
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_base)
        LinearLayout llBase;
        @BindView(R.id.iv_avatar)
        SimpleDraweeView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_car_info)
        TextView tvCarInfo;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_point)
        TextView tvPoint;
        @BindView(R.id.tv_order_type)
        TextView tvOrderType;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
