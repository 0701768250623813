/*
 * Shows Unbind items in a RecyclerView and lets the user approve or refuse the ones still open.
 * onBindViewHolder fills each card with the id, the user name or a fallback label, a reason list
 * parsed from the item's JSON content, and the time. Depending on the item's state and the
 * app-wide unbind permission, the card then shows either a status label or the operate buttons. A
 * button tap goes through doOperate, which asks for confirmation, posts the new state through
 * currentActivity's request helper and removes the item when the reply has error code 0. Tapping
 * the customer area opens CustomInfoActivity for that user.
 */
package com.welratia.cardiydealer.adapter.unbind;

import com.welratia.cardiydealer.net.ServerUrl;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.BaseAdapter;
import com.welratia.cardiydealer.model.Unbind;
import com.welratia.cardiydealer.ui.custom.CustomInfoActivity;
import com.welratia.cardiydealer.utils.AlertUtils;
import com.welratia.cardiydealer.utils.ToastUtils;
import com.welratia.cardiydealer.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 解绑
public class UnbindAdapter extends BaseAdapter<UnbindAdapter.ViewHolder> {
    /**
     * setList replaces this reference and addList appends to it. doOperate removes entries from
     * it, so the list passed to setList is itself modified.
     */
    private List<Unbind> list = new ArrayList<>();

    public void setList(List<Unbind> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void addList(List<Unbind> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public UnbindAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unbind, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UnbindAdapter.ViewHolder holder, int position) {
        // The label is the fixed prefix plus the numeric id; id 42 shows as "解绑 42".
        holder.tvOrderId.setText("解绑 " + list.get(position).getId());
        if (list.get(position).getUser() != null) {
            holder.tvCustomInfo.setText(list.get(position).getUser().getName());
        } else {
            holder.tvCustomInfo.setText("客户");
        }
        try {
            // userSet is itself a JSON array stored as a string inside content, hence the second
            // parse. Any parse failure is only logged, and tvReason stays empty.
            holder.tvReason.setText("");
            JSONObject content = new JSONObject(list.get(position).getContent());
            JSONArray userSet = new JSONArray(content.optString("userSet"));
            if (userSet.length() > 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < userSet.length(); i++) {
                    // Each entry is followed by a full-width semicolon, and the last one is
                    // deleted afterwards, so entries a and b become "a；b".
                    sb.append(userSet.optString(i)).append("；");
                }
                sb.deleteCharAt(sb.length() - 1);
                holder.tvReason.setText(sb);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        holder.tvTime.setText(list.get(position).getCreateTime());
        // State 0 hides the label and shows the buttons, while 1, 2 and 3 show their label and
        // hide the buttons. Any other value leaves both views as the recycled holder last had
        // them.
        switch (list.get(position).getState()) {
            case 0: {
                holder.tvStatus.setVisibility(View.GONE);
                holder.llOperate.setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                holder.tvStatus.setVisibility(View.VISIBLE);
                holder.tvStatus.setText("已同意");
                holder.llOperate.setVisibility(View.GONE);
                break;
            }
            case 2: {
                holder.tvStatus.setVisibility(View.VISIBLE);
                holder.tvStatus.setText("已拒绝");
                holder.llOperate.setVisibility(View.GONE);
                break;
            }
            case 3: {
                holder.tvStatus.setVisibility(View.VISIBLE);
                holder.tvStatus.setText("自动同意");
                holder.llOperate.setVisibility(View.GONE);
                break;
            }
        }
        // This runs after the switch so that a missing permission also hides the buttons for state
        // 0.
        if (!AppApplication.hasUnbindPermission()) {
            holder.llOperate.setVisibility(View.GONE);
        }

        // The lambdas capture the bind-time position. Refuse sends state 2 and agree sends state
        // 1, the same codes the switch turns into labels.
        holder.btnRefuse.setOnClickListener(view -> doOperate(position, 2));

        holder.btnAgree.setOnClickListener(view -> doOperate(position, 1));

        holder.llCustom.setOnClickListener(view -> {
            // Without a user, the tap does nothing.
            if (list.get(position).getUser() != null) {
                Intent intent = new Intent(currentActivity, CustomInfoActivity.class);
                intent.putExtra("userid", list.get(position).getUser().getUserid());
                intent.putExtra("carQRCode", list.get(position).getCarqrcode());
                currentActivity.startActivity(intent);
            }
        });
    }

    private void doOperate(int position, int state) {
        // The item is read before the dialog and later removed as an object rather than by index,
        // so removal does not depend on the position at reply time.
        Unbind item = list.get(position);
        AlertUtils.showConfirmAlert("确定" + (state == 1 ? "同意解绑" : "拒绝解绑") + "？", view -> {
            HashMap<String, String> param = new HashMap<>();
            param.put("id", item.getId() + "");
            param.put("state", state + "");
            // The request carries the item id, the chosen state and the current user's id as eId.
            param.put("eId", AppApplication.getUserId() + "");
            currentActivity.getDataFromServer(Request.Method.POST, ServerUrl.STORE_EXCHANGE_UPDATE_STATE, param, JSONObject.class, jsonObject -> {
                // Only error code 0 counts as success; any other code leaves the list unchanged
                // and shows no message.
                if (jsonObject.optInt("error") == 0) {
                    list.remove(item);
                    notifyDataSetChanged();
                    ToastUtils.showToast("操作成功", AppApplication.getInstance());
                }
            }, volleyError -> {
                // A failed request shows the message that Utils.getErrorMessage derives from the
                // Volley error.
                ToastUtils.showToast(Utils.getErrorMessage(volleyError), AppApplication.getInstance());
            });
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * ButterKnife.bind fills these fields from the ids in the annotations when the holder is
     * created in onCreateViewHolder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_id)
        TextView tvOrderId;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_custom_info)
        TextView tvCustomInfo;
        @BindView(R.id.ll_custom)
        LinearLayout llCustom;
        @BindView(R.id.tv_reason)
        TextView tvReason;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.btn_refuse)
        Button btnRefuse;
        @BindView(R.id.btn_agree)
        Button btnAgree;
        @BindView(R.id.ll_operate)
        LinearLayout llOperate;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
