/*
 * Builder collects an adapter, an anchor, a window alpha and an item listener. Build wraps the
 * adapter in a new ListView inside a focusable popup and keeps the builder so show can read the
 * anchor and alpha. show applies the alpha to the whole activity window, restores it on dismiss
 * and drops the list below the anchor. Picking a row closes the popup first and then calls the
 * listener.
 */
package com.dorteno.maipuxiaoyuan.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * 下拉选择框: 在锚点控件下方弹出一个列表，弹出时界面变暗 (alpha)，点一项交给监听者并关闭
 */
public class DropDownPopupWindow extends PopupWindow {
    private Builder builder;

    private DropDownPopupWindow(ListView listView) {
        // Focusable and outside-touchable with an opaque white background, so a tap outside the
        // list closes it.
        super(listView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        setOutsideTouchable(true);
    }

    public static class Builder {
        private ListAdapter adapter;
        /**
         * 1 leaves the activity window as it is; lower values make it more transparent while the
         * popup is open.
         */
        private float alpha = 1f;
        private View anchor;
        private AdapterView.OnItemClickListener clickListener;

        public Builder setAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder setAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        public Builder setAnchor(View anchor) {
            this.anchor = anchor;
            return this;
        }

        public Builder setClickListener(AdapterView.OnItemClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public DropDownPopupWindow Build() {
            // An anchor must be set before Build, because its context creates the list.
            ListView listView = new ListView(anchor.getContext());
            listView.setAdapter(adapter);
            final DropDownPopupWindow window = new DropDownPopupWindow(listView);
            window.builder = this;
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    window.dismiss();
                    if (clickListener != null) {
                        clickListener.onItemClick(parent, view, position, id);
                    }
                }
            });
            return window;
        }
    }

    /** 在锚点下方弹出，关闭时恢复界面亮度 */
    public void show(final Activity activity) {
        // This alpha covers the whole activity window. The dismiss listener set next resets it to
        // 1 and replaces any earlier dismiss listener on this popup.
        setWindowAlpha(activity, builder.alpha);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(activity, 1f);
            }
        });
        showAsDropDown(builder.anchor);
    }

    private static void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
