/*
 * Shows a text tag inside a glow layout. init inflates the label, applies text and size from
 * attributes, and passes the focus scale and breathing-light flag to the parent class. Focus
 * changes are mirrored onto the label as selected state.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import com.ralsadex.ff.component.animer.glow.view.AllCellsGlowLayout;

/**
 * 标签
 */
public class TCLTag extends AllCellsGlowLayout {
    private TCLTextView textView;
    private boolean breathingLight = false;
    /**
     * Matches the attribute default used in init.
     */
    private float focusScale = 1.08f;

    public TCLTag(Context context) {
        super(context);
        init(context, null);
    }

    public TCLTag(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TCLTag(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.element_tcl_layout_tag, this, true);
        textView = view.findViewById(R.id.tv_element_tag_text);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TCLTag);
        String textContent = typedArray.getString(R.styleable.TCLTag_ElementTextContent);
        // Empty or missing text keeps whatever the layout itself sets.
        if (!TextUtils.isEmpty(textContent)) {
            textView.setText(textContent);
        }
        breathingLight = typedArray.getBoolean(R.styleable.TCLTag_ElementTCLBreathingLight, false);
        focusScale = typedArray.getFloat(R.styleable.TCLTag_ElementFocusBiggerFloat, 1.08f);
        // Defaults to 32 pixels and is applied in pixel units, since the value is already
        // converted.
        int textSize = typedArray.getDimensionPixelOffset(R.styleable.TCLTag_ElementTagTextSize, 32);
        typedArray.recycle();
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTCLLineHeight(-1);
        //设置放大倍数
        super.setScaleValue(focusScale);
        //设置是否需要呼吸灯效果,默认关闭
        super.setNeedGlowAnim(breathingLight);
    }

    public TCLTextView getTextView() {
        return textView;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Lets the label's colour state list follow the tag's focus.
        textView.setSelected(gainFocus);
    }

    public void setTextContent(CharSequence content) {
        // Ignores the call when the label was not found in the inflated layout.
        if (textView != null) {
            textView.setText(content);
        }
    }
}
