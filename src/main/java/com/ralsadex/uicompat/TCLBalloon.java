/*
 * Draws a filled speech-balloon shape: a rounded rectangle with a triangular pointer on one side,
 * wrapping an inflated text view. The constructor reads the text, side, pointer size, corner
 * radius, colour and maximum width from XML attributes, then inflates the text layout into this
 * frame. The outline is rebuilt in updatePath whenever the size changes or setPosition is called,
 * and onDraw fills the cached path with a single paint before the child text is drawn. Because a
 * frame layout skips drawing by default, the constructor turns drawing back on.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 The wrapper of popover/popup: a rounded balloon with an indicator, holding a text.
 */
public class TCLBalloon extends FrameLayout {

    // position of indicator
    private static final int POSITION_LEFT = 0;
    /**
     * Values of the BalloonPosition attribute, naming the side of the view the pointer sits on;
     * the pointer's tip points away from the body on that side.
     */
    private static final int POSITION_TOP = 1;
    private static final int POSITION_RIGHT = 2;
    private static final int POSITION_BOTTOM = 3;

    /**
     * Outline rebuilt in updatePath for the current size and side; onDraw fills it.
     */
    private Path path;
    private Paint paint;
    private TCLTextView textView;
    private int color;
    /**
     * Pointer width runs along the edge it sits on, pointer height is its depth into the view, and
     * both are in pixels, as is the corner radius.
     */
    private int indicatorWidth, indicatorHeight, cornerRadius;
    private int position;

    public TCLBalloon(@NonNull Context context) {
        this(context, null);
    }

    public TCLBalloon(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCLBalloon(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read before any child is inflated, because maxWidth and the text are
        // applied to the inflated text view below.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TCLBalloon);
        String text = typedArray.getString(R.styleable.TCLBalloon_BalloonText);
        position = typedArray.getInt(R.styleable.TCLBalloon_BalloonPosition, POSITION_LEFT);
        // Defaults here are raw pixel counts (24, 16, 4 and 556 below), not density-scaled
        // dimensions.
        indicatorWidth = typedArray.getDimensionPixelOffset(R.styleable.TCLBalloon_BalloonIndicatorWidth, 24);
        indicatorHeight = typedArray.getDimensionPixelOffset(R.styleable.TCLBalloon_BalloonIndicatorHeight, 16);
        cornerRadius = typedArray.getDimensionPixelOffset(R.styleable.TCLBalloon_BalloonRoundedCornerSize, 4);
        color = typedArray.getColor(R.styleable.TCLBalloon_BalloonColor, Color.BLACK);
        int maxWidth = typedArray.getDimensionPixelOffset(R.styleable.TCLBalloon_BalloonMaxWidth, 556);
        typedArray.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);

        // Inflating with attachToRoot true adds the layout's views as children of this balloon, so
        // the returned view is the balloon itself and findViewById searches its new children.
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.element_layout_balloon, this, true);
        textView = layout.findViewById(R.id.tv_text);
        // The text's width limit is the balloon's maximum width less this view's horizontal
        // padding, e.g. 556 - 20 - 20 = 516 px, so the text plus padding stays within the limit.
        textView.setMaxWidth(maxWidth - getPaddingLeft() - getPaddingRight());
        setText(text);

        // FrameLayout is created with drawing turned off; without this call onDraw would never run
        // and only the text would appear.
        setWillNotDraw(false);
    }

    /**
     * Traces the outline clockwise or counter-clockwise from the pointer tip, down one pointer
     * edge, around the four rounded corners of the body, back up the other pointer edge, and
     * closes it. The body is the view minus indicatorHeight on the pointer's side.
     */
    private void updatePath(int width, int height) {
        if (width <= 0 && height <= 0) {
            return;
        }

        path = new Path();
        // Integer division happens before the conversion to float, so odd sizes round down, e.g.
        // width 201 gives centerX 100 and indicatorWidth 25 gives halfIndicator 12.
        float centerX = width / 2, centerY = height / 2;
        float halfIndicator = indicatorWidth / 2;
        float circleSize = cornerRadius * 2;
        // An int that matches no case leaves path empty, so nothing is filled.
        switch (position) {
            // Pointer at the bottom edge. For a 200x100 view with a 24x16 pointer, the tip is at
            // (100,100), the base runs from (88,84) to (112,84), and the body fills y 0 to 84.
            case POSITION_TOP:
                path.moveTo(centerX, height);
                path.lineTo(centerX - halfIndicator, height - indicatorHeight);

                path.lineTo(cornerRadius, height - indicatorHeight);
                // Each corner arc is drawn in a square of side twice the radius; arcTo starts at
                // the given angle, with 0 at three o'clock and angles growing clockwise on screen,
                // and sweeps 90 degrees.
                path.arcTo(new RectF(0, height - indicatorHeight - circleSize, circleSize, height - indicatorHeight), 90, 90);

                path.lineTo(0, cornerRadius);
                path.arcTo(new RectF(0, 0, circleSize, circleSize), 180, 90);

                path.lineTo(width - cornerRadius, 0);
                path.arcTo(new RectF(width - circleSize, 0, width, circleSize), 270, 90);

                path.lineTo(width, height - indicatorHeight - cornerRadius);
                path.arcTo(new RectF(width - circleSize, height - indicatorHeight - circleSize, width, height - indicatorHeight), 0, 90);

                path.lineTo(centerX + halfIndicator, height - indicatorHeight);

                path.close();
                break;
            // Pointer on the left edge: the tip is at x 0 at mid-height, and the body starts at x
            // = indicatorHeight.
            case POSITION_RIGHT:
                path.moveTo(0, centerY);
                path.lineTo(indicatorHeight, centerY - halfIndicator);

                path.lineTo(indicatorHeight, cornerRadius);
                path.arcTo(new RectF(indicatorHeight, 0, indicatorHeight + circleSize, circleSize), 180, 90);

                path.lineTo(width - cornerRadius, 0);
                path.arcTo(new RectF(width - circleSize, 0, width, circleSize), 270, 90);

                path.lineTo(width, height - cornerRadius);
                path.arcTo(new RectF(width - circleSize, height - circleSize, width, height), 0, 90);

                path.lineTo(indicatorHeight + cornerRadius, height);
                path.arcTo(new RectF(indicatorHeight, height - circleSize, indicatorHeight + circleSize, height), 90, 90);

                path.lineTo(indicatorHeight, centerY + halfIndicator);

                path.close();
                break;
            // Pointer on the top edge: the tip is at the top centre, and the body starts at y =
            // indicatorHeight.
            case POSITION_BOTTOM:
                path.moveTo(centerX, 0);
                path.lineTo(centerX + halfIndicator, indicatorHeight);

                path.lineTo(width - cornerRadius, indicatorHeight);
                path.arcTo(new RectF(width - circleSize, indicatorHeight, width, indicatorHeight + circleSize), 270, 90);

                path.lineTo(width, height - cornerRadius);
                path.arcTo(new RectF(width - circleSize, height - circleSize, width, height), 0, 90);

                path.lineTo(-cornerRadius, height);
                path.arcTo(new RectF(0, height - circleSize, circleSize, height), 90, 90);

                path.lineTo(0, indicatorHeight + cornerRadius);
                path.arcTo(new RectF(0, indicatorHeight, circleSize, indicatorHeight + circleSize), 180, 90);

                path.lineTo(centerX - halfIndicator, indicatorHeight);

                path.close();
                break;
            // Pointer on the right edge: the tip is at the right edge at mid-height, and the body
            // ends at x = width - indicatorHeight.
            case POSITION_LEFT:
                path.moveTo(width, centerY);
                path.lineTo(width - indicatorHeight, centerY + halfIndicator);

                path.lineTo(width - indicatorHeight, height - cornerRadius);
                path.arcTo(new RectF(width - indicatorHeight - circleSize, height - cornerRadius * 2, width - indicatorHeight, height), 0, 90);

                path.lineTo(cornerRadius, height);
                path.arcTo(new RectF(0, height - circleSize, circleSize, height), 90, 90);

                path.lineTo(0, cornerRadius);
                path.arcTo(new RectF(0, 0, circleSize, circleSize), 180, 90);

                path.lineTo(width - indicatorHeight - cornerRadius, 0);
                path.arcTo(new RectF(width - indicatorHeight - circleSize, 0, width - indicatorHeight, circleSize), 270, 90);

                path.lineTo(width - indicatorHeight, centerY - halfIndicator);

                path.close();
                break;
        }
    }

    /**
     * Fills the cached outline before the child text is drawn, so the text appears on top of the
     * balloon colour.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    /**
     * The path depends on the exact view size, so it is rebuilt on each size change.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updatePath(w, h);
    }

    /**
     * Takes one of the POSITION_* values and rebuilds the path from the current size right away,
     * then requests a redraw; the child text view itself is not moved.
     */
    public void setPosition(int position) {
        this.position = position;
        updatePath(getWidth(), getHeight());
        invalidate();
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }
}
