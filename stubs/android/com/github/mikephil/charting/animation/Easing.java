// Stand-in for MPAndroidChart's Easing (com.github.mikephil.charting.animation), which the Maven
// registry does not serve. Only the two easing curves the app uses.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {

    /** An easing curve, usable as an animator's interpolator. */
    public interface EasingFunction extends TimeInterpolator {
        @Override
        float getInterpolation(float input);
    }

    public static final EasingFunction EaseInQuad = new EasingFunction() {
        @Override
        public float getInterpolation(float t) {
            return t * t;
        }
    };

    public static final EasingFunction EaseInOutQuad = new EasingFunction() {
        @Override
        public float getInterpolation(float t) {
            float u = t * 2f;
            if (u < 1f) {
                return 0.5f * u * u;
            }
            u -= 1f;
            return -0.5f * (u * (u - 2f) - 1f);
        }
    };
}
