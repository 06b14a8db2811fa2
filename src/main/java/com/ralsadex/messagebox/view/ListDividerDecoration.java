/*
 * RecyclerView decoration that reserves dividerHeight pixels under every item and paints a divider
 * for each visible child. The divider comes from the theme's listDivider attribute, or from a
 * drawable resource whose intrinsic height then sets dividerHeight. The orientation fixed at
 * construction picks drawVertical or drawHorizontal in onDraw.
 */
package com.ralsadex.messagebox.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分隔线
 */

public class ListDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Attribute read by obtainStyledAttributes; index 0 of the result is this entry.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    //设置线的高度
    private int dividerHeight = 2;
    private final int orientation;
    private Drawable divider;
    private Paint paint;

    public ListDividerDecoration(Context context, int orientation) {
        // Only LinearLayoutManager.VERTICAL and HORIZONTAL are accepted; any other value throws
        // before anything is read.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;

        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        // A TypedArray must be recycled after use; the drawable has already been taken out of it.
        a.recycle();
    }


    /**
     * 使用指定的 drawable 作为分隔线
     *
     * @param drawableId 分隔线 drawable 资源
     */
    public ListDividerDecoration(Context context, int orientation, int drawableId) {
        // Runs the two-argument constructor first, so the orientation check and theme lookup still
        // happen before the theme divider is replaced.
        this(context, orientation);
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        // A null drawable is stored as is, leaving nothing to paint and dividerHeight at 2.
        this.divider = drawable;
        if (drawable != null) {
            dividerHeight = drawable.getIntrinsicHeight();
        }
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every child gets the same offset in either orientation: nothing on the left, top or
        // right, and dividerHeight at the bottom.
        outRect.set(0, 0, 0, dividerHeight);
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }

    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each strip spans the padded width and starts below the child's bottom margin; a
            // child ending at 300 with margin 8 and dividerHeight 2 gets a strip from 308 to 310.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null)
                c.drawRect(left, top, right, bottom, paint);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Mirror of drawHorizontal: a strip dividerHeight wide placed right of the child's
            // right margin, spanning the padded height.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerHeight;
            if (divider != null) {
                this.divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null)
                c.drawRect(left, top, right, bottom, paint);
        }
    }
}
