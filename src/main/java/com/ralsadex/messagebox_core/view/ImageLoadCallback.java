/*
 * Receives the result of the dialog's image load and decides when the dialog may appear. A failed
 * load, or an image that is not wider than tall or has no description, marks the dialog ready and
 * shows it at once. A wide image next to a description is first resized by an ImageSizeAdjuster
 * posted on the dialog's handler.
 */
package com.ralsadex.messagebox_core.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ralsadex.messagebox_core.dispatch.ImageLoader;

class ImageLoadCallback implements ImageLoader.ImageLoadCallback {

    final MessageBoxDialog dialog;
    final ImageView imageView;
    final int maxHeight;
    final Context context;

    ImageLoadCallback(MessageBoxDialog dialog, ImageView imageView, int maxHeight, Context context) {
        this.dialog = dialog;
        this.imageView = imageView;
        this.maxHeight = maxHeight;
        this.context = context;
    }

    @Override
    public void onLoadFailed() {
        dialog.readyToShow = true;
        dialog.show();
    }

    @Override
    public void onLoadReady(Drawable resource) {
        int intrinsicWidth = resource.getIntrinsicWidth();
        int intrinsicHeight = resource.getIntrinsicHeight();

        // Integer division: a 300x200 image gives 1 and is resized, while 200x300 gives 0 and
        // shows as loaded; a zero height never reaches the division.
        if (!TextUtils.isEmpty(dialog.description) && intrinsicHeight > 0 && (intrinsicWidth / intrinsicHeight) >= 1) {
            dialog.handler.post(new ImageSizeAdjuster(this, intrinsicWidth, intrinsicHeight));
        } else {
            dialog.readyToShow = true;
            dialog.show();
        }
    }
}
