/*
 * Strokes the border as a rounded rect, using borderRadius for both corner radii of the inset
 * rect.
 */
package com.ralsadex.ff.component.animer.glow.view.border;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class BorderRoundRect extends Border {
    public BorderRoundRect(Context context) {
        super(context);
    }

    @Override
    public void drawShape(Canvas canvas, Paint paint) {
        canvas.drawRoundRect(rect, borderRadius, borderRadius, paint);
    }
}
