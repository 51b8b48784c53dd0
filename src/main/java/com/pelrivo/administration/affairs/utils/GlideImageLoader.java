/*
 * Adapts the gallery picker's image-loading interface to Glide. Each path is loaded center-cropped
 * into the given view, with the view's own size deciding the crop rather than the width and height
 * arguments. clearMemoryCache does nothing.
 */
package com.pelrivo.administration.affairs.utils;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yancy.gallerypick.inter.ImageLoader;
import com.yancy.gallerypick.widget.GalleryImageView;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, Context context, String path, GalleryImageView galleryImageView, int width, int height) {
        // Tying the request to the activity lets Glide pause or clear it with that activity's
        // lifecycle.
        Glide.with(activity).load(path)
                               .apply(RequestOptions.centerCropTransform())
                               .into(galleryImageView);
    }

    @Override
    public void clearMemoryCache() {

    }
}
