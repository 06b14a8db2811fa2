package com.ralsadex.messagebox.util;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.i;
import com.bumptech.glide.load.a_2;
import com.bumptech.glide.load.o.j;
import com.bumptech.glide.load.o.q;
import com.bumptech.glide.load.q.h.c_2;
import com.bumptech.glide.q.e_2;
import com.bumptech.glide.q.j.h;

/**
 * Loads an image into an ImageView while animating its image level as a progress indicator.
 */
public class ImageLoader {

    public static void loadImage(Context context, String url, final ImageView iv, int width, int height){
        // Cycles the drawable level from 0 to 10000 every 1200 ms until a load callback cancels
        // it.
        final ObjectAnimator animator = ObjectAnimator.ofInt(iv, "ImageLevel", 0, 10000);
        animator.setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();

        // Passes the target size only when both dimensions are positive; otherwise the default
        // sizing is used.
        i<Drawable> requestBuilder = width > 0 && height > 0
                ? com.bumptech.glide.c_2.t(context).r(url).P(width, height)
                : com.bumptech.glide.c_2.t(context).r(url);

        requestBuilder
                .Q(2131165507)
                .g(2131165514)
                .e(j.a).r0(new e_2<Drawable>() {
                    @Override
                    public boolean b(@Nullable q glideException, Object o, h<Drawable> target, boolean isFirstResource) {
                        animator.cancel();
                        if (glideException != null) {
                            Logger.debug("GlideException:" + glideException.getMessage());
                        } else {
                            Logger.debug("GlideException***");
                        }
                        // Returning false in both callbacks leaves display of the result or the
                        // error drawable to the library.
                        return false;
                    }

                    @Override
                    public boolean a(Drawable drawable, Object o, h<Drawable> target, a_2 dataSource, boolean isFirstResource) {
                        animator.cancel();
                        if (drawable instanceof c_2) {
                            c_2 mDrawable = (c_2) drawable;
                            // Sets the loop count to -1 on animated drawables of this type.
                            mDrawable.n(-1);
                        }
                        return false;
                    }
                }).p0(iv);
    }
}
