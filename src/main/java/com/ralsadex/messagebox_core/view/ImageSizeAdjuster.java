/*
 * Runs on the dialog's handler to size the image view to the height available while keeping the
 * image's aspect ratio, then marks the dialog ready and shows it.
 */
package com.ralsadex.messagebox_core.view;

import android.widget.LinearLayout;

import com.ralsadex.messagebox_core.R;
import com.ralsadex.messagebox_core.dispatch.Logger;

class ImageSizeAdjuster implements Runnable {

    final ImageLoadCallback owner;
    final int intrinsicWidth;
    final int intrinsicHeight;

    ImageSizeAdjuster(ImageLoadCallback owner, int intrinsicWidth, int intrinsicHeight) {
        this.owner = owner;
        this.intrinsicWidth = intrinsicWidth;
        this.intrinsicHeight = intrinsicHeight;
    }

    @Override
    public void run() {
        LinearLayout.LayoutParams vl = (LinearLayout.LayoutParams) owner.imageView.getLayoutParams();
        vl.height = owner.maxHeight - owner.context.getResources().getDimensionPixelSize(R.dimen.msg_dialog_width_image_margin_vertical) * 2;
        // The height is maxHeight minus twice the vertical margin: maxHeight 240 and margin 10
        // give 220, and a 400x200 image then gets width 440.
        vl.width = vl.height * intrinsicWidth / intrinsicHeight;
        Logger.debug("width=" + vl.width + ",height=" + vl.height);
        owner.dialog.readyToShow = true;
        owner.dialog.show();
    }
}
