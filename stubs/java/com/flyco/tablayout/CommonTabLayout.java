// Stand-in for the FlycoTabLayout library.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * A row of tabs. Child i is tab i: a vertical LinearLayout holding an ImageView (child 0)
 * and a TextView with the title (child 1). Clicking a tab selects it.
 */
public class CommonTabLayout extends LinearLayout {
    private final ArrayList<CustomTabEntity> tabs = new ArrayList<>();
    private int currentTab;
    private OnTabSelectListener listener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        tabs.clear();
        tabs.addAll(tabEntities);
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            final int position = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.addView(new ImageView(getContext()));
            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setText(tabs.get(i).getTabTitle());
            tab.addView(title);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        if (currentTab >= tabs.size()) {
            currentTab = 0;
        }
        updateIcons();
    }

    /** Selects a tab without calling the listener. */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateIcons();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void onTabClick(int position) {
        if (position == currentTab) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
            return;
        }
        setCurrentTab(position);
        if (listener != null) {
            listener.onTabSelect(position);
        }
    }

    private void updateIcons() {
        for (int i = 0; i < getChildCount() && i < tabs.size(); i++) {
            CustomTabEntity entity = tabs.get(i);
            ImageView icon = (ImageView) ((LinearLayout) getChildAt(i)).getChildAt(0);
            icon.setImageResource(i == currentTab ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
        }
    }
}
