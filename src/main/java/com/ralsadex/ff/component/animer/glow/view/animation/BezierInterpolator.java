/*
 * Maps animation progress to eased progress along a cubic Bezier curve from (0,0) to (1,1) shaped
 * by two control points. getInterpolation steps through 4096 samples of the curve parameter until
 * the sampled x reaches the input, then returns y at that parameter, resuming from the last sample
 * index between calls.
 */
package com.ralsadex.ff.component.animer.glow.view.animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public class BezierInterpolator implements Interpolator {

    /**
     * Index where the last search stopped; resuming from it spares a rising input a rescan from
     * zero, and this state is kept per instance.
     */
    private int cachedIndex = 0;

    private final PointF controlPoint1 = new PointF();
    private final PointF controlPoint2 = new PointF();

    public BezierInterpolator(float controlPoint1X, float controlPoint1Y, float controlPoint2X, float controlPoint2Y) {
        this.controlPoint1.x = controlPoint1X;
        this.controlPoint1.y = controlPoint1Y;

        this.controlPoint2.x = controlPoint2X;
        this.controlPoint2.y = controlPoint2Y;
    }

    @Override
    public float getInterpolation(float input) {
        float t = input;
        // 入力が前回より戻った場合は先頭から探し直します。
        if (cachedIndex > 0 && cubicBezier((cachedIndex - 1) / 4096.0F, 0, controlPoint1.x, controlPoint2.x, 1) >= input) {
            cachedIndex = 0;
        }
        // 前回の位置から、X値が入力以上になるtを探します。
        for (int i = cachedIndex; i < 4096; i++) {
            // Only samples 0 through 4095/4096 are tried, so an input above every sampled x, such
            // as 1.0, leaves t at the last sample.
            t = i * (1.0F / 4096);

            double x = cubicBezier(t,
                    0,
                    controlPoint1.x,
                    controlPoint2.x,
                    1);

            if (x >= input) {
                cachedIndex = i;

                break;
            }
        }

        // 求めたtでのY値を計算します。
        double y = cubicBezier(t,
                0,
                controlPoint1.y,
                controlPoint2.y,
                1);

        // 終端付近に達したら探索位置をリセットします。
        if (y > 0.999) {
            cachedIndex = 0;
        }

        return (float) y;
    }

    /**
     * 3次ベジェ曲線の値を計算します。
     *
     * @param t  曲線上のパラメータ
     * @param p0 起点
     * @param p1 1つ目の制御点
     * @param p2 2つ目の制御点
     * @param p3 終点
     * @return 曲線上の値
     */
    public static double cubicBezier(double t, double p0, double p1, double p2, double p3) {
        double k = 1 - t;
        double tt = t * t;
        double kk = k * k;
        // Bernstein form of the curve; e.g. t = 0.5 with p0 = 0, p1 = 0.22, p2 = 0.36, p3 = 1
        // gives 0.375*0.22 + 0.375*0.36 + 0.125 = 0.3425.
        return kk * k * p0 + kk * 3 * t * p1 + k * 3 * tt * p2 + tt * t * p3;
    }
}
