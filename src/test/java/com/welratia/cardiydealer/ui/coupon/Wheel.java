package com.welratia.cardiydealer.ui.coupon;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.contrarywind.view.WheelView;
import com.welratia.cardiydealer.drive.AppDriver;

/** Turns a picker wheel as a finger does: taps the rows above or below the middle until the wanted row is in it. */
public final class Wheel {

    private Wheel() {
    }

    public static AppDriver turnTo(AppDriver app, String key, int index) {
        WheelView wheel = (WheelView) app.find(key);
        float row = 40 * wheel.getResources().getDisplayMetrics().density;
        for (int i = 0; i < 20 && wheel.getCurrentItem() != index; i++) {
            int step = Math.max(-2, Math.min(2, index - wheel.getCurrentItem()));
            float y = wheel.getHeight() / 2f + step * row;
            long t = SystemClock.uptimeMillis();
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, y, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, wheel.getWidth() / 2f, y, 0));
        }
        return app.settle(50);
    }
}
