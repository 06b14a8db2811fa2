/*
 * Shows a remote image in a dialog whose only button closes it. While Glide loads the image, an
 * ObjectAnimator steps the view's image level so the level-based placeholder appears to move. The
 * onStart/onStop overrides pause and resume that animator with the dialog. Each of Glide's
 * listener outcomes, success or failure, ends the animation through stopLoadingAnimation.
 */
package com.ralsadex.messagebox_core.view;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralsadex.messagebox_core.R;
import com.ralsadex.messagebox_core.dispatch.Logger;

public class ImageDialog extends Dialog {

    private ImageView imageView;
    /**
     * Kept so loadImage can scope the Glide request to this context.
     */
    private Context context;
    private Button button;
    /**
     * Non-null only while a load started by loadImage is still pending; onStart, onStop and the
     * Glide listener all read this same field.
     */
    private ObjectAnimator objectAnimator;

    public ImageDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.image_dialog);
        imageView = (ImageView) findViewById(R.id.imageview);
        this.context = context;
        button = (Button) findViewById(R.id.bt_msg_check);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void loadImage(String src) {
        Logger.debug("src:" + src);
        // Cycles the image level 0 to 10 every 200 ms, forever (repeat count -1), so a level-list
        // placeholder looks animated while loading. The animator stops once the load finishes or
        // fails, and pauses while the dialog is stopped.
        stopLoadingAnimation();
        objectAnimator = ObjectAnimator.ofInt(imageView, "ImageLevel", 0, 10);
        objectAnimator.setDuration(200);//设置你自己想要的时间就可以了
        objectAnimator.setRepeatCount(-1);
        objectAnimator.start();

        // The placeholder is shown while loading and the error drawable replaces it on failure.
        // DiskCacheStrategy.ALL lets Glide cache both the source data and the decoded result.
        Glide.with(context)
                .load(src)
                .placeholder(R.drawable.loading_selector)
                .error(R.drawable.msg_type_pic)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (e != null) {
                            Logger.debug("GlideException:" + e.getMessage());
                        } else {
                            Logger.debug("GlideException***");
                        }
                        stopLoadingAnimation();
                        // Returning false lets Glide still put the error drawable into imageView
                        // itself.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // A loop count of -1 makes an animated GIF repeat forever instead of
                        // stopping after its encoded loop count.
                        if (resource instanceof GifDrawable) {
                            ((GifDrawable) resource).setLoopCount(-1);
                        }
                        stopLoadingAnimation();
                        // Returning false leaves it to Glide to set the resource into imageView.
                        return false;
                    }
                })
                .into(imageView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // cancel() in onStop clears isStarted, so reopening the dialog restarts the cycle from
        // level 0. Once a load has finished, the field is null and nothing restarts.
        if (objectAnimator != null && !objectAnimator.isStarted()) {
            objectAnimator.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
    }

    private void stopLoadingAnimation() {
        if (objectAnimator != null) {
            objectAnimator.cancel();
            // Clearing the field stops onStart from restarting an animation whose load is already
            // over.
            objectAnimator = null;
        }
    }
}
