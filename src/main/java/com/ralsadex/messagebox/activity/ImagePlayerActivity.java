/*
 * Displays one image: the URL comes from the string extra url or, when that is empty, from the src
 * query parameter of the intent's data URI. With neither, the image view is left blank.
 */
package com.ralsadex.messagebox.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.ralsadex.messagebox.R;
import com.ralsadex.messagebox.util.ImageLoader;

public class ImagePlayerActivity extends BaseActivity {
    private ImageView imageView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_view);
        imageView = findViewById(R.id.media_player_image);
        Uri uri = null;
        String imgUrl = null;
        // A failure reading the intent leaves both values null, which ends with no image loaded.
        try {
            uri = getIntent().getData();
            imgUrl = getIntent().getStringExtra("url");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(imgUrl) && uri != null) {
            imgUrl = uri.getQueryParameter("src");
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageLoader.loadImage(this, imgUrl, imageView, -1, -1);
        }
    }
}
