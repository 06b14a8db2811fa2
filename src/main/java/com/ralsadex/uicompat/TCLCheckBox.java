/*
 * A check box that can draw a focus glow around itself when the breathing-light attribute is set.
 * The glow layout is created through the helper on the first attach to a window. On later attaches
 * it is only told the current focus. Focus changes and the GONE visibility state are forwarded to
 * it. Without the attribute no glow layout is created, and the focus handler passes null to the
 * helper.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;

import com.ralsadex.ff.component.animer.glow.view.AllCellsGlowLayout;
import com.ralsadex.uicompat.mask.FocusGlowHelper;

public class TCLCheckBox extends CheckBox {

    private boolean breathingLight = false;
    private AllCellsGlowLayout glowLayout;

    public TCLCheckBox(Context context) {
        this(context, null);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        setClickable(true);
        setFocusable(true);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TCLCheckBox);
        breathingLight = array.getBoolean(R.styleable.TCLCheckBox_ElementTCLBreathingLight, false);
        array.recycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Context context = getContext();
        if (breathingLight) {
            if (glowLayout == null) {
                // Creation waits until attach time rather than the constructor. The same 1.12f is
                // passed again in onFocusChanged, so the two values should be kept equal.
                glowLayout = FocusGlowHelper.create(context, this, isFocused(), 1.12f);
            } else {
                glowLayout.updateFocusState(isFocused());
            }
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // This runs on every focus change, including any before the first attach, while glowLayout
        // is still null.
        FocusGlowHelper.applyFocus(glowLayout, this, breathingLight, focused,
                1.12f, 1.0f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (glowLayout != null) {
            // Only GONE is mirrored. An INVISIBLE box still leaves its glow layout VISIBLE.
            if (visibility == View.GONE) {
                glowLayout.setVisibility(View.GONE);
            } else {
                glowLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public TCLCheckBox(Context context, AttributeSet attrs) {
        // The platform check box style is the default, so the box keeps its standard look.
        this(context, attrs, android.R.attr.checkboxStyle);
    }

    public TCLCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }
}
