/*
 * Builds a diagonal band of light as a LinearGradient whose alpha follows a bell curve, and slides
 * it across an attached view with an ObjectAnimator. The animator writes each new position through
 * setXTranslation, found by the property name "XTranslation". On every second update it rebuilds
 * the shader's rotate-and-translate matrix and asks the MyShimmerView to invalidate its parent.
 * The view reads getGradient for its paint, getAlpha to fade the band late in its travel and
 * isAniming to decide whether to draw at all. The attached view's size at construction fixes the
 * travel distance and the fade point.
 */
package com.ralsadex.messagebox_core.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.view.View;

import androidx.annotation.Keep;

import com.ralsadex.ff.component.animer.shimmer.ShimmerInterpolator;

public class MyShimmerGradient {

    private static final String TAG = "MyShimmerGradient";
    private boolean animing = false;
    /**
     * Shared by every instance. When it is false, startAnimation only cancels and animator updates
     * skip redraws.
     */
    private static boolean IS_ENABLED = true;
    private View mAttachedView;
    private final Matrix mMatrix = new Matrix();
    private int mShimmerColor;
    private float mTheta;
    private int drawCount = 0;
    /**
     * Together with drawCount, this redraws on alternate animator updates.
     */
    private static final int DRAW_COUNT_INTERVAL = 2;

    public static boolean isEnabled() {
        return IS_ENABLED;
    }

    private float mAverageSpeed;
    private float mLeftCanvasPadding;
    private float mTopCanvasPadding;
    private float mTopEdgeWidth;                // width at the top edge of gradient
    private LinearGradient mGradient;
    private float mXTranslation;                // horizontal distance gradient moves
    private float mFadeStartPos;                // horizontal distance gradient fades out
    /**
     * 64 colour stops across the band width.
     */
    private final int[] mAlphaGaussian = new int[64];
    private final ObjectAnimator mTranslationAnimator;
    public MyShimmerGradient( View targetView,
                        float theta, // degrees
                        float shimmerWidth,
                        float relativeFadeStartPos,
                        float averageSpeed,
                        float leftCanvasPadding,
                        float topCanvasPadding,
                        int color) {
        mTheta = theta;
        mAverageSpeed = averageSpeed;
        mLeftCanvasPadding = leftCanvasPadding;
        mTopCanvasPadding = topCanvasPadding;
        mShimmerColor = color;
        setupColorGaussian(relativeFadeStartPos);
        mGradient = new LinearGradient(0, 0, shimmerWidth, 0,
                mAlphaGaussian, null, Shader.TileMode.CLAMP);

        mAttachedView = targetView;
        float width = mAttachedView.getWidth();
        float height = mAttachedView.getHeight();

        // The fade starts at 22% of the view's width; for example, a 500-wide view fades after x =
        // 110.
        mFadeStartPos = 0.22f * width;
        double theta_rad = (float) Math.toRadians(mTheta);
        // Rotating the band widens its horizontal extent; for example, 600 at 45° gives 600/cos45°
        // ≈ 848.5.
        mTopEdgeWidth = (float) (shimmerWidth / Math.cos(theta_rad));

        // The end point adds the horizontal shift of the diagonal over the view's height; at 45°,
        // tan is 1, so a 500x100 view ends at 600.
        float endX = width + height / (float) Math.tan(theta_rad);
        mXTranslation = -mTopEdgeWidth; // equals startX
        setupGradientMatrix();

        // Set up an animator that slides the shimmer texture across the view
        mTranslationAnimator = ObjectAnimator.ofFloat(MyShimmerGradient.this, "XTranslation",
                -mTopEdgeWidth, endX);
        // Each start runs a single one-second pass, since no repeat is set.
        mTranslationAnimator.setDuration(1000);
        mTranslationAnimator.setInterpolator(new ShimmerInterpolator());
        mTranslationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (mAttachedView != null && IS_ENABLED) {
                    // drawCount goes 0, 1, 0, 1 because it is reset after each rebuild, so only
                    // even updates rebuild and invalidate.
                    if (drawCount % DRAW_COUNT_INTERVAL == 0) {
                        setupGradientMatrix();
                        ((MyShimmerView)mAttachedView).invalidateParent();
                        drawCount = 0;
                    }
                    drawCount++;
                }
            }
        });

        mTranslationAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // animing mirrors whether a pass is running; MyShimmerView draws nothing while it
                // is false.
                animing = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                animing = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private void setupColorGaussian(float relativeFadeStartPos) {

        for (int i = 0; i < 64; ++i) {
            double x = i - 32;
            // The alpha is the given peak times exp(-x²/190), shifted into the top byte and added
            // to a colour with no alpha byte such as 0xFFFFFF. A peak of 64 gives 64 at the centre
            // and about 0.29, truncated to 0, at i = 0.
            mAlphaGaussian[i] = mShimmerColor + ((int) (relativeFadeStartPos * Math.exp(-x * x / 190)) << 24);
        }
        // Both ends are forced fully transparent so the band fades out at its edges.
        mAlphaGaussian[0] = Color.TRANSPARENT;
        mAlphaGaussian[63] = Color.TRANSPARENT;
    }

    private void setupGradientMatrix() {
        mGradient.getLocalMatrix(mMatrix);
        // setRotate replaces whatever getLocalMatrix copied, so the matrix is rebuilt from
        // rotation plus translation each time. The padding moves the band to where the view sits
        // in its owner's canvas.
        mMatrix.setRotate(mTheta);
        mMatrix.postTranslate(mXTranslation + mLeftCanvasPadding, mTopCanvasPadding);
        mGradient.setLocalMatrix(mMatrix);
    }

    public float getAlpha() {
        if (mXTranslation > mFadeStartPos) {
            // Past the fade start, alpha falls linearly: with speed 8000 and a fade start of 110,
            // x = 1110 gives 1-1.6*1000/8000 = 0.8, and alpha reaches 0 at 5000 pixels past the
            // fade start.
            return Math.min(Math.max(1 - 1.6f * (mXTranslation - mFadeStartPos) / mAverageSpeed, 0), 1);
        }
        return 1f;
    }

    public View getAttachedView() {
        return mAttachedView;
    }

    public Shader getGradient() {
        return mGradient;
    }

    public boolean isAniming() {
        return animing;
    }

    @Keep
    public void setXTranslation(float xTranslation) {
        mXTranslation = xTranslation;
    }

    /**
     * Restarts the shimmer translation animation from its start position.
     */
    public void setupAndPlayAnimation() {
        startAnimation();
    }

    public void startAnimation() {
        // Cancelling first makes a running pass restart from the start; cancel also fires
        // onAnimationEnd, which clears animing.
        mTranslationAnimator.cancel();
        if (IS_ENABLED) {
            if (mAttachedView != null) {
                // The band starts one top-edge width left of the view, fully off screen.
                mXTranslation = -mTopEdgeWidth; // equals startX
                setupGradientMatrix();
                drawCount = 0;
                animing = false;
                mTranslationAnimator.start();
            } else {
                throw new IllegalStateException("startAnimation() called with no view attached");
            }
        }
    }

    public void stopAnimation() {
        // end jumps to the final value and fires onAnimationEnd. The explicit assignment covers
        // the case where no pass was running.
        mTranslationAnimator.end(); // will assign animing = false
        animing = false;
    }
    private static boolean isLowPerformance(){
        return false;
    }

}
