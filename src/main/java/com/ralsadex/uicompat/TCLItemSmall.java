/*
 * Builds a list row from styled XML attributes: it reads the attributes, inflates one of two row
 * layouts into itself, shows only the parts whose attributes are set, then paints the enabled or
 * disabled background and icon dimming. Focus changes from the view system or from setFocusState
 * both go through applyFocusState. That method swaps icon alphas and the switch style, and
 * TCLItemLarge picks the row background for the current itemPosition. The row height follows
 * whether description text is shown, unless a positive height was given through setLayoutParams.
 * Key events go first to the switch when it is visible.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.ralsadex.ff.component.animer.glow.view.AllCellsGlowLayout;

public class TCLItemSmall extends AllCellsGlowLayout {
    /**
     * Row whose background and layout params get updated; it is this view after inflation unless
     * setLayout replaces it.
     */
    private RelativeLayout layout;
    private AppCompatImageView leftIcon;
    private View rightIcon;
    private TCLTextView title;
    private TCLTextView descInfo;
    private TCLTextView rightInfo;
    private TCLTextView tag;
    private ProgressBar progressBar;
    /**
     * Passed to TCLItemLarge to choose the row background; 0 when the attribute is absent.
     */
    private int itemPosition = 0;
    private TCLListSwitch switchView;

    /**
     * Set on the title as its left compound drawable; its alpha is changed directly on focus and
     * enabled changes.
     */
    private Drawable titleLeftIcon;
    private Drawable leftIconDrawable;
    private Drawable rightIconDrawable;
    private String titleText;
    private String descInfoText;
    /**
     * 0 means no maximum width is applied to the title.
     */
    private float titleMaxWidth;
    private String rightInfoText;

    private boolean enabled;
    /**
     * Picks the alternate row layout and selectFocusBackground instead of selectBackground.
     */
    private boolean disableFocus;
    private boolean showProgress;
    private int progressMax;
    private int progressValue;

    private ImageView redDot;
    private String tagText;
    private boolean showRedDot;
    private boolean isSwitch;
    private boolean hasFixedHeight;
    /**
     * Cached pixel heights loaded on first use; 0 means not loaded yet.
     */
    private int minHeight;
    private int minHeightWithDesc;

    public TCLItemSmall(Context context) {
        this(context, null);
    }

    public TCLItemSmall(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCLItemSmall(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // When the switch is visible it gets the key first; normal dispatch runs only if
        // handleKeyEvent returns false.
        if (switchView != null && switchView.getVisibility() == View.VISIBLE) {
            return switchView.handleKeyEvent(event) || super.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    public ImageView getLeftIcon() {
        return leftIcon;
    }

    public TCLTextView getTitle() {
        return title;
    }

    public TCLTextView getDescInfo() {
        return descInfo;
    }

    public View getRightIcon() {
        return rightIcon;
    }

    public TCLTextView getRightInfo() {
        return rightInfo;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public TCLListSwitch getSwitch() {
        return switchView;
    }

    public RelativeLayout getLayout() {
        return layout;
    }

    public TCLTextView getTagView() {
        return tag;
    }

    /**
     * 根据描述信息是否显示来设置高度（未设置固定高度时）
     */
    void updateItemHeight() {
        // Does nothing when a positive height came through setLayoutParams, or while the row has
        // no layout params yet.
        if (hasFixedHeight) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        if (layoutParams == null) {
            return;
        }

        // Example: with description text visible the height becomes
        // element_item_small_min_height_include_desc_info, otherwise
        // element_item_small_min_height; the existing params object is changed in place.
        boolean isShowDesc = descInfo.getVisibility() == View.VISIBLE;
        if (isShowDesc) {
            if (minHeightWithDesc == 0) {
                minHeightWithDesc = (int) getResources()
                    .getDimension(R.dimen.element_item_small_min_height_include_desc_info);
            }
            layoutParams.height = minHeightWithDesc;
        } else {
            if (minHeight == 0) {
                minHeight = (int) getResources().getDimension(R.dimen.element_item_small_min_height);
            }
            layoutParams.height = minHeight;
        }
    }

    private void initView(Context context, AttributeSet attrs) {
        // Order matters: child views must be looked up before applyAttributeViews shows them, and
        // the disabled dimming in applyState only touches icons already made visible.
        readStyledAttributes(context, attrs);
        applyAttributeViews();
        applyState(enabled);
    }

    private void readStyledAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TCLItemSmall);
        enabled = a.getBoolean(R.styleable.TCLItemSmall_ElementEnabled, true);
        // Calls the parent's setEnabled, not this class's override, which would run applyState
        // before leftIcon and the other child views are assigned.
        super.setEnabled(enabled);
        leftIconDrawable = a.getDrawable(R.styleable.TCLItemSmall_ElementLeftIcon);
        titleText = a.getString(R.styleable.TCLItemSmall_ElementTitle);
        titleLeftIcon = a.getDrawable(R.styleable.TCLItemSmall_ElementTitleLeftIcon);
        descInfoText = a.getString(R.styleable.TCLItemSmall_ElementDescInfo);
        rightIconDrawable = a.getDrawable(R.styleable.TCLItemSmall_ElementRightIcon);
        rightInfoText = a.getString(R.styleable.TCLItemSmall_ElementRightInfo);
        itemPosition = a.getInt(R.styleable.TCLItemSmall_ElementPosition, 0);
        isSwitch = a.getBoolean(R.styleable.TCLItemSmall_ElementIsSwitch, false);
        showProgress = a.getBoolean(R.styleable.TCLItemSmall_ElementProgressBar, false);
        titleMaxWidth = a.getDimension(R.styleable.TCLItemSmall_ElementTitleMaxWidth, 0);
        progressMax = a.getInteger(R.styleable.TCLItemSmall_ElementProgressBarMax, 0);
        progressValue = a.getInteger(R.styleable.TCLItemSmall_ElementProgressBarProgress, 0);
        disableFocus = a.getBoolean(R.styleable.TCLItemSmall_ElementDisableFocus, false);
        tagText = a.getString(R.styleable.TCLItemSmall_ElementTagText);
        showRedDot = a.getBoolean(R.styleable.TCLItemSmall_ElementRedDot, false);
        a.recycle();

        // 加载不同的xml
        View view;
        // Inflating with attachToRoot true returns the root, so view is this row and the lookups
        // below search its children.
        if (disableFocus) {
            view = LayoutInflater.from(context).inflate(R.layout.element_layout_item_small_disable_focus, this, true);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.element_layout_item_small, this, true);
        }

        layout = this;
        leftIcon = view.findViewById(R.id.view_element_item_small_left_icon);
        title = view.findViewById(R.id.tv_element_item_small_title);
        descInfo = view.findViewById(R.id.tv_element_item_small_desc_info);
        rightIcon = view.findViewById(R.id.view_element_item_small_right_icon);
        rightInfo = view.findViewById(R.id.tv_element_item_small_right_info);
        switchView = view.findViewById(R.id.element_item_small_switch);
        progressBar = view.findViewById(R.id.progress_bar_element_item_progress);
        redDot = view.findViewById(R.id.tv_element_item_small_red_dot);
        tag = view.findViewById(R.id.tv_element_item_samll_tag);

        // mutate gives this drawable its own state, so the alpha changes below do not reach other
        // drawables loaded from the same resource.
        if (titleLeftIcon != null)
            titleLeftIcon = titleLeftIcon.mutate();

        // Also runs updateItemHeight; a missing or empty description hides the view.
        setDescInfoText(descInfoText);
    }

    private void applyState(boolean isEnabled) {
        if (isEnabled) {
            applyEnabledState();
        } else {
            applyDisabledState();
        }
    }

    private void applyEnabledState() {
        setFocusable(true);
        if (disableFocus) {
            TCLItemLarge.selectFocusBackground(layout, false, itemPosition);
        } else {
            TCLItemLarge.selectBackground(layout, false, true, itemPosition);
        }
    }

    private void applyDisabledState() {
        // View alpha 0.12 here, and 30 out of 255 (about 0.12) for the title icon, which uses
        // Drawable's 0 to 255 scale.
        setFocusable(false);
        TCLItemLarge.selectBackground(layout, false, false, itemPosition);
        if (leftIcon.getVisibility() == View.VISIBLE) {
            leftIcon.setAlpha(0.12f);
        }
        if (rightIcon.getVisibility() == View.VISIBLE) {
            rightIcon.setAlpha(0.12f);
        }
        if (titleLeftIcon != null) {
            titleLeftIcon.setAlpha(30);
        }
        if (switchView != null && switchView.getVisibility() == View.VISIBLE) {
            switchView.setEnabled(false);
        }
    }

    private void applyAttributeViews() {
        // Views are only shown here, never hidden, except the red dot, which is set either way.
        if (leftIconDrawable != null) {
            leftIcon.setVisibility(View.VISIBLE);
            leftIcon.setImageDrawable(leftIconDrawable);
        }

        if (!TextUtils.isEmpty(titleText)) {
            title.setVisibility(View.VISIBLE);
            title.setText(titleText);
        }

        if (!TextUtils.isEmpty(tagText)) {
            tag.setVisibility(VISIBLE);
            tag.setText(tagText);
        }

        if (showRedDot) {
            redDot.setVisibility(VISIBLE);
        } else {
            redDot.setVisibility(GONE);
        }

        if (titleLeftIcon != null) {
            int defaultTitleIconWidth = (int) getResources().getDimension(R.dimen.element_item_large_left_title_icon_width);
            int defaultTitleIconHeight = (int) getResources().getDimension(R.dimen.element_item_large_left_title_icon_height);
            int defaultTitleIconPadding = (int) getResources().getDimension(R.dimen.element_item_large_left_title_padding);
            titleLeftIcon.setBounds(0, 0, defaultTitleIconWidth, defaultTitleIconHeight);
            title.setCompoundDrawables(titleLeftIcon, null, null, null);
            title.setCompoundDrawablePadding(defaultTitleIconPadding);
        }

        if (titleMaxWidth != 0) {
            title.setMaxWidth((int) titleMaxWidth);
        }

        if (rightIconDrawable != null) {
            rightIcon.setVisibility(View.VISIBLE);
            rightIcon.setBackgroundDrawable(rightIconDrawable);
        }

        if (!TextUtils.isEmpty(rightInfoText)) {
            rightInfo.setVisibility(View.VISIBLE);
            rightInfo.setText(rightInfoText);
        }

        if (showProgress) {
            // The progress value replaces any ElementRightInfo text; for example right info "Off"
            // with progress 40 shows "40".
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setMax(progressMax);
            progressBar.setProgress(progressValue);
            rightInfo.setVisibility(View.VISIBLE);
            rightInfo.setText(String.valueOf(progressValue));
        }

        if (isSwitch) {
            // The switch takes its drawable state from the row and is not focusable, so focus
            // stays on the row and keys reach it through dispatchKeyEvent.
            switchView.setDuplicateParentStateEnabled(true);
            switchView.getTextContent().setIncludeFontPadding(true);
            switchView.setVisibility(View.VISIBLE);
            switchView.setFocusable(false);
            switchView.setNotSetBackground(true);
        }
    }

    private void applyFocusState(boolean hasFocus, boolean isExecutor) {
        // isExecutor is true only from setFocusState, which also forwards the state to the
        // parent's updateFocusState; the onFocusChanged path passes false.
        setSelected(hasFocus);

        if (hasFocus) {
            if (leftIcon.getVisibility() == View.VISIBLE) {
                leftIcon.setAlpha(0.90f);
            }

            if (rightIcon.getVisibility() == View.VISIBLE) {
                rightIcon.setAlpha(0.90f);
            }

            // 229 and 76 out of 255 match the 0.90 and 0.30 view alphas used for the icons.
            if (titleLeftIcon != null) {
                titleLeftIcon.setAlpha(229);
            }

            if (switchView != null && switchView.getVisibility() == View.VISIBLE) {
                switchView.setFocusedStyle();
            }
        } else {
            // Unfocused, the left icon stays brighter (0.60) than the right icon (0.30).
            if (leftIcon.getVisibility() == View.VISIBLE) {
                leftIcon.setAlpha(0.60f);
            }

            if (rightIcon.getVisibility() == View.VISIBLE) {
                rightIcon.setAlpha(0.30f);
            }

            if (titleLeftIcon != null) {
                titleLeftIcon.setAlpha(76);
            }

            if (switchView != null && switchView.getVisibility() == View.VISIBLE) {
                switchView.setNormalStyle();
            }
        }

        if (disableFocus) {
            TCLItemLarge.selectFocusBackground(layout, hasFocus, itemPosition);
            // Runs after the focused or normal style call above, so in this mode the disabled
            // style is the last one applied to the switch.
            switchView.setDisabledStyle();
        } else {
            TCLItemLarge.selectBackground(layout, hasFocus, true, itemPosition);
        }

        if (isExecutor) {
            super.updateFocusState(hasFocus);
        }
    }

    public void setFocusState(boolean isFocus) {
        applyFocusState(isFocus, true);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        // Icon, switch and background state is applied before the parent handles the focus change.
        applyFocusState(gainFocus, false);
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    public void setLayout(RelativeLayout layout) {
        this.layout = layout;
    }

    public void setLeftIconDrawable(Drawable leftIconDrawable) {
        // Passing null clears the image but still leaves the icon visible; alpha is not adjusted
        // to the current focus or enabled state.
        this.leftIconDrawable = leftIconDrawable;
        if (leftIcon != null) {
            leftIcon.setImageDrawable(leftIconDrawable);
            leftIcon.setVisibility(View.VISIBLE);
        }
    }

    public void setTitleText(CharSequence titleText) {
        // null is ignored and keeps the current title; an empty string is set and still shown,
        // unlike setDescInfoText, which hides on empty.
        if (titleText == null) {
            return;
        }

        this.titleText = titleText.toString();
        if (title != null) {
            title.setText(titleText);
            title.setVisibility(View.VISIBLE);
        }
    }

    public void setDescInfoText(CharSequence descInfoText) {
        if (TextUtils.isEmpty(descInfoText)) {
            descInfo.setVisibility(View.GONE);
        } else {
            descInfo.setText(descInfoText);
            descInfo.setVisibility(View.VISIBLE);
        }
        updateItemHeight();
    }

    public void setRightIconDrawable(Drawable rightIconDrawable) {
        this.rightIconDrawable = rightIconDrawable;
        if (rightIcon != null) {
            rightIcon.setBackgroundDrawable(rightIconDrawable);
            rightIcon.setVisibility(View.VISIBLE);
        }
    }

    public void setRightInfoText(CharSequence rightInfoText) {
        // null is ignored; any other text, empty included, is shown.
        if (rightInfoText == null) {
            return;
        }

        this.rightInfoText = rightInfoText.toString();
        if (rightInfo != null) {
            rightInfo.setText(rightInfoText);
            rightInfo.setVisibility(View.VISIBLE);
        }
    }

    public void setProgress(int progress) {
        // showProgress is set only from the ElementProgressBar attribute. ProgressBar clamps the
        // bar but the text is not clamped: max 100 and progress 150 gives a full bar with "150".
        if (!showProgress) {
            return;
        }
        progressBar.setProgress(progress);
        rightInfo.setText(String.valueOf(progress));
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
        // This uses the current enabled state, so a row disabled later keeps its disabled
        // background here.
        TCLItemLarge.selectBackground(layout, isFocused(), isEnabled(), this.itemPosition);
    }

    public void setIsRedDot(boolean isRedDot) {
        if (isRedDot) {
            redDot.setVisibility(VISIBLE);
        } else {
            redDot.setVisibility(GONE);
        }
    }

    public void setTagText(CharSequence charSequence) {
        // null is ignored, but an empty string still shows the tag, unlike applyAttributeViews,
        // which skips empty tag text.
        if (charSequence != null && tag != null) {
            tagText = charSequence.toString();
            tag.setVisibility(VISIBLE);
            tag.setText(tagText);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Read before the parent changes it, so a disabled-to-enabled switch can be detected
        // below.
        boolean wasEnabled = isEnabled();
        super.setEnabled(enabled);
        applyState(enabled);
        // Re-enabling undoes applyDisabledState: the focus path restores the icon alphas.
        if (enabled && !wasEnabled) {
            applyFocusState(isFocused(), false);
            if (switchView != null && switchView.getVisibility() == View.VISIBLE) {
                switchView.setEnabled(true);
            }
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Params are stored first so updateItemHeight, through layout (this by default), sees
        // them. MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 are not fixed, so the height then
        // follows the description; a height of 120 stays 120.
        super.setLayoutParams(params);

        // 判断是否设置固定的高度
        hasFixedHeight = params.height > 0;
        updateItemHeight();
    }
}
