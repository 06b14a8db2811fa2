/*
 * Wraps a TCLItemSmall, inflated from one of two wrapper layouts, and copies its own styled
 * attributes onto that inner item through the item's setters and child views. The wrapper receives
 * focus, enabled changes and key events and passes them on. Focus goes to the item's
 * setFocusState, enabled state to item.setEnabled, and keys first to the item's visible switch.
 * Most public methods forward directly to the inner item.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class TCLItemSmallWrapper extends RelativeLayout {
    /**
     * Found by the id item_actual in the inflated layout; every method here depends on it.
     */
    private TCLItemSmall item;

    public TCLItemSmallWrapper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCLItemSmallWrapper(Context context) {
        this(context, null);
    }

    public TCLItemSmallWrapper(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFromAttributes(context, attrs);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Same key routing as the inner item: a visible switch gets the key first.
        if (item.getSwitch() != null && item.getSwitch().getVisibility() == View.VISIBLE) {
            return item.getSwitch().handleKeyEvent(event) || super.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    public ImageView getLeftIcon() {
        return item.getLeftIcon();
    }

    public TextView getTitle() {
        return item.getTitle();
    }

    public TextView getDescInfo() {
        return item.getDescInfo();
    }

    public View getRightIcon() {
        return item.getRightIcon();
    }

    public TextView getRightInfo() {
        return item.getRightInfo();
    }

    public RelativeLayout getLayout() {
        // Returns the inner item itself, not the item's own layout field, which setLayout may have
        // changed.
        return item;
    }

    public int getItemPosition() {
        return item.getItemPosition();
    }

    public TCLListSwitch getSwitch() {
        return item.getSwitch();
    }

    private void initFromAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TCLItemSmallWrapper);

        // Read first because it chooses which wrapper layout to inflate.
        boolean disableFocus = a.getBoolean(R.styleable.TCLItemSmallWrapper_ElementDisableFocus, false);
        View view;
        if (disableFocus) {
            view = View.inflate(context, R.layout.element_layout_item_small_wrapper_disable_focus, this);
        } else {
            view = View.inflate(context, R.layout.element_layout_item_small_wrapper, this);
        }
        item = view.findViewById(R.id.item_actual);

        boolean enabled = a.getBoolean(R.styleable.TCLItemSmallWrapper_ElementEnabled, true);
        // Must come after item is found, because the setEnabled override forwards to it.
        setEnabled(enabled);
        Drawable leftIcon = a.getDrawable(R.styleable.TCLItemSmallWrapper_ElementLeftIcon);
        String titleText = a.getString(R.styleable.TCLItemSmallWrapper_ElementTitle);
        Drawable titleLeftIcon = a.getDrawable(R.styleable.TCLItemSmallWrapper_ElementTitleLeftIcon);
        String descInfoText = a.getString(R.styleable.TCLItemSmallWrapper_ElementDescInfo);
        Drawable rightIcon = a.getDrawable(R.styleable.TCLItemSmallWrapper_ElementRightIcon);
        String rightInfoText = a.getString(R.styleable.TCLItemSmallWrapper_ElementRightInfo);
        // Used only to pick the backgrounds below; it is not stored in the item, so
        // getItemPosition reports the item's own value.
        int itemPosition = a.getInt(R.styleable.TCLItemSmallWrapper_ElementPosition, 0);
        boolean isSwitch = a.getBoolean(R.styleable.TCLItemSmallWrapper_ElementIsSwitch, false);
        boolean showProgress = a.getBoolean(R.styleable.TCLItemSmallWrapper_ElementProgressBar, false);
        float titleMaxWidth = a.getDimension(R.styleable.TCLItemSmallWrapper_ElementTitleMaxWidth, 0);
        int progressMax = a.getInteger(R.styleable.TCLItemSmallWrapper_ElementProgressBarMax, 0);
        int progressProgress = a.getInteger(R.styleable.TCLItemSmallWrapper_ElementProgressBarProgress, 0);

        a.recycle();

        // Mutated so the alpha set below does not reach other drawables from the same resource.
        if (titleLeftIcon != null) {
            titleLeftIcon = titleLeftIcon.mutate();
        }

        // Also recomputes the item's height; a missing or empty description hides it.
        item.setDescInfoText(descInfoText);

        if (leftIcon != null) {
            item.setLeftIconDrawable(leftIcon);
        }
        // The item ignores null, so a missing attribute leaves the item's own title.
        item.setTitleText(titleText);
        // The icon is set on the title view directly and not stored in the item, so the item's
        // focus handling never changes its alpha.
        if (titleLeftIcon != null) {
            int defaultTitleIconWidth = (int) getResources().getDimension(R.dimen.element_item_large_left_title_icon_width);
            int defaultTitleIconHeight = (int) getResources().getDimension(R.dimen.element_item_large_left_title_icon_height);
            int defaultTitleIconPadding = (int) getResources().getDimension(R.dimen.element_item_large_left_title_padding);
            titleLeftIcon.setBounds(0, 0, defaultTitleIconWidth, defaultTitleIconHeight);
            item.getTitle().setCompoundDrawables(titleLeftIcon, null, null, null);
            item.getTitle().setCompoundDrawablePadding(defaultTitleIconPadding);
        }

        if (titleMaxWidth != 0) {
            item.getTitle().setMaxWidth((int) titleMaxWidth);
        }

        if (rightIcon != null) {
            item.setRightIconDrawable(rightIcon);
        }

        // A missing attribute gives null, which the item ignores.
        item.setRightInfoText(rightInfoText);

        if (showProgress) {
            item.getProgressBar().setVisibility(View.VISIBLE);
            item.getProgressBar().setMax(progressMax);
            item.getProgressBar().setProgress(progressProgress);
            // Passes through setRightInfoText, so any ElementRightInfo text is replaced by the
            // progress value.
            item.setRightInfoText(String.valueOf(progressProgress));
        }

        if (isSwitch) {
            // Same switch setup as the inner item: it follows the row's state and is not
            // focusable.
            item.getSwitch().setDuplicateParentStateEnabled(true);
            item.getSwitch().getTextContent().setIncludeFontPadding(true);
            item.getSwitch().setVisibility(View.VISIBLE);
            item.getSwitch().setFocusable(false);
            item.getSwitch().setNotSetBackground(true);
        }

        // item.setEnabled above ran before these icons were shown, so backgrounds and dimming are
        // applied again now that they are visible.
        if (enabled) {
            if (disableFocus) {
                TCLItemLarge.selectFocusBackground(item, false, itemPosition);
            } else {
                TCLItemLarge.selectBackground(item, false, true, itemPosition);
            }
        } else {
            TCLItemLarge.selectBackground(item, false, false, itemPosition);
            if (item.getLeftIcon().getVisibility() == View.VISIBLE) {
                item.getLeftIcon().setAlpha(0.12f);
            }
            if (item.getRightIcon().getVisibility() == View.VISIBLE) {
                item.getRightIcon().setAlpha(0.12f);
            }
            if (titleLeftIcon != null) {
                titleLeftIcon.setAlpha(30);
            }
            if (item.getSwitch() != null && item.getSwitch().getVisibility() == View.VISIBLE) {
                item.getSwitch().setEnabled(false);
            }
        }
    }

    public void setFocusState(boolean isFocus) {
        item.setFocusState(isFocus);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        // Goes through setFocusState, so the item also runs its parent's updateFocusState although
        // the wrapper, not the item, has focus.
        item.setFocusState(gainFocus);
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    public void setTitleText(CharSequence titleText) {
        item.setTitleText(titleText);
    }

    public void setDescInfoText(CharSequence descInfoText) {
        item.setDescInfoText(descInfoText);
    }

    public void setRightInfoText(CharSequence rightInfoText) {
        item.setRightInfoText(rightInfoText);
    }

    public void setProgress(int progress) {
        // item.setProgress only acts when the inner item's own ElementProgressBar attribute is
        // set; this wrapper's attribute of that name is not passed to it.
        item.setProgress(progress);
    }

    public void setItemPosition(int itemPosition) {
        item.setItemPosition(itemPosition);
    }

    public void setLeftIconDrawable(Drawable leftIconDrawable) {
        item.setLeftIconDrawable(leftIconDrawable);
    }

    public void setRightIconDrawable(Drawable rightIconDrawable) {
        item.setRightIconDrawable(rightIconDrawable);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The wrapper's focusability follows enabled; item.setEnabled applies the item's own
        // background, dimming and switch state.
        super.setEnabled(enabled);
        setFocusable(enabled);
        setFocusableInTouchMode(enabled);
        item.setEnabled(enabled);
    }


    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // The item's updateItemHeight works on the item's own params, not these, and resets its
        // height unless the item has a fixed height.
        item.updateItemHeight();
    }
}
