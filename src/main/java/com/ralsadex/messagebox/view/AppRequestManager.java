/*
 * Glide request manager that creates AppRequestBuilder instances and keeps its default options as
 * AppRequestOptions. The superclass asBitmap, asDrawable and load all reach the overridden as, so
 * the overrides below only narrow the returned type. Plain options passed in are copied into the
 * subclass before being stored.
 */
package com.ralsadex.messagebox.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * Glide配置
 */

public class AppRequestManager extends RequestManager {


    public AppRequestManager(@NonNull com.bumptech.glide.Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Builds AppRequestBuilder rather than the base builder, so asBitmap, asDrawable and load can safely cast what
     * the superclass returns.
     */
    @NonNull
    @Override
    @CheckResult
    public <ResourceType> AppRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Creates the subclass directly, passing this manager's glide and context fields.
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<Drawable> load(@Nullable String string) {
        // The superclass loads strings through asDrawable, so the result is an AppRequestBuilder
        // of Drawable.
        return (AppRequestBuilder<Drawable>) super.load(string);
    }


    @Override
    protected void setRequestOptions(@NonNull com.bumptech.glide.request.RequestOptions toSet) {
        if (toSet instanceof AppRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            // Copies every option of toSet onto a new AppRequestOptions, so the stored defaults
            // always have the subclass type.
            super.setRequestOptions(new AppRequestOptions().apply(toSet));
        }
    }
}
