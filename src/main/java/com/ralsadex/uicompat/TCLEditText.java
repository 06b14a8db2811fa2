/*
 * An edit text that drops the extra font padding, can underline its text, applies a typeface
 * chosen by index and can show a focus glow. Every constructor calls initAttributes after the
 * super constructor, so the attributes are read once. When the breathing-light attribute is set,
 * the glow layout is created on the first attach. After that it is kept in step with focus and
 * with the GONE visibility state.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.ralsadex.ff.component.animer.glow.view.AllCellsGlowLayout;
import com.ralsadex.uicompat.mask.FocusGlowHelper;
import com.ralsadex.uicompat.util.TypefaceUtil;

public class TCLEditText extends EditText {
    private boolean breathingLight = false;
    private AllCellsGlowLayout glowLayout;

    public TCLEditText(Context context) {
        super(context);
        // With null attrs every attribute below takes its default value.
        initAttributes(context, null);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        //删除手机顶部顶部多余的空间
        setIncludeFontPadding(false);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TCLEditText);
        breathingLight = typedArray.getBoolean(R.styleable.TCLEditText_ElementTCLBreathingLight, false);
        //是否有下划线
        boolean hasUnderLine = typedArray.getBoolean(R.styleable.TCLEditText_ElementUnderline, false);
        //字体设置
        int typefaceIndex = typedArray.getInt(R.styleable.TCLEditText_ElementTypeface, 9);
        typedArray.recycle();

        // The typeface index defaults to 9 when the attribute is absent. The loader turns the
        // index into a Typeface, and the util applies it to this view.
        Typeface typeface = TypefaceLoader.getTypeface(typefaceIndex);
        TypefaceUtil.applyTypeface(this, typeface);

        if (hasUnderLine) {
            // setPaintFlags replaces every paint flag, so anti-aliasing has to be set again
            // together with the underline.
            setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //下划线
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Context context = getContext();
        if (breathingLight) {
            if (glowLayout == null) {
                // Unlike the check box, this view passes 1.0f both here and in onFocusChanged.
                glowLayout = FocusGlowHelper.create(context, this, isFocused(), 1.0f);
            } else {
                glowLayout.updateFocusState(isFocused());
            }
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        FocusGlowHelper.applyFocus(glowLayout, this, breathingLight, focused, 1.0f, 1.0f);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (glowLayout != null) {
            // Only GONE is mirrored. INVISIBLE on the field leaves the glow layout VISIBLE.
            if (visibility == View.GONE) {
                glowLayout.setVisibility(View.GONE);
            } else {
                glowLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public TCLEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public TCLEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }
}
