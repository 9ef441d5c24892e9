/*
 * A generic RecyclerView adapter. onCreateViewHolder inflates the given row layout into a
 * BaseHolder, and onBindViewHolder passes each list item to the subclass's bindViewHolder and
 * routes row clicks to the optional OnItemClickListener.
 */
package com.melleno.gao.gold.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseHolder> {
    private Context mContext;
    private List<T> mDataList;
    private int layoutId;
    private View view;
    private OnItemClickListener mListener;

    public BaseAdapter(Context context, int layoutId, List<T> dataList) {
        this.mContext = context;
        this.layoutId = layoutId;
        this.mDataList = dataList;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the parent's layout params apply but attaching the row is left
        // to the RecyclerView; the field keeps only the most recently inflated row.
        view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return new BaseHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseHolder holder, final int position) {

        bindViewHolder(holder, mDataList.get(position), position);
        // A new listener is set on every bind and reports the position captured at bind time; a
        // click when no listener is registered does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onItemClick(position);
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    protected abstract void bindViewHolder(BaseHolder holder, T data, int position);

    /**
     * 设置item点击事件
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * 添加或者改变数据
     */
    public void setmDataList(List<T> mDataList) {
        // This only replaces the list reference; the RecyclerView shows the change only after the
        // caller calls a notify method such as notifyDataSetChanged.
        this.mDataList = mDataList;
    }

    /**
     * item点击接口
     */
    public interface OnItemClickListener {
        /**
         * item点击
         *
         * @param position 位置
         */
        void onItemClick(int position);
    }
}
