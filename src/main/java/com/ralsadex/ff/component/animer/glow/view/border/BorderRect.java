/*
 * Strokes the border as the inset rect itself, with square corners, for the rotating gradient to
 * tint.
 */
package com.ralsadex.ff.component.animer.glow.view.border;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class BorderRect extends Border {
    public BorderRect(Context context) {
        super(context);
    }

    @Override
    protected void drawShape(Canvas canvas, Paint paint) {
        canvas.drawRect(rect, paint);
    }
}
