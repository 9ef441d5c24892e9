/*
 * Renders one row per NewBean.ResultListBean with two text views: the item's date, converted by
 * TimeUtils.millis2String, and its content text.
 */
package com.melleno.gao.gold.adapter;

import android.content.Context;

import com.melleno.gao.gold.R;
import com.melleno.gao.gold.base.BaseAdapter;
import com.melleno.gao.gold.base.BaseHolder;
import com.melleno.gao.gold.bean.NewBean;
import com.melleno.gao.gold.utils.TimeUtils;

import java.util.List;

public class RcNewsAdapter extends BaseAdapter<NewBean.ResultListBean> {
    private Context mContext;

    public RcNewsAdapter(Context context, int layoutId, List dataList) {
        super(context, layoutId, dataList);
        mContext = context;
    }

    @Override
    protected void bindViewHolder(BaseHolder holder, NewBean.ResultListBean data, int position) {
        // No pattern is passed here, unlike in RcNewGoldAdapter, so the helper's own default
        // format applies.
        holder.setText(R.id.tv_time, TimeUtils.millis2String(data.getDate()));
        holder.setText(R.id.tv_content, data.getContent());
    }


}
