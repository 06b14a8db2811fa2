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

import com.bumptech.glide.i;
import com.bumptech.glide.load.o.j;
import com.bumptech.glide.load.o.q;
import com.ralsadex.messagebox.R;
import com.ralsadex.messagebox.util.Logger;

/**
 * 图片查看对话框
 */

public class ImageDialog extends Dialog {
    private Context context;
    private ImageView imageView;
    private Button closeButton;

    public ImageDialog(Context context) {
        super(context, R.style.full_screen_dialog);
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
        // Logs the full source, which may be null, before the load starts.
        Logger.debug("src:" + src);
        // 循环切换图片层级，驱动占位图的加载动画
        ObjectAnimator imageAnim = ObjectAnimator.ofInt(imageView, "ImageLevel", 0, 10);
        imageAnim.setDuration(200);
        imageAnim.setRepeatCount(ValueAnimator.INFINITE);
        imageAnim.start();

        // Shows a placeholder while loading, shows a different drawable on error, and applies the
        // j.a disk cache strategy.
        i<Drawable> requestBuilder =
                com.bumptech.glide.c_2
                        .t(context)
                        .r(src)
                        .Q(R.drawable.ic_loop_black_24dp)
                        .g(R.drawable.button_border_red_selected)
                        .e(j.a);

        // Both callbacks return false, so the default placeholder, error and display handling
        // still runs after logging.
        requestBuilder.r0(new com.bumptech.glide.q.e_2<Drawable>() {
            @Override
            public boolean b(@Nullable q e, Object model, com.bumptech.glide.q.j.h<Drawable> target, boolean isFirstResource) {
                if (e != null) {
                    Logger.debug("GlideException:" + e.getMessage());
                } else {
                    Logger.debug("GlideException***");
                }
                return false;
            }

            @Override
            public boolean a(Drawable resource, Object model, com.bumptech.glide.q.j.h<Drawable> target,
                             com.bumptech.glide.load.a_2 dataSource,
                             boolean isFirstResource) {
                // Passes -1 to n when the resource is that animated type; any other drawable is
                // left as it is.
                if (resource instanceof com.bumptech.glide.load.q.h.c_2) {
                    ((com.bumptech.glide.load.q.h.c_2) resource).n(-1);
                }

                return false;
            }
        }).p0(imageView);
    }

}
