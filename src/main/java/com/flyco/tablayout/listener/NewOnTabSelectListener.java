/*
 * Callback interface that reports the position of a newly selected tab.
 */
package com.flyco.tablayout.listener;

/**
 * 选中监听带item
 */

public interface NewOnTabSelectListener {
    void onTabSelect(int position);
}
