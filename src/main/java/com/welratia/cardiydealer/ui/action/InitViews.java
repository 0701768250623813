package com.welratia.cardiydealer.ui.action;

/**
 * The three steps every screen, fragment and dialog provides: its layout, its data set-up and its
 * listeners. The base classes call them in that order after the views are bound.
 */
public interface InitViews {
    int getLayoutId();

    void initData();

    void bindListener();
}
