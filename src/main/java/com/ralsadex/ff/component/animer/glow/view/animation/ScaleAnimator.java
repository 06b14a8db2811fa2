/*
 * Drives a view's scale by one of two mechanisms chosen by API level: from Jelly Bean on, paired
 * ObjectAnimators in a forward AnimatorSet with the caller's curve and duration and a 250 ms
 * reverse set on EASE_OUT_QUINT; below it, center-pivoted ScaleAnimations with fill-after, reached
 * through a weak view reference. animateScale must run first, after which scaleForward and
 * scaleBackward stop anything running and replay with new bounds, and cancelAll tears everything
 * down. A separate spring path on Animer is created by startSpringScale and then tuned or
 * retargeted by the damping, stiffness and target methods.
 */
package com.ralsadex.ff.component.animer.glow.view.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;

import com.martinrgb.animer.Animer;

import java.lang.ref.WeakReference;

public class ScaleAnimator {


    private static final String TAG = "i";
    /**
     * One shared instance, so its cached search position is shared by every reverse run; control
     * points (0.22, 1.0) and (0.36, 1.0) make the curve rise fast and flatten near 1.
     */
    public static final BezierInterpolator EASE_OUT_QUINT = new BezierInterpolator(0.22F, 1.0F, 0.36F, 1.0F);

    private AnimatorSet forwardSet; // 前進方向のScale
    /**
     * Forward pair for both axes; scaleForward overwrites their values before each start.
     */
    private ObjectAnimator scaleXAnimator;
    private ObjectAnimator scaleYAnimator;

    private AnimatorSet reverseSet; // 後退方向のScale Animation
    private ObjectAnimator reverseScaleXAnimator;
    private ObjectAnimator reverseScaleYAnimator;

    /**
     * Created by startSpringScale and null before that, so every method that reads it checks for
     * null first.
     */
    @TargetApi(26)
    private Animer animer;

    /**
     * Old-API path: scaleForward and scaleBackward replace these with new instances, copying
     * duration and interpolator from them.
     */
    private ScaleAnimation forwardAnimation; // 前進方向のScale
    private ScaleAnimation reverseAnimation; // 後退方向のScale Animation

    /**
     * Set only in the pre-Jelly Bean branch of animateScale; weak so these animations hold no
     * strong reference to the view.
     */
    private WeakReference<View> viewRef;

    /**
     * Animerが条件を満たす場合に処理を実行します。
     */
    @TargetApi(Build.VERSION_CODES.O)
    public void startAnimer() {
        // Does nothing until startSpringScale has created animer.
        if (animer != null && animer.v()) {
            animer.i();
        }
    }

    /**
     * Ends the ObjectAnimators so running ones jump to their final values, cancels the
     * ScaleAnimations and nulls them; animer is left untouched, and the scale methods do nothing
     * until animateScale runs again.
     */
    public void cancelAll() {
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


        if (forwardAnimation != null) {
            forwardAnimation.cancel();
            forwardAnimation = null;
        }

        if (reverseAnimation != null) {
            reverseAnimation.cancel();
            reverseAnimation = null;
        }


        if (viewRef != null) {
            View view = viewRef.get();
            if (view != null) {
                view.clearAnimation();
            }

            // Clearing makes viewRef.get() return null, which the old-API branches of the scale
            // methods check.
            viewRef.clear();
        }
    }

    /**
     * 前進・後退方向のスケールアニメーションを作成します。
     */
    public void animateScale(View v, float startScale, float endScale, BezierInterpolator bi,
                             int duration, EndCallback callback) {

        // The same API check in scaleForward and scaleBackward picks the matching fields, so the
        // branch taken here decides which objects exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            scaleXAnimator = ObjectAnimator.ofFloat(v, "scaleX", startScale, endScale);
            scaleYAnimator = ObjectAnimator.ofFloat(v, "scaleY", startScale, endScale);

            forwardSet = new AnimatorSet();
            forwardSet.playTogether(scaleXAnimator, scaleYAnimator);
            forwardSet.setDuration(duration);
            forwardSet.setInterpolator(bi);
            if (callback != null) {
                // Attached to the forward set only; Animator.cancel also fires onAnimationEnd, so
                // an interrupted forward run still calls onEnd.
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

            // The reverse run is fixed at 250 ms with EASE_OUT_QUINT whatever duration and curve
            // the caller passed.
            reverseSet.setDuration(250);
            reverseSet.setInterpolator(EASE_OUT_QUINT);
        } else {
            // Only this branch stores the view; the old-API scale methods read it back from here.
            viewRef = new WeakReference<>(v);

            // Pivot at half the view's own width and height, so it scales about its center.
            forwardAnimation = new ScaleAnimation(startScale, endScale, startScale, endScale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            forwardAnimation.setDuration(duration);
            forwardAnimation.setInterpolator(bi);
            forwardAnimation.setFillAfter(true); // Needed to keep the result of the animation

            reverseAnimation = new ScaleAnimation(endScale, startScale, endScale, startScale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            reverseAnimation.setDuration(250);
            reverseAnimation.setInterpolator(EASE_OUT_QUINT);
            reverseAnimation.setFillAfter(true); // Needed to keep the result of the animation
        }


    }

    /**
     * スプリングによるスケールアニメーションを作成します。
     */
    @TargetApi(Build.VERSION_CODES.O)
    public void startSpringScale(View v, float startScale, float endScale, EndCallback callback) {
        // Replaces any earlier spring; the new one is what setDamping, setStiffness,
        // setSpringTargetScale, startAnimer and setUpdateListener act on, so call this first.
        animer = new Animer<>(v,
                Animer.W(startScale, endScale),
                Animer.o);

        if (callback != null) {
            animer.D((velocityX, velocityY, value) -> {
                if (callback != null) {
                    callback.onEnd();
                }
            });
        }

    }

    @TargetApi(Build.VERSION_CODES.O)
    public void setDamping(float damping) {
        // Ignored when no spring exists yet; setStiffness behaves the same.
        if (animer != null) {
            animer.C(damping);
        }

    }

    @TargetApi(Build.VERSION_CODES.O)
    public void setStiffness(float stiffness) {
        if (animer != null) {
            animer.E(stiffness);
        }

    }


    /**
     * アニメーション更新リスナーを設定します。
     */
    public void setUpdateListener(UpdateCallback callback) {
        // On API 26 and up only the spring is observed even if ObjectAnimators exist; below that
        // only the X animators, and each call adds listeners rather than replacing them.
        if (Build.VERSION.SDK_INT >= 26) {
            if (animer != null) {
                animer.M((value, velocity, finished) -> {
                    if (callback != null) {
                        callback.onUpdate(value);
                    }
                });
            }
        } else {
            if (scaleXAnimator != null) {
                // X values stand for both axes, since X and Y animate the same range; the value
                // arrives as a boxed Float.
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
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Stopping both sets first keeps a forward run from overlapping a reverse one.
            if (forwardSet != null && forwardSet.isRunning()) {
                forwardSet.cancel();
            }

            if (reverseSet != null && reverseSet.isRunning()) {
                reverseSet.cancel();
            }

            // Exact float equality; equal bounds skip the run after the cancel, leaving the view
            // where it stopped.
            if (startScale == endScale) {
                GlowLog.log(TAG, "startScale == endScale\uff0c\u4e0d\u8fdb\u884c\u7f29\u653e\u52a8\u753b\uff01");
                return;
            }

            if (forwardSet != null && scaleXAnimator != null && scaleYAnimator != null) {
                // E.g. bounds (1.0, 0.9) take both axes from 1.0 to 0.9 over the duration from
                // animateScale, starting at 1.0 even if the view sat at another scale.
                scaleXAnimator.setFloatValues(startScale, endScale);
                scaleYAnimator.setFloatValues(startScale, endScale);

                forwardSet.start();
            }
        } else {
            // Does nothing if animateScale stored no view or the view has been collected.
            if (viewRef != null && viewRef.get() != null) {
                View view = viewRef.get();

                // Clearing first stops whatever animation the view has, forward or reverse, before
                // the new one starts.
                view.clearAnimation();

                if (forwardAnimation != null) {
                    long duration = forwardAnimation.getDuration();
                    Interpolator interpolator = forwardAnimation.getInterpolator();

                    // A ScaleAnimation's range is fixed at construction, so a new one is built
                    // with the old duration and interpolator copied over.
                    forwardAnimation = new ScaleAnimation(startScale, endScale, startScale, endScale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    forwardAnimation.setDuration(duration);
                    forwardAnimation.setInterpolator(interpolator);
                    forwardAnimation.setFillAfter(true); // Needed to keep the result of the animation

                    view.startAnimation(forwardAnimation);
                }

            }
        }
    }

    /**
     * 後退方向に向けて実行するアニメーション
     */
    public void scaleBackward(float startScale, float endScale) {
        // Mirrors scaleForward on the reverse set or reverseAnimation, keeping the 250 ms length
        // and EASE_OUT_QUINT set in animateScale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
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
        } else {
            if (viewRef != null && viewRef.get() != null) {
                View view = viewRef.get();

                view.clearAnimation();


                if (reverseAnimation != null) {
                    long duration = reverseAnimation.getDuration();
                    Interpolator interpolator = reverseAnimation.getInterpolator();

                    // Bounds are used in the order given, so callers pass the reverse direction,
                    // e.g. (0.9, 1.0).
                    reverseAnimation = new ScaleAnimation(startScale, endScale, startScale, endScale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    reverseAnimation.setDuration(duration);
                    reverseAnimation.setInterpolator(interpolator);
                    reverseAnimation.setFillAfter(true); // Needed to keep the result of the animation

                    view.startAnimation(reverseAnimation);
                }

            }
        }
    }

    /**
     * スプリングアニメーションの目標スケールを設定します。
     */
    @TargetApi(Build.VERSION_CODES.O)
    public void setSpringTargetScale(float startScale, float endScale) {
        // Retargets the existing spring; ignored until startSpringScale has run.
        if (animer != null) {
            animer.I(Animer.W(startScale, endScale));
        }
    }

    /**
     * アニメーション値の更新を受け取るコールバック。
     */
    public interface UpdateCallback {

        /**
         * Receives the spring's value on API 26 and up, otherwise the X animator's value.
         */
        void onUpdate(Object value);
    }


    /**
     * アニメーション終了時のコールバック
     */
    public interface EndCallback {

        /**
         * Called from the forward set's end listener or the spring's callback; the ScaleAnimation
         * path never calls it.
         */
        void onEnd();
    }

}
