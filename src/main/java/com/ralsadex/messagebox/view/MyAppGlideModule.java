package com.ralsadex.messagebox.view;

/**
 * Glide配置
 */

public class MyAppGlideModule extends com.bumptech.glide.module.AppGlideModule {

}
