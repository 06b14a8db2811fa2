/*
 * Builds a horizontal row of numbered page items from XML attributes. The constructor reads the
 * count, starting page, text style, background and sizes into fields. refreshPages then inflates
 * one item per page and marks the starting one selected. Every rebuild discards all children
 * first, so the row always matches the current fields.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * 分页条
 */
public class TCLPageBar extends LinearLayout {

    /**
     * 页数
     */
    private int pageCount;
    /**
     * 初始位置
     */
    private int startPosition;
    /**
     * 页码文字颜色
     */
    private ColorStateList textColor;
    /**
     * 页码文字大小
     */
    private int textSize;
    /**
     * 页码背景
     */
    private Drawable itemBackground;
    /**
     * 页码大小
     */
    private int itemSize;
    /**
     * 页码间距
     */
    private int itemSpace;

    public TCLPageBar(Context context) {
        this(context, null);
    }

    public TCLPageBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCLPageBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sizes fall back to raw pixel values (32, 48 and 16) when the attribute is absent. A
        // missing page count means no items at all.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TCLPageBar);
        pageCount = typedArray.getInt(R.styleable.TCLPageBar_PageBarPageCount, 0);
        startPosition = typedArray.getInt(R.styleable.TCLPageBar_PageBarStartPosition, 0);
        textColor = typedArray.getColorStateList(R.styleable.TCLPageBar_PageBarTextColor);
        textSize = typedArray.getDimensionPixelSize(R.styleable.TCLPageBar_PageBarTextSize, 32);
        itemBackground = typedArray.getDrawable(R.styleable.TCLPageBar_PageBarItemBackground);
        itemSize = typedArray.getDimensionPixelSize(R.styleable.TCLPageBar_PageBarItemSize, 48);
        itemSpace = typedArray.getDimensionPixelSize(R.styleable.TCLPageBar_PageBarSpace, 16);
        typedArray.recycle();

        refreshPages();
    }

    /**
     * Returns this so calls can be chained.
     */
    public TCLPageBar refreshPages() {
        removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            TCLTextView tclTextView = (TCLTextView) LayoutInflater.from(getContext())
                    .inflate(R.layout.element_layout_page_bar_item, this, false);
            tclTextView.setTextColor(textColor);
            tclTextView.setText(String.valueOf((i + 1)));
            // Pixel units are used because getDimensionPixelSize already converted the attribute
            // to pixels.
            tclTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // Each item gets its own drawable instance from the shared constant state. That way
            // one item's selected or focused state does not change the background of the others.
            tclTextView.setBackgroundDrawable(itemBackground.getConstantState().newDrawable());
            // Items are square and margins go only between items. For three pages with size 48 and
            // space 16 the row is 3*48 + 2*16 = 176 pixels wide.
            LayoutParams layoutParams = new LayoutParams(itemSize, itemSize);
            if (i < pageCount - 1) {
                layoutParams.rightMargin = itemSpace;
            }
            addView(tclTextView, layoutParams);
        }

        // getChildAt returns null when the start index is negative or not below the page count, in
        // which case no item is selected.
        View view = getChildAt(startPosition);
        if (view != null) {
            view.setSelected(true);
        }

        return this;
    }

}
