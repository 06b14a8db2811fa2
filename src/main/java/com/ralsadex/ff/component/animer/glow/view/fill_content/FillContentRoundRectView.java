/*
 * Fills the view's full rect with rounded corners whose x and y radius both come from
 * cornerRadius, which setBorderCircleRadius sets before repainting; a radius of 0 gives square
 * corners. The parent puts the color on the paint first.
 */
package com.ralsadex.ff.component.animer.glow.view.fill_content;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * RoundRect shape- corner radius set by setBorderCircleRadius()
 */
public class FillContentRoundRectView extends FillContentView {

    public FillContentRoundRectView(Context context) {
        super(context);
    }

    @Override
    public void drawContent(Canvas canvas) {
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }

    public FillContentRoundRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FillContentRoundRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
