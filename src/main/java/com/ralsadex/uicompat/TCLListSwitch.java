/*
 * A D-pad value picker: it shows one string from a list between left and right arrow views and
 * steps through the list with left/right key presses, wrapping at both ends. Construction reads
 * style attributes to pick and inflate one of six layouts, size the arrows and set the glow and
 * focus scale of the parent glow layout. Key events reach handleKeyEvent before normal dispatch,
 * and presses call moveSelection, which advances position, updates the text and its highlight or
 * lowlight color, and notifies the OnChangeValueListener. Programmatic selection goes through
 * selectPosition, which notifies only when asked and only when the index really changes. Focus,
 * enable state and disableFocus switch between the normal, focused and disabled styles.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.ralsadex.ff.component.animer.glow.view.AllCellsGlowLayout;
import com.ralsadex.uicompat.util.DimenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用List样式Switch组件
 */
public class TCLListSwitch extends AllCellsGlowLayout {

    private RelativeLayout layout;
    private View leftView;
    private TCLTextView textContent;
    private View rightView;
    private OnChangeValueListener changeListener;
    // 方向键按下期间为false，抬起后恢复为true
    private boolean canChange = true;
    private boolean disableFocus;
    // 为true时不设置背景
    private boolean notSetBackground = false;
    private boolean supportLongClick = true;
    // 长按时上次切换的时间
    private long lastChangeTime = 0;
    /**
     * Index into selectKeyValues. While the list is empty it holds the raw requested value, so
     * reads elsewhere reduce it modulo the list size. It starts at -1, which initAttributes
     * replaces with 0.
     */
    private int position = -1;
    private List<String> selectKeyValues = new ArrayList<>();
    /**
     * Index shown in the highlight or lowlight color. -2, or any negative, leaves that color
     * unused, and when both are negative setHeightOrLowLightTextColor does nothing.
     */
    private int highlightIndex = -2;
    private int lowlightIndex = -2;
    /**
     * Read from the inflated text view at the end of init, and used as the default color and as
     * the default passed when resolving the highlight and lowlight colors.
     */
    private ColorStateList normalTextColors = null;
    private ColorStateList highlightTextColor = null;
    private ColorStateList lowlightTextColor = null;
    private boolean needGlowAnim = false;
    private float focusScale = 1.08f;
    /**
     * When true, setCurrentPosition also notifies the change listener; it comes from the
     * ElementSwitchSelfChangeListener attribute or its setter.
     */
    private boolean needSelfChangeListener = false;
    private boolean needChangeSound = true;

    private Context context;

    public TCLListSwitch(Context context) {
        this(context, null);
    }

    public TCLListSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCLListSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(context, attrs);
    }

    /**
     * Throttles long-press repeats to one change per 500 ms: it returns false and records the time
     * only when more than 500 ms have passed since the last recorded change. Example: with 1000
     * recorded, a call at 1400 returns true (blocked), and a call at 1600 returns false and
     * records 1600.
     */
    private boolean isTooFrequent() {
        long curTime = System.currentTimeMillis();
        if (curTime - lastChangeTime > 500) {
            lastChangeTime = curTime;
            return false;
        } else {
            return true;
        }
    }

    private void moveSelection(boolean nextMove) {
        if (textContent == null) {
            return;
        }

        // canChange is false while a direction key is held, so this block handles key repeats.
        // With long-press support a repeat changes the value at most every 500 ms; without it,
        // repeats are ignored until the key is released. The first press always passes because
        // canChange is still true.
        if (supportLongClick) {
            if (!canChange) {
                if (isTooFrequent()) {
                    return;
                }
            }
        } else {
            if (!canChange) {
                return;
            }
        }

        // An empty or null list leaves position and text untouched and plays no sound.
        int size = selectKeyValues == null ? 0 : selectKeyValues.size();
        if (size == 0) {
            return;
        }
        if (needChangeSound) {
            ErrorFeedback.playSound(context, 15);
        }
        // Adding size - 1 instead of subtracting 1 keeps the value non-negative before the modulo.
        // Example with size 3: back from 0 gives 0 + 3 - 1 = 2, and forward from 2 gives 3 % 3 =
        // 0.
        position = nextMove ? position + 1 : position + size - 1;
        position %= size;
        String key = selectKeyValues.get(position);
        textContent.setText(key);
        setHeightOrLowLightTextColor(position);
        if (changeListener != null) {
            changeListener.onValueChanged(position, key);
        }
    }

    /**
     * Sets layout, leftView, rightView and textContent, which every style method dereferences, so
     * it has to run before any of them.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        setFocusable(true);
        setClipChildren(false);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TCLListSwitch);
        disableFocus = a.getBoolean(R.styleable.TCLListSwitch_ElementDisableFocus, false);
        // The small layout, focus-disabled or not, is used both when the style is absent (-1) and
        // for any value other than 1 or 2.
        int tempId = disableFocus ? R.layout.element_layout_switch_small_disable_focus
                : R.layout.element_layout_switch_small;
        int inflateId = tempId;
        int mode = a.getInt(R.styleable.TCLListSwitch_ElementSwitchStyle, -1);
        switch (mode) {
            case -1:
                inflateId = disableFocus ? R.layout.element_layout_switch_small_disable_focus
                        : R.layout.element_layout_switch_small;
                break;

            case 1:
                inflateId = disableFocus ? R.layout.element_layout_switch_large_disable_focus
                        : R.layout.element_layout_switch_large;
                break;

            case 2:
                inflateId = disableFocus ? R.layout.element_layout_switch_disable_focus
                        : R.layout.element_layout_switch;
                break;

            default:
                break;
        }
        // With attachToRoot true, the layout's children are added directly under this view and
        // this view is returned, so the lookups below search those children.
        View view = LayoutInflater.from(context).inflate(inflateId, this, true);
        needGlowAnim = a.getBoolean(R.styleable.TCLListSwitch_ElementTCLBreathingLight, false);
        int iconSize = a.getDimensionPixelOffset(R.styleable.TCLListSwitch_ElementSwitchIconSize, -1);
        int iconMargin = a.getDimensionPixelOffset(R.styleable.TCLListSwitch_ElementSwitchIconMargin, -1);
        focusScale = a.getFloat(R.styleable.TCLListSwitch_ElementFocusBiggerFloat, 1.08f);
        needSelfChangeListener = a.getBoolean(R.styleable.TCLListSwitch_ElementSwitchSelfChangeListener, false);
        a.recycle();
        // This assignment compiles only because AllCellsGlowLayout is a RelativeLayout subclass;
        // the switch itself carries the style backgrounds.
        layout = this;
        super.setNeedGlowAnim(needGlowAnim);
        super.setScaleValue(focusScale);
        leftView = view.findViewById(R.id.view_element_switch_left);
        textContent = view.findViewById(R.id.tv_element_switch_text);
        rightView = view.findViewById(R.id.view_element_switch_right);
        // -1 means the attribute was not set, so the layout's own arrow sizes stay.
        if (iconSize != -1) {
            ViewGroup.LayoutParams leftParams = leftView.getLayoutParams();
            leftParams.width = iconSize;
            leftParams.height = iconSize;
            ViewGroup.LayoutParams rightParams = rightView.getLayoutParams();
            rightParams.width = iconSize;
            rightParams.height = iconSize;
        }
        // The casts require the arrows' parent in the inflated layout to be a RelativeLayout,
        // otherwise they throw ClassCastException.
        if (iconMargin != -1) {
            RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) leftView.getLayoutParams();
            leftParams.leftMargin = iconMargin;
            RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) rightView.getLayoutParams();
            rightParams.rightMargin = iconMargin;
        }

        // This is true here because position starts at -1. With the list still empty it only
        // stores 0, so a later setSelectList shows the first entry.
        if (position == -1) {
            selectPosition(0, false);
        }

        if (disableFocus) {
            setDisabledStyle();
        } else {
            setNormalStyle();
        }

        // Captured after the style methods and before any highlight color is applied, so it holds
        // the layout's default text colors.
        normalTextColors = textContent.getTextColors();

    }

    /**
     * Reduces position modulo the list size and shows that entry. The listener fires only when
     * callListener is true, a listener is set and the reduced index differs from the previous one.
     * Example with size 3 and current index 1: requesting 4 gives 1, so there is no callback,
     * while requesting 2 changes the index and calls back. With an empty list the raw value is
     * only stored.
     */
    private void selectPosition(int position, boolean callListener) {

        int size = selectKeyValues == null ? 0 : selectKeyValues.size();
        if (size == 0) {
            this.position = position;
            return;
        }

        int newPos = position % size;
        boolean hasChanged = (newPos != this.position % size) ? true : false;
        this.position = newPos;
        String key = selectKeyValues.get(newPos);
        if (textContent != null) {
            setHeightOrLowLightTextColor(this.position);
            textContent.setText(key);
        }

        if (hasChanged && callListener && changeListener != null) {
            changeListener.onValueChanged(this.position, key);
        }
    }

    /**
     * Highlight is checked first, so it wins if both indices match the position; otherwise
     * lowlight applies, otherwise the default colors. The two special colors are resolved from
     * theme attributes on first use and then cached.
     */
    private void setHeightOrLowLightTextColor(int position) {
        if (highlightIndex < 0 && lowlightIndex < 0) {
            return;
        }

        if (position == highlightIndex) {
            if (highlightTextColor == null) {
                highlightTextColor = DimenUtils.getColorStateList(context,
                        R.attr.element_tcl_switch_height_light_textColor,
                        normalTextColors);
            }
            textContent.setTextColor(highlightTextColor);
            invalidate();
        } else if (position == lowlightIndex) {
            if (lowlightTextColor == null) {
                lowlightTextColor = DimenUtils.getColorStateList(context,
                        R.attr.element_tcl_switch_low_light_textColor,
                        normalTextColors);
            }
            textContent.setTextColor(lowlightTextColor);
            invalidate();
        } else {
            textContent.setTextColor(normalTextColors);

        }
    }

    /**
     * Left/right keys are handled here before super dispatch; only events that handleKeyEvent
     * returns false for go on to super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return handleKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    /**
     * Consumes left/right down and up events so they never reach super.dispatchKeyEvent, while
     * other keys return false. A focus-disabled switch consumes nothing.
     */
    protected boolean handleKeyEvent(KeyEvent event) {
        if (disableFocus) {
            return false;
        }

        // Release dims the arrow back to 0.3 and re-enables an immediate change on the next press.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            int keyCode = event.getKeyCode();
            if (KeyEvent.KEYCODE_DPAD_LEFT == keyCode) {
                leftView.setAlpha(0.3f);
                canChange = true;
                return true;
            } else if (KeyEvent.KEYCODE_DPAD_RIGHT == keyCode) {
                rightView.setAlpha(0.3f);
                canChange = true;
                return true;
            }
        } else {
            // Every non-up action, including repeats, brightens the pressed arrow to 0.9 and tries
            // a move. canChange is cleared after the move, so only the later repeats are throttled
            // or blocked.
            int keyCode = event.getKeyCode();
            if (KeyEvent.KEYCODE_DPAD_LEFT == keyCode) {
                leftView.setAlpha(0.9f);
                moveSelection(false);
                canChange = false;
                return true;
            } else if (KeyEvent.KEYCODE_DPAD_RIGHT == keyCode) {
                moveSelection(true);
                canChange = false;
                rightView.setAlpha(0.9f);
                return true;

            }
        }
        return false;

    }

    /**
     * With an empty list this returns the raw stored value, which may lie outside the range of any
     * list set later.
     */
    public int getCurrentPosition() {
        int size = selectKeyValues == null ? 0 : selectKeyValues.size();
        if (size == 0) {
            return position;
        }
        return position % size;
    }

    public RelativeLayout getLayout() {
        return layout;
    }

    public View getLeftView() {
        return leftView;
    }

    public View getRightView() {
        return rightView;
    }

    public List<String> getSelectKeyValues() {
        return selectKeyValues;
    }

    public TCLTextView getTextContent() {
        return textContent;
    }

    /**
     * In all three style methods the background change is skipped while notSetBackground is set;
     * arrow alpha still changes.
     */
    protected void setDisabledStyle() {
        if (!notSetBackground) {
            layout.setBackgroundResource(R.drawable.element_btn_background_disable);
        }
        leftView.setAlpha(0.12f);
        rightView.setAlpha(0.12f);
    }

    protected void setFocusedStyle() {
        if (!notSetBackground) {
            layout.setBackgroundResource(R.drawable.element_btn_background_normal_focus);
        }
        leftView.setAlpha(0.3f);
        rightView.setAlpha(0.3f);
        // setNormalStyle clears the selected state set here.
        textContent.setSelected(true);
    }

    protected void setNormalStyle() {
        if (!notSetBackground) {
            layout.setBackgroundResource(R.drawable.element_btn_background_normal);
        }
        leftView.setAlpha(0.3f);
        rightView.setAlpha(0.3f);
        textContent.setSelected(false);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        if (gainFocus) {
            setFocusedStyle();
        } else {
            setNormalStyle();
        }
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    /**
     * Notifies the listener only if needSelfChangeListener is true and the index actually changes.
     */
    public void setCurrentPosition(int position) {
        selectPosition(position, needSelfChangeListener);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Re-enabling restores focusability and the style chosen at init.
        if (!enabled) {
            setFocusable(false);
            setDisabledStyle();
        } else {
            setFocusable(true);
            if (disableFocus) {
                setDisabledStyle();
            } else {
                setNormalStyle();
            }
        }
    }

    /**
     * Recolors the current entry immediately.
     */
    public void setHighlightIndex(int index) {
        this.highlightIndex = index;
        setHeightOrLowLightTextColor(position);
    }

    public void setLowlightIndex(int index) {
        this.lowlightIndex = index;
        setHeightOrLowLightTextColor(position);
    }

    public void setNeedChangeSound(boolean needChangeSound) {
        this.needChangeSound = needChangeSound;
    }

    public void setNeedSelfChangeListener(boolean needSelfChangeListener) {
        this.needSelfChangeListener = needSelfChangeListener;
    }

    /**
     * Clears the current background at once, and later style changes skip setting one while the
     * flag is true. Setting it back to false restores nothing until the next style change.
     */
    public void setNotSetBackground(boolean notSetBackground) {
        this.notSetBackground = notSetBackground;
        if (notSetBackground && layout != null) {
            layout.setBackgroundDrawable(null);
        }
    }

    public void setOnChangeValueListener(OnChangeValueListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Stores the given list reference as is. If the list is non-empty, the entry at the current
     * position modulo its size is shown; the listener is not called.
     */
    public void setSelectList(List<String> selectKeyValues) {
        this.selectKeyValues = selectKeyValues;

        if (textContent != null) {
            int size = selectKeyValues == null ? 0 : selectKeyValues.size();
            if (size == 0) {
                return;
            }

            textContent.setText(this.selectKeyValues.get(position % size));
            setHeightOrLowLightTextColor(position);
        }
    }

    /**
     * With false, a held direction key changes the value once per press.
     */
    public void setSupportLongClick(boolean supportLongClick) {
        this.supportLongClick = supportLongClick;
    }

    /**
     * Receives the new index and its string after key moves, and after setCurrentPosition when
     * self notification is on.
     */
    public interface OnChangeValueListener {
        void onValueChanged(int position, String key);
    }
}
