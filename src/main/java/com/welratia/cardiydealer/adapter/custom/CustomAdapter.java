/*
 * Lists customers in a RecyclerView with avatar, name, sex icon and phone, and opens
 * CustomInfoActivity when a row's left part is tapped. When built in search mode, each row also
 * shows a select toggle backed by the User's select flag. The toggle reports to InnerListener and
 * then refreshes everything. setSelect marks a range of rows as selected. Every mutator calls
 * notifyDataSetChanged, so positions captured at bind time stay in step with the list after each
 * change.
 */
package com.welratia.cardiydealer.adapter.custom;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.BaseAdapter;
import com.welratia.cardiydealer.adapter.PagedAdapter;
import com.welratia.cardiydealer.model.User;
import com.welratia.cardiydealer.ui.custom.CustomInfoActivity;
import com.welratia.cardiydealer.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomAdapter extends BaseAdapter<CustomAdapter.ViewHolder> implements PagedAdapter<User> {

    private List<User> list = new ArrayList<>();
    /**
     * Fixed at construction; decides whether onBindViewHolder shows and wires the select area.
     */
    private boolean isSearch = false;
    private InnerListener innerListener;

    public void setInnerListener(InnerListener innerListener) {
        this.innerListener = innerListener;
    }

    public CustomAdapter() {
    }

    public CustomAdapter(boolean isSearch) {
        this.isSearch = isSearch;
    }

    /*
       startIndex:开始索引，endIndex：结束索引
    */
    public void setSelect(int startIndex, int endIndex) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // The range is inclusive at both ends: with 6 users, startIndex 2 and endIndex 4
                // select users 2, 3 and 4 and clear 0, 1 and 5. If startIndex exceeds endIndex,
                // every user is cleared.
                if (i >= startIndex && i <= endIndex) {
                    list.get(i).setSelect(true);
                } else {
                    list.get(i).setSelect(false);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Stores the caller's list reference; getItemCount and addList both dereference it, so it must
     * not be null.
     */
    public void setList(List<User> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void addList(List<User> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Followed by a full refresh rather than notifyItemRemoved, so every visible row rebinds and
     * its click listeners capture updated positions.
     */
    public void remove(int position) {
        list.remove(position);
        this.notifyDataSetChanged();
    }

    @Override
    public CustomAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_custom, parent, false);
        return new CustomAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomAdapter.ViewHolder holder, final int position) {

        if (!StringUtils.isEmpty(list.get(position).getAvatar())) {
            holder.ivAvatar.setImageURI(Uri.parse(list.get(position).getAvatar()));
        } else {
            holder.ivAvatar.setImageURI(Uri.parse("res:///" + R.drawable.moren_avatar));

        }
        holder.tvName.setText(list.get(position).getName());
        // Only the exact strings 男 and 女 show an icon; any other value, including null, hides the
        // view with GONE so it takes no space.
        if (TextUtils.equals("男", list.get(position).getSex())) {
            holder.ivSex.setVisibility(View.VISIBLE);
            holder.ivSex.setImageDrawable(currentActivity.getResources().getDrawable(R.drawable.icon_man));
        } else if (TextUtils.equals("女", list.get(position).getSex())) {
            holder.ivSex.setVisibility(View.VISIBLE);
            holder.ivSex.setImageDrawable(currentActivity.getResources().getDrawable(R.drawable.icon_women));
        } else {
            holder.ivSex.setVisibility(View.GONE);
        }


        holder.tvCarCode.setText(list.get(position).getPhone());

        // The listener captures the bind-time position, which stays correct only because every
        // list change triggers a full rebind.
        holder.llLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(currentActivity, CustomInfoActivity.class);
                intent.putExtra("userid", list.get(position).getUserid());
                intent.putExtra("carQRCode", list.get(position).getCarQRCode());
                currentActivity.startActivity(intent);
            }
        });

        // Outside search mode the select area is hidden and its listener is left as set by any
        // earlier bind of this holder.
        if (isSearch) {
            holder.llSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the flag, notifies the listener with the row position, then refreshes
                    // everything so the checkbox image below is redrawn from the new flag.
                    list.get(position).setSelect(list.get(position).isSelect() ? false : true);
                    if (null != innerListener) {
                        innerListener.onSelect(position);
                    }
                    notifyDataSetChanged();
                }
            });
            holder.llSelect.setVisibility(View.VISIBLE);

            if (list.get(position).isSelect()) {
                holder.ivIsSelect.setImageResource(R.drawable.icon_goods_select);
            } else {
                holder.ivIsSelect.setImageResource(R.drawable.icon_goods_unselect);
            }
        } else {
            holder.llSelect.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_avatar)
        SimpleDraweeView ivAvatar;
        @BindView(R.id.ll_base)
        LinearLayout llBase;
        @BindView(R.id.ll_left)
        LinearLayout llLeft;
        @BindView(R.id.ll_select)
        LinearLayout llSelect;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_sex)
        ImageView ivSex;
        @BindView(R.id.tv_car_code)
        TextView tvCarCode;
        @BindView(R.id.iv_is_select)
        ImageView ivIsSelect;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback for search-mode rows; onSelect runs after the flag has already been toggled and
     * before the list refreshes.
     */
    public interface InnerListener {
        void onSelect(int position);
    }

}
