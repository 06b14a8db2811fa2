/*
 * A linear layout that wraps an edit text together with an error tip placed on one of four sides.
 * initAttributes reads the tip text and position, inflates the matching layout into this view and
 * caches the tip view, edit text, shadow container and error row from it. setError then shows or
 * hides the error row and can play an error sound. The tip setters and getters act on the cached
 * tip view.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsadex.uicompat.util.ShadowContainer;

public class TCLEditTextWithErrTips extends LinearLayout {

    private TextView tipsView;
    private EditText editText;
    private ShadowContainer shadowContainer;
    private LinearLayout errorLayout;
    private boolean needErrorSound = true;

    public TCLEditTextWithErrTips(@NonNull Context context) {
        this(context, null);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Turning off child clipping lets children draw outside their own bounds.
        setClipChildren(false);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TCLEditTextWithErrTips);
        String tipsText = typedArray.getString(R.styleable.TCLEditTextWithErrTips_ElementEditTipsText);
        int position = typedArray.getInt(R.styleable.TCLEditTextWithErrTips_ElementEditTipsPosition, 0);

        // Recycle
        typedArray.recycle();


        View errTipsLayout;
        // Positions 0 to 3 select the layouts named top, end, bottom and start. Any other value
        // falls back to the top layout.
        if (position == 0) {
            errTipsLayout = LayoutInflater.from(context).inflate(R.layout.element_layout_edit_text_with_top_err_tips, this, true);
        } else if (position == 1) {
            errTipsLayout = LayoutInflater.from(context).inflate(R.layout.element_layout_edit_text_with_end_err_tips, this, true);
        } else if (position == 2) {
            errTipsLayout = LayoutInflater.from(context).inflate(R.layout.element_layout_edit_text_with_bottom_err_tips, this, true);
        } else if (position == 3) {
            errTipsLayout = LayoutInflater.from(context).inflate(R.layout.element_layout_edit_text_with_start_err_tips, this, true);
        } else {
            errTipsLayout = LayoutInflater.from(context).inflate(R.layout.element_layout_edit_text_with_top_err_tips, this, true);
        }
        tipsView = errTipsLayout.findViewById(R.id.tv_element_tips_red);
        editText = errTipsLayout.findViewById(R.id.et_element_tips_red);
        shadowContainer = errTipsLayout.findViewById(R.id.shadow_container_id);
        errorLayout = errTipsLayout.findViewById(R.id.element_layout_id_tips_red);

        //设置默认值
        setTipsText(tipsText);
    }

    public EditText getEditText() {
        if (editText != null) {
            return editText;
        }
        return null;
    }

    public String getTipsText() {
        if (tipsView != null) {
            return tipsView.getText().toString();
        }
        // An empty string is returned when the chosen layout has no tip view.
        return "";
    }

    public void setError(boolean err) {
        // Nothing happens unless the layout holds both the shadow container and the error row,
        // even though only the row is used below.
        if (shadowContainer == null || errorLayout == null) {
            return;
        }
        if (err) {
            errorLayout.setVisibility(VISIBLE);
            if (needErrorSound) {
                // The sound plays on every call with true, not only when the row changes from
                // hidden to shown. The value 10 is passed unchanged to the feedback helper.
                ErrorFeedback.playSound(getContext(), 10);
            }
        } else {
            // INVISIBLE rather than GONE keeps the row's space, so showing the error does not
            // shift the edit text.
            errorLayout.setVisibility(INVISIBLE);
        }
    }

    public void setNeedErrorSound(boolean needErrorSound) {
        this.needErrorSound = needErrorSound;
    }

    public void setTipsText(String tips) {
        // Null or empty text is ignored, so this method cannot clear a tip once it is set.
        if (!TextUtils.isEmpty(tips) && tipsView != null) {
            tipsView.setText(tips);
        }
    }

    public TCLEditTextWithErrTips(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCLEditTextWithErrTips(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

}
