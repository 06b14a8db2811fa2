/*
 * A focusable navigation entry showing one text label over a theme-chosen background inside the
 * glow layout. Each constructor calls its super constructor and then initAttributes once. That
 * call sets size, padding and background, turns off the glow border, inflates the label, and reads
 * text, focus scale and select-focus from attributes. When selectFocus is on, setSelected also
 * drives the glow layout's focus state.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsadex.ff.component.animer.glow.view.AllCellsGlowLayout;
import com.ralsadex.uicompat.util.DimenUtils;

/**
 * 通用导航项
 */
public class TCLNavigationItem extends AllCellsGlowLayout {

    private TCLTextView textView;
    private float focusScale = 1.0f;
    private boolean selectFocus = false;

    public TCLNavigationItem(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public TCLNavigationItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public TCLNavigationItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Min height and horizontal padding come from dimension resources, not attributes. The text is
     * set only when the attribute is non-empty; otherwise the layout's own text stays.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        setClipChildren(false);
        setFocusable(true);
        Drawable d = DimenUtils.getDrawable(getContext(), R.attr.element_tcl_navigation_item_bg_select);
        setBackgroundDrawable(d);
        int size = getResources().getDimensionPixelOffset(R.dimen.element_tcl_navigation_item_min_height);
        setMinimumHeight(size);
        size = getResources().getDimensionPixelOffset(R.dimen.element_tcl_navigation_item_text_margin_size);
        setPadding(size, 0, size, 0);
        super.setNeedBorder(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.element_tcl_layout_navigation_item, this, true);
        textView = v.findViewById(R.id.tv_element_navigation_item_text);

        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.TCLNavigationItem);
        String textContent = t.getString(R.styleable.TCLNavigationItem_ElementTextContent);
        if (!TextUtils.isEmpty(textContent)) {
            textView.setText(textContent);
        }
        // The default of 1.0 means no enlargement on focus unless the attribute sets one.
        focusScale = t.getFloat(R.styleable.TCLNavigationItem_ElementFocusBiggerFloat, 1.0f);
        selectFocus = t.getBoolean(R.styleable.TCLNavigationItem_ElementTCLSelectFocus, false);
        t.recycle();
        super.setScaleValue(focusScale);
    }

    public TCLTextView getTextView() {
        return textView;
    }

    /**
     * Updates both the stored value and the glow layout's scale.
     */
    public void setBiggerSize(float scaleValue) {
        this.focusScale = scaleValue;
        super.setScaleValue(scaleValue);
    }

    /**
     * Maps the middle-focus status onto the view's activated state.
     */
    public void setMiddleFocusStatus(boolean middleFocusStatus) {
        setActivated(middleFocusStatus);
    }

    /**
     * Takes effect on the next setSelected call; the current selected state is not re-applied.
     */
    public void setSelectFocus(boolean selectFocus) {
        this.selectFocus = selectFocus;
    }

    /**
     * The selected state always updates; only with selectFocus does the value also go to
     * updateFocusState.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selectFocus) {
            super.updateFocusState(selected);
        }
    }

    /**
     * Null is ignored and keeps the current label.
     */
    public void setTextContent(CharSequence text) {
        if(text == null){
            return;
        }

        TextView view = this.textView;
        if(view != null){
            view.setText(text);
        }
    }

    public void setNeedBreath(boolean needBreath) {
    }

    /**
     * Both accessors return the item itself, since it serves as its own background and glow
     * layout.
     */
    public RelativeLayout getBackgroundLayout() {
        return this;
    }

    public AllCellsGlowLayout getMaskRelativeLayout() {
        return this;
    }

}
