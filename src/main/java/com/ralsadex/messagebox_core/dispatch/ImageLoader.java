/*
 * Loads an image URL into an ImageView with Glide while a looping level animation plays on the
 * view. It stops that animation on every way the request can end: failure, success, or the target
 * being cleared. Results reach the optional ImageLoadCallback first; both listener methods return
 * false, so Glide still sets the drawable. A placeholder shows during loading and an error
 * drawable on failure, and the result gets 4-pixel rounded corners.
 */
package com.ralsadex.messagebox_core.dispatch;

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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.ralsadex.messagebox_core.R;

public class ImageLoader {

    public static void loadImage(Context context,
                                 String url,
                                 ImageView imageView,
                                 int imgWidth,
                                 int imgHeight,
                                 ImageLoadCallback callback) {
        // Drives ImageView.setImageLevel from 0 to 10000, the full Drawable level range, so a
        // level-aware placeholder can animate while the request runs.
        final ObjectAnimator objectAnimator = ObjectAnimator.ofInt(imageView, "ImageLevel", 0, 10000);
        objectAnimator.setDuration(1200);//设置时长
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);//设置次数 INFINITE=-1 表示无限次
        objectAnimator.setInterpolator(new LinearInterpolator());//设置动画插入器
        objectAnimator.start();
        RequestBuilder<Drawable> iBuilder;
        // Size is forced only when both dimensions are positive; zero or negative values let Glide
        // size the image to the view.
        if(imgWidth > 0 && imgHeight > 0) {
            iBuilder = Glide.with(context).load(url).override(imgWidth, imgHeight);
        } else {
            iBuilder = Glide.with(context).load(url);
        }
        // ALL caches both the original data and the transformed result on disk.
        iBuilder = iBuilder.placeholder(R.drawable.loading_selector).error(R.drawable.msg_type_pic)
                .diskCacheStrategy(DiskCacheStrategy.ALL).transform(new RoundedCorners(4));

        iBuilder.listener(new RequestListener<Drawable>() {

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // The animator repeats forever, so each exit path must cancel it.
                objectAnimator.cancel();
                if (callback != null) {
                    callback.onLoadFailed();
                }
                if (e != null) {
                   Logger.debug("GlideException:" + e.getMessage());
                } else {
                    Logger.debug("GlideException***");
                }
                // Returning false lets Glide still place the error drawable into the view.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                objectAnimator.cancel();
                if (callback != null) {
                    callback.onLoadReady(resource);
                }
                // A loop count of -1 makes the GIF repeat indefinitely.
                if (resource instanceof GifDrawable) {//这里可以设置gif播放的次数
                    ((GifDrawable) resource).setLoopCount(-1);
                }

                 return false;
            }
        }).into(new DrawableImageViewTarget(imageView) {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // Cancelling here covers requests that are cleared before they finish.
                objectAnimator.cancel();
                super.onLoadCleared(placeholder);
            }
        });
    }

    /**
     * Both hooks are optional; a null callback is allowed and simply skipped.
     */
    public interface ImageLoadCallback {
        void onLoadFailed();

        void onLoadReady(Drawable resource);
    }
}
