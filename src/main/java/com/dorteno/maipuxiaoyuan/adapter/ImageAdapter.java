/*
 * Builds the image grid of ClassCircleNewActivity. It shows the selected images, each with a
 * delete button. While fewer than 9 images are selected, it adds a trailing "+" cell that calls
 * the activity's pickImage(). getCount stores the cell count in count, and getView reads it. This
 * relies on the adapter view calling getCount before drawing cells. Each image cell is a square
 * whose side is a quarter of the screen width minus 142 dp.
 */
package com.dorteno.maipuxiaoyuan.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.activity.ClassCircleNewActivity;
import com.dorteno.maipuxiaoyuan.utils.DensityUtils;

import java.util.ArrayList;

public class ImageAdapter extends BaseAdapter {
    /**
     * The constructor casts the Activity to this type, so any other activity throws
     * ClassCastException.
     */
    ClassCircleNewActivity context;
    /**
     * The number of cells computed by the last getCount call.
     */
    int count;
    ArrayList<ImageItem> images = new ArrayList<>();
    private final int screenWidth;

    public ImageAdapter(Activity context, ArrayList<ImageItem> images) {
        super();
        this.context = (ClassCircleNewActivity) context;
        // The caller's list object is kept, so deletions here and changes made by the caller
        // affect the same list. getList returns that same object.
        this.images = images;
        Log.w("res_img", "size=" + images.size());
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // The width is read once, in pixels, and is later used to size the cells.
        screenWidth = outMetrics.widthPixels;
    }

    @Override
    public int getCount() {
        // For example, 3 images give 4 cells, the last being "+". 8 images give 9 cells. 9 or more
        // images give exactly 9 cells with no "+", and images past the ninth are not shown.
        if (images.size() < 9) {

            count = images.size() + 1;
        } else {
            count = 9;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        // A new cell view is inflated on each call, and the view passed in is not reused.
        View iv = View.inflate(context, R.layout.item_pic, null);
        ImageView ImgPic = (ImageView) iv.findViewById(R.id.iv_pic);
        ImageView ImgDel = (ImageView) iv.findViewById(R.id.iv_del);
        // The position is stored in the tag, so the click handler removes the image at that index.
        // notifyDataSetChanged then recalculates count.
        ImgDel.setTag(position);
        ImgDel.setOnClickListener(v -> {
            int index = (int) v.getTag();
            images.remove(index);
            notifyDataSetChanged();
        });
        if (images.size() < 9) { // 不足9张时末尾显示+号图标
            // count > 1 means at least one image is present, and in that case only the last cell
            // is the "+".
            if (count > 1) {
                if (position == count - 1) { // 最后一个显示+号图标
                    ImgDel.setVisibility(View.INVISIBLE);
                    ImgPic.setImageResource(R.drawable.ic_addpic_icon);
                    ImgPic.setOnClickListener(v -> context.pickImage());
                } else { // 显示删除按钮
                    ImgDel.setVisibility(View.VISIBLE);
                    Glide.with(context).load(images.get(position).path)
                            .into(ImgPic);
                }
            } else { // 只有+号图标时，显示为刚开始的界面
                ImgDel.setVisibility(View.INVISIBLE);
                ImgPic.setImageResource(R.drawable.ic_addpic_icon);
                ImgPic.setOnClickListener(v -> context.pickImage());
            }
        } else { // 已有9张图片时
            ImgDel.setVisibility(View.VISIBLE);
            Glide.with(context).load(images.get(position).path)
                    .into(ImgPic);
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ImgPic.getLayoutParams();
        // Sets the side of the square. For example, on a screen 1080 px wide, if dp2px returns 426
        // px, each side is (1080 - 426) / 4 = 163 px.
        lp.height = (screenWidth - DensityUtils.dp2px(context, 142)) / 4;
        lp.width = lp.height;
        Log.w("res_www", lp.height + "");
        ImgPic.setLayoutParams(lp);
        ImgPic.setLayoutParams(lp);
        return iv;
    }

    public ArrayList<ImageItem> getList() {
        return images;
    }

    /**
     * Adds the images and redraws. Whatever goes beyond nine stays in the list but is not
     * displayed.
     */
    public void addAll(ArrayList<ImageItem> images) {
        this.images.addAll(images);
        notifyDataSetChanged();
    }

    public void add(ImageItem image) {
        this.images.add(image);
        notifyDataSetChanged();
    }
}
