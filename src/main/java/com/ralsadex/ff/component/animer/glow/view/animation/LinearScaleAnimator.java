/*
 * Scales a view's X and Y together with ObjectAnimators. animateScale builds a forward set using
 * the caller's duration and a 100 ms reverse set, both linear, without starting either.
 * scaleForward and scaleBackward then cancel whichever set is running, load new start and end
 * values and start their own set, doing nothing if animateScale has not run or cancel has cleared
 * the fields. Only the forward set reports completion through EndCallback, and the ObjectAnimator
 * branch of setUpdateListener hooks the X animators, so it too must follow animateScale.
 */
package com.ralsadex.ff.component.animer.glow.view.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.martinrgb.animer.Animer;

public class LinearScaleAnimator {


    private static final String TAG = "j";
    /**
     * Shared across instances; the reverse set uses it while the forward set gets its own
     * LinearInterpolator.
     */
    public static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();

    private AnimatorSet forwardSet; // 前進方向のScale
    /**
     * Forward pair for both axes; scaleForward overwrites their values before each start.
     */
    private ObjectAnimator scaleXAnimator;
    private ObjectAnimator scaleYAnimator;

    private AnimatorSet reverseSet; // 後退方向のScale Animation
    /**
     * Same view and properties with end and start swapped; scaleBackward overwrites their values
     * before each start.
     */
    private ObjectAnimator reverseScaleXAnimator;
    private ObjectAnimator reverseScaleYAnimator;

    @TargetApi(100)
    private Animer animer;

    /**
     * Ends rather than cancels, so a running animator jumps to its final value and a running
     * forward set fires its end listener; after the references are dropped, scaleForward and
     * scaleBackward do nothing until animateScale builds new ones.
     */
    public void cancel() {
        if (forwardSet != null) {
            forwardSet.end();
            forwardSet = null;
        }

        if (scaleXAnimator != null) {
            scaleXAnimator.end();
            scaleXAnimator = null;
        }

        if (scaleYAnimator != null) {
            scaleYAnimator.end();
            scaleYAnimator = null;
        }

        if (reverseSet != null) {
            reverseSet.end();
            reverseSet = null;
        }

        if (reverseScaleXAnimator != null) {
            reverseScaleXAnimator.end();
            reverseScaleXAnimator = null;
        }

        if (reverseScaleYAnimator != null) {
            reverseScaleYAnimator.end();
            reverseScaleYAnimator = null;
        }
    }

    /**
     * 前進・後退方向の線形スケールアニメーションを作成します。
     */
    public void animateScale(View v, float startScale, float endScale, Interpolator bi,
                             int duration, EndCallback callback) {
            // Both directions are built here but neither is started.
            scaleXAnimator = ObjectAnimator.ofFloat(v, "scaleX", startScale, endScale);
            scaleYAnimator = ObjectAnimator.ofFloat(v, "scaleY", startScale, endScale);

            forwardSet = new AnimatorSet();
            forwardSet.playTogether(scaleXAnimator, scaleYAnimator);
            forwardSet.setDuration(duration);
            forwardSet.setInterpolator(new LinearInterpolator());

        if (callback != null) {
            // Attached to the forward set only; Animator.cancel also fires onAnimationEnd, so a
            // forward run interrupted by scaleForward or scaleBackward still calls onEnd.
            forwardSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (callback != null) {
                        callback.onEnd();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }

        reverseScaleXAnimator = ObjectAnimator.ofFloat(v, "scaleX", endScale, startScale);
        reverseScaleYAnimator = ObjectAnimator.ofFloat(v, "scaleY", endScale, startScale);

        reverseSet = new AnimatorSet();
        reverseSet.playTogether(reverseScaleXAnimator, reverseScaleYAnimator);
        // Fixed 100 ms return, independent of the duration argument.
        reverseSet.setDuration(100);
        reverseSet.setInterpolator(LINEAR_INTERPOLATOR);
    }

    /**
     * アニメーション更新リスナーを設定します。
     */
    public void setUpdateListener(UpdateCallback callback) {
        if (Build.VERSION.SDK_INT >= 100) {
            if (animer != null) {
                animer.M((value, velocity, finished) -> {
                    if (callback != null) {
                        callback.onUpdate(value);
                    }
                });
            }
        } else {
            // Only the X animators are observed, since X and Y carry the same range;
            // getAnimatedValue yields the boxed Float scale, and each call adds another listener
            // rather than replacing one.
            if (scaleXAnimator != null) {
                scaleXAnimator.addUpdateListener(animation -> {
                    if (callback != null) {
                        callback.onUpdate(animation.getAnimatedValue());
                    }
                });
            }

            if (reverseScaleXAnimator != null) {
                reverseScaleXAnimator.addUpdateListener(animation -> {
                    if (callback != null) {
                        callback.onUpdate(animation.getAnimatedValue());
                    }
                });
            }

        }
    }

    /**
     * 前進方向に対して実行するアニメーション。
     */
    public void scaleForward(float startScale, float endScale) {
        // Stopping both sets first keeps a forward run from overlapping a reverse one.
        if (forwardSet != null && forwardSet.isRunning()) {
            forwardSet.cancel();
        }

        if (reverseSet != null && reverseSet.isRunning()) {
            reverseSet.cancel();
        }

        // Exact float equality; equal bounds skip the run after the cancel, leaving the view
        // wherever the stopped animation left it.
        if (startScale == endScale) {
            GlowLog.log(TAG, "startScale == endScale\uff0c\u4e0d\u8fdb\u884c\u7f29\u653e\u52a8\u753b\uff01");
            return;
        }

        if (forwardSet != null && scaleXAnimator != null && scaleYAnimator != null) {
            // The run starts at startScale, not the view's current scale; e.g. a 1.0 to 0.9 run
            // stopped at 0.95 and followed by scaleBackward(0.9, 1.0) jumps to 0.9 first.
            scaleXAnimator.setFloatValues(startScale, endScale);
            scaleYAnimator.setFloatValues(startScale, endScale);

            forwardSet.start();
        }
    }

    /**
     * 後退方向に向けて実行するアニメーション
     */
    public void scaleBackward(float startScale, float endScale) {
        // Mirrors scaleForward on the reverse set, keeping its 100 ms length and linear timing.
        if (forwardSet != null && forwardSet.isRunning()) {
            forwardSet.cancel();
        }

        if (reverseSet != null && reverseSet.isRunning()) {
            reverseSet.cancel();
        }

        if (startScale == endScale) {
            GlowLog.log(TAG, "startScale == endScale\uff0c\u4e0d\u8fdb\u884c\u7f29\u653e\u52a8\u753b\uff01");
            return;
        }

        if (reverseSet != null && reverseScaleXAnimator != null && reverseScaleYAnimator != null) {
            reverseScaleXAnimator.setFloatValues(startScale, endScale);
            reverseScaleYAnimator.setFloatValues(startScale, endScale);

            reverseSet.start();
        }
    }


    /**
     * アニメーション値の更新を受け取るコールバック。
     */
    public interface UpdateCallback {

        /**
         * Receives the X animator's animated value, a Float in the ObjectAnimator branch.
         */
        void onUpdate(Object value);
    }


    /**
     * アニメーション終了時のコールバック
     */
    public interface EndCallback {

        /**
         * Called from the forward set's end listener, after a cancel as well as after a normal
         * finish.
         */
        void onEnd();
    }

}
