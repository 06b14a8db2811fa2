/*
 * Drives a shimmer sweep by moving a rotated LinearGradient across a view. The constructor builds
 * a gradient whose alpha follows a bell curve, and derives start and end offsets from the angle
 * and the view size. It then sets up an ObjectAnimator that feeds translationX through
 * setXTranslation. On every other animation frame the update listener rebuilds the gradient matrix
 * and asks the FocusedShimmerView to redraw. A running flag, set by the animator's start and end
 * callbacks, tells draw whether to paint, and getFadeAlpha fades the shape out past a threshold.
 */
package com.ralsadex.ff.component.animer.shimmer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.view.View;

public class ShimmerAnimator {
    /**
     * Static, so it applies to every instance; it gates starting and frame updates, and
     * FocusedShimmerView checks it before starting a shimmer.
     */
    private static boolean enabled = true;
    private final ObjectAnimator animator;
    private final Matrix matrix;
    private final int[] colors;
    private LinearGradient gradient;
    private float fadeDistance;
    private float angle;
    private float offsetX;
    private float offsetY;
    private float sweepWidth;
    private float startOffset;
    private int frameCount;
    private boolean running;
    private View view;
    private float translationX;
    private int color;

    public ShimmerAnimator(View v, float ang, float len, float alpha, float fadeDis, float x, float y, int c) {
        this.frameCount = 0;
        this.running = false;
        this.matrix = new Matrix();
        // The gradient has 64 color stops; stop positions are null, so they are spaced evenly
        // along the length.
        this.colors = new int[64];
        this.angle = ang;
        this.fadeDistance = fadeDis;
        offsetX = x;
        offsetY = y;
        color = c;
        fillGradientColors(alpha);
        // The gradient runs along the x axis from 0 to len; CLAMP repeats the edge stops beyond
        // it, and those are fully transparent.
        gradient = new LinearGradient(0f, 0f, len, 0f, colors, null, Shader.TileMode.CLAMP);
        view = v;
        float viewWidth = (float) v.getWidth();
        float viewHeight = (float) v.getHeight();
        // Once translationX passes this many pixels, 22% of the width, getFadeAlpha starts to
        // fade.
        sweepWidth = viewWidth * 0.22F;
        float angleRadians = (float) Math.toRadians(angle);
        // With len 600 and angle 45, cos is about 0.7071, so the sweep starts about 848.5 pixels
        // left of the origin.
        startOffset = (float) ((double) len / Math.cos((double) angleRadians));
        // At 45 degrees tan is 1, so the end is width plus height, for example 1000 + 200 = 1200.
        float endDistance = (float) ((double) viewWidth + (double) (viewHeight / (float) Math.tan((double) angleRadians)));
        translationX = -startOffset;
        this.updateMatrix();
        // ObjectAnimator finds the setter by the property name, so setXTranslation must keep that
        // exact name.
        animator = ObjectAnimator.ofFloat(this, "XTranslation", -startOffset, endDistance);
        animator.setDuration(1000);
        animator.setInterpolator(new ShimmerInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (view != null && enabled) {
                    // Refresh the gradient and redraw only on every other frame
                    if (frameCount % 2 == 0) {
                        updateMatrix();
                        ((FocusedShimmerView) view).postInvalidateShimmer();
                        // The counter only moves between 0 and 1, so frames alternate between
                        // update and skip and the value cannot grow.
                        frameCount = 0;
                    }
                    ++frameCount;
                }
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Also fires after cancel or end, so draw stops painting as soon as the animation
                // finishes.
                running = false;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
                running = true;
            }
        });
    }

    public static boolean isEnabled() {
        return enabled;
    }

    private void fillGradientColors(float alpha) {
        int lastIndex = this.colors.length - 1;
        int midIndex = this.colors.length / 2;

        int i;
        for (i = 0; i < colors.length; ++i) {
            // Gaussian alpha falloff around the middle of the gradient
            double distance = i - midIndex;
            // The alpha value goes into the top byte of the color. Example with alpha 64: at index
            // 32, distance 0 and exp(0) is 1, so alpha 64 is added; the curve falls off toward
            // both ends.
            colors[i] = color + ((int) (alpha * Math.exp(-(distance * distance) / 190.0)) << 24);
        }

        // The end stops are forced to fully transparent so the clamped area beyond the gradient
        // shows nothing.
        colors[0] = 0;
        colors[lastIndex] = 0;
    }

    private void updateMatrix() {
        this.gradient.getLocalMatrix(matrix);
        // setRotate replaces the whole matrix, so each call builds rotation plus translation
        // afresh instead of adding to the last position.
        this.matrix.setRotate(this.angle);
        // The translation is applied after the rotation, so the sweep moves along screen x,
        // shifted by the view's left and top edges.
        this.matrix.postTranslate(this.translationX + offsetX, this.offsetY);
        this.gradient.setLocalMatrix(this.matrix);
    }

    public float getFadeAlpha() {
        float alpha = 1.0F;
        // Example: width 1000 gives a sweep width of 220; at translationX 2720, v2 is 2500 and 1 -
        // 1.6 × 2500 / 8000 gives 0.5.
        if (translationX > sweepWidth) {
            float v2 = translationX - sweepWidth;
            // The result is clamped to 0 to 1, so the shape disappears fully once translationX is
            // fadeDistance / 1.6 past the sweep width.
            alpha = Math.min(Math.max(1 - 1.6f * v2 / fadeDistance, 0f), 1f);
        }
        return alpha;
    }

    public View getView() {
        return this.view;
    }

    public Shader getShader() {
        return this.gradient;
    }

    /** Setter of the "XTranslation" property the animator drives. */
    public void setXTranslation(float xTranslation) {
        translationX = xTranslation;
    }

    public boolean isRunning() {
        return this.running;
    }

    public void start() {
        startAnimation();
    }

    public void startAnimation() {
        // Cancels any run in progress first, so each call restarts from the beginning instead of
        // queuing another run.
        animator.cancel();
        if (enabled) {
            // Precondition: a view must be attached, because the update listener redraws through
            // it.
            if (view == null) {
                throw new IllegalStateException("startAnimation() called with no view attached");
            }
            // Resets the position and matrix before start so the first frame is not drawn where
            // the last run ended.
            translationX = -startOffset;
            updateMatrix();
            frameCount = 0;
            running = false;
            animator.start();
        }
    }

    public void stop() {
        // end() jumps the animator to its final value and fires the end callback; the flag is also
        // cleared here when the animator never started.
        animator.end();
        running = false;
    }
}
