/*
 * Feeds a ListView with evaluation record rows held in the adapter's own list, which grows through
 * addAll and empties through clearData or clear. Each row shows the record's content, its time
 * string and its star value prefixed with " +", and picks a star drawable from the record's label
 * code. Rows are reported as disabled, so the list does not treat them as selectable.
 */
package com.dorteno.maipuxiaoyuan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.bean.EvaluateRecoedBean;

import java.util.ArrayList;
import java.util.List;

public class PingjiaRecordAdapter extends BaseAdapter {

    /**
     * Owned by the adapter and created empty, so getCount returns 0 before any data arrives.
     */
    List<EvaluateRecoedBean.DataBean.ItemBean> list=new ArrayList<>();
    Context context;

    public PingjiaRecordAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends rather than replaces, so a caller that reloads must clear first; null input is
     * ignored and triggers no refresh.
     */
    public void addAll(List<EvaluateRecoedBean.DataBean.ItemBean> data) {
        if (data != null) {
            this.list.addAll(data);
            notifyDataSetChanged();
        }

    }


    public void clearData(){
        list.clear();
        notifyDataSetChanged();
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
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Together with areAllItemsEnabled returning false, this makes every row non-selectable.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = View.inflate(context, R.layout.item_pingjia_record, null);
        ImageView iv_star = (ImageView) view.findViewById(R.id.iv_star);
        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
        TextView tv_score = (TextView) view.findViewById(R.id.tv_score);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        EvaluateRecoedBean.DataBean.ItemBean item = list.get(position);
        String lablecode = null;
        int star_id=R.drawable.ic_zhihuixing;
        // A switch on a null String throws, so a missing label code is mapped to an empty string,
        // which matches no case and keeps the default drawable.
        if (item.getLabelCode()==null)
            lablecode="";
        else
            lablecode=item.getLabelCode();
            // Each listed code picks its own drawable; any other code leaves star_id at the
            // default set above.
            switch (lablecode) {
                case "1000":
                    star_id=R.drawable.ic_meidexing;
                    break;
                case "2000":
                    star_id=R.drawable.ic_zhihuixing;
                    break;
                case "3000":
                    star_id=R.drawable.ic_wenyuxing;
                    break;
                case "4000":
                    star_id=R.drawable.ic_tijianxing;
                    break;
                case "5000":
                    star_id=R.drawable.ic_qinlaoxing;
                    break;
            }
        tv_content.setText(item.getContent());
            iv_star.setImageResource(star_id);
        iv_star.setVisibility(View.GONE);
        tv_time.setText(item.getAddTimeStr());
        // A star value of 3, for example, is shown as " +3".
        tv_score.setText(" +"+item.getStar());
        return view;
    }

    /**
     * Unlike clearData, this does not notify the view, so the caller must call
     * notifyDataSetChanged before the list redraws.
     */
    public void clear() {
        list.clear();
    }
}
