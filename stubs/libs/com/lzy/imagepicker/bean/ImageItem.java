/*
 * Stand-in for ImagePicker (com.lzy.imagepicker, 0.x): bean.ImageItem. Not the library: a picked
 * image; the app reads only its file path.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * Only the path is kept; the library's ImageItem also holds name, size, width, height and MIME
 * type.
 */
public class ImageItem implements Serializable {
    public String path;
}
