package com.welratia.cardiydealer.common.ui.swipebacklayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the other version's screens. The swipe-from-the-edge to close is left out: the screens
 * close with their back button and the system back.
 */
public class SwipeBackActivity extends AppCompatActivity {
}
