/*
 * Lists Employee records in a RecyclerView. setList swaps in the caller's list and redraws,
 * getItemCount and onBindViewHolder read from that list, and each row gets an avatar loaded by
 * Fresco plus the name, role name and phone as plain text.
 */
package com.welratia.cardiydealer.adapter.custom;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.BaseAdapter;
import com.welratia.cardiydealer.model.Employee;
import com.welratia.cardiydealer.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A customer's VIP service staff: avatar, name, role and phone.
 */
public class KefuAdapter extends BaseAdapter<KefuAdapter.ViewHolder> {

    /**
     * Never null: it starts empty and setList replaces null with a new empty list, so getItemCount
     * and binding need no null check.
     */
    private List<Employee> list = new ArrayList<>();

    public void setList(List<Employee> list) {
        // The caller's list is kept as is, not copied.
        this.list = list == null ? new ArrayList<Employee>() : list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kefu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Employee employee = list.get(position);
        if (StringUtils.notEmpty(employee.getAvatarUrl())) {
            holder.ivAvatar.setImageURI(Uri.parse(employee.getAvatarUrl()));
        } else {
            holder.ivAvatar.setImageURI(Uri.parse("res:///" + R.drawable.defaultpic));
        }
        // Name, role and phone are set as returned; a null value leaves the TextView empty.
        holder.tvName.setText(employee.getName());
        holder.tvRole.setText(employee.getRoleName());
        holder.tvPhone.setText(employee.getPhone());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * ButterKnife.bind fills the four views through KefuAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        SimpleDraweeView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_role)
        TextView tvRole;
        @BindView(R.id.tv_phone)
        TextView tvPhone;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
