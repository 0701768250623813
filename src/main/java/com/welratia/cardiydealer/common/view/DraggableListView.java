/*
 * Uses a long press to mark a row as dragged, swallows the moves that follow, and on lift reports
 * the row under the finger as the target. dragFrom is the only state shared by the long-click
 * listener and onTouchEvent, and INVALID_POSITION there means no drag is in progress. The dragged
 * row is only faded to half opacity; no row moves on screen while the finger is down.
 */
package com.welratia.cardiydealer.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A list whose rows can be moved: press and hold a row, drag it and let go over another row; the
 * DropListener gets the row's old and new positions.
 */
public class DraggableListView extends ListView {

    public interface DropListener {
        void drop(int from, int to);
    }

    public interface RemoveListener {
        void remove(int which);
    }

    private DropListener dropListener;
    private RemoveListener removeListener;
    private int dragFrom = INVALID_POSITION;

    public DraggableListView(Context context) {
        this(context, null);
    }

    public DraggableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // From here on onTouchEvent takes over the gesture until the finger lifts or the
                // gesture is cancelled.
                dragFrom = position;
                view.setAlpha(0.5f);
                // Returning true consumes the long press, so the list does not also treat it as a
                // click.
                return true;
            }
        });
    }

    public void setDropListener(DropListener listener) {
        this.dropListener = listener;
    }

    public void setRemoveListener(RemoveListener listener) {
        this.removeListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragFrom != INVALID_POSITION) {
            int action = ev.getActionMasked();
            // Moves are consumed so the list does not scroll while a row is held.
            if (action == MotionEvent.ACTION_MOVE) {
                return true;
            }
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // The state is reset on both lift and cancel, so a cancelled gesture does not
                // leave the next touch in drag mode.
                int from = dragFrom;
                dragFrom = INVALID_POSITION;
                // Restores all visible children rather than tracking the faded row's view.
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setAlpha(1f);
                }
                // INVALID_POSITION when the lift point is outside every row, for example below the
                // last one.
                int to = pointToPosition((int) ev.getX(), (int) ev.getY());
                // Only a real lift over a different row is reported: long press row 2 and lift
                // over row 5 gives drop(2, 5). Cancel, lifting outside the rows or on the same row
                // ends the drag silently.
                if (action == MotionEvent.ACTION_UP && to != INVALID_POSITION && to != from
                        && dropListener != null) {
                    dropListener.drop(from, to);
                }
                return true;
            }
        }
        // With no drag in progress, touches behave as in a normal ListView.
        return super.onTouchEvent(ev);
    }
}
