/*
 * Ready-made entrance animations for a View: a spring version built on the Animer library, and a
 * fade plus scale-up built on a platform AnimatorSet. playAdaptiveEntrance picks one of the two by
 * Android API level.
 */
package com.ralsadex.ff.component.animer.preset;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;

import com.martinrgb.animer.Animer;
import com.ralsadex.ff.component.animer.glow.view.animation.BezierInterpolator;

import java.util.Arrays;

/**
 * 预设动画参数
 *
 */
public class PresetAnimations {

    /**
     * 带spring效果的入场动画
     * @param v 执行该spring动画的view
     */
    public static void playSpringEntrance(View v) {
        // Two independent Animer instances start on the same view at once: one with 450/30 and
        // values 0.5 to 1, the other with 750/50 and values 0 to 1.
        new Animer<>(v, Animer.X(450f, 30f), Animer.o, 0.5f, 1f).a0();
        new Animer<>(v, Animer.X(750f, 50f), Animer.p, 0f, 1f).a0();
    }

    /**
     * 淡入淡出+放大缩小组合效果
     * @param v 执行该fade动画的view
     */
    public static void playFadeScaleEntrance(View v) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", 0.8f, 1.0f).setDuration(400);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", 0.8f, 1.0f).setDuration(400);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(v, "alpha", 0.0f, 1.0f).setDuration(300);
        // An AnimatorSet interpolator is applied to every child animation, so all three use this
        // Bezier curve, which has the same control points as the Poster preset.
        animatorSet.setInterpolator(new BezierInterpolator(0.11f,1.6f,0.55f,1f));
        // All three start together; alpha finishes at 300 ms, while both scale animations end at
        // 400 ms.
        animatorSet.playTogether(Arrays.asList(new Animator[]{scaleX, scaleY, alpha}));
        animatorSet.start();
    }

    /**
     * 自适应入场效果
     * @param v 执行动画的view
     */
    public static void playAdaptiveEntrance(View v) {
        // Below API level 26 the AnimatorSet fade-scale is used; from 26 upward, the Animer spring
        // is used.
        if (Build.VERSION.SDK_INT < 26) {
            playFadeScaleEntrance(v);
        } else {
            playSpringEntrance(v);
        }
    }

}
