/*
 * Stand-in for banner 1.4.10 (com.youth.banner): loader.ImageLoaderInterface. Not the library: the
 * stand-in Banner asks it for one view per image and to show the image in it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
