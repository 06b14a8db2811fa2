/*
 * A vertical, horizontally centered status view with an image, a title, an optional description
 * and up to two buttons. The constructor reads all of the content from XML attributes, inflates
 * the base layout and then applies the content through the same setters used at run time. The
 * description and the button row sit in view stubs that are inflated when first needed and kept
 * afterwards. setButtonTexts decides how many buttons show and how wide they are. The listener
 * setters need the button row to exist, and the constructor already inflates it through
 * setButtonTexts.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

public class TCLExceptionView extends LinearLayout {

    private ImageView imageView;
    private TCLTextView titleView;
    private TCLTextView descriptionView;
    private ViewStub descriptionStub;
    private View buttonLayout;
    private ViewStub buttonStub;
    private TCLButton startButton;
    private TCLButton endButton;
    private Space gapSpace;
    /**
     * Cached pixel widths, where 0 means the value has not yet been read from resources.
     */
    private int doubleButtonWidth;
    private int singleButtonWidth;

    public TCLExceptionView(Context context) {
        this(context, null);
    }

    private void inflateButtons() {
        // The null check on buttonLayout ensures the stub is inflated at most once, since a
        // ViewStub can be inflated only once. The buttons and gap are looked up in that same pass.
        if (buttonLayout == null) {
            buttonLayout = buttonStub.inflate();
            startButton = buttonLayout.findViewById(R.id.btn_start);
            endButton = buttonLayout.findViewById(R.id.btn_end);
            gapSpace = buttonLayout.findViewById(R.id.space_gap);
        }
    }


    private int getDoubleButtonWidth() {
        // The dimension is read once; later calls return the cached value.
        if (doubleButtonWidth == 0) {
            doubleButtonWidth = getResources().getDimensionPixelOffset(R.dimen.element_middle_btn_min_width);
        }
        return doubleButtonWidth;
    }

    private int getSingleButtonWidth() {
        if (singleButtonWidth == 0) {
            singleButtonWidth = getResources().getDimensionPixelOffset(R.dimen.element_large_btn_min_width);
        }
        return singleButtonWidth;
    }

    public void setButtonTexts(CharSequence startText, CharSequence endText) {
        inflateButtons();

        // The non-empty texts are counted. A count of 0 hides the whole row. A count of 1 shows
        // one button at the large width. A count of 2 shows both buttons at the middle width with
        // the gap between them. For example, an empty start text with a non-empty end text shows
        // only the end button at the large width.
        int visibleCount = 0;
        if (!TextUtils.isEmpty(startText)) {
            ++visibleCount;
        }
        if (!TextUtils.isEmpty(endText)) {
            ++visibleCount;
        }

        if (visibleCount == 0) {
            buttonLayout.setVisibility(GONE);
        } else {
            buttonLayout.setVisibility(VISIBLE);
            if (visibleCount == 1) {
                if (TextUtils.isEmpty(startText)) {
                    startButton.setVisibility(GONE);
                    endButton.setVisibility(VISIBLE);
                    gapSpace.setVisibility(GONE);
                    endButton.getLayoutParams().width = getSingleButtonWidth();
                    endButton.setText(endText);
                } else {
                    startButton.setVisibility(VISIBLE);
                    endButton.setVisibility(GONE);
                    gapSpace.setVisibility(GONE);
                    startButton.getLayoutParams().width = getSingleButtonWidth();
                    startButton.setText(startText);
                }
            } else {
                startButton.setVisibility(VISIBLE);
                endButton.setVisibility(VISIBLE);
                gapSpace.setVisibility(VISIBLE);
                startButton.getLayoutParams().width = getDoubleButtonWidth();
                endButton.getLayoutParams().width = getDoubleButtonWidth();
                startButton.setText(startText);
                endButton.setText(endText);
            }
        }
    }

    public TCLButton getButtonEnd() {
        return endButton;
    }

    public TCLButton getButtonStart() {
        return startButton;
    }

    public void setDescriptionText(CharSequence text) {
        // Empty text hides a description that is already inflated, but it never inflates the stub
        // just to hide it.
        if (TextUtils.isEmpty(text)) {
            if (descriptionView != null) {
                descriptionView.setVisibility(GONE);
            }
        } else {
            if (descriptionView == null) {
                // The stub is replaced by its layout on the first non-empty text, and later calls
                // reuse descriptionView.
                View layout = descriptionStub.inflate();
                descriptionView = layout.findViewById(R.id.tv_desc);
            }
            descriptionView.setVisibility(VISIBLE);
            descriptionView.setText(text);
        }
    }

    public void setEndButtonOnClickListener(View.OnClickListener listener) {
        // A listener is dropped without error if the button row has not been inflated.
        if (endButton == null) {
            return;
        }
        endButton.setOnClickListener(listener);
    }

    public void setImage(@DrawableRes int resId) {
        // The image is applied as a background, so it stretches to the image view's bounds.
        imageView.setBackgroundResource(resId);
    }

    public void setStartButtonOnClickListener(View.OnClickListener listener) {
        if (startButton == null) {
            return;
        }
        startButton.setOnClickListener(listener);
    }

    public void setTitleText(CharSequence text) {
        titleView.setText(text);
        // The title is hidden when its text is empty, so it takes no space in the vertical stack.
        titleView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public TCLExceptionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setImage(Drawable drawable) {
        imageView.setBackgroundDrawable(drawable);
    }

    public TCLExceptionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TCLExceptionView);
        Drawable imageDrawable = typedArray.getDrawable(R.styleable.TCLExceptionView_ExceptionViewImage);
        String titleText = typedArray.getString(R.styleable.TCLExceptionView_ExceptionViewTitle);
        String descText = typedArray.getString(R.styleable.TCLExceptionView_ExceptionViewDesc);
        String startBtnText = typedArray.getString(R.styleable.TCLExceptionView_ExceptionViewStartButtonText);
        String endBtnText = typedArray.getString(R.styleable.TCLExceptionView_ExceptionViewEndButtonText);
        // Recycle
        typedArray.recycle();

        // Children are stacked vertically and centered horizontally, and the layout is merged into
        // this view.
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.element_layout_exception_view, this, true);
        imageView = view.findViewById(R.id.iv_image);
        titleView = view.findViewById(R.id.tv_title);
        descriptionStub = view.findViewById(R.id.vs_desc);
        buttonStub = view.findViewById(R.id.vs_button);

        // The content goes through the public setters, so values from XML follow the same
        // visibility and stub rules as values set at run time.
        imageView.setBackgroundDrawable(imageDrawable);
        setTitleText(titleText);
        setDescriptionText(descText);
        setButtonTexts(startBtnText, endBtnText);
    }
}
