/*
 * Adapts DataBean items, the same type RcGoldAdapter uses, to a RecyclerView through BaseAdapter;
 * bindViewHolder writes nothing, so rows show the inflated layout unchanged.
 */
package com.melleno.gao.gold.adapter;

import android.content.Context;

import com.melleno.gao.gold.base.BaseAdapter;
import com.melleno.gao.gold.base.BaseHolder;
import com.melleno.gao.gold.bean.DataBean;

import java.util.List;

public class RcQihuoAdapter extends BaseAdapter<DataBean> {
    private Context mContext;

    public RcQihuoAdapter(Context context, int id, List dataList) {
        super(context, id, dataList);
        mContext = context;
    }

    @Override
    protected void bindViewHolder(BaseHolder holder, DataBean data, int position) {
    }


}
