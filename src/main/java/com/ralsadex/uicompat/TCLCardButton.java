/*
 * A focusable card that shows an icon, a title and an optional content line, built on the glow
 * layout it extends. The constructor reads the size, type, texts and icon from XML attributes. It
 * uses them to pick one of three layouts, inflates that layout into this view and caches whichever
 * of the icon, title and content views the layout contains. The setters and the focus handling
 * then work only on those cached views, and the setters skip any view the chosen layout lacks.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.ralsadex.ff.component.animer.glow.view.AllCellsGlowLayout;

public class TCLCardButton extends AllCellsGlowLayout {

    private ImageView iconView;
    private TextView titleView;
    private TextView contentView;

    public TCLCardButton(Context context) {
        this(context, null);
    }

    public ImageView getIconView() {
        return iconView;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Focus is passed on as the selected state, so state-based text styling in the inflated
        // layout follows the card's focus.
        titleView.setSelected(gainFocus);
        if (contentView != null) {
            contentView.setSelected(gainFocus);
        }
    }

    public void setContentText(CharSequence text) {
        if (contentView != null) {
            contentView.setText(text);
        }
    }

    /**
     * The icon is set as the background, not the image content, like the constructor and the
     * Drawable overload, so all three paths draw it the same way and stretch it to the view's
     * bounds.
     */
    public void setIcon(@DrawableRes int resId) {
        if (iconView != null) {
            iconView.setBackgroundResource(resId);
        }
    }

    public void setTitleText(CharSequence text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    public TCLCardButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All attributes are read and the array is recycled before inflating. Size defaults to 1 and
     * type to 0, so a card with no attributes gets the small icon layout.
     */
    public TCLCardButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TCLCardButton);
        int size = typedArray.getInt(R.styleable.TCLCardButton_ElementCardButtonSize, 1);
        int type = typedArray.getInt(R.styleable.TCLCardButton_ElementCardButtonType, 0);
        String titleText = typedArray.getString(R.styleable.TCLCardButton_ElementCardButtonTitleText);
        String contentText = typedArray.getString(R.styleable.TCLCardButton_ElementCardButtonContentText);
        Drawable icon = typedArray.getDrawable(R.styleable.TCLCardButton_ElementCardButtonIcon);
        // Recycle
        typedArray.recycle();

        int layoutId;
        // Size 0 takes priority over type: any size-0 card uses the large icon layout whatever its
        // type. Otherwise type 0 selects the small icon layout and any other type the small text
        // layout. For example, size 1 with type 2 gives the small text layout.
        if (size == 0) {
            layoutId = R.layout.element_card_button_icon_large;
        } else if (type == 0) {
            layoutId = R.layout.element_card_button_icon_small;
        } else {
            layoutId = R.layout.element_card_button_text_small;
        }

        // With attachToRoot true the layout is added under this view and the returned view is this
        // view itself, so the lookups below search the whole card. An id the chosen layout lacks
        // yields null.
        View view = LayoutInflater.from(context).inflate(layoutId, this, true);
        iconView = view.findViewById(R.id.iv_icon);
        titleView = view.findViewById(R.id.tv_title);
        contentView = view.findViewById(R.id.tv_content);
        if (titleView != null) {
            titleView.setText(titleText);
        }
        if (contentView != null) {
            contentView.setText(contentText);
        }
        if (iconView != null) {
            iconView.setBackgroundDrawable(icon);
        }
    }

    public void setIcon(Drawable drawable) {
        if (iconView != null) {
            iconView.setBackgroundDrawable(drawable);
        }
    }
}
