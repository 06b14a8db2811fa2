/*
 * Draws a row of step icons directly on the canvas. Each step before currentStep uses the finished
 * icon, the current step the in-progress icon, and later steps the unfinished icon. Icon size and
 * spacing come from attributes, and onMeasure derives the exact width from them.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 进度条
 */
public class TCLStepBar extends View {

    private int stepCount;
    private int currentStep;
    private int stepSpace;
    private int iconSize;
    private Drawable unfinishedIcon;
    private Drawable finishedIcon;
    private Drawable inProgressIcon;

    public TCLStepBar(Context context) {
        this(context, null);
    }

    public TCLStepBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCLStepBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TCLStepBar);
        stepCount = typedArray.getInt(R.styleable.TCLStepBar_StepBarStepCount, 0);
        // The start position attribute sets the current step; without it step 0 is in progress.
        currentStep = typedArray.getInt(R.styleable.TCLStepBar_StepBarStartPosition, 0);
        stepSpace = typedArray.getDimensionPixelSize(R.styleable.TCLStepBar_StepBarSpace, 0);
        iconSize = typedArray.getDimensionPixelSize(R.styleable.TCLStepBar_StepBarIconSize, 0);

        unfinishedIcon = typedArray.getDrawable(R.styleable.TCLStepBar_StepBarUnfinishedIcon);
        finishedIcon = typedArray.getDrawable(R.styleable.TCLStepBar_StepBarFinishedIcon);
        inProgressIcon = typedArray.getDrawable(R.styleable.TCLStepBar_StepBarInProgressIcon);
        typedArray.recycle();


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int startPosition = 0;
        for (int i = 0; i < stepCount; i++) {
            Drawable drawable;
            // For four steps with currentStep 2, steps 0 and 1 are finished, step 2 is in progress
            // and step 3 is unfinished.
            if (i < currentStep) {
                drawable = finishedIcon;
            } else if (i > currentStep) {
                drawable = unfinishedIcon;
            } else {
                drawable = inProgressIcon;
            }
            if (drawable != null) {
                // Bounds are reset before every draw because one drawable is shared by all steps
                // of its kind.
                drawable.setBounds(startPosition, 0, startPosition + iconSize, iconSize);
                drawable.draw(canvas);
            }
            // Advances even when a drawable is missing, so its slot is left blank.
            startPosition += iconSize + stepSpace;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs. With 4 steps, icon size 40 and space 10, the width
        // is 4*40 + 3*10 = 190 and the height is 40.
        setMeasuredDimension(iconSize * stepCount + stepSpace * (stepCount - 1), iconSize);
    }

    public void setStepCount(int stepCount) {
        if (this.stepCount == stepCount) {
            return;
        }
        this.stepCount = stepCount;
        // Layout is requested because the measured width depends on the count, and postInvalidate
        // schedules the redraw.
        requestLayout();
        postInvalidate();
    }
}
