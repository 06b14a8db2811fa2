/*
 * Swaps a TextView between a regular and a medium-weight typeface as it gains or loses focus or
 * selection. The owning view calls readAttributes once from its constructor, which sets and
 * applies the base typeface. applyFocusTypeface then runs on each focus or selection change, and
 * setBold can turn the feature on or off later. The medium family and its typeface are built
 * lazily and cached.
 */
package com.ralsadex.uicompat;

import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import com.ralsadex.uicompat.util.DimenUtils;

class BoldOnFocusHelper {
    private TextView textView;

    // states
    private boolean bold;

    /**
     * Read from a theme attribute rather than from the view's own attributes; this and bold must
     * both be true before any swap happens.
     */
    private boolean boldOnFocus;

    private String baseFamily;
    private String focusedFamily;
    private Typeface normalTypeface;
    private Typeface focusedTypeface;

    BoldOnFocusHelper(TextView textView) {
        this.textView = textView;
    }

    void readAttributes(TypedArray ta) {
        boldOnFocus =
                DimenUtils.getBooleanAttr(textView.getContext(), R.attr.element_tcl_text_bold_on_focus, false);
        bold = ta.getBoolean(R.styleable.TCLTextView_ElementTextBoldOnFocus, false);

        // The default index 9 gives "NotoSansCJKsc-Regular", whose medium counterpart is
        // "NotoSansCJKsc-Medium".
        baseFamily = TypefaceLoader.familyForIndex(ta.getInt(R.styleable.TCLTextView_ElementTypeface, 9));
        normalTypeface = Typeface.create(baseFamily, Typeface.NORMAL);
        textView.setTypeface(normalTypeface);

        if (bold && boldOnFocus) {
            // Filled here only when bold was set in XML; otherwise applyFocusTypeface derives it
            // on the first focus after setBold(true).
            focusedFamily = TypefaceLoader.toMediumFamily(baseFamily);
        }
    }

    void setBold(boolean bold) {
        this.bold = bold;
    }

    /**
     * Relies on readAttributes having set baseFamily and normalTypeface first.
     */
    void applyFocusTypeface(boolean hasFocus) {
        if (!bold) {
            return;
        }
        if (!boldOnFocus) {
            return;
        }

        if (hasFocus) {
            if (TextUtils.isEmpty(focusedFamily)) {
                focusedFamily = TypefaceLoader.toMediumFamily(baseFamily);
            }

            // For a family with no medium variant, such as "sans-serif", toMediumFamily returns
            // the same name, so the view keeps its typeface.
            if (baseFamily.equals(focusedFamily)) {
                return;
            }

            if (focusedTypeface == null) {
                focusedTypeface = Typeface.create(focusedFamily, Typeface.NORMAL);
            }

            textView.setTypeface(focusedTypeface);
        } else {
            // The typeface was never switched when both families are the same.
            if (baseFamily.equals(focusedFamily)) {
                return;
            }

            textView.setTypeface(normalTypeface);
        }
    }
}
