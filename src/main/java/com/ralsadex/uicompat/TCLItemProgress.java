/*
 * A list row with an optional left icon, a title, right-side text and a progress bar, built from
 * XML attributes in the same order as the large item: attribute reading and view lookup, then
 * content, then the enabled or disabled look. Backgrounds come from TCLItemLarge's static
 * selectors, chosen by list position and by whether focus is disabled, so both row types share one
 * set of drawables. Focus changes set the left icon's alpha and the background, and only
 * setFocusState also drives the parent layout's glow update.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralsadex.ff.component.animer.glow.view.AllCellsGlowLayout;

public class TCLItemProgress extends AllCellsGlowLayout {
    private RelativeLayout rootLayout;
    private ImageView leftIcon;
    private TextView title;
    private TextView rightText;
    private ProgressBar progressBar;
    private boolean elementEnabled; // enable element item
    private Drawable leftIconDrawable;
    private String titleText;
    private String rightInfoText;
    /**
     * Passed to ProgressBar.setProgress, which clamps values outside the bar's range.
     */
    private int progressValue = 0;
    private int itemPosition = 0; // 控件所在位置，0：不在列表内，1：列表第一个，2：列表中间，3：列表最后一个
    private boolean disableFocus; // 控件是否可获得焦点

    public TCLItemProgress(Context context) {
        this(context, null);
    }

    public TCLItemProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCLItemProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        loadAttributes(context, attrs);
        updateViews();
        updateEnabledState(elementEnabled);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TCLItemProgress);

        leftIconDrawable = ta.getDrawable(R.styleable.TCLItemProgress_ElementLeftIcon);
        titleText = ta.getString(R.styleable.TCLItemProgress_ElementTitle);
        rightInfoText = ta.getString(R.styleable.TCLItemProgress_ElementRightInfo);
        progressValue = ta.getInt(R.styleable.TCLItemProgress_ElementProgressValue, 0);
        elementEnabled = ta.getBoolean(R.styleable.TCLItemProgress_ElementEnabled, true);
        disableFocus = ta.getBoolean(R.styleable.TCLItemProgress_ElementDisableFocus, false); // 是否支持获得焦点，默认支持
        // The parent's setEnabled is called directly because this class's override would reach
        // leftIcon before it has been looked up.
        super.setEnabled(elementEnabled);

        itemPosition = ta.getInt(R.styleable.TCLItemProgress_ElementPosition, 0);
        ta.recycle();

        View rootView;
        // With attachToRoot true the inflater returns this view, so the lookups below use the same
        // ids for either layout.
        if (disableFocus) {
            rootView = LayoutInflater.from(context).inflate(R.layout.element_layout_item_progress_disable_focus, this, true);
        } else {
            rootView = LayoutInflater.from(context).inflate(R.layout.element_layout_item_progress, this, true);
        }
        leftIcon = (ImageView) rootView.findViewById(R.id.view_element_item_progress_left_icon);
        rootLayout = this;
        title = (TextView) rootView.findViewById(R.id.tv_element_item_progress_left_text);
        rightText = (TextView) rootView.findViewById(R.id.tv_element_item_progress_right_text);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar_element_item_progress);
    }

    private void updateEnabledState(boolean enabled) {
        if (enabled) {
            applyEnabledState();
        } else {
            applyDisabledState();
        }
    }
    /**
     * Unlike the large row there is no button to yield focus to, so an enabled row always becomes
     * focusable again.
     */
    private void applyEnabledState() {
        setFocusable(true);
        if (disableFocus) {
            TCLItemLarge.selectFocusBackground(rootLayout, false, itemPosition);
        } else {
            TCLItemLarge.selectBackground(rootLayout, false, true, itemPosition);
        }
    }

    /**
     * Only the left icon is dimmed, and only when visible; the title, right text and progress bar
     * are left as they are.
     */
    private void applyDisabledState() {
        setFocusable(false);
        TCLItemLarge.selectBackground(rootLayout, false, false, itemPosition);
        if (leftIcon.getVisibility() == View.VISIBLE) {
            leftIcon.setAlpha(0.12F);
        }
    }

    /**
     * Unlike the large row, the left icon is hidden when no drawable is given. Title and right
     * text keep the layout's visibility and receive text only when it is non-empty. The progress
     * value is always applied, and is 0 when the attribute is absent.
     */
    private void updateViews() {
        if (leftIconDrawable != null) {
            leftIcon.setImageDrawable(leftIconDrawable);
        } else {
            leftIcon.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(titleText)) {
            title.setText(titleText);
        }
        if (!TextUtils.isEmpty(rightInfoText)) {
            rightText.setText(rightInfoText);
        }
        progressBar.setProgress(progressValue);
    }


    /**
     * Focus sets a visible left icon to 0.9 alpha and loss of focus sets it to 0.6. When called
     * from setEnabled this also replaces the 0.12 disabled dimming.
     */
    private void applyFocusState(boolean isFocused, boolean isGlow) {
        setSelected(isFocused);
        if (leftIcon.getVisibility() == View.VISIBLE) {
            leftIcon.setAlpha(isFocused ? 0.9F : 0.6F);
        }
        if (disableFocus) {
            TCLItemLarge.selectFocusBackground(rootLayout, isFocused, itemPosition);
        } else {
            TCLItemLarge.selectBackground(rootLayout, isFocused, true, itemPosition);
        }
        if (isGlow) {
            super.updateFocusState(isFocused);
        }
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public ImageView getLeftIcon() {
        return leftIcon;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public TextView getRightText() {
        return rightText;
    }

    public TextView getTitle() {
        return title;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        applyFocusState(gainFocus, false);
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Sampled before the parent's flag changes, so the restore below runs only on a
        // disabled-to-enabled change.
        boolean wasEnabled = isEnabled();
        elementEnabled = enabled;
        super.setEnabled(enabled);
        updateEnabledState(enabled);
        // Re-enabling undoes the disabled dimming through the focus path.
        if (enabled && !wasEnabled) {
            applyFocusState(isFocused(), false);
        }
    }

    public void setFocusState(boolean isFocused) {
        applyFocusState(isFocused, true);
    }

    public void setItemPosition(int pos) {
        this.itemPosition = pos;
        // Example: setItemPosition(2) on a disabled row selects
        // element_btn_background_disable_no_corner, even in disableFocus mode.
        TCLItemLarge.selectBackground(rootLayout, isFocused(), elementEnabled, itemPosition);
    }

    public void setLeftIconDrawable(Drawable drawable) {
        this.leftIconDrawable = drawable;
        if (leftIcon != null) {
            leftIcon.setImageDrawable(leftIconDrawable);
            leftIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stored and applied at once; out-of-range values are clamped by the progress bar.
     */
    public void setProgressBarValue(int progress) {
        progressValue = progress;
        if (progressBar != null) {
            progressBar.setProgress(progressValue);
        }
    }

    /**
     * Null is ignored; unlike setTitleText this does not change the view's visibility.
     */
    public void setRightText(CharSequence text) {
        if (text == null) {
            return;
        }
        rightInfoText = text.toString();
        if (rightText != null) {
            rightText.setText(text);
        }
    }

    /**
     * Null is ignored; non-null text, even zero-length, makes the title visible.
     */
    public void setTitleText(CharSequence text) {
        if (text == null) {
            return;
        }
        titleText = text.toString();
        if (title != null) {
            title.setText(text);
            title.setVisibility(View.VISIBLE);
        }
    }


}
