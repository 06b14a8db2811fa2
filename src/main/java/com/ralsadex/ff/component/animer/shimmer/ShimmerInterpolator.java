/*
 * Eases the shimmer from just below 0 up to about 1.088, using a steep curve before 0.142 and a
 * power curve after it; both give about 0.118 at 0.142, and f 0 gives about -0.005.
 */
package com.ralsadex.ff.component.animer.shimmer;

import android.view.animation.Interpolator;

public final class ShimmerInterpolator implements Interpolator {
    private final float threshold = 0.142F;

    @Override
    public float getInterpolation(float f) {
        double d;
        if (f < threshold) {
            d = 1.0D - Math.pow(0.792D - (double) f, 8.0D) - 0.85D;
        } else {
            d = Math.pow(f, 1.8D) + 0.08835D;
        }
        return (float) d;
    }
}
