/*
 * Paints one shimmer shape, an oval, rounded rectangle or rectangle, filled with a moving gradient
 * shader. startShimmer lays the view out to the given rect, then creates a ShimmerAnimator once.
 * applyShader puts the animator's shader on the paint and restarts the animation. draw shows the
 * shape only while the animator runs, and fades it by the animator's fade alpha. Redraws go to the
 * parent view passed in startShimmer.
 */
package com.ralsadex.ff.component.animer.shimmer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;

public final class FocusedShimmerView extends View {
    private final Paint paint;
    private int shimmerShape;
    /**
     * Cached drawing rect; cleared when the layout changes so draw rebuilds it from the current
     * edges.
     */
    private RectF bounds;
    private ShimmerAnimator animator;
    private int borderRadius;
    private View parentView;

    public FocusedShimmerView(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    private boolean layoutIfChanged(int left, int top, int right, int bot) {
        // Returns false and keeps the cached bounds when all four edges already match.
        if ((getLeft() == left && getRight() == right && getTop() == top && getBottom() == bot)) {
            return false;
        }

        layout(left, top, right, bot);
        bounds = null;
        return true;
    }

    public void postInvalidateShimmer() {
        // Invalidates the parent because the parent paints this view; below SDK 16 no redraw is
        // posted.
        if (getParentView() != null && Build.VERSION.SDK_INT >= 16) {
            parentView.postInvalidateOnAnimation();
        }
    }

    public void startShimmer(Rect rect, View v, float angle, float length, float alpha, float fadeDistance, int color) {
        if (ShimmerAnimator.isEnabled()) {
            // Layout runs before the animator is built because the ShimmerAnimator constructor
            // reads this view's width and height for its sweep distances.
            layoutIfChanged(rect.left, rect.top, rect.right, rect.bottom);
            // The animator and parent are set only on the first call; later calls reuse them and
            // ignore new angle, length, alpha, fade and color values.
            if (animator == null) {
                animator = new ShimmerAnimator(this, angle, length, alpha, fadeDistance, getLeft(), getTop(), color);
                parentView = v;
            }
            applyShader();
        }
    }

    public final void applyShader() {
        if (animator != null) {
            // Sets the shader only when the paint has none or holds a different one, and so avoids
            // needless resets.
            if (paint.getShader() == null || !animator.getShader().equals(paint.getShader())) {
                paint.setShader(animator.getShader());
            }
            // Each start restarts the sweep from its start offset, even if it was already running.
            animator.start();
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        // Nothing is drawn before the first start or after stop, which clears the running flag.
        if (paint.getShader() == null || animator == null || !animator.isRunning()) {
            return;
        }
        float alpha = animator.getFadeAlpha();
        setAlpha(alpha);
        // The fade alpha scales the paint's 0 to 255 alpha, for example 0.5 gives 127.
        paint.setAlpha((int) (255 * alpha));

        if (bounds == null) {
            int left = getLeft();
            int right = getRight();
            int top = getTop();
            int bot = getBottom();
            bounds = new RectF(left, top, right, bot);
        }

        switch (shimmerShape) {
            case 1:
                canvas.drawOval(bounds, paint);
                break;
            case 2:
                // borderRadius is used for both the x and y corner radii.
                canvas.drawRoundRect(bounds, borderRadius, borderRadius, paint);
                break;
            default:
                canvas.drawRect(bounds, paint);
                break;
        }
    }

    public final void stopShimmer() {
        // The animator is always built with this view, so this check passes whenever the animator
        // exists.
        if (animator != null && animator.getView() == this) {
            animator.stop();
            postInvalidateShimmer();
        }
    }

    public final View getParentView() {
        return parentView;
    }

    public void setBorderRadius(int borderRadius) {
        this.borderRadius = borderRadius;
    }

    public void setShimmerShape(int shimmerShape) {
        this.shimmerShape = shimmerShape;
    }
}
