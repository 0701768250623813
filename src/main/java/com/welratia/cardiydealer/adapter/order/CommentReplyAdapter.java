/*
 * Backs a ListView of OrderCommentReply items that grows page by page: addList appends a page,
 * getLastId gives the id to continue from, and getItemId exposes reply ids as item ids. getView
 * recycles rows through the holder in each view's tag and picks the author from the reply.
 */
package com.welratia.cardiydealer.adapter.order;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.BaseListViewAdapter;
import com.welratia.cardiydealer.model.OrderCommentReply;
import com.welratia.cardiydealer.utils.StringUtils;

import java.util.List;

/**
 * Replies under a comment, each by the customer or by an employee: avatar, name, time and text.
 */
public class CommentReplyAdapter extends BaseListViewAdapter<OrderCommentReply> {

    private final Context mContext;

    public CommentReplyAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void addList(List<OrderCommentReply> list) {
        if (list != null) {
            // Appends to the existing list rather than replacing it, so a page added twice shows
            // its replies twice.
            this.list.addAll(list);
        }
        // Notifies even for a null page, which only redraws the rows.
        notifyDataSetChanged();
    }

    /**
     * The id of the last reply shown, where the next page starts; 0 when there is none.
     */
    public int getLastId() {
        // Replies with ids 5, 8, 12 give 12: the id of the last reply in list order, whatever the
        // order of the ids themselves.
        return list.isEmpty() ? 0 : list.get(list.size() - 1).getId();
    }

    @Override
    public long getItemId(int position) {
        // Returns the reply's own id, widened from int to long, in place of the row index.
        return list.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_comment_reply, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderCommentReply reply = list.get(position);
        // Defaults are an empty name and no avatar when neither employee nor user is set.
        String name = "";
        String avatar = null;
        // An employee's reply names the employee; otherwise the customer wrote it.
        if (reply.getEmployee() != null) {
            name = reply.getEmployee().getName();
            avatar = reply.getEmployee().getAvatarUrl();
        } else if (reply.getUser() != null) {
            name = reply.getUser().getName();
            avatar = reply.getUser().getAvatar();
        }
        holder.tvName.setText(name);
        if (StringUtils.notEmpty(avatar)) {
            holder.ivAvatar.setImageURI(Uri.parse(avatar));
        } else {
            holder.ivAvatar.setImageURI(Uri.parse("res:///" + R.drawable.defaultpic));
        }
        holder.tvTime.setText(reply.getCreatetime());
        holder.tvContent.setText(reply.getContent());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_avatar)
        SimpleDraweeView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
