package com.welratia.cardiydealer.listener;

/**
 * Told by a list adapter that its items (selection, quantity or price) changed, so the screen can
 * recalculate what depends on them.
 */
public interface OnItemChangeListener {
    void onItemChange();
}
