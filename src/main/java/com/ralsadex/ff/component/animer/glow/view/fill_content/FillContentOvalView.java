package com.ralsadex.ff.component.animer.glow.view.fill_content;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * Oval shape
 * In this type,
 * height = width, this view is a circle
 * height/ width > 1, this view is longitudinal oval
 * height/ width < 1, this view is transverse oval
 */
public class FillContentOvalView extends FillContentView {
    /**
     * Fills an oval inscribed in the view bounds, so equal width and height give a circle.
     */
    public FillContentOvalView(Context context) {
        super(context);
    }

    @Override
    public void drawContent(Canvas canvas) {
        canvas.drawOval(rect, paint);
    }

    public FillContentOvalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FillContentOvalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
