/*
 * Shows a remote-control hint as a row of left text, an icon and right text. The constructor
 * inflates the row into itself, keeps references to the three children, and fills them from the
 * ElementRemote attributes. The getters and setters then let callers read or change each part
 * afterwards. Each setter skips the update when its child reference is null.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 遥控器按钮图标提示
 **/

public class TCLRemoteTips extends LinearLayout {

    private TCLTextView leftTextView;
    private ImageView imageView;
    private TCLTextView rightTextView;

    public TCLRemoteTips(Context context) {
        this(context, null);
    }

    public TCLRemoteTips(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCLRemoteTips(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflateViews(context, attrs);
    }

    private void inflateViews(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.element_layout_remote_tips, this, true);
        // Width wraps the content and height comes from a dimension resource, centred
        // horizontally. These params hold until a parent assigns its own.
        LayoutParams tipslp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                (int) context.getResources().getDimension(R.dimen.element_tcl_remote_tips_icon_height));
        tipslp.gravity = Gravity.CENTER_HORIZONTAL;
        setLayoutParams(tipslp);
        setOrientation(HORIZONTAL);
        leftTextView = view.findViewById(R.id.tv_element_tcl_remote_tips_left);
        imageView = view.findViewById(R.id.iv_element_tcl_remote_tips);
        rightTextView = view.findViewById(R.id.tv_element_tcl_remote_tips_right);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TCLRemoteTips);
        CharSequence leftContent = typedArray.getString(R.styleable.TCLRemoteTips_ElementRemoteLeftContent);
        Drawable icon = typedArray.getDrawable(R.styleable.TCLRemoteTips_ElementRemoteIcon);
        CharSequence rightContent = typedArray.getString(R.styleable.TCLRemoteTips_ElementRemoteRightContent);
        // Colour 0 doubles as "not set".
        int textColor = typedArray.getColor(R.styleable.TCLRemoteTips_ElementRemoteTextColor, 0);

        typedArray.recycle();
        // With no colour attribute both labels keep the colours from the layout. A fully
        // transparent value, which is also 0, cannot be chosen this way.
        if (textColor != 0) {
            leftTextView.setTextColor(textColor);
            rightTextView.setTextColor(textColor);
        }
        // Absent attributes give null text or a null drawable, which leaves the label empty or the
        // image cleared.
        leftTextView.setText(leftContent);
        imageView.setImageDrawable(icon);
        rightTextView.setText(rightContent);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TCLTextView getLeftTextView() {
        return leftTextView;
    }

    public TCLTextView getRightTextView() {
        return rightTextView;
    }

    public void setImageDrawable(Drawable drawable) {
        if (imageView != null) {
            imageView.setImageDrawable(drawable);
        }
    }

    public void setLeftContent(CharSequence charSequence) {
        if (leftTextView != null) {
            leftTextView.setText(charSequence);
        }
    }

    /**
     * Despite its name this sets the right label's text, not the view.
     */
    public void setRightTextView(CharSequence charSequence) {
        if (rightTextView != null) {
            rightTextView.setText(charSequence);
        }
    }
}
