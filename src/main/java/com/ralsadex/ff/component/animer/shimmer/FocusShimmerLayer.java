/*
 * Draws a moving shimmer over a focused area and keeps that area's size and padding for it. The
 * layer owns one FocusedShimmerView, which is never added as a child. The layer paints it from
 * onDraw, and the view's animator asks this layer to redraw. The shimmer rect is in the layer's
 * own coordinates: its size minus the stored padding. If startShimmer runs before layout, it sets
 * a flag so the next non-empty onLayout builds the rect and starts the shimmer. Starting also
 * moves the layer to its parent's last child slot so the shimmer draws above its siblings.
 */
package com.ralsadex.ff.component.animer.shimmer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralsadex.ff.component.animer.glow.view.animation.GlowLog;

/**
 * 焦點處理layer，包含處理view閃光與圓角等處理
 */
public class FocusShimmerLayer extends FrameLayout {

    private static final String TAG = FocusShimmerLayer.class.getSimpleName();
    /**
     * Insets of the shimmer rect only; setPadding stores them here instead of passing them to
     * FrameLayout.
     */
    private int paddingLeft = 0;
    private int paddingTop = 0;
    private int paddingRight = 0;
    private int paddingBottom = 0;
    private FocusedShimmerView shimmerView;
    /**
     * Cached by startShimmer when null; onLayout rebuilds it when the flag below is set.
     */
    private Rect shimmerRect = null;
    /**
     * When true, the next onLayout with non-zero width and height rebuilds the rect and starts the
     * shimmer, then clears this flag.
     */
    private boolean ignoreLayoutChanges = false;
    /**
     * Last non-empty layout bounds in parent coordinates; startShimmer treats right or bottom at 0
     * as "not laid out yet".
     */
    private int left, top, right, bottom;

    public FocusShimmerLayer(Context context) {
        super(context);
        shimmerView = new FocusedShimmerView(context);
        // A ViewGroup skips onDraw by default, and the shimmer is painted only from onDraw.
        setWillNotDraw(false);
        setFocusable(false);
    }

    /**
     * Makes the next usable layout pass rebuild the rect from the new size and restart the
     * shimmer.
     */
    public void ignoreNextLayout() {
        ignoreLayoutChanges = true;
    }

    public void startShimmer() {
        if (right > 0 && bottom > 0) {
            if (shimmerRect == null) {
                // Example: left 100, right 400, top 0, bottom 200 and padding 10 on each side give
                // Rect(10, 10, 290, 190).
                shimmerRect = new Rect(paddingLeft, paddingTop, right - left - paddingRight, bottom - top - paddingBottom);
            }
            // The constants are the angle in degrees, gradient length, peak alpha, fade distance
            // and base color, in FocusedShimmerView.startShimmer's parameter order.
            shimmerView.startShimmer(shimmerRect, this, 45, 600, 64, 8000f, 0XFFFFFF);

            if (getParent() != null && getParent() instanceof ViewGroup) {
                ViewGroup parentView = (ViewGroup) getParent();
                // Moves the layer only when it is not already the last child, so its z-order
                // changes just once.
                if (parentView.indexOfChild(this) != parentView.getChildCount() - 1) {
                    bringToFront();
                }
            }
        } else {
            // Not laid out yet: start the shimmer on the next layout pass
            ignoreLayoutChanges = true;
            requestLayout();
        }
    }

    public void stopShimmer() {
        if (shimmerView != null) {
            shimmerView.stopShimmer();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shimmerView != null) {
            // The shimmer view is drawn onto this layer's canvas because it is not part of the
            // view tree.
            shimmerView.draw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        //unusual case right == left , some time bottom == top
        GlowLog.debug(TAG, "onLayout--left: " + left + ", top: " + top + ", right: " + right + ", bottom: " + bottom + ", mIgnoreLayoutChanges: " + ignoreLayoutChanges + ", shimmer: " + toString());
        // A zero-width or zero-height pass is ignored and does not store bounds, so a pending flag
        // survives until a usable layout.
        if (left == right || bottom == top) {
            return;
        }
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        if (ignoreLayoutChanges) {
            ignoreLayoutChanges = false;
            // Built from the fresh bounds, replacing any rect cached by startShimmer for an older
            // size.
            shimmerRect = new Rect(paddingLeft, paddingTop, this.right - this.left - paddingRight, this.bottom - this.top - paddingBottom);
            GlowLog.info(TAG, "onLayout mrect =" + shimmerRect.toString());
            shimmerView.startShimmer(shimmerRect, this, 45, 600, 64, 8000f, 0XFFFFFF);
            if (getParent() != null && getParent() instanceof ViewGroup) {
                ViewGroup parentView = (ViewGroup) getParent();
                if (parentView.indexOfChild(this) != parentView.getChildCount() - 1) {
                    bringToFront();
                }
            }
        }
    }

    public void setBorderRadius(int borderRadius) {
        if (shimmerView != null) {
            shimmerView.setBorderRadius(borderRadius);
        }
    }

    /**
     * Does not call super, so FrameLayout's real padding and its children's layout are unchanged;
     * the values only shrink the shimmer rect.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    /**
     * Used by the shimmer view's draw: 1 draws an oval, 2 a rounded rectangle with the border
     * radius, anything else a plain rectangle.
     */
    public void setShimmerShape(int shape) {
        if (shimmerView != null) {
            shimmerView.setShimmerShape(shape);
        }
    }
}
