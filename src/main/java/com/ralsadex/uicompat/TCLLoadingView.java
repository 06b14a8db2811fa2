/*
 * Plays an AnimationDrawable background while the view is visible, and stops it when hidden or
 * detached. The drawable is captured once at construction from the background the attributes or
 * style set; a background set later is not picked up, and a background of another type leaves the
 * view inert.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 简易可复用的loading动画
 */
public class TCLLoadingView extends View {
    private AnimationDrawable animation;

    public TCLLoadingView(Context context) {
        this(context, null);
    }

    public TCLLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCLLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        captureAnimation();
    }

    private void captureAnimation() {
        Drawable rawBackground = getBackground();
        if (rawBackground instanceof AnimationDrawable) {
            animation = (AnimationDrawable) rawBackground;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animation != null) {
            animation.stop();
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (animation != null) {
            if (visibility == VISIBLE) {
                animation.start();
            } else {
                animation.stop();
            }
        }
    }
}
