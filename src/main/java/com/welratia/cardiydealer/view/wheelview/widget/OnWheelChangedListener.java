package com.welratia.cardiydealer.view.wheelview.widget;

/**
 * Hears a wheel's current item change, whether by a spin or by setCurrentItem.
 */
public interface OnWheelChangedListener {
    /**
     * @param wheel    the wheel whose item changed
     * @param oldValue the index it had
     * @param newValue the index it has now
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
