/*
 * Holds the rect, paint and color shared with subclasses: onLayout stretches the rect over the
 * whole view, and onDraw puts the color on the paint and then calls drawContent. setColor repaints
 * only on a changed color, while setBorderCircleRadius always repaints.
 */
package com.ralsadex.ff.component.animer.glow.view.fill_content;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ralsadex.ff.component.animer.glow.view.animation.GlowLog;

/**
 * Fills the view's bounds with a solid color
 */
public abstract class FillContentView extends View {
    private static final String TAG = FillContentView.class.getSimpleName();

    Paint paint;
    RectF rect;
    int cornerRadius;
    int color;


    public FillContentView(Context context) {
        this(context, null);
    }

    public FillContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FillContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public abstract void drawContent(Canvas canvas);

    private void init() {
        setWillNotDraw(false);
        rect = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        // Opaque white by default, so a new view is drawn before any setColor call.
        color = 0xFFFFFFFF;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A color of 0, fully transparent, skips drawContent altogether.
        if (color != 0) {
            paint.setColor(color);

            drawContent(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Local coordinates from 0, so the fill covers the whole view with no inset.
        rect.set(0, 0, right - left, bottom - top);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        // AT_MOST and UNSPECIFIED sizes become 0, so only an exact spec keeps its size.
        if (wMode == MeasureSpec.AT_MOST || wMode == MeasureSpec.UNSPECIFIED) {
            wSize = 0;
        }

        if (hMode == MeasureSpec.AT_MOST || hMode == MeasureSpec.UNSPECIFIED) {
            hSize = 0;
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(wSize, wMode),
                MeasureSpec.makeMeasureSpec(hSize, hMode));
    }

    public void setBorderCircleRadius(int radius) {
        this.cornerRadius = radius;
        invalidate();
    }

    public void setColor(int color) {
        GlowLog.log(TAG, "setColor: " + color);
        // An unchanged color returns early without a repaint.
        if (this.color == color) {
            return;
        }
        this.color = color;
        invalidate();
    }
}
