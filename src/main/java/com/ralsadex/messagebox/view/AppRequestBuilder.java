/*
 * Subclasses Glide's RequestBuilder so that each chained option call made here returns
 * AppRequestBuilder instead of the base type. This lets a caller keep the subclass type through a
 * whole chain. Each override calls the superclass method and casts its result. The cast holds
 * because the superclass hands back either this builder or a clone of it, and a clone keeps the
 * runtime class. Instances come from AppRequestManager.as, and the inherited into starts the
 * finished chain.
 */
package com.ralsadex.messagebox.view;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Glide配置
 */

public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {


    /**
     * Package-private so that, within this package, only AppRequestManager.as creates builders,
     * which keeps every request of that manager in this subclass.
     */
    AppRequestBuilder(@NonNull com.bumptech.glide.Glide glide,
                      @NonNull RequestManager requestManager,
                      @NonNull Class<TranscodeType> transcodeClass,
                      @NonNull Context context) {
        // All four arguments go to the superclass unchanged; the manager passes its own Glide
        // instance and context, so requests built here are tracked by that manager.
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Chooses which data, if any, is kept in Glide's disk cache for this request; ImageDialog
     * passes ALL, which caches both the source data and the decoded result.
     */
    @Override
    @CheckResult
    public @NonNull
    AppRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
        return (AppRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }



    @Override
    @CheckResult
    public @NonNull
    AppRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        return (AppRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    /**
     * The drawable with this id replaces the placeholder when the load fails.
     */
    @Override
    @CheckResult
    public @NonNull
    AppRequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.error(resourceId);
    }



    @Override
    @CheckResult
    public @NonNull
    AppRequestBuilder<TranscodeType> placeholder(@DrawableRes int drawableRes) {
        return (AppRequestBuilder<TranscodeType>) super.placeholder(drawableRes);
    }


    /**
     * The listener may be null; the call goes unchanged to the superclass listener.
     */
    @Override
    @CheckResult
    public @NonNull
    AppRequestBuilder<TranscodeType> listener(@Nullable com.bumptech.glide.request.RequestListener<TranscodeType> targetListener) {
        return (AppRequestBuilder<TranscodeType>) super.listener(targetListener);
    }

    /**
     * Returns the superclass result, which may be a clone, so the model, which may be null, is
     * kept on the returned builder.
     */
    @Override
    @CheckResult
    public @NonNull
    AppRequestBuilder<TranscodeType> load(@Nullable Object model) {
        return (AppRequestBuilder<TranscodeType>) super.load(model);
    }

    /**
     * Used for a string source that may be null.
     */
    @Override
    @CheckResult
    public @NonNull
    AppRequestBuilder<TranscodeType> load(@Nullable String string) {
        return (AppRequestBuilder<TranscodeType>) super.load(string);
    }

    /**
     * The optional variants apply the transformation only when it is registered for the decoded
     * resource type and skip it otherwise, instead of failing the load; optionalCenterInside and
     * optionalFitCenter below follow the same rule.
     */
    @Override
    @CheckResult
    public @NonNull
    AppRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (AppRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    @CheckResult
    public @NonNull
    AppRequestBuilder<TranscodeType> optionalCenterInside() {
        return (AppRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    @CheckResult
    public @NonNull
    AppRequestBuilder<TranscodeType> optionalFitCenter() {
        return (AppRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    /**
     * Width and height are in pixels and replace the size taken from the target view; for example
     * override(200, 100) decodes for a 200 by 100 target whatever the view measures.
     */
    @Override
    @CheckResult
    public @NonNull
    AppRequestBuilder<TranscodeType> override(int width, int height) {
        return (AppRequestBuilder<TranscodeType>) super.override(width, height);
    }





    @Override
    @CheckResult
    public @NonNull
    AppRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        return (AppRequestBuilder<TranscodeType>) super.priority(priority);
    }

    /**
     * The type parameter Y ties the value to the option's declared type, so a mismatched pair does
     * not compile.
     */
    @Override
    @CheckResult
    public @NonNull
    <Y> AppRequestBuilder<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        return (AppRequestBuilder<TranscodeType>) super.set(option, value);
    }

    /**
     * The key becomes part of the cache key, so changing it makes earlier cached results for the
     * same model miss.
     */
    @Override
    @CheckResult
    public @NonNull
    AppRequestBuilder<TranscodeType> signature(@NonNull com.bumptech.glide.load.Key signature) {
        return (AppRequestBuilder<TranscodeType>) super.signature(signature);
    }

    /**
     * Scales the target size by a fraction; 0.5 on a 400 by 200 target loads at 200 by 100.
     */
    @Override
    @CheckResult
    public @NonNull
    AppRequestBuilder<TranscodeType> sizeMultiplier(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return (AppRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult
    public @NonNull
    AppRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        return (AppRequestBuilder<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    @CheckResult
    public @NonNull
    AppRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @Override
    @CheckResult
    public @NonNull
    AppRequestBuilder<TranscodeType> useAnimationPool(boolean isLocked) {
        return (AppRequestBuilder<TranscodeType>) super.useAnimationPool(isLocked);
    }

    /**
     * The superclass result, which may be a clone, is returned, so the listener stays in the chain.
     */
    @Override
    @CheckResult
    public @NonNull
    AppRequestBuilder<TranscodeType> addListener(@Nullable com.bumptech.glide.request.RequestListener<TranscodeType> targetListener) {
        return (AppRequestBuilder<TranscodeType>) super.addListener(targetListener);
    }

    /**
     * Copies the options set on o onto this builder; values set in o win over the same options
     * already set here.
     */
    @Override
    @CheckResult
    public @NonNull
    AppRequestBuilder<TranscodeType> apply(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> o) {
        return (AppRequestBuilder<TranscodeType>) super.apply(o);
    }



    /**
     * Object.clone keeps the runtime class, so the copy is still an AppRequestBuilder and the cast
     * cannot fail; superclass setters may return such a copy.
     */
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }


    @Override
    @CheckResult
    public @NonNull
    AppRequestBuilder<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        return (AppRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }
}
