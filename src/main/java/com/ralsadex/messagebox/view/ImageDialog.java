/*
 * Full-screen dialog that loads one image from a string source into its ImageView with Glide, and
 * closes from a button. While the load runs, an animator keeps changing the ImageView's image
 * level, and the request listener cancels it on success or failure. imageAnim is shared by
 * loadImage, the listener, onStart and onStop. Setting it to null marks the load as finished, so
 * onStart does not restart it.
 */
package com.ralsadex.messagebox.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.ralsadex.messagebox.R;
import com.ralsadex.messagebox.util.Logger;

/**
 * 图片查看对话框
 */

public class ImageDialog extends Dialog {
    private Context context;
    private ImageView imageView;
    private Button closeButton;
    private ObjectAnimator imageAnim;

    public ImageDialog(Context context) {
        super(context, R.style.full_screen_dialog);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.dialog_image);

        imageView = (ImageView) this.findViewById(R.id.image_picture);
        this.context = context;
        closeButton = (Button) this.findViewById(R.id.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 加载图片
     */
    public void loadImage(String src) {
        Logger.debug("src:" + src);
        // 循环切换图片层级，驱动占位图的加载动画
        // It stops once the load finishes or fails, and pauses while the dialog is stopped.
        stopLoadingAnimation();
        // ofInt with "ImageLevel" calls setImageLevel on the view, stepping from 0 to 10 every 200
        // ms and then starting again from 0.
        imageAnim = ObjectAnimator.ofInt(imageView, "ImageLevel", 0, 10);
        imageAnim.setDuration(200);
        imageAnim.setRepeatCount(ValueAnimator.INFINITE);
        imageAnim.start();

        // Shows a placeholder while loading, shows a different drawable on error, and applies the
        // ALL disk cache strategy.
        RequestBuilder<Drawable> requestBuilder =
                Glide
                        .with(context)
                        .load(src)
                        .placeholder(R.drawable.ic_loop_black_24dp)
                        .error(R.drawable.button_border_red_selected)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);

        requestBuilder.listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                if (e != null) {
                    Logger.debug("GlideException:" + e.getMessage());
                } else {
                    Logger.debug("GlideException***");
                }
                stopLoadingAnimation();
                // Returning false lets Glide still put the error drawable into the ImageView.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target,
                             com.bumptech.glide.load.DataSource dataSource,
                             boolean isFirstResource) {
                // Sets the loop count to -1 (forever) when the resource is a GIF; any other drawable is
                // left as it is.
                if (resource instanceof com.bumptech.glide.load.resource.gif.GifDrawable) {
                    ((com.bumptech.glide.load.resource.gif.GifDrawable) resource).setLoopCount(-1);
                }
                stopLoadingAnimation();
                // Returning false lets Glide set the resource into the ImageView itself, which
                // also starts an animated drawable such as a GIF.
                return false;
            }
        }).into(imageView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts only an animator whose load has not ended, since stopLoadingAnimation clears
        // the field; the isStarted check skips one that is still running.
        if (imageAnim != null && !imageAnim.isStarted()) {
            imageAnim.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (imageAnim != null) {
            // Only cancels, keeping the reference, so onStart can resume it if the load is still
            // pending.
            imageAnim.cancel();
        }
    }

    private void stopLoadingAnimation() {
        if (imageAnim != null) {
            imageAnim.cancel();
            imageAnim = null;
        }
    }

}
