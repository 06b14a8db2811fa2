/*
 * White ARGB colors, differing only in alpha, that the GlowType presets use for glow, border and
 * fill.
 */
package com.ralsadex.ff.component.animer.glow.view;

import android.graphics.Color;

/**
 * 光晕的颜色梯度
 */
public class GlowColors {
    /** 高亮白色 */
    protected static final int HIGHLIGHT_COLOR = Color.argb(0xCC, 0xFF, 0xFF, 0xFF);
    /**
     * Non-final; GlowType copies it when its constants initialize, so later writes miss them.
     */
    public static int DEFAULT_COLOR = Color.WHITE;
    /** 淡白 */
    protected static final int SUBTLE_COLOR = Color.argb(0x1F, 0xFF, 0xFF, 0xFF);
    /** 浓白 */
    protected static final int STRONG_COLOR = Color.argb(0xE6, 0xFF, 0xFF, 0xFF);
}
