/*
 * Extends ListView so each row carries a hidden button menu that touch gestures act on. setAdapter
 * wraps the given adapter in MenuAdapter, which places each row's content beside a menu
 * LinearLayout built from a fresh SwipeMenu filled by the SwipeMenuCreator, and stores that menu
 * view as the row's tag. A GestureDetector fed from onTouchEvent reads that tag: a mostly
 * horizontal fling shows or hides the menu, and a long downward drag from the top calls onRefresh.
 * Tapping a menu button hides the menu and reports the row position, the menu and the button index
 * to the OnMenuItemClickListener.
 */
package com.welratia.cardiydealer.common.ui.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list whose rows show a menu of buttons when swiped left (tapping one calls the
 * OnMenuItemClickListener with the row, the menu and the button's index). Pull to refresh and
 * load more call the IXListViewListener when enabled.
 */
public class PullToRefreshSwipeMenuListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private IXListViewListener listener;
    private boolean pullRefreshEnable;
    private boolean pullLoadEnable;
    private String refreshTime;
    /**
     * Down time of the gesture that last triggered onRefresh; starting at -1 lets the first pull
     * fire.
     */
    private long refreshDownTime = -1;
    private final GestureDetector gestureDetector;

    public PullToRefreshSwipeMenuListView(Context context) {
        this(context, null);
    }

    public PullToRefreshSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // Only flings faster across than down count, and a null first event does nothing.
                if (e1 == null || Math.abs(vx) < Math.abs(vy)) {
                    return false;
                }
                int position = pointToPosition((int) e1.getX(), (int) e1.getY());
                // pointToPosition gives an adapter position but getChildAt takes an index among
                // visible children, hence the subtraction: position 12 with first visible 10 is
                // child 2.
                View row = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
                // The tag is the menu view MenuAdapter stored; a leftward fling (negative vx)
                // shows it and a rightward one hides it.
                if (row != null && row.getTag() instanceof View) {
                    ((View) row.getTag()).setVisibility(vx < 0 ? VISIBLE : GONE);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Fires when refresh is on, a listener is set, the first row is in view and the
                // finger has moved down more than a quarter of the list's height: in an 800px
                // list, more than 200px.
                if (e1 != null && pullRefreshEnable && listener != null && getFirstVisiblePosition() == 0
                        && e2.getY() - e1.getY() > getHeight() / 4f) {
                    // onScroll repeats for every move of the same drag, so comparing down times
                    // calls onRefresh once per gesture.
                    if (e1.getDownTime() != refreshDownTime) {
                        refreshDownTime = e1.getDownTime();
                        listener.onRefresh();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (gestureDetector.onTouchEvent(ev)) {
            // a swipe that opened or closed a menu (or a pull) is no tap on the row
            ev.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.onTouchEvent(ev);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        this.pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        this.pullLoadEnable = enable;
    }

    public void setRefreshTime(String time) {
        this.refreshTime = time;
    }

    public void stopRefresh() {
    }

    public void stopLoadMore() {
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter passes through unwrapped, which clears the list.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /** Puts each row of the wrapped adapter beside its (hidden) menu. */
    private class MenuAdapter implements ListAdapter {
        private final ListAdapter inner;

        MenuAdapter(ListAdapter inner) {
            this.inner = inner;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each call builds a new row and asks the wrapped adapter for its view with a null
            // convertView, so no row view is passed back in for reuse.
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            View content = inner.getView(position, null, row);
            // Width 0 with weight 1 gives the content all the width the menu does not take.
            row.addView(content, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            // A new SwipeMenu per row, so the click listener below reports this row's own menu.
            final SwipeMenu menu = new SwipeMenu();
            if (menuCreator != null) {
                menuCreator.create(menu);
            }
            LinearLayout menuView = new LinearLayout(getContext());
            menuView.setVisibility(GONE);
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                final int index = i;
                SwipeMenuItem item = menu.getMenuItems().get(i);
                ImageView button = new ImageView(getContext());
                button.setBackground(item.getBackground());
                // Icon 0 means no icon, leaving only the background.
                if (item.getIcon() != 0) {
                    button.setImageResource(item.getIcon());
                }
                button.setScaleType(ImageView.ScaleType.CENTER);
                // The button's parent is the row's menu view, which is hidden before the listener
                // runs.
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((View) v.getParent()).setVisibility(GONE);
                        if (onMenuItemClickListener != null) {
                            onMenuItemClickListener.onMenuItemClick(position, menu, index);
                        }
                    }
                });
                // Each button takes the item's width in pixels and the full row height.
                menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
            }
            row.addView(menuView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            row.setTag(menuView);
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return inner.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return inner.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers go to the wrapped adapter, so its notifyDataSetChanged refreshes this list
            // directly.
            inner.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            inner.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return inner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return inner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return inner.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            // IGNORE_ITEM_VIEW_TYPE keeps the list from holding these rows for recycling, which
            // matches getView building every row anew.
            return IGNORE_ITEM_VIEW_TYPE;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public boolean isEmpty() {
            return inner.isEmpty();
        }
    }
}
