// Stand-in for the support library's android.support.v4.view.ViewCompat, which the app (on
// androidx) leaves out but the chart library HelloCharts (lecho.lib.hellocharts) still calls: only
// postInvalidateOnAnimation, passed to the platform's View.
package android.support.v4.view;

import android.view.View;

public final class ViewCompat {

    private ViewCompat() {
    }

    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }
}
