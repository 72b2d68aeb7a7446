/*
 * Stand-in for banner 1.4.10 (com.youth.banner): loader.ImageLoader. Not the library: an image
 * loader whose page view is a plain ImageView; subclasses load the image into it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {
    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
