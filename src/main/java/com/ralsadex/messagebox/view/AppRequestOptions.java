package com.ralsadex.messagebox.view;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.g;
import com.bumptech.glide.load.h;
import com.bumptech.glide.load.m;
import com.bumptech.glide.load.o.j;
import com.bumptech.glide.load.q.d.l;

/**
 * Glide配置
 */

public final class AppRequestOptions extends com.bumptech.glide.q.f_2 implements Cloneable {

    /**
     * Every override here only narrows the return type so chained calls keep returning
     * AppRequestOptions; the cast holds only while the superclass returns this same object or a
     * clone of it.
     */
    @Override
    @CheckResult
    public @NonNull
    AppRequestOptions d0(boolean isLocked) {
        return (AppRequestOptions) super.d0(isLocked);
    }

    /**
     * Merges the options held in o into this one; the result is cast back so chaining keeps the
     * subclass type.
     */
    @Override
    @CheckResult
    public @NonNull
    AppRequestOptions a(@NonNull com.bumptech.glide.q.a_2<?> o) {
        return (AppRequestOptions) super.a(o);
    }

    @Override
    @NonNull
    public AppRequestOptions b() {
        return (AppRequestOptions) super.b();
    }

    /**
     * The cast is valid because clone copies the runtime class, so a clone of AppRequestOptions is
     * still an AppRequestOptions.
     */
    @Override
    @CheckResult
    public AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }


    @Override
    @CheckResult
    public @NonNull
    AppRequestOptions d(@NonNull Class<?> resourceClass) {
        return (AppRequestOptions) super.d(resourceClass);
    }


    @Override
    @CheckResult
    public @NonNull
    AppRequestOptions e(@NonNull j diskCacheStrategy) {
        return (AppRequestOptions) super.e(diskCacheStrategy);
    }

    @Override
    @CheckResult
    public @NonNull
    AppRequestOptions f(@NonNull l strategy) {
        return (AppRequestOptions) super.f(strategy);
    }

    @Override
    @CheckResult
    public @NonNull
    AppRequestOptions g(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.g(resourceId);
    }


    /**
     * Returns this directly instead of casting the superclass result, so the call always hands
     * back the same instance.
     */
    @Override
    public @NonNull
    AppRequestOptions J() {
        super.J();
        return this;
    }

    @Override
    @CheckResult
    public @NonNull
    AppRequestOptions K() {
        return (AppRequestOptions) super.K();
    }

    @Override
    @CheckResult
    public @NonNull
    AppRequestOptions L() {
        return (AppRequestOptions) super.L();
    }

    @Override
    @CheckResult
    public @NonNull
    AppRequestOptions M() {
        return (AppRequestOptions) super.M();
    }


    /**
     * Both sizes pass through unchanged; any check on their range is left to the superclass.
     */
    @Override
    @CheckResult
    public @NonNull
    AppRequestOptions P(int overrideWidth, int overrideHeight) {
        return (AppRequestOptions) super.P(overrideWidth, overrideHeight);
    }

    @Override
    @CheckResult
    public @NonNull
    AppRequestOptions Q(@DrawableRes int placeholderResourceId) {
        return (AppRequestOptions) super.Q(placeholderResourceId);
    }


    @Override
    @CheckResult
    public @NonNull
    AppRequestOptions R(@NonNull g priority) {
        return (AppRequestOptions) super.R(priority);
    }

    @Override
    @CheckResult
    public @NonNull
    <Y> AppRequestOptions V(@NonNull h<Y> option, @NonNull Y value) {
        return (AppRequestOptions) super.V(option, value);
    }

    @Override
    @CheckResult
    public @NonNull
    AppRequestOptions W(@NonNull com.bumptech.glide.load.g signature) {
        return (AppRequestOptions) super.W(signature);
    }


    /**
     * The annotation limits the multiplier to the range 0 to 1, so 0.5 would ask for a target half
     * the size in each dimension.
     */
    @Override
    @CheckResult
    public @NonNull
    AppRequestOptions X(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return (AppRequestOptions) super.X(sizeMultiplier);
    }


    @Override
    @CheckResult
    public @NonNull
    AppRequestOptions Y(boolean skipMemoryCache) {
        return (AppRequestOptions) super.Y(skipMemoryCache);
    }

    @Override
    @CheckResult
    public @NonNull
    AppRequestOptions Z(@NonNull m<Bitmap> transformation) {
        return (AppRequestOptions) super.Z(transformation);
    }
}
