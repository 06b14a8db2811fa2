/*
 * Extends the platform SeekBar with no added behaviour. Each constructor calls the matching super
 * constructor directly and then readAttributes, whose body is empty.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * 进度条
 */
public class TCLSeekBar extends SeekBar {

    public TCLSeekBar(Context context) {
        super(context);
        readAttributes(null);
    }

    public TCLSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public TCLSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
    }

}
