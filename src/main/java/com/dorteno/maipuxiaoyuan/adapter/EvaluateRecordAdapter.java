/*
 * Shows evaluation records as list rows: avatar, student name, star gain, time, a tag, and content
 * led by the label in green, plus an optional grid of thumbnails. getView splits comma-separated
 * thumbnail and full-size picture strings into lists. Tapping a thumbnail opens
 * FullScreenImageActivity with the full-size list and the tapped index. setData swaps the record
 * list and redraws, and loadFinishi stores a flag in isEnd.
 */
package com.dorteno.maipuxiaoyuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.activity.FullScreenImageActivity;
import com.dorteno.maipuxiaoyuan.bean.EvaluateRecoedBean;
import com.dorteno.maipuxiaoyuan.view.MyGridview;

import java.util.ArrayList;
import java.util.List;

public class EvaluateRecordAdapter extends BaseAdapter {
    Context context;
    List<EvaluateRecoedBean.DataBean.ItemBean> list;

    public EvaluateRecordAdapter(Context context, List<EvaluateRecoedBean.DataBean.ItemBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the list by reference and redraws; it must not be null, as getCount reads its size.
     */
    public void setData(List<EvaluateRecoedBean.DataBean.ItemBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return super.areAllItemsEnabled();
    }

    @Override
    public int getCount() {
        return list.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_evaluate_score, null);
            // The holder is stored in the tag only for new rows, so the getTag below serves both
            // new and recycled rows.
            convertView.setTag(new ViewHolder(convertView));
        }
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        EvaluateRecoedBean.DataBean.ItemBean bean = list.get(position);


        if (bean != null) {//数据不为空
            Glide.with(context).load(bean.getHeadImg()).into(holder.iv_avatar);//加载头像

            holder.tv_name.setText(bean.getStudentName());//设置姓名
            // Example: 3 stars reads "  +3星".
            holder.tv_star.setText("  +" + bean.getStar() + "星");//设置星星
            holder.tv_time.setText(bean.getAddTimeStr());

            // Example: label 阅读 gives "#阅读#   ", 7 characters, all coloured by the span; the three
            // spaces set it apart from the content.
            String str = "#" + bean.getLabelName() + "#" + "   ";
            SpannableStringBuilder spannable = new SpannableStringBuilder(str);
            //设置前景色
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#49c372"));
            spannable.setSpan(span, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tv_content.setText(spannable);


            // append keeps the coloured span set above and adds the content in the default colour;
            // null content adds nothing.
            holder.tv_content.append((bean.getContent() == null) ? "" : bean.getContent());//设置内容
            holder.tv_tag.setText(bean.getLabelName());//设置标签

            //拿到缩略图和原图
            String thumbnail = bean.getThumbPics();
            String thumbnailResource = bean.getPics();
            // Within this block, list names the thumbnail URLs, shadowing the adapter's field of
            // the same name.
            final List<String> list = new ArrayList<>();
            final List<String> listResource = new ArrayList<>();
            if (thumbnail != null) {
                // Both strings are split on commas, so thumbnails and full-size pictures must be
                // listed in the same order. When thumbnails are present, the full-size string must
                // be non-null too. Only a string made of nothing but commas yields zero parts.
                String[] imgs = thumbnail.split("\\,");
                String[] imgsResource = thumbnailResource.split("\\,");
                if (imgs.length != 0) {
                    holder.gridView.setVisibility(View.VISIBLE);
                    for (String img : imgs) {
                        list.add(img);
                    }

                    for (String imgResource : imgsResource) {
                        listResource.add(imgResource);
                    }

                    //设置照片
                    CircleItemPicsAdapter adapter = new CircleItemPicsAdapter(context, list, 100);
                    holder.gridView.setAdapter(adapter);
                    // The tapped grid position is passed as pos, an index into the full-size list.
                    holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(context, FullScreenImageActivity.class);
                            intent.putExtra("pos", position);
                            // The cast holds because listResource is built as an ArrayList.
                            intent.putStringArrayListExtra("list", (ArrayList<String>) listResource);
                            context.startActivity(intent);
                        }
                    });

                } else {
                    holder.gridView.setVisibility(View.GONE);
                }

            } else {
                // Hiding the grid here matters because a recycled row may still show a previous
                // record's pictures.
                holder.gridView.setVisibility(View.GONE);
            }
        }


        return convertView;
    }

    private boolean isEnd;

    public void loadFinishi(boolean isEnd) {
        this.isEnd = isEnd;
    }


    public class ViewHolder {
        private TextView tv_load;
        public View rootView;
        public TextView tv_tag;//标签
        public ImageView iv_avatar;//头像
        public TextView tv_name;//姓名
        public TextView tv_star;//星星
        public TextView tv_content;//内容
        public MyGridview gridView;//展示照片的

        public TextView tv_time;//时间

        /**
         * Finds each child view once per inflated row, so recycled rows skip the lookups.
         */
        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tv_tag = (TextView) rootView.findViewById(R.id.tv_tag);
            this.iv_avatar = (ImageView) rootView.findViewById(R.id.iv_avatar);
            this.tv_name = (TextView) rootView.findViewById(R.id.tv_name);
            this.tv_star = (TextView) rootView.findViewById(R.id.tv_star);
            this.tv_time = (TextView) rootView.findViewById(R.id.tv_time);
            this.tv_content = (TextView) rootView.findViewById(R.id.tv_content);
            this.gridView = (MyGridview) rootView.findViewById(R.id.gridView);
            this.tv_load = (TextView) rootView.findViewById(R.id.tv_loading);
        }

    }
}
