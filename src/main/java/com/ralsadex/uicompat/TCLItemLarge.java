/*
 * A list-row widget that reads its content from XML attributes and inflates one of two layouts,
 * depending on whether the row should take focus. It then shows only the child views that were
 * given content. Construction runs in a fixed order: attribute reading and view lookup, then
 * content and visibility, then the enabled or disabled look. Focus changes, setEnabled and
 * setItemPosition repaint the row through the static selectBackground or selectFocusBackground,
 * which pick a drawable from the row's position in a list. When a visible switch is present, key
 * events go to the switch first, and icon alphas follow the focus and enabled state.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralsadex.ff.component.animer.glow.view.AllCellsGlowLayout;

/**
 * Child views keep whatever visibility the inflated layout gives them until an attribute or setter
 * makes them visible. The red dot is the only part this class hides again.
 */
public class TCLItemLarge extends AllCellsGlowLayout {
    private RelativeLayout rootLayout;
    private RelativeLayout leftTextLayout;
    private RelativeLayout switchLayout;

    private TextView tagView;

    private ImageView leftIcon;
    private TextView title;
    private TextView descInfo;
    private View rightIcon;
    private View rightSecondIcon;
    private TextView rightInfo;
    private TextView buttonRightInfo;
    private Button buttonRightBtn;

    private TCLListSwitch switchView;

    /**
     * Kept alongside the view's own enabled flag; setItemPosition reads this field to choose
     * between enabled and disabled backgrounds.
     */
    private boolean elementEnabled; // enable element item
    private Drawable leftIconDrawable;
    private String titleText;
    private String descInfoText;
    private Drawable rightIconDrawable;
    private Drawable rightSecondIconDrawable;
    private String rightInfoText;
    private boolean rightInfoSingleLine; // 右侧文本信息单/多行显示
    private String buttonRightBtnText;
    private String buttonRightInfoText;
    private boolean isLargeSize; // 布局整体是否是标准大小, 适用于带二级文本的布局
    private boolean isLargeLeftIcon; // 左侧图标是否是标准大小, 适用于带二级文本的布局
    private boolean isSwitch;
    private int itemPosition = 0; // 控件所在位置，0：不在列表内，1：列表第一个，2：列表中间，3：列表最后一个
    private boolean disableFocus; // 控件是否可获得焦点
    private String tagText;
    private boolean hasRedDot;
    private ImageView redDot;

    public TCLItemLarge(Context context) {
        this(context, null);
    }

    public TCLItemLarge(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCLItemLarge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every child view is looked up inside initialize, so all getters and setters depend on
        // this call having finished.
        initialize(context, attrs);
    }

    /**
     * Order matters: updateViews needs the views found by loadAttributes. The enabled state comes
     * last so that the disabled dimming reaches the icons updateViews has just made visible.
     */
    private void initialize(Context context, AttributeSet attrs) {
        loadAttributes(context, attrs);
        updateViews();
        updateEnabledState(elementEnabled);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TCLItemLarge);

        elementEnabled = ta.getBoolean(R.styleable.TCLItemLarge_ElementEnabled, true);
        // The parent's setEnabled is called directly because this class's override would run
        // updateEnabledState, which touches child views that are not looked up yet.
        super.setEnabled(elementEnabled);

        leftIconDrawable = ta.getDrawable(R.styleable.TCLItemLarge_ElementLeftIcon);
        titleText = ta.getString(R.styleable.TCLItemLarge_ElementTitle);
        descInfoText = ta.getString(R.styleable.TCLItemLarge_ElementDescInfo);
        rightIconDrawable = ta.getDrawable(R.styleable.TCLItemLarge_ElementRightIcon);
        rightSecondIconDrawable = ta.getDrawable(R.styleable.TCLItemLarge_ElementRightSecondIcon);
        rightInfoText = ta.getString(R.styleable.TCLItemLarge_ElementRightInfo);
        rightInfoSingleLine = ta.getBoolean(R.styleable.TCLItemLarge_ElementRightInfoSingleLine, true);
        buttonRightBtnText = ta.getString(R.styleable.TCLItemLarge_ElementButtonRightBtn);
        buttonRightInfoText = ta.getString(R.styleable.TCLItemLarge_ElementButtonRightInfo);
        isLargeSize = ta.getBoolean(R.styleable.TCLItemLarge_ElementIsLargeSize, false);
        isLargeLeftIcon = ta.getBoolean(R.styleable.TCLItemLarge_ElementIsLargeLeftIcon, false);
        isSwitch = ta.getBoolean(R.styleable.TCLItemLarge_ElementIsSwitch, false);
        itemPosition = ta.getInt(R.styleable.TCLItemLarge_ElementPosition, 0);
        disableFocus = ta.getBoolean(R.styleable.TCLItemLarge_ElementDisableFocus, false); // 是否支持获得焦点，默认支持
        tagText = ta.getString(R.styleable.TCLItemLarge_ElementTagText);
        hasRedDot = ta.getBoolean(R.styleable.TCLItemLarge_ElementRedDot, false);
        ta.recycle();

        View rootView;
        // With attachToRoot true the inflater adds the children directly under this view and
        // returns this view, so the lookups below use the same ids whichever layout was chosen.
        if (disableFocus) {
            rootView = LayoutInflater.from(context).inflate(R.layout.element_layout_item_large_disable_focus, this, true);
        } else {
            rootView = LayoutInflater.from(context).inflate(R.layout.element_layout_item_large, this, true);
        }
        // The row itself is the background target, so background changes cover the whole row.
        rootLayout = this;

        leftTextLayout = (RelativeLayout) rootView.findViewById(R.id.ll_element_item_large_left_text);
        leftIcon = (ImageView) rootView.findViewById(R.id.view_element_item_large_left_icon);
        title = (TextView) rootView.findViewById(R.id.tv_element_item_large_title);
        descInfo = (TextView) rootView.findViewById(R.id.tv_element_item_large_desc_info);
        rightIcon = rootView.findViewById(R.id.view_element_item_large_right_icon);
        rightSecondIcon = rootView.findViewById(R.id.view_element_item_large_right_second_icon);
        rightInfo = (TextView) rootView.findViewById(R.id.tv_element_item_large_right_info);
        buttonRightInfo = (TextView) rootView.findViewById(R.id.tv_element_item_large_button_right_info);
        buttonRightBtn = (Button) rootView.findViewById(R.id.btn_element_item_large_button_right_Button);
        redDot = (ImageView) rootView.findViewById(R.id.tv_element_item_large_red_dot);
        tagView = (TextView) rootView.findViewById(R.id.tv_element_item_large_tag);
    }

    /**
     * Only the enabled branch can restore focusability. setEnabled undoes the rest of the disabled
     * look when a disabled row is enabled again.
     */
    private void updateEnabledState(boolean enabled) {
        if (enabled) {
            applyEnabledState();
        } else {
            applyDisabledState();
        }
    }
    /**
     * Restores focusability and the unfocused background; re-enabling the title and switch and
     * restoring icon alphas are left to setEnabled. In disableFocus mode the unfocused background
     * comes from selectFocusBackground, for example element_btn_background_disable_top_corner at
     * position 1.
     */
    private void applyEnabledState() {
        //有右侧按钮时控件本身不获取焦点
        if(!TextUtils.isEmpty(buttonRightBtnText)){
            setFocusable(false);
        } else {
            setFocusable(true);
        }
        if (disableFocus) {
            selectFocusBackground(rootLayout, false, itemPosition);
        } else {
            selectBackground(rootLayout, false, true, itemPosition);
        }
    }

    /**
     * Icons are dimmed to 0.12 alpha only when already visible. The switch is disabled and its
     * inner layout's background is cleared so it does not draw its own.
     */
    private void applyDisabledState() {
        setFocusable(false);
        selectBackground(rootLayout, false, false, itemPosition);
        if (leftIcon.getVisibility() == View.VISIBLE) {
            leftIcon.setAlpha(0.12F);
        }
        title.setEnabled(false);
        if (rightIcon.getVisibility() == View.VISIBLE) {
            rightIcon.setAlpha(0.12F);
        }
        if (rightSecondIcon.getVisibility() == View.VISIBLE) {
            rightSecondIcon.setAlpha(0.12F);
        }
        if (switchView != null && switchView.getVisibility() == View.VISIBLE) {
            switchView.setEnabled(false);
            switchLayout.setBackgroundDrawable(null);
        }
    }

    /**
     * Called from onAttachedToWindow, so the dimension-based minimum height and left-icon size are
     * applied on each attach. They apply only when the matching XML flags were set.
     */
    private void applyLargeSize() {
        if (isLargeSize) {

            setLayoutHeight(getResources().getDimensionPixelOffset(R.dimen.element_item_large_min_height_include_desc_info));
        }
        if (isLargeLeftIcon) {
            setLeftIconSize(getResources().getDimensionPixelOffset(R.dimen.element_item_large_large_left_icon_width), getResources()
                    .getDimensionPixelOffset(R.dimen.element_item_large_large_left_icon_height));
        }
    }

    /**
     * A part becomes visible only when its attribute has content; TextUtils.isEmpty treats both
     * null and zero-length text as absent.
     */
    private void updateViews() {
        if (leftIconDrawable != null) {
            leftIcon.setVisibility(View.VISIBLE);
            leftIcon.setImageDrawable(leftIconDrawable);
        }
        if (!TextUtils.isEmpty(titleText)) {
            title.setVisibility(View.VISIBLE);
            title.setText(titleText);
        }

        if (!TextUtils.isEmpty(tagText)) {
            tagView.setVisibility(VISIBLE);
            tagView.setText(tagText);
        }

        if (hasRedDot) {
            redDot.setVisibility(VISIBLE);
        } else {
            redDot.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(descInfoText)) {
            descInfo.setVisibility(View.VISIBLE);
            descInfo.setText(descInfoText);
        }
        if (rightIconDrawable != null) {
            rightIcon.setVisibility(View.VISIBLE);
            // The right icons are plain Views, so the drawable is set as their background rather
            // than as an image.
            rightIcon.setBackgroundDrawable(rightIconDrawable);
        }
        if (rightSecondIconDrawable != null) {
            rightSecondIcon.setVisibility(View.VISIBLE);
            rightSecondIcon.setBackgroundDrawable(rightSecondIconDrawable);
        }
        if (!TextUtils.isEmpty(rightInfoText)) {
            rightInfo.setVisibility(View.VISIBLE);
            rightInfo.setText(rightInfoText);
            // The single-line setting from XML is applied only when right info text exists; it
            // defaults to true.
            rightInfo.setSingleLine(rightInfoSingleLine);
        }
        if (!TextUtils.isEmpty(buttonRightBtnText)) {
            buttonRightBtn.setVisibility(View.VISIBLE);
            buttonRightBtn.setText(buttonRightBtnText);
        }
        if (!TextUtils.isEmpty(buttonRightInfoText)) {
            buttonRightInfo.setVisibility(View.VISIBLE);
            buttonRightInfo.setText(buttonRightInfoText);
        }

        if (isSwitch) {
            // The switch is looked up only when isSwitch is set. Otherwise switchView stays null,
            // which is why every other use of the switch checks for null first.
            switchView = (TCLListSwitch) findViewById(R.id.element_layout_id_switch);
            // The switch copies the row's drawable state but cannot take focus itself, so focus
            // stays on the row and key presses reach the switch through dispatchKeyEvent.
            switchView.setDuplicateParentStateEnabled(true);
            switchView.setVisibility(View.VISIBLE);
            switchView.setFocusable(false);
            switchLayout = switchView.getLayout();
            if (switchLayout != null) {
                switchLayout.setBackgroundDrawable(null);
            }
            // Constrains the left text block to end before the switch, so long titles do not run
            // underneath it.
            alignLeftTextTo(switchView);
        }
    }

    /**
     * The disabled state wins over focus; a focused row at any position gets the single focus
     * drawable, and an unfocused enabled row gets the corner shape for its position. Example:
     * position 3 enabled and unfocused gives element_btn_background_normal_bottom_corner, while
     * position 3 disabled gives element_btn_background_disable_bottom_corner. Positions outside 0
     * to 3 keep element_btn_background_normal.
     */
    public static void selectBackground(View target, boolean focus, boolean enable, int detailPos) {
        int defaultRes = R.drawable.element_btn_background_normal;
        switch (detailPos) {
            case 0:// 单独一行
                defaultRes = enable ? (focus ? R.drawable.element_btn_background_normal_focus : R.drawable.element_btn_background_normal) : R.drawable.element_btn_background_disable;
                break;
            case 1:// 列表第1行
                defaultRes = enable ? (focus ? R.drawable.element_btn_background_normal_focus : R.drawable.element_btn_background_normal_top_corner) : R.drawable.element_btn_background_disable_top_corner;
                break;
            case 2:// 列表中间行
                defaultRes = enable ? (focus ? R.drawable.element_btn_background_normal_focus : R.drawable.element_btn_background_normal_no_corner) : R.drawable.element_btn_background_disable_no_corner;
                break;
            case 3:// 列表最后1行
                defaultRes = enable ? (focus ? R.drawable.element_btn_background_normal_focus : R.drawable.element_btn_background_normal_bottom_corner) : R.drawable.element_btn_background_disable_bottom_corner;
                break;
            default:
                break;
        }
        target.setBackgroundResource(defaultRes);
    }

    // 适配disablefocus背景
    public static void selectFocusBackground(View target, boolean focus, int detailPos) {
        // Takes no enabled flag: a focused row gets the focus drawable and an unfocused row always
        // gets the disable-styled shape for its position. For example, position 2 unfocused gives
        // element_btn_background_disable_no_corner. Positions outside 0 to 3 keep the focus
        // drawable even when unfocused.
        int defaultRes = R.drawable.element_btn_background_normal_focus;
        switch (detailPos) {
            case 0:// 单独一行
                defaultRes = focus ? R.drawable.element_btn_background_normal_focus : R.drawable.element_btn_background_disable;
                break;
            case 1:// 列表第1行
                defaultRes = focus ? R.drawable.element_btn_background_normal_focus : R.drawable.element_btn_background_disable_top_corner;
                break;
            case 2:// 列表中间行
                defaultRes = focus ? R.drawable.element_btn_background_normal_focus : R.drawable.element_btn_background_disable_no_corner;
                break;
            case 3:// 列表最后1行
                defaultRes = focus ? R.drawable.element_btn_background_normal_focus : R.drawable.element_btn_background_disable_bottom_corner;
                break;
            default:
                break;
        }
        target.setBackgroundResource(defaultRes);
    }

    /**
     * Shared by onFocusChanged (isGlow false) and setFocusState (isGlow true); only the latter
     * forwards to the parent layout's updateFocusState. setSelected mirrors focus so that children
     * using selected-state resources follow the row.
     */
    private void applyFocusState(boolean isFocused, boolean isGlow) {
        setSelected(isFocused);
        if (isFocused) {
            if (leftIcon.getVisibility() == View.VISIBLE) {
                leftIcon.setAlpha(0.9F);
            }
            if (rightIcon.getVisibility() == View.VISIBLE) {
                rightIcon.setAlpha(0.9F);
            }
            if (rightSecondIcon.getVisibility() == View.VISIBLE) {
                rightSecondIcon.setAlpha(0.9F);
            }
            if (switchView != null && switchView.getVisibility() == View.VISIBLE) {
                switchView.setFocusedStyle();
                switchLayout.setBackgroundDrawable(null);
            }
        } else {
            if (leftIcon.getVisibility() == View.VISIBLE) {
                leftIcon.setAlpha(0.6F);
            }
            if (rightIcon.getVisibility() == View.VISIBLE) {
                rightIcon.setAlpha(0.3F);
            }
            if (rightSecondIcon.getVisibility() == View.VISIBLE) {
                rightSecondIcon.setAlpha(0.3F);
            }
            if (switchView != null && switchView.getVisibility() == View.VISIBLE) {
                switchView.setNormalStyle();
                switchLayout.setBackgroundDrawable(null);
            }
        }

        // In disableFocus mode the disabled switch style is applied after the focused or normal
        // style above. The switch therefore ends up disabled-styled whether or not the row is
        // focused.
        if (disableFocus) {
            selectFocusBackground(rootLayout, isFocused, itemPosition);
            if (switchView != null && switchView.getVisibility() == View.VISIBLE) {
                switchView.setDisabledStyle();
                switchLayout.setBackgroundDrawable(null);
            }
        } else {
            selectBackground(rootLayout, isFocused, true, itemPosition);
        }

        if (isGlow) {
            super.updateFocusState(isFocused);
        }
    }

    /**
     * LEFT_OF, plus START_OF from API 17, keep the text before the given view in either layout
     * direction. The existing params object is changed in place.
     */
    private void alignLeftTextTo(View view) {
        if (leftTextLayout == null) {
            return;
        }
        RelativeLayout.LayoutParams leftTextParams = (RelativeLayout.LayoutParams) leftTextLayout.getLayoutParams();
        leftTextParams.addRule(RelativeLayout.LEFT_OF, view.getId());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            leftTextParams.addRule(RelativeLayout.START_OF, view.getId());
        }
    }

    private void setVisible(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            v.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A visible switch sees every key event first. Normal dispatch runs only when its
     * handleKeyEvent returns false, so keys the switch consumes never reach the row's listeners or
     * other children.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (switchView == null || switchView.getVisibility() != View.VISIBLE) {
            return super.dispatchKeyEvent(event);
        }
        return switchView.handleKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    public Button getButtonRightBtn() {
        return buttonRightBtn;
    }

    public TextView getButtonRightInfo() {
        return buttonRightInfo;
    }

    public TextView getDescInfo() {
        return descInfo;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public ImageView getLeftIcon() {
        return leftIcon;
    }

    public ImageView getRedDot() {
        return redDot;
    }

    public View getRightIcon() {
        return rightIcon;
    }

    public TextView getRightInfo() {
        return rightInfo;
    }

    public View getRightSecondIcon() {
        return rightSecondIcon;
    }

    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Null unless the row was built with the switch attribute set.
     */
    public TCLListSwitch getSwitch() {
        return switchView;
    }

    public TextView getTagView() {
        return tagView;
    }

    public TextView getTitle() {
        return title;
    }

    /**
     * Writes the new size into the icon's existing layout params and sets the stored drawable
     * again; applyLargeSize calls it with the large-icon dimensions.
     */
    public void setLeftIconSize(int width, int height) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) leftIcon.getLayoutParams();
        params.width = width;
        params.height = height;
        leftIcon.setImageDrawable(leftIconDrawable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        applyLargeSize();
    }

    /**
     * The focus look is applied before the event is passed on, without the glow update; only
     * setFocusState drives the glow.
     */
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        applyFocusState(gainFocus, false);
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    /**
     * Null leaves the button as it was. Otherwise the row stops taking focus so focus can land on
     * the button, and because the text is stored, later calls to applyEnabledState keep the row
     * unfocusable.
     */
    public void setButtonRightBtnText(CharSequence text) {
        if (text == null) {
            return;
        }
        buttonRightBtnText = text.toString();
        setFocusable(false);
        if (buttonRightBtn != null) {
            buttonRightBtn.setText(text);
            buttonRightBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Null is ignored; any non-null text, even zero-length, shows the view.
     */
    public void setButtonRightInfoText(CharSequence text) {
        if (text == null) {
            return;
        }
        buttonRightInfoText = text.toString();
        if (buttonRightInfo != null) {
            buttonRightInfo.setText(text);
            buttonRightInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Null is ignored rather than clearing the text; any non-null text, even zero-length, makes
     * the description visible.
     */
    public void setDescInfoText(CharSequence text) {
        if (text == null) {
            return;
        }
        descInfoText = text.toString();
        if (descInfo != null) {
            descInfo.setText(text);
            descInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * wasEnabled is read before the parent's enabled flag changes, so the restore block below runs
     * only on a real disabled-to-enabled transition. Calling setEnabled(true) twice in a row runs
     * it once.
     */
    @Override
    public void setEnabled(boolean enabled) {
        boolean wasEnabled = isEnabled();
        elementEnabled = enabled;
        super.setEnabled(enabled);
        updateEnabledState(enabled);
        if (enabled && !wasEnabled) {
            // Undo the disabled look: the focus path restores the icon alphas.
            applyFocusState(isFocused(), false);
            // applyDisabledState disabled the title and switch, and nothing in the enabled path
            // turns them back on, so it is done here.
            title.setEnabled(true);
            if (switchView != null && switchView.getVisibility() == View.VISIBLE) switchView.setEnabled(true);
        }
    }

    public void setFocusState(boolean isFocused) {
        applyFocusState(isFocused, true);
    }

    /**
     * The parameter shadows the field of the same name, so only the red dot view changes.
     */
    public void setIsRedDot(boolean hasRedDot) {
        if (hasRedDot) {
            redDot.setVisibility(VISIBLE);
        } else {
            redDot.setVisibility(GONE);
        }
    }

    /**
     * Always uses selectBackground, even in disableFocus mode, with the enabled state that XML or
     * a later setEnabled gave.
     */
    public void setItemPosition(int pos) {
        this.itemPosition = pos;
        // Example: setItemPosition(1) on an enabled, unfocused row selects
        // element_btn_background_normal_top_corner.
        selectBackground(rootLayout, isFocused(), elementEnabled, itemPosition);
    }

    /**
     * Only a minimum is set, so content taller than this still makes the row grow.
     */
    public void setLayoutHeight(int dimensionPixelOffset) {
        setMinimumHeight(dimensionPixelOffset);
    }

    /**
     * A positive fixed height becomes a minimum height and the params are switched to
     * WRAP_CONTENT. A height of 120 px therefore lets the row grow past 120 px when its content
     * needs it. MATCH_PARENT and WRAP_CONTENT are negative constants and pass through unchanged.
     * The caller's params object is modified.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        int height = params.height;
        if (height > 0) {
            setMinimumHeight(height);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        super.setLayoutParams(params);
    }

    /**
     * The icon is made visible even when the drawable is null.
     */
    public void setLeftIconDrawable(Drawable drawable) {
        this.leftIconDrawable = drawable;
        if (leftIcon != null) {
            leftIcon.setImageDrawable(leftIconDrawable);
            leftIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * As in updateViews, the drawable becomes the view's background.
     */
    public void setRightIconDrawable(Drawable drawable) {
        this.rightIconDrawable = drawable;
        if (rightIcon != null) {
            rightIcon.setBackgroundDrawable(rightIconDrawable);
            rightIcon.setVisibility(View.VISIBLE);
        }
    }

    public void setRightInfoText(CharSequence text) {
        if (text == null) {
            return;
        }
        rightInfoText = text.toString();
        if (rightInfo != null) {
            rightInfo.setText(text);
            rightInfo.setVisibility(View.VISIBLE);
        }
    }

    public void setRightSecondIconDrawable(Drawable drawable) {
        this.rightSecondIconDrawable = drawable;
        if (rightSecondIcon != null) {
            rightSecondIcon.setVisibility(View.VISIBLE);
            rightSecondIcon.setBackgroundDrawable(rightSecondIconDrawable);
        }
    }

    /**
     * Null is ignored; non-null text, even zero-length, shows the tag.
     */
    public void setTagText(CharSequence tag) {
        if (tag == null || tagView == null) {
            return;
        }
        tagText = tag.toString();
        tagView.setVisibility(View.VISIBLE);
        tagView.setText(tagText);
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
