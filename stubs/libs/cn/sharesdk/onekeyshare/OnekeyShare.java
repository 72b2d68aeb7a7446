/*
 * Stand-in for ShareSDK 2.x (cn.sharesdk.onekeyshare): OnekeyShare. Not the library: the share
 * content is only kept; show() opens a simple dialog whose one button is the custom logo with its
 * label, and a tap on it closes the dialog and calls the listener given to setCustomerLogo. No
 * platform share, no network.
 */
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class OnekeyShare {
    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private String url;
    private String comment;
    private String site;
    private String siteUrl;
    private Bitmap logo;
    private String logoLabel;
    private View.OnClickListener logoListener;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
        this.logo = logo;
        this.logoLabel = label;
        this.logoListener = listener;
    }

    public void show(Context context) {
        LinearLayout button = new LinearLayout(context);
        button.setOrientation(LinearLayout.VERTICAL);
        button.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        if (logo != null) {
            ImageView icon = new ImageView(context);
            icon.setImageBitmap(logo);
            button.addView(icon);
        }
        TextView label = new TextView(context);
        label.setText(logoLabel);
        label.setGravity(Gravity.CENTER);
        button.addView(label);
        // Of the kept share content only the title is shown here. Text, URLs, image, comment and
        // site are never read, whereas the library hands them to the chosen platform.
        final AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setView(button)
                .setNegativeButton("取消", null).create();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (logoListener != null) logoListener.onClick(v);
            }
        });
        dialog.show();
    }
}
