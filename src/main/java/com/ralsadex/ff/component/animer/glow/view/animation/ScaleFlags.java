/*
 * Holds a single process-wide boolean switch, false until code sets it.
 */
package com.ralsadex.ff.component.animer.glow.view.animation;

/**
 * 静的に共有されるフラグ。
 */
public class ScaleFlags {
    public static boolean enabled = false;
}
