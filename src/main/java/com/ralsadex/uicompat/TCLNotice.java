/*
 * Builds a notice card as a RelativeLayout whose look is fixed once, in the three-argument
 * constructor, by the NoticeStyle attribute. One of seven style classes inflates its layout into
 * the notice, reads the remaining attributes and from then on receives every public setter and
 * getter call. BaseStyle owns the content text, IconStyle and ImageStyle add an icon or image with
 * a title, and ButtonArea inflates a row of text buttons below an anchor view on demand. Optional
 * parts such as a title, highlight line or extra info are inflated on the first non-empty text and
 * hidden with GONE on empty text. Each insertion rewires RelativeLayout rules and bottom margins
 * so the block just above a visible button row carries no gap.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/**
 * Public calls delegate to the style chosen at construction. Setters for parts that style lacks
 * fall through to BaseStyle's empty bodies, and getters for such parts return null.
 */
public class TCLNotice extends RelativeLayout {

    /**
     * A notice created in code has no attributes, so the style read in the three-argument
     * constructor falls back to the text-only one.
     */
    public TCLNotice(Context context) {
        this(context, null);
    }

    public TCLNotice(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Returns null for the text-only and image styles, which keep BaseStyle's getIcon.
     */
    public ImageView getIconView() {
        return style.getIcon();
    }

    /**
     * Non-null only for the small and large image styles; every other style returns BaseStyle's
     * null.
     */
    public ImageView getImageView() {
        return style.getImageView2();
    }

    /**
     * For styles with text buttons this stays null until a button text from the attributes made
     * ButtonArea inflate its row. For the icon-button style it is the clickable container around
     * the icon, not the ImageView itself.
     */
    @Nullable
    public View getNegativeButton() {
        return style.getNegativeButton2();
    }

    @Nullable
    public View getPositiveButton() {
        return style.getPositiveButton2();
    }

    /**
     * Picks the style, lets it inflate its layout, then lets it read the attributes. Both steps
     * must finish before any public method is called, because every one of them goes through the
     * style field.
     */
    public TCLNotice(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TCLNotice);
        // The fallback 6 matches no case, so a missing attribute lands in the default branch.
        // Example: NoticeStyle 3 gives IconButtonStyle, while a missing value or an out-of-range 9
        // both give TextOnlyStyle.
        int styleID = typedArray.getInt(R.styleable.TCLNotice_NoticeStyle, 6);
        switch (styleID) {
            case 0:
                style = new SmallIconStyle(this);
                break;
            case 1:
                style = new MiddleIconStyle(this);
                break;
            case 2:
                style = new LargeIconStyle(this);
                break;
            case 3:
                style = new IconButtonStyle(this);
                break;
            case 4:
                style = new SmallImageStyle(this);
                break;
            case 5:
                style = new LargeImageStyle(this);
                break;
            default:
                style = new TextOnlyStyle(this);
                break;
        }
        // Attributes are applied after construction because each style's constructor only inflates
        // its layout; the views it looks up by id exist only after that. The array is recycled
        // once the style has read everything, so no style may keep a reference to it.
        style.applyAttributes(typedArray);
        typedArray.recycle();
    }

    public void setAdditionInfo(CharSequence text) {
        style.setAdditionInfo2(text);
    }

    public void setContent(CharSequence text) {
        style.setContent2(text);
    }

    public void setHighlightInfo(CharSequence text) {
        style.setHighlightInfo2(text);
    }

    /**
     * The resource id is resolved through the notice's own resources. Styles without an icon
     * ignore the drawable.
     */
    public void setIcon(@DrawableRes int iconRes) {
        style.setIcon(getResources().getDrawable(iconRes));
    }

    public void setIcon(Drawable iconDrawable) {
        style.setIcon(iconDrawable);
    }

    /**
     * Only the two image styles display this; the others ignore it.
     */
    public void setImage(@DrawableRes int imageRes) {
        style.setImage2(getResources().getDrawable(imageRes));
    }

    public void setImage(Drawable imageDrawable) {
        style.setImage2(imageDrawable);
    }

    /**
     * For styles with text buttons the listener is dropped when the button row was never inflated,
     * because ButtonArea then has no button to hold it.
     */
    public void setNegativeButtonOnClickListener(View.OnClickListener l) {
        style.setNegativeButtonOnClickListener(l);
    }

    /**
     * Only the icon-button style shows these icons; other styles ignore them.
     */
    public void setNegativeIcon(@DrawableRes int iconRes) {
        style.setNegativeIcon2(getResources().getDrawable(iconRes));
    }

    public void setNegativeIcon(Drawable iconDrawable) {
        style.setNegativeIcon2(iconDrawable);
    }

    public void setPositiveButtonOnClickListener(View.OnClickListener l) {
        style.setPositiveButtonOnClickListener(l);
    }

    public void setPositiveIcon(@DrawableRes int iconRes) {
        style.setPositiveIcon2(getResources().getDrawable(iconRes));
    }

    public void setPositiveIcon(Drawable iconDrawable) {
        style.setPositiveIcon2(iconDrawable);
    }

    public void setTitle(CharSequence text) {
        style.setTitle(text);
    }

    /**
     * Assigned once in the constructor and never replaced, so every public method can use it
     * without a null check.
     */
    private NoticeStyle style;

    /**
     * Contract each layout variant fulfils. applyAttributes is called exactly once, right after
     * the variant is constructed, and the other methods may be called at any time after that.
     */
    interface NoticeStyle {
        void applyAttributes(TypedArray typedArray);

        ImageView getIcon();

        ImageView getImageView2();

        @Nullable
        View getNegativeButton2();

        @Nullable
        View getPositiveButton2();

        void setAdditionInfo2(CharSequence text);

        void setContent2(CharSequence text);

        void setHighlightInfo2(CharSequence text);

        void setIcon(Drawable iconDrawable);

        void setImage2(Drawable imgDrawable);

        void setNegativeButtonOnClickListener(View.OnClickListener l);

        void setNegativeIcon2(Drawable iconDrawable);

        void setPositiveButtonOnClickListener(View.OnClickListener l);

        void setPositiveIcon2(Drawable iconDrawable);

        void setTitle(CharSequence text);
    }

    /**
     * Inflates the variant's layout straight into the notice from its constructor, so getLayoutId
     * runs before any subclass field is set and must return a constant. Also supplies the content
     * text and empty defaults for every optional part.
     */
    abstract class BaseStyle implements NoticeStyle {
        TCLNotice notice;
        TCLTextView contentView;

        BaseStyle(TCLNotice notice) {
            this.notice = notice;
            LayoutInflater.from(notice.getContext()).inflate(getLayoutId(), notice, true);
        }

        abstract int getLayoutId();

        @Override
        public void applyAttributes(TypedArray ta) {
            String contentString = ta.getString(R.styleable.TCLNotice_NoticeContent);

            // contentView is looked up only here, which is why every subclass calls super first
            // before touching it.
            contentView = (TCLTextView) notice.findViewById(getContentViewId());
            // A missing attribute gives a null string, which the text view shows as empty text.
            setContent2(contentString);
        }

        @IdRes
        abstract int getContentViewId();

        /**
         * These empty bodies let variants without an icon, image or icon buttons accept the call
         * silently.
         */
        @Override
        public void setIcon(Drawable iconDrawable) {

        }

        @Override
        public void setImage2(Drawable imgDrawable) {

        }

        @Override
        public void setPositiveIcon2(Drawable iconDrawable) {

        }

        @Override
        public void setNegativeIcon2(Drawable iconDrawable) {

        }

        @Override
        public void setContent2(CharSequence text) {
            contentView.setText(text);
        }

        /**
         * Null is the answer for every variant that does not override this with a real view.
         */
        @Override
        public ImageView getIcon() {
            return null;
        }

        @Override
        public ImageView getImageView2() {
            return null;
        }

        @Override
        public void setAdditionInfo2(CharSequence text) {

        }

        @Override
        public void setHighlightInfo2(CharSequence text) {

        }

        @Override
        public void setNegativeButtonOnClickListener(View.OnClickListener l) {

        }

        @Override
        public void setPositiveButtonOnClickListener(View.OnClickListener l) {

        }
    }

    /**
     * Optional row of up to two text buttons shared by the text-only, image and icon-with-addition
     * styles. It is created empty, and views exist only after setButtonTexts receives at least one
     * non-empty text.
     */
    class ButtonArea {
        BaseStyle owner;
        TCLButton negativeButton;
        TCLButton positiveButton;
        View spaceView;
        View areaView;
        View anchorView;

        /**
         * A null anchorView means the row goes below whichever child is last when the row is first
         * inflated.
         */
        ButtonArea(BaseStyle owner, View anchorView) {
            this.owner = owner;
            this.anchorView = anchorView;
        }

        /**
         * Texts are applied first because setButtonTexts creates the buttons. The colour and
         * background setters that follow skip null buttons and null values, so with no button text
         * at all they do nothing.
         */
        void applyAttributes(TypedArray typedArray) {
            String negativeText = typedArray.getString(R.styleable.TCLNotice_NoticeNegativeButtonText);
            String positiveText = typedArray.getString(R.styleable.TCLNotice_NoticePositiveButtonText);
            Drawable negativeBG = typedArray.getDrawable(R.styleable.TCLNotice_NoticeNegativeIconButton);
            Drawable positiveBG = typedArray.getDrawable(R.styleable.TCLNotice_NoticePositiveIconButton);
            ColorStateList negativeTextColor = typedArray.getColorStateList(R.styleable.TCLNotice_NoticeNegativeButtonTextColor);
            ColorStateList positiveTextColor = typedArray.getColorStateList(R.styleable.TCLNotice_NoticePositiveButtonTextColor);

            setButtonTexts(positiveText, negativeText);
            setNegativeBackground(negativeBG);
            setPositiveBackground(positiveBG);
            setNegativeTextColor(negativeTextColor);
            setPositiveTextColor(positiveTextColor);
        }

        void setButtonTexts(CharSequence positiveText, CharSequence negativeText) {
            // Both texts empty: no row is inflated, and a row that already exists is hidden.
            if (TextUtils.isEmpty(positiveText) && TextUtils.isEmpty(negativeText)) {
                if (areaView != null) {
                    areaView.setVisibility(View.GONE);
                }
                return;
            }
            if (areaView == null) {
                LayoutInflater inflater = LayoutInflater.from(owner.notice.getContext());
                // Inflated with the notice as parent but not attached, so it receives
                // RelativeLayout LayoutParams, which the cast below relies on.
                areaView = inflater.inflate(R.layout.element_layout_notice_text_button_area, owner.notice, false);
                spaceView = areaView.findViewById(R.id.space_button);
                positiveButton = (TCLButton) areaView.findViewById(R.id.btn_positive);
                negativeButton = (TCLButton) areaView.findViewById(R.id.btn_negative);
                View anchor = anchorView;
                if (anchor == null) {
                    // Chosen before addView, so the row can never anchor to itself.
                    anchor = owner.notice.getChildAt(owner.notice.getChildCount()-1);
                }
                LayoutParams areaLP = (LayoutParams) areaView.getLayoutParams();
                areaLP.addRule(BELOW, anchor.getId());
                // The row is appended as the last child of the notice.
                owner.notice.addView(areaView);
            }
            // as counts visible buttons. Example: positive "OK" and empty negative give positive
            // VISIBLE, negative GONE, as = 1, so the spacer is hidden; two texts give as = 2 and
            // the spacer separates the buttons.
            int as = 0;
            if (TextUtils.isEmpty(positiveText)) {
                positiveButton.setVisibility(View.GONE);
            } else {
                as++;
                positiveButton.setText(positiveText);
                positiveButton.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(negativeText)) {
                negativeButton.setVisibility(View.GONE);
            } else {
                as++;
                negativeButton.setText(negativeText);
                negativeButton.setVisibility(View.VISIBLE);
            }
            if (as == 1) {
                areaView.setVisibility(View.VISIBLE);
                spaceView.setVisibility(View.GONE);
            } else if (as == 2) {
                areaView.setVisibility(View.VISIBLE);
                spaceView.setVisibility(View.VISIBLE);
            } else {
                areaView.setVisibility(View.GONE);
            }
            // The child just before the row in the notice's order is treated as the block above
            // it. getChildAt returns null when the row is the first child, so there is nothing to
            // adjust.
            View contentView = owner.notice.getChildAt(owner.notice.indexOfChild(areaView) - 1);
            if (contentView == null) {
                return;
            }
            LayoutParams contentViewLP = (LayoutParams) contentView.getLayoutParams();
            // A visible row makes the block above lose its bottom margin so the buttons sit flush;
            // otherwise that block keeps the notice padding as its bottom margin.
            if (areaView.getVisibility() == View.VISIBLE) {
                contentViewLP.bottomMargin = 0;
            } else {
                contentViewLP.bottomMargin = (int) (getResources().getDimensionPixelOffset(R.dimen.element_tcl_notice_padding));
            }
        }

        /**
         * Null-checked so it can run before any text created the buttons, and so a missing colour
         * attribute keeps the layout's own colour.
         */
        void setNegativeTextColor(ColorStateList tintList) {
            if(negativeButton != null && tintList != null) {
                negativeButton.setTextColor(tintList);
            }
        }

        /**
         * A null background leaves the layout's default background in place.
         */
        void setNegativeBackground(Drawable background) {
            if(negativeButton != null && background != null) {
                negativeButton.setBackgroundDrawable(background);
            }
        }

        void setPositiveTextColor(ColorStateList tintList) {
            if(positiveButton != null && tintList != null) {
                positiveButton.setTextColor(tintList);
            }
        }

        void setPositiveBackground(Drawable background) {
            if(positiveButton != null && background != null) {
                positiveButton.setBackgroundDrawable(background);
            }
        }

        /**
         * Does nothing when the buttons were never inflated, and the listener is not stored for
         * later.
         */
        void setNegativeOnClickListener(OnClickListener l) {
            if (negativeButton != null) {
                negativeButton.setOnClickListener(l);
            }
        }

        void setPositiveOnClickListener(OnClickListener l) {
            if (positiveButton != null) {
                positiveButton.setOnClickListener(l);
            }
        }
    }

    /**
     * Content-only layout with an optional title inserted on top and an optional text button row
     * below.
     */
    class TextOnlyStyle extends BaseStyle {
        TCLTextView titleView;
        ButtonArea buttonArea;

        TextOnlyStyle(TCLNotice notice) {
            super(notice);
            // Created after super has inflated the layout, so its null anchor resolves to that
            // layout's last child when the row is first shown.
            buttonArea = new ButtonArea(this, null);
        }

        @Override
        int getLayoutId() {
            return R.layout.element_layout_notice_text_only;
        }

        /**
         * Order matters: content first, since it looks up contentView, then buttons, then the
         * title, so setTitle can re-anchor a row that already exists.
         */
        @Override
        public void applyAttributes(TypedArray ta) {
            super.applyAttributes(ta);

            buttonArea.applyAttributes(ta);
            setTitle(ta.getString(R.styleable.TCLNotice_NoticeTitle));
        }

        @Override
        int getContentViewId() {
            return R.id.tv_content;
        }

        @Override
        public void setTitle(CharSequence text) {
            if (TextUtils.isEmpty(text)) {
                if (titleView != null) {
                    titleView.setVisibility(View.GONE);
                }
                return;
            }
            // The content sits directly under the title with no top margin.
            final int marginPadding = 0;
            if (titleView == null) {
                LayoutInflater inflater = LayoutInflater.from(notice.getContext());
                titleView = (TCLTextView) inflater.inflate(R.layout.element_layout_notice_text_only_title, notice, false)
                        .findViewById(R.id.tv_title);
                titleView.setText(text);

                LayoutParams contentLP = (LayoutParams) contentView.getLayoutParams();
                contentLP.topMargin = marginPadding;
                contentLP.addRule(BELOW, titleView.getId());
                // Index 0 makes the title the first child. Relative order of the other children is
                // unchanged, so ButtonArea's child-before-row lookup still sees the same view.
                notice.addView(titleView, 0);

                // With the title present, the row is pinned below the content and the content's
                // gap above the buttons is removed.
                anchorButtonAreaBelow(contentView);
                resetBottomMargin();
            } else {
                titleView.setText(text);
                // Only a GONE-to-VISIBLE change re-runs the anchoring; a plain text update leaves
                // the layout rules alone.
                if (titleView.getVisibility() == View.GONE) {
                    titleView.setVisibility(View.VISIBLE);
                    anchorButtonAreaBelow(contentView);
                    resetBottomMargin();
                }
            }
        }

        /**
         * Does nothing when the row is absent or hidden.
         */
        private void anchorButtonAreaBelow(View contentView) {
            if (buttonArea.areaView != null && buttonArea.areaView.getVisibility() == View.VISIBLE) {
                LayoutParams lp = (LayoutParams) buttonArea.areaView.getLayoutParams();
                lp.addRule(BELOW, contentView.getId());
            }
        }

        /**
         * Also needs contentView, which exists only after BaseStyle.applyAttributes has run.
         */
        private void resetBottomMargin() {
            if (buttonArea.areaView != null && buttonArea.areaView.getVisibility() == View.VISIBLE && contentView != null) {
                LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
                lp.bottomMargin = 0;
            }
        }

        @Nullable
        @Override
        public View getNegativeButton2() {
            return buttonArea.negativeButton;
        }

        @Nullable
        @Override
        public View getPositiveButton2() {
            return buttonArea.positiveButton;
        }

        @Override
        public void setNegativeButtonOnClickListener(OnClickListener l) {
            buttonArea.setNegativeOnClickListener(l);
        }

        @Override
        public void setPositiveButtonOnClickListener(OnClickListener l) {
            buttonArea.setPositiveOnClickListener(l);
        }
    }

    /**
     * Image beside the content, with a title and a highlight line inserted LEFT_OF the image.
     * Showing either part caps the content at two lines; hiding one sets it back to three.
     */
    abstract class ImageStyle extends BaseStyle {
        TCLTextView titleView;
        TCLTextView highlightView;
        ImageView imageView;
        ButtonArea buttonArea;

        ImageStyle(TCLNotice notice) {
            super(notice);
        }

        @IdRes
        abstract int getImageViewId();

        @Override
        public void applyAttributes(TypedArray ta) {
            super.applyAttributes(ta);
            String title = ta.getString(R.styleable.TCLNotice_NoticeTitle);
            String highlightInfo = ta.getString(R.styleable.TCLNotice_NoticeHighlightInfo);
            Drawable img = ta.getDrawable(R.styleable.TCLNotice_NoticeImage);

            // Must be found before setTitle and setHighlightInfo2, which use its id for LEFT_OF
            // rules and its index for insertion.
            imageView = (ImageView) notice.findViewById(getImageViewId());

            setTitle(title);
            setHighlightInfo2(highlightInfo);
            setImage2(img);

            // Unlike the other variants, the row is created here, after the title and highlight
            // are in place, and anchored below the image view. The button getters and click
            // setters read buttonArea, so they need applyAttributes to have run first.
            buttonArea = new ButtonArea(this, imageView);
            buttonArea.applyAttributes(ta);
        }

        @Override
        public void setTitle(CharSequence text) {
            // Hiding an existing title lets the content grow back to three lines.
            if (TextUtils.isEmpty(text)) {
                if (titleView != null) {
                    titleView.setVisibility(View.GONE);
                    contentView.setMaxLines(3);
                }
                return;
            }
            if (titleView == null) {
                LayoutInflater inflater = LayoutInflater.from(notice.getContext());
                titleView = (TCLTextView) inflater.inflate(R.layout.element_layout_notice_image_style_title, notice, false)
                        .findViewById(R.id.tv_title);
                titleView.setText(text);
                // With a title shown the content gets two lines and loses both vertical margins.
                contentView.setMaxLines(2);

                LayoutParams titleViewLP = (LayoutParams) titleView.getLayoutParams();
                LayoutParams contentViewLP = (LayoutParams) contentView.getLayoutParams();
                contentViewLP.topMargin = 0;
                contentViewLP.bottomMargin = 0;

                titleViewLP.addRule(LEFT_OF, imageView.getId());
                contentViewLP.addRule(BELOW, titleView.getId());

                // Inserted right after the image view in child order.
                notice.addView(titleView, notice.indexOfChild(imageView) + 1);
            } else {
                if (titleView.getVisibility() == View.GONE) {
                    titleView.setVisibility(View.VISIBLE);
                    contentView.setMaxLines(2);
                }
                titleView.setText(text);
            }
        }

        @Override
        public void setImage2(Drawable imgDrawable) {
            // A null drawable clears the image.
            imageView.setImageDrawable(imgDrawable);
        }

        @Override
        public ImageView getImageView2() {
            return imageView;
        }

        @Nullable
        @Override
        public View getNegativeButton2() {
            return buttonArea.negativeButton;
        }

        @Nullable
        @Override
        public View getPositiveButton2() {
            return buttonArea.positiveButton;
        }

        @Override
        public void setNegativeButtonOnClickListener(OnClickListener l) {
            buttonArea.setNegativeOnClickListener(l);
        }

        @Override
        public void setPositiveButtonOnClickListener(OnClickListener l) {
            buttonArea.setPositiveOnClickListener(l);
        }

        @Override
        public void setHighlightInfo2(CharSequence text) {
            // Same lazy pattern as setTitle, applied to the highlight line.
            if (TextUtils.isEmpty(text)) {
                if (highlightView != null) {
                    highlightView.setVisibility(View.GONE);
                    contentView.setMaxLines(3);
                }
                return;
            }
            if (highlightView == null) {
                LayoutInflater inflater = LayoutInflater.from(notice.getContext());
                highlightView = (TCLTextView) inflater.inflate(R.layout.element_layout_notice_image_style_highlight_info, notice, false)
                        .findViewById(R.id.tv_highlight_info);
                highlightView.setText(text);
                contentView.setMaxLines(2);

                LayoutParams highlightViewLP = (LayoutParams) highlightView.getLayoutParams();
                LayoutParams contentViewLP = (LayoutParams) contentView.getLayoutParams();
                contentViewLP.bottomMargin = 0;

                highlightViewLP.addRule(LEFT_OF, imageView.getId());
                // The highlight sits under the content and stays clear of the image.
                highlightViewLP.addRule(BELOW, contentView.getId());

                // Inserted right after the content in child order.
                notice.addView(highlightView, notice.indexOfChild(contentView) + 1);
            } else {
                if (highlightView.getVisibility() == View.GONE) {
                    highlightView.setVisibility(View.VISIBLE);
                    contentView.setMaxLines(2);
                }
                highlightView.setText(text);
            }
        }
    }

    /**
     * Icon variants with a text button row and an optional addition-info line under the content.
     * Margins are arranged so that whichever text view ends up lowest carries the padding when no
     * buttons show.
     */
    abstract class IconAdditionStyle extends IconStyle {
        TCLTextView additionInfoView;
        ButtonArea buttonArea;

        IconAdditionStyle(TCLNotice notice) {
            super(notice);
            // Created in the constructor, not in applyAttributes, because setContent2 reads it
            // while BaseStyle.applyAttributes runs.
            buttonArea = new ButtonArea(this, null);
        }

        /**
         * Order: content, then title and icon, then buttons, then addition info. setAdditionInfo2
         * therefore sees the final state of the row when it picks margins and the anchor.
         */
        @Override
        public void applyAttributes(TypedArray ta) {
            super.applyAttributes(ta);
            buttonArea.applyAttributes(ta);
            String addition = ta.getString(R.styleable.TCLNotice_NoticeAdditionInfo);

            setAdditionInfo2(addition);
        }

        /**
         * During applyAttributes this runs before the row exists, so the content first gets the
         * padding margin; later ButtonArea and adjustBottomMargin may set it to zero.
         */
        @Override
        public void setContent2(CharSequence text) {
            super.setContent2(text);
            LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
            if (buttonArea.areaView == null || buttonArea.areaView.getVisibility() == View.GONE) {
                lp.bottomMargin = (int) (getResources().getDimensionPixelOffset(R.dimen.element_tcl_notice_padding));
            } else {
                lp.bottomMargin = 0;
            }
        }

        @Override
        public void setAdditionInfo2(CharSequence text) {
            if (TextUtils.isEmpty(text)) {
                if (additionInfoView != null) {
                    additionInfoView.setVisibility(View.GONE);
                    // With the extra line hidden, the content becomes the block above the buttons
                    // again.
                    adjustBottomMargin(contentView);
                }
                return;
            }
            if (additionInfoView == null) {
                LayoutInflater inflater = LayoutInflater.from(notice.getContext());
                additionInfoView = (TCLTextView) inflater.inflate(R.layout.element_layout_notice_addition_info, notice, false)
                        .findViewById(R.id.tv_addition_info);
                additionInfoView.setText(text);

                LayoutParams additionInfoLP = (LayoutParams) additionInfoView.getLayoutParams();
                LayoutParams contentViewLP = (LayoutParams) contentView.getLayoutParams();
                // The content no longer ends the text block, so it drops its bottom margin.
                contentViewLP.bottomMargin = 0;

                // Placed below the content and left-aligned with it, then inserted right after it
                // in child order.
                additionInfoLP.addRule(BELOW, contentView.getId());
                additionInfoLP.addRule(ALIGN_LEFT, contentView.getId());

                notice.addView(additionInfoView, notice.indexOfChild(contentView) + 1);
                adjustBottomMargin(additionInfoView);
            } else {
                additionInfoView.setText(text);
                if (additionInfoView.getVisibility() == View.GONE) {
                    additionInfoView.setVisibility(View.VISIBLE);
                    adjustBottomMargin(additionInfoView);
                }
            }
        }

        /**
         * topView is the view that ends the text block. A visible row gives it no bottom margin
         * and anchors the row BELOW it; otherwise it carries the notice padding. Example: addition
         * text shown with two buttons gives the addition view margin 0 and the row sits below it.
         */
        private void adjustBottomMargin(View topView) {
            final int marginPadding = (int) getResources().getDimensionPixelOffset(R.dimen.element_tcl_notice_padding);
            LayoutParams lp = (LayoutParams) topView.getLayoutParams();
            if (buttonArea.areaView != null && buttonArea.areaView.getVisibility() == View.VISIBLE) {
                lp.bottomMargin = 0;
                LayoutParams buttonAreaLP = (LayoutParams) buttonArea.areaView.getLayoutParams();
                buttonAreaLP.addRule(BELOW, topView.getId());
            } else {
                lp.bottomMargin = marginPadding;
            }
        }

        @Nullable
        @Override
        public View getNegativeButton2() {
            return buttonArea.negativeButton;
        }

        @Nullable
        @Override
        public View getPositiveButton2() {
            return buttonArea.positiveButton;
        }

        @Override
        public void setNegativeButtonOnClickListener(OnClickListener l) {
            buttonArea.setNegativeOnClickListener(l);
        }

        @Override
        public void setPositiveButtonOnClickListener(OnClickListener l) {
            buttonArea.setPositiveOnClickListener(l);
        }
    }

    /**
     * Looks up the title and icon by id in the already inflated layout; subclasses supply only the
     * ids.
     */
    abstract class IconStyle extends BaseStyle {
        ImageView iconView;
        TCLTextView titleView;

        IconStyle(TCLNotice notice) {
            super(notice);
        }

        @IdRes
        abstract int getIconViewId();

        @IdRes
        abstract int getTitleViewId();

        @Override
        public void applyAttributes(TypedArray ta) {
            super.applyAttributes(ta);
            String title = ta.getString(R.styleable.TCLNotice_NoticeTitle);
            Drawable icon = ta.getDrawable(R.styleable.TCLNotice_NoticeIcon);

            titleView = (TCLTextView) notice.findViewById(getTitleViewId());
            iconView = (ImageView) notice.findViewById(getIconViewId());

            // The icon is set before the title; a missing icon attribute gives null, which clears
            // the image.
            setIcon(icon);
            setTitle(title);
        }

        @Override
        public void setTitle(CharSequence text) {
            // The title view belongs to the layout here, so an empty text leaves it in place with
            // no text rather than hiding it.
            titleView.setText(text);
        }

        @Override
        public void setIcon(Drawable iconDrawable) {
            super.setIcon(iconDrawable);
            iconView.setImageDrawable(iconDrawable);
        }

        @Override
        public ImageView getIcon() {
            return iconView;
        }
    }

    /**
     * Reuses the large-icon layout and adds a second layout holding a positive and a negative icon
     * button. It has no text button row and no addition info.
     */
    class IconButtonStyle extends IconStyle {
        ImageView positiveIconView, negativeIconView;
        View negativeButtonArea, positiveButtonArea;

        IconButtonStyle(TCLNotice notice) {
            super(notice);
        }

        @Override
        int getIconViewId() {
            return R.id.iv_icon;
        }

        @Override
        int getTitleViewId() {
            return R.id.tv_title;
        }

        @Override
        int getContentViewId() {
            return R.id.tv_content;
        }

        @Override
        int getLayoutId() {
            return R.layout.element_layout_notice_large_icon;
        }

        @Override
        public void applyAttributes(TypedArray ta) {
            super.applyAttributes(ta);
            Drawable positiveBG = ta.getDrawable(R.styleable.TCLNotice_NoticePositiveIconButton);
            Drawable negativeBG = ta.getDrawable(R.styleable.TCLNotice_NoticeNegativeIconButton);

            // Attached directly to the notice, so the ids below are found through the notice.
            LayoutInflater.from(notice.getContext()).inflate(R.layout.element_layout_notice_icon_button_area,
                    notice, true);

            positiveIconView = (ImageView) notice.findViewById(R.id.iv_positive);
            negativeIconView = (ImageView) notice.findViewById(R.id.iv_negative);
            positiveButtonArea = notice.findViewById(R.id.layout_positive_icon_button);
            negativeButtonArea = notice.findViewById(R.id.layout_negative_icon_button);

            LayoutParams titleViewLP = (LayoutParams) titleView.getLayoutParams();
            LayoutParams contentViewLP = (LayoutParams) contentView.getLayoutParams();
            // Title and content both stop at the left edge of the positive icon button's
            // container.
            titleViewLP.addRule(LEFT_OF, R.id.layout_positive_icon_button);
            contentViewLP.addRule(LEFT_OF, R.id.layout_positive_icon_button);

            setPositiveIcon2(positiveBG);
            setNegativeIcon2(negativeBG);

            titleView.setSingleLine(true);
            titleView.setHorizontalFadingEdgeEnabled(true);
            titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // -1 repeats the marquee without end.
            titleView.setMarqueeRepeatLimit(-1);
            // 如果不加这个，marquee不起作用
            titleView.setSelected(true);
        }

        @Nullable
        @Override
        public View getNegativeButton2() {
            return negativeButtonArea;
        }

        @Nullable
        @Override
        public View getPositiveButton2() {
            return positiveButtonArea;
        }

        /**
         * The listener goes on the container, so the whole area around the icon reacts to clicks.
         */
        @Override
        public void setNegativeButtonOnClickListener(OnClickListener l) {
            negativeButtonArea.setOnClickListener(l);
        }

        @Override
        public void setPositiveButtonOnClickListener(OnClickListener l) {
            positiveButtonArea.setOnClickListener(l);
        }

        @Override
        public void setNegativeIcon2(Drawable iconDrawable) {
            negativeIconView.setImageDrawable(iconDrawable);
        }

        @Override
        public void setPositiveIcon2(Drawable iconDrawable) {
            positiveIconView.setImageDrawable(iconDrawable);
        }
    }

    /**
     * Shares its layout with IconButtonStyle but uses the text button row and addition info from
     * IconAdditionStyle.
     */
    class LargeIconStyle extends IconAdditionStyle {

        LargeIconStyle(TCLNotice notice) {
            super(notice);
        }

        @Override
        int getLayoutId() {
            return R.layout.element_layout_notice_large_icon;
        }

        @Override
        int getContentViewId() {
            return R.id.tv_content;
        }

        @Override
        int getIconViewId() {
            return R.id.iv_icon;
        }

        @Override
        int getTitleViewId() {
            return R.id.tv_title;
        }
    }

    /**
     * Differs from the small and large icon variants only in the layout it inflates.
     */
    class MiddleIconStyle extends IconAdditionStyle {

        MiddleIconStyle(TCLNotice notice) {
            super(notice);
        }

        @Override
        int getLayoutId() {
            return R.layout.element_layout_notice_middle_icon;
        }

        @Override
        int getContentViewId() {
            return R.id.tv_content;
        }

        @Override
        int getIconViewId() {
            return R.id.iv_icon;
        }

        @Override
        int getTitleViewId() {
            return R.id.tv_title;
        }
    }

    /**
     * Differs from the middle and large icon variants only in the layout it inflates.
     */
    class SmallIconStyle extends IconAdditionStyle {

        SmallIconStyle(TCLNotice notice) {
            super(notice);
        }

        @Override
        int getLayoutId() {
            return R.layout.element_layout_notice_small_icon;
        }

        @Override
        int getContentViewId() {
            return R.id.tv_content;
        }

        @Override
        int getIconViewId() {
            return R.id.iv_icon;
        }

        @Override
        int getTitleViewId() {
            return R.id.tv_title;
        }
    }

    /**
     * Differs from LargeImageStyle only in the layout it inflates; both use the same content and
     * image ids.
     */
    class SmallImageStyle extends ImageStyle {

        SmallImageStyle(TCLNotice notice) {
            super(notice);
        }

        @Override
        int getLayoutId() {
            return R.layout.element_layout_notice_small_image;
        }

        @Override
        int getContentViewId() {
            return R.id.tv_content;
        }

        @Override
        int getImageViewId() {
            return R.id.iv_image;
        }
    }

    /**
     * Differs from SmallImageStyle only in the layout it inflates.
     */
    class LargeImageStyle extends ImageStyle {

        LargeImageStyle(TCLNotice notice) {
            super(notice);
        }

        @Override
        int getLayoutId() {
            return R.layout.element_layout_notice_large_image;
        }

        @Override
        int getContentViewId() {
            return R.id.tv_content;
        }

        @Override
        int getImageViewId() {
            return R.id.iv_image;
        }
    }
}
