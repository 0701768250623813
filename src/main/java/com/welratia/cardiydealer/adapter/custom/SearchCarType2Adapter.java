/*
 * Lists UserCar records with a single marked row. selectPos is the only selection state:
 * onBindViewHolder draws the check mark and the purple plate from it. A tap on llBase stores the
 * tapped position through setSelectPos, which redraws all rows, and then reports that position to
 * the OnItemListener.
 */
package com.welratia.cardiydealer.adapter.custom;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.adapter.BaseAdapter;
import com.welratia.cardiydealer.model.UserCar;

import java.util.ArrayList;
import java.util.List;

/**
 * A customer's cars: plate and car type, the chosen one marked. A tap marks the row and tells the
 * listener its position.
 */
public class SearchCarType2Adapter extends BaseAdapter<SearchCarType2Adapter.ViewHolder> {

    /**
     * Receives the adapter position of the tapped car after the mark has moved to it.
     */
    public interface OnItemListener {
        void onClick(int pos);
    }

    private List<UserCar> list = new ArrayList<>();
    /**
     * Starts at 0, so the first car is shown as chosen before any tap.
     */
    private int selectPos = 0;
    private OnItemListener onItemListener;

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public void setList(List<UserCar> list) {
        // Null becomes an empty list; the caller's list is kept, not copied.
        this.list = list == null ? new ArrayList<UserCar>() : list;
        notifyDataSetChanged();
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
        notifyDataSetChanged();
    }

    public int getSelectPos() {
        return selectPos;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_car_type2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UserCar car = list.get(position);
        holder.tvCarCode.setText(car.getCarCode());
        // Without a car type the line is cleared, so a recycled row keeps no old text. With one,
        // it reads type, a space, year and 款; for example, type ABC and year 2019 give ABC 2019款.
        if (car.getCarType() != null) {
            holder.tvCarType.setText(car.getCarType().getCarType() + " " + car.getCarType().getYear() + "款");
        } else {
            holder.tvCarType.setText("");
        }
        holder.ivSelect.setSelected(position == selectPos);
        // The colour is set on both outcomes, as the check mark is, so a recycled row never keeps
        // an old highlight.
        holder.tvCarCode.setTextColor(holder.itemView.getResources().getColor(position == selectPos ? R.color.purple : R.color.black));
        // A new listener is set on every bind, replacing the one a reused row carried.
        holder.llBase.setOnClickListener(v -> {
            // The position is read at click time rather than taken from the bind argument, since
            // rows may have moved since binding. NO_POSITION means the holder no longer maps to an
            // item, so the tap is dropped.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            // The mark moves first, so a listener that calls getSelectPos already sees pos.
            setSelectPos(pos);
            if (onItemListener != null) {
                onItemListener.onClick(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_base)
        LinearLayout llBase;
        @BindView(R.id.tv_car_code)
        TextView tvCarCode;
        @BindView(R.id.tv_car_type)
        TextView tvCarType;
        @BindView(R.id.iv_select)
        ImageView ivSelect;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
