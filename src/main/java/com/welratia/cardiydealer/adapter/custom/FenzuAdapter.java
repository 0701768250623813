/*
 * Lists user groups in a RecyclerView that can be reordered by dragging and shrunk by deleting. A
 * row tap opens GroupInfoActivity for that group. The delete button asks for confirmation, sends
 * the group id to ServerUrl.DELETE_USER_GROUP, and removes the row only if the reply's error field
 * is 0. Touching the drag handle calls OnDragListener.onDragStarted with the holder. The
 * listener's owner then calls onMove, which swaps list entries and reports onDragEnd.
 */
package com.welratia.cardiydealer.adapter.custom;

import com.welratia.cardiydealer.net.ServerUrl;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.BaseAdapter;
import com.welratia.cardiydealer.model.UserGroup;
import com.welratia.cardiydealer.ui.custom.GroupInfoActivity;
import com.welratia.cardiydealer.utils.AlertUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class FenzuAdapter extends BaseAdapter<FenzuAdapter.ViewHolder> {

    /**
     * getList exposes this same list, so callers see the order left by onMove.
     */
    private List<UserGroup> list = new ArrayList<>();
    private OnDragListener dragListener;

    public OnDragListener getDragListener() {
        return dragListener;
    }

    public void setDragListener(OnDragListener dragListener) {
        this.dragListener = dragListener;
    }

    public void setList(List<UserGroup> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void addList(List<UserGroup> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public List<UserGroup> getList() {
        return list;
    }

    public void remove(int position) {
        list.remove(position);
        this.notifyDataSetChanged();
    }

    @Override
    public FenzuAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_fenzu, parent, false);
        return new FenzuAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FenzuAdapter.ViewHolder holder, final int position) {

        holder.tvName.setText(list.get(position).getName());
        holder.llBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the holder's live position at click time instead of the bind-time one,
                // which can go stale after moves; NO_POSITION means the row is being removed or
                // not yet laid out, so the click is ignored.
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                Intent intent = new Intent(currentActivity, GroupInfoActivity.class);
                intent.putExtra("id", list.get(currentPosition).getId());
                currentActivity.startActivity(intent);
            }
        });

        holder.tvDelete.setOnClickListener(view -> {

            AlertUtils.showConfirmAlert("提示", "确定要删除这个分组吗？",view1 -> {
                // Position is read again when the dialog is confirmed, since rows may have moved
                // or gone while it was open.
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // The group object is captured now, so the success callback removes it by identity
                // even if positions change during the request.
                UserGroup group = list.get(currentPosition);
                HashMap params = new HashMap();
                params.put("id", "" + group.getId());
                // A nonzero error shows the server's message and leaves the list unchanged; the
                // network-error callback does nothing.
                getDataFromServer(1, ServerUrl.DELETE_USER_GROUP, params, JSONObject.class, object -> {

                    if (object.optInt("error") != 0) {
                        showToast(object.optString("message"));
                    } else {
                        // Removes the group chosen at confirmation, then fully refreshes so
                        // every row rebinds with current positions.
                        list.remove(group);
                        notifyDataSetChanged();
                        showToast("删除成功");
                    }
                }, error -> {

                });
            });
        });

        // 设置 Drag 手柄的触摸事件
        holder.ivDrag.setOnTouchListener((v, event) -> {
            // Only the initial press starts a drag; returning false leaves the event for the
            // view's other handling.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (dragListener != null) {
                    dragListener.onDragStarted(holder);
                }
            }
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.ll_base)
        LinearLayout llBase;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.iv_drag)
        ImageView ivDrag;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Swaps the two entries and animates one row move; with adjacent positions such as 2 and 3
     * this matches a single drag step. onDragEnd fires after each such move, not once per gesture.
     */
    public void onMove(final int fromPosition, final int toPosition) {

        Collections.swap(list, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        if (dragListener != null) {
            dragListener.onDragEnd();
        }
    }

    /**
     * onDragStarted receives the touched row's holder; onDragEnd runs after each onMove swap.
     */
    public interface OnDragListener {
        void onDragStarted(RecyclerView.ViewHolder viewHolder);

        void onDragEnd();
    }
}
