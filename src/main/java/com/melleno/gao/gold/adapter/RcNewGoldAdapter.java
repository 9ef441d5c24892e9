/*
 * Renders one row per PjBean.ResultListBean: the time, the title, an influence label coloured and
 * framed by its prefix, three value fields, and five rating images chosen from the numeric level.
 */
package com.melleno.gao.gold.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.melleno.gao.gold.R;
import com.melleno.gao.gold.base.BaseAdapter;
import com.melleno.gao.gold.base.BaseHolder;
import com.melleno.gao.gold.bean.PjBean;
import com.melleno.gao.gold.utils.TimeUtils;

import java.util.List;

public class RcNewGoldAdapter extends BaseAdapter<PjBean.ResultListBean> {
    private Context mContext;

    public RcNewGoldAdapter(Context context, int layoutId, List dataList) {
        super(context, layoutId, dataList);
        mContext = context;
    }

    @Override
    protected void bindViewHolder(BaseHolder holder, PjBean.ResultListBean data, int position) {
        // TimeUtils formats the date with the pattern HH:mm:ss, so only the time of day shows.
        holder.setText(R.id.tv_time, TimeUtils.millis2String(data.getDate(), "HH:mm:ss"));
        holder.setText(R.id.tv_content, data.getTitle());
        // The prefix tests run in order and the first match wins; each branch sets both the text
        // colour and the background, so a recycled row never keeps the previous row's style.
        // influence must not be null.
        String influence = data.getInfluence();
        TextView view = holder.getView(R.id.tv111);
        // Black text with no background, the same as the fallback branch for labels with no known
        // prefix.
        if (influence.startsWith("未公布")) {
            view.setTextColor(Color.parseColor("#000000"));
            view.setBackground(null);
        } else if (influence.startsWith("利空")) {
            view.setTextColor(Color.parseColor("#56B985"));
            view.setBackgroundResource(R.drawable.green_corners);
        } else if (influence.startsWith("利多")) {
            view.setTextColor(Color.parseColor("#FF4B4A"));
            view.setBackgroundResource(R.drawable.red_corners);
        } else if (influence.startsWith("影响")) {
            view.setTextColor(Color.parseColor("#fda838"));
            view.setBackgroundResource(R.drawable.yellow_corners);
        } else {
            view.setTextColor(Color.parseColor("#000000"));
            view.setBackground(null);
        }
        view.setText(influence);
        holder.setText(R.id.tv_qianzhi, data.getPredValue());
        holder.setText(R.id.tv_yuqi, data.getPreValue());
        holder.setText(R.id.tv_gongbu, data.getValue());
        // getLevel must hold a decimal integer; otherwise Integer.parseInt throws
        // NumberFormatException.
        int i = Integer.parseInt(data.getLevel());
        // Integer division turns the level into a count of filled images, with start1 as filled
        // and start2 as empty: level 45 gives 45/20 = 2, so the first two are filled and the other
        // three empty; levels 0–19 fill none.
        switch (i / 20) {
            case 0: {
                holder.setImageResource(R.id.start1, R.drawable.start2);
                holder.setImageResource(R.id.start2, R.drawable.start2);
                holder.setImageResource(R.id.start3, R.drawable.start2);
                holder.setImageResource(R.id.start4, R.drawable.start2);
                holder.setImageResource(R.id.start5, R.drawable.start2);
                break;
            }
            case 1: {
                holder.setImageResource(R.id.start1, R.drawable.start1);
                holder.setImageResource(R.id.start2, R.drawable.start2);
                holder.setImageResource(R.id.start3, R.drawable.start2);
                holder.setImageResource(R.id.start4, R.drawable.start2);
                holder.setImageResource(R.id.start5, R.drawable.start2);
                break;
            }
            case 2: {
                holder.setImageResource(R.id.start1, R.drawable.start1);
                holder.setImageResource(R.id.start2, R.drawable.start1);
                holder.setImageResource(R.id.start3, R.drawable.start2);
                holder.setImageResource(R.id.start4, R.drawable.start2);
                holder.setImageResource(R.id.start5, R.drawable.start2);
                break;
            }
            case 3: {
                holder.setImageResource(R.id.start1, R.drawable.start1);
                holder.setImageResource(R.id.start2, R.drawable.start1);
                holder.setImageResource(R.id.start3, R.drawable.start1);
                holder.setImageResource(R.id.start4, R.drawable.start2);
                holder.setImageResource(R.id.start5, R.drawable.start2);
                break;
            }
            case 4: {
                holder.setImageResource(R.id.start1, R.drawable.start1);
                holder.setImageResource(R.id.start2, R.drawable.start1);
                holder.setImageResource(R.id.start3, R.drawable.start1);
                holder.setImageResource(R.id.start4, R.drawable.start1);
                holder.setImageResource(R.id.start5, R.drawable.start2);
                break;
            }
            // Case 5 covers levels 100 to 119. A quotient above 5 or below 0 (level 120, or -25
            // since -25/20 is -1) matches no case, so the five images keep whatever an earlier
            // bind set on this holder.
            case 5: {
                holder.setImageResource(R.id.start1, R.drawable.start1);
                holder.setImageResource(R.id.start2, R.drawable.start1);
                holder.setImageResource(R.id.start3, R.drawable.start1);
                holder.setImageResource(R.id.start4, R.drawable.start1);
                holder.setImageResource(R.id.start5, R.drawable.start1);
                break;
            }
        }
    }

}
