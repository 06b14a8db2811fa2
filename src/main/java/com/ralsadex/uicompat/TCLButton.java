/*
 * Provides a button with optional focus glow, focus scaling, a custom click sound, an underline
 * that is hidden while focused, and a left icon centred together with its text. initView applies
 * the XML attributes, records the base horizontal paddings and lays out the left icon; later text
 * changes lay it out again. A glow layout is created on first attach when the breathing light is
 * on and is kept for reuse. Focus, selection and enable changes all go through setFocusState,
 * which updates the glow and the underline.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.ralsadex.ff.component.animer.glow.view.AllCellsGlowLayout;
import com.ralsadex.uicompat.mask.FocusGlowHelper;
import com.ralsadex.uicompat.util.TypefaceUtil;

/**
 * The behaviour flags below are read when focus, selection, attach or click events arrive, so the
 * setters for them take effect at the next such event rather than at once.
 */
public class TCLButton extends Button {
    /**
     * Text seen at the last icon layout; onTextChanged compares against it so that the layout
     * reruns only when the text really differs.
     */
    private CharSequence lastText;
    private boolean antiJitter;
    // 缩放倍数
    private float focusBiggerScale = 1.0f;
    // 是否需要在Button外面包一层呼吸灯
    private boolean needBreath = false;
    /**
     * Glow wrapper created in onAttachedToWindow when needBreath is set; it stays null otherwise.
     */
    private AllCellsGlowLayout maskLayout;
    // 左边图标宽
    private int iconWidth = 0;
    // 左边图标高
    private int iconHeight = 0;
    // 左边图标不为空，文字显示不全，原左padding
    private int paddingLeftBase;
    // 左边图标不为空，文字显示不全，原右padding
    private int paddingRightBase;
    // 是选择时才显示或者放大(默认focus时才放大)
    private boolean selectFocus = false;
    private boolean focusBigger = false;
    // 播放音效类型(默认无音效)
    private int soundType = 0;
    // 是否显示下划线
    private boolean underline = false;
    /**
     * Stays false while the superclass constructor runs, during which TextView may already report
     * text changes.
     */
    private boolean initialized;

    public TCLButton(Context context) {
        this(context, null);
    }

    public TCLButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TCLButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Reads the XML attributes into the fields, then applies the typeface, underline, sound and
     * anti-jitter settings. Any soundType other than 0 turns off the system click sound so that
     * only the custom sound in performClick plays.
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TCLButton);
        focusBigger = a.getBoolean(R.styleable.TCLButton_ElementIsFocusBigger, false);
        focusBiggerScale = a.getFloat(R.styleable.TCLButton_ElementFocusBiggerFloat, 1.0f);
        iconWidth = a.getDimensionPixelOffset(
                R.styleable.TCLButton_ElementButtonDrawableWidth,
                getResources().getDimensionPixelOffset(R.dimen.element_icon_large_button_icon_width));
        iconHeight = a.getDimensionPixelOffset(
                R.styleable.TCLButton_ElementButtonDrawableHeight,
                getResources().getDimensionPixelOffset(R.dimen.element_icon_large_button_icon_height));
        needBreath = a.getBoolean(R.styleable.TCLButton_ElementTCLBreathingLight, false);
        selectFocus = a.getBoolean(R.styleable.TCLButton_ElementTCLSelectFocus, false);
        soundType = a.getInt(R.styleable.TCLButton_ElementSoundType, 0);
        underline = a.getBoolean(R.styleable.TCLButton_ElementUnderline, false);
        // Anti-jitter defaults to on. The field antiJitter starts false, so setAntiJitterEnabled
        // below changes the paint only when the attribute is true; with false it returns early,
        // and the field is then assigned directly.
        boolean antiJitter = a.getBoolean(R.styleable.TCLButton_ElementAntiJitterEnabled, true);
        int font = a.getInt(R.styleable.TCLButton_ElementTypeface, 1);
        a.recycle();

        TypefaceUtil.applyTypeface(this, TypefaceLoader.getTypeface(font));
        if (underline) {
            setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        if (soundType != 0) {
            setSoundEffectsEnabled(false);
        }
        setAntiJitterEnabled(antiJitter);
        this.antiJitter = antiJitter;
    }

    /**
     * 初始化view的配置属性
     *
     * @param context 上下文
     * @param attrs   属性
     */
    private void initView(Context context, AttributeSet attrs) {
        // Attributes are applied before the base paddings are read below, so any padding set in
        // XML is what adjustLeftDrawable later treats as the base.
        setIncludeFontPadding(false);
        applyAttributes(context, attrs);
        if (Build.VERSION.SDK_INT >= 21) {
            setElegantTextHeight(true);
        }

        // The base paddings are saved because adjustLeftDrawable overwrites the real padding, and
        // each later layout must start from the original values.
        paddingLeftBase = getPaddingLeft();
        paddingRightBase = getPaddingRight();
        if (!TextUtils.isEmpty(getText())) {
            adjustLeftDrawable();
        }
        initialized = true;
    }

    /**
     * 文字和左icon调整布局
     */
    private void adjustLeftDrawable() {
        // Places the left icon at a fixed size and either centres icon and text together or, when
        // they do not fit, falls back to centred text with the base paddings. It needs a left
        // drawable and a positive minimum width, and otherwise leaves the layout unchanged.
        if (Build.VERSION.SDK_INT < 16) {
            return;
        }

        Drawable left = getDrawableLeftCompat();
        if (left == null) {
            return;
        }

        // The minimum width serves as the button width here, so a button without a minimum width
        // is never adjusted.
        int viewWidth = getMinimumWidth();
        if (viewWidth <= 0) {
            return;
        }

        // 如果icon加文字显示不下
        CharSequence charSequence = getText();
        float textLen = TextUtils.isEmpty(charSequence) ? 0 : getPaint().measureText(charSequence.toString());
        final int compoupdPadding = getCompoundDrawablePadding();
        int textWidth = (int) textLen + compoupdPadding + paddingRightBase + paddingLeftBase;
        // True when text, padding and icon need the whole width or more. Example: text 100 px,
        // drawable padding 8, base paddings 20 and 20, icon 40 gives 148 + 40 = 188, which is less
        // than a width of 300, so this is false.
        boolean isShowAllText = (textWidth + iconWidth) >= viewWidth;

        left.setBounds(0, 0, iconWidth, iconHeight);
        if (isShowAllText) {
            setGravity(Gravity.CENTER);
            setPadding(paddingLeftBase, 0, paddingRightBase, 0);
        } else {
            setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            // The leftover width is split so that icon, gap and text sit centred. With the numbers
            // above, (300 - 100 - 8 - 40) / 2 = 76 px of left padding; the right padding is set to
            // 0.
            int paddingLeft = (viewWidth - (int) textLen - compoupdPadding - iconWidth) / 2;
            setPadding(paddingLeft, 0, 0, 0);
        }
        setCompoundDrawables(left, null, null, null);
    }

    /**
     * Prefers the start drawable of the relative set on API 17 and later, and falls back to the
     * absolute left drawable when the start slot is empty or the API is older.
     */
    private Drawable getDrawableLeftCompat() {
        if (Build.VERSION.SDK_INT >= 17) {
            Drawable[] drawables = getCompoundDrawablesRelative();
            if (drawables != null && drawables.length > 0 && drawables[0] != null) {
                return drawables[0];
            }
        }
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null && drawables.length > 0 && drawables[0] != null) {
            return drawables[0];
        }
        return null;
    }


    /**
     * Applies the focused or unfocused visuals through FocusGlowHelper, passing the scale only
     * when focusBigger is set and 1.0 otherwise. An underlined button drops its underline while
     * focused and gets it back when focus is lost.
     */
    private void setFocusState(boolean focused) {
        FocusGlowHelper.applyFocusState(maskLayout, this, needBreath, focused,focusBigger?focusBiggerScale:1.0f,1);
        if (underline) {
            if (focused) {
                setPaintFlags((getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG) | Paint.ANTI_ALIAS_FLAG);
            } else {
                setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
        }
    }

    public AllCellsGlowLayout getMaskRelativeLayout() {
        return maskLayout;
    }

    /**
     * With the breathing light on, the glow layout is created on the first attach and only updated
     * on later attaches. When selectFocus is set, selection counts as focus for the initial state.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Context context = getContext();
        if (needBreath) {
            // 需要呼吸灯
            boolean isFocused;
            if (selectFocus && isSelected()) {
                isFocused = true;
            } else {
                isFocused = isFocused();
            }

            if (maskLayout == null) {
                // 创建新的
                maskLayout = FocusGlowHelper.createGlowLayout(context,this,isFocused,focusBigger?focusBiggerScale:1.0f);
            } else {
                // 需要改变的复用
                maskLayout.updateFocusState(isFocused);
            }
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setFocusState(focused);
    }

    /**
     * Reruns the icon layout when the text really changes after construction; calls made before
     * initView finishes only record the text.
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (!initialized) {
            lastText = text;
            return;
        }
        // The first line is true when both old and new text are empty, and the second turns it
        // into "changed" only when they are not both empty and also not equal. So empty-to-empty
        // and identical text both return early.
        boolean isTextChanged = TextUtils.isEmpty(lastText) && TextUtils.isEmpty(text);
        isTextChanged = !isTextChanged && !TextUtils.equals(lastText, text);
        if (!isTextChanged) {
            return;
        }
        lastText = text;
        adjustLeftDrawable();
    }

    @Override
    public boolean performClick() {
        if (soundType != 0) {
            ErrorFeedback.playSound(getContext(), soundType);
        }
        return super.performClick();
    }

    /**
     * Does nothing when the value is unchanged; otherwise it sets subpixel and linear text on the
     * paint together.
     */
    public void setAntiJitterEnabled(boolean enabled) {
        if (antiJitter == enabled) {
            return;
        }
        antiJitter = enabled;
        Paint paint = getPaint();
        if (paint != null) {
            paint.setSubpixelText(antiJitter);
            paint.setLinearText(antiJitter);
        }
    }

    /**
     * Disabling always clears the focus visuals. Enabling restores them only when the view still
     * holds focus.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            if (isFocused()) {
                setFocusState(true);
            }
        } else {
            setFocusState(false);
        }
    }

    public void setFocusBigger(boolean focusBigger) {
        this.focusBigger = focusBigger;
    }

    public void setFocusBiggerFloat(float focusBiggerFloat) {
        focusBiggerScale = focusBiggerFloat;
    }

    public void setNeedBreath(boolean needBreath) {
        this.needBreath = needBreath;
    }

    public void setSelectFocus(boolean selectFocus) {
        this.selectFocus = selectFocus;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selectFocus) {
            setFocusState(selected);
        }
    }

    /**
     * Turns off the system click sound for every value, including 0, after which performClick
     * plays nothing for 0.
     */
    public void setSoundType(int soundType) {
        setSoundEffectsEnabled(false);
        this.soundType = soundType;
    }

    /**
     * Only GONE is passed on to the glow layout; VISIBLE and INVISIBLE both make it VISIBLE.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (maskLayout != null) {
            int newVisibility;
            if (visibility == View.GONE) {
                newVisibility = View.GONE;
            } else {
                newVisibility = View.VISIBLE;
            }
            maskLayout.setVisibility(newVisibility);
        }
    }
}
