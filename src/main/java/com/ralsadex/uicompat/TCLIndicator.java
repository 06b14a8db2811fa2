/*
 * A row or column of equal dots with a separate selection marker that slides to the selected dot.
 * initAttributes inflates the layout and reads the dot size, marker size and spacing from
 * resources. It reads the orientation, count and dot color from attributes. It then sizes the
 * marker for the orientation and builds the dots through setCount. setSelectIndex moves the marker
 * by translation in steps of one dot plus one gap, animated over 200 ms.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class TCLIndicator extends RelativeLayout {

    private int indicatorSize;
    private int indicatorSpace;
    private int selectSize;
    private LinearLayout indicatorContainer;
    /**
     * One drawable is shared as the background of every dot, so all dots have a single paint
     * color.
     */
    private ShapeDrawable dotDrawable;
    private int unselectedColor;
    private View selectView;
    /**
     * This flag chooses the axis for the dot margins, the marker's width and height, and the
     * marker's translation.
     */
    private boolean vertical = true;

    public TCLIndicator(Context context) {
        this(context, null);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.element_layout_indicator,
                this, true);
        indicatorContainer = rootView.findViewById(R.id.ll_element_indicator_views);
        selectView = rootView.findViewById(R.id.element_indicator_select_view);
        selectSize = getResources().getDimensionPixelSize(R.dimen.element_tcl_indicator_select_size);
        indicatorSize = getResources().getDimensionPixelSize(R.dimen.element_tcl_indicator_size);
        indicatorSpace = getResources().getDimensionPixelSize(R.dimen.element_tcl_indicator_normal_view_space);
        // The padding is half of (space - size). For example, a 12 px space with 8 px dots gives
        // (12 - 8) >> 1 = 2 px at each end of the container.
        int padding = (indicatorSpace - indicatorSize) >> 1;

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TCLIndicator);
        // The orientation defaults to vertical and the count to 2. The unselected color falls back
        // to a color resource.
        int orientation = array.getInt(R.styleable.TCLIndicator_ElementIndicatorOrientation, LinearLayout.VERTICAL);
        int count = array.getInt(R.styleable.TCLIndicator_ElementIndicatorCount, 2);
        unselectedColor = array.getColor(R.styleable.TCLIndicator_ElementIndicatorUnselectedColor,
                getResources().getColor(R.color.element_tcl_indicator_normal_color));
        array.recycle();

        LayoutParams layoutParams = (LayoutParams) selectView.getLayoutParams();
        // In vertical mode the marker is indicatorSize wide and selectSize tall; horizontal mode
        // swaps the two.
        vertical = orientation == LinearLayout.VERTICAL;
        if (vertical) {
            indicatorContainer.setPadding(0, padding, 0, padding);
            layoutParams.width = indicatorSize;
            layoutParams.height = selectSize;
        } else {
            indicatorContainer.setPadding(padding, 0, padding, 0);
            layoutParams.width = selectSize;
            layoutParams.height = indicatorSize;
        }
        indicatorContainer.setOrientation(orientation);
        setCount(count);
    }

    public void setCount(int count) {
        // An equal count returns early and keeps the current marker position. Any other count
        // rebuilds every dot and moves the marker back to index 0.
        if (count == indicatorContainer.getChildCount()) {
            return;
        }

        indicatorContainer.removeAllViews();
        // The drawable's color is fixed when the drawable is first created, using unselectedColor,
        // which is read before the first setCount.
        if (dotDrawable == null) {
            dotDrawable = new ShapeDrawable(new OvalShape());
            dotDrawable.getPaint().setColor(unselectedColor);
        }

        for (int i = 0; i < count; i++) {
            View child = new View(getContext());
            child.setBackgroundDrawable(dotDrawable);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
            // The first dot gets no margin, and each later dot is offset by indicatorSpace along
            // the axis. So dot i starts i * (indicatorSize + indicatorSpace) past the container's
            // padding.
            if (i != 0) {
                if (vertical) {
                    layoutParams.topMargin = indicatorSpace;
                } else {
                    layoutParams.leftMargin = indicatorSpace;
                }
            }
            indicatorContainer.addView(child, layoutParams);
        }
        setSelectIndex(0);
    }

    public void setSelectIndex(int index) {
        // Out-of-range indexes are ignored. This includes index 0 when the count is 0.
        if (index >= indicatorContainer.getChildCount() || index < 0) {
            return;
        }

        if (vertical) {
            // The translation is absolute from the marker's layout position. For example, 8 px
            // dots with a 12 px space put index 2 at 2 * (8 + 12) = 40 px.
            selectView.animate()
                    .translationY(index * (indicatorSize + indicatorSpace))
                    .setDuration(200)
                    .start();
        } else {
            selectView.animate()
                    .translationX(index * (indicatorSize + indicatorSpace))
                    .setDuration(200)
                    .start();
        }
    }

    public TCLIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCLIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }
}
