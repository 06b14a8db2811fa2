/*
 * Strokes the border as the ellipse inscribed in the inset rect, which the rotating gradient then
 * tints.
 */
package com.ralsadex.ff.component.animer.glow.view.border;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class BorderOval extends Border {
    public BorderOval(Context context) {
        super(context);
    }

    @Override
    protected void drawShape(Canvas canvas, Paint paint) {
        canvas.drawOval(rect, paint);
    }
}
