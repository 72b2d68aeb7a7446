/*
 * Builds a long-duration toast from a custom inflated layout, stretched across the screen width
 * and centered vertically. One constructor fills title, coin and an optional styled message inside
 * a fixed 217 by 86 dp box. The other renders an HTML string in a 217 dp wide box whose height
 * wraps the text. show displays the prepared toast, and show(int) first replaces its duration.
 */
package com.dorteno.maipuxiaoyuan.view;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.utils.DensityUtils;

public class MyToast {
    Toast toast;
    public MyToast(Context context, String title, String coin, SpannableString needShow){
        View   view = LayoutInflater.from(context).inflate(R.layout.toast, null);
        LinearLayout ll_root=(LinearLayout)view.findViewById(R.id.ll_root);
        TextView tv_title =(TextView)view.findViewById(R.id.tv_title);
        TextView tv_coin = (TextView)view.findViewById(R.id.tv_coin);
        TextView tv_msg = (TextView)view.findViewById(R.id.tv_msg);
        // Width and height are passed through DensityUtils.dp2px before being used as layout
        // sizes.
        ll_root.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(context,217),DensityUtils.dp2px(context,86)));
        // A null or empty title or coin is shown as an empty string.
        tv_title.setText(TextUtils.isEmpty(title)?"":title);
        tv_coin.setText(TextUtils.isEmpty(coin)?"":coin);
        // Without a message the message view is set to GONE, so it takes no space in the layout
        // instead of leaving a blank line.
        if(needShow==null){
            tv_msg.setVisibility(View.GONE);
        }else{
            tv_msg.setText(needShow);
        }
        toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_LONG);
        // FILL_HORIZONTAL with CENTER_VERTICAL stretches the toast across the screen width in the
        // vertical middle, with zero offsets.
        toast.setGravity(Gravity.FILL_HORIZONTAL| Gravity.CENTER_VERTICAL, 0, 0);
        toast.setView(view);
    }
    public MyToast(Context context,String html){
        View   view = LayoutInflater.from(context).inflate(R.layout.toast_html, null);
        LinearLayout ll_root=(LinearLayout)view.findViewById(R.id.ll_root);
        TextView tv_msg = (TextView)view.findViewById(R.id.tv_msg);
        ll_root.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(context,217),ViewGroup.LayoutParams.WRAP_CONTENT));
        tv_msg.setText(Html.fromHtml(html));

        toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.FILL_HORIZONTAL| Gravity.CENTER_VERTICAL, 0, 0);
        toast.setView(view);
    }

    public void show(){
        toast.show();
    }
    /**
     * The duration set here stays on the toast, so a later show() uses it instead of the long
     * duration set in the constructor.
     */
    public void show(int time){
        toast.setDuration(time);
        toast.show();
    }

}
