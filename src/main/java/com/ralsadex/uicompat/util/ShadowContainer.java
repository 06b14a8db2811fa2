/*
 * Draws a rounded shadow under each visible child before the children draw, so each child covers
 * the shape and only the blurred, offset edge shows. The paint fills with a transparent colour and
 * carries a shadow layer, and clipping is turned off so the shadow may spill past the child and
 * the container.
 */
package com.ralsadex.uicompat.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame that draws a soft drop shadow behind each visible child (used around the edit field
 * of TCLEditTextWithErrTips).
 */
public class ShadowContainer extends FrameLayout {
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    public ShadowContainer(Context context) {
        this(context, null);
    }

    public ShadowContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 6 dp, e.g. 18 px at density 3; this is the blur radius, the corner radius and, divided
        // by 3, the downward offset (6 px there).
        radius = 6 * getResources().getDisplayMetrics().density;
        shadowPaint.setColor(Color.TRANSPARENT);
        shadowPaint.setShadowLayer(radius, 0, radius / 3, 0x40000000);
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE) {
                canvas.drawRoundRect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom(),
                        radius, radius, shadowPaint);
            }
        }
        // Children are drawn after the shadows so they sit on top of them.
        super.dispatchDraw(canvas);
    }
}
