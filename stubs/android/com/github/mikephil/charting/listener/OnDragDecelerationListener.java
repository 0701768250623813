// Stand-in for the drag-deceleration listener of the MPAndroidChart build the app was made with
// (stock MPAndroidChart has no such type). PieChart calls onDragDeceleration() on every step of
// the spin that follows a rotating drag, and onScrollFinish() once the rotation has come to rest.
package com.github.mikephil.charting.listener;

public interface OnDragDecelerationListener {

    void onDragDeceleration();

    void onScrollFinish();
}
