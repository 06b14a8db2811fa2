package com.ralsadex.messagebox.view;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.g;
import com.bumptech.glide.i;
import com.bumptech.glide.j;
import com.bumptech.glide.load.h;
import com.bumptech.glide.load.m;
import com.bumptech.glide.load.q.d.l;

/**
 * Glide配置
 */

public class AppRequestBuilder<TranscodeType> extends i<TranscodeType> implements Cloneable {


    /**
     * Package-private so that, within this package, only AppRequestManager.k creates builders,
     * which keeps every request of that manager in this subclass.
     */
    AppRequestBuilder(@NonNull com.bumptech.glide.c_2 glide,
                      @NonNull j requestManager,
                      @NonNull Class<TranscodeType> transcodeClass,
                      @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Like the other overrides, this narrows the return type to AppRequestBuilder; the unchecked
     * cast relies on the superclass returning this builder or a clone of it.
     */
    @Override
    @CheckResult
    public @NonNull
    AppRequestBuilder<TranscodeType> e(@NonNull com.bumptech.glide.load.o.j diskCacheStrategy) {
        return (AppRequestBuilder<TranscodeType>) super.e(diskCacheStrategy);
    }



    @Override
    @CheckResult
    public @NonNull
    AppRequestBuilder<TranscodeType> f(@NonNull l strategy) {
        return (AppRequestBuilder<TranscodeType>) super.f(strategy);
    }

    @Override
    @CheckResult
    public @NonNull
    AppRequestBuilder<TranscodeType> g(@DrawableRes int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.g(resourceId);
    }



    @Override
    @CheckResult
    public @NonNull
    AppRequestBuilder<TranscodeType> Q(@DrawableRes int drawableRes) {
        return (AppRequestBuilder<TranscodeType>) super.Q(drawableRes);
    }


    /**
     * The listener may be null; the call goes unchanged to the superclass r0.
     */
    @Override
    @CheckResult
    public @NonNull
    AppRequestBuilder<TranscodeType> r0(@Nullable com.bumptech.glide.q.e_2<TranscodeType> targetListener) {
        return (AppRequestBuilder<TranscodeType>) super.r0(targetListener);
    }

    /**
     * Returns the superclass result, which may be a clone, so the model, which may be null, is
     * kept on the returned builder.
     */
    @Override
    @CheckResult
    public @NonNull
    AppRequestBuilder<TranscodeType> s0(@Nullable Object model) {
        return (AppRequestBuilder<TranscodeType>) super.s0(model);
    }

    /**
     * Used for a string source that may be null.
     */
    @Override
    @CheckResult
    public @NonNull
    AppRequestBuilder<TranscodeType> t0(@Nullable String string) {
        super.t0(string);
        return this;
    }

    @Override
    @CheckResult
    public @NonNull
    AppRequestBuilder<TranscodeType> K() {
        return (AppRequestBuilder<TranscodeType>) super.K();
    }

    @Override
    @CheckResult
    public @NonNull
    AppRequestBuilder<TranscodeType> L() {
        return (AppRequestBuilder<TranscodeType>) super.L();
    }

    @Override
    @CheckResult
    public @NonNull
    AppRequestBuilder<TranscodeType> M() {
        return (AppRequestBuilder<TranscodeType>) super.M();
    }

    @Override
    @CheckResult
    public @NonNull
    AppRequestBuilder<TranscodeType> P(int width, int height) {
        return (AppRequestBuilder<TranscodeType>) super.P(width, height);
    }





    @Override
    @CheckResult
    public @NonNull
    AppRequestBuilder<TranscodeType> R(@NonNull g priority) {
        return (AppRequestBuilder<TranscodeType>) super.R(priority);
    }

    @Override
    @CheckResult
    public @NonNull
    <Y> AppRequestBuilder<TranscodeType> V(@NonNull h<Y> option, @NonNull Y value) {
        return (AppRequestBuilder<TranscodeType>) super.V(option, value);
    }

    @Override
    @CheckResult
    public @NonNull
    AppRequestBuilder<TranscodeType> W(@NonNull com.bumptech.glide.load.g signature) {
        return (AppRequestBuilder<TranscodeType>) super.W(signature);
    }

    /**
     * Valid range is 0 to 1, as the annotation states.
     */
    @Override
    @CheckResult
    public @NonNull
    AppRequestBuilder<TranscodeType> X(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return (AppRequestBuilder<TranscodeType>) super.X(sizeMultiplier);
    }

    @Override
    @CheckResult
    public @NonNull
    AppRequestBuilder<TranscodeType> Y(boolean skipMemoryCache) {
        return (AppRequestBuilder<TranscodeType>) super.Y(skipMemoryCache);
    }

    @Override
    @CheckResult
    public @NonNull
    AppRequestBuilder<TranscodeType> Z(@NonNull m<Bitmap> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.Z(transformation);
    }

    @Override
    @CheckResult
    public @NonNull
    AppRequestBuilder<TranscodeType> d0(boolean isLocked) {
        return (AppRequestBuilder<TranscodeType>) super.d0(isLocked);
    }

    /**
     * The superclass result, which may be a clone, is returned, so the listener stays in the chain.
     */
    @Override
    @CheckResult
    public @NonNull
    AppRequestBuilder<TranscodeType> e0(@Nullable com.bumptech.glide.q.e_2<TranscodeType> targetListener) {
        return (AppRequestBuilder<TranscodeType>) super.e0(targetListener);
    }

    @Override
    @CheckResult
    public @NonNull
    AppRequestBuilder<TranscodeType> a(@NonNull com.bumptech.glide.q.a_2<?> o) {
        return (AppRequestBuilder<TranscodeType>) super.a(o);
    }



    /**
     * The cast works because clone keeps the runtime class, AppRequestBuilder.
     */
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }


    @Override
    @CheckResult
    public @NonNull
    AppRequestBuilder<TranscodeType> d(@NonNull Class<?> resourceClass) {
        return (AppRequestBuilder<TranscodeType>) super.d(resourceClass);
    }
}
