/*
 * Adapts FuturesListBean.ResultListBean items to a RecyclerView through BaseAdapter;
 * bindViewHolder writes nothing, so rows show the inflated layout unchanged, while clicks still
 * reach BaseAdapter's listener.
 */
package com.melleno.gao.gold.adapter;

import android.content.Context;

import com.melleno.gao.gold.base.BaseAdapter;
import com.melleno.gao.gold.base.BaseHolder;
import com.melleno.gao.gold.bean.FuturesListBean;

import java.util.List;

public class RcPjAdapter extends BaseAdapter<FuturesListBean.ResultListBean> {
    private Context mContext;

    public RcPjAdapter(Context context, int id, List dataList) {
        super(context, id, dataList);
        mContext = context;
    }

    @Override
    protected void bindViewHolder(BaseHolder holder, FuturesListBean.ResultListBean data, int position) {
    }


}
