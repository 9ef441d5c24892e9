/*
 * Wraps a RecyclerView row and caches its child views by id in a SparseArray, so each id found is
 * looked up with findViewById only once per holder; the setters cast the cached view and return
 * this for chaining.
 */
package com.melleno.gao.gold.base;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class BaseHolder extends RecyclerView.ViewHolder {
    private View mItemView;
    private SparseArray<View> mSparseArray;

    public BaseHolder(View itemView) {
        super(itemView);
        this.mItemView = itemView;
        this.mSparseArray = new SparseArray<>();
    }

    /**
     * 返回具体控件
     */
    public <V extends View> V getView(int id) {
        View view = mSparseArray.get(id);
        // A null lookup result is stored too, but get then returns null again, so an id that is
        // missing is searched on every call.
        if (view == null && mItemView != null) {
            view = mItemView.findViewById(id);
            mSparseArray.put(id, view);
        }
        return (V) view;
    }

    /**
     * 设置文本
     */
    public BaseHolder setText(int id, String text) {

        ((TextView) getView(id)).setText(text);
        return this;
    }

    /**
     * 设置图片(资源文件)
     */
    public BaseHolder setImageResource(int id, int drawableId) {
        ((ImageView) getView(id)).setImageResource(drawableId);
        return this;
    }

    /**
     * 设置图片(Bitmap)
     */
    public BaseHolder setImgBitmap(int id, Bitmap bitmap) {
        ((ImageView) getView(id)).setImageBitmap(bitmap);
        return this;
    }

}
