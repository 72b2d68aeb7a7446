/*
 * Stand-in for ImagePicker (com.lzy.imagepicker, 0.x): ui.ImageGridActivity. Not the library: a
 * plain list of the image files (.jpg, .jpeg, .png, .gif, .webp, .bmp) found under the device's
 * shared DCIM and Pictures folders, newest first, each row its file name; a tap checks or unchecks
 * it (up to ImagePicker's select limit) and "完成" returns the checked ones as ImageItem (path) with
 * ImagePicker.RESULT_CODE_ITEMS. Back returns nothing.
 */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImageGridActivity extends Activity {
    private final List<File> images = new ArrayList<>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The library queries MediaStore for all images on the device; here only these two folders
        // are walked, so images stored elsewhere are not listed.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        Collections.sort(images, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        List<String> names = new ArrayList<>();
        for (File f : images) {
            names.add(f.getName());
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listView.getCheckedItemCount() > ImagePicker.getInstance().getSelectLimit()) {
                listView.setItemChecked(position, false);
                Toast.makeText(this, "最多选择" + ImagePicker.getInstance().getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
            }
        });
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> finishWithPicked());
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(done);
        setContentView(root);
    }

    private void collect(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                collect(f);
            } else if (f.getName().toLowerCase().matches(".+\\.(jpe?g|png|gif|webp|bmp)")) {
                images.add(f);
            }
        }
    }

    private void finishWithPicked() {
        ArrayList<ImageItem> picked = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            if (listView.isItemChecked(i)) {
                ImageItem item = new ImageItem();
                item.path = images.get(i).getAbsolutePath();
                picked.add(item);
            }
        }
        setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked));
        finish();
    }
}
