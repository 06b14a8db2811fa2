/*
 * Loads an image from a URL into an ImageView with Glide. While loading, it animates the view's
 * image level from 0 to 10000. The request listener stops the animation on failure or success. The
 * target restarts it when a load starts and stops it when the request is cleared. Animated GIF
 * results are set to loop forever.
 */
package com.ralsadex.messagebox.util;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.ralsadex.messagebox.R;

public class ImageLoader {

    public static void loadImage(Context context, String url, final ImageView iv, int width, int height){
        // Cycles the drawable level from 0 to 10000 every 1200 ms until a load callback or a
        // cleared request cancels it.
        final ObjectAnimator animator = ObjectAnimator.ofInt(iv, "ImageLevel", 0, 10000);
        animator.setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();

        // Resizes only when both sizes are positive. For example, 0×300 loads at the image's own
        // size.
        RequestBuilder<Drawable> requestBuilder = width > 0 && height > 0
                ? Glide.with(context).load(url).override(width, height)
                : Glide.with(context).load(url);

        requestBuilder
                .placeholder(R.drawable.loading_selector)
                .error(R.drawable.msg_type_pic)
                .diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException glideException, Object o, Target<Drawable> target, boolean isFirstResource) {
                        animator.cancel();
                        if (glideException != null) {
                            Logger.debug("GlideException:" + glideException.getMessage());
                        } else {
                            Logger.debug("GlideException***");
                        }
                        // Returning false lets Glide go on to show the error drawable in the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        animator.cancel();
                        if (drawable instanceof GifDrawable) {
                            GifDrawable mDrawable = (GifDrawable) drawable;
                            // A loop count of -1 makes the GIF repeat forever.
                            mDrawable.setLoopCount(-1);
                        }
                        // Returning false lets Glide set the drawable into the target itself.
                        return false;
                    }
                }).into(new DrawableImageViewTarget(iv) {
                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        // The animator is already running from the start of loadImage, so this
                        // only restarts it after a cancel.
                        if (!animator.isStarted()) {
                            animator.start();
                        }
                        super.onLoadStarted(placeholder);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // Stops the endlessly repeating animator when the request is cleared.
                        animator.cancel();
                        super.onLoadCleared(placeholder);
                    }
                });
    }
}
