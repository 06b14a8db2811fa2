/*
 * A FrameLayout that paints a MyShimmerView band over its own background and moves itself to the
 * top of its parent's children while shimmering. startShimmer needs the layout's bounds. If
 * onLayout has already recorded a nonzero right and bottom, it starts at once. Otherwise it sets a
 * flag and requests layout, and the next non-empty onLayout builds the shimmer rectangle and
 * starts. The inner view is never added as a child; onDraw calls its draw directly, which is why
 * willNotDraw is turned off.
 */
package com.ralsadex.messagebox_core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralsadex.messagebox_core.dispatch.Logger;

public class MyShimmerLayer extends FrameLayout {
    /**
     * Bounds from the last non-empty onLayout, in parent coordinates; they stay zero until such a
     * pass.
     */
    private int left,bottom,top,right;

    private MyShimmerView shimmerView;

    /**
     * The insets are zero and never changed here, so the shimmer covers the whole layout.
     */
    private int insetLeft = 0;
    private int insetTop = 0;
    private int insetRight = 0;
    private int insetBottom = 0;
    private Rect shimmerRect = null;
    private boolean ignoreLayoutChanges = false;
    public MyShimmerLayer(Context context) {
        super(context);
        shimmerView = new MyShimmerView(context);
        setWillNotDraw(false);
        setFocusable(false);
    }

    public MyShimmerLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        shimmerView = new MyShimmerView(context);
        setWillNotDraw(false);
        setFocusable(false);
    }

    public void startShimmer() {
        if (right > 0 && bottom > 0){
            if (shimmerRect == null){
                // The rectangle uses local coordinates: a layout at 100..400 by 50..250 gives
                // Rect(0,0,300,200). It is built once on this path, so later size changes are not
                // reflected here.
                shimmerRect = new Rect(insetLeft,insetTop,right - left - insetRight, bottom - top - insetBottom);
            }
            // The colour has no alpha byte, so the gradient's bell curve, peaking at 64, supplies
            // the alpha.
            shimmerView.startShimmer(shimmerRect, this,
                    45 /*theta in degrees*/,
                    600 /*shimmerWidth*/,
                    64 /*peak alpha of the band*/,
                    8000 /*averageSpeed */,
                    0xFFFFFF /*shimmerColor*/
            );
            if (getParent() != null && getParent() instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) getParent();
                // bringToFront is skipped when the layout is already the last child, which avoids
                // an extra layout and redraw.
                if (viewGroup.indexOfChild(this) != viewGroup.getChildCount() - 1) {
                    bringToFront();
                }
            }
        }else {
            // not laid out yet; start once onLayout has the bounds
            ignoreLayoutChanges = true;
            requestLayout();
        }
    }

    public void stopShimmer(){
        if (shimmerView != null) shimmerView.stopShimmer();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // View.draw calls onDraw before drawing children, so the band covers the background but
        // lies beneath child views.
        if (shimmerView != null) shimmerView.draw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Logger.info("GlowFrameLayout--onLayout--left: " + left + ", top: " + top + ", right: " + right + ", bottom: " + bottom + ", mIgnoreLayoutChanges: " + ignoreLayoutChanges + ", shimmer: " + this.toString());
        // Empty layout passes are ignored, so a pending start waits for a pass with real size.
        if (left != right && bottom != top) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            if (ignoreLayoutChanges){
                ignoreLayoutChanges = false;
                // The deferred path always rebuilds the rectangle from the new bounds.
                shimmerRect = new Rect(insetLeft,insetTop,this.right - this.left - insetRight, this.bottom - this.top - insetBottom);
                Logger.debug("onLayout mrect =" + shimmerRect.toString());
                shimmerView.startShimmer(shimmerRect, this,
                        45 /*theta in degrees*/,
                        600 /*shimmerWidth*/,
                        64 /*peak alpha of the band*/,
                        8000 /*averageSpeed */,
                        0xFFFFFF /*shimmerColor*/
                );
                if (getParent() != null && getParent() instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) getParent();
                    if (viewGroup.indexOfChild(this) != viewGroup.getChildCount() - 1) {
                        bringToFront();
                    }
                }
            }
        }
    }

    public void setBorderRadius(int borderRadius){
        if (shimmerView != null)  shimmerView.setBorderRadius(borderRadius);
    }

    public void setShimmerShape(int shape){
        if (shimmerView != null)  shimmerView.setShimmerShape(shape);
    }
}
