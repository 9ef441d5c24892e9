/*
 * Fills one row per DataBean: the variety and the opening and previous prices go into three text
 * views, and the limit text goes into a fourth view whose colour shows its sign.
 */
package com.melleno.gao.gold.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.melleno.gao.gold.R;
import com.melleno.gao.gold.base.BaseAdapter;
import com.melleno.gao.gold.base.BaseHolder;
import com.melleno.gao.gold.bean.DataBean;

import java.util.List;

public class RcGoldAdapter extends BaseAdapter<DataBean> {
    private Context mContext;

    public RcGoldAdapter(Context context, int id, List dataList) {
        super(context, id, dataList);
        mContext = context;
    }

    @Override
    protected void bindViewHolder(BaseHolder holder, DataBean data, int position) {
        holder.setText(R.id.tv_county, data.getVariety());
        holder.setText(R.id.tv_p1, data.getOpenpri());
        holder.setText(R.id.tv_p2, data.getYespri());
        TextView view = holder.getView(R.id.tv_p4);
        // A limit such as "-0.35" starts with a minus and gets the first colour; any other text,
        // such as "0.35" or "+0.35", gets the second. getLimit must not be null.
        if (data.getLimit().startsWith("-")) {
            view.setTextColor(Color.parseColor("#2A59EE"));
        } else {
            view.setTextColor(Color.parseColor("#F77900"));
        }
        holder.setText(R.id.tv_p4, data.getLimit());
    }


}
