/*
 * Lays out a status bar with a text label that may carry a left icon, plus an optional avatar,
 * login-source badge and hint label, each created only when first needed. Each lazily added child
 * is wired in with RelativeLayout rules: the text sits right of the avatar, the hint right of the
 * text, and the badge on the avatar's bottom-right corner. Margins are recomputed whenever the
 * text, hint or icon changes. When both text and hint are shown, onDraw paints a rounded, slanted
 * background behind the text in focus or normal colours.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.ralsadex.ff.component.animer.glow.view.AllCellsGlowLayout;

/**
 * 状态栏
 */
public class TCLStatusBar extends AllCellsGlowLayout {

    TCLTextView textView;
    ImageView avatarView;
    ImageView loginSourceView;
    TCLTextView hintView;
    /**
     * Cached from the hint's params so updateHintMargin can change the left margin without looking
     * them up again.
     */
    RelativeLayout.LayoutParams hintLayoutParams;
    /**
     * Both paints are built on first use and then reused, so their colours and gradients are fixed
     * from that point on.
     */
    Paint focusPaint;
    Paint normalPaint;
    int iconSize;
    int loginSourceSize;
    ColorStateList textColor;
    ColorStateList hintColor;
    int focusStartColor;
    int focusEndColor;
    int normalStartColor;
    int normalEndColor;

    public TCLStatusBar(Context context) {
        this(context, null);
    }

    public TCLStatusBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCLStatusBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TCLStatusBar);
        CharSequence text = typedArray.getString(R.styleable.TCLStatusBar_StatusBarText);
        Drawable icon = typedArray.getDrawable(R.styleable.TCLStatusBar_StatusBarIcon);
        CharSequence hint = typedArray.getString(R.styleable.TCLStatusBar_StatusBarHint);
        Drawable avatar = typedArray.getDrawable(R.styleable.TCLStatusBar_StatusBarAvatar);
        Drawable loginSource = typedArray.getDrawable(R.styleable.TCLStatusBar_StatusBarLoginSource);
        // Icon and login-source sizes default to 0 pixels. Without those attributes the icon is
        // drawn empty and the badge has no size.
        iconSize = typedArray.getDimensionPixelSize(R.styleable.TCLStatusBar_StatusBarIconSize, 0);
        loginSourceSize = typedArray.getDimensionPixelSize(R.styleable.TCLStatusBar_StatusBarLoginSourceSize, 0);
        textColor = typedArray.getColorStateList(R.styleable.TCLStatusBar_StatusBarTextColor);
        hintColor = typedArray.getColorStateList(R.styleable.TCLStatusBar_StatusBarHintColor);
        focusStartColor = typedArray.getColor(R.styleable.TCLStatusBar_StatusBarTextFocusBackgroundStartColor, 0);
        focusEndColor = typedArray.getColor(R.styleable.TCLStatusBar_StatusBarTextFocusBackgroundEndColor, 0);
        normalStartColor = typedArray.getColor(R.styleable.TCLStatusBar_StatusBarTextNormalBackgroundStartColor, 0);
        normalEndColor = typedArray.getColor(R.styleable.TCLStatusBar_StatusBarTextNormalBackgroundEndColor, 0);
        typedArray.recycle();

        // Inflation must come before any setter, because setText, setIcon and the rest all use the
        // textView found here.
        LayoutInflater.from(getContext()).inflate(R.layout.element_layout_status_bar, this, true);

        textView = findViewById(R.id.tv_text);
        if (textColor != null) {
            textView.setTextColor(textColor);
        }
        // Called even with null text, so an absent attribute hides the label.
        setText(text);
        setIcon(icon);
        if (avatar != null) {
            setAvatar(avatar);
        }
        if (loginSource != null) {
            setLoginSource(loginSource);
        }
        if (!TextUtils.isEmpty(hint)) {
            setHint(hint);
        }

        // A ViewGroup skips onDraw by default; this turns it back on for the custom background.
        setWillNotDraw(false);
    }

    /**
     * Counts width in units: a char above 0xFF counts 2, any other counts 1, and the text is cut
     * once the running total reaches 22. If the total hits 22 exactly, the char that reached it is
     * kept; if a wide char jumps it from 21 to 23, that char is dropped. For example, "a" followed
     * by eleven wide chars reaches 21 at the tenth wide char and 23 at the eleventh. So the first
     * 11 chars are kept and "..." is appended. The string concatenation drops any styling spans.
     */
    private CharSequence truncateText(CharSequence text) {
        int count = 0;
        int hintPosition = 0;
        if (text == null) {
            return null;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c > 0xFF) {
                count += 2;
            } else {
                count++;
            }
            // hintPosition stays 0 until the cut is found, so only the first crossing of 22 is
            // recorded.
            if (hintPosition == 0) {
                if (count == 22) {
                    hintPosition = i + 1;
                } else if (count > 22) {
                    hintPosition = i;
                }
            }
        }
        if (hintPosition != 0) {
            return text.subSequence(0, hintPosition) + "...";
        }
        return text;
    }

    /**
     * Creates the avatar once and inserts it first among the children, then rewires the layout
     * around it. The text moves right of it, an existing badge is aligned to it, and its margin is
     * set. The bar also gets end padding, with the other paddings set to 0.
     */
    private void ensureAvatar() {
        if (avatarView == null) {
            avatarView = (ImageView) LayoutInflater.from(getContext()).
                    inflate(R.layout.element_layout_status_bar_avatar, this, false).findViewById(R.id.iv_avatar);
            addView(avatarView, 0);
            RelativeLayout.LayoutParams textLp = (RelativeLayout.LayoutParams) textView.getLayoutParams();
            textLp.addRule(RelativeLayout.RIGHT_OF, avatarView.getId());
            alignLoginSourceToAvatar();
            updateAvatarMargin();
            setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.element_tcl_status_bar_padding_horizontal), 0);
        }
    }

    /**
     * True only when the label has a drawable at index 0 of getCompoundDrawables, the left or
     * start slot.
     */
    private boolean hasCompoundIcon() {
        return textView != null && textView.getCompoundDrawables() != null && textView.getCompoundDrawables().length > 0 && textView.getCompoundDrawables()[0] != null;
    }

    private void updateAvatarMargin() {
        if (avatarView == null) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) avatarView.getLayoutParams();
        // Picks the gap depending on whether an icon sits between avatar and text, so setIcon must
        // call this after changing the drawable.
        lp.rightMargin = getResources().getDimensionPixelOffset(hasCompoundIcon() ?
                R.dimen.element_tcl_status_bar_avatar_margin_end : R.dimen.element_tcl_status_bar_avatar_margin_end_no_icon);
    }

    private void updateHintMargin() {
        if (hintView == null || hintLayoutParams == null) {
            return;
        }
        int margin = 0;
        // 只有当文本和Hint都有值时才设置间距
        if (!TextUtils.isEmpty(textView.getText()) && !TextUtils.isEmpty(hintView.getText())) {
            margin = getResources().getDimensionPixelOffset(R.dimen.element_tcl_status_bar_hint_margin_start);
        }
        // Changes the margin on the cached params object in place.
        hintLayoutParams.leftMargin = margin;
    }

    /**
     * Acts only once both views exist. ensureAvatar and setLoginSource both call it, so the badge
     * ends up aligned whichever of the two is created first.
     */
    private void alignLoginSourceToAvatar() {
        if (avatarView == null || loginSourceView == null) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) loginSourceView.getLayoutParams();
        lp.addRule(RelativeLayout.ALIGN_RIGHT, avatarView.getId());
        lp.addRule(RelativeLayout.ALIGN_BOTTOM, avatarView.getId());
    }

    public ImageView getAvatar() {
        ensureAvatar();
        return avatarView;
    }

    @Nullable
    public TCLTextView getHintView() {
        return hintView;
    }

    public TCLTextView getTextView() {
        return textView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn unless both labels have text, the same condition under which
        // updateHintMargin adds the gap.
        if (hintView == null || TextUtils.isEmpty(hintView.getText()) || TextUtils.isEmpty(textView.getText())) {
            return;
        }
        Paint paint;
        // Selected and focused both use the focus colours. Equal start and end colours give a
        // plain fill instead of a gradient.
        if (isSelected() || isFocused()) {
            if (focusPaint == null) {
                focusPaint = new Paint();
                focusPaint.setStyle(Paint.Style.FILL);
                focusPaint.setAntiAlias(true);
                if (focusStartColor == focusEndColor) {
                    focusPaint.setColor(focusStartColor);
                } else {
                    // The gradient runs horizontally from x 0 to the hint's left edge as it was
                    // when this paint was first built.
                    Shader mShader = new LinearGradient(0, 0, hintView.getLeft(), 0, focusStartColor, focusEndColor, Shader.TileMode.CLAMP);
                    focusPaint.setShader(mShader);
                }
            }
            paint = focusPaint;
        } else {
            if (normalPaint == null) {
                normalPaint = new Paint();
                normalPaint.setStyle(Paint.Style.FILL);
                normalPaint.setAntiAlias(true);
                if (normalStartColor == normalEndColor) {
                    normalPaint.setColor(normalStartColor);
                } else {
                    Shader mShader = new LinearGradient(0, 0, hintView.getLeft(), 0, normalStartColor, normalEndColor, Shader.TileMode.CLAMP);
                    normalPaint.setShader(mShader);
                }
            }
            paint = normalPaint;
        }
        Path path = new Path();

        // arcTo with start 90 and sweep 180 draws the left half of a circle whose diameter equals
        // the height, from bottom centre round to top centre. The path then runs to the hint's
        // top-left, slants down to the text's bottom-right, and closes back to the start. For a
        // height of 60 the round end spans x 0 to 30.
        path.arcTo(new RectF(0, 0, getHeight(), getHeight()), 90, 180);
        path.lineTo(hintView.getLeft(), 0);
        path.lineTo(textView.getRight(), getHeight());
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Passes focus on as selected state so the labels' colour state lists show their selected
        // colours.
        textView.setSelected(gainFocus);
        if (hintView != null) {
            hintView.setSelected(gainFocus);
        }
    }

    public void setAvatar(Drawable drawable) {
        ensureAvatar();
        avatarView.setImageDrawable(drawable);
    }

    public void setAvatar(@DrawableRes int drawableRes) {
        setAvatar(getResources().getDrawable(drawableRes));
    }

    /**
     * Inflates the hint view on the first call only and places it right of the text; later calls
     * just replace its text.
     */
    public void setHint(CharSequence hint) {
        if (hintView == null) {
            LayoutInflater.from(getContext()).inflate(R.layout.element_layout_status_bar_hint, this, true);
            hintView = findViewById(R.id.tv_hint);
            if (hintColor != null) {
                hintView.setTextColor(hintColor);
            }
            hintLayoutParams = (RelativeLayout.LayoutParams) hintView.getLayoutParams();
            hintLayoutParams.addRule(RelativeLayout.RIGHT_OF, textView.getId());
        }
        hintView.setText(hint);
        updateHintMargin();
    }

    public void setHintColor(ColorStateList colorStateList) {
        hintColor = colorStateList;
        if (hintView != null) {
            hintView.setTextColor(colorStateList);
        }
    }

    /**
     * setCompoundDrawables uses the drawable's existing bounds, so they are set to an iconSize
     * square first. A null drawable removes the icon.
     */
    public void setIcon(Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, iconSize, iconSize);
        }
        textView.setCompoundDrawables(drawable, null, null, null);
        updateAvatarMargin();
    }

    public void setIcon(@DrawableRes int drawableRes) {
        setIcon(getResources().getDrawable(drawableRes));
    }

    /**
     * Creates the badge on the first call as a loginSourceSize square that duplicates the parent's
     * state, so it follows the bar's focus and selection. Later calls only swap the image.
     */
    public void setLoginSource(Drawable drawable) {
        if (loginSourceView == null) {
            loginSourceView = new ImageView(getContext());
            loginSourceView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            loginSourceView.setDuplicateParentStateEnabled(true);
            addView(loginSourceView, new ViewGroup.LayoutParams(loginSourceSize, loginSourceSize));
            alignLoginSourceToAvatar();
        }
        loginSourceView.setImageDrawable(drawable);
    }

    public void setLoginSource(@DrawableRes int drawableRes) {
        setLoginSource(getResources().getDrawable(drawableRes));
    }

    public void setText(CharSequence text) {
        // Empty or null text hides the label and clears it, so the hint margin check sees it as
        // empty.
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(GONE);
            textView.setText("");
            updateHintMargin();
        } else {
            // Long text is shortened before display, and the margin is updated before the label
            // becomes visible.
            CharSequence t = truncateText(text);
            textView.setText(t);
            updateHintMargin();
            textView.setVisibility(VISIBLE);
        }
    }

    /**
     * Kept in the field as well as applied to the label.
     */
    public void setTextColor(ColorStateList color) {
        textColor = color;
        if (textView != null) {
            textView.setTextColor(color);
        }
    }
}
