/*
 * Stand-in for ImagePicker (com.lzy.imagepicker, 0.x): ImagePicker. Not the library: only the
 * selection limit and the result keys that ui.ImageGridActivity (the stand-in picker screen) uses to
 * hand back the picked images (no camera, no crop, no image loader).
 */
package com.lzy.imagepicker;

public class ImagePicker {
    /** Result code of ImageGridActivity when images were picked. */
    public static final int RESULT_CODE_ITEMS = 1004;
    /** Extra of the result: ArrayList of bean.ImageItem. */
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    private static final ImagePicker INSTANCE = new ImagePicker();
    private int selectLimit = 9;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }
}
