package com.ralsadex.messagebox.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.j;
import com.bumptech.glide.n.h;
import com.bumptech.glide.n.m;

/**
 * Glide配置
 */

public class AppRequestManager extends j {


    /**
     * Passes every argument unchanged to the superclass.
     */
    public AppRequestManager(@NonNull com.bumptech.glide.c_2 glide, @NonNull h lifecycle, @NonNull m treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Builds AppRequestBuilder rather than the base builder, so l, m and r can safely cast what
     * the superclass returns.
     */
    @NonNull
    @Override
    @CheckResult
    public <ResourceType> AppRequestBuilder<ResourceType> k(@NonNull Class<ResourceType> resourceClass) {
        return new AppRequestBuilder<>(a, this, resourceClass, b);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<Bitmap> l() {
        return (AppRequestBuilder<Bitmap>) super.l();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<Drawable> m() {
        return (AppRequestBuilder<Drawable>) super.m();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<Drawable> r(@Nullable String string) {
        return (AppRequestBuilder<Drawable>) super.r(string);
    }


    /**
     * Wraps any plain options in AppRequestOptions, so the stored options are always of that
     * subclass and casts on them cannot fail.
     */
    @Override
    protected void w(@NonNull com.bumptech.glide.q.f_2 toSet) {
        if (toSet instanceof AppRequestOptions) {
            super.w(toSet);
        } else {
            super.w(new AppRequestOptions().a(toSet));
        }
    }
}
