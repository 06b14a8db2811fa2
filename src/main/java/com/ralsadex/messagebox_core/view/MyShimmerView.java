/*
 * A view that is never added as a child; its owner lays it out by hand and calls draw to paint a
 * MyShimmerGradient shader as a rectangle, an oval or a rounded rectangle. startShimmer positions
 * the view, creates the gradient on the first call only and restarts the animation. The gradient
 * then calls invalidateParent on each redraw step so the owner repaints, and stopShimmer ends the
 * animation. The band is drawn only while a pass is running.
 */
package com.ralsadex.messagebox_core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;

public final class MyShimmerView extends View {
    private final Paint paint;
    private MyShimmerGradient shimmerGradient;
    private View parentView;
    private int shimmerShape;
    private int borderRadius;

    public MyShimmerView(Context context) {
        super(context);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }


    public final View getParentView() {
        return this.parentView;
    }

    /**
     * layout is called directly because no parent lays this view out; the result tells whether the
     * bounds changed.
     */
    private final boolean setBoundsIfChanged(int left, int top, int right, int bottom) {
        if (getLeft() == left && getRight() == right && getTop() == top && getBottom() == bottom) {
            return false;
        } else {
            this.layout(left, top, right, bottom);
            return true;
        }
    }


    public void invalidateParent() {
        // postInvalidateOnAnimation requires API 16
        if (this.getParentView() != null && Build.VERSION.SDK_INT >= 16) {
            this.parentView.postInvalidateOnAnimation();
        }
    }

    public void startShimmer(Rect shimmerRect,
                      View shimmerView,
                      float theta,
                      float shimmerWidth,
                      float relativeFadeStartPos,
                      float averageSpeed,
                      int shimmerColor) {
        if (MyShimmerGradient.isEnabled()) {
            this.setBoundsIfChanged(shimmerRect.left, shimmerRect.top, shimmerRect.right, shimmerRect.bottom);
            // The gradient is created once. Later calls reuse its angle, width, colour, speed and
            // padding even when the arguments differ.
            if (this.shimmerGradient == null) {
                // The current left and top become the canvas padding, so the band lines up with
                // where this view sits on the owner's canvas.
                this.shimmerGradient = new MyShimmerGradient(this, theta, shimmerWidth, relativeFadeStartPos, averageSpeed, (float) this.getLeft(), (float) this.getTop(), shimmerColor);
                this.parentView = shimmerView;
            }
            applyShaderAndPlay();
        }
    }


    public final void applyShaderAndPlay() {
        if (this.shimmerGradient != null) {
            // The shader is set only when it is absent or different from the gradient.
            if (this.paint.getShader() == null || !shimmerGradient.getGradient().equals(this.paint.getShader())) {
                this.paint.setShader(shimmerGradient.getGradient());
            }
            shimmerGradient.setupAndPlayAnimation();
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        if (this.paint.getShader() != null && this.shimmerGradient != null) {
            // Nothing is drawn between passes, so the invalidate in stopShimmer clears the band
            // from the screen.
            if (!shimmerGradient.isAniming()) {
                return;
            }
            float alpha = (float) shimmerGradient.getAlpha();
            // The view and the paint both take the fade; for example, 0.8 becomes paint alpha 204.
            this.setAlpha(alpha);
            this.paint.setAlpha((int) (alpha * 255));
            // The bounds are cached on the first draw from the layout position, which is in the
            // owner's coordinates because drawing uses the owner's canvas; later bounds changes do
            // not update them.
            if (this.bounds == null) {
                int left = this.getLeft();
                int right = this.getRight();
                int top = this.getTop();
                int bottom = this.getBottom();
                this.bounds = new RectF((float) left, (float) top, (float) right, (float) bottom);
            }

            // shape 1 draws an oval, 2 a rounded rect, anything else a plain rect
            switch (shimmerShape){
                case 1:
                    canvas.drawOval(bounds, paint);
                    break;
                case 2:
                    canvas.drawRoundRect(bounds,borderRadius,borderRadius,paint);
                    break;
                default:
                    canvas.drawRect(this.bounds, this.paint);
                    break;
            }

        }

    }

    public final void stopShimmer() {
        // The gradient is always built with this view attached, so after startShimmer this check
        // holds.
        if (this.shimmerGradient != null && this.shimmerGradient.getAttachedView() == this) {
            shimmerGradient.stopAnimation();
            invalidateParent();
        }

    }

    private RectF bounds;

    public void setBorderRadius(int borderRadius) {
        this.borderRadius = borderRadius;
    }

    public void setShimmerShape(int shimmerShape){
        this.shimmerShape = shimmerShape;
    }

}
