/*
 * Feeds a ViewPager from a fragment list and a title array indexed by the same position, so the
 * array needs an entry for every fragment. setFragments removes the old fragments from the
 * FragmentManager before it installs the new list and refreshes the pager.
 */
package com.melleno.gao.gold.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class MyPagerAdapter extends FragmentStatePagerAdapter {

    private String[] mTitles;
    private List<Fragment> mFragments;
    private FragmentManager fm;

    public MyPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public MyPagerAdapter(FragmentManager fm, String[] mTitles, List<Fragment> mFragments) {
        super(fm);
        this.fm = fm;
        this.mTitles = mTitles;
        this.mFragments = mFragments;
    }

    /**
     * 设置新的数据，销毁旧的
     */
    public void setFragments(ArrayList fragments) {
        // The removal is committed and run at once with executePendingTransactions, so the old
        // fragments are gone before notifyDataSetChanged makes the pager ask getItem for the new
        // ones.
        if (mFragments != null) {
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : this.mFragments) {
                ft.remove(f);
            }
            ft.commit();
            fm.executePendingTransactions();
        }
        this.mFragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.mTitles[position];
    }

    @Override
    public int getCount() {
        return this.mFragments.size();
    }
}
