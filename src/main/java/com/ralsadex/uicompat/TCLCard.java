/*
 * Builds a glowing card whose inner layout and behaviour depend on the size and orientation
 * attributes, by handing the work to one of three style objects. The constructor picks the style,
 * and the style inflates its layout into the card and fills icon, title and description from the
 * same attributes. After that the card's public setters and its focus and selection changes are
 * all forwarded to the style. Each style overrides only the hooks it uses and inherits no-ops for
 * the rest.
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
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;

import com.ralsadex.ff.component.animer.glow.view.AllCellsGlowLayout;
import com.ralsadex.uicompat.util.DimenUtils;

/**
 * The styles are inner classes, so unqualified calls such as findViewById inside them go to this
 * card.
 */
public class TCLCard extends AllCellsGlowLayout {

    private static final int SIZE_LARGE = 0;
    private static final int SIZE_SMALL = 1;
    private static final int ORIENTATION_VERTICAL = 1;

    /**
     * Set once in the constructor and never replaced.
     */
    private CardStyle style;

    public TCLCard(Context context) {
        this(context, null);
    }

    public TCLCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCLCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TCLCard);
        // A large card ignores the orientation. A small card is vertical by default and horizontal
        // for any other orientation value.
        int size = typedArray.getInt(R.styleable.TCLCard_CardSize, SIZE_SMALL);
        int orientation = typedArray.getInt(R.styleable.TCLCard_CardOrientation, ORIENTATION_VERTICAL);
        if (size == SIZE_LARGE) {
            style = new LargeCardStyle(this);
        } else {
            if (orientation == ORIENTATION_VERTICAL) {
                style = new SmallVerticalCardStyle(this);
            } else {
                style = new SmallHorizontalCardStyle(this);
            }
        }

        // The style inflates its layout here, so the child views exist only after this call; the
        // TypedArray must still be open, so recycling comes after.
        style.applyAttributes(typedArray);
        typedArray.recycle();
        // The glow border radius is one and a half times the themed corner size, e.g. 4 gives 4 +
        // 4 / 2 = 6, using integer division.
        int radius = DimenUtils.resolveDimenAttr(getContext(), R.attr.element_tcl_corners_size, 4);
        setBorderCircleRadius(radius + radius / 2);
    }

    /**
     * The superclass handles the glow first, then the style updates its own views.
     */
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        style.applyFocus(gainFocus);
    }

    public void setDescText(CharSequence text) {
        style.setDesc(text);
    }

    public void setIcon(@DrawableRes int resId) {
        style.setIcon(resId);
    }

    public void setIcon(Drawable icon) {
        style.setIcon(icon);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        style.applySelected(selected);
    }

    public void setTitleText(CharSequence title) {
        style.setTitle(title);
    }

    /**
     * Operations each card style must handle. applyAttributes has to run first, because it
     * inflates and finds the views the other calls use.
     */
    interface CardStyle {

        void applyAttributes(TypedArray typedArray);

        void setTitle(CharSequence title);

        void setIcon(@DrawableRes int resId);

        void setIcon(Drawable icon);

        void setDesc(CharSequence text);

        void applySelected(boolean selected);

        void applyFocus(boolean gainFocus);
    }

    /**
     * Shared base for the styles: it inflates the style's layout, keeps the icon and title views,
     * and turns the description, selection and focus hooks into no-ops.
     */
    abstract class CardVariant implements CardStyle {

        TCLCard card;
        ImageView icon;
        TCLTextView title;

        public CardVariant(TCLCard card) {
            this.card = card;
        }

        abstract int getLayoutResId();

        abstract ImageView findIconView();

        abstract TCLTextView findTitleView();

        /**
         * Inflates into the card and looks up the views before setIcon and setTitle use them,
         * because subclasses that override those setters touch the same views.
         */
        @Override
        public void applyAttributes(TypedArray typedArray) {
            LayoutInflater.from(card.getContext()).inflate(getLayoutResId(), card, true);
            icon = findIconView();
            title = findTitleView();

            Drawable iconDrawable = typedArray.getDrawable(R.styleable.TCLCard_CardIcon);
            String titleText = typedArray.getString(R.styleable.TCLCard_CardTitle);
            setIcon(iconDrawable);
            setTitle(titleText);
        }

        @Override
        public void setDesc(CharSequence text) {
            // not for all
        }

        @Override
        public void setTitle(CharSequence title) {
            this.title.setText(title);
        }

        @Override
        public void setIcon(int resId) {
            icon.setImageResource(resId);
        }

        @Override
        public void setIcon(Drawable icon) {
            this.icon.setImageDrawable(icon);
        }

        @Override
        public void applySelected(boolean selected) {
            // not for all
        }

        @Override
        public void applyFocus(boolean gainFocus) {
            // not for all
        }
    }

    /**
     * Large card: icon, title and an optional description below the title. The icon's top margin
     * depends on whether a description is shown, and the icon is dimmed unless the card is focused
     * or selected.
     */
    class LargeCardStyle extends CardVariant {

        /**
         * Created on the first non-empty description and hidden, not removed, when the description
         * becomes empty.
         */
        TCLTextView descView;
        int iconMarginTop;
        int iconMarginTopNoDesc;

        public LargeCardStyle(TCLCard card) {
            super(card);
        }

        @Override
        int getLayoutResId() {
            return R.layout.element_layout_card_large;
        }

        @Override
        ImageView findIconView() {
            return card.findViewById(R.id.iv_icon_large);
        }

        @Override
        TCLTextView findTitleView() {
            return card.findViewById(R.id.tv_title_large);
        }

        /**
         * Resolves the dimension the first time and caches it, treating 0 as not yet loaded, so a
         * resource value of 0 is read again on every call.
         */
        private int getIconMarginTop() {
            if (iconMarginTop == 0) {
                iconMarginTop = card.getResources().getDimensionPixelSize(R.dimen.element_tcl_card_large_size_icon_margin_top);
            }
            return iconMarginTop;
        }

        private int getIconMarginTopNoDesc() {
            if (iconMarginTopNoDesc == 0) {
                iconMarginTopNoDesc = card.getResources().getDimensionPixelSize(R.dimen.element_tcl_card_large_size_icon_margin_top_no_desc);
            }
            return iconMarginTopNoDesc;
        }

        /**
         * The icon is 0.9 opaque when the card is selected or focused and 0.5 otherwise.
         */
        private void updateIconAlpha() {
            icon.setAlpha(card.isSelected() || card.isFocused() ? 0.9f : 0.5f);
        }

        /**
         * Changes the top margin on the existing layout params in place and does not request a new
         * layout.
         */
        private void applyIconMargin(boolean hasDesc) {
            MarginLayoutParams params = (MarginLayoutParams) icon.getLayoutParams();
            params.topMargin = hasDesc ? getIconMarginTop() : getIconMarginTopNoDesc();
        }

        @Override
        public void applyAttributes(TypedArray typedArray) {
            super.applyAttributes(typedArray);
            setDesc(typedArray.getString(R.styleable.TCLCard_CardDesc));
        }

        /**
         * An empty description hides the description view and uses the no-description margin, but
         * only if the view exists. Otherwise the view is created once or updated, made visible,
         * and the icon gets the regular margin.
         */
        @Override
        public void setDesc(CharSequence desc) {
            super.setDesc(desc);
            if (TextUtils.isEmpty(desc)) {
                if (descView != null) {
                    descView.setVisibility(GONE);
                    applyIconMargin(false);
                }
            } else {
                if (descView == null) {
                    // Inflating with the card as parent but not attached gives layout params of
                    // the card's type, which are then given rules placing the view below the title
                    // and centred horizontally.
                    View view = LayoutInflater.from(card.getContext()).inflate(R.layout.element_layout_card_large_desc, card, false);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    params.addRule(RelativeLayout.BELOW, title.getId());
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);

                    descView = view.findViewById(R.id.tv_desc_large);
                    descView.setText(desc);
                    card.addView(descView);
                } else {
                    descView.setText(desc);
                    descView.setVisibility(VISIBLE);
                }

                applyIconMargin(true);
            }
        }

        @Override
        public void applySelected(boolean selected) {
            super.applySelected(selected);
            updateIconAlpha();
        }

        /**
         * The icon alpha reads the card's own focus, which the superclass has already updated
         * before this hook runs.
         */
        @Override
        public void applyFocus(boolean gainFocus) {
            super.applyFocus(gainFocus);
            updateIconAlpha();
            title.setSelected(gainFocus);
        }

        @Override
        public void setIcon(@DrawableRes int resId) {
            super.setIcon(resId);
            updateIconAlpha();
        }

        @Override
        public void setIcon(Drawable icon) {
            super.setIcon(icon);
            updateIconAlpha();
        }
    }

    /**
     * Small horizontal card: icon, title and an always-present description view from the layout.
     */
    class SmallHorizontalCardStyle extends CardVariant {

        TCLTextView descView;

        public SmallHorizontalCardStyle(TCLCard card) {
            super(card);
        }

        @Override
        int getLayoutResId() {
            return R.layout.element_layout_card_small_horizontal;
        }

        @Override
        ImageView findIconView() {
            return card.findViewById(R.id.iv_icon_small_horizontal);
        }

        @Override
        TCLTextView findTitleView() {
            return card.findViewById(R.id.tv_title_small_horizontal);
        }

        /**
         * The description view can be found only after the superclass has inflated the layout, and
         * setDesc relies on it, so both happen here in this order.
         */
        @Override
        public void applyAttributes(TypedArray typedArray) {
            super.applyAttributes(typedArray);
            String descText = typedArray.getString(R.styleable.TCLCard_CardDesc);
            descView = findViewById(R.id.tv_desc_small_horizontal);
            setDesc(descText);
        }

        /**
         * Replaces the base no-op; an empty or null description just clears the text, and the view
         * stays visible.
         */
        @Override
        public void setDesc(CharSequence desc) {
            descView.setText(desc);
        }

        @Override
        public void applyFocus(boolean gainFocus) {
            super.applyFocus(gainFocus);
            title.setSelected(gainFocus);
        }
    }

    /**
     * Small vertical card: icon and title only; a description passed to it is ignored.
     */
    class SmallVerticalCardStyle extends CardVariant {

        public SmallVerticalCardStyle(TCLCard card) {
            super(card);
        }

        @Override
        int getLayoutResId() {
            return R.layout.element_layout_card_small_vertical;
        }

        @Override
        ImageView findIconView() {
            return card.findViewById(R.id.iv_icon_small_vertical);
        }

        @Override
        TCLTextView findTitleView() {
            return card.findViewById(R.id.tv_title_small_vertical);
        }

        /**
         * The title's selected state follows the card's focus.
         */
        @Override
        public void applyFocus(boolean gainFocus) {
            super.applyFocus(gainFocus);
            title.setSelected(gainFocus);
        }
    }
}
