/*
 * Builds a themed modal dialog with an optional title, a message or custom content view, and zero
 * to two buttons. The nested builder only collects values. create() passes them to a private
 * constructor, which copies them through applyBuilder and then runs setupViews once. setupViews
 * inflates the layout, styles it from theme attributes, and picks margins and minimum heights from
 * whether there is a title and how many buttons there are. Buttons forward clicks to the supplied
 * listeners, show() adds an entrance animation and a sound, and callers can watch window focus
 * through setOnWindowFocusChangedListener.
 */
package com.ralsadex.uicompat;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.ralsadex.ff.component.animer.preset.PresetAnimations;
import com.ralsadex.uicompat.util.DimenUtils;
import com.ralsadex.uicompat.util.ThemeUtils;

public class CompatDialog extends Dialog {
    private TCLTextView titleView;
    private LinearLayout backgroundLayout;
    /**
     * Optional; when set, it receives every window focus change after the platform has handled it.
     */
    private FocusChangeListener focusChangeListener;

    /**
     * Assigned in setupViews only when at least one button exists. With a single button both
     * fields point to the left button, and with none they stay null.
     */
    private TCLButton positiveButton;
    private TCLButton negativeButton;

    public static class CompatDialogBuilder {
        private Context context;

        /**
         * Zero means no theme was chosen, and create() then falls back to R.style.DialogTheme.
         */
        private int theme;
        /**
         * Zero means no explicit gravity, so in the no-title layouts the message is centred and
         * switches to left alignment if it wraps.
         */
        private int contentGravity = 0;
        private String title = null;
        private CharSequence message = null;
        private String positiveText = null;
        private String negativeText = null;
        private View customView = null;

        private CompatDialogButtonListener positiveListener = null;
        private CompatDialogButtonListener negativeListener = null;

        public CompatDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Creates an {@link CompatDialog} with the arguments supplied to this builder.
         * <p>
         * Calling this method does not display the dialog.
         */
        public CompatDialog create() {
            // Both constructors end in the three-argument one; this only chooses which style
            // resource reaches Dialog.
            if (theme == 0) {
                return new CompatDialog(context, this);
            }
            return new CompatDialog(context, theme, this);
        }

        public CompatDialogBuilder setMessage(@NonNull String message) {
            this.message = message;
            return this;
        }

        public CompatDialogBuilder setPositiveButton(@NonNull String positiveText, CompatDialogButtonListener positiveListener) {
            this.positiveText = positiveText;
            this.positiveListener = positiveListener;
            return this;
        }

        public CompatDialogBuilder setNegativeButton(@NonNull String negativeText, CompatDialogButtonListener negativeListener) {
            this.negativeText = negativeText;
            this.negativeListener = negativeListener;
            return this;
        }

    }

    public interface CompatDialogButtonListener {
        /**
         * This method will be invoked when a button in the dialog is clicked.
         *
         * @param dialog The dialog that received the click.
         */
        void onClick(Dialog dialog);
    }

    public interface FocusChangeListener {
        /**
         * Listen to the dialog's window focus changes.
         *
         * @param windowHasFocus Whether this window has focus.
         */
        void onFocusChanged(boolean windowHasFocus);
    }

    /**
     * Checked in show(); when true, each show plays sound id 11 through ErrorFeedback.
     */
    private boolean playSoundOnShow = true;

    private FrameLayout contentLayout;
    private String title;
    private CharSequence message;
    private String positiveText;
    private String negativeText;
    private View customView;
    private CompatDialogButtonListener positiveListener;
    private CompatDialogButtonListener negativeListener;
    private int contentGravity;

    private ColorStateList positiveTextColor;
    private ColorStateList negativeTextColor;
    private Drawable positiveBackground;
    private Drawable negativeBackground;
    private Drawable dialogBackground;

    /**
     * Copies the builder's values, so later builder calls don't affect this dialog; it must run
     * before setupViews, which reads these fields.
     */
    private void applyBuilder(CompatDialogBuilder builder) {
        this.contentGravity = builder.contentGravity;
        this.title = builder.title;
        this.message = builder.message;
        this.positiveText = builder.positiveText;
        this.negativeText = builder.negativeText;
        this.positiveListener = builder.positiveListener;
        this.negativeListener = builder.negativeListener;
        this.customView = builder.customView;
    }

    private CompatDialog(Context context, CompatDialogBuilder builder) {
        this(context, R.style.DialogTheme, builder);
    }

    private CompatDialog(Context context, @StyleRes int theme, CompatDialogBuilder builder) {
        // The theme has to reach Dialog before setupViews, because the attribute lookups there go
        // through getContext().
        super(context, theme);
        applyBuilder(builder);
        setupViews(context);
    }

    private void setupViews(Context context) {
        // Called before the attribute lookups below, which resolve against the same context.
        ThemeUtils.setTheme2(getContext());
        // Any of these may be null; the null checks further down then leave the layout's own
        // backgrounds and text colours in place.
        positiveBackground = DimenUtils.getDrawableAttr(getContext(), R.attr.element_tcl_dialog_positive_button_background);
        negativeBackground = DimenUtils.getDrawableAttr(getContext(), R.attr.element_tcl_dialog_negative_button_background);
        positiveTextColor = DimenUtils.getColorStateAttr(getContext(), R.attr.element_tcl_dialog_positive_button_text_color, null);
        negativeTextColor = DimenUtils.getColorStateAttr(getContext(), R.attr.element_tcl_dialog_negative_button_text_color, null);
        dialogBackground = DimenUtils.getDrawableAttr(getContext(), R.attr.element_tcl_dialog_background);
        // The views looked up below exist only after this layout is inflated.
        setContentView(R.layout.element_layout_dialog_base);

        contentLayout = findViewById(R.id.rl_element_dialog_content);
        TCLTextView messageView = findViewById(R.id.tv_element_dialog_content);
        LinearLayout btnViewGroup = findViewById(R.id.ll_element_dialog_btn_view_group);
        final TCLButton leftButton = findViewById(R.id.btn_element_dialog_left);
        final TCLButton rightButton = findViewById(R.id.btn_element_dialog_right);
        titleView = findViewById(R.id.tv_element_dialog_base_title);
        backgroundLayout = findViewById(R.id.ll_element_dialog_base_background);

        if (dialogBackground != null) {
            backgroundLayout.setBackgroundDrawable(dialogBackground);
        }

        // Yields 0, 1 or 2 depending on which button texts were given; a listener without text
        // adds no button.
        int buttonCount = 0;
        // Check button count.
        if (positiveText != null)
            buttonCount++;
        if (negativeText != null)
            buttonCount++;

        // Set title.
        if (title != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        // Config message
        int contentMinHeight;
        // Config layout according to title and button count.
        if (this.title == null && buttonCount == 0) {
            // No title, no button.
            contentMinHeight = getContext().getResources().getDimensionPixelSize(R.dimen.element_dialog_content_ui_no_title_no_btn_min_height);
            // The cast requires the message view's parent to be a FrameLayout; the params are
            // changed in place, and no setLayoutParams call is needed because the view has not
            // been laid out yet.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) messageView.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            if (contentGravity != 0) {
                messageView.setGravity(contentGravity);
            } else {
                messageView.setGravity(Gravity.CENTER);
                // The text starts centred and may switch to left alignment on its first draw.
                centerTextWhenSingleLine(messageView);
            }
        } else if (this.title == null) {
            // No title, has 1 or 2 buttons.
            contentMinHeight = getContext().getResources().getDimensionPixelSize(R.dimen.element_dialog_content_ui_no_title_min_height);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) messageView.getLayoutParams();
            // Top and bottom margins both use the same text_margin_bottom dimension, so the
            // spacing above and below the text is equal.
            layoutParams.bottomMargin = getContext().getResources().getDimensionPixelSize(R.dimen.element_dialog_content_ui_text_margin_bottom);
            layoutParams.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.element_dialog_content_ui_text_margin_bottom);
            // Unlike the no-button case, the text is centred both ways inside the content frame.
            layoutParams.gravity = Gravity.CENTER;
            if (contentGravity != 0) {
                messageView.setGravity(contentGravity);
            } else {
                messageView.setGravity(Gravity.CENTER);
                centerTextWhenSingleLine(messageView);
            }
        } else if (buttonCount == 0) {
            // Has title, no button.
            contentMinHeight = getContext().getResources().getDimensionPixelSize(R.dimen.element_dialog_content_ui_default_min_height);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) messageView.getLayoutParams();
            // With a title, contentGravity is not applied and the message keeps the layout's
            // gravity; only its margins change.
            layoutParams.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.element_dialog_title_margin_bottom);
            layoutParams.bottomMargin = getContext().getResources().getDimensionPixelSize(R.dimen.element_tcl_dialog_padding_vertical);
        } else {
            // Has title, has 1 or 2 buttons.
            contentMinHeight = getContext().getResources().getDimensionPixelSize(R.dimen.element_dialog_content_ui_default_min_height);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) messageView.getLayoutParams();
            layoutParams.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.element_dialog_title_margin_bottom);
            // The bottom margin here uses a separate dimension from the titled no-button case.
            layoutParams.bottomMargin = getContext().getResources().getDimensionPixelSize(R.dimen.element_dialog_content_ui_text_have_title_margin_bottom);
        }
        // The same minimum height also goes to any custom view below.
        contentLayout.setMinimumHeight(contentMinHeight);
        if (this.customView != null) {
            // Use custom view.
            customView.setMinimumHeight(contentMinHeight);
            // Removes every child of the content frame, including the message view, before the
            // custom view goes in.
            contentLayout.removeAllViews();
            contentLayout.addView(customView);
            // After addView the custom view carries FrameLayout params, so this cast holds even if
            // it had none before.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) customView.getLayoutParams();
            layoutParams.bottomMargin = getContext()
                    .getResources()
                    .getDimensionPixelOffset(R.dimen.element_dialog_custom_view_vertical_offset);
        }

        // The text is still set when a custom view has replaced the message view in the frame.
        if (this.message != null) {
            // Set message content.
            messageView.setText(message);
        }

        // Configure button(s)
        if (buttonCount != 0) {
            btnViewGroup.setVisibility(View.VISIBLE);
            // With one button, whichever text exists goes on the left button, which is stretched
            // to full width with equal side margins. It always gets the positive colours and
            // background. Example: only setNegativeButton("Cancel", l) gives a full-width left
            // button labelled Cancel that calls l.
            if (buttonCount == 1) {
                if (positiveTextColor != null) {
                    leftButton.setTextColor(positiveTextColor);
                }
                if (positiveBackground != null) {
                    leftButton.setBackgroundDrawable(positiveBackground);
                }
                leftButton.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams =
                        (LinearLayout.LayoutParams) leftButton.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.leftMargin = context.getResources().getDimensionPixelOffset(R.dimen.element_dialog_single_btn_margin);
                layoutParams.rightMargin = context.getResources().getDimensionPixelOffset(R.dimen.element_dialog_single_btn_margin);
                leftButton.setLayoutParams(layoutParams);
                leftButton.setFocusBiggerFloat(1.04F);
                leftButton.setText(this.positiveText == null ? this.negativeText : this.positiveText);
                bindClickListener(this, leftButton, this.positiveListener == null ? this.negativeListener : this.positiveListener);
                positiveButton = leftButton;
                negativeButton = leftButton;
            }
            // With two buttons, positive goes on the left and negative on the right, each with its
            // own themed colours and background.
            if (buttonCount == 2) {
                if (positiveTextColor != null) {
                    leftButton.setTextColor(positiveTextColor);
                }
                if (positiveBackground != null) {
                    leftButton.setBackgroundDrawable(positiveBackground);
                }
                if (negativeTextColor != null) {
                    rightButton.setTextColor(negativeTextColor);
                }
                if (negativeBackground != null) {
                    rightButton.setBackgroundDrawable(negativeBackground);
                }
                leftButton.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.VISIBLE);
                leftButton.setText(this.positiveText);
                rightButton.setText(this.negativeText);
                bindClickListener(this, leftButton, this.positiveListener);
                bindClickListener(this, rightButton, this.negativeListener);
                positiveButton = leftButton;
                negativeButton = rightButton;
            }
        }
    }

    /**
     * The click only calls the listener, so dismissing the dialog is up to the listener; a null
     * listener makes the button do nothing.
     */
    private void bindClickListener(
            final Dialog dialog,
            Button button,
            final CompatDialogButtonListener listener) {
        button.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener == null) {
                            return;
                        }
                        listener.onClick(dialog);
                    }
                });
    }

    /**
     * Aligns the text to the left once it wraps to more than one line.
     */
    private void centerTextWhenSingleLine(final TextView textView) {
        // Waits for the first pre-draw pass, when layout has run and the line count is known.
        textView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed first so the check runs only once.
                textView.getViewTreeObserver().removeOnPreDrawListener(this);
                if (textView.getLineCount() > 1) {
                    textView.setGravity(Gravity.LEFT);
                }
                // Returning false cancels this frame, so a gravity change appears in the next pass
                // instead of centred text showing for one frame.
                return false;
            }
        });
    }

    /**
     * Null when no button was configured; the same object as getNegativeButton() when only one
     * button exists.
     */
    public TCLButton getPositiveButton() {
        return positiveButton;
    }

    public TCLButton getNegativeButton() {
        return negativeButton;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The listener runs after the platform's handling, for both gaining and losing focus.
        super.onWindowFocusChanged(hasFocus);
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChanged(hasFocus);
        }
    }

    public void setOnWindowFocusChangedListener(FocusChangeListener listener) {
        this.focusChangeListener = listener;
    }

    @Override
    public void show() {
        // The animation and sound start only after super.show() has put the window on screen.
        super.show();
        PresetAnimations.playAdaptiveEntrance(backgroundLayout);
        if (playSoundOnShow) {
            // Id 11 maps to a shifted sound effect when the system reports key-press sound
            // support, and to effect 0 otherwise.
            ErrorFeedback.playSound(getContext(), 11);
        }
    }
}
