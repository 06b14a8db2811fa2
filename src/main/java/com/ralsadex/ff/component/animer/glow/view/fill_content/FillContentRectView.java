/*
 * Fills the view's full rect, set at each layout, with square corners, using the paint whose color
 * FillContentView applies before calling drawContent; nothing is drawn while that color is 0.
 */
package com.ralsadex.ff.component.animer.glow.view.fill_content;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * Rect shape
 */
public class FillContentRectView extends FillContentView {

    public FillContentRectView(Context context) {
        super(context);
    }

    @Override
    public void drawContent(Canvas canvas) {
        canvas.drawRect(rect, paint);
    }

    public FillContentRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FillContentRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
