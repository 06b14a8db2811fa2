/*
 * RequestOptions subclass whose setters return AppRequestOptions, so chained option calls keep the
 * subclass type and AppRequestManager can store them as its defaults. Each override calls the
 * superclass method and casts its result. The cast holds because the superclass returns this
 * object or a clone, and a clone keeps the runtime class. The class is final, so no further
 * subclass can appear in those results.
 */
package com.ralsadex.messagebox.view;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Glide配置
 */

public final class AppRequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {

    @Override
    @CheckResult
    public @NonNull
    AppRequestOptions useAnimationPool(boolean isLocked) {
        return (AppRequestOptions) super.useAnimationPool(isLocked);
    }

    @Override
    @CheckResult
    public @NonNull
    AppRequestOptions apply(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> o) {
        // Merges o into these options, with values set in o taking precedence; AppRequestManager
        // uses this to copy a plain RequestOptions into a new instance.
        return (AppRequestOptions) super.apply(o);
    }

    /**
     * Enables automatic cloning and locks these options; later setters then work on a copy instead
     * of changing the locked object.
     */
    @Override
    @NonNull
    public AppRequestOptions autoClone() {
        return (AppRequestOptions) super.autoClone();
    }

    /**
     * Object.clone keeps the runtime class, so the copy is an AppRequestOptions and the cast
     * holds.
     */
    @Override
    @CheckResult
    public AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }


    @Override
    @CheckResult
    public @NonNull
    AppRequestOptions decode(@NonNull Class<?> resourceClass) {
        return (AppRequestOptions) super.decode(resourceClass);
    }


    @Override
    @CheckResult
    public @NonNull
    AppRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (AppRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    @CheckResult
    public @NonNull
    AppRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }

    @Override
    @CheckResult
    public @NonNull
    AppRequestOptions error(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.error(resourceId);
    }


    /**
     * The superclass lock marks this object immutable and returns the same instance, so returning
     * this needs no cast; the superclass rejects a setter on locked options unless autoClone was
     * enabled.
     */
    @Override
    public @NonNull
    AppRequestOptions lock() {
        super.lock();
        return this;
    }

    @Override
    @CheckResult
    public @NonNull
    AppRequestOptions optionalCenterCrop() {
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    @Override
    @CheckResult
    public @NonNull
    AppRequestOptions optionalCenterInside() {
        return (AppRequestOptions) super.optionalCenterInside();
    }

    @Override
    @CheckResult
    public @NonNull
    AppRequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.optionalFitCenter();
    }


    @Override
    @CheckResult
    public @NonNull
    AppRequestOptions override(int overrideWidth, int overrideHeight) {
        // Both values are pixels; for example 300, 300 asks for a 300 by 300 decode regardless of
        // the target view's size.
        return (AppRequestOptions) super.override(overrideWidth, overrideHeight);
    }

    @Override
    @CheckResult
    public @NonNull
    AppRequestOptions placeholder(@DrawableRes int placeholderResourceId) {
        return (AppRequestOptions) super.placeholder(placeholderResourceId);
    }


    @Override
    @CheckResult
    public @NonNull
    AppRequestOptions priority(@NonNull Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    /**
     * Y ties the value's type to the option, so a mismatched pair does not compile.
     */
    @Override
    @CheckResult
    public @NonNull
    <Y> AppRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        return (AppRequestOptions) super.set(option, value);
    }

    @Override
    @CheckResult
    public @NonNull
    AppRequestOptions signature(@NonNull com.bumptech.glide.load.Key signature) {
        return (AppRequestOptions) super.signature(signature);
    }


    @Override
    @CheckResult
    public @NonNull
    AppRequestOptions sizeMultiplier(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }


    @Override
    @CheckResult
    public @NonNull
    AppRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (AppRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    @CheckResult
    public @NonNull
    AppRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.transform(transformation);
    }
}
